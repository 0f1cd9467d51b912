package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the support library's Fragment, with the members the app's code reaches (the
 * library keeps most of them package-private).
 */
public class Fragment {

	public int mIndex = -1;
	public Bundle mSavedFragmentState;
	public Bundle mArguments;
	public boolean mFromLayout;
	public boolean mRestored;
	public FragmentManagerImpl mFragmentManager;
	public int mFragmentId;
	public int mContainerId;
	public String mTag;
	public boolean mHidden;
	public boolean mRetainInstance;

	/**
	 * A new instance of the named Fragment class, with the given arguments.
	 */
	public static Fragment instantiate(Context context, String className, Bundle arguments) {
		try {
			Fragment fragment = (Fragment) context.getClassLoader().loadClass(className).newInstance();
			fragment.mArguments = arguments;
			return fragment;
		} catch (Exception e) {
			throw new RuntimeException("Unable to instantiate fragment " + className, e);
		}
	}

	public void setIndex(int index) {
		mIndex = index;
	}
}
