/*
 * Static helpers for playback code: the device SDK level, ceiling division, null-tolerant
 * equality, and two ways of turning DRM error details into integer codes. One helper parses a
 * trailing number from a diagnostic string, and the other groups MediaDrm error codes.
 */
package util;

import android.media.MediaDrm;
import android.os.Build;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Util {
    /**
     * Read once when the class loads, so changing Build.VERSION.SDK_INT afterwards does not change
     * this value.
     */
    public static final int sdkInt = Build.VERSION.SDK_INT;

    /**
     * Group 1 holds the optional neg_ prefix and group 2 holds the digits, anchored to the end of
     * the input.
     */
    private static final Pattern DIAGNOSTIC_CODE = Pattern.compile("(neg_)?(\\d+)$");

    private Util() {
    }

    /**
     * Rounds up for positive operands: 7 and 2 give (7 + 2 - 1) / 2 = 4, while 6 and 2 give 7 / 2
     * = 3. A zero denominator throws ArithmeticException.
     */
    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** The number at the end of a diagnostic string such as android.media.MediaDrm.error_neg_2 (-2), or 0. */
    public static int getDiagnosticErrorCode(String diagnosticInfo) {
        if (diagnosticInfo == null) {
            return 0;
        }
        Matcher matcher = DIAGNOSTIC_CODE.matcher(diagnosticInfo);
        // A string with no trailing digits, such as one ending in a letter, falls back to 0.
        if (!matcher.find()) {
            return 0;
        }
        int code = Integer.parseInt(matcher.group(2));
        // Group 1 is null unless neg_ comes before the digits, so error_neg_5 gives -5 and error_5
        // gives 5.
        return matcher.group(1) != null ? -code : code;
    }

    /**
     * Maps a MediaDrm.ErrorCodes value to 6002 (provisioning), 6003 (content), 6004 (license),
     * 6005 (disallowed operation) or 6006 (any other DRM system error).
     */
    public static int getErrorCodeForMediaDrmErrorCode(int mediaDrmErrorCode) {
        switch (mediaDrmErrorCode) {
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_CERTIFICATE:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_CONFIG:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_PARSE:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_REQUEST_REJECTED:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_RETRY:
            case MediaDrm.ErrorCodes.ERROR_CERTIFICATE_MALFORMED:
            case MediaDrm.ErrorCodes.ERROR_CERTIFICATE_MISSING:
                return 6002;
            case MediaDrm.ErrorCodes.ERROR_NO_KEY:
            case MediaDrm.ErrorCodes.ERROR_KEY_EXPIRED:
            case MediaDrm.ErrorCodes.ERROR_KEY_NOT_LOADED:
            case MediaDrm.ErrorCodes.ERROR_INIT_DATA:
            case MediaDrm.ErrorCodes.ERROR_FRAME_TOO_LARGE:
                return 6003;
            case MediaDrm.ErrorCodes.ERROR_LICENSE_PARSE:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_POLICY:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_RELEASE:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_REQUEST_REJECTED:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_RESTORE:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_STATE:
                return 6004;
            case MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_OUTPUT_PROTECTION:
            case MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_SECURITY:
            case MediaDrm.ErrorCodes.ERROR_UNSUPPORTED_OPERATION:
                return 6005;
            // Any code not listed above lands in 6006.
            default:
                return 6006;
        }
    }
}
