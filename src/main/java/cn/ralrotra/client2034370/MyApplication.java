/*
 * Holds the state that the app's screens share: the list of open activities, static links, the
 * cart count and flags, and the map engine manager. onCreate stores the instance, runs
 * AppStartTask, then starts BMapManager with the map key; its listener reports the key check.
 */
package cn.ralrotra.client2034370;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

import com.baidu.mapapi.BMapManager;

import unnamed.AppStartTask;
import unnamed.MapGeneralListener;

/**
 * The application: the open activities and the state that pages share.
 */
public class MyApplication extends Application {
	/** The activities that are open, so that exit can close them all. */
	public static final class ActivityList {
		/**
		 * A raw list, hence the cast to Activity when finishing. register only adds, so entries
		 * leave only through clear or finishAll.
		 */
		private final ArrayList activities = new ArrayList();

		public void register(Activity activity) {
			this.activities.add(activity);
		}

		public void clear() {
			this.activities.clear();
		}

		public void finishAll() {
			for (int i = 0; i < this.activities.size(); i++) {
				((Activity) this.activities.get(i)).finish();
			}
			// Emptied after every entry is finished, so a second call finishes nothing.
			this.activities.clear();
		}
	}

	public static MyApplication instance;
	public static final ActivityList activityManager = new ActivityList();
	public static Activity currentActivity;
	public static String primaryLink = "";
	public static String secondaryLink = "";
	public static int shopCartCount;
	public static boolean dataLoaded;
	/** The map engine's key was accepted. */
	public boolean permissionOk = true;
	public BMapManager mapManager;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before AppStartTask runs and the map engine starts, so both see it.
		instance = this;
		// No map key has been checked yet.
		new AppStartTask(this).run();
		// The map engine checks the key and tells MapGeneralListener what it found.
		this.mapManager = new BMapManager(this);
		this.mapManager.init(getString(R.string.map_key), new MapGeneralListener());
	}

	public static void setPermissionOk(MyApplication application, boolean ok) {
		application.permissionOk = ok;
	}

	public void finishAll() {
		activityManager.finishAll();
	}

	public void exit() {
		finishAll();
	}
}
