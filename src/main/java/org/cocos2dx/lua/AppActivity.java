package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.obvifen.sdk.QdSdkManager;
import cn.obvifen.sdk.login.LoginActivity;

/** The launcher: starts the SDK and opens the login. The cocos2d-x engine itself is not part of this project. */
public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AppInterface(this);
		QdSdkManager.getInstance().init(this);
		startActivityForResult(new Intent(this, LoginActivity.class), 1);
	}
}
