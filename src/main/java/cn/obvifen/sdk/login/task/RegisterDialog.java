/*
 * Posts register with the typed username and password, and leaves the answer to the register task.
 */
package cn.obvifen.sdk.login.task;

import android.view.View;

import cn.obvifen.sdk.login.LoginActivity;

class RegisterDialog extends BaseDialog {

	RegisterDialog(LoginActivity activity) {
		super(activity, "obvifen_register_dialog", "obvifen_submit");
	}

	@Override
	public void onClick(View v) {
		String username = text("obvifen_username");
		String password = text("obvifen_password");
		loadingView.show();
		new RegisterTask(this, form("register", username, password), username, password).execute();
	}
}
