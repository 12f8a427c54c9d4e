/*
 * Recreates a TimeSignalCommand from a Parcel by reading exactly two longs, and supplies typed
 * arrays of the requested length for array unparceling.
 */
package valvovia.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.scte35.TimeSignalCommand;

public final class TimeSignalCommandCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Java evaluates the two readLong calls left to right, so the first long in the parcel
        // becomes the first constructor argument. Writing the values in the opposite order would
        // swap them.
        return new TimeSignalCommand(parcel.readLong(), parcel.readLong(), null);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new TimeSignalCommand[i];
    }
}
