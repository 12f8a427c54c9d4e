/*
 * Implements ValueValidator for numeric fields by casting the value and delegating to one static
 * check on a Div JSON parser class, chosen by the index fixed at construction. Indices 0 through
 * 28 each name one check; 29 and any other value, negatives included, go to the default. The cast
 * type follows the chosen check: cases 4 and 22 expect a Double, and every other case expects a
 * Long. isValid returns exactly the result of that check.
 */
package valvovia.validation;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivTabsTabTitleStyleJsonParser;
import com.yandex.div2.DivTextImageJsonParser;
import com.yandex.div2.DivTextJsonParser;
import com.yandex.div2.DivTextRangeBorderJsonParser;
import com.yandex.div2.DivTextRangeJsonParser;
import com.yandex.div2.DivTimerJsonParser;
import com.yandex.div2.DivTooltipJsonParser;
import com.yandex.div2.DivVideoJsonParser;
import com.yandex.div2.DivVideoSourceResolutionJsonParser;
import com.yandex.div2.DivVisibilityActionJsonParser;

public final class DivNumberValidator implements ValueValidator {
    // Selects which parser's value check is applied.
    public final int index;

    public DivNumberValidator(int index) {
        this.index = index;
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // Callers must pair the index with the matching boxed type. For example, index 4 given
        // Long 3L, or index 5 given Double 3.0, fails the cast and throws ClassCastException
        // instead of returning false.
        switch (this.index) {
            case 0:
                return DivTabsTabTitleStyleJsonParser.e((Long) obj);
            case 1:
                return DivTabsTabTitleStyleJsonParser.a((Long) obj);
            case 2:
                return DivTabsTabTitleStyleJsonParser.b((Long) obj);
            case 3:
                return DivTextImageJsonParser.a((Long) obj);
            case 4:
                // First of the two Double cases; the value is cast, not converted, so a Long here
                // throws.
                return DivTextJsonParser.h((Double) obj);
            case 5:
                return DivTextJsonParser.a((Long) obj);
            case 6:
                return DivTextJsonParser.g((Long) obj);
            case 7:
                return DivTextJsonParser.b((Long) obj);
            case 8:
                return DivTextJsonParser.c((Long) obj);
            case 9:
                return DivTextJsonParser.d((Long) obj);
            case 10:
                return DivTextJsonParser.i((Long) obj);
            case 11:
                return DivTextJsonParser.e((Long) obj);
            case 12:
                return DivTextRangeBorderJsonParser.a((Long) obj);
            case 13:
                return DivTextRangeJsonParser.b((Long) obj);
            case 14:
                return DivTextRangeJsonParser.a((Long) obj);
            case 15:
                return DivTextRangeJsonParser.c((Long) obj);
            case 16:
                return DivTextRangeJsonParser.d((Long) obj);
            case 17:
                return DivTextRangeJsonParser.e((Long) obj);
            case 18:
                return DivTextRangeJsonParser.f((Long) obj);
            case 19:
                return DivTimerJsonParser.b((Long) obj);
            case 20:
                return DivTimerJsonParser.a((Long) obj);
            case 21:
                return DivTooltipJsonParser.a((Long) obj);
            case 22:
                // Second Double case; the same parser class has Long checks at 23 and 24.
                return DivVideoJsonParser.b((Double) obj);
            case 23:
                return DivVideoJsonParser.c((Long) obj);
            case 24:
                return DivVideoJsonParser.a((Long) obj);
            case 25:
                return DivVideoSourceResolutionJsonParser.a((Long) obj);
            case 26:
                return DivVideoSourceResolutionJsonParser.b((Long) obj);
            case 27:
                return DivVisibilityActionJsonParser.a((Long) obj);
            case 28:
                return DivVisibilityActionJsonParser.c((Long) obj);
            // Reached for 29, the last numbered check, and also for any unlisted index, so such an
            // index always expects a Long.
            default:
                return DivVisibilityActionJsonParser.b((Long) obj);
        }
    }
}
