/*
 * Fills the right pane with a plain text view asking for a channel. It holds the activity only as
 * the context for the view and the string lookup.
 */
package cn.obvifen.sdk.pay.view;

import android.view.View;
import android.widget.TextView;

import cn.obvifen.sdk.common.utils.ResUtil;
import cn.obvifen.sdk.pay.PayActivity;
import cn.obvifen.sdk.pay.PayPageBase;

/** The right pane while no channel is picked. */
public class PayEmptyView extends PayPageBase {
	final PayActivity activity;

	public PayEmptyView(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public View createView() {
		TextView view = new TextView(activity);
		view.setText(ResUtil.getStringId(activity, "obvifen_pay_choose"));
		return view;
	}
}
