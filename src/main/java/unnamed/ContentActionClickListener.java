package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.ContentShowView;

/**
 * Handles picks in the content action dialog.
 */
public final class ContentActionClickListener implements DialogInterface.OnClickListener {
	private ContentShowView contentView;
	private ActionInfo actionInfo;
	private Context context;
	private CharSequence[] labels;

	public ContentActionClickListener(ContentShowView contentView, ActionInfo actionInfo, Context context, CharSequence[] labels) {
		this.contentView = contentView;
		this.actionInfo = actionInfo;
		this.context = context;
		this.labels = labels;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Indices below items.size() launch that item; the entry just past the list reloads
		// content only when hasMore is false.
		if (which < actionInfo.items.size()) {
			ActionLauncher.launch(context, (ActionItem) actionInfo.items.get(which), null);
		} else if ((which == actionInfo.items.size()) && (!actionInfo.hasMore)) {
			new Thread(contentView.loadContent).start();
		} else {
			CharSequence[] labels = this.labels;
		}
	}
}
