/*
 * Shows the update prompt on the option list's activity, reached through the parent chain. The
 * message is the content text. Download opens downloadUrl with an ACTION_VIEW intent, and Cancel
 * has no listener, so it only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client2034370.OptionListActivity;
import cn.ralrotra.client2034370.R;

/**
 * Offers the newer version: content tells both versions, download opens its address.
 */
final class UpdateDialogTask implements Runnable {
	private final UpdateCheckTask parent;
	private final String content;
	private final String downloadUrl;

	UpdateDialogTask(UpdateCheckTask parent, String content, String downloadUrl) {
		this.parent = parent;
		this.content = content;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public final void run() {
		// Declared final so the anonymous listener below can use it.
		final OptionListActivity activity = this.parent.parent.owner.activity;
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(this.content)
				.setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}
}
