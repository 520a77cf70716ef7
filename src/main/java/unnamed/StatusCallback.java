/*
 * Callback carrying a single int state, whose meaning is set by the caller.
 */
package unnamed;

public interface StatusCallback {
	void onStatusChanged(int state);
}
