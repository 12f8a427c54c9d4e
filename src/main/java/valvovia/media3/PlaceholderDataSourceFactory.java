/*
 * Implements DataSource.Factory by returning the result of PlaceholderDataSource.a() for each
 * createDataSource call.
 */
package valvovia.media3;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.PlaceholderDataSource;

public final class PlaceholderDataSourceFactory implements DataSource.Factory {
  @Override
  public final DataSource createDataSource() {
    return PlaceholderDataSource.a();
  }
}
