package unnamed;

/**
 * What an address clicked in a page means to the client: an original address that the web view
 * loads (orgUrl), content to reload (reload, with its url and navId), or an app link of a type of
 * ActionType with its value.
 */
public final class UrlAction {
	public boolean orgUrl;
	public boolean reload;
	public String url = "";
	public String navId = "";
	public int type;
	public String value = "";
}
