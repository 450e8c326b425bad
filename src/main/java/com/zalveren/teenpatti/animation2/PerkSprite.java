/*
 * Drives one collectible perk from spawn to removal. The constructor places it above the screen,
 * offset by its place in a row. It starts a fall of one screenHeight per scrollDuration, plus a
 * larger back-effect image on the back stage that falls and spins with it. Each act call freezes
 * everything while a shot is active, restarts motion at the diving or normal pace as isDiving
 * changes, drops the perk once it is 1.5 heights below the screen, and tests overlap with the
 * board. On overlap, playCollectEffect flies the perk to the HUD, PerkCollectCallback scores it,
 * and act or EffectRemoveCallback removes it and its effect.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Circ;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;
import com.mw.ui.LayoutScaler;

import java.util.Random;

/**
 * Perk that falls from above the screen with a rotating back effect. It is collected on overlap
 * with the board and removed when it falls off-screen or the board clears its perks.
 */
public class PerkSprite extends Image {
    /**
     * Square image drawn behind the perk on the back stage; each removal path in this class also
     * removes it.
     */
    Image effectImage;
    /**
     * Seconds into the balloon's two-frame cycle: frame 0 below 0.3 s, frame 1 after that, and a
     * reset once past 0.6 s.
     */
    private float balloonTimer = 0;
    private boolean fromLeft;
    /**
     * Spawn position, also used to centre the back effect.
     */
    private float startX;
    private float startY;
    private PerkType perkType;

    /**
     * perkIndex is the perk region index. placeInRow is the 1-based place in a row, stepX is the X
     * step and stepY is the Y step; all are 0 for a single perk.
     */
    public PerkSprite(MonkeyActor monkey, int perkIndex, boolean isRowPerk, int placeInRow, int stepX, int stepY) {
        // Uses frame 0 of the region row; a balloon perk later alternates frames 0 and 1 in act.
        super(GameAssets.perkRegions[perkIndex][0]);
        LayoutScaler.fitActorToAssetPortrait(this,GameAssets.perkNames[perkIndex][0]);
        // This write is global: the perk built last decides the score icon of a new HUD.
        GameState.lastPerkIndex = perkIndex;

        // Row perks follow the first perk's side. A single perk picks a random side and stores it
        // in lastPerkFromLeft, which spawnPerkRow also reads.
        if (isRowPerk) {
            this.fromLeft = monkey.lastPerkFromLeft;
        } else {
            this.fromLeft = new Random().nextBoolean();
            monkey.lastPerkFromLeft = this.fromLeft;
        }

        // Either way, the perk starts one tree-region width in from the chosen screen edge.
        if (this.fromLeft) {
            this.startX = GameAssets.treeLeftRegion.getRegionWidth();
        } else {
            this.startX = Gdx.graphics.getWidth() - this.getWidth() - GameAssets.treeLeftRegion.getRegionWidth();
        }
        // Example: stepX 1 and placeInRow 2 shift X by 3 widths. stepY 2 and placeInRow 1 put
        // startY 1.33 heights above screenHeight.
        this.startX += (stepX * placeInRow) * 1.5f * this.getWidth();
        this.startY = GameState.screenHeight + (stepY * placeInRow * this.getHeight()) / 1.5f;
        this.setPosition(this.startX, this.startY);
        this.setOrigin(this.getWidth() / 2.0f, this.getHeight() / 2.0f);
        // perkType must be set before createBackEffect and startIdleMotion, which both branch on
        // it.
        this.perkType = this.perkTypeFor(perkIndex);
        this.board = monkey;
        this.done = false;
        // effectImage is created here, before spinEffect adds actions to it.
        this.createBackEffect(GameState.scrollDuration);
        this.startIdleMotion(GameState.scrollDuration);
        this.spinEffect(GameState.scrollDuration);
    }

    /**
     * Only the last region index is the balloon; every other index is a default perk.
     */
    private PerkType perkTypeFor(int perkIndex) {
     if(perkIndex == GameAssets.perkRegions.length - 1){
         return PerkType.PERK_BALOON;
     }else return PerkType.PERK_DEFAULT;
    }

    /**
     * Axis-aligned box test against the board's box shrunk by pad on each side. If pad were 12, a
     * 100-wide board would test as 76 wide. Strict comparisons mean edges that only touch do not
     * count.
     */
    private boolean overlapsBoard() {
        final float pad = LayoutScaler.scaleByCardWidth(12.0f);
        final float boardTop = this.board.getY() + this.board.getHeight() - pad;
        final float boardRight = this.board.getX() + this.board.getWidth() - pad;
        final float boardLeft = this.board.getX() + pad;
        final float boardBottom = this.board.getY() + pad;
        return boardRight > this.getX() && boardLeft < this.getX() + this.getWidth() && boardTop > this.getY() && boardBottom < this.getY() + this.getHeight();
    }

    /**
     * Both timelines run on board.tweenManager, not on the scene2d actions that collectIfHit
     * cleared. The parallel one tweens the effect with type 3 toward 10,10 over 0.15 s, and with
     * type 5 toward 0,0 after a 0.1 s delay.
     */
    private void playCollectEffect() {
        try {
            GameState.perkUpSound.play();
        } catch (Exception ignored) {
        }

        final PerkCollectCallback completeCallback = new PerkCollectCallback(this);
        effectImage.setDrawable(GameAssets.perkScaleDrawable);
        // Balloon perks hide their effect at creation, so it is shown again here.
        effectImage.setVisible(true);
        Timeline.createParallel()
                .push(Tween.to(this.effectImage, 3, 0.15f)
                        .target(10.0f, 10.0f).ease(Linear.INOUT))
                .push(Tween.to(this.effectImage, 5, 0.1f)
                        .target(0.0f, 0.0f).delay(0.1f).ease(Linear.INOUT))
                .start(this.board.tweenManager);
        // The three steps run in order, 0.1 + 0.5 + 0.3 = 0.9 s in total. PerkCollectCallback
        // fires only after the final parallel step shrinks both the perk and the score icon.
        Timeline.createSequence()
                .push(Tween.to(this, 2, 0.1f)
                        .target(LayoutScaler.scaleWithOffsetTop(190.0f * 2f),LayoutScaler.mirrorYFromTop(215.0f*2f)).ease(Circ.OUT))
                .push(Tween.to(this, 2, 0.5f)
                        .target(LayoutScaler.scaleWithOffsetTop(90.0f*2f),LayoutScaler.mirrorYFromTop(35.0f*2f)).ease(Linear.INOUT))
                .push(Timeline.createParallel()
                        .push(Tween.to(this, 3, 0.3f)
                                .target(0.0f, 0.0f).ease(Linear.INOUT))
                        .push(Tween.to(this.board.scoreIcon, 3, 0.3f)
                                .target(0.0f, 0.0f).ease(Linear.INOUT)))
                .setCallback(completeCallback).start(this.board.tweenManager);
    }

    MonkeyActor board;
    /**
     * Set on overlap. From then on, act halts this perk and never tests overlap again.
     */
    private boolean done;
    /**
     * Set by PerkCollectCallback; together with done, it makes act remove the perk.
     */
    boolean collected;
    /**
     * True while motion runs at the diving pace.
     */
    private boolean speedBoosted;
    /**
     * Ensures the label pulse and removal run only once.
     */
    private boolean exiting;
    /**
     * Set while motion is frozen. On the first free act afterwards, it restarts the fall at the
     * normal pace.
     */
    private boolean halted;


    /**
     * The effect is a square twice the perk's larger side, centred on the start position. For
     * example, a 40x60 perk gets a 120x120 effect placed 40 left of and 30 below the perk's
     * corner.
     */
    private void createBackEffect(float time) {
        this.effectImage = new Image(GameAssets.perkBackEffectRegion);
        LayoutScaler.fitActorToAssetPortrait(this.effectImage,"perk_back_effects");
        if (getWidth() > getHeight()) {
            this.effectImage.setSize(this.getWidth() * 2.0F, this.getWidth() * 2f);
        } else {
            this.effectImage.setSize(this.getHeight() *2f , this.getHeight() *2f);
        }
        this.effectImage.setOrigin(this.effectImage.getWidth() / 2.0F, this.effectImage.getHeight() / 2.0F);
        this.effectImage.setPosition(this.startX + this.getWidth() / 2.0F - this.effectImage.getWidth() / 2.0F, this.startY + this.getHeight() / 2.0F - this.effectImage.getHeight() / 2.0F);
        GameScreen.backStage.addActor(this.effectImage);
        if(perkType == PerkType.PERK_BALOON){
            effectImage.setVisible(false);
        }
    }

    public void collectIfHit() {
        if (overlapsBoard()) {
            // Clearing the falling actions stops them from moving the perk while the collect
            // tweens position it.
            clearActions();
            if (effectImage != null) effectImage.clearActions();
            done = true;
            playCollectEffect();
        }
    }

    /**
     * Moves the perk down one screenHeight every time seconds, repeated forever. Non-balloon perks
     * also pulse their scale by +0.2 and then -0.2 over 1.2 s. Callers clear existing actions
     * first, or the old fall would keep running alongside the new one.
     */
    public void startIdleMotion(float time) {
        MoveByAction updateAction = new MoveByAction();
        updateAction.setDuration(time);
        updateAction.setAmountY(-GameState.screenHeight);
        ScaleByAction scaleOut = new ScaleByAction();
        scaleOut.setAmount(0.2f);
        scaleOut.setDuration(0.6f);
        ScaleByAction scaleIn = new ScaleByAction();
        scaleIn.setAmount(-0.2f);
        scaleIn.setDuration(0.6f);
        SequenceAction scaleAction = new SequenceAction(scaleOut, scaleIn);
        ParallelAction spinEffect = new ParallelAction(Actions.forever(scaleAction), Actions.forever(updateAction));
        if (perkType != PerkType.PERK_BALOON)
            addAction(spinEffect);
        else
            addAction(Actions.forever(updateAction));

    }

    /**
     * Each frame runs in this order: removal when perksCleared, the balloon frame swap, then
     * either the frozen branch or the falling branch with pace changes, off-screen removal and the
     * hit test.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        // A removed perk does nothing more.
        if (this.board.perksCleared) {
            remove();
            if (effectImage != null) {
                effectImage.remove();
            }
            return;
        }
        if (perkType == PerkType.PERK_BALOON) {
            balloonTimer += delta;
            if (balloonTimer < 0.3f) {
                // A new drawable is created on every frame of the cycle, not only when the frame
                // changes.
                setDrawable(new TextureRegionDrawable(GameAssets.perkRegions[GameAssets.perkRegions.length - 1][0]));
            } else {
                setDrawable(new TextureRegionDrawable(GameAssets.perkRegions[GameAssets.perkRegions.length - 1][1]));
                if (balloonTimer > 0.6) {
                    balloonTimer = 0;
                }
            }
        }
        // While done or a shot is active, actions are cleared on every frame, which freezes the
        // fall in place.
        if (this.done || this.board.isShotActive) {
            if (this.done && this.collected && !this.exiting) {
                this.exiting = true;
                LayoutScaler.pulseLabel(this.board.candyLabel, 1.0F, 2.0F, 0.2F);
                if (this.effectImage != null) this.effectImage.remove();
                this.remove();
            }
            this.clearActions();
            if (this.effectImage != null) this.effectImage.clearActions();
            this.halted = true;
        } else {
            // When the shot ends, perk and effect fall again at the normal pace; the checks below
            // switch to the diving pace if needed.
            if (this.halted) {
                this.halted = false;
                this.speedBoosted = false;
                this.startIdleMotion(GameState.scrollDuration);
                // The effect's actions were already cleared during the halt, so only the new fall
                // is added.
                spinEffect(GameState.scrollDuration);
            }
            // Diving divides the fall time by boostFactor; for example, scrollDuration 4 and
            // boostFactor 2 give 2 s per screen. Perk and effect restart together so they keep the
            // same pace.
            if (!this.speedBoosted && this.board.isDiving) {
                this.speedBoosted = true;
                this.clearActions();
                this.startIdleMotion(GameState.scrollDuration / GameState.boostFactor);
                effectImage.clearActions();
                spinEffect(GameState.scrollDuration / GameState.boostFactor);
            }
            // Leaving the dive restores the normal pace for both the perk and the effect in the
            // same way.
            if (this.speedBoosted && !this.board.isDiving) {
                this.speedBoosted = false;
                this.clearActions();
                this.startIdleMotion(GameState.scrollDuration);
                effectImage.clearActions();
                spinEffect(GameState.scrollDuration);
            }
            // Below -1.5 heights, the perk and its effect are removed without scoring.
            if (getY() < -1.5f * getHeight()) {
                effectImage.remove();
                remove();
            }
            // The hit test runs last, after any pace change on this frame.
            collectIfHit();
        }

    }


    /**
     * The effect falls screenHeight per speed seconds like the perk, but spins one full turn every
     * 3 s whatever the speed.
     */
    public void spinEffect(float speed) {
        MoveByAction updateAction = new MoveByAction();
        updateAction.setDuration(speed);
        updateAction.setAmountY(-GameState.screenHeight);
        RotateByAction rotateAction = new RotateByAction();
        rotateAction.setAmount(360f);
        rotateAction.setDuration(3f);
        ParallelAction spinEffect = new ParallelAction(Actions.forever(rotateAction), Actions.forever(updateAction));
        effectImage.addAction(spinEffect);
    }
}
