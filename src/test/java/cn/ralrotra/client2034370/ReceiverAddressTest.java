/*
 * Tests the receiver-address screens: the list, the add and edit form, the multi-level city picker
 * and the detail page, all against a fresh StubServer. Each screen is a BaseActivity built from
 * the intent the previous screen started, through next(). Results travel back by hand through
 * back(), so the test performs every step a real back stack would take. pickArea() combines the
 * two to choose a place one level at a time and return the choice to the form.
 */
package cn.ralrotra.client2034370;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import unnamed.ActionItem;
import unnamed.ReceiverInfo;

@RunWith(RobolectricTestRunner.class)
public class ReceiverAddressTest {
	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(Paths.get("stubs/data"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Builds the screen that from opened last, once it has asked for it. */
	static BaseActivity next(Activity from) throws Exception {
		// Activities start asynchronously, so the intent is peeked for before it is taken and set
		// up.
		Screen.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/** Hands child's result to the parent that opened it. */
	static void back(BaseActivity child, Activity parent) throws Exception {
		// Only a finishing child holds its final result code and data, so the handover waits for
		// it.
		Screen.waitFor(() -> child.isFinishing());
		// The child's own intent is passed as the request, so the parent receives the result for
		// that request.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		// The condition is already true; the call is relied on to let the parent handle the result
		// before the test goes on.
		Screen.waitFor(() -> true);
	}

	/** Opens the home's item with the given title. */
	static BaseActivity open(main home, String title) throws Exception {
		Screen.tapHomeItem(home, title);
		return next(home);
	}

	/** The address list, opened from the start. */
	static BaseActivity openList(String url) throws Exception {
		main home = (main) Screen.launch(url);
		BaseActivity list = open(home, "Addresses");
		// The list has no adapter until the addresses have arrived.
		Screen.waitFor(() -> listView(list).getAdapter() != null);
		return list;
	}

	static ListView listView(BaseActivity page) {
		return (ListView) page.findViewById(R.id.receiver_list);
	}

	static View row(BaseActivity list, int position) {
		// A null convertView makes the adapter build a new row on every call, so rows read this
		// way never share views.
		return listView(list).getAdapter().getView(position, null, listView(list));
	}

	private static View cityRow(BaseActivity picker, String name) {
		// The picker's list is the first child of the first view in the host's container.
		ListView list = (ListView) ((android.view.ViewGroup) picker.container.getChildAt(0)).getChildAt(0);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.city_name)).getText().toString().equals(name)) {
				return row;
			}
		}
		// A place that is not listed fails the test with its name.
		throw new AssertionError("no place " + name);
	}

	/** Picks the places level by level in the city picker that the form opens. */
	static void pickArea(BaseActivity form, String... names) throws Exception {
		form.findViewById(R.id.receiver_area).performClick();
		List<BaseActivity> levels = new ArrayList<>();
		levels.add(next(form));
		for (int i = 0; i < names.length; i++) {
			cityRow(levels.get(i), names[i]).performClick();
			// The last pick is the lowest level, so it opens no further picker.
			if (i < names.length - 1) {
				levels.add(next(levels.get(i)));
			}
		}
		// Results go back deepest first, each level to the one that opened it and level 0 to the
		// form; with three names that is level 2 to 1, 1 to 0, and 0 to the form.
		for (int i = levels.size() - 1; i >= 0; i--) {
			back(levels.get(i), i > 0 ? levels.get(i - 1) : form);
		}
	}

	private static void type(BaseActivity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	@Test
	public void theListShowsTheAddressesAndSelectingOneReturnsIt() throws Exception {
		BaseActivity list = openList(server.url());
		List<String> texts = Screen.texts(list);
		assertTrue(texts.toString(), texts.containsAll(List.of("Ann Lee", "13800000001", "12 Elm Street", "310001", "7 Pine Road", "310002")));
		// Row 0 is passed as convertView for position 1, so the check proves a recycled row is
		// rebound to the new address.
		View recycled = listView(list).getAdapter().getView(1, row(list, 0), listView(list));
		assertEquals("Bo Chen", ((TextView) recycled.findViewById(R.id.receiver_item_select)).getText().toString());
		assertEquals("13800000002", ((TextView) recycled.findViewById(R.id.receiver_item_detail)).getText().toString());
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.receiver_default_tag).getVisibility());
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.receiver_default_tag).getVisibility());

		// Tapping the select text, not the whole row, returns the address and closes the list.
		row(list, 1).findViewById(R.id.receiver_item_select).performClick();
		assertEquals(10002, shadowOf(list).getResultCode());
		ReceiverInfo chosen = (ReceiverInfo) shadowOf(list).getResultIntent().getSerializableExtra("ReceiverInfo");
		assertEquals("Bo Chen", chosen.receiverName);
		assertTrue(list.isFinishing());
	}

	@Test
	public void anAddedAddressIsSavedAndListed() throws Exception {
		BaseActivity list = openList(server.url());
		list.findViewById(R.id.receiver_add).performClick();
		BaseActivity form = next(list);
		pickArea(form, "Westland", "Hillview", "Riverside");
		type(form, R.id.receiver_address_edit, "3 Mill Lane");
		type(form, R.id.receiver_name_edit, "Cy Wu");
		type(form, R.id.receiver_mobile_edit, "13900000003");
		type(form, R.id.receiver_postcode_edit, "320003");
		form.findViewById(R.id.receiver_save).performClick();
		back(form, list);
		// The list reloads after the form's result, and the new address becomes the fourth row,
		// index 3.
		Screen.waitFor(() -> listView(list).getAdapter().getCount() == 4);

		assertEquals(10003, shadowOf(form).getResultCode());
		// The full address is the three picked places followed by the street, joined by spaces.
		assertEquals("Westland Hillview Riverside 3 Mill Lane",
				((ReceiverInfo) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo")).fullAddress);
		assertEquals("3 Mill Lane", ((TextView) row(list, 3).findViewById(R.id.receiver_item_address)).getText().toString());
	}

	@Test
	public void eachMissingFieldStopsTheSaveWithItsMessageInOrder() throws Exception {
		BaseActivity list = openList(server.url());
		list.findViewById(R.id.receiver_add).performClick();
		BaseActivity form = next(list);
		List<String> messages = new ArrayList<>();
		View save = form.findViewById(R.id.receiver_save);
		// Each save with a missing field shows one message and stops, so filling the fields in
		// this order gives the area, street, name, phone and postcode messages in turn; the
		// postcode is never filled, so the form never closes.
		save.performClick();
		messages.add(ShadowToast.getTextOfLatestToast());
		pickArea(form, "Eastland", "Harbour", "New-Town");
		save.performClick();
		messages.add(ShadowToast.getTextOfLatestToast());
		type(form, R.id.receiver_address_edit, "9 Bay Road");
		save.performClick();
		messages.add(ShadowToast.getTextOfLatestToast());
		type(form, R.id.receiver_name_edit, "Di Ma");
		save.performClick();
		messages.add(ShadowToast.getTextOfLatestToast());
		type(form, R.id.receiver_mobile_edit, "13700000004");
		save.performClick();
		messages.add(ShadowToast.getTextOfLatestToast());

		assertEquals(List.of(form.getString(R.string.wyp_receiver_address_city), form.getString(R.string.wyp_receiver_address_detail_address),
				form.getString(R.string.alert_receiver_name_null), form.getString(R.string.alert_receiver_phone_null),
				form.getString(R.string.alert_receiver_postcode_null)), messages);
		assertFalse(form.isFinishing());
	}

	@Test
	public void theCityPickerGoesDownItsLevelsAndSaysWhenAPlaceHasNoMore() throws Exception {
		BaseActivity list = openList(server.url());
		list.findViewById(R.id.receiver_add).performClick();
		BaseActivity form = next(list);
		pickArea(form, "Eastland", "Harbour", "Old-Town");
		assertTrue(Screen.texts(form).containsAll(List.of("Eastland", "Harbour", "Old-Town")));

		form.findViewById(R.id.receiver_area).performClick();
		BaseActivity provinces = next(form);
		// A place with no lower level keeps the picker open and shows a message instead of
		// returning.
		cityRow(provinces, "Islands").performClick();
		Screen.waitFor(() -> Screen.texts(provinces).contains(provinces.getString(R.string.wyp_receiver_address_no_sub_city)));
		assertTrue(Screen.texts(provinces).contains(provinces.getString(R.string.wyp_receiver_address_no_sub_city)));
		assertFalse(provinces.isFinishing());
	}

	@Test
	public void editingChangesAnAddressAndTheDetailsButtonMakesItTheDefault() throws Exception {
		BaseActivity list = openList(server.url());
		// Tapping a row's detail text opens its detail page rather than selecting the address.
		row(list, 1).findViewById(R.id.receiver_item_detail).performClick();
		BaseActivity detail = next(list);
		assertTrue(Screen.texts(detail).containsAll(List.of("Bo Chen", "7 Pine Road", "New-Town")));

		detail.findViewById(R.id.receiver_edit).performClick();
		BaseActivity form = next(detail);
		assertEquals("13800000002", ((EditText) form.findViewById(R.id.receiver_mobile_edit)).getText().toString());
		type(form, R.id.receiver_name_edit, "Bo Chen-Li");
		form.findViewById(R.id.receiver_save).performClick();
		// After the form's result the detail page shows the edited name and sets the same result
		// code the form did.
		back(form, detail);
		assertEquals("Bo Chen-Li", ((TextView) detail.findViewById(R.id.receiver_name)).getText().toString());
		assertEquals(10003, shadowOf(detail).getResultCode());

		detail.findViewById(R.id.receiver_set_default).performClick();
		back(detail, list);
		// The row's info is shared with the detail, which marks it default at once: wait for the list read again.
		Screen.waitFor(() -> row(list, 0).findViewById(R.id.receiver_default_tag).getVisibility() == View.GONE);
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.receiver_default_tag).getVisibility());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.receiver_default_tag).getVisibility());
	}

	@Test
	public void aRefusedSaveShowsTheServersMessage() throws Exception {
		Screen.launch(server.url());
		// The form is opened straight from a built intent, with an address id the stub does not
		// hold, so the save reaches the server and is refused.
		ReceiverInfo gone = new ReceiverInfo();
		gone.id = 99;
		gone.provinceId = 10;
		gone.cityId = 100;
		gone.districtId = 1000;
		gone.fullAddress = "Eastland Harbour Old-Town 1 Gone Street";
		ActionItem item = new ActionItem();
		item.actionType = 213;
		Intent intent = new Intent().putExtra("ActionItem", item).putExtra("IsModify", true).putExtra("ReceiverInfo", gone);
		// The intent is aimed at BaseActivity in the app's package, the host every screen here
		// runs in.
		intent.setClassName("cn.ralrotra.client2034370", BaseActivity.class.getName());
		BaseActivity form = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		type(form, R.id.receiver_address_edit, "1 Gone Street");
		type(form, R.id.receiver_name_edit, "Nobody");
		type(form, R.id.receiver_mobile_edit, "100");
		type(form, R.id.receiver_postcode_edit, "1");
		form.findViewById(R.id.receiver_save).performClick();
		Screen.waitFor(() -> Screen.texts(form).contains("No such address"));
		assertTrue(Screen.texts(form).contains("No such address"));
		// A refused save shows the server's message on the form and leaves the form open.
		assertFalse(form.isFinishing());
	}
}
