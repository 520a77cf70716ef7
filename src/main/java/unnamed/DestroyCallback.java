/*
 * A single-method callback interface offering a no-argument onDestroy hook.
 */
package unnamed;

public interface DestroyCallback {
	void onDestroy();
}
