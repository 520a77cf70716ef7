package unnamed;

import android.content.Context;

/**
 * The app's settings as the settings page stores them.
 */
public final class PreferenceHelper {
	/** Background notification is on. */
	public boolean enabled;

	public PreferenceHelper(Context context) {
		this.enabled = context.getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE)
				.getBoolean("bgnotification", true);
	}
}
