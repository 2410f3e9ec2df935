/*
 * A saved login: username, password, account type and time in milliseconds. The no-argument
 * constructor stamps the current time.
 */
package cn.obvifen.sdk.login.net;

public class LoginRecord {
	public String username;
	public String password;
	public int type;
	public long time;

	public LoginRecord() {
		time = System.currentTimeMillis();
	}

	public LoginRecord(String username, String password, int type, long time) {
		this.username = username;
		this.password = password;
		this.type = type;
		this.time = time;
	}
}
