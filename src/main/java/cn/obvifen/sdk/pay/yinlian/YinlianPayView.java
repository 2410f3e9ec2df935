/*
 * Passes activity and type straight to BasePayView and changes nothing.
 */
package cn.obvifen.sdk.pay.yinlian;

import cn.obvifen.sdk.pay.BasePayView;
import cn.obvifen.sdk.pay.PayActivity;

public class YinlianPayView extends BasePayView {

	public YinlianPayView(PayActivity activity, int type) {
		super(activity, type);
	}
}
