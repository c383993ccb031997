package com.daltatec.muochi.ui.auction;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daltatec.muochi.core.DeliveryAddress;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AuctionSelectAddressActivity$1 implements AdapterView.OnItemClickListener {
    final AuctionSelectAddressActivity this$0;
    AuctionSelectAddressActivity$1(AuctionSelectAddressActivity activity)
    {
        super();
        this.this$0 = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // A negative id marks a row that is not an address, such as a header or footer, so the
        // click is ignored. Exit still runs before the return.
        if (id < 0) {
            NBSEventTraceEngine.onItemClickExit(view, position);
            return ;
        }
        DeliveryAddress address = (DeliveryAddress)this.this$0.mAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("selected_address", address);
        // -1 is Activity.RESULT_OK. The chosen address is returned under the "selected_address"
        // extra.
        this.this$0.setResult(-1, intent);
        this.this$0.finish();
        NBSEventTraceEngine.onItemClickExit(view, position);
    }
}
