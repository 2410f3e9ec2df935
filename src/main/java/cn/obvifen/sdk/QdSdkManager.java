/*
 * Talks to the user center on background threads. init fetches the channel switch and sets
 * open_log from it. rolestatis posts role statistics built from a bundle. Both start a new thread
 * and return at once, so open_log stays "0" until the init answer arrives and parses with code 0.
 */
package cn.obvifen.sdk;

import android.app.Activity;
import android.os.Bundle;

import cn.obvifen.sdk.common.utils.LogUtil;
import cn.obvifen.sdk.login.net.UserCenterApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QdSdkManager {
	/** "1" when the server asks for the operation log. */
	public static String open_log = "0";

	private static QdSdkManager instance;

	public static synchronized QdSdkManager getInstance() {
		if (instance == null)
			instance = new QdSdkManager();
		return instance;
	}

	/** Reads the channel switch from the server. */
	public void init(Activity activity) {
		new Thread(new Runnable() {
			public void run() {
				String res = UserCenterApi.postChannelConfSwitch(new HashMap());
				try {
					JSONObject obj = new JSONObject(res);
					// Code 0 means success; message holds a nested JSON string, and its open_log
					// value, default "0", becomes the switch.
					if (obj.getInt("code") == 0)
						open_log = new JSONObject(obj.getString("message")).optString("open_log", "0");
				} catch (JSONException e) {
					LogUtil.logError("channel conf switch: " + res);
				}
			}
		}).start();
	}

	/** Posts the role's values with the action to the role statistics. */
	public void rolestatis(Activity activity, Bundle bundle, String action) {
		final Map map = new HashMap();
		// Every bundle key is copied as a string, and the action added afterwards overwrites any
		// bundle entry of that name.
		for (String key : bundle.keySet())
			map.put(key, bundle.getString(key));
		map.put("action", action);
		new Thread(new Runnable() {
			public void run() {
				LogUtil.logInfoWithTag("rolestatis", UserCenterApi.postStatisRole(map));
			}
		}).start();
	}
}
