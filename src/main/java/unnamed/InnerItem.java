/*
 * Holds a serializable title and source id, both empty strings until they are assigned.
 */
package unnamed;

import java.io.Serializable;

/**
 * The item inside a page that an action was opened from; loader tasks hand it on to the page they
 * open.
 */
public final class InnerItem implements Serializable {
	public String title = "";
	public String sourceId = "";
}
