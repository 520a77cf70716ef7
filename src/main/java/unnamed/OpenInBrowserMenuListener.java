/*
 * Opens the content view's web URL with an ACTION_VIEW intent, letting the system pick a handler
 * such as a browser; nothing happens while the URL is null.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.ralrotra.client2034370.view.ContentShowView;

public final class OpenInBrowserMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentView;

	public OpenInBrowserMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	public final boolean onMenuItemClick(MenuItem item) {
		if (contentView.webUrl != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(contentView.webUrl));
			contentView.context.startActivity(intent);
		}
		return false;
	}
}
