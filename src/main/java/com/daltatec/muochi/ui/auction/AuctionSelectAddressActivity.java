/*
 * Lists the user's delivery addresses and returns the one that is tapped. The list is fetched
 * again each time the screen resumes, so changes made on the manage screen appear on return.
 * AddressAdapter draws each row and marks both the default address and the one whose id came in.
 * Its static describe() is also used by the pay screen to format an address. A tap on a real row
 * sets the result and finishes.
 */
package com.daltatec.muochi.ui.auction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.DeliveryAddress;
import com.daltatec.muochi.network.address.GetAddressListRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Picks a delivery address for an auction order; the one of the extra "address_id" is marked. The
 * picked address goes back as "selected_address".
 */
public class AuctionSelectAddressActivity extends BaseActivity {

    /**
     * Read by AddressItemClickListener to get the address of the tapped row.
     */
    AddressAdapter mAdapter;
    private String addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_select_address);
        // Id of the address to mark with a check; it is copied into the adapter after each load.
        addressId = getIntent().getStringExtra("address_id");
        new AddressDBManager(this).openDatabase();
        mAdapter = new AddressAdapter(this);
        ListView listView = (ListView) findViewById(R.id.address_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AddressItemClickListener(this));
        findViewById(R.id.address_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AuctionSelectAddressActivity.this, AuctionAddressListActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        getSpiceManager().execute(new GetAddressListRequest(), new RequestListener<DeliveryAddress.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.address_load_failed));
            }

            @Override
            public void onRequestSuccess(DeliveryAddress.Array addresses) {
                // Clearing first keeps a reload from doubling the rows; a null list leaves the
                // list empty.
                mAdapter.clear();
                if (addresses != null) {
                    mAdapter.addAll(addresses);
                }
                // The mark is applied again on every load, from the id given at start.
                mAdapter.selectedId = addressId;
            }
        });
    }

    /**
     * One row per address: receiver, phone and the full address, with the province, city and
     * district codes named from the address database.
     */
    static class AddressAdapter extends ArrayAdapter<DeliveryAddress> {
        /**
         * Id of the row to prefix with a check mark; null marks none.
         */
        String selectedId;

        AddressAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            DeliveryAddress address = getItem(position);
            // Row text: name, two spaces and phone, then the described address on the next line.
            String text = address.name + "  " + address.phone + "\n" + describe(getContext(), address);
            // The default address gets a mark appended and the selected one a check prefix; one
            // row can carry both.
            if (address.is_default) {
                text += getContext().getString(R.string.address_default_mark);
            }
            if (address.id != null && address.id.equals(selectedId)) {
                text = "✓ " + text;
            }
            view.setText(text);
            return view;
        }

        /**
         * Names each non-empty region code in province, city, district order with no separator,
         * then adds the address line. Example: an empty city code is skipped, giving province
         * name, district name, address line; a null address line adds nothing.
         */
        static String describe(Context context, DeliveryAddress address) {
            StringBuilder builder = new StringBuilder();
            for (String code : new String[]{address.province, address.city, address.district}) {
                if (!TextUtils.isEmpty(code)) {
                    builder.append(AddressQueryHelper.getNameByCode(context, code));
                }
            }
            return builder.append(address.address == null ? "" : address.address).toString();
        }
    }

    private static class AddressItemClickListener implements AdapterView.OnItemClickListener {
        final AuctionSelectAddressActivity activity;
        AddressItemClickListener(AuctionSelectAddressActivity activity)
        {
            super();
            this.activity = activity;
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
            // Position is used as the adapter position once negative ids are ruled out.
            DeliveryAddress address = this.activity.mAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("selected_address", address);
            // The chosen address is returned under the "selected_address" extra.
            this.activity.setResult(RESULT_OK, intent);
            // Finishing hands the result back; the pay screen reads it under request code 289.
            this.activity.finish();
            NBSEventTraceEngine.onItemClickExit(view, position);
        }
    }
}
