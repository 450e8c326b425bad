/*
 * Hero kinds; HeroSprite maps pickup indices 0 to 4 onto them in order.
 */
package com.zalveren.teenpatti.animation;

public enum HeroType {
    BATMAN,
    IRONMAN,
    CAPTION_AMERICA,
    SUPERMAN,
    HULK
}
