/*
 * Reads a string resource by id through the given context.
 */
package cn.obvifen.sdk.common.utils;

import android.content.Context;

public class TextUtil {

	public static String getString(Context context, int id) {
		return context.getString(id);
	}
}
