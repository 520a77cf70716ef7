/*
 * Holds one receiver address, either built empty for a new entry or parsed from a server JSON
 * object. It is Serializable, so it can be carried whole, for example inside ShopCartListResult.
 * Every string field starts empty rather than null, and the JSON constructor keeps that: optString
 * gives an empty string, and optInt or optBoolean gives 0 or false for a missing key.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One receiver address of the user: who receives, how to reach them, and where. fullAddress is the
 * province, city and district names and the address, joined with spaces.
 */
public final class ReceiverInfo implements Serializable {
	public int id;
	public String receiverName = "";
	public String mobileNumber = "";
	public String areaCode = "";
	public String phoneNumber = "";
	public String phoneExt = "";
	public String postCode = "";
	public int provinceId;
	public int cityId;
	public int districtId;
	public String address = "";
	public String fullAddress = "";
	public boolean isDefault;

	public ReceiverInfo() {
	}

	public ReceiverInfo(JSONObject json) {
		this.id = json.optInt("ReceiverID");
		this.receiverName = json.optString("ReceiverName");
		this.mobileNumber = json.optString("Mobile");
		this.areaCode = json.optString("AreaCode");
		this.phoneNumber = json.optString("Phone");
		this.phoneExt = json.optString("PhoneExt");
		this.postCode = json.optString("PostCode");
		this.provinceId = json.optInt("ProvinceID");
		this.cityId = json.optInt("CityID");
		this.districtId = json.optInt("DistrictID");
		this.address = json.optString("Address");
		this.fullAddress = json.optString("FullAddress");
		this.isDefault = json.optBoolean("IsDefault");
	}
}
