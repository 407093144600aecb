/*
 * Screen for saving a new favorite map spot. It opens with X and Y taken from the "positionx" and
 * "positiony" int extras (0 when absent) and an empty description. The left button validates the
 * fields, refuses coordinates that are already saved, inserts the row through DataProvider and, on
 * success, reopens MapFavoriteListActivity. The right button reopens the list without saving. Both
 * paths forward any pending result request to the new list and then finish.
 */
package com.melrolio.kingdom.activity.map;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.data.DataProvider;
import com.melrolio.kingdom.data.FavoriteSpot;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MapAddFavoriteSpot extends ActivityTemplate {

    private EditText positionXEdit;
    private EditText positionYEdit;
    private EditText descriptionEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.map_add_favorite);
        initViews();
    }

    private void initViews() {
        setTitleText(R.string.map_favorite_activity_add_title);
        positionXEdit = findViewById(R.id.textview_position_x);
        positionYEdit = findViewById(R.id.textview_position_y);
        descriptionEdit = findViewById(R.id.textview_description);

        Intent intent = getIntent();
        int x = intent.getIntExtra("positionx", 0);
        int y = intent.getIntExtra("positiony", 0);
        positionXEdit.setText(String.valueOf(x));
        positionYEdit.setText(String.valueOf(y));
    }

    @Override
    public void onLeftButtonClick() {
        if (validateInput()) {
            // These lines run only after validateInput has accepted both fields.
            int x = Integer.valueOf(positionXEdit.getText().toString());
            int y = Integer.valueOf(positionYEdit.getText().toString());

            final String SELECTION = "positionx=%1$d and positiony=%2$d";
            final String TAG = "MapAddFavoriteSpot";
            // For example, x 120 and y 45 give "positionx=120 and positiony=45". That matches any
            // saved spot at those coordinates, whatever its description.
            String whereClause = String.format(SELECTION, x, y);

            FavoriteSpot spot = new FavoriteSpot(x, y, descriptionEdit
                    .getText().toString());

            Cursor cursor = DataProvider.getInstance().query(
                    FavoriteSpot.CONTENT_URI, null, whereClause,
                    null, "_ID ASC");
            // The count is read and the cursor is closed at once, because only whether any row
            // matched is used.
            final int QUERY_COUNT = cursor.getCount();
            cursor.close();

            KingdomLog.info(TAG, "queryCount:" + QUERY_COUNT);

            // Duplicates are judged by coordinates alone, so a second spot at 120,45 with a
            // different description is refused.
            if (QUERY_COUNT != 0) {
                showError(getString(R.string.map_favorite_activity_duplicate_record));
            } else {
                Uri uri = DataProvider.getInstance().insert(
                        FavoriteSpot.CONTENT_URI, spot.toValues());

                // A null Uri from insert counts as failure. The screen stays open so the user can
                // try again.
                if (uri == null) {
                    showError(getString(R.string.map_favorite_activity_insert_err));
                } else {
                    // Reopens the list so it shows the new row, then closes this screen. A pending
                    // request from the map is handed on to the list.
                    Intent intent = new Intent(this, MapFavoriteListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onRightButtonClick() {
        // Cancelling reopens the list as well, since the list finished itself when it opened this
        // screen. Forwarding the result keeps the caller's request alive for a later goto.
        Intent intent = new Intent(this, MapFavoriteListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /**
     * Accepts both coordinates as 1-4 characters with parsed values in 0..600, plus a non-empty
     * description. Text that fails to parse is rejected here.
     */
    private boolean validateInput() {
        final int MAX_POSITION = 600;
        final int MAX_POSITION_LENGTH = 4;
        boolean result = false;

        String x = positionXEdit.getText().toString();
        String y = positionYEdit.getText().toString();

        // Neither field may be empty or longer than 4 characters. For example, "0600" passes this
        // length check and "12345" fails it.
        boolean PositionLength = !(x.equals("") || y.toString().equals("") || x.length() > MAX_POSITION_LENGTH || y.length() > MAX_POSITION_LENGTH);

        int xp = TextUtils2.parseInt(x, -1);
        int yp = TextUtils2.parseInt(y, -1);
        // Both values must lie in 0..600 inclusive. The -1 defaults given to parseInt fall outside
        // this range, so they never pass.
        boolean PositionValue = !(yp < 0 || yp > MAX_POSITION || xp < 0 || xp > MAX_POSITION);

        // Coordinate problems are reported before the description is checked, so only one error
        // shows at a time.
        if (!PositionValue || !PositionLength) {
            showError(getString(R.string.map_favorite_activity_new_spot_description_err));
        } else if (descriptionEdit.getText().toString().equals("")) {
            showError(getString(R.string.map_favorite_activity_new_spot_location_err));
        } else {
            result = true;
        }
        return result;
    }
}
