/*
 * Lists the user's delivery addresses in the adapter class borrowed from
 * AuctionSelectAddressActivity. Setting the default, deleting and creating all go through send,
 * which reloads the whole list from the server after any success callback. The add dialog links
 * three wheels for province, city and district. levels holds, by the same index, the AddressInfo
 * items each wheel currently shows. fillWheels keeps those lists and the wheels in step, and
 * codeAt turns a wheel's selection into a region code.
 */
package com.daltatec.muochi.ui.auction;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.DeliveryAddress;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.address.AddressCreateRequest;
import com.daltatec.muochi.network.address.AddressDeleteRequest;
import com.daltatec.muochi.network.address.GetAddressListRequest;
import com.daltatec.muochi.network.address.SetDefaultAddressRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.auction.bean.AddressInfo;
import com.daltatec.muochi.ui.auction.wheelView.OnWheelChangedListener;
import com.daltatec.muochi.ui.auction.wheelView.WheelAdapter;
import com.daltatec.muochi.ui.auction.wheelView.WheelView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's delivery addresses: a tap makes one the default, a long press deletes it, and the
 * add button takes a new one with its province, city and district picked on wheels.
 */
public class AuctionAddressListActivity extends BaseActivity {

    /**
     * Reused from AuctionSelectAddressActivity, so both screens render addresses the same way.
     */
    private AuctionSelectAddressActivity.AddressAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_address_list);
        new AddressDBManager(this).openDatabase();
        mAdapter = new AuctionSelectAddressActivity.AddressAdapter(this);
        ListView listView = (ListView) findViewById(R.id.address_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the request is sent here, and the reload in send shows which address is now
                // the default.
                send(new SetDefaultAddressRequest(mAdapter.getItem(position).id));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The address is captured before the dialog opens, so the deletion targets the row
                // that was pressed even if the list reloads meanwhile.
                final DeliveryAddress address = mAdapter.getItem(position);
                new AlertDialog.Builder(AuctionAddressListActivity.this).setMessage(R.string.address_delete_confirm)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                send(new AddressDeleteRequest(address.id));
                            }
                        }).show();
                // Returning true consumes the long press, so the tap handler does not also run.
                return true;
            }
        });
        findViewById(R.id.address_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
        load();
    }

    private void load() {
        getSpiceManager().execute(new GetAddressListRequest(), new RequestListener<DeliveryAddress.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.address_load_failed));
            }

            @Override
            public void onRequestSuccess(DeliveryAddress.Array addresses) {
                // Replaces the whole list; a null result leaves it empty.
                mAdapter.clear();
                if (addresses != null) {
                    mAdapter.addAll(addresses);
                }
            }
        });
    }

    /**
     * The generic type lets one path serve any request whose response extends BaseResponse.
     */
    private <T extends BaseResponse> void send(SpiceRequest<T> request) {
        getSpiceManager().execute(request, new RequestListener<T>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.address_save_failed));
            }

            @Override
            public void onRequestSuccess(T response) {
                // A null response is not reported, and only an explicit isSuccess of false shows
                // the server's message. The list reloads in every success callback, even after a
                // rejected change.
                if (response != null && !response.isSuccess()) {
                    App.getInstance().showToast(response.getMessage());
                }
                // Transport failures show a toast without reloading, so the list stays as it was.
                load();
            }
        });
    }

    private void showAddDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_address_edit, null);
        final EditText nameEt = (EditText) view.findViewById(R.id.address_name);
        final EditText phoneEt = (EditText) view.findViewById(R.id.address_phone);
        final EditText detailEt = (EditText) view.findViewById(R.id.address_detail);
        // The order is significant: index 0 is province, 1 is city and 2 is district, matching the
        // levels indexes and the cascade in fillWheels.
        final WheelView[] wheels = {(WheelView) view.findViewById(R.id.address_province),
                (WheelView) view.findViewById(R.id.address_city), (WheelView) view.findViewById(R.id.address_district)};
        final List<List<AddressInfo>> levels = new ArrayList<>();
        for (int i = 0; i < wheels.length; i++) {
            // Filled with empty lists first, so that levels.set(i, ...) in fillWheels always has a
            // slot to replace.
            levels.add(new ArrayList<AddressInfo>());
            final int level = i;
            wheels[i].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // A change at one level refills only the levels below it. For example, a
                    // province change refills city and district, while a district change (level 2)
                    // starts at 3 and refills nothing.
                    fillWheels(wheels, levels, level + 1);
                }
            });
        }
        // The first fill starts at the province level and cascades down through the first item of
        // each wheel.
        fillWheels(wheels, levels, 0);
        new AlertDialog.Builder(this).setTitle(R.string.address_add).setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeliveryAddress address = new DeliveryAddress();
                        address.name = nameEt.getText().toString().trim();
                        address.phone = phoneEt.getText().toString().trim();
                        address.address = detailEt.getText().toString().trim();
                        // Name, phone and street detail are all required after trimming; the
                        // region codes are not checked.
                        if (TextUtils.isEmpty(address.name) || TextUtils.isEmpty(address.phone) || TextUtils.isEmpty(address.address)) {
                            App.getInstance().showToast(getString(R.string.address_incomplete));
                            return;
                        }
                        // Each code comes from the same levels list that fed its wheel; an empty
                        // wheel gives null.
                        address.province = codeAt(levels.get(0), wheels[0]);
                        address.city = codeAt(levels.get(1), wheels[1]);
                        address.district = codeAt(levels.get(2), wheels[2]);
                        send(new AddressCreateRequest(address));
                    }
                }).show();
    }

    /** Refills the wheels from the given level down with the children of the item picked above. */
    private void fillWheels(WheelView[] wheels, List<List<AddressInfo>> levels, int from) {
        for (int i = from; i < wheels.length; i++) {
            // The province wheel uses the root parent "0", and each lower wheel uses the code
            // selected on the wheel above it. For example, a province wheel on item 2 of 5 uses
            // levels[0].get(2).code as the parent for the cities.
            String parent = i == 0 ? "0" : codeAt(levels.get(i - 1), wheels[i - 1]);
            // When nothing is selectable above, the parent is null and the level gets an empty
            // list instead of a query.
            final List<AddressInfo> items = parent == null ? new ArrayList<AddressInfo>() : AddressQueryHelper.getChildren(this, parent);
            // levels is updated before the next pass of the loop reads it through codeAt, so each
            // lower wheel sees its parent's new items.
            levels.set(i, items);
            wheels[i].setViewAdapter(new WheelAdapter() {
                @Override
                public int getItemsCount() {
                    return items.size();
                }

                @Override
                public String getItem(int index) {
                    return items.get(index).name;
                }

                @Override
                public int getMaximumLength() {
                    return 8;
                }
            });
        }
    }

    private static String codeAt(List<AddressInfo> items, WheelView wheel) {
        // An index past the end, such as item 0 of an empty list, gives null rather than throwing.
        return wheel.getCurrentItem() < items.size() ? items.get(wheel.getCurrentItem()).code : null;
    }
}
