/*
 * Rebuilds TimeSignalCommand objects from parcels and allocates arrays of them.
 */
package valvovia.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media2.exoplayer.external.metadata.scte35.TimeSignalCommand;

/**
 * Creates time signal commands from a parcel.
 */
public final class TimeSignalCommandCreator implements Parcelable.Creator<TimeSignalCommand> {

  @Override
  public TimeSignalCommand createFromParcel(Parcel in) {
    // Java evaluates arguments left to right, so the first long read fills the first parameter;
    // the parcel must have been written in that order.
    return new TimeSignalCommand(in.readLong(), in.readLong(), null);
  }

  @Override
  public TimeSignalCommand[] newArray(int size) {
    return new TimeSignalCommand[size];
  }
}
