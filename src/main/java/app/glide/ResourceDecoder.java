package app.glide;

import java.io.IOException;

import engine.Resource;

/**
 * Decodes data of type {@code T} into a resource of type {@code Z}.
 *
 * @param <T> The type of the data the resource will be decoded from.
 * @param <Z> The type of resource that will be decoded.
 */
public interface ResourceDecoder<T, Z> {

    /**
     * Returns {@code true} if the decoder can decode the given source.
     *
     * @param source The data to decode.
     * @param options The options for decoding.
     */
    boolean handles(T source, Options options) throws IOException;

    /**
     * Returns a {@link Resource} containing the decoded resource.
     *
     * @param source The data to decode.
     * @param width The requested width of the resource.
     * @param height The requested height of the resource.
     * @param options A set of options that request data to be decoded in a particular way.
     */
     Resource<Z> decode(T source,
                              int width,
                              int height,
                              Options options) throws IOException;
}
