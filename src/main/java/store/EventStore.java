/*
 * Keeps events in a SQLite database. The events table holds each event's backend, priority ordinal
 * and payload; event_metadata holds name and value pairs by event id; log_event_dropped keeps one
 * running count per log source and reason. loadEvents reads the events for one PriorityQuery in
 * insertion order, toIdList formats ids as a parenthesised list, and recordDroppedEvents adds to
 * the drop counts.
 */
package store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import logging.PayloadError;
import transport.EventEntry;
import transport.PriorityQuery;

/** The SQLite store of events, their metadata and the counts of dropped events. */
public final class EventStore extends SQLiteOpenHelper {
    public final EventStoreConfig config;

    /** A null name keeps the database in memory. */
    public EventStore(Context context, String name, EventStoreConfig config) {
        // Uses schema version 1 with the default cursor factory; onCreate builds the tables the
        // first time the database is opened.
        super(context, name, null, 1);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, payload TEXT)");
        database.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
        // The two-column key allows one count row per log source and reason.
        database.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason TEXT NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    /**
     * Empty, so raising the version changes no tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** The events of the query's backend and priority, oldest first, at most limit. */
    public ArrayList<EventRecord> loadEvents(SQLiteDatabase database, PriorityQuery query, int limit) {
        ArrayList<EventRecord> records = new ArrayList<>();
        // Priority is compared as its ordinal written out as text; ordering by _id together with
        // the limit argument gives the first limit rows.
        Cursor cursor = database.query("events", new String[]{"_id", "payload"}, "backend_name = ? AND priority = ?", new String[]{query.backendName, String.valueOf(query.priority.ordinal())}, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // Each record gets an empty metadata map, because event_metadata is not read here.
                records.add(new EventRecord(cursor.getLong(0), query, new EventEntry(cursor.getString(1), new HashMap<>())));
            }
        } finally {
            // Closed in finally, so a failure while reading does not leave the cursor open.
            cursor.close();
        }
        return records;
    }

    /** Ids 3, 7 and 9 give "(3,7,9)". */
    public static String toIdList(Iterable<?> ids) {
        // An empty iterable gives "()"; commas go only between items, never after the last one.
        StringBuilder sb = new StringBuilder("(");
        Iterator<?> iterator = ids.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next());
            if (iterator.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }

    public void recordDroppedEvents(long count, PayloadError reason, String logSource) {
        SQLiteDatabase database = getDatabase();
        Object[] key = {logSource, reason.name()};
        // Creates the row with count 0 if it is absent, so the update below always has a row to
        // add to; recording 3 and then 2 for the same pair leaves 5.
        database.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", key);
        database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.name()});
    }
}
