/*
 * Inflates the play prompt layout into itself and exposes its child views as public fields, so
 * callers fill and wire them directly. Two container views, chancePlayLayout and
 * chanceResultLayout, are exposed alongside the coin and chance text views and the play, get-now
 * and later buttons. All lookups happen once in the constructor, so the fields are set from then
 * on.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class PlayPromptView extends LinearLayout {
    private Context context;

    public View  chancePlayLayout, chanceResultLayout;
    public TextView useCoinView, ownCoinsView, chanceValueView, responseView;
    public Button playButton, getItNowButton, laterButton;

    public PlayPromptView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout as children of this view, which is why the
        // findViewById calls below on this view find them.
        inflater.inflate(R.layout.play_prompt_view, this, true);

        chancePlayLayout = findViewById(R.id.chance_play_layout);
        chanceResultLayout = findViewById(R.id.chance_result_msg_layout);

        useCoinView = (TextView) findViewById(R.id.textview_chance_use_coin);
        ownCoinsView = (TextView) findViewById(R.id.textview_chance_you_own_coins);
        playButton = (Button) findViewById(R.id.button_chance_play);

        chanceValueView = (TextView) findViewById(R.id.textview_chance_value);
        getItNowButton = (Button) findViewById(R.id.button_get_it_now);
        laterButton = (Button) findViewById(R.id.button_later_get);
        responseView = (TextView) findViewById(R.id.textview_chance_response);

    }
}
