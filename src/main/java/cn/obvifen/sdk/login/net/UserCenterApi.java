/*
 * Static gateway to the user-center HTTP endpoints: each method posts the given map to one fixed
 * URL through HttpUtil.post and returns the reply text. Any exception is printed and swallowed, so
 * the result stays the empty string, which the login tasks treat as a network error.
 * sendStatistics is the only asynchronous method; it hands session parameters to a StatisticsTask
 * on a new thread.
 */
package cn.obvifen.sdk.login.net;

import android.content.Context;
import android.util.Log;

import cn.obvifen.sdk.session.SessionManager;
import cn.obvifen.sdk.common.utils.HttpUtil;
import cn.obvifen.sdk.common.utils.LogUtil;

import java.util.Iterator;
import java.util.Map;

public class UserCenterApi {

	public static String postUserCenter(Map map) {
		String res = "";
		try {
			res = HttpUtil.post("https://api.example/api/user_center.php", map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Session parameters are built on the caller's thread; only the POST runs on the new thread,
	 * and nothing waits for it or sees its result.
	 */
	static public void sendStatistics(Context context, String userid,
			String ticket, String utype) {

		new Thread(new StatisticsTask(SessionManager.getInstance().getSessionParams(context, userid,
				ticket, utype))).start();

	}

	public static String postCharge(Map map) {

		// Writes every key and value to the log before posting, each as [ key : value ], appended
		// one after another.
		StringBuilder lsbMsg = new StringBuilder();
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			lsbMsg.append("[ " + entry.getKey() + " :　" + entry.getValue()
					+ " ],  ");
		}
		LogUtil.logInfo(lsbMsg.toString());

		String res = "";
		try {
			res = HttpUtil.post("https://api.example/api/charge.php", map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public static String postStatistics(Map map) {
		String res = "";
		try {
			res = HttpUtil.post("https://api.example/api/statistics.php", map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public static String postStatisRole(Map map) {
		String res = "";
		try {
			res = HttpUtil.post("https://api.example/api/statis_role.php", map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public static String postChannelConfSwitch(Map map) {
		Log.e("httpurl",
				"https://api.example/api/channel_conf_switch.php");
		String res = "";
		try {
			res = HttpUtil.post(
					"https://api.example/api/channel_conf_switch.php",
					map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public static String postLog(Map map) {
		Log.e("httpurl", "https://api.example/api/log.php");
		String res = "";
		try {
			res = HttpUtil.post("https://api.example/api/log.php", map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
}
