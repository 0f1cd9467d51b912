package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that hands on to a ParcelableFactory, with the class loader the Parcel reads
 * with (none through the plain createFromParcel).
 */
class CreatorAdapter implements Parcelable.ClassLoaderCreator {

	final ParcelableFactory factory;

	CreatorAdapter(ParcelableFactory factory) {
		this.factory = factory;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return factory.createFromParcel(in, null);
	}

	@Override
	public Object createFromParcel(Parcel in, ClassLoader loader) {
		return factory.createFromParcel(in, loader);
	}

	@Override
	public Object[] newArray(int size) {
		return factory.newArray(size);
	}

}
