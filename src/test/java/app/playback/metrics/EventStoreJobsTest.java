/*
 * Robolectric tests for the dispatcher jobs that read from and write to an EventStore database.
 * Rows are inserted with raw SQL. A dispatcher then loads a priority-ordered batch with metadata,
 * deletes events by id, or adds dropped-event counts per log source, and results are checked with
 * raw SQL counts. Each test gets a fresh store, closed after it runs.
 */
package app.playback.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import priority.Priority;
import scheduling.CompositeStore;
import store.EventRecord;
import store.EventStore;
import store.EventStoreConfig;
import transport.PriorityQuery;

@RunWith(RobolectricTestRunner.class)
public class EventStoreJobsTest {
    /**
     * The first test expects three records from five stored events, in line with the 3 passed
     * here.
     */
    private final EventStore store = new EventStore(RuntimeEnvironment.getApplication(), null, new EventStoreConfig(3));
    private final SQLiteDatabase database = store.getDatabase();
    private final CompositeStore compositeStore = new CompositeStore(store, store);

    @After
    public void closeStore() {
        store.close();
    }

    /**
     * Metadata is given as alternating name and value strings. Returns the new row id, read back
     * with last_insert_rowid().
     */
    private long insertEvent(Priority priority, String payload, String... metadata) {
        database.execSQL("INSERT INTO events (backend_name, priority, payload) VALUES (?, ?, ?)", new Object[]{"backend", priority.ordinal(), payload});
        long id = DatabaseUtils.longForQuery(database, "SELECT last_insert_rowid()", null);
        for (int i = 0; i < metadata.length; i += 2) {
            database.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?, ?, ?)", new Object[]{id, metadata[i], metadata[i + 1]});
        }
        return id;
    }

    private long count(String sql, String... args) {
        return DatabaseUtils.longForQuery(database, sql, args);
    }

    @Test
    public void loadsRequestedPriorityFirstThenFillsBatchWithMetadata() {
        insertEvent(Priority.DEFAULT, "default1");
        insertEvent(Priority.HIGHEST, "highest1", "country", "nl", "os", "35");
        insertEvent(Priority.VERY_LOW, "low1", "country", "de");
        insertEvent(Priority.HIGHEST, "highest2");
        insertEvent(Priority.DEFAULT, "default2");
        PriorityQuery query = new PriorityQuery("backend", Priority.HIGHEST, null);

        // Expected trace: the two HIGHEST events come first in id order, then the one remaining
        // slot of three goes to default1, and low1 and default2 are left out.
        List<EventRecord> records = (List<EventRecord>) new PlayerEventDispatcher(store, 0, query).apply(database);

        List<String> payloads = new ArrayList<>();
        for (EventRecord record : records) {
            payloads.add(record.event.payload);
        }
        assertEquals(Arrays.asList("highest1", "highest2", "default1"), payloads);
        Map<String, String> expected = new HashMap<>();
        expected.put("country", "nl");
        expected.put("os", "35");
        assertEquals(expected, records.get(0).event.metadata);
        assertSame(query, records.get(0).context);
        // highest1 was the second insert, so its row id is 2.
        assertEquals(2, records.get(0).id);
        assertEquals(0, records.get(1).event.metadata.size());
        // The filler record's context carries its own DEFAULT priority, not the requested HIGHEST.
        assertEquals(Priority.DEFAULT, records.get(2).context.priority);
    }

    @Test
    public void deletesOnlyTheGivenIds() {
        long first = insertEvent(Priority.DEFAULT, "a");
        long second = insertEvent(Priority.DEFAULT, "b");
        long third = insertEvent(Priority.DEFAULT, "c");

        // Operation 20 takes a list of row ids: the first and third rows go and the second stays.
        new PlayerEventDispatcher(compositeStore, 20, Arrays.asList(first, third)).execute();

        assertEquals(1, count("SELECT COUNT(*) FROM events"));
        assertEquals(second, count("SELECT _id FROM events"));
    }

    @Test
    public void emptyDeleteListLeavesEvents() {
        insertEvent(Priority.DEFAULT, "a");

        // An empty id list leaves the table as it was.
        new PlayerEventDispatcher(compositeStore, 20, new ArrayList<Long>()).execute();

        assertEquals(1, count("SELECT COUNT(*) FROM events"));
    }

    @Test
    public void addsDroppedCountsPerLogSource() {
        HashMap<String, Integer> first = new HashMap<>();
        first.put("source1", 2);
        first.put("source2", 5);
        HashMap<String, Integer> second = new HashMap<>();
        second.put("source1", 3);

        // Operation 21 adds to existing counts rather than replacing them: source1 becomes 2 + 3 =
        // 5, and source2 stays at 5.
        new PlayerEventDispatcher(compositeStore, 21, first).execute();
        new PlayerEventDispatcher(compositeStore, 21, second).execute();

        String sql = "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?";
        assertEquals(5, count(sql, "source1", "INVALID_PAYLOD"));
        assertEquals(5, count(sql, "source2", "INVALID_PAYLOD"));
    }
}
