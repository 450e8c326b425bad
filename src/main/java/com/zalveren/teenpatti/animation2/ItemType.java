/*
 * Kinds of FallingItem; FallingItem.configureType maps ids 0 to 3 onto these.
 */
package com.zalveren.teenpatti.animation2;

public enum ItemType {
    BIRD,
    TANK,
    BANANA,
    SPEED
}
