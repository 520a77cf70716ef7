/*
 * Reads time and content, which are empty when absent; day starts empty and is left for the page
 * to fill in.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One tracking row: its time ("yyyy-MM-dd HH:mm:ss"), what happened, and the day label the page
 * works out for it.
 */
public final class LogisticItem implements Serializable {
	public String time;
	public String content;
	public String day = "";

	public LogisticItem(JSONObject json) {
		this.time = json.optString("Time");
		this.content = json.optString("Content");
	}
}
