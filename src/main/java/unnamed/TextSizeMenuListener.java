package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;

import cn.ralrotra.client2034370.view.ContentShowView;

/**
 * Shows a single-choice dialog of small, medium and large text sizes with the stored choice
 * preselected; the selection itself is handled by TextSizeChoiceListener and the open dialog is
 * kept on the content view.
 */
public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
	final ContentShowView contentView;

	public TextSizeMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	public final boolean onMenuItemClick(MenuItem item) {
		int itext = contentView.context.getSharedPreferences("htmlshow", 0).getInt("txtSize", android.R.style.TextAppearance_Small);
		int checked;
		// The stored style id maps to a radio index: Small is 0, Medium 1, anything else, Large
		// included, 2; an unset key counts as Small.
		if (itext == android.R.style.TextAppearance_Small) {
			checked = 0;
		} else if(itext == android.R.style.TextAppearance_Medium) {
			checked = 1;
		} else {
			checked = 2;
		}
		contentView.dialog = new AlertDialog.Builder(contentView.context).setIcon(R.drawable.dialog_icon).setTitle(R.string.text_size)
				.setSingleChoiceItems(new CharSequence[] { contentView.context.getString(R.string.text_small), contentView.context.getString(R.string.text_medium), contentView.context.getString(R.string.text_large) }, checked, new TextSizeChoiceListener(this)).show();
		return false;
	}
}
