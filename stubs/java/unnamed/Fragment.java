package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManagerImpl;

/**
 * Stand-in for the support library's Fragment under the obfuscated names the app's code uses (no
 * registry serves it under them): f index, d saved state, h arguments, o from layout, q restored,
 * s manager, u id, v container id, w tag, y hidden, z retain instance.
 */
public class Fragment {

	public int f = -1;
	public Bundle d;
	public Bundle h;
	public boolean o;
	public boolean q;
	public FragmentManagerImpl s;
	public int u;
	public int v;
	public String w;
	public boolean y;
	public boolean z;

	/**
	 * A new instance of the named Fragment class, with the given arguments.
	 */
	public static Fragment a(Context context, String className, Bundle arguments) {
		try {
			Fragment fragment = (Fragment) context.getClassLoader().loadClass(className).newInstance();
			fragment.h = arguments;
			return fragment;
		} catch (Exception e) {
			throw new RuntimeException("Unable to instantiate fragment " + className, e);
		}
	}

	public void a(int index) {
		f = index;
	}
}
