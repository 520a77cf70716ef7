/*
 * A single-method callback that writes state into the given Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface FormStateSaver {
	void saveState(Bundle outState);
}
