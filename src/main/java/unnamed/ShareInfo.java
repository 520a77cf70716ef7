/*
 * Both fields start non-null: an empty title and an empty list.
 */
package unnamed;

import java.util.ArrayList;

/**
 * What the loaded content shares (its title) and the actions its app links name by index.
 */
public final class ShareInfo {
	public String title = "";
	public ArrayList actions = new ArrayList();
}
