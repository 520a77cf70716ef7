package unnamed;

/**
 * The settings a list hands to its adapters; the lists use the defaults.
 */
public final class ListConfig {
}
