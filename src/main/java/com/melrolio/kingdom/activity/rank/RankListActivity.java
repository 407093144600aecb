/*
 * Shows one page of a ranking at a time and handles paging. setupActivity takes the rank type,
 * inflates the layout and runs initViews, which ends in refreshTabs. refreshTabs sets the column
 * headers and the player's own-rank hint, then fires a background load of type 55 for queryPage.
 * previousPage and nextPage pick a neighboring queryPage and fire the same load. RankListHandler,
 * reached through callback, copies queryPage into currentPage, fills the adapter and recomputes
 * mPageStatus, so the page fields are shared between the activity and its handler.
 */
package com.melrolio.kingdom.activity.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.LoadHeroDetailTask;

/**
 * Paged ranking list; subclasses choose the rank type.
 */
public class RankListActivity extends KingdomActivty implements View.OnClickListener {

    /**
     * Package-visible so RankListHandler can swap in the rows of each loaded page.
     */
    RankListAdapter mListAdapter;

    private ListView mListView = null;

    private TextView mTab1 = null;
    private TextView mTab2 = null;
    private TextView mTab3 = null;
    private TextView mTab4 = null;

    private TextView mRankHint = null;

    /**
     * Set by setupActivity before initViews, which reads it for the header layout, the adapter and
     * the first request.
     */
    private int mRankType;

    // paging issue.
    int currentPage = 0;
    /**
     * currentPage is the last page loaded successfully, and queryPage is the page last requested.
     * They differ while a request is in flight, and the handler copies queryPage over currentPage
     * on success.
     */
    int queryPage = 0;

    /**
     * Starts at AT_FIRST so the previous button is dimmed before the first page arrives.
     */
    PageStatus mPageStatus = PageStatus.AT_FIRST;

    private void initViews() {
        mListView = (ListView) findViewById(R.id.listview_rank_list);
        mTab1 = (TextView) findViewById(R.id.textview_tab_1);
        mTab2 = (TextView) findViewById(R.id.textview_tab_2);
        mTab3 = (TextView) findViewById(R.id.textview_tab_3);
        mTab4 = (TextView) findViewById(R.id.textview_tab_4);

        // The achievement ranking has no fourth column.
        if (mRankType == 3) {
            mTab4.setVisibility(View.GONE);
        } else {
            mTab4.setVisibility(View.VISIBLE);
        }

        mRankHint = (TextView) findViewById(R.id.textview_rank_hint);
        mListView.setItemsCanFocus(true);

        // The adapter is given the rank type so every row it builds uses the matching columns.
        mListAdapter = new RankListAdapter(this, mRankType);
        mListView.setAdapter(mListAdapter);

        getPrevButton().setOnClickListener(this);
        getNextButton().setOnClickListener(this);
        ((Button) findViewById(R.id.button_close)).setOnClickListener(this);

        // Applies the initial AT_FIRST look; the handler updates it once data comes back.
        updatePageButtons(mPageStatus);

        refreshTabs(mRankType);
    }


    /**
     * Types 0 to 3 each set the header text and the player's own-rank hint from ContributorManager
     * data. Any other type leaves the headers as inflated but still sends the request.
     */
    public void refreshTabs(int rankType) {
        switch (rankType) {
            case 0:
                mTab2.setText(getString(R.string.rank_list_activity_user));
                mTab3.setText(getString(R.string.rank_list_activity_prestige));
                mTab4.setText(getString(R.string.rank_list_activity_alliance));

                mRankHint.setText(String.format(getString(R.string.rank_activity_my_rank_hint),
                        ContributorManager.getCities().name, ContributorManager.getHeroes().prestigeRank));
                break;

            case 1:
                mTab2.setText(getString(R.string.rank_list_activity_alliance));
                mTab3.setText(getString(R.string.rank_list_activity_prestige));
                mTab4.setText(getString(R.string.rank_list_activity_leader));

                mRankHint.setText(String.format(getString(R.string.rank_activity_my_alliance_rank_hint),
                        ContributorManager.getHeroes().allianceRank));
                break;

            case 2:
                mTab2.setText(getString(R.string.rank_list_activity_user));
                mTab3.setText(getString(R.string.rank_list_activity_title));
                mTab4.setText(getString(R.string.rank_list_activity_alliance));

                mRankHint.setText(String.format(getString(R.string.rank_activity_my_rank_hint),
                        ContributorManager.getCities().name, ContributorManager.getHeroes().titleRank));

                break;

            case 3:
                mTab2.setText(getString(R.string.rank_list_activity_user));
                mTab3.setText(getString(R.string.rank_list_activity_achievement));
                mTab4.setText("");
                mRankHint.setText(String.format(getString(R.string.rank_activity_my_achievement_rank_hint),
                        ContributorManager.getCities().name, ContributorManager.getHeroes().achievementRank));
                break;

            default:
                break;
        }

        // send request.
        getProgressIndicator().show();
        // Loads queryPage rather than page 0, so a later call reloads the page last requested;
        // results reach callback as type 55.
        new LoadHeroDetailTask(callback, 55).execute(
                new Integer[] { rankType, queryPage });
    }

    public void setupActivity(Bundle savedInstanceState, int rankType) {
        // super.onCreate is called here, so this method takes the place of the parent's creation
        // step and must run before any view lookup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_list);
        mRankType = rankType;
        initViews();
    }

    /**
     * Alpha 100 dims a button that cannot page, and 255 shows it fully; with ONE_PAGE both are
     * dimmed. The buttons stay clickable, so previousPage and nextPage check mPageStatus
     * themselves.
     */
    protected void updatePageButtons(PageStatus status) {
        KingdomLog.info("Current page:" + currentPage + " Query page:" + queryPage + " mPageStatus:" + mPageStatus);
        if (status.equals(PageStatus.AT_FIRST)) {
            KingdomLog.info("Now at first.");
            getPrevButton().setAlpha(100);
            getNextButton().setAlpha(255);
        } else if (status.equals(PageStatus.AT_LAST)) {
            getPrevButton().setAlpha(255);
            getNextButton().setAlpha(100);
        } else if (status.equals(PageStatus.ONE_PAGE)) {
            getPrevButton().setAlpha(100);
            getNextButton().setAlpha(100);
        } else {
            getPrevButton().setAlpha(255);
            getNextButton().setAlpha(255);
        }
    }

    /**
     * Returns false without a request at the first page or when there is only one page. Otherwise
     * it asks for currentPage - 1 and returns true before the data arrives.
     */
    public boolean previousPage() {
        KingdomLog.info("Current page:" + currentPage + " Query page:" + (currentPage - 1) + " mPageStatus:" + mPageStatus);
        if (mPageStatus.equals(PageStatus.AT_FIRST) || mPageStatus.equals(PageStatus.ONE_PAGE)) {
            return false;
        } else {

            // Derived from currentPage rather than queryPage, so repeated clicks before a reply
            // ask for the same page; on page 2, two quick clicks both request page 1.
            queryPage = currentPage - 1;

            // query page.
            getProgressIndicator().show();
            new LoadHeroDetailTask(callback, 55).execute(
                    new Integer[] { mRankType, queryPage });

            return true;
        }
    }

    /**
     * Mirrors previousPage: it is refused at AT_LAST or ONE_PAGE and otherwise requests
     * currentPage + 1, so from page 0 in AT_FIRST it requests page 1.
     */
    public boolean nextPage() {
        KingdomLog.info("Current page:" + currentPage + " Query page:" + (currentPage + 1) + " mPageStatus:" + mPageStatus);
        if (mPageStatus.equals(PageStatus.AT_LAST) || mPageStatus.equals(PageStatus.ONE_PAGE)) {
            return false;
        } else {

            queryPage = currentPage + 1;

            // query page.
            getProgressIndicator().show();
            new LoadHeroDetailTask(callback, 55).execute(
                    new Integer[] { mRankType, queryPage });

            return true;
        }
    }

    protected ImageButton getPrevButton() {
        return (ImageButton) findViewById(R.id.button_prev);
    }

    protected ImageButton getNextButton() {
        return (ImageButton) findViewById(R.id.button_next);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_close:
                finish();
                break;

            case R.id.button_prev:
                previousPage();
                break;

            case R.id.button_next:
                nextPage();
                break;

            default:
                break;
        }
    }

    // Feedback handler
    public FeedbackMessageHandler callback = new RankListHandler(this, this, this);
}
