/*
 * Handles the vibrate checkbox. The summary reuses the background-check enabled and disabled
 * strings, and the new state is saved under vibrate in the shared settings file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client2034370.LocalSettingsActivity;
import cn.ralrotra.client2034370.R;

/**
 * 振动设置变更监听器
 * 
 */
public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener {
  private LocalSettingsActivity activity;
  private CheckBoxPreference preference;
  
  public VibratePreferenceListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
    this.activity = activity;
    this.preference = preference;
  }
  
  @Override
  public final boolean onPreferenceChange(Preference p, Object newValue) {
    preference.setSummary((Boolean) newValue ? activity.getString(R.string.bgcheckenabled) : activity.getString(R.string.bgcheckdisabled));
    SharedPreferences settings = activity.getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE);
    // commit writes the value before this method returns.
    settings.edit().putBoolean("vibrate", (Boolean) newValue).commit();
    // Returning true lets the checkbox keep the new state.
    return true;
  }
}
