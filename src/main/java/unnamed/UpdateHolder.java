/*
 * The only link from an update check back to its option list adapter.
 */
package unnamed;

/**
 * The option list that an update check reports to.
 */
final class UpdateHolder {
	final OptionListAdapter owner;

	UpdateHolder(OptionListAdapter owner) {
		this.owner = owner;
	}
}
