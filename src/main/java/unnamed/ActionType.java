package unnamed;

/**
 * Kinds of app links ("Jump" URLs) that a web page hands to the client.
 */
public final class ActionType {
	/** The link names one action of the page by its index. */
	public static final int ACTION = 1;
	/** The link names a group of actions by its id. */
	public static final int ACTIONGROUP = 2;
}
