/*
 * Maps resource names to generated ids through getIdentifier, so layouts, views and strings can be
 * looked up by name; each helper fixes the resource type.
 */
package cn.obvifen.sdk.common.utils;

import android.content.Context;

/** Looks resources up by name in the app's package. */
public class ResUtil {

	public static int getStringId(Context context, String name) {
		return getResId(context, name, "string");
	}

	public static int getLayoutId(Context context, String name) {
		return getResId(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getResId(context, name, "id");
	}

	public static int getDrawableId(Context context, String name) {
		return getResId(context, name, "drawable");
	}

	/**
	 * getIdentifier returns 0 when the app's package has no resource of that name and type.
	 */
	private static int getResId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
