package valvovia.extractor;

import androidx.media3.extractor.BinarySearchSeeker;

/**
 * Cannot be instantiated. It only offers a static no-op.
 */
public abstract class SeekerUtil {

  /** Does nothing with the given seeker. */
  public static void ignoreSeeker(BinarySearchSeeker.TimestampSeeker timestampSeeker) {
  }
}
