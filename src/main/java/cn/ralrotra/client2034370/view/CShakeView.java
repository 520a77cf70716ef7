/*
 * Turns a shake of the device, or a press of the shake button, into a call to CShakeHolder.shake;
 * the accelerometer is listened to only while the view is attached. getHelper builds the thread
 * that fetches an item with ApiClient.shake and posts either show or ShakeErrorDialogTask to
 * handler. show checks StatusInfo and hands Item to ShakeItemHolder. setData has to run before the
 * view is attached, because a shake reading calls holder.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONObject;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.CShakeHolder;
import unnamed.FeedItem;
import unnamed.ShakeErrorDialogTask;
import unnamed.ShakeItemHolder;

/**
 * The shake page: a shake of the device or its button fetches an item from the server and shows
 * it; a tap on the shown item opens its action.
 */
public class CShakeView extends LinearLayout implements SensorEventListener {
	/** Acceleration beyond gravity, in m/s², that counts as a shake. */
	private static final float SHAKE_THRESHOLD = 12f;
	/** Time after a shake in which further movement is part of the same shake. */
	private static final long SHAKE_INTERVAL = 1500;

	private BaseActivity activity;
	private FeedItem data;
	private ShakeItemHolder itemHolder;
	private CShakeHolder holder;
	private final Handler handler = new Handler();
	/**
	 * Starts at 0, so the first strong reading always passes the interval check.
	 */
	private long lastShake;

	public CShakeView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		inflate(activity, R.layout.shake, this);
		this.itemHolder = new ShakeItemHolder(this);
		this.holder = new CShakeHolder(this);
		findViewById(R.id.shake_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CShakeView.this.holder.shake();
			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		SensorManager sensors = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
		sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onDetachedFromWindow() {
		((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		super.onDetachedFromWindow();
	}

	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// The magnitude of the reading less gravity: at rest it is near 0, while a reading of (20,
		// 10, 5) gives sqrt(525) ≈ 22.9, less 9.81 ≈ 13.1, which is above 12 and counts as a
		// shake.
		double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		long now = System.currentTimeMillis();
		// Readings within 1500 ms of the last accepted shake are ignored, and only an accepted
		// shake moves lastShake.
		if (force > SHAKE_THRESHOLD && now - this.lastShake > SHAKE_INTERVAL) {
			this.lastShake = now;
			this.holder.shake();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** A fetch of the next item: it shows the item, or the error dialog when the server can't be reached. */
	public static Thread getHelper(final CShakeView view) {
		return new Thread() {
			public void run() {
				try {
					// The network call runs on this worker thread; the answer reaches the UI only
					// through handler.
					final JSONObject answer = ApiClient.shake(view.activity);
					view.handler.post(new Runnable() {
						public void run() {
							view.show(answer);
						}
					});
				} catch (Exception e) {
					ApiClient.log("CShakeView", e.toString());
					// Any failure, network or parsing, ends in the error dialog instead of show.
					view.handler.post(new ShakeErrorDialogTask(view));
				}
			}
		};
	}

	private void show(JSONObject answer) {
		ActionInfo info = new ActionInfo(answer.optJSONObject("StatusInfo"));
		if (!info.success) {
			ActionLauncher.showError(this.activity, info.message, info);
			return;
		}
		// Kept so getData can return the item now shown.
		this.data = new FeedItem(answer.optJSONObject("Item"));
		this.itemHolder.show(this.data);
	}

	public static BaseActivity getActivity(CShakeView view) {
		return view.activity;
	}

	public static FeedItem getData(CShakeView view) {
		return view.data;
	}
}
