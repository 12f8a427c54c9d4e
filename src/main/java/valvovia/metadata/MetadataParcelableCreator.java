/*
 * Implements Parcelable.Creator for twenty parcelable types, choosing the type by a variant
 * integer fixed at construction. newArray and createFromParcel use the same numbering, so for any
 * one variant the array element type always matches the type of the object created.
 */
package valvovia.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media2.exoplayer.external.metadata.Metadata;
import androidx.media2.exoplayer.external.video.ColorInfo;
import androidx.media3.extractor.metadata.id3.ApicFrame;
import androidx.media3.extractor.metadata.id3.BinaryFrame;
import androidx.media3.extractor.metadata.id3.ChapterFrame;
import androidx.media3.extractor.metadata.id3.ChapterTocFrame;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.GeobFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;
import androidx.media3.extractor.metadata.id3.MlltFrame;
import androidx.media3.extractor.metadata.id3.PrivFrame;
import androidx.media3.extractor.metadata.id3.UrlLinkFrame;
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;

import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry;

public final class MetadataParcelableCreator implements Parcelable.Creator {
    /**
     * Values 0 to 9 select the ID3 frame classes. 10 selects WrappedParcelable, 11 DrmInitData and
     * 12 StreamKey. 13 and 16 select two Requirements classes from different packages, 14
     * SpliceNullCommand, 15 VorbisComment, 17 ColorInfo and 18 Metadata. Any other value,
     * negatives included, falls through to HlsTrackMetadataEntry.
     */
    public final int variant;

    public MetadataParcelableCreator(int i) {
        this.variant = i;
    }

    @Override
    public final Object[] newArray(int i) {
        // The size goes straight to the array constructor, so a negative size throws
        // NegativeArraySizeException.
        switch (this.variant) {
            case 0:
                return new ApicFrame[i];
            case 1:
                return new BinaryFrame[i];
            case 2:
                return new ChapterFrame[i];
            case 3:
                return new ChapterTocFrame[i];
            case 4:
                return new CommentFrame[i];
            case 5:
                return new GeobFrame[i];
            case 6:
                return new InternalFrame[i];
            case 7:
                return new MlltFrame[i];
            case 8:
                return new PrivFrame[i];
            case 9:
                return new UrlLinkFrame[i];
            case 10:
                return new WrappedParcelable[i];
            case 11:
                return new DrmInitData[i];
            case 12:
                return new StreamKey[i];
            case 13:
                return new Requirements[i];
            case 14:
                return new SpliceNullCommand[i];
            case 15:
                return new VorbisComment[i];
            case 16:
                return new androidx.media3.exoplayer.scheduler.Requirements[i];
            case 17:
                return new ColorInfo[i];
            case 18:
                return new Metadata[i];
            default:
                // The default case mirrors the default in createFromParcel, so unknown variants
                // still get a matching array type.
                return new HlsTrackMetadataEntry[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Most cases hand the whole parcel to the type's Parcel constructor, which reads its own
        // fields from the current position.
        switch (this.variant) {
            case 0:
                return new ApicFrame(parcel);
            case 1:
                return new BinaryFrame(parcel);
            case 2:
                return new ChapterFrame(parcel);
            case 3:
                return new ChapterTocFrame(parcel);
            case 4:
                return new CommentFrame(parcel);
            case 5:
                return new GeobFrame(parcel);
            case 6:
                return new InternalFrame(parcel);
            case 7:
                return new MlltFrame(parcel);
            case 8:
                return new PrivFrame(parcel);
            case 9:
                return new UrlLinkFrame(parcel);
            case 10:
                return new WrappedParcelable(parcel);
            case 11:
                return new DrmInitData(parcel);
            case 12:
                return new StreamKey(parcel);
            case 13:
                // Requirements is rebuilt from a single int read from the parcel, so whoever wrote
                // the parcel must have written exactly that one int for it.
                return new Requirements(parcel.readInt());
            case 14:
                // SpliceNullCommand reads nothing from the parcel. A new instance is returned and
                // the parcel position does not move.
                return new SpliceNullCommand();
            case 15:
                return new VorbisComment(parcel);
            case 16:
                // This is the same single-int rebuild as variant 13, but for the Requirements
                // class from the media3 scheduler package.
                return new androidx.media3.exoplayer.scheduler.Requirements(parcel.readInt());
            case 17:
                return new ColorInfo(parcel);
            case 18:
                return new Metadata(parcel);
            default:
                // Every variant without a case of its own is read as an HlsTrackMetadataEntry.
                return new HlsTrackMetadataEntry(parcel);
        }
    }
}
