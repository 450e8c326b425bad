/*
 * Hero types; BallLevel and SpawnBallCallback treat CAPTION_AMERICA and HULK apart when spawning
 * balls.
 */
package com.zalveren.teenpatti.character;

public enum Superhero {
    BATMAN, IRONMAN, CAPTION_AMERICA, SUPERMAN, HULK;

}
