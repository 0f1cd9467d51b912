package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A theme's package name and display name, as they travel in a Parcel.
 */
public final class ThemeInfo implements Parcelable {

	public static final Parcelable.Creator CREATOR = new ParcelCreator();

	final String packageName;
	final String name;

	ThemeInfo(Parcel in) {
		packageName = in.readString();
		name = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeString(name);
	}

}
