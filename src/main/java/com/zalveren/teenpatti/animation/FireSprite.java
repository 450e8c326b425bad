/*
 * Runs one half of a fire pair as an animated Image that loops its frames and moves left by one
 * screen width every speedFactor seconds. Each act() advances the frame, rebuilds the movement
 * when the hero's tutorial flags turn on or its powered state changes, and scores once when a left
 * half has fully passed the hero. While the hero is powered, explode() removes a left half that is
 * in range, or turns a right half into a one-shot explosion with score, a scale-up effect and a
 * hero-specific sound. While unpowered, a left half tests overlap with the hero and calls
 * igniteFire. State is shared with HeroActor through its public flags.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

/**
 * Fire obstacle that scrolls across the screen toward the hero.
 * Scores when passed or destroyed, and may hit the hero.
 */
public class FireSprite extends Image {
    /**
     * Frame chosen from animation on each act() tick and wrapped in a new drawable.
     */
    private TextureRegion currentFrame;
    /**
     * Effect image created by explode() and added to backStage separately, so act() must remove it
     * itself; null until an explosion happens.
     */
    private Image scaledImage;
    private MoveByAction moveAction;

    /**
     * One-shot guard so a passing left half calls addScore only once.
     */
    private boolean passed;
    /**
     * One-shot guards for the movement restarts triggered by the avoid and collect tutorial flags.
     */
    private boolean passedSecond;
    private boolean passedThird;
    /**
     * Set when the right half explodes; it blocks a second explosion and makes the explosion
     * frames play once instead of looping.
     */
    private boolean hit;
    /**
     * Keeps playBlast to one call per fire.
     */
    private boolean hulkTriggered;

    private Animation<TextureRegion> animation;
    /**
     * Seconds since the current animation started; reset to 0 when the frames switch to the
     * explosion.
     */
    private float stateTime;

    private HeroActor table;
    private boolean fromLeft;

    private TextureRegion[] frames;
    /**
     * True while the current move uses the powered duration.
     */
    private boolean spedUp;
    /**
     * Starts as a copy of tutorialShown, so a fire created after the tutorial never gets the first
     * restart.
     */
    private boolean tableWasPassed;

    /**
     * @param frames       animation frames
     * @param table        reference to hero
     * @param fromLeftSide true for the left half of a fire pair
     */
    public FireSprite(TextureRegion[] frames, HeroActor table, boolean fromLeftSide) {
        // frames must hold at least one region, since the first one is read here.
        super(frames[0]);
        LayoutScaler.fitActorKeepAspect(this, "left_fire1");
        setOrigin(getWidth() / 2f, getHeight() / 2f);

        // At 0.08 s per frame, a 10-frame set loops every 0.8 s.
        animation = new Animation(0.08f, frames);
        stateTime = 0f;

        this.table = table;
        fromLeft = fromLeftSide;
        this.frames = frames;
        spedUp = false;

        // Movement starts at once, before the actor is placed or added to a stage.
        startMove(GameConfig.speedFactor);

        tableWasPassed = table.tutorialShown;
        if (fromLeftSide) {
            // A new left half clears leftFireDestroyed. explode() sets it when a left half vanishes,
            // and while it is set unpowered fires remove themselves in act.
            table.leftFireDestroyed = false;
        }
    }

    /** Start drifting across the screen */
    private void startMove(float duration) {
        // Each run moves left by the full screen width over duration, and forever repeats it, so
        // speed is width/duration; for example 800 px over 4 s gives 200 px/s.
        moveAction = new MoveByAction();
        moveAction.setDuration(duration);
        moveAction.setAmountX(-Gdx.graphics.getWidth());
        addAction(Actions.forever(moveAction));
    }

    /** Speed up while the hero is powered, restore the speed afterwards */
    private void updateMoveSpeed() {
        if (!spedUp && table.powered) {
            spedUp = true;
            // Clearing first keeps the old forever action from stacking with the new one; this
            // also drops any other action on the actor.
            clearActions();
            // Dividing the duration speeds the fire up; speedFactor 4 with speedDivisor 2 covers a
            // screen width in 2 s, twice as fast.
            startMove(GameConfig.speedFactor / GameConfig.speedDivisor);
        }
        if (spedUp && !table.powered) {
            spedUp = false;
            clearActions();
            startMove(GameConfig.speedFactor);
        }
    }

    /** Handle collision with the hero */
    private void onHitTarget() {
        // Only left halves can trigger this, because isOverlapping returns false for a right half.
        if (isOverlapping()) {
            // On contact the best score is saved before ignition, and the banner appears only when
            // that best is above 10.
            if (GameConfig.score > GameScreen.gameData.getFireScore()) {
                GameScreen.gameData.setFireScore(GameConfig.score);
                GameConfig.newBestReached = true;
                if (GameScreen.gameData.getFireScore() > 10d) table.showNewHighScore();
            }
            // Stops the fire where it touched the hero.
            clearActions();
            table.igniteFire();
        }
    }

    /** Trigger explosion and hero-specific effect while the hero is powered */
    private void explode() {
        // hit stops a right half from exploding on every later tick, because act() calls this each
        // frame while the hero is powered.
        if (!hit && isInRange()) {
            clearActions();
            if (fromLeft) {
                // the left half of a pair simply disappears
                table.leftFireDestroyed = true;
                remove();
            } else {
                // the right half explodes and scores points
                addScore();
                hit = true;

                // switch animation to explosion frames
                frames = GameAssets.fire01Frames;
                // The explosion frames are resized under their own layout key, so the actor's size
                // changes here.
                LayoutScaler.fitActorKeepAspect(this, "fire01");
                animation = new Animation(0.08f, frames);
                stateTime = 0f;

                if (table.hero == HeroType.HULK) {
                    // For Hulk the fire is hidden at once, and the blast comes from playBlast in
                    // act().
                    setVisible(false);
                }

                // scale‑up VFX
                scaledImage = new Image(GameAssets.scaleUpDrawable);
                LayoutScaler.fitActorKeepAspect(scaledImage, "scaleUp");
                scaledImage.setOrigin(scaledImage.getWidth()/2f, scaledImage.getHeight()/2f);
                // Centres the effect on the fire's current bounds.
                scaledImage.setPosition(
                        getX() + getWidth()/2f - scaledImage.getWidth()/2f,
                        getY() + getHeight()/2f - scaledImage.getHeight()/2f
                );
                // Two 0.1 s tweens on the effect run in parallel, the second delayed 0.04 s; they
                // are driven by the hero's tween manager, not by scene2d actions.
                Timeline.createParallel()
                        .push(Tween.to(scaledImage, 3, .1f)
                                .target(10f, 10f).ease(Linear.INOUT))
                        .push(Tween.to(scaledImage, 5, .1f)
                                .target(0f, 0f).delay(.04f).ease(Linear.INOUT))
                        .start(table.tweens);
                GameScreen.backStage.addActor(scaledImage);

                // hero-specific position and sound
                switch (table.hero) {
                    case BATMAN:
                        setPosition(table.getX() + table.getWidth() - LayoutScaler.scaleToDesignWidth(80f), getY());
                        // Sound errors are swallowed so the explosion still finishes.
                        try { GameConfig.batmanContactSound.play(); } catch (Exception ignored) {}
                        break;
                    case IRONMAN:
                        setPosition(table.effectImage.getX() + table.effectImage.getWidth()
                                - LayoutScaler.scaleToDesignWidth(85f), getY());
                        try { GameConfig.ironManContactSound.play(); } catch (Exception ignored) {}
                        break;
                    case CAPTION_AMERICA:
                        setPosition(table.getX() + table.getWidth() - LayoutScaler.scaleToDesignWidth(80f),
                                getY() - LayoutScaler.scaleToDesignHeight(20f));
                        try { GameConfig.captainContactSound.play(); } catch (Exception ignored) {}
                        break;
                    case SUPERMAN:
                        try { GameConfig.supermanContactSound.play(); } catch (Exception ignored) {}
                        break;
                    case HULK:
                        // handled in act() via playBlast()
                        break;
                    default:
                        try { GameConfig.whiteBgSound.play(); } catch (Exception ignored) {}
                }

                // If the power has already run out, this explosion is the last one and the hero is
                // reset.
                if (table.powerExpired) {
                    table.resetHero();
                }
            }
        }
    }

    /** Add points when a fire is destroyed or passed */
    private void addScore() {
        // The banner shows at most once per run, guarded by newBestReached. The best label
        // pulses at most once, guarded by bestLabelPulsed.
        GameConfig.score += GameConfig.scoreStep;
        // For example, score 12 with scoreStep 1 shows "13".
        table.scoreLabel.setText(GameConfig.score + "");
        LayoutScaler.pulseLabel(table.scoreLabel, 1f, 2f, .2f);

        // The stored best follows every score above it. Because newBestReached is set even when
        // the best is 10 or less, no banner appears later in that run.
        if (GameScreen.gameData.getFireScore() < GameConfig.score) {
            GameScreen.gameData.setFireScore(GameConfig.score);
            if (!GameConfig.newBestReached) {
                GameConfig.newBestReached = true;
                if (GameScreen.gameData.getFireScore() > 10d) table.showNewHighScore();
            }
            table.bestLabel.setText(GameConfig.score + "");
            if (!GameConfig.bestLabelPulsed) {
                GameConfig.bestLabelPulsed = true;
                LayoutScaler.pulseLabel(table.bestLabel, 1f, 2f, .2f);
            }
        }
    }

    /** Check bounding‑box overlap with the hero */
    private boolean isOverlapping() {
        // A right half never reports overlap.
        boolean overlap = false;
        if (fromLeft) {
            // The hero's box is shrunk by 20 design units on each side.
            float pad = LayoutScaler.scaleToDesignWidth(20f);
            float spriteRight  = getX() + getWidth();
            float spriteTop    = getY() + getHeight();
            float spriteBottom = getY();
            float tableRight   = table.getX() + table.getWidth() - pad;
            float tableLeft    = table.getX() + pad;
            float tableTop     = table.getY() + table.getHeight() - pad;
            float tableBottom  = pad + table.getY();

            // The sprite's right edge must lie within the padded hero width, and the vertical
            // spans must meet. For example, a hero at x 100 with width 120 and pad 20 gives
            // 120..200, so a right edge at 150 counts.
            if (!(spriteRight < tableLeft) &&
                    !(tableRight < spriteRight) &&
                    (!(tableTop < spriteTop) || !(spriteBottom < tableBottom)) &&
                    !(tableTop < spriteBottom) &&
                    !(spriteTop < tableBottom)) {
                overlap = true;
            }
        }
        return overlap;
    }

    /** Hero-specific proximity checks */
    private boolean isInRange() {
        // Unknown hero types never destroy fires.
        boolean inRange = true;
        switch (table.hero) {
            case BATMAN:
                // In range once the fire's left edge is left of the hero's right edge minus 50
                // design units; a hero at x 100 with width 120 gives 170, so a fire at 160
                // explodes.
                inRange = table.getX() + table.getWidth()
                        - LayoutScaler.scaleToDesignWidth(50f) > getX();
                break;
            case IRONMAN:
                inRange = table.effectImage.getX() + table.effectImage.getWidth()
                        - LayoutScaler.scaleToDesignWidth(70f) > getX();
                break;
            case CAPTION_AMERICA:
                inRange = table.getX() + table.getWidth()
                        - LayoutScaler.scaleToDesignWidth(70f) > getX();
                break;
            case SUPERMAN:
                inRange = table.effectImage.getX() + table.effectImage.getWidth()
                        - LayoutScaler.scaleToDesignWidth(70f) > getX();
                break;
            case HULK:
                inRange = table.getX() + table.getWidth()
                        - LayoutScaler.scaleToDesignWidth(60f) > getX();
                break;
            default:
                inRange = false;
        }
        return inRange;
    }

    @Override
    public void act(float dt) {
        // Actions run first, so every position check below uses this tick's movement.
        super.act(dt);

        // Removed once the hero's clearFires flag is set
        if (table.clearFires) {
            // Removal does not return, so the rest of act still runs on this tick.
            remove();
        }

        stateTime += dt;
        if (hit) {
            // Not looping, so the last explosion frame holds once the time passes its end.
            currentFrame = animation.getKeyFrame(stateTime, false);
            // When the explosion ends the actor is hidden, not removed, and its effect image is
            // taken off the stage.
            if (animation.isAnimationFinished(stateTime)) {
                if (scaledImage != null) scaledImage.remove();
                setVisible(false);
            }
        } else {
            currentFrame = animation.getKeyFrame(stateTime, true);
        }
        setDrawable(new TextureRegionDrawable(currentFrame));

        // While fireActive, movement is cleared every tick and scoring, collision and removal are
        // skipped.
        if (table.fireActive) {
            clearActions();
            return;
        }

        // Restart movement once for each tutorial stage
        if (table.tutorialShown && !tableWasPassed) {
            tableWasPassed = true;
            clearActions();
            startMove(GameConfig.speedFactor);
        }
        if (table.tutorialShown && table.avoidTutorialShown && !passedSecond) {
            passedSecond = true;
            clearActions();
            startMove(GameConfig.speedFactor);
        }
        if (table.tutorialShown && table.collectTutorialShown && !passedThird) {
            passedThird = true;
            clearActions();
            startMove(GameConfig.speedFactor);
        }

        // Left half of the pair scores once when it passes the hero
        if (fromLeft && (getX() + getWidth() < table.getX()) && !passed) {
            // The fire has passed once its right edge is left of the hero's left edge.
            passed = true;
            addScore();
        }

        // Runs after the stage restarts, so the powered speed is applied on top of them.
        updateMoveSpeed();

        // Remove when off-screen
        if (getX() < -2 * getWidth()) {
            // The margin of two widths means a 60 px fire is removed once x drops below -120.
            remove();
        }

        // Powered hero destroys fires in range
        if (table.powered) {
            explode();
            // The blast triggers once, when the fire comes within 100 design units of the hero's
            // right edge.
            if (table.hero == HeroType.HULK
                    && getX() < (table.getX() + table.getWidth() + LayoutScaler.scaleToDesignWidth(100f))
                    && !hulkTriggered) {
                hulkTriggered = true;
                table.playBlast();
            }
        } else {
            // unpowered: the fire may hit the hero
            if (table.leftFireDestroyed) remove();
            else onHitTarget();
        }
    }

} // end FireSprite
