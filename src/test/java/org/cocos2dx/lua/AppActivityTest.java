package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import cn.obvifen.sdk.QdSdkManager;
import cn.obvifen.sdk.ServerTest;
import cn.obvifen.sdk.common.utils.ResUtil;
import cn.obvifen.sdk.login.LoginActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest extends ServerTest {

	@Test
	public void startReadsChannelSwitchOpensLoginAndLogsRequests() throws Exception {
		QdSdkManager.open_log = "0";
		AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		waitFor(() -> "1".equals(QdSdkManager.open_log));

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(ResUtil.getId(login, "obvifen_username"))).setText("nobody");
		dialog.findViewById(ResUtil.getId(login, "obvifen_login")).performClick();
		waitFor(() -> server.logs.stream().anyMatch(log -> "login".equals(log.get("type"))
				&& log.get("request").contains("username=nobody") && log.get("response").contains("empty_user")));
	}

	@Test
	public void luaRoleEventsReachServerAndOthersAreIgnored() throws Exception {
		Robolectric.buildActivity(AppActivity.class).setup();
		List<Map<String, String>> roles = server.roles;
		int before = roles.size();
		String role = "{\"server_id\":\"s1\",\"server_name\":\"S\",\"role_id\":\"r1\",\"role_name\":\"hero\",\"level\":\"3\",\"pay_amount\":\"6\",";
		AppInterface.callJava("agentSubmitExtendData", role + "\"event_type\":\"logout\"}", "");
		AppInterface.callJava("agentSubmitExtendData", "{\"server_id\":\"s1\",\"event_type\":\"create_role\"}", "");
		for (String event : new String[] { "create_role", "role_level_up", "user_pay" })
			AppInterface.callJava("agentSubmitExtendData", role + "\"event_type\":\"" + event + "\"}", "");
		waitFor(() -> roles.size() >= before + 3);
		Thread.sleep(300);
		assertEquals(before + 3, roles.size());
		Set<String> actions = new HashSet<String>();
		for (Map<String, String> sent : roles.subList(before, roles.size())) {
			assertEquals("s1 S r1 hero 3", sent.get("server_id") + " " + sent.get("server_name") + " "
					+ sent.get("role_id") + " " + sent.get("role_name") + " " + sent.get("role_level"));
			assertEquals(sent.get("action").equals("user_pay") ? "6" : null, sent.get("count"));
			actions.add(sent.get("action"));
		}
		assertEquals(Set.of("create_role", "role_level_up", "user_pay"), actions);
	}
}
