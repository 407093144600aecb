/*
 * Shows one treasure's attribute bonuses and enhancement state, and starts an enhancement. The
 * treasure id comes from the launching intent; updateViews reads CabinetTypeNames tables indexed
 * by the treasure's enhance level to fill in the current bonus, the next level's bonus, the
 * required stones and the success rate. The left button counts the owned item 96, whose icon
 * labels the stone requirement, and shows a confirm dialog whose EnhanceRequestClickListener
 * carries on; the right button closes with RESULT_OK.
 */
package com.melrolio.kingdom.activity.treasure;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.data.Cabinet;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.ActivityTemplate;

public class TreasureEnhanceActivity extends ActivityTemplate {
    private TextView         attackText               = null;
    private TextView         defenceText              = null;
    private TextView         speedText                = null;
    private TextView         fortuneText              = null;
    private TextView         currentLevelText         = null;
    private TextView         attributePlusText        = null;
    private LinearLayout     nextLevelPanel           = null;
    private TextView         enhancedToLevelText      = null;
    private TextView         attributePlusNextText    = null;
    private TextView         requiredStoneText        = null;
    private TextView         successRatioText         = null;
    private ProgressBar      successProgress          = null;
    /**
     * Set from the intent in initViews; -1 when the extra is missing.
     */
    int                      treasureId               = 0;
    public FeedbackMessageHandler requestListener = new TreasureEnhanceResponseHandler(this, this, this);
    
    private void initViews() {
        attackText = (TextView) findViewById(R.id.labelAttack);
        defenceText = (TextView) findViewById(R.id.labelDefence);
        speedText = (TextView) findViewById(R.id.labelSpeed);
        fortuneText = (TextView) findViewById(R.id.labelFortune);

        currentLevelText = (TextView) findViewById(R.id.labelCurrentLevel);
        attributePlusText = (TextView) findViewById(R.id.labelAttributePlus);
        nextLevelPanel = (LinearLayout) findViewById(R.id.panelNextLevelInfo);

        enhancedToLevelText = (TextView) findViewById(R.id.labelEnhancedToLevel);
        attributePlusNextText = (TextView) findViewById(R.id.labelAttributePlusNextLevel);
        requiredStoneText = (TextView) findViewById(R.id.labelRequiedStone);
        successRatioText = (TextView) findViewById(R.id.labelSuccessRatio);
        successProgress = (ProgressBar) findViewById(R.id.progressSuccessRatio);
        // The bar's full scale is 100, matching the successRates values it is given.
        successProgress.setMax(100);

        treasureId = getIntent().getIntExtra("treasure_id", -1);

        KingdomLog.error("current treasure id:" + treasureId);
    }
    
    @Override
    public void onLeftButtonClick() {
        // 增强宝物
        int owned = 0;
        // If several slots hold item 96, the last one's count wins; with none, owned stays 0.
        for (int i = 0; i < ContributorManager.getCities().treasureIds.length; i++) {
            if (ContributorManager.getCities().treasureIds[i] == 96) {
                owned = ContributorManager.getCities().treasureCounts[i];
            }
        }
        if (owned < 0)
            owned = 0;
        // The stones for the next level are indexed by the current level, as in updateViews, e.g.
        // level 3 uses requiredStones[3].
        int enhanceLevel = CabinetTypeNames.getEnhanceLevel(treasureId);
        int requiredStone = CabinetTypeNames.requiredStones[enhanceLevel];
        int requiredAdded = requiredStone - owned;
        // Example: 5 stones needed with 2 owned gives 3 missing and the second message with (5, 2,
        // 3); with 6 owned the shortfall is -1 and the first message shows just 5.
        showConfirmDialog(requiredAdded <= 0 ? String.format(getString(R.string.treasure_enhance_treasure_confirm_continue_0), requiredStone)
                : String.format(getString(R.string.treasure_enhance_treasure_confirm_continue_1), requiredStone, owned, requiredAdded),
                new EnhanceRequestClickListener(this));
    }
    
    @Override
    public void onRightButtonClick() {
        // Reports RESULT_OK to the launching activity.
        setResult(Activity.RESULT_OK);
        finish();
    }
    
    @Override
    protected void updateViews() {
        // The category id from getType drives the title's name and level and the attribute ranges
        // below.
        int treasureCatId = CabinetTypeNames.getType(treasureId);
        getTitleBar().setText(String.format(getString(R.string.treasure_enhance_treasure_name), CabinetTypeNames.getName(treasureCatId), CabinetTypeNames.getLevel(treasureCatId)));
        getTitleBar().setCompoundDrawablesWithIntrinsicBounds(CabinetTypeNames.getIconResId(CabinetTypeNames.getType(treasureId)), 0, 0, 0);

        getLeftButton().setText(getString(R.string.factory_enhance));
        getLeftButton().setTextColor(getResources().getColor(R.color.green));
        
        Cabinet cabinet = CabinetTypeNames.getCabinet(treasureId);
        // properties holds the four bonuses in the order attack, defence, speed, fortune.
        attackText.setText((new StringBuilder(String.valueOf(getString(R.string.treasure_attack)))).append("+").append(cabinet.properties[0]).toString());
        defenceText.setText((new StringBuilder(String.valueOf(getString(R.string.treasure_defence)))).append("+").append(cabinet.properties[1]).toString());
        speedText.setText((new StringBuilder(String.valueOf(getString(R.string.treasure_speed)))).append("+").append(cabinet.properties[2]).toString());
        fortuneText.setText((new StringBuilder(String.valueOf(getString(R.string.treasure_fortune)))).append("+").append(cabinet.properties[3]).toString());
        
        int enhanceLevel = CabinetTypeNames.getEnhanceLevel(treasureId);
        // A negative enhance level shows level 0 and hides the bonus line and the next-level
        // panel.
        if (enhanceLevel >= 0) {
            currentLevelText.setText(String.format(getString(R.string.treasure_enhance_current_level), CabinetTypeNames.getEnhanceLevel(treasureId)));
            String attributeName = null;
            // Category ranges choose the bonus wording: fortune, defence, attack, speed, or a
            // general attribute for 61 to 75; the ranges from 99 to 128 repeat that order.
            if (treasureCatId >= 6 && treasureCatId <= 15) {
                attributeName = getString(R.string.treasure_enhance_fortune_plus);
            } else if (treasureCatId >= 16 && treasureCatId <= 30) {
                attributeName = getString(R.string.treasure_enhance_defence_plus);
            } else if (treasureCatId >= 31 && treasureCatId <= 45) {
                attributeName = getString(R.string.treasure_enhance_attack_plus);
            } else if (treasureCatId >= 46 && treasureCatId <= 60) {
                attributeName = getString(R.string.treasure_enhance_speed_plus);
            } else if (treasureCatId >= 61 && treasureCatId <= 75) {
                attributeName = getString(R.string.treasure_enhance_attribute_plus);
            }
            else if (treasureCatId >= 99 && treasureCatId <= 108) {
                attributeName = getString(R.string.treasure_enhance_fortune_plus);
            } else if (treasureCatId >= 109 && treasureCatId <= 113) {
                attributeName = getString(R.string.treasure_enhance_defence_plus);
            } else if (treasureCatId >= 114 && treasureCatId <= 118) {
                attributeName = getString(R.string.treasure_enhance_attack_plus);
            } else if (treasureCatId >= 119 && treasureCatId <= 123) {
                attributeName = getString(R.string.treasure_enhance_speed_plus);
            } else if (treasureCatId >= 124 && treasureCatId <= 128) {
                attributeName = getString(R.string.treasure_enhance_attribute_plus);
            }

            // currentPlus equals enhanceLevel. The bonus table is 0-based, so level 1 shows
            // enhanceAttributeBonus[0]; level 0 or an unmatched category only logs an error and
            // leaves the text unchanged.
            int currentPlus = CabinetTypeNames.getEnhanceLevel(treasureId);
            if (attributeName == null || currentPlus <= 0) {
                KingdomLog.error("Not correct treasureCatId in TreasureEnhanceActivity.");
            } else {
                attributePlusText.setText(String.format(attributeName, CabinetTypeNames.enhanceAttributeBonus[currentPlus - 1]));
            }
            attributePlusText.setVisibility(View.VISIBLE);
            
            // Level 20 is the top. Below it the panel shows level currentPlus + 1,
            // enhanceAttributeBonus[currentPlus], requiredStones[currentPlus] and
            // successRates[enhanceLevel], e.g. level 4 reads index 4 of each and offers level 5,
            // so these tables need indices up to 19.
            if (enhanceLevel < 20) {
                enhancedToLevelText.setText(String.format(getString(R.string.treasure_enhance_enhance_to_level), currentPlus + 1));
                attributePlusNextText.setText(String.format(attributeName, CabinetTypeNames.enhanceAttributeBonus[currentPlus]));
                requiredStoneText.setText(String.format(getString(R.string.treasure_enhance_required_stone), CabinetTypeNames.requiredStones[currentPlus]));
                // The icon of item 96 is drawn to the right of the stone requirement text.
                requiredStoneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, CabinetTypeNames.getIconResId(96), 0);
                successRatioText.setText(String.format(getString(R.string.treasure_enhance_probability), CabinetTypeNames.successRates[enhanceLevel]));
                successProgress.setProgress(CabinetTypeNames.successRates[enhanceLevel]);
                nextLevelPanel.setVisibility(View.VISIBLE);
                getLeftButton().setVisibility(View.VISIBLE);
            } else {
                // At the top level there is no next level to offer, so the panel is removed and
                // the enhance button is hidden but still takes up its space.
                nextLevelPanel.setVisibility(View.GONE);
                getLeftButton().setVisibility(View.INVISIBLE);
            }
        } else {
            currentLevelText.setText(String.format(getString(R.string.treasure_enhance_current_level), 0));
            attributePlusText.setVisibility(View.INVISIBLE);
            nextLevelPanel.setVisibility(View.GONE);
        }
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.treasure_enhance);
		// initViews must run first: it binds the views and reads treasureId, and updateViews uses
		// both.
		initViews();
		updateViews();
	}
}
