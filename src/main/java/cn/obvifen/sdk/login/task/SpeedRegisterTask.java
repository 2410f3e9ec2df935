/*
 * Background quick-registration request in which the server, not the user, picks the account: the
 * map is posted to the user-center endpoint, and the reply's nested message supplies uid, ticket,
 * time, username and password. Those credentials go to login records, SessionManager and userStore
 * before onLoginSuccess signs the user in.
 */
package cn.obvifen.sdk.login.task;

import android.app.Activity;
import android.widget.Toast;

import cn.obvifen.sdk.OperationLogger;
import cn.obvifen.sdk.QdLoginResult;
import cn.obvifen.sdk.QdSdkManager;
import cn.obvifen.sdk.session.SessionManager;
import cn.obvifen.sdk.common.utils.AsyncRequestTask;
import cn.obvifen.sdk.common.utils.ResUtil;
import cn.obvifen.sdk.common.utils.TextUtil;
import cn.obvifen.sdk.login.net.LoginRecord;
import cn.obvifen.sdk.login.net.LoginState;
import cn.obvifen.sdk.login.net.UserCenterApi;
import cn.obvifen.sdk.login.net.UserInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SpeedRegisterTask extends AsyncRequestTask
{

    /**
     * No credentials are passed in, since handleResponse reads them from the server reply.
     */
    SpeedRegisterTask(AccountDialog dialog, Map map)
    {
        owner = dialog;
        params = map;
    }

    @Override
    public Activity getActivity()
    {
        return owner.activity;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        handleResponse((String)result);
    }

	protected void handleResponse(String result) {
		if (result == null)
			result = "";
		// 记录接口日志
		if (QdSdkManager.open_log.equals("1")) {
			OperationLogger.log(owner.getContext(), params.toString(), result,
					"speed_register");
		}
		// The exchange is logged before the loading view is hidden; an empty reply then shows the
		// network error text.
		owner.loadingView.hide();
		if (result.equals("")) {
			owner.loadingView.showMessage(TextUtil.getString(owner.getContext(),
					ResUtil.getStringId(owner.context, "obvifen_netwrok_error")));
			return;
		}

		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.getInt("code");
			String message = obj.getString("message");
			if (code == 0) {
				if (message.equals(""))
					return;

				JSONObject obj2 = new JSONObject(message);
				String loginuid = obj2.optString("uid");
				String ticket = obj2.optString("ticket");
				String timestamp = obj2.optString("time");
				// Username and password come from the plat_user_name and pwd keys; either is empty
				// if missing, and the empty values are still stored.
				String username = obj2.optString("plat_user_name");
				String password = obj2.optString("pwd");

				UserInfo ui = new UserInfo();
				ui.status = 1;
				ui.username = username;
				ui.password = password;
				ui.type = LoginState.type;
				ui.uid = loginuid;
				LoginRecord loginRecord = new LoginRecord();
				loginRecord.username = username;
				loginRecord.password = password;
				loginRecord.type = LoginState.type;
				LoginState.saveRecord(loginRecord);
				// Besides the login record and userStore, the generated account is handed to
				// SessionManager.saveAccount along with its uid.
				SessionManager.saveAccount(username, loginuid, password);

				if (owner.userStore.exists(ui)) {
					owner.userStore.update(ui);
				} else {
					owner.userStore.insert(ui);
				}
				// A second login record is saved carrying the current time from
				// System.currentTimeMillis.
				LoginState.saveRecord(new LoginRecord(username,
						password, LoginState.type, System
								.currentTimeMillis()));

				owner.activity.onLoginSuccess(new QdLoginResult(
						loginuid, username, ticket, timestamp));
			} else {

				// Any nonzero code shows the server's message unchanged as a long toast.
				Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    @Override
    protected Object doInBackground()
    {
        return requestServer();
    }

    @Override
    protected void onPreExecute()
    {
    }

    protected String requestServer()
    {
        return UserCenterApi.postUserCenter(params);
    }

    final AccountDialog owner;
    final Map params;
}
