package valvovia.extractor;

import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

/**
 * An implementation of {@link ExtractorOutput} that responds to all method calls by throwing an
 * {@link UnsupportedOperationException}.
 */
public final class UnsupportedExtractorOutput implements ExtractorOutput {

  /**
   * Any extractor that reports tracks or a seek map to this output fails at that call.
   */
  @Override
  public TrackOutput track(int id, int type) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void endTracks() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void seekMap(SeekMap seekMap) {
    throw new UnsupportedOperationException();
  }
}
