/*
 * Captures a support Fragment's identity (class name, index, ids, tag, flags and arguments) so it
 * can go into a Parcel and become a Fragment again. writeToParcel and the Parcel constructor must
 * handle fields in the same order. instantiate builds the fragment once, caches it, restores the
 * stored fields and attaches the activity's fragment manager.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

final class FragmentStateSnapshot implements Parcelable {
  /**
   * Parcelable requires this public static field named CREATOR to rebuild instances.
   */
  public static final Parcelable.Creator CREATOR = new ParcelableCreator();
  /**
   * Null until instantiate runs; after that, every later call returns this same object.
   */
  Fragment fragment;
  final String clazz;
  final int index;
  final boolean fromLayout;
  final int fragmentId;
  final int containerId;
  final String tag;
  final boolean retainInstance;
  final boolean hidden;
  final Bundle arguments;
  /**
   * Not set by the Fragment constructor; only filled when read from a parcel.
   */
  Bundle savedFragmentState;

  public FragmentStateSnapshot(Fragment frag) {
    this.clazz = frag.getClass().getName();
    this.index = frag.mIndex;
    this.fromLayout = frag.mFromLayout;
    this.fragmentId = frag.mFragmentId;
    this.containerId = frag.mContainerId;
    this.tag = frag.mTag;
    this.retainInstance = frag.mRetainInstance;
    this.hidden = frag.mHidden;
    // Holds a reference to the fragment's own arguments bundle.
    this.arguments = frag.mArguments;
  }

  public FragmentStateSnapshot(Parcel in) {
    this.clazz = in.readString();
    this.index = in.readInt();
    // Reads must follow the exact order of writeToParcel; booleans arrive as ints, where any
    // nonzero value is true.
    this.fromLayout = (in.readInt() != 0);
    this.fragmentId = in.readInt();
    this.containerId = in.readInt();
    this.tag = in.readString();
    this.retainInstance = (in.readInt() != 0);
    this.hidden = (in.readInt() != 0);
    this.arguments = in.readBundle();
    // Read last, matching the last write in writeToParcel; it may be null.
    this.savedFragmentState = in.readBundle();
  }

  public Fragment instantiate(FragmentActivity activity) {
    if (this.fragment != null) {
      return this.fragment;
    }

    if (this.arguments != null) {
      // The activity's class loader lets Parcelable values inside the bundle unpack as app
      // classes.
      this.arguments.setClassLoader(activity.getClassLoader());
    }
    this.fragment = Fragment.instantiate(activity, this.clazz, this.arguments);

    if (this.savedFragmentState != null) {
      this.savedFragmentState.setClassLoader(activity.getClassLoader());
      this.fragment.mSavedFragmentState = this.savedFragmentState;
    }
    // mRestored marks the fragment as recreated rather than new; the fragment manager comes from
    // the activity.
    this.fragment.setIndex(this.index);
    this.fragment.mFromLayout = this.fromLayout;
    this.fragment.mRestored = true;
    this.fragment.mFragmentId = this.fragmentId;
    this.fragment.mContainerId = this.containerId;
    this.fragment.mTag = this.tag;
    this.fragment.mRetainInstance = this.retainInstance;
    this.fragment.mHidden = this.hidden;
    this.fragment.mFragmentManager = activity.mFragments;
    return this.fragment;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.clazz);
    dest.writeInt(this.index);
    // Booleans are written as 1 or 0, matching the nonzero test in the Parcel constructor.
    dest.writeInt(this.fromLayout ? 1 : 0);
    dest.writeInt(this.fragmentId);
    dest.writeInt(this.containerId);
    dest.writeString(this.tag);
    dest.writeInt(this.retainInstance ? 1 : 0);
    dest.writeInt(this.hidden ? 1 : 0);
    dest.writeBundle(this.arguments);
    dest.writeBundle(this.savedFragmentState);
  }
}
