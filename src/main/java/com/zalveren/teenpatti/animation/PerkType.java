/*
 * Separates the balloon perk, the last perkRegions row, from the others.
 */
package com.zalveren.teenpatti.animation;

public enum PerkType {

	PERK_DEFAULT,
	PERK_BALOON
}
