/*
 * Turns a list of work info rows into the WorkInfo of its first row; a null or empty list yields
 * null, and later rows are ignored.
 */
package valvovia.work;

import androidx.arch.core.util.Function;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

public final class WorkInfoFunction implements Function<List<WorkSpec.WorkInfoPojo>, WorkInfo> {
    @Override
    public WorkInfo apply(List<WorkSpec.WorkInfoPojo> input) {
        if (input != null && input.size() > 0) {
            return input.get(0).toWorkInfo();
        }
        return null;
    }
}
