/*
 * Declares an empty final class with no members.
 */
package com.melrolio.kingdom;

public final class Helpers {
}
