package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved launcher state: the current screen and a bundle of other values, read with the class
 * loader the creator is given.
 */
public final class LauncherState implements Parcelable {

	public static final Parcelable.Creator CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

	final int currentScreen;
	final Bundle values;

	LauncherState(Parcel in, ClassLoader loader) {
		currentScreen = in.readInt();
		values = in.readBundle(loader);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(currentScreen);
		dest.writeBundle(values);
	}

}
