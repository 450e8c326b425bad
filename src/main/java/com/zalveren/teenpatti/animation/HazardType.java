package com.zalveren.teenpatti.animation;

// Different hazard types available in the game
public enum HazardType {
    /**
     * The order matches the hazard indices 0–3 used by Hazard.
     */
    BOMB, FIRE_POT, PLANT, SPIKE
}
