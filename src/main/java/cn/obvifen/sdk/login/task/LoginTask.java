/*
 * Background login request: doInBackground posts the credential map to the user-center endpoint,
 * and handleResponse, run after it, parses the JSON reply. On success the nested message yields
 * uid, ticket and time, the credentials are stored both as a login record and in userStore, and
 * the owner's activity receives a QdLoginResult. On failure a toast explains why.
 */
package cn.obvifen.sdk.login.task;

import android.app.Activity;
import android.widget.Toast;

import cn.obvifen.sdk.OperationLogger;
import cn.obvifen.sdk.QdLoginResult;
import cn.obvifen.sdk.QdSdkManager;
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

class LoginTask extends AsyncRequestTask
{

    LoginTask(AccountDialog dialog, Map map, String username, String password)
    {
        owner = dialog;
        params = map;
        this.username=username;
        this.password=password;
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
		owner.loadingView.hide();

		if (result == null)
			result = "";
		// 记录接口日志
		if (QdSdkManager.open_log.equals("1")) {
			OperationLogger.log(owner.getContext(), params.toString(), result,
					"login");
		}
		// An empty reply, including the null case, means postUserCenter failed, so a network error
		// message is shown and nothing else runs.
		if ("".equals(result)) {
			owner.loadingView
					.showMessage(TextUtil.getString(
							owner.getContext(),
							ResUtil.getStringId(owner.context,
									"obvifen_netwrok_error")));
			return;
		}

		try {
			JSONObject obj = new JSONObject(result);
			int code = obj.getInt("code");
			String message = obj.getString("message");
			if (code == 0) {

				// With code 0 but an empty message, the task returns with the loading view hidden
				// and no success callback.
				if (message.equals(""))
					return;

				// The message field is itself a JSON string; optString yields the empty string for
				// any missing key, so absent fields still reach QdLoginResult.
				JSONObject obj2 = new JSONObject(message);
				String loginuid = obj2.optString("uid");
				String ticket = obj2.optString("ticket");
				String timestamp = obj2.optString("time");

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
				if (owner.userStore.exists(ui)) {
					owner.userStore.update(ui);
				} else {
					owner.userStore.insert(ui);
				}

				owner.activity.onLoginSuccess(new QdLoginResult(
						loginuid, username, ticket, timestamp));
			} else {
				// Two known server codes map to fixed local texts; any other message is shown as
				// is.
				if (message.equals("empty_user"))
					Toast.makeText(owner.getContext(), "\u8BE5\u7528\u6237\u4E0D\u5B58\u5728", Toast.LENGTH_LONG).show();
				else
					if(message.equals("err_user_or_err_pwd"))
						Toast.makeText(owner.getContext(), "\u7528\u6237\u6216\u5BC6\u7801\u9519\u8BEF", Toast.LENGTH_LONG).show();
					else
						Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
			}

		} catch (JSONException e) {
			// Malformed JSON only prints the trace, so the user sees no feedback.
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
	final String username;
	final String password;
}
