/*
 * Editable row view that inflates its layout into itself and keeps the icon, action button, text
 * input and counter as public fields. The text watcher in this package reads the input and writes
 * the counter through these fields.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.ActionView;

public final class CommentItemView extends LinearLayout {
	public ImageView icon;
	public Button actionButton;
	public EditText input;
	public TextView counter;

	public CommentItemView( ActionView actionView, Context context ) {
		super( context );
		inflate( context, R.layout.selfod_ad_item_editrow, this );

		this.icon = ( (ImageView)findViewById( R.id.option_image ) );
		this.actionButton = (Button)findViewById( R.id.option_text_button );
		this.input = ( (EditText)findViewById( R.id.option_edittext ) );
		this.counter = ( (TextView)findViewById( R.id.option_text_counter ) );
	}
}
