/*
 * Product detail and purchase screen. onCreate reads the ProductItem passed as PRODUCT_ITEM, fills
 * the views for a quantity of one and starts BillingService setup; ProductionBindCallback then
 * enables buying and consumes leftover purchases. A buy tap launches the purchase flow with an
 * order id built from the city and server. ProductionPurchaseCallback reports a successful
 * purchase to the game server, with the reply going to PurchaseResultHandler as what 85, and
 * consumes it; on a confirmed reply clearPurchaseRecord removes the stored purchase entries whose
 * traction id matches. billingService is shared with all the callbacks and is disposed in
 * onDestroy.
 */
package com.melrolio.kingdom.activity.shop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.BillingService;
import com.melrolio.kingdom.activity.OnInventoryResultListener;
import com.melrolio.kingdom.activity.OnItemConsumedListener;
import com.melrolio.kingdom.activity.OnPurchaseResultListener;
import com.melrolio.kingdom.battle.ProductItem;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.views.ActivityTemplate;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductionInfoActivity extends ActivityTemplate implements
        View.OnClickListener {

    private Handler handler;
    private TextView quantityView;
    private TextView unitPriceView;
    private TextView totalPriceView;
    private TextView descriptionView;
    private TextView titleView;
    private double price;

    private ProductItem product;
    DecimalFormat priceFormat = new DecimalFormat("#0.00");

    /**
     * Rebuilt on each buy tap in onClick.
     */
    private String orderId = null;

    /**
     * Package-private so the callbacks in this package can reach it; set to null in onDestroy.
     */
    BillingService billingService;

    /**
     * Disabled in initViews; enabled by ProductionBindCallback and by ProductionPurchaseListener.
     */
    Button buyButton;

    /**
     * Static entry point that lets PurchaseResultHandler run the private consumePurchase.
     */
    static void clearPurchaseRecord(ProductionInfoActivity activity, String orderId) {
        activity.consumePurchase(orderId);
    }

    /**
     * Clears the locally stored purchase record only when the city's _google_play_log key exists
     * and the saved PURCHASE_TRACTION_ID equals orderId; otherwise nothing changes. The four keys
     * are removed in a single synchronous commit.
     */
    private void consumePurchase(String orderId) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        if (prefs == null) {
            return;
        }
        // The log key is per city, e.g. city id 42 gives "42_google_play_log".
        if (prefs.contains(ContributorManager.cityId + "_google_play_log")) {
            String tractionID = prefs.getString("PURCHASE_TRACTION_ID", null);
            // A compareTo result of 0 means the two strings are equal.
            if (tractionID != null && tractionID.compareTo(orderId) == 0) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.remove(ContributorManager.cityId + "_google_play_log");
                edit.remove("PURCHASE_PRODUCT_ID");
                edit.remove("PURCHASE_TRACTION_ID");
                edit.remove("PURCHASE_QUAILITY");
                edit.commit();
            }
        }
    }

    // Consumes every in-app purchase the account still owns.
    final void restorePurchases() throws RemoteException {
        // Version 3 of the in-app billing interface with item type "inapp"; a null continuation
        // token asks for the first page of owned purchases.
        Bundle purchases = billingService.service.getPurchases(3, getPackageName(),
                "inapp", null);
        // 0 is the billing success response; any other code skips consumption entirely.
        if (purchases.getInt("RESPONSE_CODE") == 0) {
            ArrayList<String> ownedItems = purchases
                    .getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> purchaseDataList = purchases
                    .getStringArrayList("INAPP_PURCHASE_DATA_LIST");

            String token;
            String sku;
            // The data list and ownedItems are parallel lists, so index i refers to the same
            // purchase in both.
            for (int i = 0; i < purchaseDataList.size(); ++i) {
                try {
                    String purchaseData = purchaseDataList.get(i);
                    JSONObject jo = new JSONObject(purchaseData);
                    // Consumption needs the purchaseToken from each purchase's JSON; a JSON error
                    // skips only that entry and the loop continues.
                    token = jo.getString("purchaseToken");
                    if (ownedItems != null) {
                        sku = ownedItems.get(i);
                    }
                    this.billingService.service.consumePurchase(3, getPackageName(), token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * These three listeners are created with the activity and handed to billingService calls for
     * the inventory query, the purchase flow and consumption.
     */
    OnInventoryResultListener purchaseListener = new ProductionPurchaseListener(this);

    OnPurchaseResultListener purchaseCallback = new ProductionPurchaseCallback(this);

    OnItemConsumedListener queryCallback = new ProductionQueryCallback(this);

    private void initViews() {
        buyButton = (Button) findViewById(R.id.btn_google_buy);
        buyButton.setEnabled(false);
        buyButton.setOnClickListener(this);

        getTitleBar().setTextSize(16);
        setTitleText(R.string.production_information);

        getLeftButton().setVisibility(Button.INVISIBLE);

        quantityView = (TextView) findViewById(R.id.textview_purchase_quantity);
        // The quantity is fixed at 1, so the total below shows the same product.price as the unit
        // price.
        quantityView.setText(getResources().getString(R.string.purchase_quantity) + 1);

        unitPriceView = (TextView) findViewById(R.id.textview_unit_price);
        unitPriceView.setText(getResources().getString(R.string.unit_price) + product.price);

        totalPriceView = (TextView) findViewById(R.id.textview_total_price);
        totalPriceView.setText(getResources().getString(R.string.total_price) + product.price);

        descriptionView = (TextView) findViewById(R.id.textview_production_des);
        descriptionView.setText(product.description);

        titleView = (TextView) findViewById(R.id.textview_production_title);
        titleView.setText(product.title);
        price = product.price;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // handleActivityResult gets first look at results, including the purchase flow started
        // with request code 1001; any result it does not claim goes to the default handling.
        if (!billingService.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.production_info);
        // Must come before initViews, which reads product for every text view and for the price.
        product = (ProductItem) getIntent().getSerializableExtra(
                "PRODUCT_ITEM");
        initViews();
        handler = new Handler();

        billingService = new BillingService(
                this,
                "YOUR_GOOGLE_PLAY_PUBLIC_KEY");
        billingService.enableDebugLogging(true);
        // ProductionBindCallback receives the setup result and enables buying on success.
        billingService.startSetup(new ProductionBindCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingService != null) {
            // Releases the billing service before the reference is dropped below.
            billingService.dispose();
        }
        billingService = null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == buyButton) {
            billingService.flagEndAsync();
            // E.g. cityId 42 and serverId 7 give "42GAMESERVER7", which is passed as the last
            // argument of launchPurchaseFlow.
            orderId = ContributorManager.cityId + "GAMESERVER"
                    + ContributorManager.getCities().serverId;
            // Request code 1001 comes back through onActivityResult; purchaseCallback receives the
            // outcome.
            billingService.launchPurchaseFlow(this, product.productId,
                    1001, purchaseCallback,
                    orderId);
        }
    }

    @Override
    public void onLeftButtonClick() {
    }

    public FeedbackHandler purchaseResultHandler = new PurchaseResultHandler(this);

}
