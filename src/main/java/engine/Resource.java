package engine;

/** A decoded resource of type {@code Z}; no job makes one yet. */
public interface Resource<Z> {
}
