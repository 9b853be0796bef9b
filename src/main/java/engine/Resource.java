package engine;

/** A decoded resource of type {@code Z}; nothing makes one yet. */
public interface Resource<Z> {
}
