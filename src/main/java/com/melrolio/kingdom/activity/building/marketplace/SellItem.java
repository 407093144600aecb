/*
 * Holder for one item the player can offer: its type, price, market low and high prices rounded
 * through ContributorManager.round, and an owned count that starts at 0.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import com.melrolio.kingdom.contributor.ContributorManager;

public class SellItem {
    //CabinetTypeNames
    public int type;
    public double price;
    //场上价格
    public double lowPrice;
    public double highPrice;
    public int owned; //仓库中持有量

    public SellItem(int type, double low, double high, double price) {
        this.type = type;
        this.price = price;
        this.lowPrice = ContributorManager.round(low);
        this.highPrice = ContributorManager.round(high);
        this.owned = 0;
    }
}
