/*
 * Keeps a MyRange input to at most five characters and no more than the range's maximum, and
 * reports each resulting number to the change listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client2034370.component.MyRange;

public final class RangeTextWatcher implements TextWatcher {
	private MyRange range;

	public RangeTextWatcher(MyRange range) {
		this.range = range;
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 5) {
			// Setting text here re-enters this watcher, so the nested call checks the trimmed
			// value; "123456" becomes "12345".
			MyRange.getInput(this.range).setText(s.subSequence(0, 5));
			s = MyRange.getInput(this.range).getText();
		}
		// With a maximum of 50, typing "75" replaces the text with "50". Empty text skips the
		// check.
		if (s.length() != 0 && Integer.parseInt(s.toString()) > MyRange.getMax(this.range)) {
			MyRange.getInput(this.range).setText(MyRange.getMax(this.range) + "");
		}
		MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void afterTextChanged(Editable s) {
		// Empty or non-numeric text notifies no one.
		try {
			if (MyRange.getChangeListener(this.range) != null) {
				MyRange.getChangeListener(this.range).onCountChanged(Integer.parseInt(MyRange.getInput(this.range).getText().toString()));
			}
		} catch (NumberFormatException e) {
		}
	}
}
