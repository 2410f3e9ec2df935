/*
 * A BasePayView with no changes; the type decides its behavior.
 */
package cn.obvifen.sdk.pay.weixin;

import cn.obvifen.sdk.pay.BasePayView;
import cn.obvifen.sdk.pay.PayActivity;

public class WeixinPayView extends BasePayView {

	public WeixinPayView(PayActivity activity, int type) {
		super(activity, type);
	}
}
