/*
 * Builds one SchemeData per given UUID, in the given order and with duplicates kept, so
 * schemeDatas[i] holds uuids[i]. schemeDataCount always equals the array length; with no UUIDs,
 * the array is empty and the count is zero.
 */
package common;

import java.util.UUID;

/** The DRM schemes that can decrypt a format. */
public final class DrmInitData {
    public final SchemeData[] schemeDatas;
    public final int schemeDataCount;

    public DrmInitData(UUID... uuids) {
        schemeDatas = new SchemeData[uuids.length];
        for (int i = 0; i < uuids.length; i++) {
            schemeDatas[i] = new SchemeData(uuids[i]);
        }
        schemeDataCount = uuids.length;
    }

    public static final class SchemeData {
        public final UUID uuid;

        public SchemeData(UUID uuid) {
            this.uuid = uuid;
        }
    }
}
