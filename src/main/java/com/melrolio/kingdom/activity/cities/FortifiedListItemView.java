/*
 * Row view for one fortified entry, built from oasis_list_item. The constructor inflates the
 * layout into this view and caches the labels and the two buttons that are filled later. The
 * adapter writes text to the public labels, formats the title through setPositionText and rebinds
 * both buttons on every bind.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class FortifiedListItemView extends LinearLayout {
    Context context;   //Context

    public TextView title;

    public TextView level;
    public TextView production;       // 产量

    public TextView troop1;
    public TextView troop2;
    public TextView troop3;
    public TextView troop4;

    private Button callbackButton;
    private Button resignButton;

    public FortifiedListItemView(Context cx) {
        super(cx);
        this.context = cx;

        LayoutInflater inflater = (LayoutInflater) cx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.oasis_list_item, this, true);
        //查找出所有的组件
        title = (TextView) findViewById(R.id.textview_oasis_title_position);
        level = (TextView) findViewById(R.id.textview_oasis_level);
        production = (TextView) findViewById(R.id.textview_oasis_production);
        troop1 = (TextView) findViewById(R.id.textview_troop1);
        troop2 = (TextView) findViewById(R.id.textview_troop2);
        troop3 = (TextView) findViewById(R.id.textview_troop3);
        troop4 = (TextView) findViewById(R.id.textview_troop4);

        callbackButton = (Button) findViewById(R.id.button_callback);
        resignButton = (Button) findViewById(R.id.button_resign);

    }

    public void setPositionText(int x, int y) {
        // Puts the localized fortified string in front of the bracketed pair; for example, 12 and
        // -3 give that string followed by "[12,-3]".
        title.setText(getResources().getString(R.string.fortified) + "[" + x + "," + y + "]");
    }

    /**
     * Replaces both listeners on each call, so a recycled row reports the position it now shows:
     * code 1 for callback and code 2 for resign.
     */
    public void bindListeners(FortifiedItemListener cal, int position) {
        callbackButton.setOnClickListener(new FortifiedCallbackClickListener(this, cal, position));
        resignButton.setOnClickListener(new FortifiedResignClickListener(this, cal, position));
    }

}
