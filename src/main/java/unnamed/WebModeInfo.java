/*
 * Reads web mode's display flags from an action's parameter string once, at construction.
 */
package unnamed;

import android.net.Uri;

import java.io.Serializable;

/**
 * How web mode shows its page, from the action that opens it: the page's address and the flags in
 * its parameter, e.g. "Controls=1&FullScreen=1".
 */
public final class WebModeInfo implements Serializable {
	public String defaultUrl;
	public boolean showControls;
	public boolean fullScreen;
	public boolean noTitle;
	public boolean landscape;
	public boolean portrait;

	public WebModeInfo(ActionItem item) {
		this.defaultUrl = item.url;
		// Prefixing "?" turns the bare parameter into a query that Uri can read:
		// "Controls=1&FullScreen=1" becomes "?Controls=1&FullScreen=1", so Controls and FullScreen
		// read "1" and the rest read null.
		Uri flags = Uri.parse("?" + item.actionParam);
		// Only the exact value "1" sets a flag; "true", "0" or a missing key give false.
		this.showControls = "1".equals(flags.getQueryParameter("Controls"));
		this.fullScreen = "1".equals(flags.getQueryParameter("FullScreen"));
		this.noTitle = "1".equals(flags.getQueryParameter("NoTitle"));
		this.landscape = "1".equals(flags.getQueryParameter("Landscape"));
		this.portrait = "1".equals(flags.getQueryParameter("Portrait"));
	}
}
