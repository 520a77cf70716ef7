/*
 * A single callback with no arguments, run through onAction.
 */
package unnamed;

public interface ActionCallback {
	void onAction();
}
