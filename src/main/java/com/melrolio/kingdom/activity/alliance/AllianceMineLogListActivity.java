/*
 * Shows the log of one alliance mine in a list. It fetches the log with a UnitFetchTask for the
 * mine index given in the intent, and the results go to callback, which has the list adapter to
 * fill.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.request.UnitFetchTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class AllianceMineLogListActivity extends ActivityTemplate {
    private ListView logList = null;
    MineLogListAdapter logAdapter;
    /**
     * Receives the fetched log for this screen.
     */
    public FeedbackMessageHandler callback = new MineLogCallback(this, this, this);

    private void initViews() {
        setTitleText(R.string.mine_log);
        getLeftButton().setVisibility(View.INVISIBLE);
        logList = (ListView) findViewById(R.id.listMineLog);
        // Lets views inside the list rows take focus.
        logList.setItemsCanFocus(true);
        logAdapter = new MineLogListAdapter(this);
        logList.setAdapter(logAdapter);

        Intent intent = getIntent();
        int mineIndex = intent.getIntExtra("mine_index", -1);
        // A missing extra (-1) fetches nothing. The request sends the index plus one, so index 2
        // asks for 3.
        if (mineIndex != -1) {
            getLoadingDialog().show();
            new UnitFetchTask(callback, 281).execute(Integer.valueOf(mineIndex + 1));
        }
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupScrollLayout(savedInstanceState, R.layout.alliance_mine_log,false);
        this.initViews();

    }

}
