/*
 * Serves two unrelated callbacks that share three untyped fields, each cast as the class comment
 * lists for its entry point. onComplete turns a finished location task into a city name by reverse
 * geocoding, shows it, and saves the coordinates and city. apply reads dropped-event rows from a
 * cursor and groups them per log source into the builder. It then adds the time window, storage
 * use and namespace from the store and returns a ClientMetrics.
 */
package app.location;

import android.app.Activity;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import logging.Logger;
import logging.Logging;

import metrics.ClientMetrics;
import metrics.GlobalMetrics;
import metrics.LogEventDropped;
import metrics.LogSourceMetrics;
import metrics.StorageMetrics;
import metrics.TimeWindow;

import persistence.EventStore;
import persistence.StoreConfig;
import persistence.StoreTransaction;

import tasks.OnCompleteListener;
import tasks.Task;

/**
 * The fields mean different things per entry point. onComplete needs owner Activity, view TextView
 * and prefs LocationPreferences. apply needs owner EventStore, view Map and prefs
 * ClientMetrics.Builder.
 */
public final class LocationCacheLoader implements OnCompleteListener, EventStore.Function {
    public final Object prefs;
    public final Object owner;
    public final Object view;

    // Shows the city of the current location and stores the location in the preferences.
    @Override
    public final void onComplete(final Task task) {
        // These casts run outside the try, so an instance built for apply throws
        // ClassCastException here instead of logging.
        Activity activity = (Activity) this.owner;
        final TextView textview = (TextView) this.view;
        LocationPreferences preferences = (LocationPreferences) this.prefs;
        try {
            if (task.isSuccessful()) {
                Location location = (Location) task.getResult();
                Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                // Asks for at most one address; an IOException from the geocoder is caught below
                // and only logged.
                List<Address> addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                Address address;
                String city;
                // The city stays null when there is no list, the list is empty or the first address is null.
                if(addressList!= null && !addressList.isEmpty() && (address = addressList.get(0)) != null){
                    city = address.getLocality();
                }else{city = null;}

                textview.setText(city);
                // Each key gets its own edit and apply, so these are three separate asynchronous
                // writes; coordinates are stored as decimal strings, e.g. 48.85 becomes "48.85".
                preferences.sharedPreferences.edit().putString("latitude", String.valueOf(location.getLatitude())).apply();
                preferences.sharedPreferences.edit().putString("longitude", String.valueOf(location.getLongitude())).apply();
                preferences.sharedPreferences.edit().putString("cityName", city).apply();

            } else {
                // On a failed task nothing is shown or stored; only the exception is logged.
                Logger.instance.log("mLocation->: " + Objects.toString(task.getException()));
            }

        } catch (Exception e) {
            Logger.instance.log("mLocation->: " + e.getMessage());
        }
    }

    // Groups the dropped event counts by log source and builds the client metrics.
    @Override
    public final Object apply(final Object input) {
        EventStore store = (EventStore) this.owner;
        Map map = (Map) this.view;
        ClientMetrics.Builder builder = (ClientMetrics.Builder) this.prefs;
        final Cursor cursor = (Cursor) input;

        // Each row holds the log source name in column 0, a reason code in column 1 and a dropped
        // count in column 2.
        while (cursor.moveToNext()) {
            String string = cursor.getString(0);
            int reasonCode = cursor.getInt(1);
            final LogEventDropped.Reason reasonUnknown = LogEventDropped.Reason.REASON_UNKNOWN;
            // Code 1 maps to MESSAGE_TOO_OLD, 2 to CACHE_FULL, 3 to PAYLOAD_TOO_BIG, 4 to
            // MAX_RETRIES_REACHED, 5 to INVALID_PAYLOD and 6 to SERVER_ERROR; 0 and every other
            // code give REASON_UNKNOWN.
            LogEventDropped.Reason value = reasonCode!=0?reasonCode!=1?reasonCode!=2?reasonCode!=3?reasonCode!=4?reasonCode!=5?reasonCode!=6?reasonUnknown:LogEventDropped.Reason.SERVER_ERROR:LogEventDropped.Reason.INVALID_PAYLOD:LogEventDropped.Reason.MAX_RETRIES_REACHED:LogEventDropped.Reason.PAYLOAD_TOO_BIG:LogEventDropped.Reason.CACHE_FULL:LogEventDropped.Reason.MESSAGE_TOO_OLD:reasonUnknown;
            // 0 is not logged, but a code such as 9 is logged and its row is still counted as
            // REASON_UNKNOWN.
            if (reasonCode < 0 || reasonCode > 6) {
                Logging.log(reasonCode, "SQLiteEventStore",
                        "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
            }
            long count = cursor.getLong(2);
            // The first row for a source creates its list; later rows append to it in cursor
            // order.
            if (!map.containsKey(string)) {
                map.put(string, new ArrayList());
            }
            ((List) map.get(string)).add(new LogEventDropped(count, value));
        }
        // Each source yields one LogSourceMetrics over a read-only view of its list, in the map's
        // iteration order.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            builder.logSourceMetrics.add(new LogSourceMetrics((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue())));
        }
        builder.window = (TimeWindow) store.inTransaction(new StoreTransaction(0, store.clock.getTime()));
        long pageCount = store.getPageCount();
        // Storage used is page size times page count, e.g. 4096 bytes × 250 pages = 1,024,000
        // bytes.
        long storageUsed = DatabaseUtils.longForQuery(store.getDatabase(), "PRAGMA page_size", null) * pageCount;
        StorageMetrics storageMetrics = new StorageMetrics(storageUsed, StoreConfig.DEFAULT.maxStorageSizeInBytes);
        builder.globalMetrics = new GlobalMetrics(storageMetrics);
        builder.appNamespace = store.namespaceProvider.get();
        // The window and other fields come from the builder just set above, so these steps must
        // run before this line.
        return new ClientMetrics(builder.window, Collections.unmodifiableList(builder.logSourceMetrics), builder.globalMetrics, builder.appNamespace);
    }

    /**
     * Arguments come in the order owner, view, prefs, not the order the fields are declared.
     */
    public LocationCacheLoader(Object owner, Object view, Object prefs) {
        this.owner = owner;
        this.view = view;
        this.prefs = prefs;
    }
}
