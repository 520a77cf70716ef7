/*
 * A mutable record whose picId starts empty rather than null until the server's id is copied in.
 */
package unnamed;

/**
 * A picture of an evaluation: where it is on the device, its upload state (100 once the server
 * has it) and the id the server gave it.
 */
public final class PicInfoItem {
	public String path;
	public int state;
	public String picId = "";

	public PicInfoItem(String path, int state) {
		this.path = path;
		this.state = state;
	}
}
