/*
 * Describes one purchasable product by id, title, description and a double price, and is
 * serializable through java.io.Serializable.
 */
package com.melrolio.kingdom.battle;

import java.io.Serializable;

public class ProductItem implements Serializable {
	public String productId;
	public String title;
	public String description;
	public double price;
	
	
	@Override
	public String toString() {
		return "ProductItem [mProductId=" + productId + ", mTitle=" + title
				+ ", mDescription=" + description + ", mPrice=" + price + "]";
	}
	
}
