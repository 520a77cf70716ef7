package unnamed;

/**
 * A place in a web page's back or forward history: an address the web view loaded itself
 * (orgUrl), or content that the client loads from the server (reload).
 */
public final class HistoryEntry {
	public String url;
	public boolean reload;
	public boolean orgUrl;

	public HistoryEntry(String url, boolean reload, boolean orgUrl) {
		this.url = url;
		this.reload = reload;
		this.orgUrl = orgUrl;
	}
}
