/*
 * Wraps one SharedPreferences file. enabled is read once at construction, defaulting to true, and
 * the put methods write through at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings as the settings page stores them.
 */
public final class PreferenceHelper {
	/** Background notification is on. */
	public boolean enabled;

	private SharedPreferences preferences;

	public PreferenceHelper(Context context) {
		this(context.getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE));
	}

	public PreferenceHelper(SharedPreferences preferences) {
		this.preferences = preferences;
		this.enabled = preferences.getBoolean("bgnotification", true);
	}

	public void putString(String key, String value) {
		// commit writes synchronously before returning. enabled is not reread, so putting
		// bgnotification leaves the field at its old value.
		this.preferences.edit().putString(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		this.preferences.edit().putBoolean(key, value).commit();
	}
}
