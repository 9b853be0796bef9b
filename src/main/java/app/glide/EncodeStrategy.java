package app.glide;

/** How a resource is encoded; no job asks for one yet. */
public enum EncodeStrategy {
}
