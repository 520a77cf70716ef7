/*
 * Reads a map place from JSON; a null object, or a missing key, leaves that field an empty string.
 * Latitude and longitude stay strings, so callers must parse them before any numeric use.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A place on the map: where it is, what it is called, and its address, hours and phone. cardKey
 * names the picture of its map card.
 */
public final class MapItem implements Serializable {
	public String title = "";
	public String address = "";
	public String hours = "";
	public String phone = "";
	public String cardKey = "";
	public String latitude = "";
	public String longitude = "";

	public MapItem(JSONObject json) {
		if (json != null) {
			this.title = json.optString("Title");
			this.address = json.optString("Address");
			this.hours = json.optString("Hours");
			this.phone = json.optString("Phone");
			this.cardKey = json.optString("CardKey");
			this.latitude = json.optString("Latitude");
			this.longitude = json.optString("Longitude");
		}
	}
}
