package app.glide;

/** Writes data of type {@code T}; nothing writes any yet. */
public interface Encoder<T> {
}
