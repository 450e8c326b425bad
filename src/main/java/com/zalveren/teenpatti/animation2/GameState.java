/*
 * Process-wide static state for the monkey game. It holds tuning values derived from screen size
 * through LayoutScaler, timing parameters rewritten by applyDifficulty and resetState, the score
 * and flags, and sound handles that loadSounds fills. The static initializers read Gdx.graphics,
 * so the class must first be touched after libGDX has created its graphics. The sound fields stay
 * null until loadSounds runs.
 */
package com.zalveren.teenpatti.animation2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;

import java.util.Random;

public class GameState {
    public static boolean rebuildPending = false;
    public static boolean newHighScoreShown = false;
    public static boolean fadeInNewMonkey = false;

    public static int lastPerkIndex;
    public static Sound deathSound;
    public static Sound fastMoveSound;
    public static Music jumpMusic;
    public static Sound jumpTapSound;
    public static Sound perkUpSound;
    public static Sound bombBlastSound;
    public static Sound bloodSplatSound;
    public static Sound birdFlySound;
    public static Sound cannonPushSound;
    public static Sound monkeyPowerUpSound;
    public static Sound bananaPowerUpSound;
    public static Sound highScoreSound;
    public static Sound reviveSound;


    public static float timer = 0f;
    public static float startX = LayoutScaler.scaleByCardWidth(-10);
    public static float startY = LayoutScaler.mirrorYFromTop(426);
    public static float offsetX = LayoutScaler.scaleByCardWidth(-10);
    public static float groundY = LayoutScaler.mirrorYFromTop(460);
    public static int regionWidth = 0;
    /**
     * Captured once at class load, so a later resize does not change this value or screenHeight.
     */
    public static float screenWidth = Gdx.graphics.getWidth();

    public static float scrollDuration = 1.5f;
    public static float spawnInterval = 1.5f;
    public static int spawnHeight = LayoutScaler.scaleByTableHeight(217);
    public static float jumpDuration = 0.3f;
    public static float fallDuration = 1.6f;
    public static float boostFactor = 3.0f;
    public static float boostDuration = 6.0f;
    public static float screenHeight = Gdx.graphics.getHeight();
    public static int score = 0;
    public static int maxHits = 10;

    /**
     * Both bounds are inclusive: randomInt(2, 5) calls nextInt(4), which gives 0 to 3, then adds
     * 2. A new Random is built on each call, and a max below min makes nextInt throw
     * IllegalArgumentException.
     */
    public static int randomInt(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }

    /**
     * Creates one Music and twelve Sound objects from internal assets on every call; a file libGDX
     * cannot load makes the call throw.
     */
    public static void loadSounds() {
        jumpMusic = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/sound_monkey_jump.mp3"));
        deathSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_death.mp3"));
        fastMoveSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_fast_move.mp3"));
        perkUpSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_perk_going_up.mp3"));
        bombBlastSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_bomb_blast.mp3"));
        bloodSplatSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_splatter_blood.mp3"));
        birdFlySound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_bird_flying.mp3"));
        cannonPushSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_canon_push.mp3"));
        jumpTapSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_monkey_jump_tap.mp3"));
        monkeyPowerUpSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_monkey_flying_power_up.mp3"));
        bananaPowerUpSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_banana_power_up.mp3"));
        highScoreSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_new_high_score.mp3"));
        reviveSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/sound_revive_bg.mp3"));
    }

    /**
     * The durations fall linearly with level, e.g. level 1 gives spawnInterval and scrollDuration
     * 1.0 and jumpDuration 0.2, and level 0.5 gives 1.25 and 0.25.
     */
    public static void applyDifficulty(float level) {
        // Each duration is reset to its base value before the subtraction, so repeated calls do
        // not pile up. Level 2 gives spawnInterval and scrollDuration 0.5 and jumpDuration 0.1,
        // and level 3 drives all three to 0.
        spawnInterval = 1.5f;
        spawnInterval -= level/2.0f;
        scrollDuration = 1.5f;
        scrollDuration -= level/2.0f;
        jumpDuration = 0.3f - (level/10f);
    }

    /**
     * Restores the same durations as applyDifficulty(0). GameAssets must be loaded first
     * because the tree region width is read.
     */
    public static void resetState() {
        // Unlike applyDifficulty, this also zeroes the timer and the score.
        timer = 0.0f;
        // regionWidth starts at 0 and takes the tree region's width here, so it stays 0 until the
        // first reset.
        regionWidth = GameAssets.treeLeftRegion.getRegionWidth();
        score = 0;
        spawnInterval = 1.5f;
        scrollDuration = 1.5f;
        jumpDuration = 0.3f;
    }
}
