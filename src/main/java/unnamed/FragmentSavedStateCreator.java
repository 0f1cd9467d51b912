/*
 * Parcelable.Creator for SavedFragmentState: it rebuilds an instance through its Parcel
 * constructor and allocates typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Custom creator for saved fragment state.
 */
final class FragmentSavedStateCreator implements Parcelable.Creator<SavedFragmentState> {
  @Override
  public SavedFragmentState createFromParcel(Parcel source) {
    return new SavedFragmentState(source);
  }

  @Override
  public SavedFragmentState[] newArray(int size) {
    return new SavedFragmentState[size];
  }
}
