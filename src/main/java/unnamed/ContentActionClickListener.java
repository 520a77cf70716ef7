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
		// content only when retry is not disabled.
		if (which < actionInfo.actionItems.size()) {
			ActionLauncher.launch(context, (ActionItem) actionInfo.actionItems.get(which), null);
		} else if ((which == actionInfo.actionItems.size()) && (!actionInfo.retryDisabled)) {
			new Thread(contentView.loadContent).start();
		}
	}
}
