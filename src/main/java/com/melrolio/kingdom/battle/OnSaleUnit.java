/*
 * Describes one market listing: who offers it and from which city, the goods type, amount and unit
 * price, a reference count and a market index.
 */
package com.melrolio.kingdom.battle;

public class OnSaleUnit {

	public long refCount;
	public long marketIndex;
	public String fromUid;
	public String fromCity;
	public int goodsType;
	public String submitData;
	public long amount;
	public float unitPrice;

	@Override
	public String toString() {
		return "OnSaleUnit :ref_count" + refCount + "  market_index"
				+ marketIndex + "  from_uid" + fromUid + "  from_city"
				+ fromCity + "  goods_type" + goodsType + "  submit_data"
				+ submitData + "  amount" + amount + "  unit_price"
				+ unitPrice;
	}

}
