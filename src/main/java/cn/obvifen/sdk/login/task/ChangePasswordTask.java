/*
 * Background request that submits a password change to the user-center endpoint and then updates
 * local account storage with the new credentials. doInBackground posts the map. onPostExecute
 * casts the reply to a string, and handleResponse hides the dialog's loading view, optionally logs
 * the exchange, and parses a JSON reply that holds a code and a message.
 */
package cn.obvifen.sdk.login.task;

import android.app.Activity;
import android.widget.Toast;

import cn.obvifen.sdk.OperationLogger;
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

class ChangePasswordTask extends AsyncRequestTask
{

	ChangePasswordTask(ChangePasswordDialog changepasswordWindow, Map map,String username,String password)
    {
        owner = changepasswordWindow;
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

    protected void handleResponse(String result)
    {
        owner.loadingView.hide();
        // A null reply is normalized to the empty string so the later equals calls cannot throw;
        // empty means the request failed.
        if(result == null)
            result = "";
        // 记录接口日志
        if(QdSdkManager.open_log.equals("1"))
        {
            OperationLogger.log(owner.getContext(), params.toString(), result, "change_pass");
        }
        if(!result.equals(""))
            try
            {
                JSONObject obj = new JSONObject(result);
                // getInt and getString throw JSONException when a field is missing or has the
                // wrong type, landing in the catch, which only prints the trace.
                int code = obj.getInt("code");
                String message = obj.getString("message");
                if(code == 0)
                {
                    //将修改结果存储到数据库
                    UserInfo ui=new UserInfo();
                    // The reply carries no uid, so the uid is copied from the already stored user
                    // with this name, or left null when none is stored.
                    UserInfo storedUser=owner.userStore.findByUsername(username);
                    ui.status=1;
                    ui.username=username;
                    ui.password=password;
                    ui.type= LoginState.type;
                    ui.uid=storedUser == null ? null : storedUser.uid;
            		LoginRecord loginRecord = new LoginRecord();
            		loginRecord.username = username;
            		loginRecord.password = password;
            		loginRecord.type = LoginState.type;
            		LoginState.saveRecord(loginRecord);
                    //save into db
                    if (owner.userStore.exists(ui)) {
                    	owner.userStore.update(ui);
        			} else {
        				owner.userStore.insert(ui);
        			}
                    

                    // On success a confirmation text from string resources is shown before the
                    // loading view is closed.
                    owner.loadingView.showMessage(TextUtil.getString(owner.getContext(), ResUtil.getStringId(owner.context, "obvifen_modify_password_ok")));
                    owner.loadingView.close();
                } else
                {
                    // Any nonzero code shows the server's message text as a long toast.
                    Toast.makeText(owner.context, message, Toast.LENGTH_LONG).show();
                }
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
        else
            owner.loadingView.showMessage(TextUtil.getString(owner.getContext(), ResUtil.getStringId(owner.context, "obvifen_netwrok_error")));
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
    final ChangePasswordDialog owner;
    final Map params;
    final String username;
    final String password;
}
