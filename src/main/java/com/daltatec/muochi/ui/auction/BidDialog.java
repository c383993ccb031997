/*
 * Dialog for choosing a bid price on an auction. The constructor picks the reference price,
 * onCreateView inflates and binds the views, and setUiBeforeShow fills in the numbers through
 * initViewsNum before wiring the buttons. Plus and minus step the price through Auction's bid
 * rules. The buy-out button switches to the fixed end price, and any minus press reverts that.
 * Commit passes the current price to the registered callback. The setters and error methods touch
 * views, so they only work once onCreateView has run.
 */
package com.daltatec.muochi.ui.auction;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Auction;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.view.dialog.BaseDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class BidDialog extends BaseDialog {

	private TextView curMaxPriceTv, myPriceTv, alertMsgTv, ruleTv, commitBtn, titleTv, dialogHint,curMaxPricePreTv;
	private Button buyOutPriceBtn;
	private ImageButton minusBtn, plusBtn;
	private onBidEventCallback callback;
	private Context mContext;
	private boolean isBuyOutStatus = false; //是否是一口价状态;
	private int mPrice, curMaxPrice;
	/**
	 * The constructor always overwrites this default with its argument, including when that
	 * argument is null.
	 */
	private Auction auction = new Auction();
    private ImageView dialog_close;
	public BidDialog(Context context, Auction auction) {
		super(context);
        mContext = context;
		this.auction = auction;
        if (auction != null){
            // A positive bid_time makes latest_price the reference; otherwise start_price is used.
            if (auction.bid_time> 0){
                curMaxPrice = auction.latest_price;
            }else{
                curMaxPrice = auction.start_price;
            }
        }
	}

	@Override
	public View onCreateView() {
		widthScale(0.80f);
		View startView = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_bid, null);
		minusBtn = (ImageButton) startView.findViewById(R.id.dialog_minus);
		plusBtn = (ImageButton) startView.findViewById(R.id.dialog_plus);
		
		myPriceTv = (TextView) startView.findViewById(R.id.dialog_money);
		curMaxPriceTv = (TextView) startView
				.findViewById(R.id.dialog_curPrice);
        curMaxPricePreTv = (TextView)startView.findViewById(R.id.dialog_curPrice_preTv);
		// Draws the reference price with a strike-through line.
		curMaxPriceTv.setPaintFlags(curMaxPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		//提示问题
		alertMsgTv = (TextView) startView.findViewById(R.id.dialog_info_alertMsg);
		ruleTv = (TextView) startView.findViewById(R.id.dialog_rule);
		
		commitBtn = (TextView) startView.findViewById(R.id.dialog_commit);
		buyOutPriceBtn = (Button) startView.findViewById(R.id.dialog_buyOut);
		titleTv= (TextView) startView.findViewById(R.id.dialog_title);
		dialogHint = (TextView) startView.findViewById(R.id.dialog_hint);
        dialog_close = (ImageView) startView.findViewById(R.id.dialog_close);

		// Setting any click listener marks the root clickable, so taps on blank areas of the
		// dialog are consumed without action.
		startView.setOnClickListener(null);
		
		return startView;
	}

	/**
	 * Example: with bid_time 2 and curMaxPrice 500, it shows 500 and suggests bidPlusRule(500).
	 * With no bids and start_price 300, it shows 300 under a start-price label and suggests 300.
	 * With neither, it shows 0 and suggests bidPlusRule(0).
	 */
	private void initViewsNum() {
        if(auction.bid_time> 0){
            curMaxPriceTv.setText(String.valueOf(curMaxPrice));
            mPrice = auction.bidPlusRule(curMaxPrice);
        }else{
            curMaxPricePreTv.setText("起拍价：￥");
            if(auction.start_price > 0){
                curMaxPriceTv.setText(String.valueOf(auction.start_price));
                mPrice = auction.start_price;
                // This mutates the shared Auction object, so later rule calls on it see at least
                // the start price.
                if (auction.latest_price < auction.start_price) {
                    auction.latest_price = auction.start_price;
                }
            }else{
                curMaxPriceTv.setText("0");
                curMaxPrice = 0;
                mPrice = auction.bidPlusRule(curMaxPrice);
            }
        }
        myPriceTv.setText(String.valueOf(mPrice));
		// Minus starts disabled because the first suggested price is the lowest offered.
		setMinusBtnEnabled(false);
	}

	@Override
	public boolean setUiBeforeShow() {

		// Must follow onCreateView, since initViewsNum writes to the bound views.
		initViewsNum();
		//判断是否有一口价信息
		if (auction.getEnd_price() > 0) {
			buyOutPriceBtn.setVisibility(View.VISIBLE);
			String buyOutPrice = "一口价：￥" + auction.getEnd_price();
			buyOutPriceBtn.setText(buyOutPrice);
			buyOutPriceBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					isBuyOutStatus = true;
					buyOutStatus();
					// Buy-out replaces the stepped price with getEnd_price; the minus state is
					// then set from isMinimumPrice like the other buttons.
					mPrice = auction.getEnd_price();
					setMinusBtnEnabled(auction.isMinimumPrice(mPrice));
					myPriceTv.setText(String.valueOf(mPrice));
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
		
        minusBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				mPrice = auction.bidMinusRule(mPrice);
	            myPriceTv.setText(String.valueOf(mPrice));
                setMinusBtnEnabled(auction.isMinimumPrice(mPrice));
				// Any minus press leaves buy-out mode, restoring the normal labels and re-enabling
				// plus.
				if(isBuyOutStatus){
					normalStatus();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
        plusBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
                mPrice = auction.bidPlusRule(mPrice);
                myPriceTv.setText(String.valueOf(mPrice));
                setMinusBtnEnabled(auction.isMinimumPrice(mPrice));
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		commitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if(callback != null){
					// Without a callback, commit does nothing; the dialog is not dismissed here.
					callback.onClickedCommit(mPrice);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		ruleTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// 跳转到拍卖规则的web
				context.startActivity(IntentFactory.createWebViewIntent(
								context, Auction.URL_RULE_BID));
				NBSEventTraceEngine.onClickEventExit();
			}
		});
        dialog_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
        });
		return false;
	}

	/**
	 * Ignored before views exist. Afterwards it re-runs initViewsNum, which resets mPrice and
	 * disables minus; with no bids and a positive start_price, the shown value becomes start_price
	 * again.
	 */
	public void setCurMaxPrice(int curMaxPrice){
		if(curMaxPriceTv != null){
			this.curMaxPrice = curMaxPrice;
			curMaxPriceTv.setText(String.valueOf(curMaxPrice));
			initViewsNum();
		}
	}
	public void setMyPrice(int myPrice){
		// curMaxPriceTv and myPriceTv are bound together in onCreateView, so checking one guards
		// both.
		if(curMaxPriceTv != null){
			myPriceTv.setText(String.valueOf(myPrice));
			mPrice = myPrice;
		}
	}
	public void setMinusBtnEnabled(boolean isEdit){
		// The null check lets this be called before onCreateView without failing.
		if(minusBtn != null){
			minusBtn.setEnabled(isEdit);
		}
	}
	
	public void setOnBidEventCallBack(onBidEventCallback callback){
		this.callback = callback;
	}
	/**
	 * 回调事件
	 *
	 */
	public interface onBidEventCallback{
		public abstract void onClickedCommit(int price);
	}
	
	/**
	 * 设置失败信息
	 */
	public void showErrorMsg(String msg){
		// Needs dialogHint to be bound; a null message falls back to a generic text.
		dialogHint.setVisibility(View.VISIBLE);
		dialogHint.setText(msg == null ? "未知信息":msg);
	}
	/**
	 * 设置失败信息
	 */
	public void showErrorMsg(){
		dialogHint.setVisibility(View.VISIBLE);
		dialogHint.setText("您的出价已被超越，出价已刷新请重新出价");
	}
	/**
	 * 一口价状态,有动态改变的地方
	 */
	private void buyOutStatus(){
		// normalStatus undoes exactly these changes: button visibility, title, plus state, rule
		// link and texts.
		buyOutPriceBtn.setVisibility(View.GONE);
		titleTv.setText("一口价");
		plusBtn.setEnabled(false);
		ruleTv.setVisibility(View.GONE);
		alertMsgTv.setText("一口价也即封顶价，您一口出价后，可以立即将本件拍品买下，拍品将不再继续竞价");
		commitBtn.setText("确定拍下");
	}
	/**
	 * 恢复到正常状态.
	 */
	private void normalStatus(){
		buyOutPriceBtn.setVisibility(View.VISIBLE);
		titleTv.setText("我的出价");
		plusBtn.setEnabled(true);
		ruleTv.setVisibility(View.VISIBLE);
		alertMsgTv.setText("您的出价如果最终成交，任何放弃付款的行为会导致您的账号不允许再参与拍卖，请慎重出价！");
		commitBtn.setText("确认出价");
	}

}
