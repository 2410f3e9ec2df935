/*
 * Checks the pay screen with Robolectric against the ServerTest server: the channel list and row
 * backgrounds, the right pane before and after a pick, and an order posted through the pay button.
 * Helpers open PayActivity with uid and amount extras and find views by resource name.
 */
package cn.obvifen.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.obvifen.sdk.ServerTest;
import cn.obvifen.sdk.common.utils.ResUtil;
import cn.obvifen.sdk.login.net.UserCenterApi;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest extends ServerTest {

	private PayActivity open(String uid, String amount) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
		return Robolectric.buildActivity(PayActivity.class, intent.putExtra("uid", uid).putExtra("amount", amount))
				.setup().get();
	}

	private static String text(PayActivity activity, String id) {
		return ((TextView) activity.findViewById(ResUtil.getId(activity, id))).getText().toString();
	}

	private static ListView list(PayActivity activity) {
		return activity.findViewById(ResUtil.getId(activity, "obvifen_paylist"));
	}

	private static void pick(PayActivity activity, int row) {
		// performItemClick, with the row as both position and id, calls the list's click listener
		// for that row.
		list(activity).performItemClick(null, row, row);
	}

	private static int rowBackground(PayActivity activity, int row) {
		ListView list = list(activity);
		// Renders a fresh row view and returns the drawable resource its background was built
		// from.
		return shadowOf(list.getAdapter().getView(row, null, list).getBackground()).getCreatedFromResId();
	}

	@Test
	public void listShowsChannelsAndPickedChannelsPage() {
		PayActivity activity = open("1", "6");
		assertEquals(5, list(activity).getAdapter().getCount());
		// Before any pick the rows use the plain background and the right pane shows
		// PayEmptyView's text.
		assertEquals(ResUtil.getDrawableId(activity, "obvifen_paylist_bg"), rowBackground(activity, 1));
		ViewGroup right = activity.findViewById(ResUtil.getId(activity, "obvifen_pay_right"));
		assertEquals(activity.getString(ResUtil.getStringId(activity, "obvifen_pay_choose")),
				((TextView) right.getChildAt(0)).getText().toString());

		pick(activity, 1);
		assertEquals(activity.chargeLists[1].getName(), text(activity, "obvifen_pay_channel_name"));
		// A picked row uses the selected background and the others stay plain; row 0 has its own
		// selected drawable.
		assertEquals(ResUtil.getDrawableId(activity, "obvifen_paylist_sel_bg"), rowBackground(activity, 1));
		assertEquals(ResUtil.getDrawableId(activity, "obvifen_paylist_bg"), rowBackground(activity, 0));
		pick(activity, 0);
		assertEquals(ResUtil.getDrawableId(activity, "obvifen_paylist_one_sel_bg"), rowBackground(activity, 0));
	}

	@Test
	public void payCreatesOrderAndRemembersChannel() throws Exception {
		String answer = UserCenterApi.postUserCenter(Map.of("action", "register", "username", "payer", "password", "pw"));
		// The register answer's message is itself JSON holding the new uid.
		String uid = new JSONObject(new JSONObject(answer).getString("message")).getString("uid");
		PayActivity activity = open(uid, "6");
		// Row 4 is channel type 5, so the posted order must show pay_type 5 with amount 6.
		pick(activity, 4);
		activity.findViewById(ResUtil.getId(activity, "obvifen_pay_button")).performClick();
		waitFor(activity::isFinishing);
		Map<String, String> order = server.orders.get(server.orders.size() - 1);
		// Joining three fields into one string checks uid, amount and pay_type in a single
		// assertion.
		assertEquals(uid + " 6 5", order.get("uid") + " " + order.get("amount") + " " + order.get("pay_type"));
		assertEquals(order.get("order"), shadowOf(activity).getResultIntent().getStringExtra("order"));

		// A new screen opens straight on the remembered channel's page. Amount -1 makes the server
		// answer with a non-zero code, whose message shows while the activity stays open.
		PayActivity next = open(uid, "-1");
		assertEquals(next.chargeLists[4].getName(), text(next, "obvifen_pay_channel_name"));
		next.findViewById(ResUtil.getId(next, "obvifen_pay_button")).performClick();
		waitFor(() -> "amount must be positive".equals(text(next, "obvifen_pay_result")));
		assertFalse(next.isFinishing());
	}
}
