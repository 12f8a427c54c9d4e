/*
 * Returns the shared immutable empty map for any data source, ignoring the argument.
 */
package valvovia.media3;

import androidx.media3.datasource.DataSource;

import java.util.Collections;
import java.util.Map;

public abstract class DataSourceHeaders {
    public static Map emptyHeaders(DataSource dataSource) {
        return Collections.emptyMap();
    }
}
