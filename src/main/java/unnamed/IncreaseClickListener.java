/*
 * Raises the quantity in a MyRange input by one, up to both 99999 and the range's maximum.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.component.MyRange;

public final class IncreaseClickListener implements View.OnClickListener {
	private MyRange range;

	public IncreaseClickListener(MyRange range) {
		this.range = range;
	}

	public final void onClick(View v) {
		try {
			// The value grows only while it is below both bounds; 99999 matches the five-character
			// limit that RangeTextWatcher enforces. With a maximum of 10, "9" becomes "10" and
			// "10" stays.
			if (Integer.parseInt(MyRange.getInput(this.range).getText().toString()) < 99999 && Integer.parseInt(MyRange.getInput(this.range).getText().toString()) < MyRange.getMax(this.range)) {
				MyRange.getInput(this.range).setText(Integer.parseInt(MyRange.getInput(this.range).getText().toString()) + 1 + "");
			}
			MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
			if (MyRange.getIncreaseListener(this.range) != null) {
				MyRange.getIncreaseListener(this.range).onCountChanged(Integer.parseInt(MyRange.getInput(this.range).getText().toString()));
			}
		} catch (NumberFormatException e) {
			MyRange.getInput(this.range).setText("1");
			MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
		}
	}
}
