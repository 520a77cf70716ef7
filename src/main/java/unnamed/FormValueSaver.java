/*
 * Copies each form field's current input into a Bundle under the field's key.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.ralrotra.client2034370.view.ActionView;

import java.util.Iterator;

public final class FormValueSaver implements FormStateSaver {
	private ActionView view;

	public FormValueSaver(ActionView view) {
		this.view = view;
	}

	@Override
	public final void saveState(Bundle savedInstanceState) {
		Iterator it = ActionView.getFields(this.view).iterator();
		while (it.hasNext()) {
			FormField field = (FormField) it.next();
			// Text fields store their text and spinners their selected position; other inputs are
			// skipped. A repeated key keeps the last field's value.
			if (field.input instanceof EditText) {
				savedInstanceState.putString(field.item.key, ((EditText) field.input).getText().toString());
			} else if (field.input instanceof Spinner) {
				savedInstanceState.putInt(field.item.key, ((Spinner) field.input).getSelectedItemPosition());
			}
		}
	}
}
