/*
 * Opens ImageViewDialogActivity when an item's image is tapped, passing only the item's sourceId
 * under the "SourceID" extra. The activity is started from the ActionView's activity with no
 * result expected.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.ImageViewDialogActivity;
import cn.ralrotra.client2034370.view.ActionView;

public final class ImagePreviewClickListener implements View.OnClickListener {
	private ActionView view;
	private ItemInfo item;

	public ImagePreviewClickListener(ActionView view, ItemInfo item) {
		this.view = view;
		this.item = item;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(ActionView.getActivity(this.view), ImageViewDialogActivity.class);
		intent.putExtra("SourceID", this.item.sourceId);
		ActionView.getActivity(this.view).startActivity(intent);
	}
}
