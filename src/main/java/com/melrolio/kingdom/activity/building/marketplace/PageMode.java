package com.melrolio.kingdom.activity.building.marketplace;

public enum PageMode {
    AT_FIRST, //第一页
    NORMAL,   //中间页
    AT_LAST,  //最后一页
    /**
     * Set when the first page holds fewer than 25 items.
     */
    ONE_PAGE
}
