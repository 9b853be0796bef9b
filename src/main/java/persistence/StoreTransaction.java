/*
 * An EventStore.Function run through inTransaction that reads the stored last upload time and
 * returns a TimeWindow from it to a moment the caller fixes.
 */
package persistence;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import metrics.TimeWindow;

// Mode 0: the metrics time window, from the last upload time to now.
public final class StoreTransaction implements EventStore.Function {
    public final int mode;
    /**
     * now is taken at construction, so the window ends there however late apply runs.
     */
    public final long now;

    @Override
    public final Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        switch (this.mode) {
            default:
                // longForQuery returns the first column of the first row and throws
                // SQLiteDoneException when there is no row; onCreate inserts exactly one. A stored
                // 1000 with now 5000 gives the window 1000 to 5000.
                long start = DatabaseUtils.longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", null);
                return new TimeWindow(start, now);
        }
    }

    public StoreTransaction(int mode, long now) {
        this.mode = mode;
        this.now = now;
    }
}
