/*
 * Implementers feed their own bytes into a shared MessageDigest to build a disk cache key, turning
 * any text into bytes with UTF-8.
 */
package app.glide;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Something that adds itself to a disk cache key. */
public interface Key {
    Charset CHARSET = StandardCharsets.UTF_8;

    void updateDiskCacheKey(MessageDigest messageDigest);
}
