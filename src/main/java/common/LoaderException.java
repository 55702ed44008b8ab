/*
 * An IOException raised while loading, with no extra fields.
 */
package common;

import java.io.IOException;

public class LoaderException extends IOException {
}
