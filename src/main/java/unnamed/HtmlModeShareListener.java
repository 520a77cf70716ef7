/*
 * Builds a plain-text ACTION_SEND intent and wraps it in a chooser titled with the share string.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.HtmlModeActivity;

/**
 * Share in web mode: sends the page's title and address to the app the user picks.
 */
final class HtmlModeShareListener implements View.OnClickListener {
	private HtmlModeInitTask task;

	HtmlModeShareListener(HtmlModeInitTask task) {
		this.task = task;
	}

	public final void onClick(View view) {
		HtmlModeActivity activity = this.task.host.activity;
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, activity.currentTitle);
		// The text is the title, a space, then the current URL; currentTitle is set by the page
		// client when a page finishes.
		send.putExtra(Intent.EXTRA_TEXT, activity.currentTitle + " " + activity.webView.getUrl());
		activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
	}
}
