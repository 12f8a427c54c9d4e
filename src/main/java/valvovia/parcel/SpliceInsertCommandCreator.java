/*
 * Supplies the Parcelable creator for SpliceInsertCommand: the SpliceInsertCommand constructor
 * reads the whole parcel, with null as its second argument, and newArray allocates an empty typed
 * array.
 */
package valvovia.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media2.exoplayer.external.metadata.scte35.SpliceInsertCommand;

/**
 * Creates splice insert commands from a parcel.
 */
public final class SpliceInsertCommandCreator implements Parcelable.Creator<SpliceInsertCommand> {

  @Override
  public SpliceInsertCommand createFromParcel(Parcel in) {
    return new SpliceInsertCommand(in, null);
  }

  @Override
  public SpliceInsertCommand[] newArray(int size) {
    return new SpliceInsertCommand[size];
  }
}
