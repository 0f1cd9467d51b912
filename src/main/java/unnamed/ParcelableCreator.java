/*
 * Parcelable creator that rebuilds a FragmentStateSnapshot from a parcel and makes arrays of the
 * requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableCreator implements Parcelable.Creator {

	@Override
	public FragmentStateSnapshot createFromParcel(Parcel in) {
		return new FragmentStateSnapshot(in);
	}

	@Override
	public FragmentStateSnapshot[] newArray(int size) {
		return new FragmentStateSnapshot[size];
	}
}
