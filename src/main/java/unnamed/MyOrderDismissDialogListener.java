/*
 * Lets the order page give a dialog a button that keeps no state and does nothing but close it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.WeShopMyOrderView;

/**
 * 点击空方法、引发弹出框消失
 */
public final class MyOrderDismissDialogListener implements DialogInterface.OnClickListener {
	/**
	 * The view argument is ignored. Clicking only dismisses the dialog.
	 */
	public MyOrderDismissDialogListener(WeShopMyOrderView weShopMyOrderView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
