/*
 * Sets up what every login dialog shares: the layout looked up by resource name, a click listener
 * on each named button, a loading view and the user store. It adds helpers that find views by name
 * and build request forms.
 */
package cn.obvifen.sdk.login.task;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.obvifen.sdk.common.utils.ResUtil;
import cn.obvifen.sdk.login.LoginActivity;
import cn.obvifen.sdk.login.net.UserStore;

import java.util.HashMap;
import java.util.Map;

/** A login dialog: its layout, its fields and the form its buttons post. */
abstract class BaseDialog extends Dialog implements View.OnClickListener {
	final LoginActivity activity;
	final Context context;
	final LoadingView loadingView;
	final UserStore userStore;

	BaseDialog(LoginActivity activity, String layout, String... buttons) {
		super(activity);
		this.activity = activity;
		this.context = activity;
		loadingView = new LoadingView(this);
		userStore = new UserStore(activity);
		setContentView(ResUtil.getLayoutId(activity, layout));
		// findViewById returns null for a name the layout lacks, so every listed button must exist
		// there.
		for (String button : buttons)
			findViewById(id(button)).setOnClickListener(this);
	}

	int id(String name) {
		return ResUtil.getId(context, name);
	}

	TextView field(String name) {
		return findViewById(id(name));
	}

	String text(String name) {
		return field(name).getText().toString();
	}

	/**
	 * A null username leaves out both username and password. form("login", "alice", "pw1") holds
	 * action, username and password.
	 */
	Map form(String action, String username, String password) {
		Map map = new HashMap();
		map.put("action", action);
		if (username != null) {
			map.put("username", username);
			map.put("password", password);
		}
		return map;
	}
}
