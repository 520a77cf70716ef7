package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.ralrotra.client2034370.view.ActionView;

import java.util.Iterator;

/**
 * Saves each form field into the Bundle under its item key. EditText keeps its text and Spinner
 * its selected position; other inputs are skipped.
 */
public final class FormValueSaver implements FormStateSaver {
	private ActionView view;

	public FormValueSaver(ActionView view) {
		this.view = view;
	}

	@Override
	public final void saveState(Bundle savedInstanceState) {
		Iterator it = ActionView.getFields(this.view).iterator();
		while (it.hasNext()) {
			FormField localField = (FormField) it.next();
			if (localField.input instanceof EditText) {
				savedInstanceState.putString(localField.item.key, ((EditText) localField.input).getText().toString());
			} else if (localField.input instanceof Spinner) {
				savedInstanceState.putInt(localField.item.key, ((Spinner) localField.input).getSelectedItemPosition());
			}
		}
	}
}
