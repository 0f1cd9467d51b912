package unnamed;

import android.os.Parcel;

/**
 * Makes instances of a Parcelable class from a Parcel, with the class loader to read them with.
 */
public interface ParcelableFactory {

	public Object createFromParcel(Parcel in, ClassLoader loader);

	public Object[] newArray(int size);

}
