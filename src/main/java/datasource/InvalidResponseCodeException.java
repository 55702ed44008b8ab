/*
 * An IOException carrying the HTTP response code that was not accepted.
 */
package datasource;

import java.io.IOException;

public class InvalidResponseCodeException extends IOException {
    public final int responseCode;

    public InvalidResponseCodeException(int responseCode) {
        this.responseCode = responseCode;
    }
}
