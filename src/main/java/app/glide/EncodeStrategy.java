package app.glide;

/** How a resource is encoded; nothing asks for one yet. */
public enum EncodeStrategy {
}
