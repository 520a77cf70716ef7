/*
 * Handles a pick in the action-choice dialog built from an ActionInfo. An index below the number
 * of action items launches that item. The index just past them starts the page's load task on a
 * new thread, unless retry is disabled.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.CommodityDetailPageView;

public final class DetailItemChoiceListener implements DialogInterface.OnClickListener {
	
	private CommodityDetailPageView view;
	private ActionInfo detail;
	private Context context;
	private CharSequence[] items;
	
	
	public DetailItemChoiceListener(CommodityDetailPageView view,ActionInfo detail,Context context,CharSequence[] items) {
		super();
		this.view = view;
		this.detail = detail;
		this.context = context;
		this.items = items;
	}


	@Override
	public final void onClick(DialogInterface dialog,int which) {
		// Example with three items: picks 0 to 2 launch an item, 3 reloads when retry is allowed,
		// and any higher pick does nothing.
		if (which < this.detail.actionItems.size())
			ActionLauncher.launch(this.context, (ActionItem) this.detail.actionItems.get(which), null);
		else if ((which == this.detail.actionItems.size()) && !this.detail.retryDisabled){
			new Thread(CommodityDetailPageView.getLoadTask(this.view)).start();
		}
	}
}
