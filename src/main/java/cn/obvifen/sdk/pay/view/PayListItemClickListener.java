/*
 * Forwards a list click to its panel with the clicked row's channel and position, so the adapter's
 * items must be PayChannel objects.
 */
package cn.obvifen.sdk.pay.view;

import android.view.View;
import android.widget.AdapterView;

import cn.obvifen.sdk.pay.entity.PayChannel;

class PayListItemClickListener implements AdapterView.OnItemClickListener {
	final PayListPanel owner;

	PayListItemClickListener(PayListPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.selectChannel((PayChannel) parent.getItemAtPosition(position), position);
	}
}
