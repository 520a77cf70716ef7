/*
 * Reads the status and Count1 through Count5 into firstCount through fifthCount, in that order; a
 * missing or non-numeric count reads as 0.
 */
package unnamed;

import org.json.JSONObject;

/**
 * How many of the user's orders are in each of the five states that the info page counts.
 */
public final class OrderCountResponse {
	public ActionInfo status;
	/**
	 * Nothing here names the order state of each count; counts are matched to states by number
	 * only.
	 */
	public int firstCount;
	public int secondCount;
	public int thirdCount;
	public int fourthCount;
	public int fifthCount;

	public OrderCountResponse(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.firstCount = json.optInt("Count1");
		this.secondCount = json.optInt("Count2");
		this.thirdCount = json.optInt("Count3");
		this.fourthCount = json.optInt("Count4");
		this.fifthCount = json.optInt("Count5");
	}
}
