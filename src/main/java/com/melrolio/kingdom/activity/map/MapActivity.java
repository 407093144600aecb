/*
 * Shows a grid of map fields around a centre, lets the user inspect one field and hands that field
 * to EnterCityActivity. Map loads go through IntegerPairTask or StringArrayTask with mapListener
 * as the callback. initViews requests the area around the current city, and swipes, locate results
 * and favorite results request new centres. onSelected fills the info panel and remembers the
 * tapped field for the enter button. A result from EnterCityActivity either reloads the current
 * centre (502) or closes the map (1502).
 */
package com.melrolio.kingdom.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.message.IntegerPairTask;
import com.melrolio.kingdom.message.StringArrayTask;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.KingdomMapView;
import com.melrolio.kingdom.views.MapSelectionListener;
import com.melrolio.kingdom.views.SwipeDirection;
import com.melrolio.kingdom.views.SwipeListener;

public class MapActivity extends KingdomActivty implements View.OnClickListener,
        SwipeListener, MapSelectionListener {

    KingdomMapView mapView;

    /**
     * No method of this class assigns it, and onSwipe logs an error instead of moving while it is
     * null.
     */
    MapListItem centreCity;

    /**
     * Stays null until the first onSelected call, and while it is null the enter button only shows
     * a toast.
     */
    private MapListItem selectedCity;

    private TextView ownerText;

    private TextView positionText;

    private TextView cityNameText;

    private TextView civilizationText;

    private TextView allianceText;

    private TextView distanceText;

    private LinearLayout infoPanel;

    private LinearLayout buttonPanel;

    private Button showPanelButton;

    private Button hidePanelButton;

    /**
     * Measures the straight-line distance from the current city (centreX, centreY), not from the
     * map centre.
     */
    private String computeTravelTime(MapListItem mapListItem) {
        double distance = Math.sqrt((mapListItem.getPositionX() - centreX)
                * (mapListItem.getPositionX() - centreX)
                + (mapListItem.getPositionY() - centreY)
                * (mapListItem.getPositionY() - centreY));
        // 30 seconds per unit of distance, shortened by the speed bonus given in percent
        double v = 1.0f + ContributorManager.getCities().outsideBonus / 100.0f;
        // For example, from (10,10) to (13,14) the distance is 5. With outsideBonus 50, v is 1.5,
        // so time is 5 × 30 / 1.5 = 100 seconds, formatted from 100000 ms. The cast drops any
        // fraction of a second.
        long time = (long) (distance * 30 / v);
        return TextUtils2.formatDuration(time * 1000L);
    }

    public int targetX = 0, targetY = 0;

    /**
     * Set once in initViews from the current city and read only by computeTravelTime, so these
     * values do not follow swipes.
     */
    private int centreX = 0, centreY = 0;

    /**
     * Must run after setContentView, because every view is looked up here. It ends by starting the
     * first map load around the current city.
     */
    private void initViews() {
        mapView = (KingdomMapView) findViewById(R.id.grid_map);
        mapView.setOnSelectFieldListener(this);
        mapView.setOnMoveMapListener(this);

        Button button = (Button) findViewById(R.id.button_locate);
        button.setOnClickListener(this);

        button = (Button) findViewById(R.id.button_favorite_list);
        button.setOnClickListener(this);

        button = (Button) findViewById(R.id.button_enter);
        button.setOnClickListener(this);

        button = (Button) findViewById(R.id.button_close);
        button.setOnClickListener(this);

        showPanelButton = (Button) findViewById(R.id.button_show_panel);
        showPanelButton.setOnClickListener(this);

        hidePanelButton = (Button) findViewById(R.id.button_hide_panel);
        hidePanelButton.setOnClickListener(this);

        ownerText = (TextView) findViewById(R.id.TextViewOwner);
        positionText = (TextView) findViewById(R.id.TextViewPosition);
        cityNameText = (TextView) findViewById(R.id.TextViewCityName);
        civilizationText = (TextView) findViewById(R.id.TextViewCivilization);
        allianceText = (TextView) findViewById(R.id.TextViewAlliance);
        distanceText = (TextView) findViewById(R.id.TextViewDistance);

        infoPanel = (LinearLayout) findViewById(R.id.map_info_panel);
        buttonPanel = (LinearLayout) findViewById(R.id.map_button_panel);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        KingdomLog.info("dm.density:" + dm.densityDpi
                + " DisplayMetrics.DENSITY_MEDIUM:"
                + DisplayMetrics.DENSITY_MEDIUM);
        // At medium density or above, both panels show and the toggle buttons are hidden. Below
        // it, only the info panel shows and the toggles swap between the two panels.
        if (dm.densityDpi >= DisplayMetrics.DENSITY_MEDIUM) {
            showPanelButton.setVisibility(View.GONE);
            hidePanelButton.setVisibility(View.GONE);
            infoPanel.setVisibility(View.VISIBLE);
            buttonPanel.setVisibility(View.VISIBLE);
        } else {
            showPanelButton.setVisibility(View.VISIBLE);
            hidePanelButton.setVisibility(View.VISIBLE);
            infoPanel.setVisibility(View.VISIBLE);
            buttonPanel.setVisibility(View.GONE);
        }

        centreX = ContributorManager.getCurrentCity().x;
        centreY = ContributorManager.getCurrentCity().y;

        showProgress().show();
        // Uses the same task and code as loadMapAt.
        new IntegerPairTask(mapListener, 17).execute(
                ContributorManager.getCurrentCity().x,
                ContributorManager.getCurrentCity().y);

    }

    private void openLocate() {
        Intent intent = new Intent(MapActivity.this, MapLocateActivity.class);
        startActivityForResult(intent, 501);
    }

    /**
     * Shares request code 501 with openLocate, so both screens must return the same position
     * extras.
     */
    private void openFavoriteList() {
        Intent intent = new Intent(MapActivity.this,
                MapFavoriteListActivity.class);
        startActivityForResult(intent, 501);
    }

    private void enterSelectedCity() {
        if (selectedCity != null) {
            EnterCityActivity.launch(this,selectedCity);
        } else {
            Toast.makeText(this, "Map fectch error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the progress dialog and requests the area centred on (x, y), and mapListener receives
     * the reply.
     */
    public void loadMapAt(int x, int y) {
        showProgress().show();

        new IntegerPairTask(mapListener, 17).execute(x, y);
    }

    @Override
    public void onSelected(MapListItem mapListItem) {
        if (mapListItem != null) {
            selectedCity = mapListItem;
            ownerText.setText(String.format(
                    getString(R.string.map_activity_city_owner), selectedCity
                            .getKingdomName()));
            positionText.setText(String.format(
                    getString(R.string.map_activity_city_position),
                    selectedCity.getPositionX(), selectedCity.getPositionY()));
            cityNameText.setText(String.format(
                    getString(R.string.map_activity_city_name), selectedCity
                            .getCityTitle()));
            // Types 1 and 2 use the civilization string, and every other type uses the level
            // string. Both are filled with getCityLevel.
            if (selectedCity.getCityType() == 1
                    || selectedCity.getCityType() == 2) {
                civilizationText.setText(String.format(
                        getString(R.string.map_activity_city_civilization),
                        selectedCity.getCityLevel()));
            } else {
                civilizationText
                        .setText(String
                                .format(
                                        getString(R.string.map_activity_city_civilization_level),
                                        selectedCity.getCityLevel()));
            }
            allianceText.setText(String.format(
                    getString(R.string.map_activity_city_alliance), selectedCity
                            .getAllies()));
            distanceText.setText(String.format(getString(R.string.map_activity_city_distance),computeTravelTime(selectedCity)));
        } else {
            KingdomLog.info("Selected item was null.");
        }

    }

    @Override
    public void onSwipe(SwipeDirection direction) {
        // UP adds 3 to y and DOWN subtracts 3, while LEFT adds 3 to x and RIGHT subtracts 3. The
        // shift is then added to centreCity's position.
        int x = 0, y = 0;
        switch (direction) {
            case UP:
                x = 0;
                y = 3;
                break;
            case DOWN:
                x = 0;
                y = -3;
                break;
            case LEFT:
                x = 3;
                y = 0;
                break;
            case RIGHT:
                x = -3;
                y = 0;
                break;
        }
        if (centreCity != null) {
            x += centreCity.getPositionX();
            y += centreCity.getPositionY();
            // Keep the new centre inside the map's 1..600 field range
            if (x < 1) {
                x = 1;
            }
            if (y < 1) {
                y = 1;
            }
            // For example, a centre at (599, 5) swiped LEFT becomes (602, 5) and is clamped to
            // (600, 5).
            if (x > 600) {
                x = 600;
            }
            if (y > 600) {
                y = 600;
            }
            loadMapAt(x, y);
        } else {
            KingdomLog.error("mCentreItem is null.");
        }
    }

    /**
     * Unlike loadMapAt, it passes the coordinates as strings together with a user id and does not
     * show the progress dialog.
     */
    public void searchPosition(String x, String y, String uid) {

        new StringArrayTask(mapListener, 17).execute(x, y,
                uid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 501:

                    String positionX = data.getStringExtra("positionx");
                    String positionY = data.getStringExtra("positiony");
                    String uid = data.getStringExtra("positionuser");
                    // A missing user id is sent as an empty string.
                    uid = (uid == null ) ? "" : uid;
                    searchPosition(positionX, positionY, uid);
                    break;
                case 502:
                    // Request 502 is EnterCityActivity, and a RESULT_OK from it reloads the area
                    // around centreCity.
                    loadMapAt(centreCity.getPositionX(), centreCity.getPositionY());
                    break;
            }
        } else if (resultCode == 1502) {
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_close:
                finish();
                break;
            case R.id.button_enter:
                enterSelectedCity();
                break;
            case R.id.button_show_panel:
                // Show panel swaps the info panel for the button panel, and hide panel swaps them
                // back.
                infoPanel.setVisibility(View.GONE);
                buttonPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.button_locate:
                openLocate();
                break;
            case R.id.button_favorite_list:
                openFavoriteList();
                break;
            case R.id.button_hide_panel:
                buttonPanel.setVisibility(View.GONE);
                infoPanel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public FeedbackHandler mapListener = new MapActivityHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		initViews();

		Bundle extras = getIntent().getExtras();
		// Only a launch whose SCOUT_FIND_ON_MAP extra equals 503 jumps to the given position. This
		// second load follows the one initViews has already started around the current city.
		if(extras!=null && extras.get("SCOUT_FIND_ON_MAP")!=null && extras.getInt("SCOUT_FIND_ON_MAP")==503)
		{
			// A missing position defaults to -1 and is passed on without clamping.
			int x = extras.getInt("positionx", -1);
			int y = extras.getInt("positiony", -1);
			loadMapAt(x, y);
		}
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mapView is null after this, so nothing may use it once the activity is destroyed.
        mapView.release();
        mapView = null;
    }
}
