/*
 * Holds game-wide static tuning values and run state. Layout positions are computed once, when the
 * class loads, through LayoutScaler and Gdx.graphics. Sound handles stay null until loadSounds
 * runs. resetDifficulty sets the start-of-run values and applyDifficulty recomputes them from a
 * distance. Hazard reads scrollSpeed and stripWidth, and ScrollTile reads speedFactor and
 * backgroundPassTime, when they build their scroll actions, so changes reach only actions created
 * afterwards.
 */
package com.zalveren.teenpatti.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.mw.ui.LayoutScaler;

import java.util.Random;

public class GameConfig {
    /**
     * Seconds a Hazard takes to move one stripWidth to the left, computed as baseSpeed ×
     * speedFactor; it is 1.675 × 2 = 3.35 after a reset.
     */
    public static float scrollSpeed;
    public static Sound deathSound;

    /**
     * Each new Hazard spawns at this x and scrolls this far per cycle. At 1.675 × screen width it
     * starts to the right of the visible area.
     */
    public static float stripWidth;
    public static boolean resetRequested;
    /**
     * Hazard sets this the first time the stored fire score is beaten in a run, so the
     * announcement shows only once; resetDifficulty clears it.
     */
    public static boolean newBestReached;
    public static boolean bestLabelPulsed;
    public static boolean fadeInNextHero;

    /**
     * This is assigned only in resetDifficulty and stays 0 until then, so scrollSpeed and
     * stripWidth would also come out 0 if applyDifficulty or a Hazard ran first.
     */
    static float baseSpeed;

    /**
     * ScrollTile places the platform strip at this y.
     */
    public static float ropeY = LayoutScaler.mirrorYFromTop(185);

    public static float bottomOffset = LayoutScaler.mirrorYFromTop(426);

    public static float topOffset = LayoutScaler.mirrorYFromTop(466);

    public static float smallGap = LayoutScaler.scaleToDesignWidth(60);

    public static float startX = LayoutScaler.scaleWithOffsetTop(270);
    public static float midY = LayoutScaler.mirrorYFromTop(360);
    public static float hangOffset = LayoutScaler.scaleWithOffsetTop(320);
    public static float spawnX = LayoutScaler.mirrorYFromTop(450);
    public static float dropY = LayoutScaler.scaleWithOffsetTop(280);
    public static float hazardWidth = LayoutScaler.mirrorYFromTop(435);
    public static float hazardY = LayoutScaler.scaleWithOffsetTop(280);
    public static float hulkX = LayoutScaler.mirrorYFromTop(465);
    public static float hulkY = LayoutScaler.scaleWithOffsetTop(280);
    public static float captainX = LayoutScaler.mirrorYFromTop(465);
    public static float batmanX = LayoutScaler.mirrorYFromTop(465);
    public static float batmanY = LayoutScaler.scaleWithOffsetTop(280);
    public static float gapWidth = LayoutScaler.mirrorYFromTop(380);
    public static float lionX = LayoutScaler.scaleWithOffsetTop(170);
    /**
     * Hazards spawn at this y, and ScrollTile treats the player at or below it as standing on the
     * floor.
     */
    public static float floorY = LayoutScaler.mirrorYFromTop(510);

    /**
     * Returns a value in the inclusive range [min, max]. For (2, 5), nextInt(4) yields 0 to 3, and
     * adding 2 gives 2 to 5. max must be at least min, since nextInt throws when its bound is not
     * positive. A new Random is built on every call.
     */
    public static int randomInt(int min, int max) {
        Random rand = new Random();

        return rand.nextInt((max - min) + 1) + min;
    }

    public static Music bgMusic;

    public static Sound lionJumpSound;
    public static Sound perkSound;
    public static Sound bombSound;
    public static Sound blastSound;
    public static Sound bloodSound;
    public static Sound birdSound;
    public static Sound highScoreSound;
    public static Sound whiteBgSound;
    public static Sound batmanSound;
    public static Sound captainBgSound;
    public static Sound hulkSound;
    public static Sound hulkRoarSound;

    public static Sound ironManBgSound;
    public static Sound supermanBgSound;

    public static Sound batmanContactSound;
    public static Sound captainContactSound;
    public static Sound ironManContactSound;
    public static Sound supermanContactSound;

    public static Sound blackManSound;
    public static Sound captainUniverseSound;
    public static Sound hulkIntroSound;
    public static Sound ironManSound;
    public static Sound superHeroSound;

    public static Sound reviveBgSound;

    /**
     * This is read once at class load, unlike stripWidth, which reads the live width on each
     * reset.
     */
    public static float screenWidth = Gdx.graphics.getWidth();

    /**
     * Declarators initialise in order, so backgroundPassTime starts at 3.
     */
    public static float speedFactor = 2, backgroundPassTime = 1.5f * speedFactor;

    public static int jumpRise = LayoutScaler.scaleToDesignHeight(130);
    /**
     * resetDifficulty restores this start value, and applyDifficulty lowers it by distance / 5.
     */
    public static float jumpRiseTime = 0.58f;
    public static float deathRiseTime = 1.6f;

    public static float fireSpawnTimer = 0;

    /**
     * Starts at 2.6 s, and applyDifficulty shrinks it linearly to 0 at distance 4.
     */
    public static float fireSpawnInterval = 2.6f;
    /**
     * While the hero is powered, ScrollTile divides its move durations by this, so both strips
     * cover their width four times faster.
     */
    public static float speedDivisor = 4f;
    public static float powerDuration = 6f;

    /**
     * On contact, Hazard compares this with the stored fire score; resetDifficulty zeroes it.
     */
    public static int score = 0;
    public static int scoreStep = 10;
    public static int iconPerkIndex = 4;

   

    /**
     * Creates one Music and the Sound handles from internal assets. This must run before anything
     * plays them. Hazard and HazardSoundCallback catch the exception a null handle would throw, so
     * a missed call only silences those sounds.
     */
    public static void loadSounds() {
        bgMusic = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/sound_fire_jump_bg.mp3"));
        deathSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_death.mp3"));
        lionJumpSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_lion_jump.mp3"));
        perkSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_perk_going_up.mp3"));
        bombSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_bomb_blast.mp3"));
        blastSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/blast.mp3"));
        bloodSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_splatter_blood.mp3"));
        birdSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_bird_flying.mp3"));
        highScoreSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_new_high_score.mp3"));
        whiteBgSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_background_white.mp3"));
        batmanSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_batman.mp3"));
        captainBgSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_captain_america_bg.mp3"));
        ironManBgSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_iron_man_bg.mp3"));
        supermanBgSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_super_man_bg.mp3"));
        hulkSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_hulk.mp3"));
        hulkRoarSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_hulk_roar.mp3"));


        batmanContactSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_batman_contact.mp3"));
        captainContactSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_captain_america_contact.mp3"));
        ironManContactSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_iron_man_contact.mp3"));
        supermanContactSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_super_man_contact.mp3"));

        blackManSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/black_man.mp3"));
        captainUniverseSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/captain_universe.mp3"));
        hulkIntroSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/hulk_sound.mp3"));
        ironManSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/iron_man.mp3"));
        superHeroSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/super_hero.mp3"));

        reviveBgSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_revive_bg.mp3"));
    }

    /**
     * Every value here is linear in distance. At 0 it matches resetDifficulty; at 2 it gives
     * fireSpawnInterval 1.3, speedFactor 1, backgroundPassTime 1.5 and jumpRiseTime 0.18.
     */
    public static void applyDifficulty(float distance) {
        float maxInterval = 2.6f;
        float minInterval = 0f;
        float maxDistance = 4;

        // At distance 4, the interval is 2.6 − 2.6 = 0. distance is not clamped.
        fireSpawnInterval = maxInterval - (maxInterval - minInterval) * distance / maxDistance;
        // Falls by half the distance, giving 2 at 0 and 0 at 4. Both backgroundPassTime and
        // scrollSpeed are multiplied by it, so all scroll durations shorten together.
        speedFactor = 2 - (distance / 2);
        backgroundPassTime = 1.5f * speedFactor;
        // Uses the baseSpeed from the last resetDifficulty, so that method must have run first.
        scrollSpeed = baseSpeed * speedFactor;

        // Gives 0.58 at distance 0 and 0.38 at distance 1.
        jumpRiseTime = 0.58f - (distance / 5);
    }

    /**
     * Restores the start-of-run values: baseSpeed 1.675, speedFactor 2, backgroundPassTime 3 s,
     * scrollSpeed 3.35 s per strip and fireSpawnInterval 2.6 s. It also zeroes the score and spawn
     * timer and clears both new-best flags.
     */
    public static void resetDifficulty() {
        baseSpeed = 1.675f;
        // Reads the current screen width, so the strip length follows the display at the time of
        // the reset.
        stripWidth = baseSpeed * Gdx.graphics.getWidth();
        fireSpawnTimer = 0f;
        score = 0;

        fireSpawnInterval = 2.6f;
        speedFactor = 2;
        backgroundPassTime = 1.5f * speedFactor;
        scrollSpeed = baseSpeed * speedFactor;

        jumpRiseTime = 0.58f;

        newBestReached = false;
        bestLabelPulsed = false;
    }

}
