package org.cocos2dx.lua;

import android.app.Activity;

import cn.obvifen.sdk.common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/** The Java side of the Lua bridge: the functions the game's scripts may call, by name. */
public class AppInterface {
	private static final Map<String, IHandler> handlers = new HashMap<String, IHandler>();
	static {
		handlers.put("agentSubmitExtendData", new HandleAgentSubmitExtendData());
	}

	private static AppInterface instance;
	public final Activity _activity;

	public AppInterface(Activity activity) {
		_activity = activity;
		instance = this;
	}

	public static Activity getActivity() {
		return instance._activity;
	}

	/** Called by the Lua engine; an unknown function answers "". */
	public static String callJava(String function, String arg, String callback) {
		IHandler handler = handlers.get(function);
		if (handler == null)
			return "";
		try {
			return handler.handle(instance, function, arg, callback);
		} catch (Exception e) {
			LogUtil.logError(function + ": " + e);
			return "";
		}
	}
}
