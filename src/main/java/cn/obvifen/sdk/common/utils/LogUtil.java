/*
 * Static wrappers over Android's Log.e that drop null tags or messages; every method ends in
 * logErrorWithTag, which writes only while enabled is true, and the one-argument forms supply the
 * fixed default tag.
 */
package cn.obvifen.sdk.common.utils;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "sample_sdk";
	private static boolean enabled = true; 
	
	public static void logError(String errorString){
		if(errorString == null) return; 
		
		logErrorWithTag(TAG, errorString) ;
	}
	
	public static void logErrorWithTag(String tag, String errorString){
		if(tag == null || errorString == null) return; 

		if(enabled){
			Log.e(tag, errorString);
		}
	}
	
	public static void logInfo(String infoString){
		if(infoString == null) return; 
		
		logErrorWithTag(TAG, infoString);
	}
	
	public static void logInfoWithTag(String tag, String infoString){
		if(tag == null || infoString == null) return; 
		
		logErrorWithTag(tag, infoString);
	}

	
}
