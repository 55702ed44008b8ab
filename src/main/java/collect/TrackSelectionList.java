/*
 * A List with no members of its own, marking the lists handed out as track selections.
 */
package collect;

import java.util.List;

public interface TrackSelectionList<E> extends List<E> {
}
