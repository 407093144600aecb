/*
 * Alliance home screen that shows what the player's alliance holds and opens the alliance
 * sub-screens. On creation it finds its views; when the cities record has an alliance name, it
 * shows a progress bar and starts a DefaultFetchTask with code 49 that reports to callback, and
 * otherwise it shows the not-joined layout. Each onStart fills the views from the AllianceHolder
 * instance and starts a Timer running UpdateContributionTask every second until onStop cancels it.
 * showAlliance maps the alliance's myRole to an AllianceRole, and applyRole shows or hides layouts
 * and buttons for it. Each button opens a child activity, and a child returning 196613 triggers a
 * new fetch.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.UnionUnit;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.LoginUtil;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.request.DefaultFetchTask;
import com.melrolio.kingdom.views.ActivityTemplate;

import java.util.Timer;

public class AllianceActivity extends ActivityTemplate implements View.OnClickListener {

    private Button membersListButton;

    private Button createAllianceButton;

    private Button askToJoinButton;

    private Button announcementButton;

    private Button eventsButton;

    private Button managementButton;

    private Button quitButton;

    private Button allianceListButton;

    private TextView troop1View = null;
    private TextView troop2View = null;
    private TextView troop3View = null;
    private TextView troop4View = null;

    private Button militaryButton = null;
    private Button minesButton = null;

    private TextView woodView = null;
    private TextView ironView = null;
    private TextView stoneView = null;
    TextView foodView = null;
    private TextView moneyView = null;
    private TextView peopleView = null;
    private TextView coinsView = null;
    private TextView consumeView = null;

    private Button buyResourceButton = null;
    private Button marketButton = null;
    private Button donationButton = null;

    /**
     * Replaced by a new Timer in every onStart and cancelled in onStop; it stays null until the
     * first onStart.
     */
    private Timer timer = null;
    protected static UnionUnit allianceInfo = null;

    public LinearLayout infoLayout;
    public LinearLayout managementLayout;
    public LinearLayout notJoinedLayout;
    public LinearLayout warLayout;
    public TextView allianceNameView;
    public TextView creatorView;
    public TextView levelView;
    public TextView membersView;
    public TextView unapprovedView;
    public TextView prestigeView;
    public TextView contributionView;

    /**
     * NONE and WAITING_FOR_ACCEPT give the same screen: the info and management layouts are gone
     * and the not-joined layout is visible, while warLayout and the buttons are left as they were.
     * The three member roles show the info, management and war layouts and differ only in buttons.
     * A normal member loses military and management and keeps quit, a vice leader sees all three,
     * and a leader sees military and management but not quit.
     */
    private void applyRole(AllianceRole role) {
        switch (role) {
            case NONE:
                infoLayout.setVisibility(View.GONE);
                managementLayout.setVisibility(View.GONE);
                notJoinedLayout.setVisibility(View.VISIBLE);
                break;

            case WAITING_FOR_ACCEPT:
                infoLayout.setVisibility(View.GONE);
                managementLayout.setVisibility(View.GONE);
                notJoinedLayout.setVisibility(View.VISIBLE);
                break;

            case NORMAL_MEMBER:
                infoLayout.setVisibility(View.VISIBLE);
                managementLayout.setVisibility(View.VISIBLE);
                notJoinedLayout.setVisibility(View.GONE);
                warLayout.setVisibility(View.VISIBLE);
                militaryButton.setVisibility(View.GONE);
                managementButton.setVisibility(View.GONE);
                quitButton.setVisibility(View.VISIBLE);
                break;

            case VICE_LEADER:
                infoLayout.setVisibility(View.VISIBLE);
                managementLayout.setVisibility(View.VISIBLE);
                notJoinedLayout.setVisibility(View.GONE);
                warLayout.setVisibility(View.VISIBLE);
                militaryButton.setVisibility(View.VISIBLE);
                managementButton.setVisibility(View.VISIBLE);
                quitButton.setVisibility(View.VISIBLE);
                break;

            case LEADER:
                infoLayout.setVisibility(View.VISIBLE);
                managementLayout.setVisibility(View.VISIBLE);
                notJoinedLayout.setVisibility(View.GONE);
                warLayout.setVisibility(View.VISIBLE);
                militaryButton.setVisibility(View.VISIBLE);
                managementButton.setVisibility(View.VISIBLE);
                quitButton.setVisibility(View.GONE);
                break;

            default:
                break;
        }
        // When LoginUtil.isRememberLogin() is true, any member role also hides the military,
        // mines, buy-resource, market and donation buttons, overriding the military setting from
        // the switch. The mines, buy-resource, market and donation buttons change visibility only
        // in this block.
        if (LoginUtil.isRememberLogin()) {
            if (role == AllianceRole.NORMAL_MEMBER || role == AllianceRole.VICE_LEADER || role == AllianceRole.LEADER) {
                militaryButton.setVisibility(View.GONE);
                minesButton.setVisibility(View.GONE);
                buyResourceButton.setVisibility(View.GONE);
                marketButton.setVisibility(View.GONE);
                donationButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run after setupLayout has installed the layout, since every field here comes from
     * findViewById; this activity is the click listener for each button it wires.
     */
    private void initViews() {
        setTitleText(R.string.alliance);
        // The template's left button becomes the invite-friends button, and its click arrives in
        // onLeftButtonClick.
        getLeftButton().setText(getString(R.string.alliance_invite_friends));

        membersListButton = (Button) findViewById(R.id.ButtonMemebersList);
        membersListButton.setOnClickListener(this);

        createAllianceButton = (Button) findViewById(R.id.ButtonCreateAlliance);
        createAllianceButton.setOnClickListener(this);

        askToJoinButton = (Button) findViewById(R.id.ButtonAskToJoinAlliance);
        askToJoinButton.setOnClickListener(this);

        announcementButton = (Button) findViewById(R.id.ButtonAnnouncement);
        announcementButton.setOnClickListener(this);

        eventsButton = (Button) findViewById(R.id.ButtonAllianceEvents);
        eventsButton.setOnClickListener(this);

        managementButton = (Button) findViewById(R.id.ButtonAllianceManagement);
        managementButton.setOnClickListener(this);

        quitButton = (Button) findViewById(R.id.ButtonQuitAlliance);
        quitButton.setOnClickListener(this);

        allianceListButton = (Button) findViewById(R.id.ButtonAllianceList);
        allianceListButton.setOnClickListener(this);

        infoLayout = (LinearLayout) findViewById(R.id.linearlayout_alliance_info);
        managementLayout = (LinearLayout) findViewById(R.id.linearlayout_alliance_management);
        notJoinedLayout = (LinearLayout) findViewById(R.id.linearlayout_alliance_not_joined);
        warLayout = (LinearLayout) findViewById(R.id.linearlayout_alliance_war);
        allianceNameView = (TextView) findViewById(R.id.fieldAllianceName);
        creatorView = (TextView) findViewById(R.id.fieldAllianceCreator);
        levelView = (TextView) findViewById(R.id.fieldAllianceLevel);
        membersView = (TextView) findViewById(R.id.fieldAllianceMemebers);
        unapprovedView = (TextView) findViewById(R.id.fieldUnapprovedMembers);

        prestigeView = (TextView) findViewById(R.id.fieldAlliancePrestige);
        contributionView = (TextView) findViewById(R.id.fieldContribution);

        // An empty alliance name in the cities record shows the not-joined layout without any
        // request; allianceName must be non-null, since compareTo is called on it. applyRole(NONE)
        // only touches the three layouts found above, while the member roles would also use
        // buttons that are looked up further down.
        if (ContributorManager.getCities().allianceName.compareTo("") == 0) {
            applyRole(AllianceRole.NONE);
        } else {
            getProgressBar().show();
            // Request code 49 with an empty argument array; its response is handled by callback,
            // not by this activity directly.
            new DefaultFetchTask(callback, 49).execute(new String[0]);
        }

        troop1View = (TextView) findViewById(R.id.fieldAllianceTroop1);
        troop2View = (TextView) findViewById(R.id.fieldAllianceTroop2);
        troop3View = (TextView) findViewById(R.id.fieldAllianceTroop3);
        troop4View = (TextView) findViewById(R.id.fieldAllianceTroop4);

        woodView = (TextView) findViewById(R.id.fieldAllianceResourceWood);
        ironView = (TextView) findViewById(R.id.fieldAllianceResourceIron);
        stoneView = (TextView) findViewById(R.id.fieldAllianceResourceStone);
        foodView = (TextView) findViewById(R.id.fieldAllianceResourceFood);
        moneyView = (TextView) findViewById(R.id.fieldAllianceResourceMoney);
        peopleView = (TextView) findViewById(R.id.fieldAllianceResourcePeople);
        coinsView = (TextView) findViewById(R.id.fieldAllianceResourceCoins);
        consumeView = (TextView) findViewById(R.id.fieldAllianceResourceConsume);

        militaryButton = (Button) findViewById(R.id.btnMilitary);
        militaryButton.setOnClickListener(this);

        minesButton = (Button) findViewById(R.id.btnMines);
        minesButton.setOnClickListener(this);

        buyResourceButton = (Button) findViewById(R.id.btnBuyResource);
        marketButton = (Button) findViewById(R.id.btnMarket);
        donationButton = (Button) findViewById(R.id.btnDonation);

        buyResourceButton.setOnClickListener(this);
        marketButton.setOnClickListener(this);
        donationButton.setOnClickListener(this);
    }

    @Override
    public void onLeftButtonClick() {
        Intent intent = new Intent(this, InviteFriendsActivity.class);
        // Request code 1103 is not checked on return, because onActivityResult looks only at the
        // result code.
        startActivityForResult(intent, 1103);
    }

    /**
     * With an empty alliance name in the cities record, the not-joined layout shows whatever
     * alliance holds. With a name but a null alliance, nothing on screen changes. Otherwise the
     * text fields are filled and the role is applied last.
     */
    public void showAlliance(UnionUnit alliance) {
        if (ContributorManager.getCities().allianceName.compareTo("") == 0) {
            applyRole(AllianceRole.NONE);
        } else {
            if (alliance != null) {
                allianceNameView.setText(String.format(getString(R.string.alliance_activity_alliance_name), alliance.groupName));
                creatorView.setText(String.format(getString(R.string.alliance_activity_alliance_creator), alliance.unionLeader));
                levelView.setText(String.format(getString(R.string.alliance_activity_alliance_level), alliance.level));
                membersView.setText(String.format(getString(R.string.alliance_activity_alliance_members), alliance.totalMember));
                unapprovedView.setText(String.format(getString(R.string.alliance_activity_unapproved_members), alliance.totalUnprovedMember));
                prestigeView.setText(String.format(getString(R.string.alliance_activity_alliance_prestige), alliance.prestige));
                contributionView.setText(String.format(getString(R.string.alliance_activity_contribution), alliance.memberContribute));
                // The troop and resource counts are shown as bare numbers, while the fields above
                // and the consumption speed go through format strings.
                troop1View.setText(String.valueOf(alliance.troop1));
                troop2View.setText(String.valueOf(alliance.troop2));
                troop3View.setText(String.valueOf(alliance.troop3));
                troop4View.setText(String.valueOf(alliance.troop4));
                woodView.setText(String.valueOf(alliance.wood));
                ironView.setText(String.valueOf(alliance.iron));
                stoneView.setText(String.valueOf(alliance.stone));
                foodView.setText(String.valueOf(alliance.food));
                moneyView.setText(String.valueOf(alliance.currency));
                peopleView.setText(String.valueOf(alliance.population));
                coinsView.setText(String.valueOf(alliance.coin));
                consumeView.setText(String.format(getString(R.string.alliance_food_consumption_speed), alliance.foodConsumeSpeed));

                // myRole 1 maps to LEADER and 2 to VICE_LEADER; any other value, such as 0 or 3,
                // is shown as NORMAL_MEMBER.
                if (alliance.myRole == 1) {
                    applyRole(AllianceRole.LEADER);
                } else if (alliance.myRole == 2) {
                    applyRole(AllianceRole.VICE_LEADER);
                } else {
                    applyRole(AllianceRole.NORMAL_MEMBER);
                }
            }
        }
    }

    /**
     * Initialized when the activity is constructed, before onCreate, so it already exists when
     * initViews starts the first fetch. The activity is passed for all three constructor
     * parameters.
     */
    public FeedbackMessageHandler callback = new AllianceActivityCallback(this, this, this);

    Handler handler = new ContributionHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 196613 refreshes the alliance: the progress bar shows and the code-49 fetch runs again,
        // as in initViews.
        if (resultCode == 196613) {
            getProgressBar().show();
            new DefaultFetchTask(callback, 49).execute(new String[0]);
        } else if (resultCode == 196612) {
            // For 196612, data and its extras must be non-null, since both are dereferenced. The
            // activity finishes only when the extra equals BACK_CITY_ACTIVITY_VALUE, and a
            // missing, empty or different value leaves it open.
            String backKey = data.getExtras().getString("BACK_CITY_ACTIVITY_KEY");
            if (backKey != null && !"".equals(backKey)) {
                if ("BACK_CITY_ACTIVITY_VALUE".equals(backKey)) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first so the template can react to its own views; ids not listed
        // below pass through the switch with no effect.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ButtonMemebersList:
                // intent is declared in this first case and stays in scope for the later cases
                // under Java's switch scoping, but each case must assign it before use.
                Intent intent = new Intent(this, MemberListActivity.class);
                startActivityForResult(intent, 1104);
                break;

            case R.id.ButtonAnnouncement:
                showMessage(AllianceHolder.getInstance().intro);
                break;

            case R.id.ButtonAllianceEvents:
                intent = new Intent(this, AllianceEventActivity.class);
                startActivityForResult(intent, 1105);
                break;

            case R.id.ButtonAllianceManagement:
                intent = new Intent(this, AllianceManagementActivity.class);
                startActivityForResult(intent, 1106);
                break;

            case R.id.ButtonQuitAlliance:
                // The quit action is left to AllianceClickListener, which is attached to the
                // confirmation dialog.
                showConfirmDialog(getString(R.string.alliance_activity_confirm_quit_alliance),
                        new AllianceClickListener(this));
                break;

            case R.id.ButtonAllianceList:
                intent = new Intent(this, AllianceListActivity.class);
                startActivityForResult(intent, 1100);
                break;

            case R.id.ButtonCreateAlliance:
                intent = new Intent(this, CreateAllianceActivity.class);
                startActivityForResult(intent, 1101);
                break;

            case R.id.ButtonAskToJoinAlliance:
                intent = new Intent(this, AskToJoinAllianceActivity.class);
                startActivityForResult(intent, 1102);
                break;

            // Military and mines share request code 1107, and buy-resource and market share 1109;
            // onActivityResult would not tell them apart anyway.
            case R.id.btnMilitary:
                intent = new Intent(this, AllianceMilitaryActivity.class);
                startActivityForResult(intent, 1107);
                break;

            case R.id.btnMines:
                intent = new Intent(this, MinesMapActivity.class);
                startActivityForResult(intent, 1107);
                break;

            case R.id.btnBuyResource:
                intent = new Intent(this, AllianceBuyResourceActivity.class);
                startActivityForResult(intent, 1109);
                break;

            case R.id.btnMarket:
                intent = new Intent(this, AllianceMarketBuy.class);
                startActivityForResult(intent, 1109);
                break;

            case R.id.btnDonation:
                intent = new Intent(this, AllianceDonationActivity.class);
                startActivityForResult(intent, 1111);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setupLayout must install the alliance layout before initViews looks up its views.
        super.setupLayout(savedInstanceState, R.layout.alliance);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Repaints from the cached AllianceHolder instance every time the activity becomes visible
        // again, not only on creation.
        showAlliance(AllianceHolder.getInstance());
        // A new Timer is needed on each start because a cancelled java.util.Timer cannot schedule
        // again. The task runs once at once and then every 1000 ms on the timer's own thread.
        timer = new Timer();
        timer.schedule(new UpdateContributionTask(this), 0, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        KingdomLog.info("alliance util onStop");
        // Stops the once-per-second task while the screen is hidden; timer is non-null here
        // because onStart always runs before onStop.
        timer.cancel();
    }
}
