/*
 * Perk kinds; PerkSprite gives the balloon two-frame flapping and hides its effect until
 * collection.
 */
package com.zalveren.teenpatti.animation2;

public enum PerkType {
    PERK_DEFAULT, PERK_BALOON
}
