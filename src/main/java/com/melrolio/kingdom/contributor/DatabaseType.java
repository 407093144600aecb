/*
 * The two sync kinds; a sync task uses its kind to pick a preference key.
 */
package com.melrolio.kingdom.contributor;

public enum DatabaseType {
    TREASURES_DATABASE,
    BARRACKS_DATABASE;
}
