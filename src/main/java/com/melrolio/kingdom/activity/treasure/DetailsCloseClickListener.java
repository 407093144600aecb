/*
 * Closes the treasure details screen when clicked. TreasureDetailsResponseHandler attaches it to
 * the gift result dialog's close button.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

class DetailsCloseClickListener implements View.OnClickListener {

    final TreasureDetailsResponseHandler owner;

    DetailsCloseClickListener(TreasureDetailsResponseHandler detailsResponseHandler) {
        owner = detailsResponseHandler;
    }

    @Override
    public void onClick(final View v) {
        owner.detailsActivity.finish();
    }
}
