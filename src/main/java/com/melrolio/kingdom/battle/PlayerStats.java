/*
 * Label and count pair bound to the PlayerRecord that owns it.
 */
package com.melrolio.kingdom.battle;

public class PlayerStats {
    final PlayerRecord record;

    public String label;
    public int count;

    public PlayerStats(PlayerRecord record){
        this.record = record;
    }
}
