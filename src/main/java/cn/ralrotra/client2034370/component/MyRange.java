/*
 * Builds a minus button, a numeric text field and a plus button in a row; clicks and text changes
 * are handled by listener objects of other classes, and the static accessors expose the private
 * input, maximum and callbacks to them. Callers set the count, maximum and change callback, and
 * read the count with getValue.
 */
package cn.ralrotra.client2034370.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client2034370.R;

import unnamed.CountChangeCallback;
import unnamed.DecreaseClickListener;
import unnamed.IncreaseClickListener;
import unnamed.RangeTextWatcher;

/**
 * A count input between minus and plus buttons; the count stays at most the maximum, and the
 * buttons keep it at least 1.
 */
public class MyRange extends LinearLayout {
	private EditText input;
	/**
	 * Default ceiling until setMax is called.
	 */
	private int max = 99999;
	private CountChangeCallback changeListener;
	private CountChangeCallback increaseListener;
	private CountChangeCallback decreaseListener;

	public MyRange(Context context) {
		super(context);
		build(context);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		build(context);
	}

	private void build(Context context) {
		Button minus = new Button(context);
		minus.setText(R.string.range_minus);
		minus.setOnClickListener(new DecreaseClickListener(this));
		this.input = new EditText(context);
		this.input.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The field starts at 1, the same value getValue falls back to.
		this.input.setText("1");
		this.input.addTextChangedListener(new RangeTextWatcher(this));
		Button plus = new Button(context);
		plus.setText(R.string.range_plus);
		plus.setOnClickListener(new IncreaseClickListener(this));
		addView(minus);
		// Width 0 with weight 1 lets the field take all the space left between the two buttons.
		addView(this.input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(plus);
	}

	public void setCount(int count) {
		// Writing the text goes through the same text watcher as typing does.
		this.input.setText(String.valueOf(count));
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setOnChange(CountChangeCallback listener) {
		this.changeListener = listener;
	}

	/** The count shown; 1 while the input holds no number. */
	public int getValue() {
		try {
			// Empty text, or digits beyond the int range, makes parseInt throw, so both read as 1.
			return Integer.parseInt(this.input.getText().toString());
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public static EditText getInput(MyRange range) {
		return range.input;
	}

	public static int getMax(MyRange range) {
		return range.max;
	}

	public static CountChangeCallback getChangeListener(MyRange range) {
		return range.changeListener;
	}

	public static CountChangeCallback getIncreaseListener(MyRange range) {
		return range.increaseListener;
	}

	public static CountChangeCallback getDecreaseListener(MyRange range) {
		return range.decreaseListener;
	}
}
