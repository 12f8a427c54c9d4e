/*
 * Supplies the Parcelable creator for PrivateCommand: each parcel goes whole to the PrivateCommand
 * constructor with a null second argument, and newArray allocates an empty typed array.
 */
package valvovia.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media2.exoplayer.external.metadata.scte35.PrivateCommand;

/**
 * Creates private commands from a parcel.
 */
public final class PrivateCommandCreator implements Parcelable.Creator<PrivateCommand> {

  @Override
  public PrivateCommand createFromParcel(Parcel in) {
    return new PrivateCommand(in, null);
  }

  @Override
  public PrivateCommand[] newArray(int size) {
    return new PrivateCommand[size];
  }
}
