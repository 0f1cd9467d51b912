/*
 * ParcelableFactory for LauncherState: it passes the parcel and class loader to LauncherState's
 * constructor and allocates LauncherState arrays.
 */
package unnamed;

import android.os.Parcel;

/**
 * Factory for creating LauncherState objects from a parcel
 * 
 */
final class SavedStateCreator implements ParcelableFactory
{
    @Override
    public LauncherState createFromParcel(Parcel source, ClassLoader classLoader)
    {
        return new LauncherState(source, classLoader);
    }

    @Override
    public LauncherState[] newArray(int size)
    {
        return new LauncherState[size];
    }
}
