/*
 * Names the building kinds and gives each a key string; the four resource factories share the key
 * "resource".
 */
package com.melrolio.kingdom.battle;

public enum BuildingType {
	WoodFactory("resource"),
	StoneFactory("resource"),
	IronFactory("resource"),
	FoodFactory("resource"),
	Barback("build5"),
	Government("build1"),
	Storage("build2"),
	ReserveStructure("build3"),
	Market("build4"),
	Trap("trap"),
	Turret("turret");

	public final String key;

	BuildingType(String key) {
		this.key = key;
	}
}
