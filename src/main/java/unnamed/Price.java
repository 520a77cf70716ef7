package unnamed;

import java.io.Serializable;

/**
 * A price as the server gives it, in yuan.
 */
public final class Price implements Serializable {
	public String value;

	public Price(String value) {
		this.value = value;
	}

	/** The price as it is shown, e.g. "¥12.50". */
	public String format() {
		return "¥" + this.value;
	}
}
