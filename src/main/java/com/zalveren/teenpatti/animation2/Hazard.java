/*
 * Controls one obstacle that falls down the screen at the player. The constructor picks a side, a
 * kind and a start point just above the top edge. act then runs every frame: it advances the
 * sprite frames, keeps the fall speed in step with board.isDiving, checks for contact with the
 * player and reacts to that contact once. The board (MonkeyActor) is state shared with the rest of
 * the game, read and written each frame: isDiving, isShotActive, isLanding, hazardsCleared, the
 * tutorial flags and its tween manager. Helper actors such as the wing, smoke, scale effect and
 * swallowed monkey go on GameScreen.backStage beside the hazard and must be removed along with it.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

import java.util.Random;

/**
 * Extends Image so that act can show each animation frame by swapping the drawable.
 */
public class Hazard extends Image {
    /**
     * Index into GameAssets.enemyRegions. It picks the sprite row and, through resolveKind, the
     * kind.
     */
    private int variant;
    Animation<TextureRegion> animation;
    float stateTime;
    /**
     * Set on the first contact so that triggerHit reacts only once. After that, act plays frames
     * without looping.
     */
    private boolean triggered;
    private DecorationType kind;
    /**
     * Start position. resolveKind fills targetX and the constructor fills targetY; both are read
     * only by the setPosition call.
     */
    private float targetX;
    private float targetY;
    private MonkeyActor board;
    private Image scaleEffect;
    /**
     * Time since the last shake step. A new step happens once this passes 0.04 s.
     */
    private float shakeTimer;
    private float shakeAngle = 0;
    private float shakeX = 0;
    private float shakeY = 0;
    /**
     * Shaking ends once shakeAmplitude, which starts at 10 and drops by 1 each step, reaches this
     * value of 0. That gives about ten steps, roughly 0.4 s.
     */
    private float shakeLimit = 0;
    private float shakeAmplitude = 10;
    /**
     * act creates a wing only for GREEN and RED while this is false. The cases of resolveKind that
     * set it true never get a wing.
     */
    private boolean wingsSpawned;
    /**
     * Whether the running fall uses the diving speed. updateSpeedBoost compares it with
     * board.isDiving.
     */
    private boolean speedBoosted;
    /**
     * Set while the board is shooting or landing and every action is cleared. It tells the next
     * free frame to restart the fall.
     */
    private boolean halted;
    /**
     * True while swayHorizontal is moving left. It stays true until x drops below 0.
     */
    private boolean reversing;
    private Image wing;
    private TextureRegion frame;
    private TextureRegion wingFrame;
    private Animation<TextureRegion> wingAnimation;
    private Animation<TextureRegion> smokeAnimation;
    private float wingTime;
    private Image smoke;
    /**
     * Drives bobVertical: the hazard rises for the first 0.3 s, sinks until 0.6 s, then the timer
     * wraps to 0.
     */
    private float bobTimer;
    /**
     * Blink cycle for avoidLabel: hidden for 0.3 s, shown until 0.6 s, then the timer resets.
     */
    private float blinkTimer;
    private Preferences prefs;
    /**
     * Side the hazard enters from. It decides targetX, the mirrored sprite row, the rotation and
     * the slide-away direction.
     */
    private boolean fromLeft;
    Image avoidLabel;
    Image avoidSymbol;

    public Hazard(MonkeyActor board, int variant, boolean isPaired) {
        // The first frame is the initial drawable, and fitActorToAssetPortrait sizes the actor
        // from the asset. resolveKind needs that width to mirror positions.
        super(GameAssets.enemyRegions[variant][0]);

        LayoutScaler.fitActorToAssetPortrait(this, GameAssets.enemyNames[variant][0]);
        this.variant = variant;
        this.board = board;
        // A paired hazard reuses the side stored in board.lastHazardFromLeft. A new hazard picks a
        // side and writes it back there, so the next paired one matches.
        if (isPaired) {
            fromLeft = board.lastHazardFromLeft;
        } else {
            // This reads board.isAvoidShown as it stands before the preference is loaded below.
            // Until the avoid tutorial has been seen, new hazards come from the right.
            if (!board.isAvoidShown) {
                fromLeft = false;
            } else {
                fromLeft = new Random().nextBoolean();
            }
            board.lastHazardFromLeft = fromLeft;
        }
        // Default frames: every region of the variant. Only the bomb case of resolveKind leaves
        // this in place; every other case replaces it.
        this.animation = new Animation<>(0.08f, GameAssets.enemyRegions[variant]);
        stateTime = 0;

        // Must run after fromLeft is set and after the actor has been sized, because each case
        // branches on the side and mirrors with getWidth.
        kind = resolveKind(variant);
        // The y origin is at the bottom, so screenHeight starts the hazard just above the top
        // edge. A paired hazard starts half its height lower, partly on screen.
        targetY = GameState.screenHeight;
        if (isPaired) {
            targetY = GameState.screenHeight - getHeight() / 2f;
        }
        // The origin is at the centre so that the plant's ±90 rotation from resolveKind turns
        // about the middle.
        setPosition(targetX, targetY);
        setOrigin(getWidth() / 2f, getHeight() / 2f);

        if (kind == DecorationType.MONKEY) {
            // The monkey falls 1.6 times faster than the other kinds.
            startSway(GameState.scrollDuration / 1.6f);
        } else {
            startSway(GameState.scrollDuration);
        }

        prefs = Gdx.app.getPreferences("My Preferences");
        // The preference flag decides whether this hazard opens the avoid tutorial. If it does,
        // the board flags are cleared and PerkRevealCallback runs when a tween of scrollDuration /
        // 4 seconds completes.
        board.isAvoidShown = prefs.getBoolean("isMonkeyAvoidShown", false);
        if (!board.isAvoidShown) {
            board.isTutorialShown = false;
            board.isIdle = false;
            Tween.to(this, 6, GameState.scrollDuration / 4f).target(1, 1, 1).setCallback(new PerkRevealCallback(this , board)).start(board.tweenManager);
        }
    }

    /**
     * Sets targetX and the animation for the kind. The right-side x mirrors the left one as
     * screenWidth - width - leftX. For example, with screen width 480, width 60 and left x 40, the
     * right x is 380. The return value becomes kind.
     */
    private DecorationType resolveKind(int variant) {
        switch (variant) {
            case 0:
                if (fromLeft) {
                    // Bushes sit flush with either edge: x = 0, or the width minus its own width.
                    targetX = 0;
                    animation = new Animation<>(0.08f, GameAssets.enemyRegions[variant][0]);
                } else {
                    targetX = Gdx.graphics.getWidth() - getWidth();
                    animation = new Animation<>(0.08f, GameAssets.enemyRegions[variant][1]);
                }
                wingsSpawned = true;
                return DecorationType.BUSHES;
            case 1:
                if (fromLeft) {
                    // Big bushes start 140 scaled units past the edge, so part of them is off
                    // screen.
                    targetX = -LayoutScaler.scaleByTableHeight(140f);
                    animation = new Animation<>(0.08f, GameAssets.enemyRegions[variant][0]);
                } else {
                    targetX = Gdx.graphics.getWidth() - getWidth() + LayoutScaler.scaleByTableHeight(140f);
                    animation = new Animation<>(0.08f, GameAssets.enemyRegions[variant][1]);
                }
                wingsSpawned = true;
                return DecorationType.BIG_BUSHES;
            case 2:
                if (fromLeft) {
                    targetX = GameState.regionWidth - LayoutScaler.scaleByCardWidth(72f);
                    animation = new Animation<>(0.08f, GameAssets.enemyRegions[variant][0]);
                } else {
                    targetX = Gdx.graphics.getWidth() - getWidth() - (GameState.regionWidth - LayoutScaler.scaleByCardWidth(72f));
                    animation = new Animation<>(0.08f, GameAssets.enemyRegions[variant][1]);
                }
                wingsSpawned = true;
                return DecorationType.BRANCH;
            case 3: // bomb
                if (fromLeft) {
                    targetX = GameState.regionWidth - LayoutScaler.scaleByCardWidth(30f);
                } else {
                    targetX = Gdx.graphics.getWidth() - getWidth() - (GameState.regionWidth - LayoutScaler.scaleByCardWidth(30f));
                }
                wingsSpawned = true;
                return DecorationType.BOMB;
            case 4: // plants
                if (fromLeft) {
                    targetX = GameState.regionWidth - LayoutScaler.scaleByCardWidth(100f);
                    // The plant is rotated so that it points into the screen from its side.
                    setRotation(-90); // rotate -90 degrees
                }
                else {
                    targetX = Gdx.graphics.getWidth() - getWidth() - (GameState.regionWidth - LayoutScaler.scaleByCardWidth(100f));
                    setRotation(90); // rotate 90 degrees
                }
                this.animation = new Animation<>(0.1f , GameAssets.plantFrames);
                return DecorationType.PLANT;
            case 5:
                if (fromLeft) {
                    targetX = GameState.regionWidth - LayoutScaler.scaleByCardWidth(42f);
                } else {
                    targetX = Gdx.graphics.getWidth() - getWidth() - (GameState.regionWidth - LayoutScaler.scaleByCardWidth(42f));
                }
                this.animation = new Animation<>(0.2f , GameAssets.enemyRegions[variant]);
                return DecorationType.GREEN;
            case 6:
                if (fromLeft) {
                    targetX = GameState.regionWidth;
                } else {
                    targetX = Gdx.graphics.getWidth() - getWidth() - GameState.regionWidth;
                }
                this.animation = new Animation<>(0.2f , GameAssets.enemyRegions[variant]);
                return DecorationType.RED;
            case 7:
                if (fromLeft) {
                    targetX = GameState.offsetX;
                    animation = new Animation<>(0.1f, GameAssets.enemyRegions[variant]);
                }
                else {
                    targetX = Gdx.graphics.getWidth() - getWidth() - GameState.offsetX;
                    // A monkey from the right uses the climbing sprites instead of its own row.
                    animation = new Animation<>(0.1f, GameAssets.enemyClimbSprites);
                }
                return DecorationType.MONKEY;
            // Any other variant is treated as bushes, placed regionWidth from the edge.
            default:
                wingsSpawned = true;
                if (fromLeft) {
                    targetX = GameState.regionWidth;
                    animation = new Animation<>(0.08f, GameAssets.enemyRegions[variant][0]);
                } else {
                    targetX = Gdx.graphics.getWidth() - getWidth() - GameState.regionWidth;
                    animation = new Animation<>(0.08f, GameAssets.enemyRegions[variant][1]);
                }
                return DecorationType.BUSHES;
        }
    }


    /**
     * s is the number of seconds to fall one screen height, repeating forever, so a smaller s
     * falls faster. With scrollDuration 2 a monkey (s = 2 / 1.6) covers a screen height in 1.25 s
     * and others take 2 s.
     */
    private void startSway(float s) {
// Bob up and down
        MoveByAction swayUp = new MoveByAction();
        swayUp.setDuration(1.2f);
        swayUp.setAmountY(LayoutScaler.scaleByCardWidth(60));

        MoveByAction swayDown = new MoveByAction();
        swayDown.setDuration(1.2f);
        swayDown.setAmountY(-LayoutScaler.scaleByCardWidth(60));

        SequenceAction verticalSway = new SequenceAction(swayUp, swayDown);

// Move downward continuously
        MoveByAction fall = new MoveByAction();
        fall.setDuration(s);
        fall.setAmountY(-GameState.screenHeight);

// Combine both motions
        ParallelAction combined = new ParallelAction(
                Actions.forever(verticalSway),
                Actions.forever(fall)
        );
        // Only RED and GREEN bob while they fall. The two forever actions run in parallel, and the
        // bob moves 60 scaled units up and back over 2.4 s, so it adds no net drift. Other kinds
        // only fall.
        if (kind == DecorationType.RED || kind == DecorationType.GREEN) {
            addAction(combined);
        } else {
            addAction(Actions.forever(fall));
        }
    }

    /**
     * Gives the wing the same bob-and-fall motion as its body, with the same duration s, so the
     * two keep together.
     */
    private void startWingSway(float s) {
        // Bob up and down
        MoveByAction swayUp = new MoveByAction();
        swayUp.setDuration(1.2f);
        swayUp.setAmountY(LayoutScaler.scaleByCardWidth(60));

        MoveByAction swayDown = new MoveByAction();
        swayDown.setDuration(1.2f);
        swayDown.setAmountY(-LayoutScaler.scaleByCardWidth(60));

        SequenceAction verticalSway = new SequenceAction(swayUp, swayDown);

        // Move downward continuously
        MoveByAction fall = new MoveByAction();
        fall.setDuration(s);
        fall.setAmountY(-GameState.screenHeight);

        // Combine both motions
        ParallelAction combined = new ParallelAction(
                Actions.forever(verticalSway),
                Actions.forever(fall)
        );
        if (kind == DecorationType.RED || kind == DecorationType.GREEN && wing != null) {
            wing.addAction(combined);
        }
    }

    /**
     * Reacts only to changes in board.isDiving. The speedBoosted flag makes each change restart the
     * motion once instead of every frame. clearActions drops the running fall but keeps the
     * current position.
     */
    private void updateSpeedBoost() {
        if (!speedBoosted && board.isDiving) {
            speedBoosted = true;
            // clearActions also drops the forever bob, so startSway rebuilds both motions.
            clearActions();
            if (kind == DecorationType.MONKEY) {
                // With scrollDuration 2 and boostFactor 3 the fall shortens to 0.67 s per screen
                // height, or 0.42 s for the monkey.
                startSway(GameState.scrollDuration / (GameState.boostFactor * 1.6f));
            } else {
                startSway(GameState.scrollDuration / (GameState.boostFactor));
            }
            // The wing is a separate actor on backStage, so it has to be restarted too, or it
            // would keep the old speed and drift apart from the body.
            if ((kind == DecorationType.GREEN || kind == DecorationType.RED) && wing != null) {
                wing.clearActions();
                startWingSway(GameState.scrollDuration / (GameState.boostFactor));
            }
        }
        if (speedBoosted && !board.isDiving) {
            speedBoosted = false;
            clearActions();
            if (kind == DecorationType.MONKEY) {
                startSway(GameState.scrollDuration / 1.6f);
            } else {
                startSway(GameState.scrollDuration);
            }
            if ((kind == DecorationType.GREEN || kind == DecorationType.RED) && wing != null) {
                wing.clearActions();
                startWingSway(GameState.scrollDuration);
            }
        }

    }

    private void shakeCamera(float delta) {
        // Also reached once the shake has ended, because act keeps calling this every halted frame
        // for a bomb.
        if (shakeAmplitude < shakeLimit) return;

        shakeTimer += delta;

        // Step shake when timer is high enough
        if (shakeTimer > 0.04) {
            shakeTimer = 0;

            // Angle increases randomly
            shakeAngle += 150 + Math.random() * 60;

            // Generate shake vector
            shakeX = (float)(Math.sin(shakeAngle / 180.0 * Math.PI) * shakeAmplitude);
            shakeY = (float)(Math.cos(shakeAngle / 180.0 * Math.PI) * shakeAmplitude);

            // Apply to backstage camera
            GameScreen.backStage.getCamera().position.set(GameAssets.screenWidth / 2 + shakeX, GameAssets.screenHeight / 2 + shakeY, 0);

            shakeAmplitude -= 1;
        }

        if (shakeAmplitude <= shakeLimit) {
            resetShake();
        }
    }


    private void createWings() {
        if (kind == DecorationType.RED) { // red
            wing = new Image(GameAssets.redWingFrames[0]);
            LayoutScaler.fitActorToAssetPortrait(wing, "e2_red_wing1");
            wingAnimation = new Animation<>(0.08f, GameAssets.redWingFrames);
        } else {
            wing = new Image(GameAssets.greenWingFrames[0]);
            LayoutScaler.fitActorToAssetPortrait(wing, "e1_green_wing1");
            wingAnimation = new Animation<>(0.08f, GameAssets.greenWingFrames);
        }
        wingTime = 0;
        // The wing sits a fixed fraction into the body. For a 70 × 50 body at (100, 200), it goes
        // at (120, 210).
        wing.setPosition(getX() + getWidth() / 3.5f, getY() + getHeight() / 5f);
        GameScreen.backStage.addActor(wing);
    }

    private void triggerHit() {
        // isInHitZone runs first, so the box test is done every frame until the hazard triggers;
        // after that, triggered blocks any further reaction.
        if (isInHitZone() && !triggered) {
            triggered = true;
            // When the player is not diving, the hit is a death: the best score is saved and this
            // hazard stops moving. The monkey keeps its actions.
            if (!board.isDiving) {
                board.jumpEffectImage.setVisible(false);
                if (GameState.score > GameScreen.gameData.getMonkeyScore()) {
                    GameScreen.gameData.setMonkeyScore(GameState.score);
                }

                if (kind != DecorationType.MONKEY) // kill the enemy animation
                    clearActions(); // clear the loop

                if (wing != null) wing.clearActions(); // clear wing animation
            }
            switch (kind) {
                case BUSHES:
                case BIG_BUSHES:
                    // Diving destroys the bushes: the leaf frames replace the body and the actor
                    // is resized to the first leaf frame. act removes it once those frames end.
                    if (!board.isDiving) {
                        board.startFall(getZIndex());
                        board.startDeath(0, getZIndex());
                        try {
                            GameState.deathSound.play();
                        } catch (Exception ignored) {
                        }
                    } else {
                        // player is diving, so destroy the hazard
                        showScaleEffect();
                        animation = new Animation<>(0.1f, GameAssets.leafFrames);
                        setSize(new TextureRegionDrawable(GameAssets.leafFrames[0]).getMinWidth(), new TextureRegionDrawable(GameAssets.leafFrames[0]).getMinHeight());
                        stateTime = 0;
                        try {
                            GameState.bloodSplatSound.play();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case BRANCH:
                    if (!board.isDiving) {
                        board.startFall(getZIndex());
                        board.startDeath(0, getZIndex());
                        try {
                            GameState.deathSound.play();
                        } catch (Exception ignored) {
                        }
                    } else {
                        // player is diving, so destroy the hazard
                        showScaleEffect();
                        animation = new Animation<>(0.1f, GameAssets.branchFrames);
                        setSize(new TextureRegionDrawable(GameAssets.branchFrames[0]).getMinWidth(), new TextureRegionDrawable(GameAssets.branchFrames[0]).getMinHeight());
                        stateTime = 0;
                        try {
                            GameState.bloodSplatSound.play();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case BOMB:
                    showScaleEffect();
                    // The bomb always explodes, whether or not the player is diving. Only the
                    // player's death depends on isDiving.
                    animation = new Animation<>(0.1f, GameAssets.blastFrames);
                    LayoutScaler.fitActorToAssetPortrait(this, "e1_blast1_monkey");
                    float prevWidth = getWidth();
                    float prevHeight = getHeight();
                    setPosition(getX() - prevWidth / 2 + getWidth() / 2, getY() - prevHeight / 2 + getHeight() / 2);
                    setSize(prevWidth, prevHeight);
                    stateTime = 0;
                    if (!board.isDiving) {
                        board.startFall(getZIndex());
                        board.startDeath(0, getZIndex());
                    }
                    try {
                        GameState.bombBlastSound.play();
                        GameState.birdFlySound.play();
                    } catch (Exception ignored) {
                    }
                    break;
                case PLANT:
                    // Being swallowed by the plant sets isShotActive, which makes act halt every
                    // hazard. The player is hidden, and a copy of its first run frame is placed at
                    // the plant's centre and tweened. RemoveImageCallback receives that copy.
                    if (!board.isDiving) {
                        board.isShotActive = true;
                        board.startDeath(0, getZIndex());
                        board.setVisible(false);
                        Image swallowedMonkey = new Image(GameAssets.runFrames[0]);
                        swallowedMonkey.setPosition(getX() + getWidth() / 2f - swallowedMonkey.getWidth() / 2f, getY() + getHeight() / 2f - swallowedMonkey.getHeight() / 2f);
                        swallowedMonkey.setOrigin(swallowedMonkey.getWidth() / 2f, swallowedMonkey.getHeight() / 2f);
                        GameScreen.backStage.addActor(swallowedMonkey);
                        Tween.to(swallowedMonkey, 3, 0.5f).target(0, 0).ease(Linear.INOUT).setCallback(new RemoveImageCallback(this , swallowedMonkey)).start(board.tweenManager);
                        // The plant frames are replayed from the start. They are non-looping for
                        // the plant, as act shows.
                        animation = new Animation<>(0.1f, GameAssets.plantFrames);
                        stateTime = 0;
                        Tween.to(this, 6, 0.1f).target(1, 1, 1).setCallback(new PlaySoundCallback(this)).start(board.tweenManager);
                    } else {
                        showScaleEffect();
                        // Diving through the plant shows the blood frames at a fixed design size
                        // of 173 × 88 instead.
                        animation = new Animation<>(0.1f, GameAssets.bloodFrames);
                        setSize(LayoutScaler.scaleToDesignWidth(173f), LayoutScaler.scaleToDesignHeight(88f));
                        stateTime = 0;
                        GameState.bloodSplatSound.play();
                    }
                    break;
                case GREEN:
                case RED:
                    if (!board.isDiving) {
                        board.startFall(getZIndex());
                        board.startDeath(0, getZIndex());
                        try {
                            GameState.deathSound.play();
                        } catch (Exception ignored) {
                        }
                    } else {
                        // RED and GREEN are not removed in act when their frames end. Instead they
                        // drop off the screen, with smoke left behind.
                        showSmoke();
                        fallAway();
                    }
                    break;
                case MONKEY:
                    if (!board.isDiving) {
                        board.startFall(getZIndex());
                        board.startDeath(0, getZIndex());
                        try {
                            GameState.deathSound.play();
                        } catch (Exception ignored) {
                        }
                    } else {
                        // The monkey slides out diagonally rather than falling straight down.
                        showSmoke();
                        slideAway();
                    }
                    break;
                default:
                    if (!board.isDiving) {
                        board.startFall(getZIndex());
                        board.startDeath(0, getZIndex());
                        try {
                            GameState.deathSound.play();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
            }
        }
    }

    private void fallAway() {
        clearActions();
        // Stops any tween still running on this actor so it cannot fight the new fall.
        board.tweenManager.killTarget(this);
        MoveByAction fall = new MoveByAction();
        fall.setDuration(0.4f);
        // One screen height every 0.4 s, repeated, so the hazard passes the bottom quickly and
        // act's offscreen check removes it.
        fall.setAmountY(-Gdx.graphics.getHeight());
        addAction(Actions.forever(fall));
        if (wing != null) {
            wing.clearActions();
            MoveByAction fall2 = new MoveByAction();
            fall2.setDuration(0.4f);
            fall2.setAmountY(-Gdx.graphics.getHeight());
            wing.addAction(Actions.forever(fall2));
        }
    }

    private void slideAway() {
        clearActions();
        // Tweens toward the far side: target (screen width, minus screen height) when it came from
        // the left, (0, minus screen height) otherwise, over 0.5 s.
        if (fromLeft) {
            Tween.to(this, 1 ,0.5f).target(Gdx.graphics.getWidth() , -Gdx.graphics.getHeight()).ease(Linear.INOUT).start(board.tweenManager);
        } else {
            Tween.to(this, 1 ,0.5f).target(0 , -Gdx.graphics.getHeight()).ease(Linear.INOUT).start(board.tweenManager);
        }
    }

    private boolean isInHitZone() {
        // The player's box is shrunk by playerEdge on every side.
        float playerEdge = LayoutScaler.scaleByCardWidth(24);
        float playerTop = board.getY() + board.getHeight() - playerEdge;
        float playerRight = board.getX() + board.getWidth() - playerEdge;
        float playerLeft = board.getX() + playerEdge;
        float playerBottom = board.getY() + playerEdge;

        float hitboxX = 0f;
        float hitboxY = 0f;

        // The hazard's box is shrunk by hitboxX on the left and right and by hitboxY on the top
        // and bottom. For example, a bush at x = 100 with width 200 and hitboxX 36 spans x from
        // 136 to 264.
        switch (kind) {
            case BUSHES:
                hitboxX = LayoutScaler.scaleByCardWidth(36f);
                hitboxY = LayoutScaler.scaleHeightBy800(24f);
                break;

            case BIG_BUSHES:
                hitboxX = LayoutScaler.scaleByCardWidth(40f);
                hitboxY = LayoutScaler.scaleHeightBy800(24f);
                break;

            case BRANCH:
                hitboxX = LayoutScaler.scaleByCardWidth(24f);
                hitboxY = LayoutScaler.scaleHeightBy800(24f);
                break;

            case PLANT:
                hitboxX = LayoutScaler.scaleByCardWidth(32f);
                hitboxY = LayoutScaler.scaleHeightBy800(24f);
                break;

            case BOMB:
                hitboxX = LayoutScaler.scaleByCardWidth(15f);
                hitboxY = LayoutScaler.scaleHeightBy800(20f);
                break;

            case MONKEY:
                hitboxX = LayoutScaler.scaleByCardWidth(16f);
                hitboxY = LayoutScaler.scaleHeightBy800(40f);
                break;

            case RED:
            case GREEN:
                hitboxX = LayoutScaler.scaleByCardWidth(14f);
                hitboxY = LayoutScaler.scaleHeightBy800(14f);
                break;
        }

        // While jumping up, the player's sides are shrunk twice, by 2 × playerEdge in all, so side
        // contact needs more overlap.
        if (board.isJumpingUp) {
            // When jumping up: narrow the player's box horizontally
            return (playerRight - playerEdge > getX() + hitboxX &&
                    playerLeft + playerEdge < getX() + getWidth() - hitboxX &&
                    playerTop > getY() + hitboxY &&
                    playerBottom < getY() + getHeight() - hitboxY);
        } else {
            // Otherwise: player body vs hazard body
            return (playerRight > getX() + hitboxX &&
                    playerLeft < getX() + getWidth() - hitboxX &&
                    playerTop > getY() + hitboxY &&
                    playerBottom < getY() + getHeight() - hitboxY);
        }
    }


    private void showScaleEffect() {
        scaleEffect = new Image(GameAssets.perkScaleDrawable);
        LayoutScaler.fitActorToAssetPortrait(scaleEffect, "perk_scale");
        scaleEffect.setOrigin(scaleEffect.getWidth() / 2f, scaleEffect.getHeight() / 2f);
        // Placed in the hazard's top-right corner and centred on its own origin for the two tweens
        // that follow.
        scaleEffect.setPosition(getX() + getWidth() - scaleEffect.getWidth(), getY() + getHeight() - scaleEffect.getHeight());
        GameScreen.backStage.addActor(scaleEffect);
        // Two tweens run together on the board's tween manager. The second waits 0.1 s, so it
        // starts while the first, which lasts 0.15 s, is still running.
        Timeline.createParallel().
                push(Tween.to(scaleEffect, 3, 0.15f).target(10, 10).ease(Linear.INOUT)).
                push(Tween.to(scaleEffect, 5, 0.1f).target(0, 0).delay(0.1f).ease(Linear.INOUT)).
                start(board.tweenManager);
    }

    private void resetShake() {
        // Stops any vibration and centres the camera again. The shake angle and offsets go back to
        // zero, but shakeAmplitude is left as it is.
        Gdx.input.cancelVibrate();
        shakeAngle = 0;
        shakeX = 0;
        shakeY = 0;
        GameScreen.backStage.getCamera().position.set(GameAssets.screenWidth / 2, GameAssets.screenHeight / 2, 0);
    }

    private void swayHorizontal() {
        // move right until the screen edge, then back left until x < 0
        if (getX() >= Gdx.graphics.getWidth() - getWidth() || reversing) {
            animation = new Animation<>(0.2f, GameAssets.enemyRegions[variant]);
            if (kind == DecorationType.GREEN)
                wingAnimation = new Animation<>(0.08f, GameAssets.greenWingFrames);
            if (kind == DecorationType.RED)
                wingAnimation = new Animation<>(0.08f, GameAssets.redWingFrames);
            reversing = true;
            setX(getX() - LayoutScaler.scaleWidthBy480(4f));
            wing.setX(wing.getX() - LayoutScaler.scaleWidthBy480(4f));
            if (getX() < 0) {
                reversing = false;
            }
        } else {
            if (kind == DecorationType.GREEN) {
                // When moving right, GREEN and RED switch to their sprite sets and wing sets. When
                // moving left, they go back to the variant's own regions.
                animation = new Animation<>(0.2f, GameAssets.enemyGreenSprites);
                wingAnimation = new Animation<>(0.08f, GameAssets.greenWingSprites);
            }
            if (kind == DecorationType.RED) {
                animation = new Animation<>(0.2f, GameAssets.enemyRedSprites);
                wingAnimation = new Animation<>(0.08f, GameAssets.redWingSprites);
            }
            setX(getX() + 4f);
            wing.setX(wing.getX() + 4f);
        }
    }

    private void bobVertical() {
        if (bobTimer < 0.3f) {
            // Moves up by 3 scaled units per call while rising, and the wing moves with it so they
            // stay aligned.
            setY(getY() + LayoutScaler.scaleHeightBy800(3f));
            wing.setY(wing.getY() + LayoutScaler.scaleHeightBy800(3f));
        } else {
            setY(getY() - LayoutScaler.scaleHeightBy800(3f));
            wing.setY(wing.getY() - LayoutScaler.scaleHeightBy800(3f));
            if (bobTimer > 0.6f) bobTimer = 0f;
        }
    }

    public void showSmoke() {
        // The smoke shares stateTime with the hazard. Resetting stateTime here keeps the smoke
        // frames in step with the triggered branch in act that draws them.
        smoke = new Image(GameAssets.bloodFrames[0]);
        smoke.setSize(LayoutScaler.scaleToDesignWidth(173f), LayoutScaler.scaleToDesignHeight(88f));

        if (kind == DecorationType.MONKEY) {
            if (fromLeft) {
                smoke.setPosition(getX(), getY());
            } else {
                // A monkey from the right has the smoke shifted left by half of its 173-unit
                // design width.
                smoke.setPosition(getX() - LayoutScaler.scaleToDesignWidth(86f), getY());
            }
        } else {
            smoke.setPosition(getX(), getY());
        }

        GameScreen.backStage.addActor(smoke);
        stateTime = 0;
        smokeAnimation = new Animation<>(0.1f, GameAssets.bloodFrames);
        try {
            GameState.bloodSplatSound.play();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // A board-wide clear detaches this hazard and its helpers. The rest of the method still
        // runs for this frame.
        if (board.hazardsCleared) {
            this.remove();
            if (wing != null) {
                wing.remove();
            }
            if (smoke != null) {
                smoke.remove();
            }

        }
        
        // Creating the wing here, on the first act, comes before swayHorizontal and bobVertical,
        // which use wing without a null check.
        if (kind == DecorationType.GREEN || kind == DecorationType.RED) {
            if (!wingsSpawned) {
                wingsSpawned = true;
                createWings();
                startWingSway(GameState.scrollDuration);
            }
        }

        // Animate wings separately
        if (wingAnimation != null) {
            wingTime += delta;
            wingFrame = wingAnimation.getKeyFrame(wingTime, true);
            wing.setDrawable(new TextureRegionDrawable(wingFrame));

        }

        stateTime += delta;
        bobTimer += delta;

        // Frames loop until the hazard triggers. After that they play once, so isAnimationFinished
        // can report the end.
        if (!triggered) {
            frame = animation.getKeyFrame(stateTime, true);
        } else {
            frame = animation.getKeyFrame(stateTime, false);
            // While diving, a destroyed bush, branch, bomb or plant is removed when its frames
            // end. MONKEY, RED and GREEN leave through slideAway or fallAway instead.
            if (animation.isAnimationFinished(stateTime) && board.isDiving && (kind != DecorationType.MONKEY && kind != DecorationType.RED && kind != DecorationType.GREEN)) {
                if (scaleEffect != null) scaleEffect.remove();
                remove();
            }
            if (smoke != null)
                smoke.setDrawable(new TextureRegionDrawable(smokeAnimation.getKeyFrame(stateTime, false)));
        }

        // The plant never loops. When its frames end outside a shot, AnimationStartCallback runs
        // after a 0.4 s tween.
        if (kind == DecorationType.PLANT) {
            frame = animation.getKeyFrame(stateTime, false);
            if (animation.isAnimationFinished(stateTime) && !board.isShotActive) {
                Tween.to(this, 6, 0.4f).target(1, 1, 1).setCallback(new AnimationStartCallback(this)).start(board.tweenManager);
            }
        }

        setDrawable(new TextureRegionDrawable(frame));

        // Runs once: when the board reports the tutorial has been shown, the flag is saved to
        // preferences, the fall is rebuilt at normal speed, and the avoid images fade over 0.6 s
        // before RemoveImagesCallback runs.
        if (board.isTutorialShown && !board.isAvoidShown) {
            board.isAvoidShown = true;
            prefs.putBoolean("isMonkeyAvoidShown", true);
            prefs.flush();
            clearActions(); // clear the loop
            if (kind == DecorationType.MONKEY) {
                startSway(GameState.scrollDuration / 1.6f);
            } else {
                startSway(GameState.scrollDuration);
            }
            if ((kind == DecorationType.GREEN || kind == DecorationType.RED) && wing != null) {
                wing.clearActions();
                startWingSway(GameState.scrollDuration);
            }
            Tween.to(avoidSymbol, 5, 0.6f).target(0).start(GameScreen.tweenManager);
            Tween.to(avoidLabel, 5, 0.6f).target(0).setCallback(new RemoveImagesCallback(this)).start(GameScreen.tweenManager);
        }

        if (!board.isShotActive && !board.isLanding) {
            // After a halt nothing moves, so updateSpeedBoost restarts the fall at the current
            // pace.
            if (halted) {
                halted = false;
                // For example, with isDiving false, speedBoosted becomes true, so the second
                // branch of updateSpeedBoost fires and startSway runs at normal speed.
                speedBoosted = !board.isDiving;
            }
            updateSpeedBoost();
            // Remove hazard when offscreen
            if (getY() < -getHeight()) {
                if (wing != null) wing.remove();
                if (smoke != null) smoke.remove();
                remove();
            }
            if ((kind == DecorationType.GREEN || kind == DecorationType.RED) && !triggered) {
                swayHorizontal();
                bobVertical();
            }
            // Contact is checked only while the hazards are moving, so a hazard cannot trigger
            // during a shot or a landing.
            triggerHit();
        } else { // stop the hazards while shooting or landing
            // Clearing every frame keeps the hazard frozen in place. halted makes the fall restart
            // once play resumes.
            clearActions();
            halted = true;
            if ((kind == DecorationType.GREEN || kind == DecorationType.RED) && wing != null) {
                wing.clearActions();
            }
            // shake the camera for a bomb and remove it once its animation ends
            if (kind == DecorationType.BOMB && board.isAvoidShown) {
                shakeCamera(delta);
                if (animation.isAnimationFinished(stateTime)) {
                    if (scaleEffect != null) scaleEffect.remove();
                    remove();
                }
            }

            if (avoidLabel != null) {
                blinkTimer += delta;
                if (blinkTimer < 0.3f) {
                    avoidLabel.setVisible(false);
                } else {
                    avoidLabel.setVisible(true);
                    if (blinkTimer > 0.6f) blinkTimer = 0f;
                }
            }
        }
    }

}
