/*
 * Shop list screen: it hides the left button and binds a ShopListAdapter that starts empty. When
 * MelrolioUtil.loaded is false it requests the product list, whose reply ShopListHandler puts into
 * the adapter. Tapping a row's info button reaches onItemClick, which opens ProductionInfoActivity
 * with that row's ProductItem. The earn-free-coins button passes the city id to an external
 * library.
 */
package com.melrolio.kingdom.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.ProductItem;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.task.LoadDiplomacyTask;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.util.MelrolioUtil;

public class ShopListActivty extends ActivityTemplate implements
        View.OnClickListener, ShopItemClickListener {

    private ListView listView;
    /**
     * Package-private so ShopListHandler can fill it with the loaded items.
     */
    ShopListAdapter adapter;

    private void initViews() {
        setTitleText(R.string.shop_activity_shop);
        getLeftButton().setVisibility(Button.INVISIBLE);

        Button earnFreeCoins = (Button) findViewById(R.id.button_earn_free_coins);
        earnFreeCoins.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listview_shop_list);
        // Passes this activity both as the context and as the row click listener.
        adapter = new ShopListAdapter(this, this);
        listView.setAdapter(adapter);

        // The request is sent only while MelrolioUtil.loaded is false. Its reply, what 36, fills the
        // adapter through ShopListHandler and hides the progress bar.
        if (!MelrolioUtil.loaded) {
            getProgressBar().show();
            new LoadDiplomacyTask(shopListHandler, 36)
                    .execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupScrollLayout(savedInstanceState, R.layout.shop_list, false);
        initViews();
    }

    @Override
    public void onLeftButtonClick() {
    }

    public FeedbackHandler shopListHandler = new ShopListHandler(this);

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(ShopListActivty.this,
                ProductionInfoActivity.class);
        // Rows exist only after items are loaded, so the position always falls inside the loaded
        // list.
        ProductItem item = (ProductItem) adapter.getItem(position);
        // The key must match the one ProductionInfoActivity reads in onCreate; the ProductItem
        // travels as a Serializable extra.
        intent.putExtra("PRODUCT_ITEM", item);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.button_earn_free_coins:
            com.tapjoy.d.a().a(ContributorManager.cityId);
            com.tapjoy.d.a().b();
            break;
        }
    }
}
