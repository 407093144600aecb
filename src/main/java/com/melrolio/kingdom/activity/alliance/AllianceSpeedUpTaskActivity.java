/*
 * Lets the player spend alliance coins to shorten a training task. It offers five options, each
 * with its own id, and onCheckedChanged turns the chosen id into a pay index from 1 to 5. Pressing
 * the left button sends a NamedLevelFetchTask with the task id and that index through callback.
 * The task id comes from the starting intent and is put back into the result intent.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.request.NamedLevelFetchTask;
import com.melrolio.kingdom.views.CoinSelectionViewTemplate;

public class AllianceSpeedUpTaskActivity extends CoinSelectionViewTemplate implements RadioGroup.OnCheckedChangeListener {

    /**
     * Ids for the five coin options; onCheckedChanged maps them in this order to pay indices 1 to
     * 5.
     */
    private static final int RADIO_ONE_MIN = 0x01000001;
    private static final int RADIO_TWENTY_MIN = 0x01000002;
    private static final int RADIO_FORTY_MIN = 0x01000003;
    private static final int RADIO_ONE_HOUR = 0x01000004;
    private static final int RADIO_FOUR_HOUR = 0x01000005;

    private String taskId = "";
    public FeedbackMessageHandler callback = new SpeedUpTaskCallback(this, this, this);

    private void initViews() {
        setTitleText(R.string.shorten_time);
        this.setTotalCoins(AllianceHolder.getInstance().coin);
        this.addCoinOption(getString(R.string.alliance_shorten_time_item_0), RADIO_ONE_MIN);
        this.addCoinOption(getString(R.string.alliance_shorten_time_item_1), RADIO_TWENTY_MIN);
        this.addCoinOption(getString(R.string.alliance_shorten_time_item_2), RADIO_FORTY_MIN);
        this.addCoinOption(getString(R.string.alliance_shorten_time_item_3), RADIO_ONE_HOUR);
        this.addCoinOption(getString(R.string.alliance_shorten_time_item_4), RADIO_FOUR_HOUR);
        this.setHintText(getString(R.string.speedup_activity_hint));
        Intent intent = getIntent();
        // The caller must put a TaskID extra in the intent, since toString is called on the value
        // read here.
        taskId = intent.getCharSequenceExtra("TaskID").toString();
        // Echoes the task id back in the result the caller receives.
        this.resultIntent.putExtra("TaskID", taskId);
    }

    @Override
    public void onLeftButtonClick() {
        // -1 means no option is chosen, and then nothing is sent.
        int speedUpIndex = this.getSelectedCoinPay();
        if (speedUpIndex != -1) {
            this.getLoadingDialog().show();
            new NamedLevelFetchTask(callback, 4)
                    .execute(taskId, speedUpIndex);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id not in the list clears the selection to -1.
        switch (checkedId) {
            case RADIO_ONE_MIN:
                this.setSelectedCoinPay(1);
                break;
            case RADIO_TWENTY_MIN:
                this.setSelectedCoinPay(2);
                break;
            case RADIO_FORTY_MIN:
                this.setSelectedCoinPay(3);
                break;
            case RADIO_ONE_HOUR:
                this.setSelectedCoinPay(4);
                break;
            case RADIO_FOUR_HOUR:
                this.setSelectedCoinPay(5);
                break;
            default:
                this.setSelectedCoinPay(-1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initViews();
    }

}
