/*
 * Obtains a DataSource by calling createDataSource_2 on the given factory and returning its result
 * unchanged.
 */
package valvovia.media3;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.HttpDataSource;

public abstract class HttpDataSources {
    public static DataSource createDataSource(HttpDataSource.Factory factory) {
        return factory.createDataSource_2();
    }
}
