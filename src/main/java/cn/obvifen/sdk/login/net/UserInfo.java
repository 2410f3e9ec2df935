/*
 * One row of the users table that UserStore reads and writes.
 */
package cn.obvifen.sdk.login.net;

public class UserInfo {
	public String uid;
	public String username;
	public String password;
	public int type;
	public int status;
}
