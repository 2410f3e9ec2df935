package cn.obvifen.sdk.pay.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The pay channel used last. */
public class PayTypeUtil {

	/** The type of the channel used last, 0 when none. */
	public static int getPayType(Context context) {
		return prefs(context).getInt("pay_type", 0);
	}

	public static void savePayType(Context context, int type) {
		prefs(context).edit().putInt("pay_type", type).apply();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("obvifen_pay", Context.MODE_PRIVATE);
	}
}
