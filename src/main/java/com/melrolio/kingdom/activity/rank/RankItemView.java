/*
 * Builds one ranking row by inflating four text cells into itself and filling them from a
 * RankScoreItem. The rank type decides which cells are shown and what the third one holds.
 */
package com.melrolio.kingdom.activity.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameApi;
import com.melrolio.kingdom.log.KingdomLog;

public class RankItemView extends LinearLayout {

    Context context;
    public TextView value1View;
    public TextView value2View;
    public TextView value3View;
    public TextView value4View;

    /**
     * Rank type 3 drops the fourth cell, and type 2 shows a title name in the third.
     */
    private int rankType = 0;

    public RankItemView(Context ctx, int rankT) {
        super(ctx);
        context = ctx;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rank_score_list_item, this, true);
        value1View = (TextView) findViewById(R.id.textview_rank_value_1);
        value2View = (TextView) findViewById(R.id.textview_rank_value_2);
        value3View = (TextView) findViewById(R.id.textview_rank_value_3);
        value4View = (TextView) findViewById(R.id.textview_rank_value_4);

        rankType = rankT;

        // Visibility is fixed once here, so a recycled view keeps the layout of the type it was
        // built with.
        if (rankType == 3) {
            value4View.setVisibility(View.GONE);
        } else {
            value4View.setVisibility(View.VISIBLE);
        }

    }

    public void setValues(RankScoreItem item) {
        if (item != null) {

            value1View.setText(String.valueOf(item.rank));
            // String.valueOf turns a null username into the text "null".
            value2View.setText(String.valueOf(item.username));
            value3View.setText(String.valueOf(item.score));

            // With type 3 the hidden fourth cell is left unset, so additionalMsg is ignored.
            if (rankType != 3) {
                value4View.setText(String.valueOf(item.additionalMsg));
            }

            // Title ranking shows the title name instead of the raw score.
            if (rankType == 2) {
                value3View.setText(GameApi.getCivilianTitleName(item.score));
            }


        } else {
            KingdomLog.warn("RankListItemView", "Item could not be null.");
        }
    }

}
