/*
 * An IOException for DRM session failures, wrapping its cause.
 */
package drm;

import java.io.IOException;

public class DrmSessionException extends IOException {
    public DrmSessionException(Throwable cause) {
        super(cause);
    }
}
