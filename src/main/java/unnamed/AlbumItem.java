/*
 * A plain holder of one album entry's type and file path, both public and set by the constructor.
 */
package unnamed;

/**
 * One entry of the album: type 1 is a picture at path; the album ends with one type 0 entry, the
 * camera's slot, which the grid does not show.
 */
public final class AlbumItem {
	public int type;
	public String path;

	public AlbumItem(int type, String path) {
		this.type = type;
		this.path = path;
	}
}
