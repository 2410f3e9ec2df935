/*
 * Drives the login flow end to end through Robolectric against the local user center server from
 * ServerTest. Each test opens LoginActivity, fills the latest dialog's fields and clicks buttons.
 * It then waits on the main looper for a toast or for the activity to finish. Assertions compare
 * the result intent with the server's users and tickets maps, the device's UserStore, the accounts
 * file and the recorded statistics.
 */
package cn.obvifen.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import cn.obvifen.sdk.ServerTest;
import cn.obvifen.sdk.common.utils.ResUtil;
import cn.obvifen.sdk.login.net.UserCenterApi;
import cn.obvifen.sdk.login.net.UserStore;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {
	private LoginActivity activity;

	private Dialog open() {
		activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The account dialog is shown in onCreate, so after setup it is the latest dialog.
		return ShadowDialog.getLatestDialog();
	}

	/** Fills the dialog's fields in the order username, password, new password, then clicks the button. */
	private void submit(Dialog dialog, String button, String... values) {
		String[] fields = { "obvifen_username", "obvifen_password", "obvifen_new_password" };
		// Fewer values fill fewer fields: two values set only username and password, and none just
		// clicks.
		for (int i = 0; i < values.length; i++)
			((TextView) dialog.findViewById(ResUtil.getId(activity, fields[i]))).setText(values[i]);
		dialog.findViewById(ResUtil.getId(activity, button)).performClick();
	}

	private void register(String username, String password) {
		// Registers directly over HTTP on the test thread, without going through the dialogs.
		UserCenterApi.postUserCenter(Map.of("action", "register", "username", username, "password", password));
	}

	private Intent result() throws Exception {
		// setResult comes before finish, so once the activity is finishing, the result intent is
		// in place.
		waitFor(activity::isFinishing);
		return shadowOf(activity).getResultIntent();
	}

	private void waitForToast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void loginReturnsSessionAndSendsStatistics() throws Exception {
		register("alice", "pw1");
		Dialog dialog = open();
		// The first two attempts each wait for their own toast text and must not finish the
		// activity.
		submit(dialog, "obvifen_login", "nobody", "pw1");
		waitForToast("\u8BE5\u7528\u6237\u4E0D\u5B58\u5728");
		submit(dialog, "obvifen_login", "alice", "wrong");
		waitForToast("\u7528\u6237\u6216\u5BC6\u7801\u9519\u8BEF");
		assertFalse(activity.isFinishing());

		submit(dialog, "obvifen_login", "alice", "pw1");
		Intent result = result();
		// users maps a username to an array whose index 0 is the uid and index 1 the password, as
		// the later tests read it.
		String uid = server.users.get("alice")[0];
		assertEquals(uid, result.getStringExtra("uid"));
		assertEquals(server.tickets.get(uid), result.getStringExtra("ticket"));
		assertEquals(uid, new UserStore(activity).findByUsername("alice").uid);
		// Polls until the server has recorded statistics carrying this uid.
		waitFor(() -> server.statistics.stream().anyMatch(s -> uid.equals(s.get("uid"))));
	}

	@Test
	public void speedRegisterCreatesAccountAndKeepsIt() throws Exception {
		submit(open(), "obvifen_speed_register");
		Intent result = result();
		String username = result.getStringExtra("username");
		String[] user = server.users.get(username);
		assertEquals(user[0], result.getStringExtra("uid"));
		// The password kept on the device matches the server's, index 1 of the users entry.
		assertEquals(user[1], new UserStore(activity).findByUsername(username).password);
		File accounts = new File(Environment.getExternalStorageDirectory(), "obvifen_accounts.txt");
		// The accounts file must hold the line username,uid,password for the new account.
		assertTrue(Files.readString(accounts.toPath()).contains(username + "," + user[0] + "," + user[1] + "\n"));
	}

	@Test
	public void registerCreatesChosenAccountOnce() throws Exception {
		submit(open(), "obvifen_register");
		submit(ShadowDialog.getLatestDialog(), "obvifen_submit", "bob", "pw");
		String uid = result().getStringExtra("uid");
		assertEquals(server.users.get("bob")[0], uid);
		// A second register of bob must give a toast, keep the activity open and leave bob's
		// password as pw.
		submit(open(), "obvifen_register");
		submit(ShadowDialog.getLatestDialog(), "obvifen_submit", "bob", "pw2");
		waitForToast("\u7528\u6237\u540D\u5DF2\u6CE8\u518C\uFF0C\u8BF7\u4FEE\u6539\u7528\u6237\u540D\u91CD\u65B0\u6CE8\u518C...");
		assertFalse(activity.isFinishing());
		assertEquals("pw", server.users.get("bob")[1]);
	}

	@Test
	public void changedPasswordIsStoredAndLogsIn() throws Exception {
		register("carol", "old");
		for (String password : new String[] { "new", "newer" }) { // first not yet logged in here, then logged in
			submit(open(), "obvifen_change_password");
			Dialog change = ShadowDialog.getLatestDialog();
			// A wrong current password must give the err_user_or_err_pwd toast before the right
			// one is tried.
			submit(change, "obvifen_submit", "carol", "bad", password);
			waitForToast("err_user_or_err_pwd");
			// The current password comes from the server: old in the first round, new in the
			// second.
			submit(change, "obvifen_submit", "carol", server.users.get("carol")[1], password);
			waitForToast(activity.getString(ResUtil.getStringId(activity, "obvifen_modify_password_ok")));
			assertEquals(password, new UserStore(activity).findByUsername("carol").password);
			assertEquals(password, server.users.get("carol")[1]);

			// Login with no typed values relies on the dialog prefilling the newest saved record.
			submit(open(), "obvifen_login");
			assertEquals(server.users.get("carol")[0], result().getStringExtra("uid"));
		}
	}
}
