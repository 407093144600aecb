/*
 * Shows the current city's profile from ContributorManager.getCities(): name, prestige, title,
 * honor and medal, five skill levels, five equipment slots, and four stats with their bonuses.
 * initViews wires the views and starts a treasure database sync. refreshInfo fills everything in
 * and resets the point allocation. onClick lets the player put free points one at a time into
 * static pending counters, which SavePointsTask then sends. Skill rows and the reset button open
 * other screens for a result, and onActivityResult either reloads through TroopListTask or
 * redraws. The counters are static, so every instance of this screen shares them.
 */
package com.melrolio.kingdom.activity.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.management.ManagementActivity;
import com.melrolio.kingdom.contributor.ContributorApi;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.ContributorSync;
import com.melrolio.kingdom.contributor.DatabaseType;
import com.melrolio.kingdom.contributor.GameApi;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.data.Cabinet;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.troop.TroopListTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class GeneralActivity extends ActivityTemplate implements View.OnClickListener {

    /**
     * Used for every startActivityForResult call here; onActivityResult does not check which
     * request came back.
     */
    private static int requestCode = 101;
    /**
     * Intent extra key that tells UpgradeSkillActivity which skill, 0 to 4, to open.
     */
    public static String skillExtra = "skill";
    /**
     * Points added to each stat but not yet saved. refreshInfo resets all of them to 0, which
     * discards unsaved choices, and the save button passes them to SavePointsTask.
     */
    private static int pendingSpeed = 0;
    private static int pendingAttack = 0;
    private static int pendingDefence = 0;
    private static int pendingFortune = 0;
    /**
     * Free points left to spend. refreshInfo sets it from freePoints, and it drops by one for each
     * point added.
     */
    private static int remainingPoints = 0;

    /**
     * Indexed by medalLevel, so only levels 0 to 5 are valid; levels 0 and 1 both show medal_01.
     */
    private static final int[] MEDAL_IMAGES = {R.drawable.medal_01, R.drawable.medal_01,
            R.drawable.medal_02, R.drawable.medal_03, R.drawable.medal_04,
            R.drawable.medal_05};

    private TextView prestigeText;
    private TextView titleText;
    private TextView honorText;

    private TextView addAttackPointText;
    private TextView addSpeedPointText;
    private TextView addDefencePointText;
    private TextView addFortunePointText;

    private TextView remainPointText;

    private TextView unlockChestLevelText;
    private TextView hiddenAttackLevelText;
    private TextView healLevelText;
    private TextView breakCrannyLevelText;
    private TextView convinceLevelText;

    private ImageView armorImage;
    private ImageView swordImage;
    private ImageView horseImage;
    private ImageView manualImage;
    private ImageView ringImage;

    private TextView equipArmorText;
    private TextView equipSwordText;
    private TextView equipHorseText;
    private TextView equipManualText;
    private TextView equipRingText;

    private TextView honorLabel;

    Context context;
    /**
     * Passed to TroopListTask and SavePointsTask as their callback.
     */
    public FeedbackMessageHandler uiCallback = new GeneralResponseHandler(this, this, this);

    /**
     * Passed to the treasure database sync that initViews starts.
     */
    public Handler handler = new GeneralMessageHandler(this);

    /**
     * Renders one number through formatHtml; for example, 3 remaining points fill the value slot
     * with "3".
     */
    private static Spanned formatValue(String format, int value) {
        return formatHtml(format, String.valueOf(value));
    }

    /**
     * Renders two numbers as "a+b" through formatHtml: base 42 and bonus 5 give "42+5".
     */
    private static Spanned formatValuePair(String format, int value1,
                                           int value2) {
        return formatHtml(format, String.format("%1$s+%2$s", value1, value2));
    }

    /**
     * Fills a resource template with three arguments: %1$s is the opening font tag, %2$s the
     * closing tag and %3$s the value. A template "%1$s%3$s%2$s" with value "12" gives "<font
     * color='#5a381d'>12</font>", which Html.fromHtml turns into coloured text.
     */
    private static Spanned formatHtml(String format, String value) {
        return Html.fromHtml(String.format(format,
                "<font color='#5a381d'>", "</font>", value));
    }

    /**
     * Draws one equipment slot from its item id. A positive id looks up the Cabinet and shows it
     * at full opacity with its level text and colour, and a tap opens that item's details. An id
     * of zero or below dims the slot to alpha 80, hides the text, and a tap opens the generic
     * treasure screen.
     */
    private void updateSkillSlot(ImageView imageView, TextView textView,
                                 int skillId) {
        if (skillId > 0) {
            Cabinet cabinet;
            cabinet = CabinetTypeNames.getCabinet(skillId);
            // An id with no matching Cabinet closes the whole screen, and the slot is left as it
            // was.
            if (cabinet == null) {
                finish();
                return;
            }
            KingdomLog.debug("apple....treasure..." + cabinet.toString());
            imageView.setAlpha(255);
            textView.setText(getString(R.string.level) + cabinet.level);
            textView.setTextColor(CabinetTypeNames.getTreasureColor(skillId));
            textView.setVisibility(View.VISIBLE);
            imageView
                    .setOnClickListener(new TreasureDetailsClickListener(this,
                            skillId));
        } else {
            imageView.setAlpha(80);
            textView.setText("");
            textView.setVisibility(View.INVISIBLE);
            imageView.setOnClickListener(new TreasureClickListener(this));
        }
    }

    /**
     * Needs the layout already set and ContributorManager.getCities() non-null, because the name
     * is read from it straight away.
     */
    private void initViews() {
        setTitleText(R.string.general);
        setLeftButtonText(R.string.management);

        TextView textView_generalName = (TextView) this
                .findViewById(R.id.textview_general_name);
        String general_name;
        general_name = getResources().getString(R.string.general_activity_name);

        textView_generalName.setText(formatHtml(general_name,
                ContributorManager.getCities().name));

        prestigeText = (TextView) findViewById(R.id.textview_general_prestige);

        unlockChestLevelText = (TextView) findViewById(R.id.textview_unlock_chest_level);
        hiddenAttackLevelText = (TextView) findViewById(R.id.textview_hidden_attack_level);
        healLevelText = (TextView) findViewById(R.id.textview_heal_level);
        breakCrannyLevelText = (TextView) findViewById(R.id.textview_break_cranny_level);
        convinceLevelText = (TextView) findViewById(R.id.textview_convince_level);

        titleText = (TextView) findViewById(R.id.textview_general_title);
        honorText = (TextView) findViewById(R.id.textview_general_honor);

        addAttackPointText = (TextView) findViewById(R.id.textview_add_attack_point);
        addSpeedPointText = (TextView) findViewById(R.id.textview_add_speed_point);
        addDefencePointText = (TextView) findViewById(R.id.textview_add_defence_point);
        addFortunePointText = (TextView) findViewById(R.id.textview_add_fortune_point);

        remainPointText = (TextView) findViewById(R.id.textview_remain_point);
        honorLabel = (TextView) findViewById(R.id.labelHonor);


        RelativeLayout relativeLayout_unlock_chest = (RelativeLayout) this
                .findViewById(R.id.relativelayout_unlock_chest);
        relativeLayout_unlock_chest.setOnClickListener(this);

        RelativeLayout relativeLayout_hidden_attack = (RelativeLayout) this
                .findViewById(R.id.relativelayout_hidden_attack);
        relativeLayout_hidden_attack.setOnClickListener(this);

        RelativeLayout relativeLayout_heal = (RelativeLayout) this
                .findViewById(R.id.relativelayout_heal);
        relativeLayout_heal.setOnClickListener(this);

        RelativeLayout relativeLayout_break_cranny = (RelativeLayout) this
                .findViewById(R.id.relativelayout_break_cranny);
        relativeLayout_break_cranny.setOnClickListener(this);

        RelativeLayout relativeLayout_convince = (RelativeLayout) this
                .findViewById(R.id.relativelayout_convince);
        relativeLayout_convince.setOnClickListener(this);

        Button buttonResetPoint = (Button) this
                .findViewById(R.id.button_reset_point);
        buttonResetPoint.setOnClickListener(this);

        Button buttonSavePoint = (Button) this.findViewById(R.id.button_save_point);
        buttonSavePoint.setOnClickListener(this);

        Button buttonAddAttackPoint = (Button) this
                .findViewById(R.id.button_add_attack_point);
        buttonAddAttackPoint.setOnClickListener(this);

        Button buttonAddSpeedPoint = (Button) this
                .findViewById(R.id.button_add_speed_point);
        buttonAddSpeedPoint.setOnClickListener(this);

        Button buttonAddDefencePoint = (Button) this
                .findViewById(R.id.button_add_defence_point);
        buttonAddDefencePoint.setOnClickListener(this);

        Button buttonAddFortunePoint = (Button) this
                .findViewById(R.id.button_add_fortune_point);
        buttonAddFortunePoint.setOnClickListener(this);

        armorImage = (ImageView) this.findViewById(R.id.imageview_armor);
        swordImage = (ImageView) this.findViewById(R.id.imageview_sword);
        horseImage = (ImageView) this.findViewById(R.id.imageview_horse);
        manualImage = (ImageView) this.findViewById(R.id.imageview_manual);
        ringImage = (ImageView) this.findViewById(R.id.imageview_ring);

        // All slots start dimmed; updateSkillSlot brightens the ones that hold an item.
        armorImage.setAlpha(80);
        swordImage.setAlpha(80);
        horseImage.setAlpha(80);
        manualImage.setAlpha(80);
        ringImage.setAlpha(80);

        equipArmorText = (TextView) this
                .findViewById(R.id.textview_equip_armor);
        equipSwordText = (TextView) this
                .findViewById(R.id.textview_equip_sword);
        equipHorseText = (TextView) this
                .findViewById(R.id.textview_equip_horse);
        equipManualText = (TextView) this
                .findViewById(R.id.textview_equip_manual);
        equipRingText = (TextView) this.findViewById(R.id.textview_equip_ring);

        // The troop list loads only while ContributorApi is not initialized. The treasure sync
        // below runs every time, and its messages go to handler.
        if (!ContributorApi.isInitialized()) {
            getProgressDialog().show();
            new TroopListTask(uiCallback, 80)
                    .execute();
        }
        getProgressDialog().show();
        ContributorSync.syncDatabase(this, DatabaseType.TREASURES_DATABASE, handler);
    }


    /**
     * Shows each stat as base plus pending, then its bonus: attack 40 with 2 pending and bonus 5
     * reads "42+5". It is called after each added point, so the texts follow the counters.
     */
    private void refreshPointTexts() {
        addAttackPointText.setText(formatValuePair(
                getResources().getString(R.string.general_activity_attack),
                ContributorManager.getCities().attack + pendingAttack,
                ContributorManager.getCities().attackBonus));
        addSpeedPointText.setText(formatValuePair(
                getResources().getString(R.string.general_activity_speed),
                ContributorManager.getCities().speed + pendingSpeed,
                ContributorManager.getCities().speedBonus));
        addDefencePointText.setText(formatValuePair(
                getResources().getString(R.string.general_activity_defence),
                ContributorManager.getCities().defence + pendingDefence,
                ContributorManager.getCities().defenceBonus));
        addFortunePointText.setText(formatValuePair(
                getResources().getString(R.string.general_activity_fortune),
                ContributorManager.getCities().fortune
                        + pendingFortune,
                ContributorManager.getCities().fortuneBonus));
        remainPointText.setText(formatValue(
                getResources().getString(R.string.general_activity_remain),
                remainingPoints));
    }

    /**
     * Opens the management screen and finishes this one, so it is not left on the back stack.
     */
    @Override
    public void onLeftButtonClick() {
        startActivity(new Intent(this, ManagementActivity.class));
        this.finish();
    }

    /**
     * Redraws the whole screen from ContributorManager.getCities() and resets the point
     * allocation, so unsaved pending points are lost. It runs for every non-OK result in
     * onActivityResult.
     */
    @Override
    protected void refreshInfo() {
        KingdomLog.info("init views");

        unlockChestLevelText.setText(String
                .valueOf(ContributorManager.getCities().cityLevels[0]));
        hiddenAttackLevelText.setText(String
                .valueOf(ContributorManager.getCities().cityLevels[1]));
        healLevelText.setText(String
                .valueOf(ContributorManager.getCities().cityLevels[2]));
        breakCrannyLevelText.setText(String
                .valueOf(ContributorManager.getCities().cityLevels[3]));
        convinceLevelText.setText(String
                .valueOf(ContributorManager.getCities().cityLevels[4]));

        // Cleared before refreshPointTexts, so the stat texts show only the stored base values.
        pendingSpeed = 0;
        pendingAttack = 0;
        pendingDefence = 0;
        pendingFortune = 0;
        remainingPoints = 0;

        // cityFlags 0 to 4 are the item ids for the armor, sword, horse, manual and ring slots. If
        // an id has no Cabinet, finish is requested, but the rest of refreshInfo still runs.
        updateSkillSlot(armorImage, equipArmorText,
                ContributorManager.getCities().cityFlags[0]);
        updateSkillSlot(swordImage, equipSwordText,
                ContributorManager.getCities().cityFlags[1]);
        updateSkillSlot(horseImage, equipHorseText,
                ContributorManager.getCities().cityFlags[2]);
        updateSkillSlot(manualImage, equipManualText,
                ContributorManager.getCities().cityFlags[3]);
        updateSkillSlot(ringImage, equipRingText,
                ContributorManager.getCities().cityFlags[4]);
        // Current over maximum: prestige 120 of 500 gives "120/500"; honor below uses the same
        // form.
        String prestige = String.format("%1$d/%2$d",
                ContributorManager.getCities().prestige,
                ContributorManager.getCities().maxPrestige);
        String prestigeFormat = getResources().getString(
                R.string.general_activity_prestige);
        prestigeText.setText(formatHtml(prestigeFormat, prestige));

        // Title name followed by its level: level 3 gives the name and then "(LV3)".
        String title = String.format("%1$s(LV%2$d)", GameApi.getCivilianTitleName(ContributorManager.getCities().titleLevel),
                ContributorManager.getCities().titleLevel);
        String titleFormat = getResources()
                .getString(R.string.general_activity_title);
        titleText.setText(formatHtml(titleFormat, title));

        String honor = String.format("%1$d/%2$d",
                ContributorManager.getCities().honor,
                ContributorManager.getCities().maxHonor);
        String honorFormat = getResources().getString(
                R.string.general_activity_honor);
        honorText.setText(formatHtml(honorFormat, honor));

        // The medal shows only above 15000 honor, so at exactly 15000 it stays hidden. medalLevel
        // must be 0 to 5 here, or the array lookup throws.
        if (ContributorManager.getCities().honor > 15000) {
            this.honorLabel.setVisibility(View.VISIBLE);
            honorLabel
                    .setBackgroundResource(MEDAL_IMAGES[ContributorManager.getCities().medalLevel]);
        } else {
            this.honorLabel.setVisibility(View.INVISIBLE);
        }
        // The label text is set even when the label is hidden.
        this.honorLabel.setText(String
                .valueOf(ContributorManager.getCities().medalLevel));

        // This writes the remaining text from remainingPoints, which is still 0 here. The next
        // statement overwrites it with freePoints before remainingPoints takes that value.
        refreshPointTexts();

        remainPointText.setText(formatValue(
                getResources().getString(R.string.general_activity_remain),
                ContributorManager.getCities().freePoints));
        remainingPoints = ContributorManager.getCities().freePoints;

        // At title level 4 the comment prompt appears once. The key is written as soon as the
        // dialog is shown, whatever the player answers, and contains() then blocks the prompt on
        // later visits whatever value is stored.
        if (ContributorManager.getCities().titleLevel == 4) {
            SharedPreferences preferences = PreferenceManager
                    .getDefaultSharedPreferences(this);
            if (preferences != null && !preferences.contains("has_ask_wish_comment"))  {
                int pref = 1;
                showConfirmDialog(getString(R.string.hero_activity_would_like_to_comment), new MarketClickListener(this));
                SharedPreferences.Editor editor=preferences.edit();
                editor.putInt("has_ask_wish_comment", pref);
                editor.commit();
            }
        }
    }


    /**
     * requestCode is not checked, so any result from the skill or reset screens lands here.
     * RESULT_OK reloads the troop list in the background. Any other result redraws from the
     * current data, which also drops pending points.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            getProgressDialog().show();
            new TroopListTask(uiCallback, 80)
                    .execute();
        }
        else
            refreshInfo();
    }


    /**
     * super.onClick runs first for every view; the switch then handles this screen's buttons and
     * rows.
     */
    @Override
    public void onClick(View v) {
        KingdomLog.info("on click");
        super.onClick(v);
        KingdomLog.info("id:" + v.getId());
        switch (v.getId()) {
            case R.id.button_add_attack_point:
                // A point is taken only while free points remain and base plus pending is below
                // 100, so a stat can reach at most 100. With base 98, two points are allowed, and
                // then the check 98 + 2 < 100 fails.
                if (remainingPoints > 0
                        && ContributorManager.getCities().attack
                        + pendingAttack < 100) {
                    remainingPoints -= 1;
                    pendingAttack += 1;
                    refreshPointTexts();
                    KingdomLog.info("adding attack point");
                }
                break;
            case R.id.button_add_speed_point:
                if (remainingPoints > 0
                        && ContributorManager.getCities().speed
                        + pendingSpeed < 100) {
                    remainingPoints -= 1;
                    pendingSpeed += 1;
                    refreshPointTexts();
                }
                break;
            case R.id.button_add_defence_point:
                if (remainingPoints > 0
                        && ContributorManager.getCities().defence
                        + pendingDefence < 100) {
                    remainingPoints -= 1;
                    pendingDefence += 1;
                    refreshPointTexts();
                }
                break;
            case R.id.button_add_fortune_point:
                if (remainingPoints > 0
                        && ContributorManager.getCities().fortune
                        + pendingFortune < 100) {
                    remainingPoints -= 1;
                    pendingFortune += 1;
                    refreshPointTexts();
                }
                break;
            case R.id.button_reset_point:
                // The result comes back through onActivityResult.
                startActivityForResult(new Intent(GeneralActivity.this, ResetPointsActivity.class), requestCode);
                break;
            case R.id.button_save_point:
                // Nothing is sent when no point was added. The counters go to SavePointsTask in
                // the order speed, attack, defence, fortune, and they are not cleared here.
                if (pendingSpeed != 0 || pendingAttack != 0 || pendingDefence != 0 || pendingFortune != 0) {
                    getProgressDialog().show();
                    new SavePointsTask(uiCallback, 132)
                            .execute(pendingSpeed, pendingAttack,
                                    pendingDefence, pendingFortune);
                }
                break;
            case R.id.relativelayout_unlock_chest:
                Intent intentUnlock = new Intent(this, UpgradeSkillActivity.class);
                // Skill extra values 0 to 4 match the cityLevels (skill level) indices shown in refreshInfo.
                intentUnlock.putExtra(skillExtra, 0);
                startActivityForResult(intentUnlock, requestCode);
                break;
            case R.id.relativelayout_hidden_attack:
                Intent intentAttack = new Intent(this, UpgradeSkillActivity.class);
                intentAttack.putExtra(skillExtra, 1);
                startActivityForResult(intentAttack, requestCode);
                break;
            case R.id.relativelayout_heal:
                Intent intentHeal = new Intent(this, UpgradeSkillActivity.class);
                intentHeal.putExtra(skillExtra, 2);
                startActivityForResult(intentHeal, requestCode);
                break;
            case R.id.relativelayout_break_cranny:
                Intent intentCranny = new Intent(this, UpgradeSkillActivity.class);
                intentCranny.putExtra(skillExtra, 3);
                startActivityForResult(intentCranny, requestCode);
                break;
            case R.id.relativelayout_convince:
                Intent intentConvince = new Intent(this, UpgradeSkillActivity.class);
                intentConvince.putExtra(skillExtra, 4);
                startActivityForResult(intentConvince, requestCode);
                break;
            // Any view id not listed above closes the screen, including views whose clicks
            // super.onClick also received.
            default:
                this.finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews runs after setupLayout because it looks views up with findViewById.
        super.setupLayout(savedInstanceState, R.layout.general);
        context = this;
        initViews();
        addBadge(this, R.id.general_hint_attack);
        addBadge(this, R.id.general_hint_saveBtn);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
