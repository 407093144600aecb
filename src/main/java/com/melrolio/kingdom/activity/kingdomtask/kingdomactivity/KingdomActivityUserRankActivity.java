/*
 * Shows a paged ranking list for one activity. onCreate lays out the views and attaches a
 * RankAdapter, then requests page 0 through PairLoadTask using the static activityInfo's name.
 * UserRankCallback stores the reply in rankList and currentPage and calls refreshRank. refreshRank
 * feeds the first reply item into the adapter, toggles the header labels and works out a PageState
 * that dims the page buttons. The page-up and page-down buttons request currentPage minus or plus
 * one in the same way.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.LayoutInfo;
import com.melrolio.kingdom.battle.LayoutSpec;
import com.melrolio.kingdom.battle.PlayerRecord;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.keyed.PairLoadTask;
import com.melrolio.kingdom.views.ActivityTemplate;

import java.util.List;

public class KingdomActivityUserRankActivity extends ActivityTemplate {
    private Context context;

    private RankAdapter rankAdapter;

    private TextView titleView, myRankView, firstTabView, secondTabView,
            thirdTabView, fourthTabView;
    private ListView rankListView;

    /**
     * Must be non-null when onCreate runs: its name keys every page request and its title fills
     * the header in bindListeners.
     */
    public static PlayerRecord activityInfo = null;
    /**
     * Starts at AT_FIRST, so before any reply arrives page-up is refused and page-down is allowed.
     */
    private PageState pageState = PageState.AT_FIRST;

    /**
     * Page number reported by the last reply (the first item's kind), not the page requested; both
     * page buttons step from this value.
     */
    int currentPage = 0;
    private int requestPage = 0;
    /**
     * Raw reply items written by UserRankCallback; only element 0, a LayoutSpec, is read.
     */
    List rankList;

    /**
     * Handles replies to every PairLoadTask started here. The activity serves as its own dialog
     * binder and progress-bar provider.
     */
    public FeedbackMessageHandler callback = new UserRankCallback(this, this,
            this);

    /**
     * Dims a page button to alpha 100 when paging that way is blocked and restores it to 255
     * otherwise. AT_FIRST dims page-up, AT_LAST dims page-down, ONE_PAGE dims both and NORMAL dims
     * neither.
     */
    private void updatePageButtons(PageState s) {
        if (s.equals(PageState.AT_FIRST)) {
            KingdomLog.info("Now at first.");
            getLeftSecondButton().getBackground().mutate().setAlpha(100);
            getRightSecondButton().getBackground().mutate().setAlpha(255);
        } else if (s.equals(PageState.AT_LAST)) {
            getLeftSecondButton().getBackground().mutate().setAlpha(255);
            getRightSecondButton().getBackground().mutate().setAlpha(100);
        } else if (s.equals(PageState.ONE_PAGE)) {
            getLeftSecondButton().getBackground().mutate().setAlpha(100);
            getRightSecondButton().getBackground().mutate().setAlpha(100);
        } else {
            getLeftSecondButton().getBackground().mutate().setAlpha(255);
            getRightSecondButton().getBackground().mutate().setAlpha(255);
        }
    }

    /**
     * Must run before bindListeners, which writes to titleView and myRankView found here.
     */
    private void initViews() {
        showFooterTwo();
        setTitleText(R.string.activity_task);

        titleView = (TextView) findViewById(R.id.textview_activity_title);
        myRankView = (TextView) findViewById(R.id.textview_activity_my_rank);

        firstTabView = (TextView) findViewById(R.id.textview_tab_1);
        secondTabView = (TextView) findViewById(R.id.textview_tab_2);
        thirdTabView = (TextView) findViewById(R.id.textview_tab_3);
        fourthTabView = (TextView) findViewById(R.id.textview_tab_4);

        rankListView = (ListView) findViewById(R.id.listview_activity_rank_list);

        getLeftSecondButton().setBackgroundResource(R.drawable.page_up);
        getRightSecondButton().setBackgroundResource(R.drawable.page_down);
        getRightSecondButton().setText("");
        getCentralSecondButton().setText(R.string.close);
    }

    /**
     * Does nothing until a reply has set rankList, so the call from bindListeners during onCreate
     * has no effect and the real refresh comes from UserRankCallback.
     */
    final void refreshRank() {
        if (rankList != null) {
            // level is passed as the adapter's title mode; with level 1 each row also shows its
            // rank value.
            rankAdapter.setData(((LayoutSpec) rankList.get(0)).children, ((LayoutSpec) rankList.get(0)).level);
            rankAdapter.notifyDataSetChanged();

            // level 0 hides the my-rank line and the first tab. The index check below can still
            // show my-rank again when index is nonzero.
            if (((LayoutSpec) rankList.get(0)).level == 0) {
                myRankView.setVisibility(View.GONE);
                firstTabView.setVisibility(View.GONE);
            } else {
                myRankView.setVisibility(View.VISIBLE);
                firstTabView.setVisibility(View.VISIBLE);
            }

            // index is the caller's own rank; 0 hides the line, and for example 7 fills the
            // activity_rank_mine format with 7.
            if (((LayoutSpec) rankList.get(0)).index != 0) {
                myRankView.setVisibility(View.VISIBLE);
                myRankView.setText(String.format(getString(R.string.activity_rank_mine),
                        ((LayoutSpec) rankList.get(0)).index));
            } else {
                myRankView.setVisibility(View.GONE);
            }

            if (((LayoutSpec) rankList.get(0)).key != null) {
                thirdTabView.setVisibility(View.VISIBLE);
                thirdTabView.setText(((LayoutSpec) rankList.get(0)).key);
            } else {
                thirdTabView.setVisibility(View.GONE);
            }

            // The fourth tab appears only when the first row has an icon, and stays hidden for an
            // empty list.
            if (((LayoutSpec) rankList.get(0)).children.isEmpty()
                    || ((LayoutInfo)((LayoutSpec) rankList.get(0)).children.get(0)).icon == null) {
                fourthTabView.setVisibility(View.GONE);
            } else {
                fourthTabView.setVisibility(View.VISIBLE);
            }

            //set the initial page state
            if (currentPage == 0) {
                // Page 0 with fewer than 10 rows counts as the only page. A later page with fewer
                // than 10 rows is the last, and any other later page is NORMAL.
                if (((LayoutSpec) rankList.get(0)).children.size() < 10) {
                    pageState = PageState.ONE_PAGE;
                } else {
                    pageState = PageState.AT_FIRST;
                }
            } else if (((LayoutSpec) rankList.get(0)).children.size() < 10) {
                pageState = PageState.AT_LAST;
            } else {
                pageState = PageState.NORMAL;
            }

            updatePageButtons(pageState);
        }
    }

    @Override
    public void onLeftButtonClick() {

    }

    /**
     * Page-up is ignored on the first or only page. Otherwise it requests currentPage - 1 (page 2
     * asks for "1"), and the reply, not this click, updates currentPage.
     */
    @Override
    protected void onLeftSecondButtonClick() {
        if (!pageState.equals(PageState.AT_FIRST)
                && !pageState.equals(PageState.ONE_PAGE)) {
            requestPage = currentPage - 1;
            new PairLoadTask(callback, 1)
                    .execute(activityInfo.name, String.valueOf(requestPage));
        }
    }

    @Override
    protected void onCentralSecondButtonClick() {
        finish();
    }

    /**
     * Page-down is ignored on the last or only page. Because the page state comes from row counts,
     * a final page of exactly 10 rows is not detected as last and still allows a request for a
     * further page.
     */
    @Override
    protected void onRightSecondButtonClick() {
        if (!pageState.equals(PageState.AT_LAST)
                && !pageState.equals(PageState.ONE_PAGE)) {
            requestPage = currentPage + 1;
            getProgressBar().show();

            new PairLoadTask(callback, 1)
                    .execute(activityInfo.name, String.valueOf(requestPage));
        }
    }

    /**
     * Sets the header text and attaches the adapter; the refreshRank call here changes nothing
     * while rankList is still null.
     */
    @Override
    protected void bindListeners() {
        titleView.setText(activityInfo.title);
        myRankView.setText(String.format(getString(R.string.activity_rank_mine), 100));

        rankAdapter = new RankAdapter(KingdomActivityUserRankActivity.this);
        rankListView.setAdapter(rankAdapter);

        refreshRank();
    }

    /**
     * initViews and bindListeners run after setupScrollLayout receives
     * R.layout.activity_user_rank, since they look up views from that layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupScrollLayout(savedInstanceState,
                R.layout.activity_user_rank, false);
        context = this;

        // init data
        initViews();
        bindListeners();

        getProgressBar().show();
        // Request code 1 is the only code UserRankCallback handles; the first page is sent as the
        // string "0".
        new PairLoadTask(callback, 1)
                .execute(activityInfo.name, "0");
    }
}
