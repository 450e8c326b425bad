/*
 * Collectible perk that scrolls left from the right edge, 350 design units above groundY, with a
 * rotating glow on the back stage travelling alongside it. The constructor fixes the kind from the
 * index and snapshots the tutorial flags. Each act() restarts the motion of perk and glow together
 * when a tutorial flag flips or boost changes, drops both past the left edge and tests overlap
 * with the player. On contact, collect() plays a burst and sends the perk toward the level icon.
 * PerkCollectCallback then marks it collected so act() can finish it.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Circ;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

public class PerkActor extends Image {
    /**
     * Lives on GameScreen.backStage, not on this actor's stage, so every removal and action reset
     * must also be applied to it separately.
     */
    Image backEffects;
    PlayerCharacter state;
    /**
     * Set by PerkCollectCallback; act() finishes the perk on the first frame after that.
     */
    boolean collected;
    /**
     * Set after collect(); it moves act() out of the flight branch, so onHeroHit() collects only
     * once.
     */
    private boolean done;
    private float startX, startY;
    /**
     * Tutorial flags as seen at spawn; each is set true when act() restarts motion for that flag,
     * so each restart happens once.
     */
    private boolean restartedAfterTutorial, restartedAfterAvoid, restartedAfterCollect;
    private boolean boostedMotion;
    private PerkKind kind;
    private float balloonTimer = 0f;
    private boolean balloonShown;
    int perkIndex;
    /**
     * Latch so the candy pulse and final removal run once.
     */
    private boolean finished;

    /**
     * si indexes GameAssets.perkRegions and perkNames, and becomes GameConfig.iconPerkIndex on
     * collection. The tutorial flags are copied so that act() restarts movement only when one of
     * them flips after spawn.
     */
    public PerkActor(PlayerCharacter hero, int si, Stage stage) {
        super(GameAssets.perkRegions[si][0]);
        LayoutScaler.fitActorKeepAspect(this, GameAssets.perkNames[si][0]);
        perkIndex = si;
        startX = Gdx.graphics.getWidth();
        startY = GameConfig.groundY + LayoutScaler.scaleToDesignHeight(350f);
        setPosition(startX, startY);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        // kind must be set before initBackEffects() and moveAndScale(), because both branch on it.
        kind = perkKindFor(perkIndex);
        state = hero;
        done = false;
        initBackEffects();
        moveAndScale(GameConfig.fallSpeed);
        restartedAfterTutorial = state.isTutorialShown;
        restartedAfterAvoid = state.isAvoidTutorialShown;
        restartedAfterCollect = state.isCollectTutorialShown;
    }

    /** Maps perk tile indices to their visual/behavioral kind. */
    private PerkKind perkKindFor(int perkIndex) {
        switch (perkIndex) {
            // Only index 5 is a balloon; every other index is the default kind.
            case 5:
                return PerkKind.PERK_BALOON;
            default:
                return PerkKind.PERK_DEFAULT;
        }
    }

    /** Sets up the circular glow effect behind the perk. */
    private void initBackEffects() {
        backEffects = new Image(GameAssets.perkBackEffectRegion);
        LayoutScaler.fitActorKeepAspect(backEffects, "perk_back_effects");
        // The glow is a square twice the perk's longer side, centred on the spawn point; e.g. a 60
        // by 40 perk gets a 120 by 120 glow.
        if (getWidth() > getHeight()) {
            backEffects.setSize(getWidth() * 2f, getWidth() * 2f);
        } else {
            backEffects.setSize(getHeight() * 2f, getHeight() * 2f);
        }
        backEffects.setOrigin(backEffects.getWidth() / 2f, backEffects.getHeight() / 2f);
        backEffects.setPosition(
                startX + (getWidth() / 2f) - (backEffects.getWidth() / 2f),
                startY + (getHeight() / 2f) - (backEffects.getHeight() / 2f));
        GameScreen.backStage.addActor(backEffects);
        // Balloons start with the glow hidden; collect() shows it for the burst.
        if (kind == PerkKind.PERK_BALOON) {
            backEffects.setVisible(false);
        }
        rotateBackEffects(GameConfig.fallSpeed);
    }

    /** Scrolls the perk left at the given speed with a subtle scale pulse. */
    private void moveAndScale(float tempSpeed) {
        MoveByAction oppositeMove = new MoveByAction();
        oppositeMove.setDuration(tempSpeed);
        oppositeMove.setAmountX(-Gdx.graphics.getWidth());
        ScaleByAction scaleUp = new ScaleByAction();
        scaleUp.setAmount(0.2f);
        // One pulse cycle lasts 1.2 s: 0.6 s up, then 0.6 s down.
        scaleUp.setDuration(0.6f);
        ScaleByAction scaleDown = new ScaleByAction();
        scaleDown.setAmount(-0.2f);
        scaleDown.setDuration(0.6f);
        SequenceAction scaleSequence = new SequenceAction(scaleUp, scaleDown);
        ParallelAction moveAndScaleParallel = new ParallelAction(Actions.forever(scaleSequence),
                Actions.forever(oppositeMove));
        // Balloons only scroll; act() animates them by swapping frames instead.
        if (kind != PerkKind.PERK_BALOON) {
            addAction(moveAndScaleParallel);
        } else {
            addAction(Actions.forever(oppositeMove));
        }
    }

    /** Collects the perk when the player character touches it. */
    private void onHeroHit() {
        if (overlapsHero()) {
            // While the player is boosted as HULK, the perk is not collected and keeps flying.
            if (!state.isBoosted || state.heroType != Superhero.HULK) {
                clearActions();
                if (backEffects != null)
                    backEffects.clearActions();
                collect();
                done = true;
            }
        }
    }

    /**
     * Gives the glow the same endless leftward move as the perk, with the same duration so the two
     * stay aligned, plus a full turn every 3 s.
     */
    private void rotateBackEffects(float tempSpeed) {
        MoveByAction oppositeMove;
        RotateByAction rotateAction;
        ParallelAction rotateParallel;
        oppositeMove = new MoveByAction();
        oppositeMove.setDuration(tempSpeed);
        oppositeMove.setAmountX(-Gdx.graphics.getWidth());
        rotateAction = new RotateByAction();
        rotateAction.setAmount(360f);
        rotateAction.setDuration(3f);
        rotateParallel = new ParallelAction(Actions.forever(rotateAction), Actions.forever(oppositeMove));
        backEffects.addAction(rotateParallel);
    }

    /**
     * Uses the same inset player box as the hero's test, plus a check that the player's top is
     * above the perk's bottom, so both axes must overlap.
     */
    private boolean overlapsHero() {
        float margin = LayoutScaler.scaleToDesignWidth(30f);
        float hmRight = state.getX() + state.getWidth() - margin;
        float hmTop = state.getY() + margin;
        float hmBottom = state.getY() + state.getHeight();
        return hmRight > getX() && hmTop < getY() + getHeight()
                && margin + state.getX() < getX() + getWidth() && hmBottom > getY();
    }

    private void collect() {
        try {
            GameConfig.perkUpSound.play();
        } catch (Exception e) {
        }
        setZIndex(200);
        PerkCollectCallback popRemoveCallback = new PerkCollectCallback(this);
        // The glow, hidden for balloons until now, becomes the burst image for every kind.
        backEffects.setDrawable(GameAssets.perkScaleDrawable);
        backEffects.setVisible(true);
        Timeline.createParallel()
                .push(Tween.to(backEffects, 3, .15f).target(10f, 10f).ease(Linear.INOUT))
                .push(Tween.to(backEffects, 5, .1f).target(0f, 0f).delay(.1f).ease(Linear.INOUT))
                .start(state.tweenManager);
        // Two type 2 tweens toward points taken from LayoutScaler run in turn. Then type 3 tweens
        // on the perk and the level icon run in parallel toward 0, and the sequence ends in
        // PerkCollectCallback.
        Timeline.createSequence()
                .push(Tween.to(this, 2, .1f).target(
                                LayoutScaler.scaleWithOffsetTop(380f), LayoutScaler.mirrorYFromTop(320f))
                        .ease(Circ.OUT))
                .push(Tween.to(this, 2, .4f).target(
                                LayoutScaler.scaleWithOffsetTop(140f), LayoutScaler.mirrorYFromTop(80f))
                        .ease(Linear.INOUT))
                .push(
                        Timeline.createParallel()
                                .push(Tween.to(this, 3, .3f).target(0, 0).ease(Linear.INOUT))
                                .push(Tween.to(state.levelIcon, 3, .3f).target(0, 0).ease(Linear.INOUT)))
                .setCallback(popRemoveCallback).start(state.tweenManager);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // clearPerks removes the perk and its glow at once, but the rest of act() still runs this
        // frame.
        if (state.clearPerks) {
            remove();
            if (backEffects != null)
                backEffects.remove();
        }
        // Balloon frame swap from the last row of perkRegions: frame 0 for the first 0.3 s, then
        // frame 1 until 0.6 s, when the timer resets. balloonShown makes each drawable change
        // happen once per half cycle.
        if (kind == PerkKind.PERK_BALOON) {
            balloonTimer += delta;
            if (balloonTimer < .3f) {
                if (!balloonShown) {
                    balloonShown = true;
                    setDrawable(new TextureRegionDrawable(
                            GameAssets.perkRegions[GameAssets.perkRegions.length
                                    - 1][0]));
                    setZIndex(0);
                }
            } else {
                if (balloonShown) {
                    balloonShown = false;
                    setDrawable(new TextureRegionDrawable(
                            GameAssets.perkRegions[GameAssets.perkRegions.length
                                    - 1][1]));
                    setZIndex(0);
                }
                if (balloonTimer > .6) {
                    balloonTimer = 0;
                }
            }
        }
        if (!done && !state.isHit) {
            // Each tutorial flag that turns true after spawn restarts perk and glow motion once,
            // at normal speed, from where they are; the avoid and collect cases also need
            // isTutorialShown.
            if (state.isTutorialShown && !restartedAfterTutorial) {
                restartedAfterTutorial = true;
                clearActions();
                moveAndScale(GameConfig.fallSpeed);
                backEffects.clearActions();
                rotateBackEffects(GameConfig.fallSpeed);
            }
            if (state.isTutorialShown && state.isAvoidTutorialShown && !restartedAfterAvoid) {
                restartedAfterAvoid = true;
                clearActions();
                moveAndScale(GameConfig.fallSpeed);
                backEffects.clearActions();
                rotateBackEffects(GameConfig.fallSpeed);
            }
            if (state.isTutorialShown && state.isCollectTutorialShown && !restartedAfterCollect) {
                restartedAfterCollect = true;
                clearActions();
                moveAndScale(GameConfig.fallSpeed);
                backEffects.clearActions();
                rotateBackEffects(GameConfig.fallSpeed);
            }
            // Boost switches both perk and glow to fallSpeed / speedDivisor per screen width, e.g.
            // 4 / 2 gives 2 s, and switches back when boost ends, so the two stay aligned.
            if (!boostedMotion && state.isBoosted) {
                boostedMotion = true;
                clearActions();
                moveAndScale(GameConfig.fallSpeed / GameConfig.speedDivisor);
                backEffects.clearActions();
                rotateBackEffects(GameConfig.fallSpeed / GameConfig.speedDivisor);
            }
            if (boostedMotion && !state.isBoosted) {
                boostedMotion = false;
                clearActions();
                moveAndScale(GameConfig.fallSpeed);
                backEffects.clearActions();
                rotateBackEffects(GameConfig.fallSpeed);
            }
            // The perk and its glow are removed once the perk is fully past the left edge.
            if (getX() < -getWidth()) {
                remove();
                if (backEffects != null)
                    backEffects.remove();
            }
            onHeroHit();
        } else {
            // The first frame after PerkCollectCallback sets collected pulses the candy label and
            // removes perk and glow; finished keeps this to once.
            if (done) {
                if (collected && !finished) {
                    finished = true;
                    LayoutScaler.pulseLabel(state.candyLabel, 1f, 2f, .2f);
                    if (backEffects != null)
                        backEffects.remove();
                    remove();
                }
            }
            // Outside flight, including while the player is hit, scene2d actions are cleared so
            // the perk halts. The collect() tweens run on the tween manager, not as actions, and
            // keep running. The glow gets a fresh endless 3 s turn each frame, so it spins in
            // place.
            clearActions();
            if (backEffects != null) {
                backEffects.clearActions();
                RotateByAction rotateAction = new RotateByAction();
                rotateAction.setAmount(360f);
                rotateAction.setDuration(3f);
                backEffects.addAction(Actions.forever(rotateAction));
            }
        }
    }
}
