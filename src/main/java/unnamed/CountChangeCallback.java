/*
 * A single-method callback interface whose implementers receive the count as an int.
 */
package unnamed;

/** Told of each count that a MyRange input takes. */
public interface CountChangeCallback {
	void onCountChanged(int count);
}
