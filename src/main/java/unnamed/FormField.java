/*
 * The options are copied into a new ArrayList, so changes to them leave the ItemInfo's list as it
 * was.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A form item with the view that takes its input and the options its spinner shows.
 */
public final class FormField {
	public ItemInfo item;
	public View input;
	public ArrayList options;

	public FormField(ItemInfo item, View input) {
		this.item = item;
		this.input = input;
		this.options = new ArrayList(item.options);
	}
}
