package unnamed;

/**
 * How a list page shows its rows; the adapters receive it with their rows.
 */
public final class ListConfig {
}
