/*
 * Extends DataCharacter with the FinderPattern given at construction, plus a separate mutable
 * value field that the constructor leaves at zero.
 */
package valvovia.rss;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class PatternDataCharacter extends DataCharacter {

  public final FinderPattern finderPattern;
  public int value;

  public PatternDataCharacter(int value, int checksumPortion, FinderPattern finderPattern) {
    super(value, checksumPortion);
    this.finderPattern = finderPattern;
  }

}
