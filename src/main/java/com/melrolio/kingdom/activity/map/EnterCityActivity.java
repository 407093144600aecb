/*
 * Shows the details of one map field and offers only the actions that fit its type and camp, then
 * turns the user's choice into a server task or a sub-screen. launch stores the field in the
 * static cityInfo before starting this screen, so onCreate, setupViews and every action read that
 * shared item rather than intent extras. bindButtons picks the button set by city type, and each
 * show helper first hides every button before revealing a set chosen by camp. Buttons that need
 * more input open a sub-screen with a 500x request code, and onActivityResult routes the returned
 * extras to a helper that shows progress and starts a task reporting to listener.
 */
package com.melrolio.kingdom.activity.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.cities.CitiesDispatchActivity;
import com.melrolio.kingdom.activity.cities.CitiesTransportActivity;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.battle.CityDetailUnit;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.CityRequestTask;
import com.melrolio.kingdom.task.city.CityStatsTask;
import com.melrolio.kingdom.task.city.DispatchTask;
import com.melrolio.kingdom.task.city.RangeTask;
import com.melrolio.kingdom.task.city.SendTransportTask;
import com.melrolio.kingdom.message.MessageTask;
import com.melrolio.kingdom.message.MoveCityTask;
import com.melrolio.kingdom.message.ReinforceCityTask;
import com.melrolio.kingdom.views.ActivityTemplate;


public class EnterCityActivity extends ActivityTemplate implements View.OnClickListener {

    private TextView ownerText;
    private TextView positionText;
    private TextView cityNameText;
    private TextView civilizationText;
    private TextView allianceText;

    private Button enterButton;
    private Button dispatchButton;
    private Button transportButton;
    private Button callBackButton;
    private Button resignButton;
    private Button sendLetterButton;
    private Button scoutButton;
    private Button attackButton;
    private Button addFavoriteButton;
    private Button createButton;
    private Button moveButton;
    private Button occupyButton;
    private Button huntButton;
    private Button robButton;

    /**
     * Set by launch before the screen starts. onCreate finishes at once if it is still null, which
     * happens when this screen is started some other way.
     */
    static MapListItem cityInfo;

    /**
     * Used for field types 4 to 7. Camp 1 gets dispatch, hunt, call back and resign, and camp 2
     * gets scout and hunt. Any other camp gets scout and occupy, plus hunt and rob when the owner
     * name is empty.
     */
    private void showOasisButtons(int kdType) {
        hideAllButtons();
        if (cityInfo.getCamp() == 1) {
            dispatchButton.setVisibility(View.VISIBLE);
            huntButton.setVisibility(View.VISIBLE);
            callBackButton.setVisibility(View.VISIBLE);
            resignButton.setVisibility(View.VISIBLE);
        } else if (cityInfo.getCamp() == 2) {
            scoutButton.setVisibility(View.VISIBLE);
            huntButton.setVisibility(View.VISIBLE);
        } else {
            if (cityInfo.getKingdomName().equals("")) {
                huntButton.setVisibility(View.VISIBLE);
                robButton.setVisibility(View.VISIBLE);
            }
            scoutButton.setVisibility(View.VISIBLE);
            occupyButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The coordinates travel as int extras. Because this screen finishes without calling
     * setResult, the caller waiting on request 502 receives RESULT_CANCELED and does not reload
     * its map.
     */
    private void startAddFavorite(int x, int y){
        KingdomLog.info("EnterCityActivity", "On show favorite.");

        Intent intent = new Intent(EnterCityActivity.this, MapAddFavoriteSpot.class);
        intent.putExtra("positionx", x);
        intent.putExtra("positiony", y);
        startActivity(intent);
        this.finish();

    }

    /**
     * The item is handed over through the static field, not the intent. The context must be an
     * Activity, because it is cast in order to start for result with code 502. MapActivity reloads
     * its map on a 502 RESULT_OK and closes itself on result 1502.
     */
    public static void launch(Context context, MapListItem cityInfo){
        Intent intent = new Intent(context,EnterCityActivity.class);
        EnterCityActivity.cityInfo = cityInfo;
        ((Activity)context).startActivityForResult(intent, 502);
    }

    /**
     * Serves the dispatch, occupy and rob results, and dispatchType tells the task which one it is.
     * A missing troop count is sent as 0.
     */
    private void sendTroops(Intent intent, int dispatchType) {
        int quantity1, quantity2, quantity3, quantity4;
        quantity1 = intent.getIntExtra("infantry_quantity", 0);
        quantity2 = intent.getIntExtra("cavalry_quantity", 0);
        quantity3 = intent.getIntExtra("archer_quantity", 0);
        quantity4 = intent.getIntExtra("catapult_quantity", 0);

        showProgress().show();
        // Arguments go in a fixed order: target x and y, the four troop counts, then dispatchType.
        // For example, a rob result (request 5009) carrying only 10 infantry sends x, y, 10, 0, 0,
        // 0, 3.
        new DispatchTask(listener, 16).execute(cityInfo
                .getPositionX(), cityInfo.getPositionY(), quantity1, quantity2,
                quantity3, quantity4, dispatchType);
    }

    /**
     * Used for field type 3. Camp 1 gets dispatch, call back and resign, and camp 2 gets scout
     * only. Any other camp gets scout and occupy, plus rob when the owner name is empty.
     */
    private void showFortressButtons(int kdType) {
        hideAllButtons();
        if (cityInfo.getCamp() == 1) {
            dispatchButton.setVisibility(View.VISIBLE);
            callBackButton.setVisibility(View.VISIBLE);
            resignButton.setVisibility(View.VISIBLE);
        } else if (cityInfo.getCamp() == 2) {
            scoutButton.setVisibility(View.VISIBLE);
        } else {
            scoutButton.setVisibility(View.VISIBLE);
            occupyButton.setVisibility(View.VISIBLE);
            if (cityInfo.getKingdomName().equals("")) {
                robButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Used for field type 2, and chooses buttons by camp in the same way as the other helpers.
     */
    private void showForeignCityButtons(int kdType) {
        hideAllButtons();
        // Buttons appear only when this field differs from the current city in x or in y. An exact
        // match on both coordinates leaves the screen with every button hidden.
        if (ContributorManager.getCurrentCity().x != cityInfo
                .getPositionX()
                || ContributorManager.getCurrentCity().y != cityInfo
                .getPositionY()) {
            // Camp 1 gets enter, dispatch and transport, and camp 2 gets letter and scout. Any
            // other camp gets letter, scout and attack.
            if (cityInfo.getCamp() == 1) {
                enterButton.setVisibility(View.VISIBLE);
                dispatchButton.setVisibility(View.VISIBLE);
                transportButton.setVisibility(View.VISIBLE);
            } else if (cityInfo.getCamp() == 2) {
                sendLetterButton.setVisibility(View.VISIBLE);
                scoutButton.setVisibility(View.VISIBLE);
            } else {
                sendLetterButton.setVisibility(View.VISIBLE);
                scoutButton.setVisibility(View.VISIBLE);
                attackButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles request 5008. It reads the four resource amounts under the keys
     * CitiesTransportActivity defines, sends 0 for any that is missing, and sends them after the
     * target coordinates.
     */
    private void sendTransport(Intent intent) {
        int wood, stone, iron, grain;
        wood = intent.getIntExtra(CitiesTransportActivity.EXTRA_WOOD, 0);
        stone = intent.getIntExtra(CitiesTransportActivity.EXTRA_STONE, 0);
        iron = intent.getIntExtra(CitiesTransportActivity.EXTRA_IRON, 0);
        grain = intent.getIntExtra(CitiesTransportActivity.EXTRA_CROP, 0);

        showProgress().show();
        new SendTransportTask(listener, 69).execute(
                cityInfo.getPositionX(), cityInfo.getPositionY(), wood, stone,
                iron, grain);
    }

    /**
     * Used for field type 1. Camp 1 gets only enter, and camp 2 gets letter and scout. Any other
     * camp gets letter, scout and attack.
     */
    private void showBranchButtons(int kdType) {
        hideAllButtons();
        if (cityInfo.getCamp() == 1) {
            enterButton.setVisibility(View.VISIBLE);
        } else if (cityInfo.getCamp() == 2) {
            sendLetterButton.setVisibility(View.VISIBLE);
            scoutButton.setVisibility(View.VISIBLE);
        } else {
            // Logs the enter button's visibility, which hideAllButtons has just set to GONE.
            KingdomLog.info("visi:" + enterButton.getVisibility());
            sendLetterButton.setVisibility(View.VISIBLE);
            scoutButton.setVisibility(View.VISIBLE);
            attackButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the CreateCityActivity result (request 5003). The returned name is sent together
     * with this field's coordinates, not the current city's.
     */
    private void renameCity(Intent intent) {
        String cityName = intent.getStringExtra("cityname");

        showProgress().show();

        new MessageTask(listener, 135).execute(
                cityInfo.getPositionX(), cityInfo.getPositionY(), cityName);
    }

    /**
     * Handles the MoveCityActivity result (request 5004). Unlike the other helpers, it takes the
     * source coordinates from the current city and the destination from the returned extras. Each
     * destination coordinate becomes 0 when its extra is absent.
     */
    private void moveCity(Intent intent) {
        int cityToX = intent.getIntExtra("citytox", 0);
        int cityToY = intent.getIntExtra("citytoy", 0);

        showProgress().show();

        new MoveCityTask(listener, 136).execute(
                ContributorManager.getCurrentCity().x,
                ContributorManager.getCurrentCity().y, cityToX, cityToY);
    }

    /**
     * Handles request 5005, which the hunt button opens. It reads the same four troop keys as
     * sendTroops but sends them through a separate task with no dispatch type.
     */
    private void reinforceCity(Intent intent) {
        int infantryNum = intent.getIntExtra("infantry_quantity", 0);
        int cavalryNum = intent.getIntExtra("cavalry_quantity", 0);
        int archerNum = intent.getIntExtra("archer_quantity", 0);
        int catapultNum = intent.getIntExtra("catapult_quantity", 0);
        showProgress().show();
        new ReinforceCityTask(listener, 137).execute(
                cityInfo.getPositionX(), cityInfo.getPositionY(), infantryNum,
                cavalryNum, archerNum, catapultNum);
    }

    /**
     * Binds the buttons, then fills the text rows from cityInfo and picks the title from the city
     * type. A city type outside 0 to 7 leaves the template's title unchanged.
     */
    private void setupViews() {
        // The template's left button becomes the add-favorite action, which onLeftButtonClick
        // handles.
        this.getLeftButton().setText(R.string.map_favorite_activity_add_title);
        ownerText = (TextView) findViewById(R.id.TextViewOwner);
        positionText = (TextView) findViewById(R.id.TextViewPosition);
        cityNameText = (TextView) findViewById(R.id.TextViewCityName);
        civilizationText = (TextView) findViewById(R.id.TextViewCivilization);
        allianceText = (TextView) findViewById(R.id.TextViewAlliance);

        bindButtons();
        if (cityInfo != null) {
            ownerText.setText(String.format(
                    getString(R.string.map_enter_activity_owner), cityInfo
                            .getKingdomName()));
            positionText.setText(String.format(
                    getString(R.string.map_enter_activity_position), cityInfo
                            .getPositionX(), cityInfo.getPositionY()));
            cityNameText.setText(String.format(
                    getString(R.string.map_enter_activity_name), cityInfo
                            .getCityTitle()));
            civilizationText
                    .setText(String.format(
                            getString(R.string.map_enter_activity_civilization),
                            cityInfo.getCityLevel()));
            allianceText.setText(String.format(
                    getString(R.string.map_enter_activity_alliance), cityInfo
                            .getAllies()));
        }
        switch (cityInfo.getCityType()) {

            case 0:
                this.setTitleText(R.string.map_enter_activity_empty_field);
                break;
            case 1:
                this.setTitleText(R.string.map_enter_activity_main_city);
                break;
            case 2:
                this.setTitleText(R.string.map_enter_activity_branch_city);
                break;
            case 3:
                this.setTitleText(R.string.map_enter_activity_fortified_point);
                break;
            case 7:
                this.setTitleText(R.string.map_enter_activity_oasis_food);
                break;
            case 4:
                this.setTitleText(R.string.map_enter_activity_oasis_wood);
                break;
            case 6:
                this.setTitleText(R.string.map_enter_activity_oasis_iron);
                break;
            case 5:
                this.setTitleText(R.string.map_enter_activity_oasis_stone);
                break;
        }


    }

    /**
     * Wires all fourteen buttons to this activity's onClick before choosing which of them to show.
     * Types 0 to 7 each pass through hideAllButtons, either directly or through a helper, so only
     * the chosen set stays visible. Any other type keeps the visibility set in the layout.
     */
    private void bindButtons() {
        enterButton = (Button) findViewById(R.id.Button_Entry_Enter);
        enterButton.setOnClickListener(this);
        dispatchButton = (Button) findViewById(R.id.Button_Entry_Dispatch);
        dispatchButton.setOnClickListener(this);
        transportButton = (Button) findViewById(R.id.Button_Entry_Transport);
        transportButton.setOnClickListener(this);
        callBackButton = (Button) findViewById(R.id.Button_Entry_CallBack);
        callBackButton.setOnClickListener(this);
        resignButton = (Button) findViewById(R.id.Button_Entry_Resign);
        resignButton.setOnClickListener(this);
        sendLetterButton = (Button) findViewById(R.id.Button_Entry_SendLetter);
        sendLetterButton.setOnClickListener(this);
        scoutButton = (Button) findViewById(R.id.Button_Entry_Scout);
        scoutButton.setOnClickListener(this);
        attackButton = (Button) findViewById(R.id.Button_Entry_Attack);
        attackButton.setOnClickListener(this);
        addFavoriteButton = (Button) findViewById(R.id.Button_Entry_Add_Favorite);
        addFavoriteButton.setOnClickListener(this);
        createButton = (Button) findViewById(R.id.Button_Entry_Create);
        createButton.setOnClickListener(this);
        moveButton = (Button) findViewById(R.id.Button_Entry_Move);
        moveButton.setOnClickListener(this);
        occupyButton = (Button) findViewById(R.id.Button_Entry_Occupy);
        occupyButton.setOnClickListener(this);
        huntButton = (Button) findViewById(R.id.Button_Entry_Hunt);
        huntButton.setOnClickListener(this);
        robButton = (Button) findViewById(R.id.Button_Entry_Rob);
        robButton.setOnClickListener(this);

        switch (cityInfo.getCityType()) {
            // Type 0 offers only create and move, which open CreateCityActivity and
            // MoveCityActivity.
            case 0:
                hideAllButtons();
                createButton.setVisibility(View.VISIBLE);
                moveButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Type 1 goes to showBranchButtons and type 2 to showForeignCityButtons, even
                // though setupViews titles them main city and branch city.
                showBranchButtons(cityInfo.getCamp());
                break;
            case 2:
                showForeignCityButtons(cityInfo.getCamp());
                break;
            case 3:
                showFortressButtons(cityInfo.getCamp());
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                showOasisButtons(cityInfo.getCamp());
                break;
        }

    }

    /**
     * Resets every button to GONE so each show helper starts from an empty set. None of the
     * helpers makes addFavoriteButton visible again, so after any of them the left button is the
     * only way to add a favorite.
     */
    private void hideAllButtons() {
        enterButton.setVisibility(View.GONE);
        dispatchButton.setVisibility(View.GONE);
        transportButton.setVisibility(View.GONE);
        callBackButton.setVisibility(View.GONE);
        resignButton.setVisibility(View.GONE);
        sendLetterButton.setVisibility(View.GONE);
        scoutButton.setVisibility(View.GONE);
        attackButton.setVisibility(View.GONE);
        addFavoriteButton.setVisibility(View.GONE);
        createButton.setVisibility(View.GONE);
        moveButton.setVisibility(View.GONE);
        occupyButton.setVisibility(View.GONE);
        huntButton.setVisibility(View.GONE);
        robButton.setVisibility(View.GONE);
    }

    /**
     * Scouting needs no sub-screen, so the request task starts at once with the field's
     * coordinates.
     */
    private void scoutCity() {
        showProgress().show();
        new CityRequestTask(listener, 84).execute(
                cityInfo.getPositionX(), cityInfo.getPositionY());
    }

    @Override
    public void onLeftButtonClick() {
        startAddFavorite(cityInfo.getPositionX(), cityInfo.getPositionY());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled sub-screens are ignored, so only RESULT_OK results have their extras read.
        if (resultCode == RESULT_OK) {
            // Each code must match the one onClick or CitiesDispatchRunnable (5007, attack) passes
            // to startActivityForResult.
            switch (requestCode) {
                case 5004:
                    moveCity(data);
                    break;
                case 5003:
                    renameCity(data);
                    break;
                // Dispatch (5002) sends dispatch type 1, occupy (5006) and attack (5007) send type
                // 2, and rob (5009) sends type 3.
                case 5002:
                    sendTroops(data, 1);
                    break;
                case 5007:
                    sendTroops(data, 2);
                    break;
                case 5006:
                    sendTroops(data, 2);
                    break;
                // 5005 is the hunt button's request, and its troops go through reinforceCity
                // rather than sendTroops.
                case 5005:
                    reinforceCity(data);
                    break;
                case 5009:
                    sendTroops(data, 3);
                    break;
                case 5008:
                    sendTransport(data);
                    break;
                default:
                    KingdomLog.warn("EnterCityActivity",
                            "Invalid request code.");
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        Intent intent;
        // Any button id not listed below only logs a warning.
        switch (v.getId()) {
            case R.id.Button_Entry_Add_Favorite:
                startAddFavorite(cityInfo.getPositionX(), cityInfo.getPositionY());
                break;
            case R.id.Button_Entry_Attack:
                Runnable runnable = new CitiesDispatchRunnable(this);
                // The confirm dialog shows when refuseWarTime scaled by 1000 is still above
                // getElapsedTime; otherwise the runnable runs at once. For example, refuseWarTime
                // 3600 against an elapsed 1,000,000 compares 3,600,000 with 1,000,000, so the user
                // must confirm first.
                if (ContributorManager.getCities().refuseWarTime * 1000 > ContributorManager.getElapsedTime()) {
                    showConfirm(getString(R.string.refuse_war_end_remend),
                            new RunnableClickListener(this, runnable));
                } else {
                    runnable.run();
                }
                break;
            case R.id.Button_Entry_CallBack:
                // Call back and resign start their tasks directly on the field's coordinates, with
                // no sub-screen.
                showProgress().show();
                new RangeTask(listener, 145)
                        .execute(cityInfo.getPositionX(), cityInfo.getPositionY());
                break;
            case R.id.Button_Entry_Create:
                intent = new Intent(
                        com.melrolio.kingdom.activity.map.EnterCityActivity.this,
                        CreateCityActivity.class);
                // CreateCityActivity returns its name under request 5003, and renameCity then
                // sends it for this field.
                this.startActivityForResult(intent, 5003);
                break;
            case R.id.Button_Entry_Dispatch:
                intent = new Intent(
                        com.melrolio.kingdom.activity.map.EnterCityActivity.this,
                        CitiesDispatchActivity.class);
                // The dispatch screen gets activity_type 0 here, 1 for hunt, 2 for occupy and 7
                // for rob. Each type is paired with its own request code so that onActivityResult
                // can tell the results apart.
                intent.putExtra("activity_type", 0);
                this.startActivityForResult(intent, 5002);
                break;
            case R.id.Button_Entry_Enter:
                // Does a linear search of the player's cities for one at this field's position,
                // and that city's list index becomes the current city.
                int index = 0;
                for (CityDetailUnit city : ContributorManager.getCities().getCities()) {
                    if (city.x == cityInfo.getPositionX() && city.y == cityInfo.getPositionY()) {
                        ContributorManager.setCityIndex(index);
                        ContributorManager.refreshSafe(7);
                        // Result 1502 makes MapActivity finish as well. If no city matches,
                        // nothing happens and this screen stays open.
                        this.setResult(1502);
                        this.finish();
                        // This break leaves only the for loop, and the outer break then ends the
                        // case.
                        break;
                    }
                    index++;
                }
                break;
            case R.id.Button_Entry_Hunt:
                intent = new Intent(
                        com.melrolio.kingdom.activity.map.EnterCityActivity.this,
                        CitiesDispatchActivity.class);
                intent
                        .putExtra("activity_type", 1);
                this.startActivityForResult(intent, 5005);
                break;
            case R.id.Button_Entry_Move:
                intent = new Intent(
                        com.melrolio.kingdom.activity.map.EnterCityActivity.this,
                        MoveCityActivity.class);
                // This field's coordinates go to the move screen under the same keys that moveCity
                // reads back.
                intent.putExtra("citytox", cityInfo.getPositionX());
                intent.putExtra("citytoy", cityInfo.getPositionY());
                this.startActivityForResult(intent, 5004);
                break;
            case R.id.Button_Entry_Occupy:
                intent = new Intent(
                        com.melrolio.kingdom.activity.map.EnterCityActivity.this,
                        CitiesDispatchActivity.class);
                intent.putExtra("activity_type", 2);
                this.startActivityForResult(intent, 5006);
                break;
            case R.id.Button_Entry_Resign:
                showProgress().show();
                new CityStatsTask(listener, 146)
                        .execute(cityInfo.getPositionX(), cityInfo
                                .getPositionY());
                break;
            case R.id.Button_Entry_Rob:
                intent = new Intent(
                        com.melrolio.kingdom.activity.map.EnterCityActivity.this,
                        CitiesDispatchActivity.class);
                intent.putExtra("activity_type", 7);
                this.startActivityForResult(intent, 5009);
                break;
            case R.id.Button_Entry_Scout:
                this.scoutCity();
                break;
            case R.id.Button_Entry_SendLetter:
                intent = new Intent(this, WriteMailActivity.class);
                // The owner name is passed as the receiver. The screen then closes without a
                // result, so the map does not reload.
                intent.putExtra("receiver", cityInfo.getKingdomName());
                startActivity(intent);
                finish();
                break;
            case R.id.Button_Entry_Transport:
                intent = new Intent(
                        com.melrolio.kingdom.activity.map.EnterCityActivity.this,
                        CitiesTransportActivity.class);
                this.startActivityForResult(intent, 5008);
                break;
            default:
                KingdomLog.warn("EnterCityActivity", "No such button");
                break;
        }
    }

    /**
     * Built by the field initialiser, so it exists before onCreate and before any task can be
     * started with it.
     */
    public FeedbackMessageHandler listener = new EnterCityResponseHandler(this, this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.enter_city);
        // The layout is set before this check. Without cityInfo the screen finishes here instead
        // of reaching setupViews, which reads it.
        if (cityInfo == null) {
            finish();
            return;
        }
        setupViews();
    }

}
