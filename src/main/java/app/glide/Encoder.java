package app.glide;

/** Writes data of type {@code T}; no job writes any yet. */
public interface Encoder<T> {
}
