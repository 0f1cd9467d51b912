package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of an activity's fragments: a snapshot of each active fragment.
 */
public final class SavedFragmentState implements Parcelable {

	public static final Parcelable.Creator CREATOR = new FragmentSavedStateCreator();

	final FragmentStateSnapshot[] active;

	SavedFragmentState(Parcel in) {
		active = (FragmentStateSnapshot[]) in.createTypedArray(FragmentStateSnapshot.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedArray(active, flags);
	}

}
