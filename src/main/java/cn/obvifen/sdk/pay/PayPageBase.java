package cn.obvifen.sdk.pay;

import android.view.View;

/** A page of the pay activity. */
public abstract class PayPageBase {

	public abstract View createView();
}
