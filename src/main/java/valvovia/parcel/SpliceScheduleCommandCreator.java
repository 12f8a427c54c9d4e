/*
 * Supplies the Parcelable creator for SpliceScheduleCommand: the SpliceScheduleCommand constructor
 * reads the whole parcel, with null as its second argument, and newArray allocates an empty typed
 * array.
 */
package valvovia.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media2.exoplayer.external.metadata.scte35.SpliceScheduleCommand;

/**
 * Creates splice schedule commands from a parcel.
 */
public final class SpliceScheduleCommandCreator implements Parcelable.Creator<SpliceScheduleCommand> {
  @Override
  public SpliceScheduleCommand createFromParcel(Parcel in) {
    return new SpliceScheduleCommand(in, null);
  }

  @Override
  public SpliceScheduleCommand[] newArray(int size) {
    return new SpliceScheduleCommand[size];
  }
}
