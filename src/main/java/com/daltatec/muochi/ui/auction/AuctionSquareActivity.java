/*
 * Opens the auction square as its own screen by adding AuctionSquareFragment to this activity's
 * container.
 */
package com.daltatec.muochi.ui.auction;

import android.os.Bundle;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.main.AuctionSquareFragment;

/**
 * The auction square on its own screen, opened from the square: hosts AuctionSquareFragment.
 */
public class AuctionSquareActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_square);
        // After a recreation the fragment manager restores the fragment it had, so adding only on
        // a fresh start keeps one copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.auction_square_container, AuctionSquareFragment.newInstance()).commit();
        }
    }
}
