package app.glide;

import engine.Resource;

/**
 * An {@link Encoder} for {@link Resource}s.
 *
 * @param <T> The type of object that represents the data represented by this resource.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    /** Returns the encode strategy for the given options. */
    EncodeStrategy getEncodeStrategy(Options options);
}
