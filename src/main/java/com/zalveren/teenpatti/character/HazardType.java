/*
 * Lists the four hazard variants: green, red, fire ball and spike.
 */
package com.zalveren.teenpatti.character;

public enum HazardType {
    GREEN,
    RED,
    FIRE_BALL,
    SPIKE
}
