/*
 * The first login dialog. It prefills the newest saved record and routes its four buttons to
 * register, change password, quick register or login.
 */
package cn.obvifen.sdk.login.task;

import android.view.View;

import cn.obvifen.sdk.login.LoginActivity;
import cn.obvifen.sdk.login.net.LoginRecord;
import cn.obvifen.sdk.login.net.LoginState;

public class AccountDialog extends BaseDialog {

	public AccountDialog(LoginActivity activity) {
		super(activity, "obvifen_account_dialog", "obvifen_login", "obvifen_speed_register", "obvifen_register",
				"obvifen_change_password");
		// newestRecord is null before any record is saved, and then the fields stay empty.
		LoginRecord record = LoginState.newestRecord();
		if (record != null) {
			field("obvifen_username").setText(record.username);
			field("obvifen_password").setText(record.password);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == id("obvifen_register")) {
			new RegisterDialog(activity).show();
		} else if (v.getId() == id("obvifen_change_password")) {
			new ChangePasswordDialog(activity).show();
		} else if (v.getId() == id("obvifen_speed_register")) {
			loadingView.show();
			// Quick register posts only the action; no username or password goes into the form.
			new SpeedRegisterTask(this, form("speed_register", null, null)).execute();
		} else {
			String username = text("obvifen_username");
			String password = text("obvifen_password");
			loadingView.show();
			new LoginTask(this, form("login", username, password), username, password).execute();
		}
	}
}
