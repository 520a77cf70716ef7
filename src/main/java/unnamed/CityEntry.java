/*
 * Holds a place's id and name and can travel either as a Parcel or through serialization.
 * writeToParcel and CREATOR must keep the same field order, int then string, or unparcelled
 * entries get mixed-up values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One place of the city picker: a province, a city or a district.
 */
public final class CityEntry implements Parcelable, Serializable {
	public int id;
	public String name = "";

	public static final Parcelable.Creator<CityEntry> CREATOR = new Parcelable.Creator<CityEntry>() {
		public CityEntry createFromParcel(Parcel in) {
			CityEntry entry = new CityEntry();
			entry.id = in.readInt();
			entry.name = in.readString();
			return entry;
		}

		public CityEntry[] newArray(int size) {
			return new CityEntry[size];
		}
	};

	/**
	 * Returns 0 because no file descriptors are written to the parcel.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(this.id);
		out.writeString(this.name);
	}
}
