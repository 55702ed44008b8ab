/*
 * An IOException for HTTP data source failures, with no extra fields.
 */
package datasource;

import java.io.IOException;

public class HttpDataSourceException extends IOException {
}
