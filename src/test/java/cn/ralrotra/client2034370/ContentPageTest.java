package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StubServer;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ContentPageTest {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void shareShowsTitleAndLinkAndSendsThem() throws Exception {
		main home = (main) Screen.launch(server.url());
		ActionItem item = new ActionItem();
		item.actionId = 7;
		Intent intent = new Intent(home, ShareActivity.class).putExtra("ActionItem", item).putExtra("Title", "An article");
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		assertEquals("An article", ((TextView) share.findViewById(R.id.share_title)).getText().toString());
		assertTrue(((TextView) share.findViewById(R.id.share_link)).getText().toString().startsWith(server.url() + "/Jump.aspx?"));
		share.findViewById(R.id.share_send).performClick();
		Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("ActionID=7"));
	}
}
