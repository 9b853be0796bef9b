package app.glide;

import android.content.Context;

import engine.Resource;

/**
 * An interface for transforming {@link Resource}s that also contributes to cache keys.
 *
 * @param <T> The type of {@link Resource} that will be transformed.
 */
public interface ResourceTransformation<T> extends Key {
    /**
     * Returns a transformed {@link Resource}.
     *
     * @param context The context.
     * @param resource The resource to transform.
     * @param outWidth The requested width of the transformed resource.
     * @param outHeight The requested height of the transformed resource.
     */
    Resource transform(
            Context context,
            Resource resource,
            int outWidth,
            int outHeight);
}
