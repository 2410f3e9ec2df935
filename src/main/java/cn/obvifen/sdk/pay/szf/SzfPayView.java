/*
 * Only forwards the activity and type to BasePayView.
 */
package cn.obvifen.sdk.pay.szf;

import cn.obvifen.sdk.pay.BasePayView;
import cn.obvifen.sdk.pay.PayActivity;

public class SzfPayView extends BasePayView {

	public SzfPayView(PayActivity activity, int type) {
		super(activity, type);
	}
}
