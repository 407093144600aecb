/*
 * One row for a card: icon, name, description, count or price, and a button. bindCard fills it for
 * a card type code. When getSlotCount reports at least one card, it shows the count and a use
 * label. Otherwise it shows the coin price and a buy-and-use label. Two private tables map each
 * handled code, 150 to 159 and 162 to 165, to a description string and a price.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorManager;

public class UseCardItemView extends LinearLayout {
    private ImageView cardIcon;
    private TextView cardName;
    private TextView cardDescription;
    private TextView cardStatus;
    private KingdomToggleButton useButton;

    public UseCardItemView(Context context) {
        super(context);
        initViews(context);
    }

    public UseCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UseCardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Returns the string resource for a type code, or 0 for codes not listed, such as 160 and 161.
     */
    private int getCardDescription(int cardType) {
        int resId = 0;
        switch (cardType) {
            case 150:
                resId = R.string.one_coin_for_24_hours;
                break;
            case 151:
                resId = R.string.five_coins_for_7_days;
                break;
            case 152:
                resId = R.string.twenty_coins_for_30_days;
                break;
            case 153:
                resId = R.string.two_coins_for_1_day;
                break;
            case 154:
                resId = R.string.ten_coins_for_1_week;
                break;
            case 155:
                resId = R.string.thirty_coins_for_1_month;
                break;
            case 156:
                resId = R.string.one_hundred_20_coins_for_6_month;
                break;
            case 157:
                resId = R.string.two_hundreds_coins_for_1_year;
                break;
            case 158:
                resId = R.string.refuse_war_12_hours_mint;
                break;
            case 159:
                resId = R.string.refuse_war_5_days_mint;
                break;
            case 162:
                resId = R.string.one_coin_for_15m;
                break;
            case 163:
                resId = R.string.two_coins_for_1h;
                break;
            case 164:
                resId = R.string.five_coins_for_5h;
                break;
            case 165:
                resId = R.string.ten_coins_for_instant_finish;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Inflates the row layout into this view and keeps references to its parts. Every constructor
     * goes through here, so the fields are set before bindCard.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.use_card_item, this);
        this.cardIcon = (ImageView) this.findViewById(R.id.cardIcon);
        this.cardName = (TextView) this.findViewById(R.id.cardName);
        this.cardDescription = (TextView) this.findViewById(R.id.cardDescription);
        this.cardStatus = (TextView) this.findViewById(R.id.cardStatus);
        this.useButton = (KingdomToggleButton) this.findViewById(R.id.btnUseCard);
    }

    /**
     * Coin price per type code. The starting value 1 is always replaced, and unlisted codes cost
     * 0. For example, 156 gives 120, and 162 shares the price of 150.
     */
    private int getCardPrice(int card) {
        int price = 1;
        switch (card) {
            case 150:
            case 162:
                price = 1;
                break;
            case 151:
                price = 5;
                break;
            case 152:
                price = 20;
                break;
            case 153:
                price = 2;
                break;
            case 154:
                price = 10;
                break;
            case 155:
                price = 30;
                break;
            case 156:
                price = 120;
                break;
            case 157:
                price = 200;
                break;
            case 158:
                price = 20;
                break;
            case 159:
                price = 50;
                break;
            case 163:
                price = 2;
                break;
            case 164:
                price = 5;
                break;
            case 165:
                price = 10;
                break;
            default:
                price = 0;
        }
        return price;
    }

    /**
     * Icon and name come from CabinetTypeNames. With a count of 3, the status reads the owned-card
     * label followed by 3 with no icon, and the button shows the use label in gold. With a count
     * of 0, the status shows the price beside a coin icon (for example 5 for code 151), and the
     * button shows the buy-and-use label in green. The listener is set in both cases.
     */
    public void bindCard(int cardType, View.OnClickListener onClickListener) {
        this.cardIcon.setImageResource(CabinetTypeNames.getIconResId(cardType));
        this.cardName.setText(CabinetTypeNames.getName(cardType));
        this.cardDescription.setText(this.getCardDescription(cardType));
        int count = ContributorManager.getCities().getSlotCount(cardType);
        if (count > 0) {
            this.cardStatus.setText(Kingdom.instance.getString(R.string.Enhance_Card_Have) + count);
            // Clears any coin icon left by an earlier call, since the same row may be bound again.
            this.cardStatus.setCompoundDrawables(null, null, null, null);
            // Text and colour are set directly, not through showNormal or showSpeedUp, so the
            // button's state is left as it was.
            this.useButton.setText(R.string.Enhance_Card_Use);
            this.useButton.setTextColor(this.getContext().getResources().getColor(R.color.gold));
        } else {
            this.cardStatus.setText(String.valueOf(this.getCardPrice(cardType)));
            this.cardStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.coin24, 0, 0, 0);
            this.useButton.setText(R.string.Enhance_Card_BuyAndUse);
            this.useButton.setTextColor(this.getContext().getResources().getColor(R.color.green));
        }
        this.useButton.setOnClickListener(onClickListener);
    }
}
