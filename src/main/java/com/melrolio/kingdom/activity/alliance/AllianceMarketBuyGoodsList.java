/*
 * Lists the alliance market's goods for one buy type a page at a time and lets the player pick one
 * to buy. Each page is requested with an ItemRangeTask carrying the buy type and requestPage, and
 * the results go to the shared callback. Clicking a row opens MarketBuyConfirmActivity with that
 * row's details. A confirmed purchase comes back with its market index, which sends a
 * LongQueryTask through the same callback. Paging steps from currentPage, and pageState decides
 * whether a step is allowed.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.building.marketplace.GoodsAdapter;
import com.melrolio.kingdom.activity.kingdomtask.kingdomactivity.PageState;
import com.melrolio.kingdom.activity.building.marketplace.GoodsClickListener;
import com.melrolio.kingdom.activity.building.marketplace.MarketBuyConfirmActivity;
import com.melrolio.kingdom.activity.building.marketplace.MarketSelectTreasure;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.battle.OnSaleUnit;
import com.melrolio.kingdom.treasure.ItemRangeTask;
import com.melrolio.kingdom.treasure.LongQueryTask;

public class AllianceMarketBuyGoodsList extends KingdomActivty implements View.OnClickListener, GoodsClickListener {
    private Button changeTypeButton;
    private LinearLayout changeTypePanel;
    private ListView goodsList = null;
    private ImageView typeIcon;

    /**
     * currentPage is the page on screen and requestPage the page last asked for; prevPage and
     * nextPage compute requestPage from currentPage, so from page 2 they ask for 1 or 3.
     */
    int currentPage = 0;
    int requestPage = 0;

    int buyType;

    GoodsAdapter adapter;
    /**
     * Receives the results of every task this screen starts: page loads and purchase queries.
     */
    public FeedbackMessageHandler callback = new MarketBuyGoodsCallback(this, this, this);
    /**
     * Starting at AT_FIRST dims the previous button and makes prevPage refuse until pageState
     * changes.
     */
    PageState pageState = PageState.AT_FIRST;

    private void initViews() {
        Intent intent = this.getIntent();

        // Reset so the first request is for page 0.
        currentPage = 0;
        requestPage = 0;

        changeTypePanel = (LinearLayout) findViewById(R.id.change_type_panel);
        typeIcon = (ImageView) findViewById(R.id.img_type_icon);
        changeTypeButton = (Button) findViewById(R.id.button_change_type);
        changeTypeButton.setOnClickListener(this);
        // An absent extra gives -1, and only a positive type loads any goods.
        buyType = intent.getIntExtra("buy type", -1);

        ImageButton prevButton = (ImageButton) findViewById(R.id.button_prev);
        prevButton.setOnClickListener(this);
        ImageButton nextButton = (ImageButton) findViewById(R.id.button_next);
        nextButton.setOnClickListener(this);
        Button closeButton = (Button) findViewById(R.id.button_close);
        closeButton.setOnClickListener(this);

        // For a type of 0 or below, no adapter is attached and no request is sent, so the list
        // stays empty.
        if (buyType > 0) {
            goodsList = (ListView) findViewById(R.id.listview_goods);

            adapter = new GoodsAdapter(this, this);
            goodsList.setItemsCanFocus(true);
            goodsList.setAdapter(adapter);

            this.getLoadingDialog().show();
            // Parameter order is buy type first, then page.
            new ItemRangeTask(callback, 54).execute(new Integer[] {buyType, requestPage});
        }

        // The type-change panel appears only for buy type 1; every other type hides it.
        if (buyType == 1) {
            changeTypePanel.setVisibility(View.VISIBLE);
        } else {
            changeTypePanel.setVisibility(View.GONE);
        }
        this.updateNavButtons(pageState);
    }

    @Override
    public void onGoodsClick(int position) {
        Intent intent = new Intent(this, MarketBuyConfirmActivity.class);
        // The position indexes the adapter's current page of goods.
        OnSaleUnit goodsInfo = adapter.getGoods(position);
        intent.putExtra("is alliance", true);
        intent.putExtra("Good type", goodsInfo.goodsType);
        intent.putExtra("Amount", goodsInfo.amount);
        intent.putExtra("Unit Price", goodsInfo.unitPrice);
        intent.putExtra("Submit date", goodsInfo.submitData);
        intent.putExtra("market index", goodsInfo.marketIndex);
        // Sending the buy type lets onActivityResult check that the confirmed purchase belongs to
        // the list now shown.
        intent.putExtra("market type", buyType);

        this.startActivityForResult(intent, 1001);
    }

    /**
     * Alpha 100 shows a button dimmed and 255 shows it fully. ONE_PAGE dims both buttons, and any
     * state not named here, such as a middle page, shows both fully.
     */
    protected void updateNavButtons(PageState pageState) {
        if (pageState == PageState.AT_FIRST) {
            prevButton().setAlpha(100);
            nextButton().setAlpha(255);
        } else if (pageState == PageState.AT_LAST) {
            prevButton().setAlpha(255);
            nextButton().setAlpha(100);
        } else if (pageState == PageState.ONE_PAGE) {
            prevButton().setAlpha(100);
            nextButton().setAlpha(100);
        } else {
            prevButton().setAlpha(255);
            nextButton().setAlpha(255);
        }
    }

    /**
     * Returns true only when a request was started; on the first page or a single page it does
     * nothing and returns false.
     */
    public boolean prevPage() {
        boolean handled = false;
        if (pageState != PageState.AT_FIRST && pageState != PageState.ONE_PAGE) {
            requestPage = currentPage - 1;
            this.getLoadingDialog().show();
            new ItemRangeTask(callback, 54).execute(new Integer[] {buyType, requestPage});
            handled = true;
        }

        return handled;
    }

    public boolean nextPage() {
        boolean handled = false;

        if (pageState != PageState.AT_LAST && pageState != PageState.ONE_PAGE) {
            requestPage = currentPage + 1;
            this.getLoadingDialog().show();
            new ItemRangeTask(callback, 54).execute(new Integer[] {buyType, requestPage});
            handled = true;
        }

        return handled;
    }

    /**
     * Looks the view up on every call instead of keeping a field.
     */
    protected ImageButton prevButton() {
        return (ImageButton) findViewById(R.id.button_prev);
    }

    protected ImageButton nextButton() {
        return (ImageButton) findViewById(R.id.button_next);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on a RESULT_OK reply to request 1001. An index of 0 or less, or a type other
        // than buyType, sends nothing: index 7 with type 1 while type 1 is listed sends {7, 1}.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                long marketIndex = data.getLongExtra("market index", -1);
                int marketType = data.getIntExtra("market type", -1);
                if (marketIndex > 0 && buyType == marketType) {
                    this.getLoadingDialog().show();
                    new LongQueryTask(callback, 128).execute(new Long[] {marketIndex, (long) 1});
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view id are ignored.
        switch (v.getId()) {
            case R.id.button_change_type:
                MarketSelectTreasure.start(this);
                break;
            case R.id.button_close:
                finish();
                break;
            case R.id.button_next:
                this.nextPage();
                break;
            case R.id.button_prev:
                this.prevPage();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews finds its views in it.
        this.setContentView(R.layout.market_goods_list);
        this.initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
