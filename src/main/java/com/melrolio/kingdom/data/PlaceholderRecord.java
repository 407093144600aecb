/*
 * Declares an empty public class with no fields or methods.
 */
package com.melrolio.kingdom.data;

public class PlaceholderRecord {
}
