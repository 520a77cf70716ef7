/*
 * Builds a fixed favourites action titled with the fav menu label and launches it on the options
 * list's activity, passing null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.R;

/**
 * Favourites: opens the favourites list.
 */
final class OpenFavoritesClickListener implements View.OnClickListener {
	private final OptionListAdapter parent;

	OpenFavoritesClickListener(OptionListAdapter parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		ActionLauncher.launch(this.parent.activity, ActionLauncher.fixedAction(ActionLauncher.TYPE_FAVORITES, this.parent.activity.getString(R.string.label_menui_fav)), null);
	}
}
