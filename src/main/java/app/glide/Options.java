package app.glide;

import java.security.MessageDigest;

import util.ArrayMap;

/**
 * Contains a set of {@link Option}s mapped to values.
 */
public final class Options implements Key {

    public final ArrayMap<Option<?>, Object> values = new ArrayMap<>();

    /** Returns the value set for the given option, or its default value. */
    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // containsKey is checked first so that an explicitly stored null is returned instead of
        // the default.
        return values.containsKey(option)
                ? (T) values.getOrDefault(option, null) : option.value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Digest order follows the map's index order. Options holding only defaults contribute
        // nothing.
        for (int i = 0; i < values.size; i++) {
            Option option = (Option) values.keyAt(i);
            Object value = values.valueAt(i);
            Option.CacheKeyUpdater updater = option.updater;
            // The key bytes are computed once and reused.
            if (option.keyBytes == null) {
                // The bytes are cached on the shared Option, so every Options instance reuses
                // them.
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    @Override
    public String toString() {
        return "Options{"
                + "values=" + values
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            // Only explicitly set values are compared; defaults play no part.
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
