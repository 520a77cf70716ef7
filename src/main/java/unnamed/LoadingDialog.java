/*
 * A progress dialog that is made only through create, which sets the loading text and lets the
 * user cancel it with the back key.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The busy dialog shown while a page loads.
 */
public final class LoadingDialog extends ProgressDialog {
	private LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		dialog.setCancelable(true);
		return dialog;
	}
}
