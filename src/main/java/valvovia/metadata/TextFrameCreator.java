/*
 * Parcelable.Creator for TextInformationFrame. It builds the frame from the parcel with a null
 * second constructor argument, and it allocates typed arrays of the requested size.
 */
package valvovia.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.id3.TextInformationFrame;

public final class TextFrameCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TextInformationFrame(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TextInformationFrame[i];
    }
}
