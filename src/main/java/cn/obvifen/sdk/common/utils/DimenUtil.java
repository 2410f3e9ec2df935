/*
 * Converts dp to pixels, rounding to the nearest: 3dp at density 1.5 gives 4.5, plus 0.5 is 5.
 */
package cn.obvifen.sdk.common.utils;

import android.content.Context;

public class DimenUtil {

	public static int dpToPx(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
