package unnamed;

/**
 * A row of a feed or image list that is no feed or image item.
 */
public final class PlaceholderItem {
}
