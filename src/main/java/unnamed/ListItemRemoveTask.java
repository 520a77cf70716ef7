/*
 * Removes the target item from a favorites list adapter, which it reaches through the remove
 * runnable's parent chain. When the list becomes empty, the content view is hidden and the empty
 * view shows the favorcontent message. Otherwise the list's adapter is told its data changed.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CListView;

final class ListItemRemoveTask implements Runnable {
        private FavoriteRemoveRunnable removeTask;

        ListItemRemoveTask(FavoriteRemoveRunnable removeTask) {
                this.removeTask = removeTask;
        }

        @Override
        public final void run() {
                this.removeTask.parent.parent.adapter.items.remove(this.removeTask.parent.parent.target);
                // In the empty case notifyDataSetChanged is not called; the empty view replaces
                // the list instead.
                if (this.removeTask.parent.parent.adapter.items.size() == 0) {
                        CListView.getContentView(this.removeTask.parent.parent.adapter.listView).setVisibility(View.GONE);
                        CListView.getEmptyView(this.removeTask.parent.parent.adapter.listView).setVisibility(View.VISIBLE);
                        ((TextView) this.removeTask.parent.parent.adapter.listView.findViewById(R.id.stattext)).setText(this.removeTask.parent.parent.adapter.context.getResources().getString(R.string.favorcontent));
                }else {
                        CListView.getAdapter(this.removeTask.parent.parent.adapter.listView).notifyDataSetChanged();
                }
        }
}
