package com.zalveren.teenpatti.character;

/** Kind of collectible perk the hero can pick up. */
public enum PerkKind {
    PERK_DEFAULT,
    PERK_BALOON
}
