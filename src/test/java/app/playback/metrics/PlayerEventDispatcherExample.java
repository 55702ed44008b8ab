/*
 * Runnable example that seeds an EventStore with three events and their metadata, loads a HIGHEST
 * batch through a dispatcher and prints it. It then builds and prints the target SDK app info from
 * a component container.
 */
package app.playback.metrics;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.google.android.exoplayer2.source.hls.playlist.a_2;
import container.ComponentContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import priority.Priority;
import store.EventStore;
import store.EventStoreConfig;
import transport.PriorityQuery;

/** Loads a batch of stored events and builds an app-info component, as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class PlayerEventDispatcherExample {
    @Test
    public void run() {
        Application application = RuntimeEnvironment.getApplication();
        EventStore store = new EventStore(application, null, new EventStoreConfig(10));
        SQLiteDatabase database = store.getDatabase();
        // Ids are set explicitly so the metadata rows below can point at them.
        Object[][] events = {{1, Priority.HIGHEST, "play"}, {2, Priority.DEFAULT, "pause"}, {3, Priority.HIGHEST, "seek"}};
        for (Object[] event : events) {
            database.execSQL("INSERT INTO events (_id, backend_name, priority, payload) VALUES (?, ?, ?, ?)", new Object[]{event[0], "backend", ((Priority) event[1]).ordinal(), event[2]});
        }
        // Event 2 has no metadata and event 3 has two entries.
        Object[][] metadata = {{1, "position", "0"}, {3, "position", "4200"}, {3, "reason", "user"}};
        for (Object[] row : metadata) {
            database.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?, ?, ?)", row);
        }

        PriorityQuery query = new PriorityQuery("backend", Priority.HIGHEST, null);
        // With a limit of 10 all three fit: the HIGHEST events 1 and 3 come first, then event 2 as
        // filler, following the order EventStoreJobsTest expects.
        System.out.println("Loaded events: " + new PlayerEventDispatcher(store, 0, query).apply(database));

        ComponentContainer container = new ComponentContainer(Context.class, application);
        // Kind 17 yields the application's target SDK version as a string.
        System.out.println("App info: " + new PlayerEventDispatcher("target-sdk", 0, new a_2(17)).buildInfo(container));
        store.close();
    }
}
