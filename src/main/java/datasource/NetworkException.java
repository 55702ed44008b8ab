/*
 * An IOException for network failures, wrapping its cause.
 */
package datasource;

import java.io.IOException;

public class NetworkException extends IOException {
    public NetworkException(Throwable cause) {
        super(cause);
    }
}
