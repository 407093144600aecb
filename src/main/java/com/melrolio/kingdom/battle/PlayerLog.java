/*
 * Log entry of a PlayerRecord: text and an item list, with a fixed back-reference.
 */
package com.melrolio.kingdom.battle;

import java.util.List;

public class PlayerLog {
    final PlayerRecord record;
    public String text;
    public List items;

    public PlayerLog(PlayerRecord record){
        this.record = record;
    }
}
