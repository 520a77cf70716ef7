package unnamed;

import android.widget.CompoundButton;

import cn.ralrotra.client2034370.view.ActionView;

public final class MultiChoiceListener implements CompoundButton.OnCheckedChangeListener {
	private ItemInfo item;
	private ActionView view;

	public MultiChoiceListener(ActionView view, ItemInfo item) {
		this.view = view;
		this.item = item;
	}

	/**
	 * The button's tag must be the CatalogItem for this choice.
	 */
	public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		int i;
		CatalogItem selectItem = (CatalogItem) buttonView.getTag();
		// checked values are kept per item as a comma separated list
		if (checked) {
			if (ActionView.getCheckedValues(this.view) == null || ActionView.getCheckedValues(this.view).size() <= 0) {
				// When the list is empty, the first value is stored with a trailing comma, for
				// example "a,".
				ActionView.getCheckedValues(this.view).add(new KeyValuePair(this.view, this.item.key,selectItem.value + ","));
			} else {
				for (i = 0; i < ActionView.getCheckedValues(this.view).size(); i++) {
					// Appends only to the pair labelled with this item's key, and only if the
					// value is absent as a whole entry, so "a," becomes "a,b,".
					if (((KeyValuePair) ActionView.getCheckedValues(this.view).get(i)).label.equals(this.item.key) && ("," + ((KeyValuePair) ActionView.getCheckedValues(this.view).get(i)).value).indexOf("," + selectItem.value + ",") < 0) {
						KeyValuePair keyValuePair = (KeyValuePair) ActionView.getCheckedValues(this.view).get(i);
						keyValuePair.value = keyValuePair.value + selectItem.value + ",";
					}
				}
			}
		} else {
			for (i = 0; i < ActionView.getCheckedValues(this.view).size(); i++) {
				if (((KeyValuePair) ActionView.getCheckedValues(this.view).get(i)).label.equals(this.item.key) && ("," + ((KeyValuePair) ActionView.getCheckedValues(this.view).get(i)).value).indexOf("," + selectItem.value + ",") >= 0) {
					KeyValuePair keyValuePair = (KeyValuePair) ActionView.getCheckedValues(this.view).get(i);
					// Removes the whole entry with its comma, so unchecking "b" turns "a,b,c," into
					// "a,c,".
					keyValuePair.value = ("," + keyValuePair.value).replace("," + selectItem.value + ",", ",").substring(1);
				}
			}
		}
	}
}
