/*
 * An IOException that wraps its cause and adds an int type to tell kinds of HTTP failure apart.
 */
package datasource;

import java.io.IOException;

public class HttpStatusException extends IOException {
    public final int type;

    public HttpStatusException(Throwable cause, int type) {
        super(cause);
        this.type = type;
    }
}
