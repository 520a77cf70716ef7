package unnamed;

/**
 * A row of an image list that is no image item.
 */
public final class AdapterItemB {
}
