/*
 * SQLite helper behind the event store. onCreate makes a table of dropped counts keyed by log
 * source and reason, and a one-row table seeded with the clock's time. Reads go through
 * inTransaction, which runs a Function on the writable database. loadClientMetrics reads all
 * dropped rows in one transaction and hands the cursor to a LocationCacheLoader built over this
 * store, an empty HashMap and a new ClientMetrics.Builder.
 */
package persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.function.Supplier;

import app.location.LocationCacheLoader;
import metrics.ClientMetrics;

/**
 * The event store's database: the counts of dropped events per log source and reason, and the
 * time of the last metrics upload, where the metrics time window starts.
 */
public final class EventStore extends SQLiteOpenHelper {
    public final Clock clock;
    public final Supplier<String> namespaceProvider;

    public EventStore(Context context, String name, Clock clock, Supplier<String> namespaceProvider) {
        // A null cursor factory means the default cursors; version 1 is what decides, when the
        // file opens, whether onCreate or onUpgrade runs.
        super(context, name, null, 1);
        this.clock = clock;
        this.namespaceProvider = namespaceProvider;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key allows one row per log source and reason; a second plain
        // insert for the same pair fails with a constraint error.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        // onCreate runs only when the database file is first created, so this row holds the
        // creation time until something rewrites it, and a window read straight away runs from
        // then to now.
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{clock.getTime()});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        // The first call opens or creates the file, and that first open is when onCreate runs.
        return getWritableDatabase();
    }

    public long getPageCount() {
        return DatabaseUtils.longForQuery(getDatabase(), "PRAGMA page_count", null);
    }

    // Runs the function on the database in one transaction and returns its result.
    public Object inTransaction(Function function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // If apply throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls back every change made inside, while the exception still reaches
            // the caller.
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    // The metrics of the dropped events, the time window and the storage in use.
    public ClientMetrics loadClientMetrics() {
        return (ClientMetrics) inTransaction(db -> {
            // try-with-resources closes the cursor before the transaction ends, even when building
            // the result throws.
            try (Cursor cursor = ((SQLiteDatabase) db).rawQuery(
                    "SELECT log_source, reason, events_dropped_count FROM log_event_dropped", null)) {
                // The caller casts this result to ClientMetrics, so apply must return one or a
                // ClassCastException follows.
                return new LocationCacheLoader(this, new HashMap<>(), new ClientMetrics.Builder()).apply(cursor);
            }
        });
    }

    public interface Function {
        /**
         * Untyped on both sides: inTransaction passes an SQLiteDatabase, which implementations
         * cast back.
         */
        Object apply(Object input);
    }

    public interface Clock {
        /**
         * Its value is what onCreate stores in last_metrics_upload_ms.
         */
        long getTime();
    }
}
