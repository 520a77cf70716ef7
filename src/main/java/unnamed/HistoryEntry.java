/*
 * A plain value holder: all three fields come from the constructor, and nothing here changes or
 * checks them.
 */
package unnamed;

/**
 * One page in a web view's own back history.
 */
public final class HistoryEntry {
	public String url;
	/** Going back to it loads it anew. */
	public boolean reload;
	/** An ordinary address, not one that the client rewrote. */
	public boolean original;

	public HistoryEntry(String url, boolean reload, boolean original) {
		this.url = url;
		this.reload = reload;
		this.original = original;
	}
}
