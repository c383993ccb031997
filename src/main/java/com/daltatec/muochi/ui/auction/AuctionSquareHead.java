package com.daltatec.muochi.ui.auction;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.daltatec.muochi.R;

/**
 * The header of the auction square's daily list: the banner pager with its dots and the notice
 * bar, the specials and the daily block's status. AuctionSquareFragment finds these views by id
 * through the list it heads, so the whole square scrolls as one list.
 */
public class AuctionSquareHead extends LinearLayout {

    public AuctionSquareHead(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.auction_square_head, this);
    }
}
