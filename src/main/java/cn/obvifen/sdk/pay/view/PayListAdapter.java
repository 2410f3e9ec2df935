/*
 * Binds an array of payment channels to list rows for the panel that owns it, reading the panel's
 * activity, screen height and selected index each time a row is bound. Each row is a recycled or
 * newly inflated layout. Its item height shrinks when all rows would not fit. It is then styled as
 * selected or not, and given an icon chosen by the channel's type code plus the channel's name.
 */
package cn.obvifen.sdk.pay.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obvifen.sdk.config.SdkConfig;
import cn.obvifen.sdk.common.utils.DimenUtil;
import cn.obvifen.sdk.common.utils.ResUtil;
import cn.obvifen.sdk.pay.entity.PayChannel;

class PayListAdapter extends BaseAdapter {
	/**
	 * Owning panel; because its fields are read on every bind, a change to selectedIndex shows
	 * only after the panel invalidates this adapter.
	 */
	final PayListPanel owner;

	private PayChannel[] channels;

	public PayListAdapter(PayListPanel owner,PayChannel[] channels) {
		this.owner = owner;
		this.channels = channels;
	}

	@Override
	public int getCount() {
		return channels.length;
	}

	@Override
	public Object getItem(int position) {
		return channels[position];
	}

	@Override
	public long getItemId(int position) {
		// The array index doubles as the id, so ids stay stable only while the same array is held.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the row the list hands back for recycling, otherwise inflates a new one with no
		// parent.
		LinearLayout linearLayout = (LinearLayout) convertView;
		if (linearLayout == null) {
			linearLayout = (LinearLayout) LayoutInflater.from(owner.activity).inflate(ResUtil.getLayoutId(owner.activity, "obvifen_pay_paylist_adaper"), null);
		}
	
		LinearLayout itemLayout = linearLayout.findViewById(ResUtil.getId(owner.activity, "obvifen_pay_paylist_ll"));
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)itemLayout.getLayoutParams();
		int itemHeight = layoutParams.height;
		// Space kept free above the list: 82dp normally, 62dp when SdkConfig.type is 0.
		int topHeight = DimenUtil.dpToPx(owner.activity, 82);
		if(SdkConfig.type == 0){
			topHeight = DimenUtil.dpToPx(owner.activity, 62);
		}
		// 条目总高度超出可用高度时，按条目数均分
		if(itemHeight * channels.length > owner.screenHeight - topHeight){
			
			// Each row also gives up an 8dp margin. For example, at density 2 with item height
			// 200px, 5 channels, screen 1000px and top 164px, 1000 exceeds 836, so the height
			// becomes (1000 - 164 - 5*16)/5 = 151px.
			int margin = DimenUtil.dpToPx(owner.activity, 8);
			layoutParams.height = (owner.screenHeight - topHeight  - margin*channels.length)/channels.length;
		}
		// Applied on every bind so the row picks up any recomputed height.
		itemLayout.setLayoutParams(layoutParams);
		
		ImageView imageView = linearLayout.findViewById(ResUtil.getId(owner.activity, "obvifen_pay_paylist_iv"));
		TextView textView = linearLayout.findViewById(ResUtil.getId(owner.activity, "obvifen_pay_paylist_tv"));
	
		final PayChannel dn = channels[position];

		// The first row gets its own selected background and the others share one; unselected rows
		// get a plain background and lighter grey text.
		if (owner.selectedIndex == position) {
			textView.setTextColor(0xff434343);

			if(position == 0){
				linearLayout.setBackgroundDrawable(owner.activity.getResources().getDrawable(ResUtil.getDrawableId(owner.activity, "obvifen_paylist_one_sel_bg")));
			}else{
				linearLayout.setBackgroundDrawable(owner.activity.getResources().getDrawable(ResUtil.getDrawableId(owner.activity, "obvifen_paylist_sel_bg")));
			}

		} else {
			linearLayout.setBackgroundDrawable(owner.activity.getResources().getDrawable(ResUtil.getDrawableId(owner.activity, "obvifen_paylist_bg")));
			textView.setTextColor(0xff8b8686);
		}
		
			// Type codes 1 to 5 each pick an icon; any other code leaves the image view's
			// background untouched.
			switch (dn.getType()) {
			case 1:
				imageView.setBackgroundResource(ResUtil.getDrawableId(owner.activity, "obvifen_zhifubao"));
				break;
			case 2:
				imageView.setBackgroundResource(ResUtil.getDrawableId(owner.activity, "obvifen_caifutong"));
				break;
			case 3:
				imageView.setBackgroundResource(ResUtil.getDrawableId(owner.activity,"obvifen_yinlian"));
				break;
			case 4:
				imageView.setBackgroundResource(ResUtil.getDrawableId(owner.activity, "obvifen_szf"));
				break;
			case 5:
				imageView.setBackgroundResource(ResUtil.getDrawableId(owner.activity, "obvifen_weixin_icon"));
				break;
			default:
				break;
			}
			

		textView.setText(dn.getName());
		return linearLayout;
	}
}
