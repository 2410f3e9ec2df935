/*
 * Passes a role statistics event from the script layer to the SDK. On the UI thread, the JSON
 * argument is parsed into server, role and level fields, packed into a Bundle, and reported under
 * an action chosen by event_type. handle returns an empty string at once, before the posted work
 * runs, so the caller never learns the outcome.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import cn.obvifen.sdk.QdSdkManager;
import cn.obvifen.sdk.RoleStatis;

import org.json.JSONObject;

class HandleAgentSubmitExtendData implements IHandler{

	@Override
	public String handle(AppInterface app, String function, final String arg, String callback) throws Exception{
			app._activity.runOnUiThread(new Runnable() {
				public void run() {
					try {
						// Any missing key makes getString throw, and the empty catch below then
						// drops the event without a report; user_pay also needs pay_amount.
						JSONObject json_obj = new JSONObject(arg);
						String server_id = json_obj.getString("server_id");//登陆的服务器ID
						String server_name = json_obj.getString("server_name");//登陆的服务器名字
						String role_id = json_obj.getString("role_id");//登陆的角色ID
						String role_name = json_obj.getString("role_name");//登陆的角色名字
						String roleLevel = json_obj.getString("level");//角色等级
						String event_type = json_obj.getString("event_type");

						Bundle paramsBun = new Bundle();
						paramsBun.putString(RoleStatis.SERVER_ID, server_id);
						paramsBun.putString(RoleStatis.SERVER_NAME, server_name);
						paramsBun.putString(RoleStatis.ROLE_ID, role_id); // 角色ID
						paramsBun.putString(RoleStatis.ROLE_NAME, role_name); // 角色名称
						paramsBun.putString(RoleStatis.ROLE_LEVEL, roleLevel); 
						// Only user_pay, role_level_up and create_role are reported; any other
						// event type is parsed and then ignored.
						if(event_type.equals("user_pay")){
							String pay_amount = json_obj.getString("pay_amount");
							paramsBun.putString("count", pay_amount);
							QdSdkManager.getInstance().rolestatis(AppInterface.getActivity(), paramsBun,RoleStatis.AC_USER_PAY);
						}else if(event_type.equals("role_level_up")){
							QdSdkManager.getInstance().rolestatis(AppInterface.getActivity(), paramsBun,RoleStatis.AC_ROLE_LEVEL_UP);
						}else if(event_type.equals("create_role")){
							QdSdkManager.getInstance().rolestatis(AppInterface.getActivity(), paramsBun,RoleStatis.AC_CREATE_ROLE);
						}
					}catch(Exception e) {
					}
				}
			});
		
		return "";
	}

}
