/*
 * Wraps a dialog with a progress spinner, toasts and a way to dismiss it, all on that dialog's
 * context.
 */
package cn.obvifen.sdk.login.task;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import cn.obvifen.sdk.common.utils.ResUtil;
import cn.obvifen.sdk.common.utils.TextUtil;

/** The progress shown while a dialog's request runs, and its messages. */
class LoadingView {
	final Dialog dialog;
	ProgressDialog progress;

	LoadingView(Dialog dialog) {
		this.dialog = dialog;
	}

	void show() {
		progress = ProgressDialog.show(dialog.getContext(), null,
				TextUtil.getString(dialog.getContext(), ResUtil.getStringId(dialog.getContext(), "obvifen_loading")));
	}

	void hide() {
		// hide before show does nothing, because progress stays null until show runs.
		if (progress != null)
			progress.dismiss();
	}

	void showMessage(String message) {
		Toast.makeText(dialog.getContext(), message, Toast.LENGTH_SHORT).show();
	}

	void close() {
		dialog.dismiss();
	}
}
