/*
 * Drives the auction screens under Robolectric against the server that NewsApi starts once per
 * class, logging in before each test. Lot 2 serves the bid tests, special 1 the square and special
 * tests, lot 4 the won-lot payment, and lot 3 the bid message. Each test reads or changes server
 * state with NewsApi.call and waits on the screen or the server through NewsApi.waitFor. The
 * address tests first create addresses through the API and then find their rows by name with
 * rowOf. The last test reads region names from the database that AddressDBManager opens.
 */
package com.daltatec.muochi.ui.auction;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.auction.GetMyAuctionRequest;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.news.NewsApi;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A lot and its bid, a special, the user's lots, payment (unpaid at the stand-in), the delivery
 * addresses and the address database, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionScreensTest {
    /**
     * The application context, used to build intents and to read strings and the address database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        NewsApi.start();
    }

    @Before
    public void logIn() throws Exception {
        NewsApi.logIn();
    }

    /**
     * Reads a lot straight from the server, to compare its bid count and latest price before and
     * after a bid.
     */
    private static JsonObject lot(String id) throws Exception {
        return call("GET", "/auction/view?id=" + id, null).getAsJsonObject();
    }

    @Test
    public void bidOnALotIsStored() throws Exception {
        int before = lot("2").get("bid_time").getAsInt();
        AuctionDetailActivity activity = Robolectric.buildActivity(AuctionDetailActivity.class,
                IntentFactory.createAuctionDetailIntent(context, "2", false)).setup().get();
        final TextView name = activity.findViewById(R.id.auction_detail_name);
        // The bid button is tapped only once the lot's name has loaded and the button is enabled.
        waitFor(() -> name.getText().length() > 0 && activity.findViewById(R.id.auction_detail_bid).isEnabled());
        activity.findViewById(R.id.auction_detail_bid).performClick();
        BidDialog dialog = (BidDialog) ShadowDialog.getLatestDialog();
        // The dialog opens with a suggested offer in dialog_money, and that offer is what the
        // server must store.
        int offered = Integer.parseInt(((TextView) dialog.findViewById(R.id.dialog_money)).getText().toString());
        dialog.findViewById(R.id.dialog_commit).performClick();
        // bid_time is expected to rise by exactly one. The stored latest price must then equal the
        // offer.
        waitFor(() -> lot("2").get("bid_time").getAsInt() == before + 1);
        assertEquals(offered, lot("2").get("latest_price").getAsInt());
    }

    @Test
    public void outbidDialogStartsFromTheNewPrice() throws Exception {
        AuctionDetailActivity activity = Robolectric.buildActivity(AuctionDetailActivity.class,
                IntentFactory.createAuctionDetailIntent(context, "2", false)).setup().get();
        waitFor(() -> activity.findViewById(R.id.auction_detail_bid).isEnabled());
        activity.findViewById(R.id.auction_detail_bid).performClick();
        BidDialog dialog = (BidDialog) ShadowDialog.getLatestDialog();
        final TextView money = dialog.findViewById(R.id.dialog_money);
        // A bid 1000 above the dialog's offer is placed through the API while the dialog is open.
        // For example, an offer of 5000 becomes a rival bid of 6000, so the committed 5000 is
        // already outbid.
        int higher = Integer.parseInt(money.getText().toString()) + 1000;
        call("POST", "/auction/bid", "{\"auction_id\":\"2\",\"price\":\"" + higher + "\"}");
        dialog.findViewById(R.id.dialog_commit).performClick();
        // The rejected commit shows the hint. The current price then reads the rival bid (6000 in
        // the example), and the new offer lies above it.
        waitFor(() -> dialog.findViewById(R.id.dialog_hint).getVisibility() == android.view.View.VISIBLE);
        assertEquals(String.valueOf(higher), ((TextView) dialog.findViewById(R.id.dialog_curPrice)).getText().toString());
        assertTrue(Integer.parseInt(money.getText().toString()) > higher);
        assertEquals(higher, lot("2").get("latest_price").getAsInt());
    }

    @Test
    public void remindTappedBeforeTheLotLoadsIsSet() throws Exception {
        // the lot's answer can only arrive once the screen has started: the tap surely comes first
        ActivityController<AuctionDetailActivity> opening = Robolectric.buildActivity(AuctionDetailActivity.class,
                IntentFactory.createAuctionDetailIntent(context, "2", false)).create();
        // The tap happens after create and before start, so it lands before the lot has loaded.
        opening.get().findViewById(R.id.auction_detail_remind).performClick();
        // The rest of the lifecycle is driven by hand after the tap.
        opening.start().postCreate(null).resume().visible();
        // The reminder must still end up set, as its toast shows.
        waitFor(() -> context.getString(R.string.auction_remind_set).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void squareShowsTheSpecialsAndTheDailyLotsAndOpensASpecial() throws Exception {
        AuctionSquareActivity activity = Robolectric.buildActivity(AuctionSquareActivity.class).setup().get();
        final ListView specials = activity.findViewById(R.id.specialListView);
        final ListView daily = activity.findViewById(R.id.listView);
        // Waits until both lists have rows, more than two daily rows are present, and the specials
        // list has been laid out.
        waitFor(() -> specials.getAdapter().getCount() > 0 && daily.getCount() > 2 && specials.getHeight() > 0);
        // The specials list must begin above the bottom of the daily list, so the two share the
        // screen.
        assertTrue(specials.getTop() < daily.getHeight());
        // the special's row reads "进行中: <time> 后 结束", then its views and its lots, each with its word
        android.view.View row = specials.getChildAt(0);
        // The description, the countdown and the status must sit left to right without
        // overlapping.
        assertTrue(row.findViewById(R.id.tv_special_describe).getRight() <= row.findViewById(R.id.cdl_special_time).getLeft()
                && row.findViewById(R.id.cdl_special_time).getRight() <= row.findViewById(R.id.tv_Special_status).getLeft());
        String shown = com.daltatec.muochi.AppRunner.visibleText(row);
        // The (?s) flag lets .* span the countdown text, and the pattern expects each shown text
        // to end with a newline.
        assertTrue(shown, shown.matches("(?s)当代书法专场\n进行中:\n.*\n后 结束\n\\d+\n人围观\n\\d+\n件拍品\n"));
        // the daily lots scroll up under the banner and the specials
        daily.setSelection(daily.getCount() - 1);
        // After selecting the last daily row, that row must be fully visible inside the list.
        waitFor(() -> daily.getLastVisiblePosition() == daily.getCount() - 1 && daily.getChildAt(daily.getChildCount() - 1).getBottom() <= daily.getHeight());
        specials.performItemClick(specials, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuctionSpecialPerformanceActivity.class.getName(), next.getComponent().getClassName());
        // Tapping special 1 passes its id in the AuctionId extra.
        assertEquals("1", next.getStringExtra("AuctionId"));
    }

    @Test
    public void specialListsItsLots() throws Exception {
        Intent intent = new Intent(context, AuctionSpecialPerformanceActivity.class).putExtra("AuctionId", "1").putExtra("AuctionTitle", "专场");
        AuctionSpecialPerformanceActivity activity = Robolectric.buildActivity(AuctionSpecialPerformanceActivity.class, intent).setup().get();
        final ListView list = activity.findViewById(R.id.auction_special_list);
        // The expected count comes from the server. The wait also requires the special to have at
        // least one lot.
        int expected = call("GET", "/auction/getSpecialAuctionsById?id=1", null).getAsJsonObject().getAsJsonArray("auctions").size();
        waitFor(() -> list.getAdapter().getCount() == expected && expected > 0);
    }

    @Test
    public void wonLotOfMyLotsOpensItsPaymentWhichAnswersUnpaid() throws Exception {
        AuctionMyLotsActivity lots = Robolectric.buildActivity(AuctionMyLotsActivity.class).setup().get();
        final ListView list = lots.findViewById(R.id.pullable_listView);
        waitFor(() -> list.getAdapter().getCount() > 0);
        int row = 0;
        // Finds lot 4 by comparing the auction id of each adapter item.
        while (!"4".equals(((GetMyAuctionRequest.Item) list.getAdapter().getItem(row)).auction.id)) {
            row++;
        }
        list.performItemClick(list, row, row);
        Intent next = shadowOf(lots).getNextStartedActivity();
        assertEquals(AuctionPayActivity.class.getName(), next.getComponent().getClassName());

        // An address is created first so the payment screen has a default address to show.
        call("POST", "/address/create", "{\"name\":\"王羲之\",\"phone\":\"13800000001\",\"province\":\"330000\",\"city\":\"330100\",\"address\":\"兰亭\"}");
        AuctionPayActivity pay = Robolectric.buildActivity(AuctionPayActivity.class, next).setup().get();
        final TextView address = pay.findViewById(R.id.pay_address);
        String shown = call("GET", "/address/getDefault", null).getAsJsonObject().get("name").getAsString();
        // The address line must start with the name of the server's default address.
        waitFor(() -> address.getText().toString().startsWith(shown));
        pay.findViewById(R.id.pay_commit).performClick();
        // Paying answers with an unpaid toast and leaves the screen open.
        waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void bidMessageShowsTheBidAndOpensTheLot() throws Exception {
        // Places a bid of 90000 on lot 3 and takes its id from the latest bid, which the message
        // screen then loads.
        call("POST", "/auction/bid", "{\"auction_id\":\"3\",\"price\":\"90000\"}");
        String bidId = call("GET", "/auction/getLatestBid?id=3", null).getAsJsonObject().getAsJsonObject("bid").get("id").getAsString();
        AuctionMsgItemActivity activity = Robolectric.buildActivity(AuctionMsgItemActivity.class,
                IntentFactory.createGoToAuctionBidMsgIntent(context, bidId)).setup().get();
        final TextView bid = activity.findViewById(R.id.auction_msg_bid);
        waitFor(() -> bid.getText().toString().contains("90000"));
        activity.findViewById(R.id.auction_msg_action).performClick();
        assertEquals(AuctionDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedAddressGoesBack() throws Exception {
        call("POST", "/address/create", "{\"name\":\"颜真卿\",\"phone\":\"13800000002\",\"province\":\"110000\",\"city\":\"110100\",\"district\":\"110105\",\"address\":\"长安街\"}");
        AuctionSelectAddressActivity activity = Robolectric.buildActivity(AuctionSelectAddressActivity.class,
                IntentFactory.createPickAddressIntent(context, "")).setup().get();
        final ListView list = activity.findViewById(R.id.address_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        int row = rowOf(list, "颜真卿");
        // Picking a row sets RESULT_OK and returns the chosen address as the selected_address
        // parcelable.
        list.performItemClick(list, row, row);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("颜真卿", ((com.daltatec.muochi.core.DeliveryAddress) shadowOf(activity).getResultIntent().getParcelableExtra("selected_address")).name);
    }

    @Test
    public void tappedAddressBecomesTheDefaultAndALongPressDeletesOne() throws Exception {
        call("POST", "/address/create", "{\"name\":\"欧阳询\",\"phone\":\"13800000004\",\"province\":\"110000\",\"city\":\"110100\",\"address\":\"九成宫\"}");
        call("POST", "/address/create", "{\"name\":\"褚遂良\",\"phone\":\"13800000005\",\"province\":\"110000\",\"city\":\"110100\",\"address\":\"雁塔\"}");
        AuctionAddressListActivity activity = Robolectric.buildActivity(AuctionAddressListActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.address_list);
        waitFor(() -> list.getAdapter().getCount() > 1);
        // A tap on a row makes that address the default on the server.
        list.performItemClick(list, rowOf(list, "褚遂良"), 0);
        waitFor(() -> "褚遂良".equals(call("GET", "/address/getDefault", null).getAsJsonObject().get("name").getAsString()));
        // The long-press listener is called directly with a null view. The positive button of the
        // dialog it opens deletes the address.
        list.getOnItemLongClickListener().onItemLongClick(list, null, rowOf(list, "欧阳询"), 0);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !call("GET", "/address", null).toString().contains("欧阳询"));
    }

    /**
     * Compares each adapter item's name field, starting from row 0, and returns the first match.
     */
    private static int rowOf(ListView list, String name) {
        int row = 0;
        while (!name.equals(((com.daltatec.muochi.core.DeliveryAddress) list.getAdapter().getItem(row)).name)) {
            row++;
        }
        return row;
    }

    @Test
    public void addedAddressTakesTheRegionsPickedOnTheWheels() throws Exception {
        AuctionAddressListActivity activity = Robolectric.buildActivity(AuctionAddressListActivity.class).setup().get();
        activity.findViewById(R.id.address_add).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.address_name)).setText("柳公权");
        ((TextView) dialog.findViewById(R.id.address_phone)).setText("13800000003");
        ((TextView) dialog.findViewById(R.id.address_detail)).setText("玄秘塔");
        ((com.daltatec.muochi.ui.auction.wheelView.WheelView) dialog.findViewById(R.id.address_district)).setCurrentItem(2);
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> call("GET", "/address", null).toString().contains("柳公权"));
        // Only the entry with the new name is checked among the listed addresses.
        for (com.google.gson.JsonElement a : call("GET", "/address", null).getAsJsonArray()) {
            if ("柳公权".equals(a.getAsJsonObject().get("name").getAsString())) {
                assertEquals("110000", a.getAsJsonObject().get("province").getAsString());
                assertEquals("110105", a.getAsJsonObject().get("district").getAsString());
            }
        }
    }

    @Test
    public void addressDatabaseNamesTheRegions() {
        // Opens the address database before any lookup runs.
        new AddressDBManager(context).openDatabase();
        assertEquals("北京市", AddressQueryHelper.getNameByCode(context, "110000"));
        assertEquals("朝阳区", AddressQueryHelper.getNameByCode(context, "110105"));
        // An unknown code yields an empty string rather than null.
        assertEquals("", AddressQueryHelper.getNameByCode(context, "999999"));
        // The first child of 110000 is expected to carry the same name as its parent.
        assertEquals("北京市", AddressQueryHelper.getChildren(context, "110000").get(0).name);
    }
}
