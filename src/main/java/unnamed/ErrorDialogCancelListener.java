/*
 * The close button of the load-error dialog finishes the detail page's activity, which it reaches
 * through the dialog's owning DetailLoadTask.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.CommodityDetailPageView;

final class ErrorDialogCancelListener implements DialogInterface.OnClickListener {
	private DetailLoadErrorDialog owner;

	ErrorDialogCancelListener(DetailLoadErrorDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog,int which){
		CommodityDetailPageView.getActivity(owner.owner.view).finish();
	}
}
