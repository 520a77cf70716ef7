/*
 * Lowers the quantity in a MyRange input by one, never below 1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.component.MyRange;

public final class DecreaseClickListener implements View.OnClickListener {
	private MyRange range;

	public DecreaseClickListener(MyRange range) {
		this.range = range;
	}

	/**
	 * "3" becomes "2" and the listener gets 2, while "1" stays and the listener still gets 1. Text
	 * that is empty or not a number is reset to "1", and no listener is called.
	 */
	public final void onClick(View v) {
		try {
			int quantity = Integer.parseInt(MyRange.getInput(this.range).getText().toString());
			if (quantity > 1) {
				MyRange.getInput(this.range).setText((quantity - 1) + "");
				MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
			}
			if (MyRange.getDecreaseListener(this.range) != null) {
				MyRange.getDecreaseListener(this.range).onCountChanged(Integer.parseInt(MyRange.getInput(this.range).getText().toString()));
			}
		} catch (NumberFormatException e) {
			MyRange.getInput(this.range).setText("1");
			MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
		}
	}
}
