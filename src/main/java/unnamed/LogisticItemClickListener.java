/*
 * Marks the tapped logistics entry as the only selected one and redraws the list. It then starts a
 * new thread running LogisticQueryRunnable for that entry.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener {

    final WeShopLogisticView view;
    private List list;
    final ActionItem params;

	public LogisticItemClickListener(WeShopLogisticView weShopLogisticView, List list, ActionItem actionitem) {

        view = weShopLogisticView;
		this.list = list;
		this.params = actionitem;
	}

	@Override
    public final void onClick(View view) {

		// Every entry is cleared first, so after params is set it is the only one left selected.
		for (int i = 0; i < this.list.size(); i++)
        {
            ((ActionItem)this.list.get(i)).selected = false;
        }

        params.selected = true;
        // The list is redrawn before the query starts, so the new selection shows while the
        // request runs.
        this.view.setItems(list, WeShopLogisticView.getSelectedIndex(this.view));
        (new Thread(new LogisticQueryRunnable(this))).start();
	}
}
