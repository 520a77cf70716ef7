/*
 * A single no-argument hook; the implementer alone decides what is fetched and where it is shown.
 */
package unnamed;

/** Loads a page's content again: the retry after a failed load, or a list's refresh or next page. */
public interface ReloadCallback {
	void reload();
}
