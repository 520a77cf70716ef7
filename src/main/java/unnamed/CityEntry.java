package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A named entry that a list is filtered by, such as a shop category.
 */
public final class CityEntry implements Serializable {
	public int id;
	public String name;

	public CityEntry(JSONObject json) {
		this.id = json.optInt("ID");
		this.name = json.optString("Name");
	}
}
