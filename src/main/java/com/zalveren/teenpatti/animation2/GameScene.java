/*
 * Runs one game round as a screen. buildScene creates the board, the background and four tree
 * segments that link in pairs, and onStart or rebuild must run it before isFinished, which reads
 * board. Each frame, isFinished does one of three things: it rebuilds after a pending revive, it
 * paints a white flash, or it handles taps and advances the spawn clock. When GameState.timer
 * passes spawnInterval, scheduleSpawn rolls a number whose range shrinks over the round's first
 * minute and picks a falling item, side hazards or a perk row. The board's flags and static
 * GameState fields carry state between this scene, the sprites and the tween callbacks.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;
import com.zalveren.teenpatti.animation.BaseScreen;
import com.mw.ui.LayoutScaler;

import java.util.Random;

public class GameScene extends BaseScreen {

    /**
     * Set when a falling item spawns. The next scheduleSpawn then takes the other branch and
     * clears it, so two calls in a row never both spawn a falling item.
     */
    private boolean bonusPending;

    /**
     * Wall-clock milliseconds when onStart ran, and -1 before that; elapsedFraction measures from
     * it.
     */
    public long startTime = -1;

    public MonkeyActor board;

    public TreeSegment leftPanelA;
    public TreeSegment leftPanelB;

    public TreeSegment rightPanelA;
    public TreeSegment rightPanelB;

    public GameScene() {
        resize(GameScreen.backStage, GameScreen.frontStage);
        try {
            // The music starts and loops only if it is not already playing; any exception from the
            // music object is ignored.
            if (!GameState.jumpMusic.isPlaying()) {
                GameState.jumpMusic.play();
                GameState.jumpMusic.setLooping(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Spawns one perk and, sometimes, a short row of perks offset from it.
     */
    private void spawnPerkRow() {

            // The upper bound is length - 2, while PerkSprite treats index length - 1 as the
            // balloon perk.
            final PerkSprite perk = new PerkSprite(board, GameState.randomInt(0, GameAssets.perkRegions.length - 2), false, 0, 0, 0);
            GameScreen.frontStage.addActor(perk);
            // Moves the high-score background to the z-index the new perk took on the front stage,
            // and repeats this for each row perk.
            if(board.highScoreBackground != null){
                board.highScoreBackground.setZIndex(perk.getZIndex());
            }
            // extraPerks is the number of extra row perks added after the first one.
            final int extraPerks = GameState.randomInt(0, 2);
            // rowDirection becomes the row's X step. After a perk from the left it is 0 or 1, and
            // otherwise -1 or 0, so a row never steps further outward from the side the first perk
            // came from.
            int rowDirection;
            if (board.lastPerkFromLeft) {
                rowDirection = GameState.randomInt(0, 1);
            } else {
                rowDirection = GameState.randomInt(-1, 0);
            }
            // direction becomes the Y step. With no X step it is doubled to -2, 0 or 2, and 0 is
            // replaced by 2, so a straight row never stacks perks in one spot. For example,
            // rowDirection 0 and direction 0 become 2, which puts row perks 1.33 and 2.67 heights
            // above the screen.
            int direction = GameState.randomInt(-1, 1);
            if (rowDirection == 0) {
                direction = direction * 2;
            }
            if (rowDirection == 0 && direction == 0) {
                direction = 2;
            }
            // Each row perk passes i + 1 as its place, so offsets grow by one step per perk;
            // extraPerks 0 leaves a lone perk.
            for (int i = 0; i < extraPerks; i++) {
                final PerkSprite rowPerk = new PerkSprite(board, GameState.randomInt(0, GameAssets.perkRegions.length - 2), true, i + 1, rowDirection, direction);
                GameScreen.frontStage.addActor(rowPerk);
                if(board.highScoreBackground != null){
                    board.highScoreBackground.setZIndex(rowPerk.getZIndex());
                }
            }

    }
    /**
     * While isBoostEnding, a perk row is spawned instead of hazards.
     */
    private void spawnSideItems() {

        if (board.isBoostEnding) {
            spawnPerkRow();
            return;
        }
        int variant = GameState.randomInt(0, GameAssets.enemyRegions.length - 1);

        // Until isAvoidShown is set, only a variant-3 hazard is spawned, with no second hazard.
        if (!board.isAvoidShown) {
            variant = GameState.randomInt(0, GameAssets.enemyRegions.length - 2);
            final Hazard bomb = new Hazard(board, 3, false);
            GameScreen.backStage.addActor(bomb);
        } else {
            final Hazard hazard01 = new Hazard(board, variant, false);
            GameScreen.backStage.addActor(hazard01);
            // Variants 0 and 2 each get, on a coin flip, a second hazard built with true: variant
            // 1 follows 0, and 0 or 1 follows 2.
            if (variant == 0) {
                if (new Random().nextBoolean()) {
                    final Hazard hazard02 = new Hazard(board, GameState.randomInt(1, 1), true);
                    GameScreen.backStage.addActor(hazard02);
                }
            } else if (variant == 2) {
                if (new Random().nextBoolean()) {
                    final Hazard hazard02 = new Hazard(board, GameState.randomInt(0, 1), true);
                    GameScreen.backStage.addActor(hazard02);
                }
            }
        }
    }



    /**
     * Called each frame, it handles exactly one case per call: a pending rebuild, a flash frame,
     * or normal input and spawning.
     */
    @Override
    public boolean isFinished() {
        // True only in the white-flash branch, on frames where isFlashing is still set.
        boolean ret = false;

        // A rebuild pending since a revive is consumed once, and the scene is rebuilt on that frame.
        if (GameState.rebuildPending) {
            GameState.rebuildPending = false;

            rebuild();

        } else {
            // Clears the screen to white. ClearFlashCallback resets isFlashing when the 0.1 s
            // tween ends.
            if (board.isFlashing) {
                //White flash
                Tween.to(board, 5, 0.1f)
                        .target(1.0f, 1.0f, 1.0f).setCallback(new ClearFlashCallback(this))
                        .start(GameScreen.tweenManager);
                Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                ret = true;

            } else {

                GameScreen.backStage.removeExpired();

                //shot control
                if (board.isIdle && Gdx.input.justTouched() || board.isRestartRequested) {
                    // After a death, PLAY on the result panel requests a restart, and the game
                    // restarts through onStart. Otherwise the tap jumps.
                    if (board.isShotActive && board.isTutorialShown) {
                        // By operator precedence the condition is (isIdle and a new touch) or
                        // isRestartRequested. A restart request therefore gets here even when the
                        // board is not idle, and without both an active shot and a shown tutorial
                        // it leads to jump.
                        onStart();
                    } else {
                        board.jump();
                    }

                }

                //Spawning objects
                if (!board.isShotActive) {
                    // The spawn clock runs only while no shot is active. scheduleSpawn resets it
                    // once it passes spawnInterval.
                    GameState.timer += Gdx.graphics.getDeltaTime();
                    if (GameState.timer > GameState.spawnInterval) {
                        scheduleSpawn();
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Starts a fresh round. It stamps startTime for elapsedFraction, resets GameState, empties
     * both stages and builds a new scene.
     */
    @Override
    public void onStart() {
        this.startTime = System.currentTimeMillis();
        GameState.resetState();
        GameScreen.backStage.clear();
        GameScreen.frontStage.clear();
        buildScene();
    }

    /**
     * Unlike onStart, this keeps startTime and GameState, so score and difficulty progress carry
     * over after a revive.
     */
    public void rebuild() {
        GameScreen.backStage.clear();
        GameScreen.frontStage.clear();
        buildScene();
    }

    /**
     * Replaces board with a new actor at the GameState start position; existing perks and
     * callbacks that hold the old board keep that reference.
     */
    public void buildScene() {
        board = new MonkeyActor(GameAssets.runFrames);
        board.setPosition(GameState.offsetX, GameState.groundY);

        Image bg = new Image(GameAssets.backgroundRegion);
        LayoutScaler.fitActorSizeToScreen(bg, "bg");

        // Trees
        leftPanelA = new TreeSegment(GameAssets.treeLeftRegion, board, false);
        leftPanelA.setPosition(0f, 0f);
        leftPanelB = new TreeSegment(GameAssets.treeLeftRegion, board, true);
        leftPanelB.setPosition(0f, 0f);

        // The right side uses treeLeftSprite and sits flush with the screen's right edge by
        // subtracting its own width.
        rightPanelA = new TreeSegment(GameAssets.treeLeftSprite, board, false);
        rightPanelA.setPosition(Gdx.graphics.getWidth() - rightPanelA.getWidth(), 0f);
        rightPanelB = new TreeSegment(GameAssets.treeLeftSprite, board, true);
        rightPanelB.setPosition(Gdx.graphics.getWidth() - rightPanelB.getWidth(), 0f);

        GameScreen.backStage.addTrackedActor(bg, true);
        GameScreen.backStage.addTrackedActor(leftPanelA, true);
        GameScreen.backStage.addTrackedActor(leftPanelB, true);
        GameScreen.backStage.addTrackedActor(rightPanelA, true);
        GameScreen.backStage.addTrackedActor(rightPanelB, true);

        // Each side's two segments link in a cycle, A to B and B back to A.
        leftPanelA.setNext(leftPanelB);
        leftPanelB.setNext(leftPanelA);
        rightPanelA.setNext(rightPanelB);
        rightPanelB.setNext(rightPanelA);

        GameScreen.backStage.addTrackedActor(board, true);

        // The HUD is built once board exists; collected perks later update its candyLabel,
        // scoreLabel and scoreIcon.
        board.buildScoreHud();
    }

    @Override
    public void onStop() {
        leftPanelA.wrapAround();
        leftPanelB.wrapAround();
        rightPanelA.wrapAround();
        rightPanelB.wrapAround();
    }

    /**
     * Converts milliseconds since startTime to minutes (x 1/60000) and caps the result at 1. For
     * example, 30000 ms gives 0.5, and from one minute on it stays 1. While startTime is still -1
     * the difference is huge, so the result is 1.
     */
    public float elapsedFraction() {
        final float elapsed = (System.currentTimeMillis() - this.startTime) * 1.6666667E-5F;
        return elapsed > 1.0F ? 1.0F : elapsed;
    }

    /**
     * The roll range is (int)((base - 40) * 10 / 33 + 17) with base = (int)(7 / progress), so it
     * shrinks as progress grows. At progress 0.1, base is 70 and roll is 0..25. At 0.5, base is 14
     * and roll is 0..8. At 1, base is 7 and roll is 0..6, so rolls of 5 or more spawn nothing.
     */
    public void scheduleSpawn() {
        GameState.timer = 0.0F;
        final float progress = elapsedFraction();
        final int base = (int) (7.0f / progress);
        final int roll = (int) (Math.random() * (int) ((base - 40) * -10 / -33.0f + 17.0f));
        // Normal branch: roll 0 spawns a falling item, 1 spawns side items, 2 to 4 spawn a perk
        // row, and anything higher spawns nothing.
        if (!board.isDiving && !bonusPending) {
            if (roll == 0) {
                bonusPending = true;
                final FallingItem item;
                // Until isCollectShown is set, the item index starts at 2, which leaves out the
                // first two bird regions.
                if (board.isCollectShown) {
                    item = new FallingItem(board, GameState.randomInt(0, GameAssets.birdRegions.length - 1));
                } else {
                    item = new FallingItem(board, GameState.randomInt(2, GameAssets.birdRegions.length - 1));
                }

                GameScreen.backStage.addActor(item);
            } else if (roll == 1) {
                spawnSideItems();
            } else if (roll > 1 && roll < 5){
                spawnPerkRow();
            }
        } else {
            // Branch taken while diving or right after a falling item. No falling item is spawned
            // here; before the avoid tip, a perk row always spawns.
            bonusPending = false;
            if (!board.isAvoidShown) {
              spawnPerkRow();
            } else {
                if (roll == 1) {
                    spawnSideItems();
                } else if (roll > 1 && roll < 5) {
                    spawnPerkRow();
                }
            }
        }

        // Difficulty is updated from the same progress on every call, whatever was spawned.
        GameState.applyDifficulty(progress);
    }


}
