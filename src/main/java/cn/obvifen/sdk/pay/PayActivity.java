/*
 * Hosts the pay screen. onCreate builds five channels with types 1 to 5 and their names, then puts
 * the PayListPanel in the left pane. replaceRight swaps the right pane for a freshly created view
 * of the given page.
 */
package cn.obvifen.sdk.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.obvifen.sdk.common.utils.ResUtil;
import cn.obvifen.sdk.pay.entity.PayChannel;
import cn.obvifen.sdk.pay.view.PayListPanel;

import java.util.HashMap;
import java.util.Map;

/** The channel list on the left, the picked channel's page on the right. */
public class PayActivity extends Activity {
	public PayChannel[] chargeLists;
	private ViewGroup right;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Array index is type minus one, so index 4 holds type 5.
		chargeLists = new PayChannel[] { channel(1, "obvifen_pay_alipay"), channel(2, "obvifen_pay_tenpay"),
				channel(3, "obvifen_pay_unionpay"), channel(4, "obvifen_pay_szf"), channel(5, "obvifen_pay_weixin") };
		setContentView(ResUtil.getLayoutId(this, "obvifen_pay_activity"));
		right = findViewById(ResUtil.getId(this, "obvifen_pay_right"));
		ViewGroup left = findViewById(ResUtil.getId(this, "obvifen_pay_left"));
		left.addView(new PayListPanel(this).createView());
	}

	private PayChannel channel(int type, String name) {
		return new PayChannel(type, getString(ResUtil.getStringId(this, name)));
	}

	public void replaceRight(PayPageBase page) {
		right.removeAllViews();
		right.addView(page.createView());
	}

	/** The order fields the caller passed in. */
	public Map getOrder() {
		// Each extra is read with getString into a new map, so the caller's uid and amount reach
		// the order. Keys a page adds stay in that one request.
		Map order = new HashMap();
		Bundle extras = getIntent().getExtras();
		if (extras != null)
			for (String key : extras.keySet())
				order.put(key, extras.getString(key));
		return order;
	}
}
