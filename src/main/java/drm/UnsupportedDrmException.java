/*
 * A checked exception with no fields, for unsupported DRM.
 */
package drm;

public class UnsupportedDrmException extends Exception {
}
