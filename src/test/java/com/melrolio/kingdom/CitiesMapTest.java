package com.melrolio.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.action.ActionsListActivity;
import com.melrolio.kingdom.activity.action.BattleActivity;
import com.melrolio.kingdom.activity.action.CommandActivity;
import com.melrolio.kingdom.activity.cities.CitiesActivty;
import com.melrolio.kingdom.activity.cities.CitiesDispatchActivity;
import com.melrolio.kingdom.activity.cities.CitiesListActivity;
import com.melrolio.kingdom.activity.cities.CitiesTransportActivity;
import com.melrolio.kingdom.activity.cities.FortifiedListActivity;
import com.melrolio.kingdom.activity.cities.OasisListActivity;
import com.melrolio.kingdom.activity.general.GeneralActivity;
import com.melrolio.kingdom.activity.general.ResetPointsActivity;
import com.melrolio.kingdom.activity.general.UpgradeSkillActivity;
import com.melrolio.kingdom.activity.map.CreateCityActivity;
import com.melrolio.kingdom.activity.map.EnterCityActivity;
import com.melrolio.kingdom.activity.map.MapActivity;
import com.melrolio.kingdom.activity.map.MapAddFavoriteSpot;
import com.melrolio.kingdom.activity.map.MapFavoriteListActivity;
import com.melrolio.kingdom.activity.map.MapLocateActivity;
import com.melrolio.kingdom.activity.map.MoveCityActivity;
import com.melrolio.kingdom.activity.treasure.TreausureDetailsActivity;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.dialogs.MessageDialog;
import com.melrolio.standin.GameServerStandIn;
import com.melrolio.standin.Host;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Issue 7: cities, fortified places and oases, dispatches, the map and its spots, actions, the general. */
@RunWith(RobolectricTestRunner.class)
public class CitiesMapTest {

    private GameServerStandIn server;

    @Before
    public void setUp() {
        server = Host.server();
        freshStart();
    }

    @After
    public void tearDown() {
        freshStart();
    }

    /** What a new process starts with, for the static a test changes: the first city is played. */
    private static void freshStart() {
        ContributorManager.setCityIndex(0);
    }

    // ---- helpers ----

    /** Logs in with the saved login, opens the city, clicks one of its menu buttons and opens that screen. */
    private <T extends Activity> T fromCity(int button, Class<T> screen) {
        CityActivity city = Host.city(server);
        while (shadowOf(city).getNextStartedActivity() != null) {
            // the news detail the city may have opened
        }
        city.findViewById(button).performClick();
        Intent intent = shadowOf(city).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Host.show(Robolectric.buildActivity(screen, intent).setup().get());
    }

    /** Opens the screen that parent started for a result; answer() hands its result back. */
    private static <T extends Activity> T child(Activity parent, Class<T> screen) {
        ShadowActivity.IntentForResult next = shadowOf(parent).getNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        T child = open(screen, next.intent);
        requestCodes.put(child, next.requestCode);
        return child;
    }

    // request codes by child screen (Robolectric's receiveResult mixes up equal intents)
    private static final Map<Activity, Integer> requestCodes = new HashMap<>();

    private static void answer(Activity parent, Activity child) {
        answer(parent, requestCodes.remove(child), child);
    }

    private static void answer(Activity parent, int requestCode, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).callOnActivityResult(requestCode, shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    private int count(int code) {
        return (int) server.requests().stream().filter(r -> r.code == code).count();
    }

    /** Waits for the request with this code after the first `before` ones, and returns its params. */
    private List<String> sent(int code, int before) {
        assertTrue("request " + code, Host.await(() -> count(code) > before));
        return server.requests().stream().filter(r -> r.code == code).skip(before).findFirst().get().params;
    }

    /** Waits for a shown message dialog holding this text. */
    private static Dialog dialog(String text) {
        assertTrue(text, Host.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text)));
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
    }

    private static String texts(View row, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids)
            sb.append(sb.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
        return sb.toString();
    }

    private static View row(Activity list, int listId, int position) {
        ListView view = list.findViewById(listId);
        assertTrue(Host.await(() -> view.getChildCount() > position));
        return view.getChildAt(position);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The map as the city's map button opens it, its first block loaded. */
    private MapActivity map() {
        MapActivity map = fromCity(R.id.city_btn_map, MapActivity.class);
        sent(201, 0);
        assertTrue(Host.await(() -> Host.texts(map).contains("Highgarden")));
        return map;
    }

    /** Taps the spot (x, y) of the block around the current city and enters it. */
    private EnterCityActivity spot(MapActivity map, int x, int y) {
        View grid = map.findViewById(R.id.grid_map);
        float tile = grid.getWidth() / 7f;
        tap(grid, (x - 100 + 3.5f) * tile, (y - 100 + 3.5f) * tile);
        assertTrue(Host.texts(map).contains("(" + x + ", " + y + ")"));
        map.findViewById(R.id.button_enter).performClick();
        return child(map, EnterCityActivity.class);
    }

    // ---- a. cities ----

    @Test
    public void citiesListShowsStockAndTroopsAndEntersACity() {
        CitiesActivty tabs = fromCity(R.id.city_btn_cities, CitiesActivty.class);
        CitiesListActivity list = open(CitiesListActivity.class, new Intent(tabs, CitiesListActivity.class));
        int[] columns = {R.id.textview_city_title, R.id.textview_city_people, R.id.textview_wood,
                R.id.textview_stone, R.id.textview_iron, R.id.textView_crop, R.id.textview_troop1,
                R.id.textview_troop2, R.id.textview_troop3, R.id.textview_troop4};
        View current = row(list, R.id.listview_cities, 0);
        assertEquals("Highgarden 20 12000 9000 7000 15000 120 40 60 10", texts(current, columns));
        assertTrue(texts(current, R.id.textview_city_loyalty).endsWith("80"));
        assertEquals(View.VISIBLE, current.findViewById(R.id.textview_you_r_here).getVisibility());
        View other = row(list, R.id.listview_cities, 1);
        assertEquals("Ashford 8 3000 2500 2000 4000 30 0 15 0", texts(other, columns));

        int before = count(203);
        other.findViewById(R.id.button_enter).performClick();
        assertTrue(list.isFinishing());
        assertEquals("Ashford", ContributorManager.getCurrentCity().name);
        assertEquals(Arrays.asList("98", "103"), sent(203, before).subList(0, 2));
    }

    // ---- b. fortified places and oases ----

    @Test
    public void fortifiedAndOasisListsCallBackAndResign() {
        CitiesActivty tabs = fromCity(R.id.city_btn_cities, CitiesActivty.class);
        FortifiedListActivity forts = open(FortifiedListActivity.class, new Intent(tabs, FortifiedListActivity.class));
        View fort = row(forts, R.id.listview_cities, 0);
        assertTrue(texts(fort, R.id.textview_oasis_title_position).endsWith("[97,101]"));
        fort.findViewById(R.id.button_callback).performClick();
        assertEquals(Arrays.asList("97", "101"), sent(221, 0));
        click(dialog(forts.getString(R.string.callback_sucessfully)), R.id.dialog_template_button_central);
        assertTrue(forts.isFinishing());

        OasisListActivity oases = open(OasisListActivity.class, new Intent(tabs, OasisListActivity.class));
        // the reload after the callback may still be showing its overlay
        assertTrue(Host.await(() -> !oases.getProgressDialog().isShowing()));
        View oasis = row(oases, R.id.listview_cities, 0);
        assertTrue(texts(oasis, R.id.textview_oasis_title_position).endsWith("[103,102]"));
        String question = oases.getString(R.string.city_activity_oasis_resign_question);
        // "no" leaves no progress overlay behind and sends nothing
        oasis.findViewById(R.id.button_resign).performClick();
        assertFalse(oases.getProgressDialog().isShowing());
        click(dialog(question), R.id.dialog_template_button_right);
        assertFalse(oases.getProgressDialog().isShowing());
        oasis.findViewById(R.id.button_resign).performClick();
        click(dialog(question), R.id.dialog_template_button_left);
        assertEquals(Arrays.asList("103", "102"), sent(241, 0));
        assertEquals(1, count(241));
        click(dialog(oases.getString(R.string.resign_sucessfully)), R.id.dialog_template_button_central);
        assertTrue(ContributorManager.getCities().getTroops().isEmpty());
        assertTrue(oases.isFinishing());
    }

    // ---- c. dispatch and transport from a city ----

    @Test
    public void dispatchAndTransportFromTheCityListAreHeldToTheCity() {
        CitiesActivty tabs = fromCity(R.id.city_btn_cities, CitiesActivty.class);
        CitiesListActivity list = open(CitiesListActivity.class, new Intent(tabs, CitiesListActivity.class));
        View ashford = row(list, R.id.listview_cities, 1);

        ashford.findViewById(R.id.button_dispatch).performClick();
        CitiesDispatchActivity dispatch = child(list, CitiesDispatchActivity.class);
        // at most the troops of the current city (Highgarden: 120, 40, 60, 10)
        assertEquals("120 40 60 10", texts(dispatch.getWindow().getDecorView(), R.id.textview_infantry,
                R.id.textview_cavalry, R.id.textview_archer, R.id.textview_catapult));
        type(dispatch, R.id.edittext_infantry_quantity, "500");
        dispatch.findViewById(R.id.button_archer_max).performClick();
        dispatch.findViewById(R.id.activity_template_button_left).performClick();
        answer(list, dispatch);
        assertEquals(Arrays.asList("100", "100", "98", "103", "120", "0", "60", "0", "1.3", "1"), sent(209, 0));
        click(dialog(list.getString(R.string.send_request_sucessfully)), R.id.dialog_template_button_central);

        list = open(CitiesListActivity.class, new Intent(tabs, CitiesListActivity.class));
        row(list, R.id.listview_cities, 1).findViewById(R.id.button_transport).performClick();
        CitiesTransportActivity transport = child(list, CitiesTransportActivity.class);
        // 20 merchants carry 3200; all the wood (12000) is more than they can carry
        KingdomToggleButton send = transport.findViewById(R.id.activity_template_button_left);
        transport.findViewById(R.id.button_wood_max).performClick();
        assertFalse(send.isValid());
        type(transport, R.id.edittext_wood_quantity, "3000");
        assertTrue(send.isValid());
        assertTrue(texts(transport.getWindow().getDecorView(), R.id.textview_summary).contains("200"));
        // a load that fills the merchants exactly can still be sent
        type(transport, R.id.edittext_stone_quantity, "200");
        assertTrue(send.isValid());
        send.performClick();
        answer(list, transport);
        assertEquals(Arrays.asList("100", "100", "98", "103", "3000", "200", "0", "0"), sent(242, 0));
        dialog(list.getString(R.string.transport_sucessfully));
    }

    @Test
    public void dispatchErrorShowsItsText() {
        CitiesActivty tabs = fromCity(R.id.city_btn_cities, CitiesActivty.class);
        CitiesListActivity list = open(CitiesListActivity.class, new Intent(tabs, CitiesListActivity.class));
        row(list, R.id.listview_cities, 1).findViewById(R.id.button_dispatch).performClick();
        CitiesDispatchActivity dispatch = child(list, CitiesDispatchActivity.class);
        dispatch.findViewById(R.id.button_infantry_max).performClick();
        dispatch.findViewById(R.id.activity_template_button_left).performClick();
        server.failNext(209, 2091);
        answer(list, dispatch);
        dialog(list.getString(R.string.attack_error_can_not_attack_insufficient_soldiers));
    }

    // ---- d. the map ----

    @Test
    public void mapLoadsSwipesLocatesAndEntersASpot() {
        MapActivity map = map();
        assertEquals(Arrays.asList("100", "100"), server.requests().stream().filter(r -> r.code == 201)
                .findFirst().get().params);
        View grid = map.findViewById(R.id.grid_map);
        float tile = grid.getWidth() / 7f;
        // a swipe to the left moves the block three fields east
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 6.5f * tile, 3 * tile, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 4.5f * tile, 3 * tile, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 2.5f * tile, 3 * tile, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 0.5f * tile, 3 * tile, 0));
        assertEquals(Arrays.asList("103", "100"), sent(201, 1));

        map.findViewById(R.id.button_locate).performClick();
        MapLocateActivity locate = child(map, MapLocateActivity.class);
        type(locate, R.id.edit_position_x, "200");
        type(locate, R.id.edit_position_y, "210");
        locate.findViewById(R.id.activity_template_button_left).performClick();
        answer(map, locate);
        assertEquals(Arrays.asList("200", "210", ""), sent(201, 2));

        map.findViewById(R.id.button_locate).performClick();
        locate = child(map, MapLocateActivity.class);
        type(locate, R.id.edit_username, "Mira");
        locate.findViewById(R.id.activity_template_button_left).performClick();
        answer(map, locate);
        assertEquals(Arrays.asList("0", "0", "Mira"), sent(201, 3));
        assertTrue(Host.await(() -> Host.texts(map).contains("Stonebrook")));

        // the centre of Mira's block is her city; one field west of it is empty
        tap(grid, 2.5f * tile, 3.5f * tile);
        assertTrue(Host.texts(map).contains("(101, 98)"));
        // 30 s a field from the player's city (100, 100), 10% faster by the speed bonus (222)
        assertTrue(Host.texts(map).contains(String.format(map.getString(R.string.map_activity_city_distance), "0:01:00")));
        map.findViewById(R.id.button_enter).performClick();
        EnterCityActivity spot = child(map, EnterCityActivity.class);
        assertEquals(View.VISIBLE, spot.findViewById(R.id.Button_Entry_Create).getVisibility());
    }

    // ---- e. a spot ----

    @Test
    public void spotIsScoutedAttackedReinforcedAndSuppliedFromTheMap() {
        MapActivity map = map();
        EnterCityActivity mira = spot(map, 102, 98);
        mira.findViewById(R.id.Button_Entry_Scout).performClick();
        assertEquals(Arrays.asList("102", "98"), sent(240, 0));
        click(dialog(map.getString(R.string.scout_successfully)), R.id.dialog_template_button_central);
        answer(map, mira);

        EnterCityActivity vorn = spot(map, 99, 97);
        vorn.findViewById(R.id.Button_Entry_Attack).performClick();
        CitiesDispatchActivity attack = child(vorn, CitiesDispatchActivity.class);
        attack.findViewById(R.id.button_cavalry_max).performClick();
        attack.findViewById(R.id.activity_template_button_left).performClick();
        answer(vorn, attack);
        assertEquals(Arrays.asList("100", "100", "99", "97", "0", "40", "0", "0", "1.3", "2"), sent(209, 0));

        EnterCityActivity ashford = spot(map, 98, 103);
        ashford.findViewById(R.id.Button_Entry_Transport).performClick();
        CitiesTransportActivity transport = child(ashford, CitiesTransportActivity.class);
        type(transport, R.id.edittext_iron_quantity, "500");
        transport.findViewById(R.id.activity_template_button_left).performClick();
        answer(ashford, transport);
        assertEquals(Arrays.asList("100", "100", "98", "103", "0", "0", "500", "0"), sent(242, 0));

        EnterCityActivity oasis = spot(map, 103, 102);
        oasis.findViewById(R.id.Button_Entry_Hunt).performClick();
        CitiesDispatchActivity hunt = child(oasis, CitiesDispatchActivity.class);
        hunt.findViewById(R.id.button_infantry_max).performClick();
        hunt.findViewById(R.id.activity_template_button_left).performClick();
        answer(oasis, hunt);
        assertEquals(Arrays.asList("100", "100", "103", "102", "120", "0", "0", "0"), sent(219, 0));
        dialog(map.getString(R.string.hunt_successful));
    }

    @Test
    public void emptySpotFoundsACityAndMovesTheCityThere() {
        MapActivity map = map();
        EnterCityActivity empty = spot(map, 101, 100);
        empty.findViewById(R.id.Button_Entry_Create).performClick();
        CreateCityActivity create = child(empty, CreateCityActivity.class);
        // fifteen characters is still a valid name
        type(create, R.id.field_new_name, "Fifteen Letters");
        create.findViewById(R.id.activity_template_button_left).performClick();
        answer(empty, create);
        assertEquals(Arrays.asList("100", "100", "101", "100", "Fifteen Letters"), sent(237, 0));
        click(dialog(map.getString(R.string.create_city_successful)), R.id.dialog_template_button_central);
        answer(map, empty);

        empty = spot(map, 101, 100);
        empty.findViewById(R.id.Button_Entry_Move).performClick();
        MoveCityActivity move = child(empty, MoveCityActivity.class);
        // an empty target field is read as 0, which is off the map
        type(move, R.id.field_to_x, "");
        move.findViewById(R.id.activity_template_button_left).performClick();
        click(dialog(String.format(move.getString(R.string.move_city_invalid), 0, 100)),
                R.id.dialog_template_button_central);
        type(move, R.id.field_to_x, "101");
        move.findViewById(R.id.activity_template_button_left).performClick();
        Dialog confirm = dialog("Highgarden");
        click(confirm, R.id.dialog_template_button_left);
        answer(empty, move);
        assertEquals(Arrays.asList("100", "100", "101", "100", "1.3"), sent(254, 0));
        dialog(map.getString(R.string.move_city_successful));
    }

    @Test
    public void spotIsSavedAsFavouriteAndTheMapGoesToAFavourite() {
        MapActivity map = map();
        EnterCityActivity mira = spot(map, 102, 98);
        mira.findViewById(R.id.activity_template_button_left).performClick();
        MapAddFavoriteSpot adding = open(MapAddFavoriteSpot.class, shadowOf(mira).getNextStartedActivity());
        type(adding, R.id.textview_description, "Mira's keep");
        adding.findViewById(R.id.activity_template_button_left).performClick();
        assertEquals(MapFavoriteListActivity.class.getName(),
                shadowOf(adding).getNextStartedActivity().getComponent().getClassName());

        // the map's list hands its request on through the add screen to the list it reopens,
        // whose goto then answers the map
        map.findViewById(R.id.button_favorite_list).performClick();
        MapFavoriteListActivity favourites = child(map, MapFavoriteListActivity.class);
        int request = requestCodes.remove(favourites);
        assertTrue(Host.texts(row(favourites, R.id.listview_map_favorite, 0)).contains("Mira's keep"));
        favourites.findViewById(R.id.button_add).performClick();
        Intent toAdd = shadowOf(favourites).getNextStartedActivity();
        adding = open(MapAddFavoriteSpot.class, toAdd);
        type(adding, R.id.textview_position_x, "99");
        type(adding, R.id.textview_position_y, "97");
        type(adding, R.id.textview_description, "Vorn's hold");
        adding.findViewById(R.id.activity_template_button_left).performClick();
        Intent toList = shadowOf(adding).getNextStartedActivity();
        assertTrue((toAdd.getFlags() & toList.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        favourites = open(MapFavoriteListActivity.class, toList);
        View vorn = row(favourites, R.id.listview_map_favorite, 1);
        assertTrue(Host.texts(vorn).contains("Vorn's hold"));
        ((ListView) favourites.findViewById(R.id.listview_map_favorite)).performItemClick(vorn, 1, 1);
        favourites.findViewById(R.id.button_goto).performClick();
        int before = count(201);
        answer(map, request, favourites);
        assertEquals(Arrays.asList("99", "97", ""), sent(201, before));
    }

    // ---- f. actions ----

    @Test
    public void actionsCountDownAndABattleTakesPlanAndWithdraw() {
        ActionsListActivity actions = fromCity(R.id.city_btn_action, ActionsListActivity.class);
        sent(212, 0);
        View marching = row(actions, R.id.listview_action_list, 0);
        TextView timer = marching.findViewById(R.id.TextViewTimer);
        assertTrue(Host.await(() -> timer.getText().toString().matches(".*0?9:5\\d.*")));
        assertEquals(actions.getString(R.string.to_attack), texts(marching, R.id.TextViewActionStatus));
        // calling troops back is limited by the player's level (222)
        marching.findViewById(R.id.ButtonAction).performClick();
        dialog(String.format(actions.getString(R.string.action_list_new_ver_callback_hint), 2, 5));

        row(actions, R.id.listview_action_list, 1).findViewById(R.id.ButtonAction).performClick();
        BattleActivity battle = child(actions, BattleActivity.class);
        assertEquals("F1002", sent(293, 0).get(0));
        assertTrue(Host.await(() -> Host.texts(battle).contains(String.format(
                battle.getString(R.string.battle_activity_round), 2))));

        battle.findViewById(R.id.commandview_solider).performClick();
        CommandActivity command = child(battle, CommandActivity.class);
        assertTrue(Host.texts(command).contains(String.format(
                command.getString(R.string.command_activity_troop_total), 100)));
        command.findViewById(R.id.button_send_command).performClick();
        answer(battle, command);
        assertEquals("F1002", sent(294, 0).get(2));

        battle.findViewById(R.id.commandview_horse).performClick();
        command = child(battle, CommandActivity.class);
        command.findViewById(R.id.button_withdraw).performClick();
        click(dialog(String.format(command.getString(R.string.battle_command_activity_withdraw_costs_dialog), 150)),
                R.id.dialog_template_button_left);
        answer(battle, command);
        assertEquals(Arrays.asList("F1002", "0"), sent(220, 0));
    }

    // ---- g. the general ----

    @Test
    public void generalShowsStatsAndSavesAddedPointsOnce() {
        GeneralActivity general = fromCity(R.id.city_btn_general, GeneralActivity.class);
        assertTrue(Host.await(() -> Host.texts(general).contains("35+20")
                && !general.getProgressDialog().isShowing()));
        assertFalse(general.isFinishing());
        String texts = Host.texts(general);
        assertTrue(texts.contains("20+10") && texts.contains("30+22") && texts.contains("15+5"));
        assertTrue(texts.contains("25"));
        general.findViewById(R.id.button_add_attack_point).performClick();
        general.findViewById(R.id.button_add_attack_point).performClick();
        general.findViewById(R.id.button_add_fortune_point).performClick();
        assertTrue(Host.texts(general).contains("37+20"));
        int reloads = count(222);
        general.findViewById(R.id.button_save_point).performClick();
        assertEquals(Arrays.asList("0", "0", "0", "0", "0", "0", "2", "0", "1"), sent(223, 0));
        sent(222, reloads);
        assertTrue(Host.await(() -> Host.texts(general).contains("35+20")));
        general.findViewById(R.id.button_save_point).performClick();
        // nothing is pending after the reload, so nothing more is sent
        assertFalse(general.getProgressDialog().isShowing());
        assertEquals(1, count(223));
    }

    @Test
    public void generalResetsPointsUpgradesASkillAndOpensATreasure() {
        GeneralActivity general = fromCity(R.id.city_btn_general, GeneralActivity.class);
        assertTrue(Host.await(() -> Host.texts(general).contains("35+20")
                && !general.getProgressDialog().isShowing()));
        assertFalse(general.isFinishing());

        general.findViewById(R.id.button_reset_point).performClick();
        ResetPointsActivity reset = child(general, ResetPointsActivity.class);
        reset.findViewById(R.id.button_reset_attribute).performClick();
        click(dialog("25"), R.id.dialog_template_button_left);
        assertEquals(Arrays.asList("2"), sent(224, 0));
        click(dialog(reset.getString(R.string.reset_points_successfully)), R.id.dialog_template_button_central);
        int reloads = count(222);
        answer(general, reset);
        sent(222, reloads);
        assertTrue(Host.await(() -> !general.getProgressDialog().isShowing()));

        general.findViewById(R.id.relativelayout_heal).performClick();
        UpgradeSkillActivity skill = child(general, UpgradeSkillActivity.class);
        skill.findViewById(R.id.button_upgrade_skill).performClick();
        assertEquals(Arrays.asList("0", "0", "1", "0", "0", "0", "0", "0", "0"), sent(223, 0));
        reloads = count(222);
        click(dialog(skill.getString(R.string.add_points_successfully)), R.id.dialog_template_button_central);
        sent(222, reloads);
        assertTrue(Host.await(() -> !skill.getProgressDialog().isShowing()));

        general.findViewById(R.id.imageview_armor).performClick();
        Intent details = shadowOf(general).getNextStartedActivityForResult().intent;
        assertEquals(TreausureDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(30021, details.getIntExtra("treasure_id", 0));
        TreausureDetailsActivity armour = open(TreausureDetailsActivity.class, details);
        assertTrue(Host.texts(armour).contains(armour.getString(R.string.Treasure_21_Name)));
    }
}
