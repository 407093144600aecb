/*
 * Lists saved favorite spots and lets the user add, delete or jump to one. Tapping a row stores it
 * as selectedSpot and shows its description. Remove asks for confirmation, and
 * DeleteSpotClickListener then deletes the spot and clears the selection. Goto returns the
 * selected spot's coordinates as String extras "positionx" and "positiony" with RESULT_OK. Add
 * hands off to MapAddFavoriteSpot and finishes, and that screen later starts a fresh copy of this
 * list.
 */
package com.melrolio.kingdom.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.data.FavoriteSpot;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MapFavoriteListActivity extends ActivityTemplate implements
        View.OnClickListener {
    private TextView descriptionText;
    private Button addButton;
    private Button removeButton;
    private Button closeButton;
    private Button gotoButton;

    /**
     * Package-visible so DeleteSpotClickListener can requery its cursor and notify the list after
     * a delete.
     */
    FavoriteSpotCursorAdapter spotAdapter;
    private FavoriteSpot selectedSpot = null;

    /**
     * Created during field initialization, before onCreate, and attached to the ListView in
     * initViews.
     */
    protected AdapterView.OnItemClickListener itemClickListener = new FavoriteSpotItemClickListener(
            this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupScrollLayout(savedInstanceState, R.layout.map_favorite_list, false);
        initViews();
    }

    /**
     * With no spot selected the remove button does nothing and no dialog appears.
     */
    private void confirmDelete(FavoriteSpot spot) {
        if (spot != null) {
            showConfirm(
                    getString(R.string.map_favorite_activity_confirm_delete),
                    new DeleteSpotClickListener(this, spot));
        }
    }

    private void initViews() {
        setTitleText(R.string.map_favorite_activity_title);
        // The template's own left and right buttons are hidden; this screen works through its four
        // buttons instead.
        getLeftButton().setVisibility(View.INVISIBLE);
        getRightButton().setVisibility(View.INVISIBLE);

        descriptionText = (TextView) findViewById(R.id.textview_spot_description);
        addButton = (Button) findViewById(R.id.button_add);
        addButton.setOnClickListener(this);
        removeButton = (Button) findViewById(R.id.button_remove);
        removeButton.setOnClickListener(this);
        gotoButton = (Button) findViewById(R.id.button_goto);
        gotoButton.setOnClickListener(this);
        closeButton = (Button) findViewById(R.id.button_close);
        closeButton.setOnClickListener(this);

        spotAdapter = new FavoriteSpotCursorAdapter(this);
        ListView listView = (ListView) findViewById(R.id.listview_map_favorite);
        listView.setAdapter(spotAdapter);
        listView.setItemsCanFocus(true);
        listView.setOnItemClickListener(itemClickListener);
        listView.requestFocusFromTouch();
    }

    @Override
    public void onLeftButtonClick() {
    }

    /**
     * null means nothing is selected. It is passed after a delete and empties the description
     * text.
     */
    public void showSpot(FavoriteSpot spot) {
        selectedSpot = spot;
        if (spot != null) {
            descriptionText.setText(spot.description);
        } else {
            descriptionText.setText("");
        }
    }

    public FavoriteSpot getSelectedSpot() {
        return selectedSpot;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_add:
                // The list finishes itself. The add screen starts a fresh list when it is done, so
                // only one copy stays on the stack. The caller's request is handed on along the way,
                // so a goto from the fresh list still answers it.
                Intent intent = new Intent(this, MapAddFavoriteSpot.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
                break;
            case R.id.button_remove:
                confirmDelete(getSelectedSpot());
                break;
            case R.id.button_close:
                // Close only calls finish(), so no position is sent back from this branch.
                finish();
                break;
            case R.id.button_goto:
                // Without a selection, goto does nothing and the screen stays open.
                if (getSelectedSpot() != null) {
                    Intent result = new Intent();
                    // Coordinates go back as Strings, not ints, matching the String extras that
                    // MapLocateActivity returns under the same keys.
                    result.putExtra("positionx",
                            String.valueOf(getSelectedSpot().positionX));
                    result.putExtra("positiony",
                            String.valueOf(getSelectedSpot().positionY));
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }
                break;
        }
    }
}
