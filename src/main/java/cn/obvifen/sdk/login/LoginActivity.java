/*
 * Opens the account dialog on creation, and when a login succeeds it reports statistics and
 * returns the session to its caller.
 */
package cn.obvifen.sdk.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.obvifen.sdk.QdLoginResult;
import cn.obvifen.sdk.login.net.LoginState;
import cn.obvifen.sdk.login.net.UserCenterApi;
import cn.obvifen.sdk.login.task.AccountDialog;

public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AccountDialog(this).show();
	}

	/** Sends the login statistics and hands the result back to the caller. */
	public void onLoginSuccess(QdLoginResult result) {
		// LoginState.type is sent as the utype.
		UserCenterApi.sendStatistics(this, result.uid, result.ticket, String.valueOf(LoginState.type));
		Intent data = new Intent();
		data.putExtra("uid", result.uid);
		data.putExtra("username", result.username);
		data.putExtra("ticket", result.ticket);
		data.putExtra("time", result.timestamp);
		// The caller gets uid, username, ticket and time as extras with RESULT_OK, and finishing
		// here ends the login flow.
		setResult(RESULT_OK, data);
		finish();
	}
}
