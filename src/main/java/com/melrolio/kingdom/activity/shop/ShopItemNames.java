/*
 * Fills in the display title and description of shop product items from localized string arrays.
 * Each item's productId is looked up in a table of known ids, and the position found is the index
 * into shop_names_array and shop_hints_array.
 */
package com.melrolio.kingdom.activity.shop;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.ProductItem;

import java.util.ArrayList;

class ShopItemNames {
	/**
	 * Each row lists the same six products in the same order under alternative id spellings, so
	 * both spellings of a product resolve to the same position.
	 */
	private static String[][] productIds = new String[][] {
		{"com.melrolio.kingdom.googlecheckout.basic",
		 "com.melrolio.kingdom.googlecheckout.medium",
		 "com.melrolio.kingdom.googlecheckout.super",
		 "com.melrolio.kingdom.googlecheckout.sv1",
		 "com.melrolio.kingdom.googlecheckout.sv2",
		 "com.melrolio.kingdom.googlecheckout.sv3",},
	    
		{"com.melrolio.kingdom.googlecheckout.basic",
		 "melrolio.kingdom.googlecheckout.medium",
		 "com.melrolio.kingdom.googlecheckout.super",
		 "melrolio.kingdom.googlecheckout.sv1",
		 "melrolio.kingdom.googlecheckout.sv2",
		 "com.melrolio.kingdom.googlecheckout.sv3",},
	};
	
	/**
	 * Returns the column, not the row, of the first match, e.g.
	 * "melrolio.kingdom.googlecheckout.sv1" gives 3; an id found nowhere gives -1.
	 */
	private static int indexOfProduct(String productId) {
		
		for (int i = 0; i < productIds.length; i++) {
			String[] sub = productIds[i];
			for (int j = 0; j < sub.length; j++) {
				if (sub[j].equals(productId)) {
					return j;
				}
			}
		}
		
		return -1;
	}
	
	/**
	 * Each list element must be a ProductItem; items with an unknown id keep their existing title
	 * and description.
	 */
	static void applyNamesAndHints(ArrayList list) {
		// Both string arrays need at least six entries, one per column of productIds.
		String[] shopNames = Kingdom.instance.getResources().getStringArray(R.array.shop_names_array);
		String[] shopHints = Kingdom.instance.getResources().getStringArray(R.array.shop_hints_array);
		
		for (Object o : list) {
			ProductItem item = (ProductItem) o;
			int i = indexOfProduct(item.productId);
			if (i >= 0) {
				item.title = shopNames[i];
				item.description = shopHints[i];
			}
		}
	}
}
