/*
 * Row view that inflates a checkbox row layout into itself and exposes its checkbox so an adapter
 * can bind it.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.ActionView;

public final class CheckBoxItemView extends LinearLayout {
	public CheckBox checkBox;

	public CheckBoxItemView( ActionView actionView, Context context ) {
		super( context );
		inflate( context, R.layout.selfod_ad_item_row, this );

		this.checkBox = ( (CheckBox)findViewById( R.id.option_checkbox ) );
	}
}
