/*
 * Provides a lazily created singleton that builds login statistics forms, plus a static helper
 * that appends quick-registered accounts to a text file.
 */
package cn.obvifen.sdk.session;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import cn.obvifen.sdk.common.utils.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SessionManager {
	private static SessionManager instance;

	public static synchronized SessionManager getInstance() {
		if (instance == null)
			instance = new SessionManager();
		return instance;
	}

	/** The statistics form of a login session. */
	public Map getSessionParams(Context context, String userid, String ticket, String utype) {
		// Besides the session values, the form carries the app package, the device model and the
		// OS release.
		Map map = new HashMap();
		map.put("uid", userid);
		map.put("ticket", ticket);
		map.put("utype", utype);
		map.put("package", context.getPackageName());
		map.put("model", Build.MODEL);
		map.put("os_version", Build.VERSION.RELEASE);
		return map;
	}

	/** Keeps a quick-registered account as a line of the accounts file on external storage. */
	public static void saveAccount(String username, String uid, String password) {
		// Each call appends one line, username,uid,password, to obvifen_accounts.txt in the
		// external storage root; an IOException is logged and dropped.
		File file = new File(Environment.getExternalStorageDirectory(), "obvifen_accounts.txt");
		try {
			FileWriter writer = new FileWriter(file, true);
			writer.write(username + "," + uid + "," + password + "\n");
			writer.close();
		} catch (IOException e) {
			LogUtil.logError("save account: " + e);
		}
	}
}
