/*
 * Watches a comment row's input and drives its counter view. The 140-character limit is enforced
 * by rewriting the input's text rather than by an input filter.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.ActionView;

public final class CommentTextWatcher implements TextWatcher {
	private ActionView actionView;
	private CommentItemView holder;

	public CommentTextWatcher( ActionView actionView, CommentItemView holder ) {
		this.actionView = actionView;
		this.holder = holder;
	}

	public final void beforeTextChanged( CharSequence s, int start, int count, int after ) {
	}

	// Shows the character count and cuts the input to 140 characters
	public final void onTextChanged( CharSequence s, int start, int before, int count ) {
		// The length is read from the input itself, not from s, and the resource string is
		// appended after it; for example, 25 followed by the counter suffix.
		this.holder.counter.setText( this.holder.input.getText().length() + this.actionView.getResources().getString( R.string.selfod_ad_counter ) );

		if ( this.holder.input.getText().length() > 140 ) {
			// This setText call re-enters onTextChanged, which sees exactly 140 and sets the
			// normal colour. The red colour on the next line runs after that call returns, so the
			// counter stays red.
			this.holder.input.setText( this.holder.input.getText().subSequence( 0, 140 ) );
			this.holder.counter.setTextColor( Color.RED );
		} else {
			this.holder.counter.setTextColor( this.actionView.getResources().getColor( R.color.selfod_ad_counter ) );
		}
	}

	public final void afterTextChanged( Editable s ) {
		if ( this.holder.input.getText().length() > 140 )
			this.holder.input.getText().subSequence( 0, 140 );
	}
}
