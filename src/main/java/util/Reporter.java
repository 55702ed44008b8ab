/*
 * Callback that passes a listener object along with its event flags.
 */
package util;

import common.EventFlags;

public interface Reporter {
    void onEvents(Object listener, EventFlags flags);
}
