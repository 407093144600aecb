package com.melrolio.kingdom.views;

/**
 * Marks whether something belongs to the player or the opponent.
 */
public enum PlayerSide {
    SELF, OPPONENT
}
