/*
 * Implements ListValidator by passing the list to one of three static parser checks, chosen by the
 * index fixed at construction, and returning that check's answer unchanged.
 */
package valvovia.validation;

import com.yandex.div.internal.parser.JsonParser;
import com.yandex.div.internal.parser.JsonParsers;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div2.DivVideoJsonParser;

import java.util.List;

public final class DivListValidator implements ListValidator {
    // Selects which parser's list check is applied.
    public final int index;

    public DivListValidator(int index) {
        this.index = index;
    }

    @Override
    public final boolean isValid(List list) {
        // Only 0 and 1 have cases; 2 and any other index use JsonParsers.c.
        switch (this.index) {
            case 0:
                return DivVideoJsonParser.e(list);
            case 1:
                return JsonParser.c(list);
            default:
                return JsonParsers.c(list);
        }
    }
}
