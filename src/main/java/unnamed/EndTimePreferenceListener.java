/*
 * Applies a new end time chosen from the settings list. The summary shows the value followed by
 * the time suffix, and the value is saved as a string under endtime in the shared preferences
 * file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client2034370.LocalSettingsActivity;
import cn.ralrotra.client2034370.R;

/**
 * 结束时间变更监听器
 * 
 */
public final class EndTimePreferenceListener implements Preference.OnPreferenceChangeListener {
  private LocalSettingsActivity activity;
  private ListPreference preference;
  
  public EndTimePreferenceListener(LocalSettingsActivity activity, ListPreference preference) {
    this.activity = activity;
    this.preference = preference;
  }
  
  @Override
  public final boolean onPreferenceChange(Preference p, Object newValue) {
    preference.setSummary((String) newValue + activity.getString(R.string.timesuffix));
    SharedPreferences sp = activity.getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = sp.edit();
    edit.putString("endtime", (String) newValue);
    // commit writes the value before this method returns.
    edit.commit();
    // Returning true lets the list preference keep the new value.
    return true;
  }
}
