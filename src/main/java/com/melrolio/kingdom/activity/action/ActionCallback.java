/*
 * Single-method callback interface that is handed a BuildingUnit through onAction.
 */
package com.melrolio.kingdom.activity.action;

import com.melrolio.kingdom.battle.BuildingUnit;

public interface ActionCallback {
	public void onAction(BuildingUnit building);
}
