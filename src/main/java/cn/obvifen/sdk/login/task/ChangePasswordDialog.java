/*
 * Posts change_pass with the username, the current password and the new one, then passes the new
 * password to the task to keep.
 */
package cn.obvifen.sdk.login.task;

import android.view.View;

import cn.obvifen.sdk.login.LoginActivity;

import java.util.Map;

class ChangePasswordDialog extends BaseDialog {

	ChangePasswordDialog(LoginActivity activity) {
		super(activity, "obvifen_change_password_dialog", "obvifen_submit");
	}

	@Override
	public void onClick(View v) {
		String username = text("obvifen_username");
		String newPassword = text("obvifen_new_password");
		// obvifen_password holds the current password, and new_password is added to the shared
		// form.
		Map map = form("change_pass", username, text("obvifen_password"));
		map.put("new_password", newPassword);
		loadingView.show();
		new ChangePasswordTask(this, map, username, newPassword).execute();
	}
}
