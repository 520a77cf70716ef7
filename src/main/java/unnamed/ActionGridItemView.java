/*
 * Grid cell view that inflates its own layout into itself and keeps its top and bottom panels,
 * icon and text button as public fields, so an adapter can fill them without repeated lookups.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.ActionView;

public final class ActionGridItemView extends LinearLayout {
	public RelativeLayout topPanel;
	public RelativeLayout bottomPanel;
	public ImageView image;
	public Button button;

	public ActionGridItemView( ActionView actionView, Context context ) {
		super( context );
		// Inflating with this cell as the root attaches the layout's children here, so the
		// findViewById calls below search this cell.
		inflate( context, R.layout.selfod_ad_item_griditem, this );

		this.topPanel = ( (RelativeLayout)findViewById( R.id.top_panel ) );
		this.bottomPanel = ( (RelativeLayout)findViewById( R.id.bot_panel ) );
		this.image = ( (ImageView)findViewById( R.id.image_icon ) );
		this.button = (Button)findViewById( R.id.image_btn_text );
	}
}
