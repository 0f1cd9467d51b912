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
        LauncherState state = new LauncherState(source, classLoader);
        return state;
    }

    @Override
    public LauncherState[] newArray(int size)
    {
        return new LauncherState[size];
    }
}
