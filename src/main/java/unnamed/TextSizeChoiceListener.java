/*
 * Writes the chosen style id to the content view's preferences under txtSize and closes the
 * dialog. It then posts a LoadDataRunnable so the content is shown again at the new size.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.ContentShowView;

/**
 * Stores the text size picked in the menu's dialog (a style resource id, in the dialog's order)
 * and shows the content again in it.
 */
public final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * Indexes 0, 1 and 2 map to small, medium and large; any which outside 0 to 2 throws.
	 */
	private static final int[] SIZES = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large };
	private TextSizeMenuListener menuListener;

	public TextSizeChoiceListener(TextSizeMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		ContentShowView contentView = this.menuListener.contentView;
		contentView.prefs.edit().putInt("txtSize", SIZES[which]).commit();
		dialog.dismiss();
		contentView.mHandler.post(new LoadDataRunnable(contentView));
	}
}
