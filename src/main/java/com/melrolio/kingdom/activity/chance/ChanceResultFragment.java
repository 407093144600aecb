/*
 * Inflates the result overlay and keeps its views in public fields, so ChanceActivity and
 * ChanceCallback can set texts, visibility and listeners directly. The fields stay null until
 * onCreateView has run.
 */
package com.melrolio.kingdom.activity.chance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class ChanceResultFragment extends Fragment {
    public TextView useCoinText, ownCoinsText;
    public Button playButton, getItNowButton, laterGetButton;
    public TextView valueText, responseText;
    /**
     * ChanceCallback swaps these two layouts: msgLayout shows the play prompt and resultMsgLayout
     * shows an award result.
     */
    public LinearLayout msgLayout, resultMsgLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each id must be found in the inflated view; otherwise its field stays null for every
        // caller.
        View view =  inflater.inflate(R.layout.fragment_chance_result, container);
        useCoinText = (TextView)view.findViewById(R.id.textview_chance_use_coin);
        ownCoinsText = (TextView)view.findViewById(R.id.textview_chance_you_own_coins);
        playButton = (Button)view.findViewById(R.id.button_chance_play);
        valueText = (TextView)view.findViewById(R.id.textview_chance_value);
        responseText = (TextView)view.findViewById(R.id.textview_chance_response);
        getItNowButton = (Button)view.findViewById(R.id.button_get_it_now);
        laterGetButton = (Button)view.findViewById(R.id.button_later_get);
        msgLayout = (LinearLayout)view.findViewById(R.id.chance_msg_layout);
        resultMsgLayout = (LinearLayout)view.findViewById(R.id.chance_result_msg_layout);
        return view;
    }
}
