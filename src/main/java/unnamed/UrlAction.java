/*
 * Plain result holder that ApiClient.handleUrl fills for one link; the caller reads whichever
 * fields the flags point to, and the three strings start empty rather than null.
 */
package unnamed;

/**
 * What a link in a web page asks of the client, as ApiClient.handleUrl reads it.
 */
public final class UrlAction {
	/** The link is an ordinary one: the web view loads it itself. */
	public boolean openInWebView;
	/** ActionType.ACTION or ACTIONGROUP when the link names one; 0 otherwise. */
	public int type;
	/** The action's index or the group's id. */
	public String value = "";
	/** The link names content to load instead: its address and navigation id. */
	public boolean reload;
	public String url = "";
	public String navId = "";
}
