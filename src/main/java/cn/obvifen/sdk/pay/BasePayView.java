/*
 * Builds a channel's pay page and submits the order. createView fills in the channel name, the
 * formatted amount and a result line, and wires the pay button. onClick copies the activity's
 * order and adds pay_type. It posts the order on a background thread and shows the server's
 * message on the UI thread. Code 0 remembers the channel through PayTypeUtil and returns the
 * message as the order extra.
 */
package cn.obvifen.sdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.obvifen.sdk.common.utils.AsyncRequestTask;
import cn.obvifen.sdk.common.utils.ResUtil;
import cn.obvifen.sdk.login.net.UserCenterApi;
import cn.obvifen.sdk.pay.entity.PayChannel;
import cn.obvifen.sdk.pay.util.PayTypeUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** A channel's page: shows the channel and the amount, and posts the order. */
public class BasePayView extends PayPageBase implements View.OnClickListener {
	final PayActivity activity;
	final int type;
	TextView result;

	public BasePayView(PayActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public View createView() {
		View view = LayoutInflater.from(activity).inflate(ResUtil.getLayoutId(activity, "obvifen_pay_channel"), null);
		// Every channel whose type matches sets the name, so with several matches the last one
		// wins; with none, the view keeps its layout text.
		for (PayChannel channel : activity.chargeLists)
			if (channel.getType() == type)
				((TextView) view.findViewById(ResUtil.getId(activity, "obvifen_pay_channel_name"))).setText(channel.getName());
		((TextView) view.findViewById(ResUtil.getId(activity, "obvifen_pay_amount"))).setText(activity.getString(
				ResUtil.getStringId(activity, "obvifen_pay_amount"), activity.getIntent().getStringExtra("amount")));
		result = view.findViewById(ResUtil.getId(activity, "obvifen_pay_result"));
		view.findViewById(ResUtil.getId(activity, "obvifen_pay_button")).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		final Map order = activity.getOrder();
		order.put("pay_type", String.valueOf(type));
		new AsyncRequestTask() {
			@Override
			public Activity getActivity() {
				return activity;
			}

			@Override
			protected void onPreExecute() {
				// setText with a resource id shows that string, here the loading text, while the
				// request runs.
				result.setText(ResUtil.getStringId(activity, "obvifen_loading"));
			}

			@Override
			protected Object doInBackground() {
				return UserCenterApi.postCharge(order);
			}

			@Override
			protected void onPostExecute(Object res) {
				try {
					// A non-JSON answer, or one missing message or code, lands in the catch and
					// shows the network error string.
					JSONObject obj = new JSONObject((String) res);
					// The message shows even on failure, so a server error such as "amount must be
					// positive" reaches the user.
					String message = obj.getString("message");
					result.setText(message);
					if (obj.getInt("code") == 0) {
						PayTypeUtil.savePayType(activity, type);
						activity.setResult(Activity.RESULT_OK, new Intent().putExtra("order", message));
						activity.finish();
					}
				} catch (JSONException e) {
					result.setText(ResUtil.getStringId(activity, "obvifen_netwrok_error"));
				}
			}
		}.execute();
	}
}
