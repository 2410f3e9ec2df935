/*
 * Adds nothing to BasePayView; it only passes the activity and type on.
 */
package cn.obvifen.sdk.pay.alipay;

import cn.obvifen.sdk.pay.BasePayView;
import cn.obvifen.sdk.pay.PayActivity;

public class AlipayPayView extends BasePayView {

	public AlipayPayView(PayActivity activity, int type) {
		super(activity, type);
	}
}
