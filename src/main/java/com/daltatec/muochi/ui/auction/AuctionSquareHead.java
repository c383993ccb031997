package com.daltatec.muochi.ui.auction;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The header of the auction square's daily list; the view itself is written by its area.
 */
public class AuctionSquareHead extends LinearLayout {

    public AuctionSquareHead(Context context) {
        super(context);
    }
}
