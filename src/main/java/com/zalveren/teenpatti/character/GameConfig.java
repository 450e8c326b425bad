/*
 * Holds the game's shared mutable state as static fields: screen positions scaled through
 * LayoutScaler, movement and timing values, the score and its flags, and the loaded sounds.
 * applyDifficulty rewrites the four movement values from fixed defaults, and reset puts them back
 * along with the score, the timer and three flags. loadSounds has to run before any sound field is
 * used, since each one is null until then. Other classes read and write these fields directly.
 */
package com.zalveren.teenpatti.character;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.mw.ui.LayoutScaler;

import java.util.Random;

public class GameConfig {
    public static Sound deathSound;
    /**
     * Computed once through LayoutScaler when the class is first initialised, as are the other
     * scaled positions below, so a later change in screen size does not update them.
     */
    public static float hulkX = LayoutScaler.mirrorYFromTop(185);
    public static float hulkY = LayoutScaler.mirrorYFromTop(426);
    public static float rightLaneX = LayoutScaler.mirrorYFromTop(466);
    public static float bottomMargin = LayoutScaler.scaleToDesignWidth(60);
    public static float startX = LayoutScaler.scaleWithOffsetTop(180);
    public static float groundY = LayoutScaler.mirrorYFromTop(510);
    /**
     * Read from Gdx.graphics during class initialisation, so libGDX graphics must already be set
     * up when GameConfig is first touched; the value stays fixed afterwards.
     */
    public static float screenWidth = Gdx.graphics.getWidth();
    /**
     * WaterTile uses this as the duration in seconds of a move by one tile width, so a smaller
     * value scrolls faster.
     */
    public static float scrollSpeed = 3f;
    public static float fallSpeed = 2.5f;
    public static int jumpRise = LayoutScaler.scaleToDesignHeight(150);
    public static int hopRise = LayoutScaler.scaleToDesignHeight(180);
    public static float jumpRiseTime = 0.5f;
    public static float fireRiseTime =0.6f;
    public static float deathRiseTime = 1.6f;
    public static float supermanX = LayoutScaler.scaleWithOffsetTop(270);
    public static float supermanY = LayoutScaler.mirrorYFromTop(300);
    public static float ironManX = LayoutScaler.scaleWithOffsetTop(320);
    public static float ironManY = LayoutScaler.mirrorYFromTop(360);
    public static float bombX = LayoutScaler.scaleWithOffsetTop(280);
    public static float bombY = LayoutScaler.mirrorYFromTop(465);
    public static float heroX = LayoutScaler.scaleWithOffsetTop(280);
    public static float heroY =LayoutScaler.mirrorYFromTop(300);
    public static float captainAmericaX = LayoutScaler.scaleWithOffsetTop(280);
    public static float captainAmericaY =  LayoutScaler.mirrorYFromTop(480);
    public static float batmanX = LayoutScaler.scaleWithOffsetTop(280);
    public static float batmanY = LayoutScaler.mirrorYFromTop(300);
    public static float elapsedTime = 0f;
    /**
     * While the character is boosted, WaterTile divides scrollSpeed by this: 3 / 4 gives 0.75 s
     * per tile width, four times the normal rate.
     */
    public static float speedDivisor = 4.0f;
    public static float powerDuration = 5.8f;
    public static float spawnInterval = 2.6f;
    public static int score = 0;

    public static boolean newBestReached;
    public static boolean bestPulsed;
    public static boolean fadeInNextBall;
    public static int pointsPerBall = 10;
    public static int iconPerkIndex = 4;

    /**
     * Returns a value in min..max inclusive: randomInt(2, 5) calls nextInt(4) and adds 2, giving 2
     * to 5, and min == max returns min. If max is below min, the bound is not positive and nextInt
     * throws IllegalArgumentException. A new Random is built on every call.
     */
    public static int randomInt(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    // sound variables
    public static Music ballJumpMusic;
    public static Sound lionJumpSound, perkUpSound, bombBlastSound, blastSound, splatterSound, birdFlyingSound, highScoreSound;
    public static Sound backgroundWhiteSound, batmanSound, captainAmericaSound, hulkSound, hulkRoarSound, ironManSound, superManSound;
    public static Sound blackManSound, captainUniverseSound, hulkSmashSound, ironManVoiceSound, superHeroSound, reviveSound;

    /**
     * Replaces every sound field with a new instance from the internal data/sounds folder.
     * ballJumpMusic is a libGDX Music, which streams, and the rest are Sound objects.
     */
    public static void loadSounds() {
        ballJumpMusic = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/sound_ball_jump_bg.mp3"));
        deathSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_death.mp3"));
        lionJumpSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_lion_jump.mp3"));
        perkUpSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_perk_going_up.mp3"));
        bombBlastSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_bomb_blast.mp3"));
        blastSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/blast.mp3"));
        splatterSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_splatter_blood.mp3"));
        birdFlyingSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_bird_flying.mp3"));
        highScoreSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_new_high_score.mp3"));
        backgroundWhiteSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_background_white.mp3"));

        batmanSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_batman.mp3"));
        captainAmericaSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_captain_america_bg.mp3"));
        ironManSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_iron_man_bg.mp3"));
        superManSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_super_man_bg.mp3"));
        hulkSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_hulk.mp3"));
        hulkRoarSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_hulk_roar.mp3"));

        blackManSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/black_man.mp3"));
        captainUniverseSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/captain_universe.mp3"));
        hulkSmashSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/hulk_sound.mp3"));
        ironManVoiceSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/iron_man.mp3"));
        superHeroSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/super_hero.mp3"));
        reviveSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_revive_bg.mp3"));
    }

    /**
     * Scales the defaults down linearly with level; level 0 leaves them unchanged. Level 1 gives
     * fallSpeed 1.875, scrollSpeed 2.25 and jumpRiseTime 0.4. Level 4 drives both speeds to 0 and
     * leaves jumpRiseTime at 0.1. spawnInterval is not scaled.
     */
    public static void applyDifficulty(float level) {
        // Each value is computed from fixed defaults, not from the current fields, so repeated
        // calls do not compound. level is not clamped: level 5 gives fallSpeed -0.625, scrollSpeed
        // -0.75 and jumpRiseTime 0.
        fallSpeed = 2.5f - (2.5f * level / 4f);
        scrollSpeed = 3f - (3f * level / 4f);
        spawnInterval = 2.6f;
        jumpRiseTime = 0.5f - (level / 10f);
    }

    /**
     * Restores the defaults that applyDifficulty changes, plus score, the timer and three flags.
     * pointsPerBall, iconPerkIndex and the sounds are left as they are.
     */
    public static void reset() {
        // PowerupFinishCallback also zeroes elapsedTime on its own, without touching the other
        // fields.
        elapsedTime = 0;
        score = 0;
        fallSpeed = 2.5f;
        scrollSpeed = 3f;
        spawnInterval = 2.6f;
        jumpRiseTime = 0.5f;
        fadeInNextBall = false;
        newBestReached = false;
        bestPulsed = false;
    }
}
