/*
 * Rebuilds ThemeInfo objects from a Parcel and creates typed arrays of them for Android's
 * Parcelable mechanism.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreator
    implements Parcelable.Creator
{

    @Override
    public ThemeInfo createFromParcel(Parcel parcel)
    {
        return new ThemeInfo(parcel);
    }

    @Override
    public ThemeInfo[] newArray(int i)
    {
        return new ThemeInfo[i];
    }
}
