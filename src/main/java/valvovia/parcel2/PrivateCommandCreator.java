/*
 * Parcelable creator that rebuilds a PrivateCommand by handing the whole Parcel to its
 * constructor. It also allocates PrivateCommand arrays of the requested length, all slots null.
 */
package valvovia.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.scte35.PrivateCommand;

public final class PrivateCommandCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new PrivateCommand(parcel, null);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new PrivateCommand[i];
    }
}
