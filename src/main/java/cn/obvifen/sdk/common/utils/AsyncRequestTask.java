package cn.obvifen.sdk.common.utils;

import android.app.Activity;

/**
 * Runs doInBackground on a new thread and hands its result to onPostExecute on the
 * activity's UI thread.
 */
public abstract class AsyncRequestTask {

	public abstract Activity getActivity();

	protected abstract void onPreExecute();

	protected abstract Object doInBackground();

	protected abstract void onPostExecute(Object result);

	public void execute() {
		onPreExecute();
		new Thread(new Runnable() {
			public void run() {
				final Object result = doInBackground();
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						onPostExecute(result);
					}
				});
			}
		}).start();
	}
}
