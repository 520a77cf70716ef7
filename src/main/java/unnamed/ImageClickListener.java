/*
 * Opens the detail for a tapped image. It resets to page 1, puts the image's id into the shared
 * request, switches the grid to detail mode, shows the progress dialog and starts the request task
 * on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.CListGridView;

final class ImageClickListener implements View.OnClickListener {
	private ImageGridAdapter adapter;
	private ImageItem item;
	
	ImageClickListener(ImageGridAdapter imageGridAdapter, ImageItem currentItem) {
		adapter = imageGridAdapter;
		item = currentItem;
	}

	@Override
	public final void onClick(View v) {

		CListGridView.setPage(this.adapter.view, 1);
		CListGridView.getRequest(this.adapter.view).itemId = item.id;
		CListGridView.setDetailMode(this.adapter.view, true);
		CListGridView.getDialog(this.adapter.view).show();
		new Thread(CListGridView.getRequestTask(this.adapter.view)).start();
	}
}
