/*
 * Screen for spending alliance coins on a resource or on money. showTreasure stores the Cabinet it
 * is given, which onStart sets to a default, and computes the largest quantity that can be bought.
 * That is coins times the Cabinet's price, capped for resources by the free storage. The maximum
 * and one of two SlotControllers go to the seek bar, which is synced with the quantity field. The
 * left button sends the treasure's type and the seek bar value in a BuyResourceTask with code 273,
 * answered by buyCallback, and item clicks on the list go to BuyResourceItemClickListener.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorSync;
import com.melrolio.kingdom.contributor.DatabaseType;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.data.Cabinet;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.request.BuyResourceTask;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomSeekBar;
import com.melrolio.kingdom.views.SlotController;

public class AllianceBuyResourceActivity extends ActivityTemplate implements View.OnClickListener {

    private TextView nameView = null;
    TextView needCoinView = null;
    private TextView maxQuantityView = null;
    private TextView unitPriceView = null;
    private EditText quantityEdit = null;
    private ImageView iconView = null;
    private KingdomSeekBar amountSeekBar;

    private int defaultQuantity = 500;

    /**
     * Last Cabinet passed to showTreasure; onLeftButtonClick sends nothing while it is null.
     */
    Cabinet treasure;

    /**
     * Returns coin × price, cut down to the free space (capacity minus stock of the matching
     * resource), then raised to 0 if negative. It also sets that value as the seek bar's max with
     * the resource controller. Example: 3 coins at price 20000 give 60000; with capacity 100000
     * and 70000 wood held, type 1001 is capped at 30000.
     */
    private int computeResourceMax(Cabinet treasure) {
        int maxQuantity = 0;
        int storeTotal = AllianceHolder.getInstance().capacity;

        KingdomLog.debug("AllianceUtil.getMyUnion().mCoin: "
                + AllianceHolder.getInstance().coin);
        maxQuantity = AllianceHolder.getInstance().coin * treasure.price;

        // The quantity is capped by the free storage space for the resource.
        if ((treasure.type == 1001)
                && (maxQuantity > (storeTotal - AllianceHolder.getInstance().wood))) {
            maxQuantity = storeTotal - AllianceHolder.getInstance().wood;
        } else if ((treasure.type == 1002)
                && (maxQuantity > (storeTotal - AllianceHolder.getInstance().stone))) {
            maxQuantity = storeTotal - AllianceHolder.getInstance().stone;
        } else if ((treasure.type == 1003)
                && (maxQuantity > (storeTotal - AllianceHolder.getInstance().iron))) {
            maxQuantity = storeTotal - AllianceHolder.getInstance().iron;
        } else if ((treasure.type == 1004)
                && (maxQuantity > (storeTotal - AllianceHolder.getInstance().food))) {
            maxQuantity = storeTotal - AllianceHolder.getInstance().food;
        }
        // Stock above capacity makes the free space negative: capacity 100000 and stock 120000
        // give −20000, which is clamped to 0 here.
        if (maxQuantity < 0) {
            maxQuantity = 0;
        }
        // The adapter is set again each time because showTreasure can switch between this
        // controller and the money one.
        amountSeekBar.setAdapter(resourceAdapter);
        amountSeekBar.setMax(maxQuantity);

        // The unit-price label is filled with the constant 1, not with treasure.price.
        unitPriceView.setText(String.format(
                getString(R.string.buy_treasure_unit_price_for_20k), 1));

        return maxQuantity;
    }

    /**
     * Like computeResourceMax but with no storage cap: the max is coin × price, shown with the
     * money controller and the 2k unit-price string.
     */
    private int computeMoneyMax(Cabinet treasure) {
        int maxQuantity = 0;

        KingdomLog.info("money price :" + treasure.price);
        maxQuantity = AllianceHolder.getInstance().coin * treasure.price;

        amountSeekBar.setAdapter(moneyAdapter);
        amountSeekBar.setMax(maxQuantity);

        unitPriceView.setText(String.format(
                getString(R.string.buy_treasure_unit_price_for_2k), 1));
        return maxQuantity;
    }

    private void initViews() {
        setTitleText(R.string.buy_treasure);

        nameView = (TextView) findViewById(R.id.textview_treasure_name);
        needCoinView = (TextView) findViewById(R.id.textview_treasure_needcoin);
        maxQuantityView = (TextView) findViewById(R.id.textview_treasure_max_quantity);
        unitPriceView = (TextView) findViewById(R.id.textview_treasure_unit_price);
        quantityEdit = (EditText) findViewById(R.id.edittext_treasurequantity);
        iconView = (ImageView) findViewById(R.id.img_treasure_icon);

        amountSeekBar = (KingdomSeekBar) findViewById(R.id.SeekBarTreasureQuantity);
        // The resource controller is the starting adapter, and the compute methods replace it to
        // match the treasure shown.
        amountSeekBar.setAdapter(resourceAdapter);

        amountSeekBar.setSyncEditor(quantityEdit);

        TreasureListAdapter listAdapter = new TreasureListAdapter(this);
        ListView listview = (ListView) findViewById(R.id.listview_treasure);
        listview.setAdapter(listAdapter);
        listview.setItemsCanFocus(true);
        // itemClickListener is a field initialized at construction, so it is already non-null when
        // this runs.
        listview.setOnItemClickListener(itemClickListener);
        listview.requestFocusFromTouch();
    }

    @Override
    public void onLeftButtonClick() {
        // Nothing is sent until showTreasure has run, and a seek bar value of 0 or less only logs
        // a warning.
        if (treasure != null) {
            int amount = amountSeekBar.getValue();
            if (amount > 0) {
                getProgressBar().show();
                new BuyResourceTask(buyCallback, 273).execute(treasure.type, amount);
            } else {
                KingdomLog.warn("quantity should not be 0.");
            }
        }
    }

    /**
     * Resource types from CabinetTypeNames.isResource use computeResourceMax and type 1005 uses
     * computeMoneyMax. Any other type shows 0 as the total but leaves the seek bar's adapter and
     * max as they were.
     */
    public void showTreasure(Cabinet treasure) {
        this.treasure = treasure;
        nameView.setText(treasure.title);
        iconView.setImageResource(CabinetTypeNames.getIconResId(treasure.type));
        int computedQuantity;
        KingdomLog.info("MarketUtil.isResource(treasures.mType): " + CabinetTypeNames.isResource(treasure.type));

        if (CabinetTypeNames.isResource(treasure.type)) {
            computedQuantity = computeResourceMax(treasure);
        } else if (treasure.type == 1005) {
            computedQuantity = computeMoneyMax(treasure);
        } else {
            KingdomLog.error("No such treasure type");
            computedQuantity = 0;
        }

        maxQuantityView.setText(String.format(
                getString(R.string.buy_treasure_quantity_total),
                computedQuantity));
    }

    public FeedbackMessageHandler buyCallback = new BuyResourceResponseHandler(this, this, this);

    /**
     * Both controllers are field-initialized at construction, so they exist before initViews and
     * the compute methods use them.
     */
    private SlotController resourceAdapter = new BuyResourceLargeStepCallback(this);
    private SlotController moneyAdapter = new BuyResourceSmallStepCallback(this);

    protected AdapterView.OnItemClickListener itemClickListener = new BuyResourceItemClickListener(this);

    /**
     * Runs when the sync started in onCreate has filled the table: its loading view closes and the
     * list shows the rows.
     */
    @Override
    protected void updateViews() {
        getLoadingView().dismiss();
        ((ListView) findViewById(R.id.listview_treasure)).setAdapter(new TreasureListAdapter(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The scroll layout must be installed before initViews looks up views.
        super.setupScrollLayout(savedInstanceState, R.layout.treasure_buy, false);
        // The treasure database sync runs in the background; the list built in initViews shows
        // what the table holds now, and updateViews lists it again once the sync has ended.
        ContributorSync.syncDatabase(this, DatabaseType.TREASURES_DATABASE);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start shows a default Cabinet of type 1001 titled with the wood string, replacing
        // whatever was picked before the activity was stopped.
        showTreasure(new Cabinet(0, 1001, Kingdom.instance.getString(R.string.wood), 20000, 0, new int[4]));
    }

}
