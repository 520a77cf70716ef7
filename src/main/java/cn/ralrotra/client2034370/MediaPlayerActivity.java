/*
 * Streams one media file into a MediaPlayer and drives the screen's controls. onCreate wires the
 * views and listeners, then sets the data source from ApiClient and prepares the player
 * asynchronously; PreparedListener is told when the file is ready. The listeners reach the player,
 * views, handler and scheduler through the static getters, and onDestroy stops the scheduler and
 * releases the player.
 */
package cn.ralrotra.client2034370;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ApiClient;
import unnamed.MediaCloseClickListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseListener;
import unnamed.PreparedListener;

/**
 * Plays the media file named by the extra "SourceID": it shows a loading view until the file is
 * prepared, then the time and a seek bar, with a play/pause button and a close button.
 */
public class MediaPlayerActivity extends Activity {
	private MediaPlayer player;
	private ImageButton playPauseButton;
	private TextView timeText;
	private TextView titleText;
	private View loadingView;
	private SeekBar progressBar;
	/**
	 * Created with the activity on the main thread, so runnables posted to it run there.
	 */
	private final Handler handler = new Handler();
	/**
	 * One background thread for timed work; getScheduler hands it out, and onDestroy shuts it
	 * down.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered so that MyApplication's finishAll can finish this screen too.
		MyApplication.activityManager.register(this);
		setContentView(R.layout.media_player);
		this.playPauseButton = (ImageButton) findViewById(R.id.media_play_pause);
		this.timeText = (TextView) findViewById(R.id.media_time);
		this.titleText = (TextView) findViewById(R.id.media_title);
		this.loadingView = findViewById(R.id.media_loading);
		this.progressBar = (SeekBar) findViewById(R.id.media_progress);
		this.playPauseButton.setOnClickListener(new PlayPauseListener(this));
		this.progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		findViewById(R.id.media_close).setOnClickListener(new MediaCloseClickListener(this));
		// The player exists even if the data source fails below, so onDestroy can always release
		// it.
		this.player = new MediaPlayer();
		this.player.setOnPreparedListener(new PreparedListener(this));
		try {
			this.player.setDataSource(ApiClient.getMediaUrl(this, getIntent().getStringExtra("SourceID")));
			this.player.prepareAsync();
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.networkerr), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping the scheduler first means no further scheduled run starts after the player is
		// released.
		this.scheduler.shutdownNow();
		this.player.release();
		super.onDestroy();
	}

	/** Milliseconds as minutes and seconds: 75000 gives "01:15". */
	public static String formatTime(int millis) {
		int seconds = millis / 1000;
		// Minutes are not folded into hours: 3600000 gives 3600 seconds and "60:00".
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
		return activity.player;
	}

	public static ImageButton getPlayPauseButton(MediaPlayerActivity activity) {
		return activity.playPauseButton;
	}

	public static TextView getTimeText(MediaPlayerActivity activity) {
		return activity.timeText;
	}

	public static TextView getTitleText(MediaPlayerActivity activity) {
		return activity.titleText;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity activity) {
		return activity.progressBar;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
		return activity.scheduler;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}
}
