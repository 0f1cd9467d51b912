package unnamed;

/**
 * Empty marker type of the access constructors that other packages call with null.
 */
final class AccessMarker {
}
