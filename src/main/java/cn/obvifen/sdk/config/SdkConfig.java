package cn.obvifen.sdk.config;

public class SdkConfig {
	/** Layout variant: 0 keeps 62dp above the pay list, others 82dp. */
	public static int type = 0;
}
