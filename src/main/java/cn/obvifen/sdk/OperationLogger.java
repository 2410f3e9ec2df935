package cn.obvifen.sdk;

import android.content.Context;

import cn.obvifen.sdk.login.net.UserCenterApi;

import java.util.HashMap;
import java.util.Map;

public class OperationLogger {

	/** Posts a request and its answer to the server's operation log. */
	public static void log(Context context, String request, String response, String type) {
		final Map map = new HashMap();
		map.put("type", type);
		map.put("request", request);
		map.put("response", response);
		new Thread(new Runnable() {
			public void run() {
				UserCenterApi.postLog(map);
			}
		}).start();
	}
}
