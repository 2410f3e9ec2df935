/*
 * Holds the four values of a successful login, which LoginActivity copies into the extras of the
 * result intent it returns.
 */
package cn.obvifen.sdk;

public class QdLoginResult {
	public final String uid;
	public final String username;
	public final String ticket;
	public final String timestamp;

	public QdLoginResult(String uid, String username, String ticket, String timestamp) {
		this.uid = uid;
		this.username = username;
		this.ticket = ticket;
		this.timestamp = timestamp;
	}
}
