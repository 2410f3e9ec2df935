/*
 * An immutable pay channel: the numeric type that pages match against, and its display name.
 */
package cn.obvifen.sdk.pay.entity;

public class PayChannel {
	private final int type;
	private final String name;

	public PayChannel(int type, String name) {
		this.type = type;
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}
