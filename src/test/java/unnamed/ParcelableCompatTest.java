/*
 * Checks that the Parcelable creators of LauncherState, ThemeInfo and SavedFragmentState read the
 * fields the test writes. It also checks that the objects they build write themselves back in a
 * form Parcel.readValue can rebuild. The fragment case further checks that a saved state restores
 * a fragment with its index, id, tag, flags and arguments, attached to the activity's fragment
 * manager.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableCompatTest {

	/** Creates from in, then writes it and reads it back. */
	static Object roundTrip(Parcelable.Creator creator, Parcel in) {
		// Rewinds so the creator reads from the start of what the test wrote.
		in.setDataPosition(0);
		Parcel p = Parcel.obtain();
		p.writeValue(creator.createFromParcel(in));
		p.setDataPosition(0);
		// writeValue records the class name, so reading back needs a class loader that can find
		// these classes.
		return p.readValue(AccessMarker.class.getClassLoader());
	}

	@Test
	public void stateWritesAndReadsBack() {
		Parcel in = Parcel.obtain();
		Bundle b = new Bundle();
		b.putString("k", "v");
		// LauncherState is read as the current screen int followed by the bundle of values, in
		// that order.
		in.writeInt(3);
		in.writeBundle(b);
		LauncherState s = (LauncherState) roundTrip(LauncherState.CREATOR, in);
		assertEquals(3, s.currentScreen);
		assertEquals("v", s.values.getString("k"));

		in = Parcel.obtain();
		in.writeString("pkg");
		in.writeString("Blue");
		ThemeInfo t = (ThemeInfo) roundTrip(ThemeInfo.CREATOR, in);
		assertEquals("pkg", t.packageName);
		assertEquals("Blue", t.name);

		Fragment f = new Fragment();
		f.setIndex(2);
		f.mFragmentId = 7;
		f.mTag = "tag";
		f.mHidden = true;
		f.mArguments = b;
		in = Parcel.obtain();
		// The saved fragment state is read as a typed array of FragmentStateSnapshot entries.
		in.writeTypedArray(new FragmentStateSnapshot[] {new FragmentStateSnapshot(f)}, 0);
		SavedFragmentState st = (SavedFragmentState) roundTrip(SavedFragmentState.CREATOR, in);
		FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).get();
		Fragment g = st.active[0].instantiate(a);
		assertEquals(2, g.mIndex);
		assertEquals(7, g.mFragmentId);
		assertEquals("tag", g.mTag);
		// The rebuilt fragment is marked restored and keeps the saved hidden flag, while
		// retainInstance stays false.
		assertTrue(g.mHidden && g.mRestored && !g.mRetainInstance);
		assertEquals("v", g.mArguments.getString("k"));
		assertSame(a.mFragments, g.mFragmentManager);
	}
}
