/*
 * Parses the "Cities" array into CityEntry objects in order, with missing IDs becoming 0.
 * hasSubCities is not read from the JSON: it is true exactly when at least one entry was parsed,
 * so an absent or empty array makes it false.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The places under one place of the city picker, as the server lists them.
 */
public final class CityListInfo implements Serializable {
	public ActionInfo status;
	public boolean hasSubCities;
	public ArrayList cities = new ArrayList();

	public CityListInfo(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		JSONArray list = json.optJSONArray("Cities");
		for (int i = 0; list != null && i < list.length(); i++) {
			CityEntry entry = new CityEntry();
			entry.id = list.optJSONObject(i).optInt("ID");
			entry.name = list.optJSONObject(i).optString("Name");
			this.cities.add(entry);
		}
		this.hasSubCities = !this.cities.isEmpty();
	}
}
