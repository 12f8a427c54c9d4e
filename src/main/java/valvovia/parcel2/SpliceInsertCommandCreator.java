/*
 * Restores a SpliceInsertCommand from a Parcel by passing the Parcel straight to the constructor,
 * which does its own reading. newArray returns a SpliceInsertCommand array of the given length,
 * all slots null.
 */
package valvovia.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand;

public final class SpliceInsertCommandCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new SpliceInsertCommand(parcel, null);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SpliceInsertCommand[i];
    }
}
