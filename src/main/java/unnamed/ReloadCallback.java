package unnamed;

public interface ReloadCallback {
	void reload();
}
