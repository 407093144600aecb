package com.melrolio.kingdom.activity.building;

import android.os.Bundle;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.EnhanceProductionTask;
import com.melrolio.kingdom.views.CoinSelectionViewTemplate;

/**
 * Coin selection screen that boosts one resource's production. It shows the player's coins and a
 * card range, and sets the hint for the resource chosen by the structuretype extra. It sends an
 * EnhanceProductionTask as soon as a selection is made, with the result going to listener.
 */
public class ProductionEnhanceActivity extends CoinSelectionViewTemplate {

    private int structureType = -1;

    public FeedbackMessageHandler listener = new ProductionEnhanceListener(this, this, this);

    private void initViews() {

        setTitleText(R.string.production_enhance);

        setTotalCoins(ContributorManager.getCities().coins);
        addCardRange(150, 3);

        // The same codes as FactoryActivity: 0 to 3 select wood, stone, iron or food, and any
        // other value leaves the hint unset.
        structureType = this.getIntent().getIntExtra("structuretype", -1);
        switch (structureType) {
            case 0:
                setHintWithIcon(getString(R.string.production_enhance_lumberfactory) + " "
                        + getString(R.string.production_enhance_hint), R.drawable.wood24);
                break;
            case 1:
                setHintWithIcon(getString(R.string.production_enhance_stonemill) + " "
                        + getString(R.string.production_enhance_hint), R.drawable.stone24);
                break;
            case 2:
                setHintWithIcon(getString(R.string.production_enhance_ironmine) + " "
                        + getString(R.string.production_enhance_hint), R.drawable.iron24);
                break;
            case 3:
                setHintWithIcon(getString(R.string.production_enhance_cropland) + " "
                        + getString(R.string.production_enhance_hint), R.drawable.food24);
                break;
        }
    }

    @Override
    protected void onSelectionChanged(int filter) {
        getLoadingDialog().show();
        new EnhanceProductionTask(listener, 20)
                .execute(structureType, filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The template must be set up before initViews fills its title, coins and hint.
        super.onCreate(savedInstanceState);

        initViews();
    }
}
