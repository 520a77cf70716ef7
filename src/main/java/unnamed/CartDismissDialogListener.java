/*
 * Dialog button handler that only dismisses the dialog; the cart view passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.WeShopOrderCartView;

/**
 * 提示框点击处理方法
 */
public final class CartDismissDialogListener implements DialogInterface.OnClickListener {
	public CartDismissDialogListener(WeShopOrderCartView cartView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
