/*
 * Checked exception with an optional detail message.
 */
package com.melrolio.kingdom.activity.shop.error;

public class ShopException extends Exception {
	public ShopException() {
		super();
	}
	
	public ShopException(String msg) {
		super(msg);
	}
}
