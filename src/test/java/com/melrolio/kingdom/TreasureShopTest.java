package com.melrolio.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.building.MarketActivity;
import com.melrolio.kingdom.activity.building.marketplace.MarketBuyConfirmActivity;
import com.melrolio.kingdom.activity.building.marketplace.MarketCancelConfirmActivity;
import com.melrolio.kingdom.activity.building.marketplace.MarketGoodsList;
import com.melrolio.kingdom.activity.building.marketplace.MarketMyList;
import com.melrolio.kingdom.activity.building.marketplace.MarketSelectTreasure;
import com.melrolio.kingdom.activity.building.marketplace.MarketSellDetailActivity;
import com.melrolio.kingdom.activity.building.marketplace.MarketSellList;
import com.melrolio.kingdom.activity.general.GeneralActivity;
import com.melrolio.kingdom.activity.shop.ProductionInfoActivity;
import com.melrolio.kingdom.activity.shop.ShopListActivty;
import com.melrolio.kingdom.activity.treasure.BuyTreasureActivity;
import com.melrolio.kingdom.activity.treasure.GiftResultDialog;
import com.melrolio.kingdom.activity.treasure.TreasureActivity;
import com.melrolio.kingdom.activity.treasure.TreasureEnhanceActivity;
import com.melrolio.kingdom.activity.treasure.TreasureUpgradeActivity;
import com.melrolio.kingdom.activity.treasure.TreausureDetailsActivity;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.data.Cabinet;
import com.melrolio.kingdom.views.TemplateDialog;
import com.melrolio.standin.GameServerStandIn;
import com.melrolio.standin.Host;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TreasureShopTest {

    private GameServerStandIn server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    /** Logs in with the saved login and opens the city. */
    private CityActivity city() {
        CityActivity city = Host.city(server);
        while (shadowOf(city).getNextStartedActivity() != null) { }
        return city;
    }

    /** Builds the screen that the activity started last, which must be of class cls. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Host.show(Robolectric.buildActivity(cls, intent).setup().get());
    }

    private static <T extends Activity> T click(Activity from, int button, Class<T> cls) {
        from.findViewById(button).performClick();
        return next(from, cls);
    }

    /** The treasure room, its grid loaded. */
    private TreasureActivity room() {
        TreasureActivity room = click(city(), R.id.city_btn_treasure, TreasureActivity.class);
        GridView grid = room.findViewById(R.id.treasure_grid);
        assertTrue(Host.await(() -> grid.getAdapter().getCount() == 30));
        return room;
    }

    /** Taps the grid slot holding this treasure and opens its details. */
    private TreausureDetailsActivity details(int treasureId) {
        TreasureActivity room = room();
        GridView grid = room.findViewById(R.id.treasure_grid);
        int slot = Arrays.stream(ContributorManager.getCities().treasureIds).boxed().toList().indexOf(treasureId);
        grid.performItemClick(grid.getAdapter().getView(slot, null, grid), slot, slot);
        return next(room, TreausureDetailsActivity.class);
    }

    private boolean sent(int code) {
        return server.requests().stream().anyMatch(r -> r.code == code);
    }

    private List<String> params(int code) {
        return server.requests().stream().filter(r -> r.code == code).reduce((a, b) -> b).get().params;
    }

    /** The template dialog shown last, once it is up. */
    private static Dialog dialog() {
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof TemplateDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private static String texts(Dialog dialog) {
        return Host.texts(dialog.getWindow().getDecorView());
    }

    private static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
    }

    @Test
    public void treasureRoomShowsGridAndOpensSlot() {
        TreausureDetailsActivity details = details(66);
        String texts = Host.texts(details);
        assertTrue(texts, texts.contains(details.getString(R.string.Treasure_66_Name)));
        assertTrue(texts.contains(details.getString(R.string.treasure_npc_price) + "3000"));
    }

    @Test
    public void equipTreasureAndTakeItOff() {
        TreausureDetailsActivity ring = details(101);
        ring.findViewById(R.id.button_equip).performClick();
        assertTrue(texts(dialog()).contains(ring.getString(R.string.treasure_equip_succesfully)));
        assertEquals(Arrays.asList("101", "1"), params(225));

        GeneralActivity general = click(city(), R.id.city_btn_general, GeneralActivity.class);
        assertTrue(Host.await(() -> general.findViewById(R.id.imageview_armor).hasOnClickListeners()));
        TreausureDetailsActivity armour = click(general, R.id.imageview_armor, TreausureDetailsActivity.class);
        armour.findViewById(R.id.activity_template_button_left).performClick();
        assertTrue(texts(dialog()).contains(armour.getString(R.string.general_activity_take_off_successfully)));
        assertEquals(Arrays.asList("30021", "0"), params(225));
    }

    @Test
    public void openGiftPackShowsGifts() {
        TreausureDetailsActivity pack = details(129);
        pack.findViewById(R.id.button_open_chest).performClick();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof GiftResultDialog));
        assertEquals("129", params(316).get(0));
        assertTrue(texts(ShadowDialog.getLatestDialog()).startsWith("2\n1\n"));
    }

    @Test
    public void openCoinChestAfterConfirm() {
        TreausureDetailsActivity chest = details(97);
        chest.findViewById(R.id.button_open_chest).performClick();
        Dialog ask = dialog();
        assertTrue(texts(ask).contains(chest.getString(R.string.enhance_costs_confirm,
                chest.getString(R.string.Treasure_166_Name), 5, chest.getString(R.string.Treasure_97_Name))));
        press(ask, R.id.dialog_template_button_left);
        assertTrue(texts(dialog()).contains(String.format(chest.getString(R.string.open_box_successful_money), 500)));
        assertEquals(Arrays.asList("97"), params(238));
    }

    @Test
    public void openCrateAsksWhenWarehouseIsFull() {
        TreausureDetailsActivity crate = details(134);
        crate.findViewById(R.id.button_open_chest).performClick();
        Dialog ask = dialog();
        assertTrue(texts(ask).contains(crate.getString(R.string.warehouse_full_error)));
        assertFalse(sent(324));
        press(ask, R.id.dialog_template_button_left);
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof GiftResultDialog));
        assertEquals("134", params(324).get(2));
    }

    @Test
    public void enhanceTreasure() {
        TreausureDetailsActivity book = details(66);
        TreasureEnhanceActivity enhance = click(book, R.id.button_enhance, TreasureEnhanceActivity.class);
        enhance.findViewById(R.id.activity_template_button_left).performClick();
        press(dialog(), R.id.dialog_template_button_left);
        Dialog result = dialog();
        assertTrue(texts(result).contains(enhance.getString(R.string.enhance_treasure_result_successfully)));
        assertEquals("66", params(256).get(0));
        press(result, R.id.dialog_template_button_central);
        assertTrue(Host.texts(enhance).contains(String.format(enhance.getString(R.string.treasure_enhance_current_level), 1)));
    }

    @Test
    public void upgradeTreasureShowsCountdown() {
        TreausureDetailsActivity ring = details(101);
        TreasureUpgradeActivity upgrade = click(ring, R.id.button_upgrade, TreasureUpgradeActivity.class);
        upgrade.findViewById(R.id.activity_template_button_left).performClick();
        Dialog result = dialog();
        assertTrue(texts(result).contains(upgrade.getString(R.string.upgrade_successful)));
        assertEquals(Arrays.asList("101", "1"), params(297));
        press(result, R.id.dialog_template_button_central);
        assertTrue(Host.await(() -> sent(311) && upgrade.findViewById(R.id.panelUpgradeCountdownTimer).isShown()));
        String left = ((TextView) upgrade.findViewById(R.id.textview_countdown_timer)).getText().toString();
        assertTrue(left, left.matches("0:(09:5\\d|10:00)"));
        assertTrue(Host.texts(upgrade).contains(upgrade.getString(R.string.speedup_button_title)));
    }

    @Test
    public void buyTreasureFromShopList() {
        TreasureActivity room = room();
        BuyTreasureActivity buy = click(room, R.id.activity_template_button_left, BuyTreasureActivity.class);
        ListView list = buy.findViewById(R.id.listview_treasure);
        assertTrue(Host.await(() -> list.getAdapter().getCount() == 9));
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        ((EditText) buy.findViewById(R.id.edittext_treasurequantity)).setText("2");
        buy.findViewById(R.id.activity_template_button_left).performClick();
        assertTrue(texts(dialog()).contains(String.format(buy.getString(R.string.purchase_successfully), 80)));
        assertEquals(Arrays.asList("96", "2"), params(251));
    }

    @Test
    public void sellTreasureToMerchant() {
        TreausureDetailsActivity stone = details(96);
        stone.findViewById(R.id.button_sell_to_npc).performClick();
        Dialog ask = dialog();
        ((EditText) ask.findViewById(R.id.editview_input)).setText("2");
        press(ask, R.id.dialog_template_button_left);
        Dialog result = dialog();
        assertTrue(texts(result), texts(result).contains(stone.getString(R.string.treasure_sell_successfully) + "300"));
        assertEquals(Arrays.asList("96", "2"), params(228));
    }

    /** Taps the market on the city map; its tabs run with the intents MarketActivity builds. */
    private MarketActivity market() {
        CityActivity city = city();
        View map = city.findViewById(R.id.cityBgLayout);
        float x = 249 * Kingdom.columnCount, y = 166 * Kingdom.columnCount;
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return next(city, MarketActivity.class);
    }

    private static <T extends Activity> T tab(Activity host, Class<T> cls, Intent intent) {
        return Host.show(Robolectric.buildActivity(cls, intent.setClass(host, cls)).setup().get());
    }

    private long count(int code) {
        return server.requests().stream().filter(r -> r.code == code).count();
    }

    @Test
    public void treasureMarketChoosesTypePagesAndBuys() {
        MarketGoodsList goods = tab(market(), MarketGoodsList.class, new Intent().putExtra("buy type", 1));
        ListView list = goods.findViewById(R.id.listview_goods);
        assertTrue(Host.await(() -> list.getAdapter().getCount() == 25));

        goods.findViewById(R.id.button_change_type).performClick();
        MarketSelectTreasure select = next(goods, MarketSelectTreasure.class);
        ListView types = select.findViewById(R.id.listview_treasure);
        assertTrue(Host.await(() -> types.getAdapter().getCount() > 0));
        int book = 0;
        while (((Cabinet) types.getAdapter().getItem(book)).type != 66)
            book++;
        types.performItemClick(types.getAdapter().getView(book, null, types), book, book);
        select.findViewById(R.id.activity_template_button_left).performClick();
        assertTrue(Host.await(() -> params(303).equals(Arrays.asList("66", "0"))));

        goods.findViewById(R.id.button_next).performClick();
        assertTrue(Host.await(() -> list.getAdapter().getCount() == 1));
        assertEquals(Arrays.asList("66", "1"), params(303));
        // a short page is the last one: Next is dimmed and asks for nothing more
        assertEquals(100, ((ImageButton) goods.findViewById(R.id.button_next)).getImageAlpha());
        long asked = count(303);
        goods.findViewById(R.id.button_next).performClick();
        assertFalse(goods.getProgressBar().isShowing());
        assertEquals(asked, count(303));
        goods.findViewById(R.id.button_prev).performClick();
        assertTrue(Host.await(() -> list.getAdapter().getCount() == 25));
        assertEquals(Arrays.asList("66", "0"), params(303));

        list.getAdapter().getView(1, null, list).findViewById(R.id.button_buy).performClick();
        MarketBuyConfirmActivity confirm = next(goods, MarketBuyConfirmActivity.class);
        confirm.findViewById(R.id.activity_template_button_left).performClick();
        Dialog result = dialog();
        assertTrue(texts(result).contains(goods.getString(R.string.trade_successfully)));
        assertEquals("2", params(305).get(0));
        long pages = count(303);
        press(result, R.id.dialog_template_button_central);
        assertTrue(Host.await(() -> count(303) > pages));
        assertEquals(Arrays.asList("66", "0"), params(303));
    }

    @Test
    public void sellGoodsThenSeeThemInMySales() {
        MarketActivity market = market();
        MarketSellList sell = tab(market, MarketSellList.class, new Intent());
        MarketMyList mine = tab(market, MarketMyList.class, new Intent());
        ListView list = sell.findViewById(R.id.listview_sell_list);
        assertTrue(Host.await(() -> list.getAdapter().getCount() > 0 && sent(312)));
        list.getAdapter().getView(0, null, list).findViewById(R.id.button_sell).performClick();
        MarketSellDetailActivity detail = next(sell, MarketSellDetailActivity.class);
        // the market at level 2 caps a sale at 320, so 500 is cut to 300, the most in steps of 100
        ((EditText) detail.findViewById(R.id.editview_quantity)).setText("500");
        ((EditText) detail.findViewById(R.id.editview_price)).setText("0.6");
        detail.findViewById(R.id.activity_template_button_left).performClick();
        press(dialog(), R.id.dialog_template_button_left);
        Dialog result = dialog();
        assertTrue(texts(result).contains(detail.getString(R.string.trade_successfully)));
        assertEquals(Arrays.asList("1001", "300"), params(307).subList(0, 2));
        assertEquals(0.6, Double.parseDouble(params(307).get(2)), 1e-9);
        press(result, R.id.dialog_template_button_central);
        ListView sales = mine.findViewById(R.id.listview_mysales);
        assertTrue(Host.await(() -> count(308) == 2 && count(312) == 3 && !mine.getProgressBar().isShowing()
                && sales.getAdapter().getCount() == 1));
        assertTrue(Host.texts(sales.getAdapter().getView(0, null, sales)).contains("2000"));
    }

    @Test
    public void cancelOwnSale() {
        MarketMyList mine = tab(market(), MarketMyList.class, new Intent());
        ListView sales = mine.findViewById(R.id.listview_mysales);
        assertTrue(Host.await(() -> sales.getAdapter().getCount() == 1));
        sales.getAdapter().getView(0, null, sales).findViewById(R.id.button_cancel).performClick();
        Intent asked = shadowOf(mine).getNextStartedActivity();
        MarketCancelConfirmActivity confirm = Robolectric.buildActivity(MarketCancelConfirmActivity.class, asked).setup().get();
        confirm.findViewById(R.id.activity_template_button_left).performClick();
        shadowOf(mine).receiveResult(asked, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        Dialog result = dialog();
        assertEquals(Arrays.asList("3"), params(306));
        press(result, R.id.dialog_template_button_central);
        assertTrue(Host.await(() -> count(312) == 2));
    }

    @Test
    public void shopListsProductsButStoreSellsNothing() {
        ShopListActivty shop = click(city(), R.id.city_btn_shop, ShopListActivty.class);
        ListView list = shop.findViewById(R.id.listview_shop_list);
        assertTrue(Host.await(() -> sent(309) && list.getAdapter().getCount() == 2));
        View row = list.getAdapter().getView(1, null, list);
        assertTrue(Host.texts(row).contains("550 Coins"));

        row.findViewById(R.id.button_info).performClick();
        ProductionInfoActivity product = next(shop, ProductionInfoActivity.class);
        assertTrue(Host.texts(product).contains("A chest of 550 coins"));
        assertTrue(texts(dialog()).contains(product.getString(R.string.cannot_connect_message)));
        product.findViewById(R.id.btn_google_buy).performClick();
        assertFalse(product.findViewById(R.id.btn_google_buy).isEnabled());
        assertFalse(sent(302));

        shop.findViewById(R.id.button_earn_free_coins).performClick();
        assertEquals("No offers for user " + ContributorManager.cityId,
                ShadowLog.getLogsForTag("Tapjoy").get(0).msg);
    }

    @Test
    public void storeOnTheDeviceIsBoundButLeavesThePurchaseUnpaid() {
        // installs the store: its billing service answers the store's bind intent
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo store = new ResolveInfo();
        store.serviceInfo = new ServiceInfo();
        store.serviceInfo.packageName = "com.android.vending";
        store.serviceInfo.name = InAppBillingService.class.getName();
        shadowOf(Kingdom.instance.getPackageManager()).addResolveInfoForIntent(bind, store);
        shadowOf((Application) Kingdom.instance).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(store.serviceInfo.packageName, store.serviceInfo.name), new InAppBillingService());

        ShopListActivty shop = click(city(), R.id.city_btn_shop, ShopListActivty.class);
        ListView list = shop.findViewById(R.id.listview_shop_list);
        assertTrue(Host.await(() -> list.getAdapter().getCount() == 2));
        list.getAdapter().getView(1, null, list).findViewById(R.id.button_info).performClick();
        ProductionInfoActivity product = next(shop, ProductionInfoActivity.class);
        View buy = product.findViewById(R.id.btn_google_buy);
        assertTrue(Host.await(buy::isEnabled));
        buy.performClick();
        assertTrue(texts(dialog()).contains("Unable to buy item"));
        assertFalse(sent(302));
    }

    @Test
    public void refusedRequestsShowParserTextAndChangeNothing() {
        MarketGoodsList goods = tab(market(), MarketGoodsList.class, new Intent().putExtra("buy type", 1001));
        ListView list = goods.findViewById(R.id.listview_goods);
        assertTrue(Host.await(() -> list.getAdapter().getCount() == 1));
        list.getAdapter().getView(0, null, list).findViewById(R.id.button_buy).performClick();
        MarketBuyConfirmActivity confirm = next(goods, MarketBuyConfirmActivity.class);
        server.failNext(305, 10);
        confirm.findViewById(R.id.activity_template_button_left).performClick();
        Dialog refused = dialog();
        assertTrue(texts(refused).contains(goods.getString(R.string.market_buy_activity_can_not_purchase_same_id)));
        long pages = count(304);
        press(refused, R.id.dialog_template_button_central);
        Host.await(() -> !goods.getProgressBar().isShowing());
        assertEquals(pages, count(304));

        TreausureDetailsActivity book = details(66);
        TreasureEnhanceActivity enhance = click(book, R.id.button_enhance, TreasureEnhanceActivity.class);
        String before = Host.texts(enhance);
        server.failNext(256, 2563);
        enhance.findViewById(R.id.activity_template_button_left).performClick();
        press(dialog(), R.id.dialog_template_button_left);
        refused = dialog();
        assertTrue(texts(refused).contains(enhance.getString(R.string.enhance_treasure_result_not_enough_stone)));
        press(refused, R.id.dialog_template_button_central);
        assertEquals(before, Host.texts(enhance));
    }
}
