package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CListView;

final class ListItemRemoveTask implements Runnable {
        private FavoriteRemoveRunnable holder;

        ListItemRemoveTask(FavoriteRemoveRunnable holder) {
                this.holder = holder;
        }

        @Override
        public final void run() {
                // Removes the target from the adapter's list; once the list is empty, the content
                // is swapped for the empty view showing the favourites message.
                this.holder.parent.parent.adapter.items.remove(this.holder.parent.parent.target);
                if (this.holder.parent.parent.adapter.items.size() == 0) {
                        CListView.getContentView(this.holder.parent.parent.adapter.listView).setVisibility(View.GONE);
                        CListView.getEmptyView(this.holder.parent.parent.adapter.listView).setVisibility(View.VISIBLE);
                        ((TextView) this.holder.parent.parent.adapter.listView.findViewById(R.id.stattext)).setText(this.holder.parent.parent.adapter.context.getResources().getString(R.string.favorcontent));
                }else {
                        // Otherwise the list is refreshed so that the removed row disappears.
                        CListView.getAdapter(this.holder.parent.parent.adapter.listView).notifyDataSetChanged();
                }
        }
}
