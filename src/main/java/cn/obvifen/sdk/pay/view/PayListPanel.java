/*
 * Lists the available payment channels and, when one is chosen, puts the matching payment view
 * into the right-hand area of the pay activity. createView inflates the layout and calls setup,
 * which builds the adapter from the activity's channel array, attaches the click listener and
 * preselects the default channel. selectChannel records the chosen index and invalidates the
 * adapter so that every row restyles. The screen height captured in the constructor sizes the
 * blank filler and lets the adapter shrink rows.
 */
package cn.obvifen.sdk.pay.view;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.obvifen.sdk.common.utils.ResUtil;
import cn.obvifen.sdk.pay.PayActivity;
import cn.obvifen.sdk.pay.PayPageBase;
import cn.obvifen.sdk.pay.alipay.AlipayPayView;
import cn.obvifen.sdk.pay.szf.SzfPayView;
import cn.obvifen.sdk.pay.caifutong.CaifutongPayView;
import cn.obvifen.sdk.pay.yinlian.YinlianPayView;
import cn.obvifen.sdk.pay.util.PayTypeUtil;
import cn.obvifen.sdk.pay.entity.PayChannel;
import cn.obvifen.sdk.pay.weixin.WeixinPayView;

public class PayListPanel extends PayPageBase {
	PayActivity activity;
	View  rootView;
	ListView listView;
	PayListAdapter adapter;
	/**
	 * At -1 no row is styled as selected until selectChannel runs.
	 */
	int selectedIndex = -1;	//已经选择了的条目的序号
	private AdapterView.OnItemClickListener itemClickListener = new PayListItemClickListener(
			this);

	int screenHeight;
	public PayListPanel(PayActivity activity) {
		this.activity = activity;
		
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Read once here, so a later change in window size is not reflected.
		this.screenHeight = dm.heightPixels;
	}

	/**
	 * 根据选中的Item调用对应的付款界面
	 * @param dn 选中的支付方式
	 * @param i 选中条目的序号
	 */
	final void selectChannel(PayChannel dn, int i) {
		// An unknown type replaces nothing but still becomes the selected index below.
		int type=dn.getType();
		switch (type) {
		case 1:	//支付宝
			activity.replaceRight(new AlipayPayView(activity,type));
			break;
		case 2:	//财付通
			activity.replaceRight(new CaifutongPayView(activity,type));
			break;
		case 3:	//银联
			activity.replaceRight(new YinlianPayView(activity,type));
			break;
		case 4:	//神州付
			activity.replaceRight(new SzfPayView(activity,type));
			break;
		case 5:	//微信
			activity.replaceRight(new WeixinPayView(activity,type));
			break;
		default:
			break;
		}
		selectedIndex = i;
		// Invalidating makes the list rebind all rows, so both the old and the new selection
		// change style.
		adapter.notifyDataSetInvalidated();
	}
	
	/**
     * 创建视图
     */
	@Override
	public View createView() {
		rootView=LayoutInflater.from(activity).inflate(ResUtil.getLayoutId(activity, "obvifen_pay_paylist_view"), null);
        listView = rootView.findViewById(ResUtil.getId(activity, "obvifen_paylist"));
        TextView blank = rootView.findViewById(ResUtil.getId(activity, "obvifen_paylist_blank"));
        // The filler view is made a full screen tall.
        blank.setHeight(screenHeight);
        setup();

		return rootView;
    }

	/**
	 * 设置listView的与布局选择样式
	 */
	public void setup() {
		// Needs listView from createView; calling setup before it would fail on a null list.
		adapter = new PayListAdapter(this,activity.chargeLists);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		selectDefault();
	}

	/**
	 * 选择与默认支付类型一致的条目（有多个时取最后一个），没有时显示空页面
	 */
	public void selectDefault() {
		PayChannel dn = null;
		int defaultPayType = PayTypeUtil.getPayType(activity);
		int index=-1;
		// Scanning continues past a match, so for types [1, 5, 1] with default 1 the chosen index
		// is 2.
		for(int i=0;i<adapter.getCount();i++){
			PayChannel payChannel = (PayChannel) adapter.getItem(i);
			if(defaultPayType==payChannel.getType()){
				dn=payChannel;
				index=i;
			}
		}
		if (dn != null&&index!=-1) {
			selectChannel(dn, index);
		} else {
        	activity.replaceRight(new PayEmptyView(activity));
		}
	}
}
