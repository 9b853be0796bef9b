/*
 * Builds an EventStore on a Robolectric database with an adjustable clock and a fixed namespace,
 * then writes dropped-event rows straight into log_event_dropped. It checks that loadClientMetrics
 * groups those rows by log source with their reasons, gives a time window from creation to load,
 * and reports storage sizes and the namespace.
 */
package persistence;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

import metrics.ClientMetrics;
import metrics.LogEventDropped;
import metrics.LogSourceMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    /**
     * Read through a lambda, so changing it later changes the time the store sees.
     */
    private long now = 1_000L;

    @Test
    public void clientMetricsGroupDroppedEventsBySource() {
        EventStore store = new EventStore(RuntimeEnvironment.getApplication(), "events.db", () -> now, () -> "app.namespace");
        SQLiteDatabase db = store.getDatabase();
        // Each row is a log source, a reason code and a dropped count; within a source, the
        // asserts expect insertion order.
        Object[][] rows = {{"maps", 2, 5}, {"maps", 0, 1}, {"ads", 9, 3}, {"ads", 6, 4}};
        for (Object[] row : rows) {
            db.execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?)", row);
        }
        // The window start was read at 1000 when the store was built; the load reads this value as
        // the end.
        now = 5_000L;

        ClientMetrics metrics = store.loadClientMetrics();
        Map<String, LogSourceMetrics> bySource = new HashMap<>();
        for (LogSourceMetrics source : metrics.logSourceMetrics) {
            bySource.put(source.logSource, source);
        }
        assertEquals(2, bySource.size());
        assertEquals(LogEventDropped.Reason.CACHE_FULL, bySource.get("maps").logEventDropped.get(0).reason);
        assertEquals(5, bySource.get("maps").logEventDropped.get(0).eventsDroppedCount);
        assertEquals(LogEventDropped.Reason.REASON_UNKNOWN, bySource.get("maps").logEventDropped.get(1).reason);
        assertEquals(LogEventDropped.Reason.REASON_UNKNOWN, bySource.get("ads").logEventDropped.get(0).reason);
        assertEquals(LogEventDropped.Reason.SERVER_ERROR, bySource.get("ads").logEventDropped.get(1).reason);

        assertEquals(1_000L, metrics.window.startMs);
        assertEquals(5_000L, metrics.window.endMs);
        long pageSize = db.compileStatement("PRAGMA page_size").simpleQueryForLong();
        // Current size is page size times page count, for example 4096 × 3 = 12288 bytes.
        assertEquals(pageSize * store.getPageCount(), metrics.globalMetrics.storageMetrics.currentCacheSizeBytes);
        // 10 × 1024 × 1024 = 10485760 bytes.
        assertEquals(10 * 1024 * 1024, metrics.globalMetrics.storageMetrics.maxCacheSizeBytes);
        assertEquals("app.namespace", metrics.appNamespace);
        store.close();
    }
}
