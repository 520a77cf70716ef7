/*
 * Reports a list's scroll position: the first visible row's index, how many rows show, and the
 * total row count.
 */
package unnamed;

public interface ScrollCallback {
	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
