/*
 * Applies a fetched page to the grid. It may first clear the accumulated feed and image lists,
 * then refreshes the action menu and appends the page's feed items or, if there are none, its
 * image items. On page 1 it sets a new adapter of the matching kind, and on later pages it
 * notifies the existing one. It then clears the loading flag, hands the data to the activity and
 * dismisses the progress dialog.
 */
package unnamed;

import android.widget.BaseAdapter;

import cn.ralrotra.client2034370.view.CListGridView;

import java.util.ArrayList;

public final class GridDataLoader implements Runnable {
	private CListGridView view;

	public GridDataLoader(CListGridView v) {
		view = v;
	}

	@Override
	public final void run() {

		// On reset both lists are emptied and the current adapter is notified before the new page
		// is appended, so old cells are dropped first.
		if (CListGridView.needsReset(view)) {
			CListGridView.getFeedItems(view).clear();
			CListGridView.getImageItems(view).clear();
			if (CListGridView.getGridView(view).getAdapter() != null) {
				((BaseAdapter) CListGridView.getGridView(view).getAdapter()).notifyDataSetChanged();
			}
		}

		// With items already present the menu goes through updateActions, otherwise through
		// showActions.
		if (CListGridView.getFeedItems(view).size() > 0
				|| CListGridView.getImageItems(view).size() > 0) {
			CListGridView.updateActions(view, CListGridView.getData(view).menuItems);
		} else {
			view.showActions(CListGridView.getData(view).menuItems);
		}

		if (CListGridView.getData(view).feedItems.size() > 0) {

			for (FeedItem item : (ArrayList<FeedItem>) CListGridView.getData(view).feedItems) {
				CListGridView.getFeedItems(view).add(item);
			}

			// After page 1 the adapter already on the grid is reused; a failed cast, such as an
			// adapter of the other kind, is ignored and the grid is not notified.
			if (CListGridView.getPage(view) > 1) {
				try {
					GridAdapter adapter = (GridAdapter) CListGridView.getGridView(view)
							.getAdapter();
					adapter.items = CListGridView.getFeedItems(view);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {

				CListGridView.getGridView(view).setAdapter(new GridAdapter(view, CListGridView.getActivity(view)));
			}
		} else if (CListGridView.getData(view).imageItems.size() > 0) {
			for (ImageItem item : (ArrayList<ImageItem>) CListGridView.getData(view).imageItems) {
				CListGridView.getImageItems(view).add(item);
			}

			if (CListGridView.getPage(view) > 1) {
				try {
					ImageGridAdapter adapter = (ImageGridAdapter) CListGridView.getGridView(view)
							.getAdapter();
					adapter.items = CListGridView.getImageItems(view);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {
				CListGridView.getGridView(view).setAdapter(new ImageGridAdapter(
						view, CListGridView.getActivity(view)));
			}
		}
		CListGridView.setLoading(view, false);
		CListGridView.getActivity(view).onDataLoaded(CListGridView.getData(view));
		CListGridView.getDialog(view).dismiss();
	}

}
