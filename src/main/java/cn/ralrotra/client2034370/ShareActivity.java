/*
 * Shows a share page for an action and sends it as plain text. link builds the client's jump
 * address from four fields of the action. onCreate appends the image URL when there is one and
 * shows the title and text. The send button opens a chooser with an ACTION_SEND intent and closes
 * this screen.
 */
package cn.ralrotra.client2034370;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.UrlConfig;

/**
 * The share screen: shows the title and link of the action in the extras "ActionItem" and
 * "Title" (and "ImageURL" when there is one), and sends them to the app the user picks.
 */
public class ShareActivity extends Activity {
	public String text;

	/** The link that opens the action in the client: a Jump address under the server. */
	public static String link(Activity context, ActionItem item) {
		// Example: type 3, id 10, ZID 2 and source 5 give the server URL +
		// "/Jump.aspx?ActionType=3&ActionID=10&ZID=2&SourceID=5".
		return UrlConfig.getServerUrl(context, "") + "/Jump.aspx?ActionType=" + item.actionType + "&ActionID=" + item.actionId + "&ZID=" + item.zid
				+ "&SourceID=" + item.sourceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		final String title = getIntent().getStringExtra("Title");
		String image = getIntent().getStringExtra("ImageURL");
		this.text = link(this, (ActionItem) getIntent().getSerializableExtra("ActionItem"));
		// A null or empty image leaves the text as the link alone.
		if (image != null && !image.equals("")) {
			this.text += "\n" + image;
		}
		((TextView) findViewById(R.id.share_title)).setText(title);
		((TextView) findViewById(R.id.share_link)).setText(this.text);
		findViewById(R.id.share_send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("text/plain");
				send.putExtra(Intent.EXTRA_SUBJECT, title);
				send.putExtra(Intent.EXTRA_TEXT, title + "\n" + ShareActivity.this.text);
				startActivity(Intent.createChooser(send, getString(R.string.share)));
				// Finishes right after handing the intent to the chooser; the chosen app does the
				// sending.
				finish();
			}
		});
	}
}
