/*
 * JUnit tests of Options and Option: reading defaults and set values, which entries reach the disk
 * cache key, and equality. The digest helper gives each call a fresh SHA-256, so digests from
 * different states can be compared byte for byte.
 */
package app.glide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

public class OptionsTest {
    /**
     * The updater writes the key bytes and then only the low byte of the value: 90 goes in as byte
     * 90, while 200 would wrap to -56.
     */
    private static final Option<Integer> QUALITY = new Option<>("quality", 90,
            (keyBytes, value, digest) -> {
                digest.update(keyBytes);
                digest.update(value.byteValue());
            });
    private static final Option<Object> FORMAT = Option.of("jpeg", "format");

    private static byte[] digest(Options options) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void valuesStoredNullsDefaultsAndTheCacheKey() throws Exception {
        Options options = new Options();
        // Nothing is set yet, so get falls back to the option's default, 90.
        assertEquals(Integer.valueOf(90), options.get(QUALITY));
        byte[] empty = digest(options);

        options.values.put(FORMAT, null);
        assertNull(options.get(FORMAT));
        // A null stored for FORMAT comes back as null, not as a default, and adds nothing to the
        // key: the digest equals the empty one.
        assertArrayEquals(empty, digest(options));

        options.values.put(QUALITY, 50);
        assertEquals(Integer.valueOf(50), options.get(QUALITY));
        // Rebuilt by hand, the key must be exactly the UTF-8 bytes of "quality" followed by byte
        // 50, with nothing from the null FORMAT entry.
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("quality".getBytes(StandardCharsets.UTF_8));
        expected.update((byte) 50);
        assertArrayEquals(expected.digest(), digest(options));
    }

    @Test
    public void optionsAreEqualWhenTheirSetValuesAre() {
        Options one = new Options();
        Options two = new Options();
        one.values.put(QUALITY, 50);
        one.values.put(FORMAT, "png");
        two.values.put(FORMAT, "png");
        // Same FORMAT value, but QUALITY is set on one side only: unequal, even though the other
        // side would read QUALITY's default.
        assertFalse(one.equals(two));
        two.values.put(QUALITY, 50);
        // Set in opposite orders yet equal with equal hashes, so insertion order does not count.
        assertEquals(one, two);
        assertEquals(one.hashCode(), two.hashCode());
        two.values.put(QUALITY, 60);
        assertFalse(one.equals(two));
    }
}
