package unnamed;

/**
 * A row of a feed list that is no feed item.
 */
public final class AdapterItemA {
}
