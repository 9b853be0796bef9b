package app.glide;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * Defines a unique key and a default value for a configurable option.
 *
 * @param <T> The type of the option.
 */
public final class Option<T> {
    public final String key;
    public final T value;
    public final CacheKeyUpdater<T> updater;
    /**
     * Filled lazily by Options.updateDiskCacheKey and null until the first digest. It is volatile
     * so other threads see the cached bytes. A concurrent first use may compute them twice, which
     * gives the same bytes.
     */
    public volatile byte[] keyBytes;

    /**
     * Returns an {@link Option} with the given key and the given default value.
     * @throws IllegalArgumentException if key is empty or null.
     */
    public static Option of(Object defaultValue, String key) {
        // The default updater writes nothing to the digest, so an option made here never changes a
        // disk cache key.
        return new Option<>(key, defaultValue, DEFAULT_UPDATER);
    }

    public Option(String key, T value, CacheKeyUpdater<T> updater) {
        // Rejects both null and "".
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='"
                + key
                + '\''
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode use only the key. Two options with the same key but different
        // defaults or updaters are equal, so one replaces the other as a key in Options.
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public static final CacheKeyUpdater<Object> DEFAULT_UPDATER =
            new CacheKeyUpdater<Object>() {
                @Override
                public void update(
                        byte[] keyBytes,
                        Object value,
                        MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    /**
     * A callback that adds the values of an {@link Option} to a cache key digest.
     *
     * @param <T> The type of value represented by the {@link Option}.
     */
    public interface CacheKeyUpdater<T> {
        /**
         * Updates the given digest with the value of the option.
         *
         * @param keyBytes The key of the option as bytes.
         *
         * @param value The value set for the option.
         *
         * @param messageDigest The digest to update.
         */
        void update(byte[] keyBytes, T value,
                                    MessageDigest messageDigest);
    }
}
