/*
 * A checked exception with no fields, for expired DRM keys.
 */
package drm;

public class KeysExpiredException extends Exception {
}
