/*
 * An IOException for a failed file read, wrapping its cause.
 */
package datasource;

import java.io.IOException;

public class FileDataException extends IOException {
    public FileDataException(Throwable cause) {
        super(cause);
    }
}
