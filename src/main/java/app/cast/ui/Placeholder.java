package app.cast.ui;

/**
 * Marker type with no members of its own.
 */
public final class Placeholder implements PlaceholderSpec {

}
