/*
 * Holds web mode's icon and the single home action it opens. ActionLauncher creates one only when
 * the opening action's iconUrl is non-empty.
 */
package unnamed;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The icon that web mode shows over its page while the page loads: the opening action's icon, which
 * leads back to the home (ad type 0 takes a tap).
 */
public final class AdvInfo implements Serializable {
	/**
	 * The constructor never sets this, so it stays 0.
	 */
	public int adType;
	public String iconUrl;
	/** What a tap on the icon opens, first entry first. */
	public ArrayList actions = new ArrayList();

	public AdvInfo(Context context, ActionItem item) {
		this.iconUrl = item.iconUrl;
		// The entry's title comes from the home tab label resource.
		this.actions.add(ActionLauncher.fixedAction(ActionLauncher.TYPE_HOME, context.getString(R.string.label_menutab_home)));
	}
}
