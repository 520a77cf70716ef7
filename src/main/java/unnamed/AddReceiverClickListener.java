/*
 * Opens the add-address screen when the add button set up by BindReceiverAdapterTask is tapped. It
 * starts BaseActivity for a result with request code 60234, the same code ReceiverMgtResultHandler
 * checks before it reloads the list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopReceiverAddressMgtView;

final class AddReceiverClickListener implements View.OnClickListener {
	private BindReceiverAdapterTask owner;
	
	AddReceiverClickListener(BindReceiverAdapterTask holder) {
		this.owner = holder;
	}
	
	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressMgtView.getProgressDialog(this.owner.mgtView).show();
		Intent intent = new Intent(WeShopReceiverAddressMgtView.getActivity(this.owner.mgtView),
				BaseActivity.class);
		// Set destination view
		ActionItem aitem = new ActionItem();
		aitem.actionType = 211;
		intent.putExtra("IsModify", false);
		intent.putExtra("IsFirst", false);
		intent.putExtra("ActionItem", aitem);
		WeShopReceiverAddressMgtView.getActivity(this.owner.mgtView).startActivityForResult(intent, 60234);
		// startActivityForResult returns without waiting for the new screen, so the dialog shown
		// above closes almost at once.
		WeShopReceiverAddressMgtView.getProgressDialog(this.owner.mgtView).dismiss();	
	}

}
