/*
 * Implements ValueValidator by casting the value and handing it to one static check on a Div JSON
 * parser class, chosen by the index fixed at construction. Indices 0 through 28 have their own
 * cases, and 29 or any other value reaches the default. Each case casts to exactly one type. Cases
 * 0, 1 and 3 take a String; 4, 11, 14, 18, 19, 22, 23, 25 and 27 take a Double; all the rest take
 * a Long.
 */
package valvovia.validation;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivFixedLengthInputMaskPatternElementJsonParser;
import com.yandex.div2.DivFixedSizeJsonParser;
import com.yandex.div2.DivFunctionJsonParser;
import com.yandex.div2.DivGalleryJsonParser;
import com.yandex.div2.DivGifImageJsonParser;
import com.yandex.div2.DivGridJsonParser;
import com.yandex.div2.DivImageBackgroundJsonParser;
import com.yandex.div2.DivImageJsonParser;
import com.yandex.div2.DivIndicatorJsonParser;
import com.yandex.div2.DivInputJsonParser;

public final class DivStringLongValidator implements ValueValidator {
    // Selects which parser's value check is applied.
    public final int index;

    public DivStringLongValidator(int index) {
        this.index = index;
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // The index fixes the expected type, so index 3 given a Long, or index 2 given a String,
        // throws ClassCastException rather than returning false.
        switch (this.index) {
            case 0:
                // Cases 0 and 1 call two different String checks on the same parser class, so
                // swapping these indices changes the rule applied.
                return DivFixedLengthInputMaskPatternElementJsonParser.b((String) obj);
            case 1:
                return DivFixedLengthInputMaskPatternElementJsonParser.a((String) obj);
            case 2:
                // The only Long case between the String cases; index 2 therefore needs a Long
                // although its neighbours take Strings.
                return DivFixedSizeJsonParser.a((Long) obj);
            case 3:
                return DivFunctionJsonParser.a((String) obj);
            case 4:
                return DivGalleryJsonParser.b((Double) obj);
            case 5:
                return DivGalleryJsonParser.g((Long) obj);
            case 6:
                return DivGalleryJsonParser.d((Long) obj);
            case 7:
                return DivGalleryJsonParser.f((Long) obj);
            case 8:
                return DivGalleryJsonParser.h((Long) obj);
            case 9:
                return DivGalleryJsonParser.a((Long) obj);
            case 10:
                return DivGalleryJsonParser.c((Long) obj);
            case 11:
                return DivGifImageJsonParser.d((Double) obj);
            case 12:
                return DivGifImageJsonParser.b((Long) obj);
            case 13:
                return DivGifImageJsonParser.c((Long) obj);
            case 14:
                return DivGridJsonParser.d((Double) obj);
            case 15:
                return DivGridJsonParser.c((Long) obj);
            case 16:
                return DivGridJsonParser.b((Long) obj);
            case 17:
                return DivGridJsonParser.a((Long) obj);
            case 18:
                return DivImageBackgroundJsonParser.a((Double) obj);
            case 19:
                return DivImageJsonParser.b((Double) obj);
            case 20:
                return DivImageJsonParser.a((Long) obj);
            case 21:
                return DivImageJsonParser.d((Long) obj);
            case 22:
                return DivIndicatorJsonParser.f((Double) obj);
            case 23:
                return DivIndicatorJsonParser.b((Double) obj);
            case 24:
                return DivIndicatorJsonParser.e((Long) obj);
            case 25:
                return DivIndicatorJsonParser.d((Double) obj);
            case 26:
                return DivIndicatorJsonParser.c((Long) obj);
            case 27:
                return DivInputJsonParser.f((Double) obj);
            case 28:
                return DivInputJsonParser.c((Long) obj);
            // Reached for 29 and for any index outside 0 to 28, so such an index is checked as a
            // Long.
            default:
                return DivInputJsonParser.e((Long) obj);
        }
    }
}
