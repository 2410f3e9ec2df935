/*
 * Adds no behavior of its own; BasePayView does all the work for its type.
 */
package cn.obvifen.sdk.pay.caifutong;

import cn.obvifen.sdk.pay.BasePayView;
import cn.obvifen.sdk.pay.PayActivity;

public class CaifutongPayView extends BasePayView {

	public CaifutongPayView(PayActivity activity, int type) {
		super(activity, type);
	}
}
