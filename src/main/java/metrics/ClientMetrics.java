/*
 * Value type for one metrics report, gathering a time window, dropped-event counts per log source,
 * global storage figures and an app namespace. Builder holds the same four values as plain mutable
 * fields, its source list starting empty so entries can be added before the values reach the
 * constructor.
 */
package metrics;

import java.util.ArrayList;
import java.util.List;

public final class ClientMetrics {
    public final TimeWindow window;
    public final List<LogSourceMetrics> logSourceMetrics;
    public final GlobalMetrics globalMetrics;
    public final String appNamespace;

    public ClientMetrics(TimeWindow window, List<LogSourceMetrics> logSourceMetrics, GlobalMetrics globalMetrics,
                         String appNamespace) {
        this.window = window;
        // The list is kept by reference, not copied.
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }

    public static final class Builder {
        public TimeWindow window;
        public List<LogSourceMetrics> logSourceMetrics = new ArrayList<>();
        public GlobalMetrics globalMetrics;
        public String appNamespace;
    }
}
