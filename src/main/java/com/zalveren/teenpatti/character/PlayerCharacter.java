/*
 * A scene2d Image that draws the player from a swappable bodyAnimation, moves it with MoveToAction
 * sequences for jumps and drops, and turns it into one of the Superhero forms with extra effect
 * images. Every frame, act() picks the current key frame, runs the boosted-form overlays, the
 * bobbing and the camera shake, plays a one-shot impact animation, and runs any reset that was
 * flagged. Timed steps use tweens on the shared GameScreen.tweenManager whose callbacks receive
 * this actor. GameConfig statics are shared and changed in pairs: transformInto divides
 * spawnInterval by speedDivisor and reset multiplies it back. Tutorial flags persist in a
 * Preferences store, and the HUD and score panel are built on GameScreen.frontStage.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.TimeUtils;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

public class PlayerCharacter extends Image {
    public boolean isRunning;
    /**
     * Water, fire or power image for the boosted form, built in transformInto and drawn by act
     * from overlayAnimation while isBoosted; reset removes it from its stage.
     */
    Image effectOverlay;
    public boolean isFlashing;
    public boolean clearBalls;
    public boolean clearObstacles;
    public boolean clearHeroes;
    public boolean clearPerks;
    public boolean dimWater;
    public boolean isReviving;
    public Table hudBar;
    public Label candyLabel;
    public Image levelIcon;
    public Label scoreLabel;
    public Label bestLabel;
    public Superhero heroType;
    public Image newHighScoreBanner;
    /**
     * The movement action currently attached; jump, dropDown and die replace it, and the old one
     * is removed first so two movements never run at once.
     */
    private Action moveSequence;
    /**
     * Impact animation: while it and impactEffect are non-null, act plays it once and then removes
     * impactEffect and sets this to null.
     */
    Animation<TextureRegion> effectAnimation;
    private TextureRegion currentFrame;
    Image impactEffect;
    private TextureRegion impactFrame;
    private Image auraEffect;

    Image reviveBanner;
    Image rebirthEffect;
    Image[] ringEffects;
    Image spareEffect;
    /**
     * Seconds since the current impact effect started; showBloodEffect and showBlastEffect set it
     * to 0.
     */
    float impactTimer;

    private float shakeTimer;
    /**
     * Counts act calls, not seconds; it drives the 6-call bob cycle while boosted.
     */
    private float bobTimer;
    private boolean isShaking;

    TutorialHand tutorial;
    Image perkEffect;
    Image waterEffect;
    private Image secondaryEffect;
    Image fireEffect;

    Image transformImage;
    private Animation<TextureRegion> overlayAnimation;
    Animation<TextureRegion> secondaryAnimation;
    /**
     * Shared clock for overlayAnimation and secondaryAnimation, so both effects stay in step;
     * transformInto sets it to 0.
     */
    private float overlayStateTime;

    /**
     * Seconds since the last camera step; a new step is taken once this passes 0.04.
     */
    private float cameraShakeTimer;
    private boolean isCameraShaking;

    Table scorePanel;
    private Table scoreBackdrop;
    public boolean isHeroSpawned;
    public boolean isBoosted;
    public boolean isAirborne2;
    public boolean isHit;
    public boolean isDead;
    public boolean isLocked;
    public boolean isPendingReset;
    public boolean isRebuildPending;
    public boolean isSuspended;
    public boolean isFrozen;
    public boolean isJumpQueued;
    public boolean isDropQueued;
    public float frameDuration = 0.1f;
    /**
     * TimeUtils.millis() taken when the latest jump started; endJump compares against it.
     */
    private long lastJumpTime = 0;
    /**
     * Cleared while the tutorial is pending, on death and on transformation; endJump only brings
     * back the walk frames while it is true.
     */
    public boolean isActive = true;
    public boolean isDisabled = false;
    public boolean isDescending = false;
    public boolean isCelebrating = false;
    public boolean isShielded = false;
    /**
     * Camera shake state in degrees and pixels; updateCameraShake only recomputes cameraOffsetY,
     * so the shake is vertical and never more than cameraShakeAmplitude pixels.
     */
    private float cameraAngle = 0;
    private float cameraOffsetX = 0;
    private float cameraOffsetY = 0;
    private float cameraShakeAmplitude = 3;
    public boolean isPlayPressed = false;
    public Animation<TextureRegion> bodyAnimation;
    /**
     * Seconds into bodyAnimation; any code that swaps the animation sets it back to 0 so the new
     * one starts at its first frame.
     */
    private float stateTime;
    public boolean isJumping;
    /**
     * Frame set of the current form; endJump and useStaticFrame rebuild bodyAnimation from it, so
     * after transformInto they use the hero frames.
     */
    public TextureRegion[] frames;
    public TweenManager tweenManager;
    /**
     * Store opened with the name "My Preferences"; the three tutorial flags are read from it once,
     * and jump() writes the first one back.
     */
    private Preferences preferences;
    public boolean isTutorialShown;
    public boolean isAvoidTutorialShown;
    public boolean isCollectTutorialShown;

    /**
     * jumpFrames must have at least one element because its first frame is the starting image; the
     * actor is sized to the "walk1" asset and turns about its centre.
     */
    public PlayerCharacter(TextureRegion[] jumpFrames) {
        super(jumpFrames[0]);
        LayoutScaler.fitActorKeepAspect(this, "walk1");
        setOrigin(getWidth() / 2, getHeight() / 2);
        bodyAnimation = new Animation(frameDuration, jumpFrames);
        stateTime = 0;
        isJumping = false;
        frames = jumpFrames;

        tweenManager = GameScreen.tweenManager;

        preferences = Gdx.app.getPreferences("My Preferences");
        isTutorialShown = preferences.getBoolean("isBallTutorialShown",
                false);
        isAvoidTutorialShown = preferences.getBoolean(
                "isBallAvoidShown", false);
        isCollectTutorialShown = preferences.getBoolean(
                "isBallCollectShown", false);

        // On a first run the character stays inactive, and ShowTutorialCallback runs when this
        // tween completes after (fallSpeed * 2) / 3 + 0.08 seconds; with fallSpeed 1.5 that is
        // 1.08s.
        if (!isTutorialShown) {
            isActive = false;
            Tween.to(this, 6, (GameConfig.fallSpeed * 2) / 3 + 0.08f)
                    .target(1, 1, 1).setCallback(new ShowTutorialCallback(this, jumpFrames))
                    .start(tweenManager);
        }
    }

    /**
     * Ends a power-up; act calls it once the flag isPendingReset is set and isSuspended is false.
     * It clears the boost and camera-shake flags, sets isActive again and restores spawnInterval.
     */
    final void reset() {
        this.isBoosted = false;
        isHeroSpawned = false;
        isActive = true;
        isCameraShaking = false;

        // Multiplying undoes the division by speedDivisor in transformInto. spawnInterval only
        // returns to its earlier value if each reset follows exactly one transformInto; repeated
        // calls compound.
        GameConfig.spawnInterval *= GameConfig.speedDivisor;
        if (effectOverlay != null)
            effectOverlay.remove();
        if (secondaryEffect != null)
            secondaryEffect.remove();

        // Tests the heroType field, not the argument given to transformInto. For the other forms
        // the character is hidden while transformImage runs two 0.1s tweens whose two-value target
        // is a run frame's centre at startX and groundY plus 140 design units;
        // RestoreVisibilityCallback runs when both complete.
        if (heroType != Superhero.HULK && heroType != Superhero.CAPTION_AMERICA) {
            setVisible(false);
            GameScreen.backStage.addActor(transformImage);

            Timeline.createParallel()
                    .push(Tween.to(transformImage, 2, 0.1f)
                            .target(GameConfig.startX
                                            + GameAssets.runFrames[0].getRegionWidth() / 2,
                                    GameConfig.groundY
                                            + GameAssets.runFrames[0].getRegionHeight()
                                            / 2 + LayoutScaler.scaleToDesignHeight(140)))
                    .push(Tween.to(transformImage, 3, 0.1f).target(0.4f, 0.4f))
                    .setCallback(new RestoreVisibilityCallback(this))
                    .start(tweenManager);

            playPerkEffect();
        }

        // Any exception from the music is ignored, so a playback failure never stops the reset
        // partway.
        try {
            GameConfig.ballJumpMusic.play();
            GameConfig.ballJumpMusic.setLooping(true);
        } catch (Exception e) {
        }

    }

    /**
     * Creates a new perkEffect at the character's centre with scale 10 and runs three tweens in
     * parallel: two last 0.2s (one with target (0, 0), the other with target startX and groundY
     * plus 140 design units), and one lasts 0.14s after a 0.08s delay. RemoveActorCallback runs
     * when the whole timeline ends at 0.22s.
     */
    final void playPerkEffect() {
        perkEffect = new Image(GameAssets.perkScaleDrawable);
        LayoutScaler.fitActorKeepAspect(perkEffect, "perk_scale");
        perkEffect.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2);
        perkEffect.setScale(10);
        GameScreen.backStage.addActor(perkEffect);

        Timeline.createParallel()
                .push(Tween.to(perkEffect, 3, 0.2f).target(0, 0)
                        .ease(Linear.INOUT))
                .push(Tween.to(perkEffect, 1, 0.2f)
                        .target(
                                GameConfig.startX,
                                GameConfig.groundY
                                        + LayoutScaler.scaleToDesignHeight(140))
                        .ease(Linear.INOUT))
                .push(Tween.to(perkEffect, 5, 0.14f).target(0, 0)
                        .delay(0.08f).ease(Linear.INOUT))
                .setCallback(new RemoveActorCallback(this)).start(tweenManager);
    }

    /**
     * Only onHit calls this, before die changes the animation. The water image is centred on the
     * character horizontally, with its vertical centre 50 design units above the character's
     * bottom edge.
     */
    private void showWaterEffect() {
        waterEffect = new Image(GameAssets.waterFrameDrawables[0]);
        LayoutScaler.fitActorKeepAspect(waterEffect, "water_frame1");

        waterEffect.setPosition(getX() + getWidth() / 2 - waterEffect.getWidth() / 2, getY() - waterEffect.getHeight() / 2 + LayoutScaler.scaleToDesignHeight(50));
        GameScreen.backStage.addActor(waterEffect);

        // HighlightStartCallback runs when this 0.1s tween completes.
        Tween.to(waterEffect, 6, 0.1f).target(1, 1, 1)
                .setCallback(new HighlightStartCallback(this)).start(GameScreen.tweenManager);
    }

    /**
     * Places the smash image with its right edge on the character's right edge and its bottom one
     * image height above the character's bottom. It then runs a 0.15s tween with target (10, 10)
     * and, after 0.1s, a 0.1s tween with target 0; no completion callback is set.
     */
    final void playHulkSmash() {
        perkEffect = new Image(GameAssets.hulkSmashEffectDrawable);
        LayoutScaler.fitActorKeepAspect(perkEffect, "hulk_smash_effect");

        perkEffect.setPosition(getX() + getWidth() - perkEffect.getWidth(), getY() + perkEffect.getHeight()
        );
        GameScreen.backStage.addActor(perkEffect);

        Timeline.createParallel()
                .push(Tween.to(perkEffect, 3, 0.15f).target(10, 10)
                        .ease(Linear.INOUT))
                .push(Tween.to(perkEffect, 5, 0.1f).target(0, 0)
                        .delay(0.1f).ease(Linear.INOUT)).start(tweenManager);
    }

    /**
     * The banner starts with its bottom on the top screen edge and tweens in 0.2s to 60 design
     * units below the top, then calls LabelGroupCallback. The price label, showing
     * gameData.reviveCost at font scale 0.6, is not added to a stage here; the listener and both
     * callbacks get the same instance.
     */
    final void showReviveBanner() {
        Drawable reviveDrawable = GameAssets.reviveImage;
        reviveBanner = new Image(reviveDrawable);
        LayoutScaler.fitActorKeepAspect(reviveBanner, "revive");
        reviveBanner.setPosition(
                Gdx.graphics.getWidth() / 2 - reviveBanner.getWidth() / 2, Gdx.graphics.getHeight());
        GameScreen.frontStage.addActor(reviveBanner);

        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = GameAssets.font;
        labelStyle.fontColor = Color.valueOf("ffffff");

        Label ballPriceLabel = new Label("" + GameScreen.gameData.reviveCost,
                labelStyle);
        ballPriceLabel.setFontScale(0.6f);

        Tween.to(reviveBanner, 1, 0.2f)
                .target(Gdx.graphics.getWidth() / 2 - reviveBanner.getWidth() / 2,
                        Gdx.graphics.getHeight() - reviveBanner.getHeight()
                                - LayoutScaler.scaleToDesignHeight(60)).ease(Linear.INOUT)
                .setCallback(new LabelGroupCallback(this, ballPriceLabel))
                .start(tweenManager);

        reviveBanner.addListener(new ReviveTouchListener(this,
                ballPriceLabel));

        // A second, 4-second tween on the banner ends in LabelDismissCallback, so the revive offer
        // lasts 4 seconds from when it is shown unless the callbacks or listener act earlier.
        Tween.to(reviveBanner, 6, 4)
                .target(1, 1, 1).ease(Linear.INOUT)
                .setCallback(new LabelDismissCallback(this, ballPriceLabel)).start(tweenManager);

    }

    /**
     * Lifts the character with its dying frames back up to the vertical centre over 3 seconds. A
     * glow and 15 rings rise from below the screen with it, EffectStartCallback runs after 2.8
     * seconds and the revive sound plays.
     */
    final void playRebirth() {
        System.out.println("Debug:2 Rebirth");
        // Keeps the current red, green and blue and sets alpha to 1, so the character is fully
        // visible however its colour was left.
        this.setColor(this.getColor().r, this.getColor().g, this.getColor().b, 1);

        this.setZIndex(400);
        bodyAnimation = new Animation(0.05f, GameAssets.dyingFrames);
        LayoutScaler.fitActorKeepAspect(this,
                "boy_dying_animation1");
        stateTime = 0;

        Tween.to(this, 1, 3)
                .target(this.getX(), Gdx.graphics.getHeight() / 2 - this.getHeight() / 2)
                .start(tweenManager);
        rebirthEffect = new Image(GameAssets.characterEffect);
        LayoutScaler.fitActorKeepAspect(rebirthEffect,
                "character_effect");
        // The glow is centred on the character horizontally and starts one height below the bottom
        // edge at alpha 0; over 3 seconds it rises to the vertical centre while a one-value tween
        // with target 1 runs beside it.
        rebirthEffect.setPosition(this.getX() + this.getWidth() / 2 - rebirthEffect.getWidth() / 2,
                -rebirthEffect.getHeight());
        GameScreen.backStage.addActor(rebirthEffect);
        rebirthEffect.setColor(rebirthEffect.getColor().r, rebirthEffect.getColor().g, rebirthEffect.getColor().b, 0);
        rebirthEffect.setZIndex(this.getZIndex());

        Timeline.createParallel()
                .push(Tween.to(rebirthEffect, 1, 3)
                        .target(rebirthEffect.getX(),
                                Gdx.graphics.getHeight() / 2 - rebirthEffect.getHeight()
                                        / 2))
                .push(Tween.to(rebirthEffect, 5, 3).target(1))
                .start(tweenManager);

        Tween.to(this, 6, 2.8f).target(1, 1, 1)
                .setCallback(new EffectStartCallback(this)).start(tweenManager);
        // Fifteen separate Image actors with the same drawable; animateRingEffects uses each one's
        // array index for its start delay.
        ringEffects = new Image[] {
                new Image(GameAssets.ovalEffect),
                new Image(GameAssets.ovalEffect),
                new Image(GameAssets.ovalEffect),
                new Image(GameAssets.ovalEffect),
                new Image(GameAssets.ovalEffect),
                new Image(GameAssets.ovalEffect),
                new Image(GameAssets.ovalEffect),
                new Image(GameAssets.ovalEffect),
                new Image(GameAssets.ovalEffect),
                new Image(GameAssets.ovalEffect),
                new Image(GameAssets.ovalEffect),
                new Image(GameAssets.ovalEffect),
                new Image(GameAssets.ovalEffect),
                new Image(GameAssets.ovalEffect),
                new Image(GameAssets.ovalEffect)};

        for (Image ringEffect : ringEffects) {
            LayoutScaler.fitActorKeepAspect(ringEffect,
                    "ovel_effect");
            // Each ring is centred on the character horizontally, starts two of its heights below
            // the bottom edge and, after scaleBy(1, 1), has scale 2 instead of the default 1.
            ringEffect.setPosition(this.getX() + this.getWidth() / 2 - ringEffect.getWidth() / 2,
                    -2 * ringEffect.getHeight());
            GameScreen.backStage.addActor(ringEffect);
            ringEffect.scaleBy(1, 1);
        }
        animateRingEffects();

        try {
            GameConfig.reviveSound
                    .play();
        } catch (Exception e) {
        }
    }

    /**
     * Ring i starts 0.2 * i seconds late: ring 0 at 0s, ring 14 at 2.8s. Within its 3-second
     * timeline it rises to the vertical centre; from 0.3s it runs a 1.5s tween with target (0.5,
     * 0.5), and from 1.8s a 1s tween with target 0. Ring 14's RingResetCallback therefore runs at
     * 5.8s.
     */
    final void animateRingEffects() {
        for (int i = 0; i < ringEffects.length; i++) {
            Timeline.createParallel()

                    .push(Tween.to(ringEffects[i], 1, 3)
                            .target(ringEffects[i].getX(),
                                    Gdx.graphics.getHeight() / 2 - ringEffects[i].getHeight()
                                            / 2))

                    .push(Tween.to(ringEffects[i], 3, 1.5f)
                            .target(0.5f, 0.5f).delay(0.3f))
                    .push(Tween.to(ringEffects[i], 5, 1).target(0)
                            .delay(1.8f)).delay(i * 0.2f)

                    .setCallback(new RingResetCallback(this, i))
                    .start(tweenManager);
        }

        // Timed on ring 0 only: RingRestartCallback runs at 3s, while later rings are still moving.
        Tween.to(ringEffects[0], 6, 3).target(1, 1, 1)
                .setCallback(new RingRestartCallback(this)).start(tweenManager);

    }

    /**
     * Runs on every updateCameraShake call while not boosted, so the backStage camera is recentred
     * and vibration cancelled each frame the form is normal.
     */
    private void resetCamera() {
        Gdx.input.cancelVibrate();
        GameScreen.backStage.getCamera().position.set(GameAssets.screenWidth / 2,
                GameAssets.screenHeight / 2, 0);
    }

    /**
     * Queued jump or drop flags are used up here and clear isHit. A new jump only starts while
     * isJumping is false.
     */
    public void jump() {
        if (isJumpQueued) {
            isJumpQueued = false;
            isHit = false;
        }

        if (isDropQueued) {
            isDropQueued = false;
            isHit = false;
        }

        // The first jump ever hides the tutorial hand and saves the flag with flush(), so later
        // constructions skip the tutorial.
        if (!isTutorialShown) {
            if (tutorial != null)
                tutorial.hide();
            isTutorialShown = true;
            isHit = false;
            bodyAnimation = new Animation(frameDuration, frames);
            LayoutScaler.fitActorToAsset(this, "jump1");
            setZIndex(200);
            preferences.putBoolean("isBallTutorialShown", true);
            preferences.flush();
        }

        if (!isJumping) {
            isJumping = true;

            lastJumpTime = TimeUtils.millis();

            // Removing the old movement first means the new rise starts from wherever the
            // character is now, not from where the old action would have left it.
            if (moveSequence != null) {
                removeAction(moveSequence);
            }

            // Rise by jumpRise in jumpRiseTime seconds, easing out, then fall to groundY, easing in.
            float upY = getY() + (GameConfig.jumpRise);
            MoveToAction jumpUp = new MoveToAction();
            jumpUp.setDuration(GameConfig.jumpRiseTime);
            jumpUp.setPosition(getX(), upY);
            jumpUp.setInterpolation(Interpolation.circleOut);
            ParallelAction jumpUp1 = new ParallelAction(jumpUp);

            // Because upY is getY() + jumpRise, the rise from the ground or below falls in
            // jumpRiseTime seconds, and a rise from higher up falls in 0.8s.
            float durationC = computeJumpDuration(upY, GameConfig.groundY);
            System.out.println("Debug:1 duration - " + durationC);

            MoveToAction jumpDown = new MoveToAction();
            jumpDown.setDuration(durationC);
            jumpDown.setPosition(getX(), GameConfig.groundY);
            jumpDown.setInterpolation(Interpolation.circleIn);
            ParallelAction jumpDown1 = new ParallelAction(jumpDown);

            moveSequence = new SequenceAction(jumpUp1, jumpDown1);

            // One frame per 0.04s: the first and last four frames play the jump cycle
            // forwards and backwards, the frames in between hold cycle frame 4
            int totalJumpFrames = (int) ((durationC + GameConfig.jumpRiseTime) / 0.04f);
            // Replaces the shared static GameAssets.jumpFrames array on every jump;
            // jumpCycleFrames needs at least five frames because index 4 is read.
            GameAssets.jumpFrames = new TextureRegion[totalJumpFrames];
            for (int i = 0; i < totalJumpFrames; i++) {
                // Trace with totalJumpFrames = 10 and an 8-frame cycle: i = 0 to 3 take cycle
                // frames 0 to 3, i = 4 to 6 take frame 4, and i = 7, 8, 9 get index 2, 1, 0, which
                // differ from i and so take cycle frames 5, 6, 7.
                int index = (totalJumpFrames - i < 4) ? totalJumpFrames - i - 1 : i;
                switch (index) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        if (index == i) {
                            GameAssets.jumpFrames[i] = GameAssets.jumpCycleFrames[i
                                    % GameAssets.jumpCycleFrames.length];
                        } else {
                            GameAssets.jumpFrames[i] = GameAssets.jumpCycleFrames[GameAssets.jumpCycleFrames.length
                                    - index - 1];
                        }

                        break;
                    default:
                        GameAssets.jumpFrames[i] = GameAssets.jumpCycleFrames[4];
                        break;
                }

            }
            // Sets the first jump frame now, so it shows before the next act call picks a key
            // frame.
            this.setDrawable(
                    new TextureRegionDrawable(GameAssets.jumpFrames[0]));

            // A frame time of 0.04s makes the animation last about as long as the movement; act
            // loops it, so a longer jump wraps back to frame 0.
            bodyAnimation = new Animation(0.04f, GameAssets.jumpFrames);
            LayoutScaler.fitActorToAsset(this, "jump1");
            stateTime = 0;
            setZIndex(200);
            addAction(moveSequence);

            try {
                GameConfig.lionJumpSound.play();
            } catch (Exception e) {
            }
        }
    }

    /**
     * While boosted, the camera takes one step each time more than 0.04s has built up, and the
     * timer goes back to 0, dropping the excess. Each step adds 150 to 210 degrees, so the cosine
     * mostly changes sign; from 0 plus 180 degrees, cos is -1 and the offset is -3 pixels.
     */
    public void updateCameraShake(float delta) {
        if (!isBoosted) {
            resetCamera();
        } else {
            cameraShakeTimer += delta;
            if (cameraShakeTimer > 0.04) {
                cameraShakeTimer = 0;

                cameraAngle = (float) (cameraAngle + (150 + (Math.random() * 60)));
                cameraOffsetY = (float) (Math.cos((cameraAngle / 180.0) * Math.PI) * cameraShakeAmplitude);

                GameScreen.backStage.getCamera().position.set(
                        GameAssets.screenWidth / 2 + cameraOffsetX,
                        GameAssets.screenHeight / 2 + cameraOffsetY, 0);
            }
        }
    }

    /**
     * Impact effects share one image slot: any earlier blood, blast or fire-blast image is removed
     * first. The new image is forced to 173 by 88 design units, and act plays the blood frames
     * once at 0.1s each and then removes it.
     */
    public void showBloodEffect(float effectX, float effectY) {
        if (effectAnimation != null) {
            effectAnimation = null;
        }

        if (impactEffect != null)
            impactEffect.remove();

        impactEffect = new Image(GameAssets.bloodFrames[0]);
        LayoutScaler.fitActorKeepAspect(impactEffect, "e4_blood1");
        impactEffect.setSize(LayoutScaler.scaleToDesignWidth(173),
                LayoutScaler.scaleToDesignHeight(88));

        impactEffect.setPosition(effectX, effectY);

        impactTimer = 0;
        GameScreen.backStage.addActor(impactEffect);
        effectAnimation = new Animation(0.1f, GameAssets.bloodFrames);
    }

    /**
     * Ends the run: stops the music, switches to the dying frames and moves the character to the
     * screen top over deathRiseTime seconds.
     */
    public void die(final float x, final float y, final int zIndex) {
        isHit = true;
        isActive = false;
        isDead = true;
        try {
            GameConfig.ballJumpMusic.stop();
        } catch (Exception e) {
        }

        setZIndex(zIndex);
        // Only moves to (x, y) when the character is left of x; onHit passes the current x, so its
        // call leaves the position unchanged.
        if (getX() < x) {
            setPosition(x, y);
        }

        bodyAnimation = new Animation(0.05f, GameAssets.dyingFrames);
        LayoutScaler.fitActorKeepAspect(this,
                "boy_dying_animation1");
        stateTime = 0;

        removeAction(moveSequence);
        MoveToAction jumpDown = new MoveToAction();
        jumpDown.setDuration(GameConfig.deathRiseTime);
        // No interpolation is set, so the character rises at a steady speed until its bottom edge
        // reaches the top of the screen.
        jumpDown.setPosition(getX(), Gdx.graphics.getHeight());

        moveSequence = new SequenceAction(jumpDown);
        addAction(moveSequence);

        // FadeOutCallback runs when this 0.8s tween with target (1, 1) completes.
        Tween.to(this, 3, 0.8f).target(1, 1)
                .setCallback(new FadeOutCallback(this)).start(tweenManager);

        // ReviveOrScoreCallback runs when this tween completes, 0.4s before the deathRiseTime-second
        // rise ends.
        Tween.to(this, 6, GameConfig.deathRiseTime - 0.4f).target(1, 1, 1)
                .setCallback(new ReviveOrScoreCallback(this)).start(tweenManager);
    }

    /**
     * Removes every action, including a jump in progress, and any impact effect, then stops the
     * music. The chosen form's frames, size and fixed GameConfig position are applied, and
     * transformImage is built at that spot. powerDuration seconds later PowerupCallback gets the
     * type.
     */
    public void transformInto(Superhero powerupType) {
        clearActions();
        isFlashing = true;

        if (impactEffect != null) {
            effectAnimation = null;
            impactEffect.remove();
        }

        try {
            GameConfig.ballJumpMusic.stop();
        } catch (Exception e) {
        }

        // An unmatched type leaves frames, animation and position unchanged, but the boost flags,
        // speed changes and PowerupCallback below still apply.
        switch (powerupType) {
            case BATMAN:
                // Only the BATMAN branch sets dimWater, and it adds no overlay or secondary
                // effect.
                dimWater = true;
                frames = GameAssets.batmanFrames;

                LayoutScaler.fitActorKeepAspect(this, "batman01");

                setPosition(GameConfig.batmanX, GameConfig.batmanY);
                bodyAnimation = new Animation(0.15f, frames);
                transformImage = new Image(frames[0]);
                LayoutScaler.fitActorToAsset(transformImage, "batman01");

                transformImage.setPosition(getX(), getY());

                try {
                    GameConfig.batmanSound.play();
                } catch (Exception e) {

                }
                break;
            case SUPERMAN:
                frames = GameAssets.supermanFrames;

                LayoutScaler.fitActorKeepAspect(this, "superMan");

                setPosition(GameConfig.supermanX, GameConfig.supermanY);
                bodyAnimation = new Animation(frameDuration, frames);
                transformImage = new Image(frames[0]);
                LayoutScaler.fitActorToAsset(transformImage, "superMan");

                transformImage.setPosition(getX(), getY());

                effectOverlay = new Image(GameAssets.supermanPowerFrames[0]);
                LayoutScaler.fitActorKeepAspect(effectOverlay,
                        "supermanPower01");
                // The power overlay starts 30 design units inside the right edge, with a third of
                // its height below the character's bottom; the wing image sits on the character's
                // position.
                effectOverlay.setPosition(getX() + getWidth() - LayoutScaler.scaleToDesignWidth(30), getY() - effectOverlay.getHeight() / 3);
                overlayAnimation = new Animation(0.06f, GameAssets.supermanPowerFrames);

                GameScreen.backStage.addActor(effectOverlay);
                overlayStateTime = 0;

                secondaryEffect = new Image(GameAssets.supermanWingFrames[0]);
                LayoutScaler.fitActorKeepAspect(secondaryEffect,
                        "supermanWing01");
                secondaryEffect.setPosition(getX(), getY());
                secondaryAnimation = new Animation(0.1f, GameAssets.supermanWingFrames);

                GameScreen.backStage.addActor(secondaryEffect);

                try {
                    GameConfig.superManSound.play();
                } catch (Exception e) {

                }
                break;
            case IRONMAN:
                frames = GameAssets.ironManFrames;

                LayoutScaler.fitActorKeepAspect(this, "ironMan");

                this.setPosition(GameConfig.ironManX, GameConfig.ironManY);
                bodyAnimation = new Animation(frameDuration, frames);
                transformImage = new Image(frames[0]);
                LayoutScaler.fitActorToAsset(transformImage, "ironMan");

                transformImage.setPosition(getX(), getY());

                // In this branch effectOverlay is built but not added to a stage; only fireEffect
                // is, and ShowActorCallback runs when its 0.2s tween completes.
                effectOverlay = new Image(GameAssets.ironManFireFrames[0]);
                LayoutScaler.fitActorKeepAspect(effectOverlay,
                        "ironManFire02");
                effectOverlay.setPosition(getX() + getWidth() - LayoutScaler.scaleToDesignWidth(30), getY());

                overlayAnimation = new Animation(0.06f, GameAssets.ironManFireFrames);

                fireEffect = new Image(GameAssets.ironManFireRegion);
                LayoutScaler.fitActorKeepAspect(fireEffect,
                        "ironManFire01");
                fireEffect.setPosition(getX() + getWidth() - LayoutScaler.scaleToDesignWidth(30), getY());
                GameScreen.backStage.addActor(fireEffect);

                Tween.to(fireEffect, 6, 0.2f).target(1, 1, 1)
                        .setCallback(new ShowActorCallback(this)).start(tweenManager);

                try {
                    GameConfig.ironManSound.play();
                } catch (Exception e) {

                }
                break;
            case CAPTION_AMERICA:
                frames = GameAssets.captainAmericaFrames;

                LayoutScaler.fitActorKeepAspect(this,
                        "captainAmerica");

                setPosition(GameConfig.captainAmericaX, GameConfig.captainAmericaY);
                // This form's frames play faster as speedDivisor grows; with frameDuration 0.1 and
                // speedDivisor 2, each frame lasts 0.05s.
                bodyAnimation = new Animation(frameDuration / GameConfig.speedDivisor, frames);
                transformImage = new Image(frames[0]);
                LayoutScaler.fitActorToAsset(transformImage, "captainAmerica");

                transformImage.setPosition(getX(), getY());

                secondaryEffect = new Image(GameAssets.waterMovingFrames[0]);
                LayoutScaler.fitActorKeepAspect(secondaryEffect,
                        "water_moving_frame1");
                // With origin (0, 0), the later 0.5 scale shrinks the first water image toward its
                // bottom-left corner, so its placement offsets stay put.
                secondaryEffect.setOrigin(0, 0);
                secondaryEffect.setPosition(this.getX() + LayoutScaler.scaleToDesignWidth(35), getY() - LayoutScaler.scaleToDesignHeight(15));
                secondaryAnimation = new Animation(0.06f, GameAssets.waterMovingFrames);

                GameScreen.backStage.addActor(secondaryEffect);

                secondaryEffect.setScale(0.5f);

                effectOverlay = new Image(GameAssets.waterMovingFrames[0]);
                LayoutScaler.fitActorKeepAspect(effectOverlay,
                        "water_moving_frame1");
                effectOverlay.setPosition(this.getX() + LayoutScaler.scaleToDesignWidth(70), getY() - LayoutScaler.scaleToDesignHeight(35));
                overlayAnimation = new Animation(0.06f, GameAssets.waterMovingFrames);

                GameScreen.backStage.addActor(effectOverlay);
                // Moves this actor to the z-index the overlay just got on backStage, and act keeps
                // the ordering, because it skips its z-index 200 step for this form.
                setZIndex(effectOverlay.getZIndex());
                overlayStateTime = 0;

                try {
                    GameConfig.captainAmericaSound.play();
                } catch (Exception e) {

                }
                break;
            case HULK:
                frames = GameAssets.hulkFrames1;

                LayoutScaler.fitActorKeepAspect(this,
                        "hulkAnimation01");
                setPosition(GameConfig.hulkX, GameConfig.hulkY);
                bodyAnimation = new Animation(0.15f, frames);
                transformImage = new Image(frames[0]);
                LayoutScaler.fitActorToAsset(transformImage, "hulkAnimation01");

                transformImage.setPosition(getX(), getY());

                secondaryEffect = new Image(GameAssets.hulkShadowFrames1[0]);
                LayoutScaler.fitActorKeepAspect(
                        secondaryEffect, "hulk_shadow1");
                secondaryEffect.setPosition(getX(), getY());
                secondaryAnimation = new Animation(0.15f, GameAssets.hulkShadowFrames1);

                GameScreen.backStage.addActor(secondaryEffect);

                effectOverlay = new Image(GameAssets.waterMovingFrames[0]);
                LayoutScaler.fitActorKeepAspect(
                        effectOverlay, "water_moving_frame1");
                effectOverlay.setPosition(getX() + LayoutScaler.scaleToDesignWidth(20), getY() - LayoutScaler.scaleToDesignHeight(10));
                overlayAnimation = new Animation(0.06f, GameAssets.waterMovingFrames);

                GameScreen.backStage.addActor(effectOverlay);
                setZIndex(effectOverlay.getZIndex());
                overlayStateTime = 0;

                try {
                    GameConfig.hulkSound.play();
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }

        // isBoosted turns on the overlay animation, bobbing and camera shake in act; isActive
        // false stops endJump from restoring the walk frames.
        this.isBoosted = true;
        isCameraShaking = true;
        isActive = false;

        // With spawnInterval 2 and speedDivisor 2 the interval is 1 during the power, and reset
        // multiplies it back to 2; elapsedTime is also divided here, and reset does not restore
        // it.
        GameConfig.spawnInterval /= GameConfig.speedDivisor;
        GameConfig.elapsedTime = GameConfig.elapsedTime / GameConfig.speedDivisor;
        stateTime = 0;
        overlayStateTime = 0;

        // PowerupCallback runs after powerDuration seconds.
        Tween.to(this, 6, GameConfig.powerDuration).target(1, 1, 1)
                .setCallback(new PowerupCallback(this, powerupType)).start(tweenManager);
    }

    @Override
    public void act(float delta) {
        // super.act runs moveSequence and other actions first, so the key frame below matches this
        // frame's position.
        super.act(delta);
        stateTime += delta;
        shakeTimer += delta;

        if (bodyAnimation != null) {
            // Looping lookup: once stateTime passes the animation length, the frames start again
            // from the first.
            currentFrame = bodyAnimation.getKeyFrame(stateTime, true);
            setDrawable(new TextureRegionDrawable(currentFrame));
        }

        if (isJumping || isHit) {
            if (auraEffect != null) {

                auraEffect.setPosition(getX() + getWidth() / 2 - auraEffect.getWidth() / 2 - auraEffect.getWidth() / 8,
                        getY() + getHeight() / 2 - auraEffect.getHeight() / 2 + LayoutScaler.scaleToDesignHeight(10));
            }
        }

        if (isBoosted) {
            if (effectOverlay != null) {
                overlayStateTime += delta;
                // HULK and CAPTION_AMERICA keep the z order transformInto gave them; other forms
                // put the overlay at index 200.
                if (heroType != Superhero.HULK && heroType != Superhero.CAPTION_AMERICA) {
                    effectOverlay.setZIndex(200);
                }
                effectOverlay.setDrawable(new TextureRegionDrawable(overlayAnimation.getKeyFrame(overlayStateTime, true)));

                if (secondaryEffect != null) {
                    // The secondary effect goes two places below this actor except for HULK, and
                    // it is read on the same overlayStateTime clock as the overlay.
                    if (heroType != Superhero.HULK)
                        secondaryEffect.setZIndex(getZIndex() - 2);
                    secondaryEffect.setDrawable(new TextureRegionDrawable(secondaryAnimation.getKeyFrame(overlayStateTime, true)));
                }
            }
            if (isCameraShaking) {
                updateCameraShake(delta);
            }

            // Bob the character and its effects up and down by 2 pixels per frame
            bobTimer += 1;
            // bobTimer values 1, 2 and 3 move everything down 2 pixels each and values 4, 5 and 6
            // move it back up; after 6 it resets to 0, giving a 6-call cycle with no net drift. It
            // counts calls, so the bob speed follows the frame rate.
            if (bobTimer < 4) {
                setY(getY() - 2);
                if (effectOverlay != null)
                    effectOverlay.setY(effectOverlay.getY() - 2);
                if (secondaryEffect != null)
                    secondaryEffect.setY(secondaryEffect.getY() - 2);
            } else {
                setY(getY() + 2);
                if (effectOverlay != null)
                    effectOverlay.setY(effectOverlay.getY() + 2);
                if (secondaryEffect != null)
                    secondaryEffect.setY(secondaryEffect.getY() + 2);
                if (bobTimer > 5) {
                    bobTimer = 0;
                }

            }
        }

        // Non-looping lookup: the last frame holds until isAnimationFinished, and then the image
        // is removed and the animation cleared so this runs only once per effect.
        if (effectAnimation != null && impactEffect != null) {
            impactTimer += delta;
            impactFrame = effectAnimation.getKeyFrame(impactTimer, false);
            impactEffect.setDrawable(new TextureRegionDrawable(impactFrame));
            if (effectAnimation.isAnimationFinished(impactTimer)) {
                effectAnimation = null;
                impactEffect.remove();
            }
        }

        // While hit and shaking, this only resets shakeTimer once it passes 0.1s.
        if (isHit) {
            if (isShaking) {
                if (shakeTimer > 0.1f) {
                    shakeTimer = 0;

                }
            }
        }

        // The reset is deferred to act and waits while isSuspended is set; the flag is cleared
        // before reset() runs, so one request gives one reset.
        if (!isSuspended) {
            if (isPendingReset) {
                isPendingReset = false;
                reset();
            }

        }

    }

    /**
     * Short hop: up by hopRise in 0.1s, then down to 20 design units below groundY in 0.4s.
     * Setting isJumping makes jump() do nothing until the flag is cleared.
     */
    public void dropDown() {
        isJumping = true;
        float upY = getY() + GameConfig.hopRise;
        MoveToAction jumpUp = new MoveToAction();
        jumpUp.setDuration(0.1f);
        jumpUp.setPosition(getX(), upY);
        jumpUp.setInterpolation(Interpolation.circleOut);
        ParallelAction jumpUp1 = new ParallelAction(jumpUp);

        MoveToAction jumpDown = new MoveToAction();
        jumpDown.setDuration(0.4f);
        jumpDown.setPosition(getX(),
                GameConfig.groundY - LayoutScaler.scaleToDesignHeight(20));
        jumpDown.setInterpolation(Interpolation.circle);
        ParallelAction jumpDown1 = new ParallelAction(jumpDown);

        moveSequence = new SequenceAction(jumpUp1, jumpDown1);

        addAction(moveSequence);

        // The origin stays at a quarter of the height after the drop, so later scaling and
        // rotation turn about that point rather than the centre set in the constructor.
        setOrigin(getWidth() / 2, getHeight() / 4);
        // NoopCallback runs when this 0.5s tween with target (1, 1) completes.
        Tween.to(this, 3, 0.5f).target(1, 1)
                .setCallback(new NoopCallback(this)).start(tweenManager);
    }

    /**
     * Same impact slot as showBloodEffect, but it keeps the size from the "e1_blast1" asset fit
     * instead of a fixed size.
     */
    public void showBlastEffect(float effectX, float effectY) {
        if (effectAnimation != null) {
            effectAnimation = null;
        }

        if (impactEffect != null)
            impactEffect.remove();

        impactEffect = new Image(GameAssets.blastFrames[0]);
        LayoutScaler.fitActorKeepAspect(impactEffect, "e1_blast1");
        impactEffect.setPosition(effectX, effectY);

        impactTimer = 0;
        GameScreen.backStage.addActor(impactEffect);
        effectAnimation = new Animation(0.1f, GameAssets.blastFrames);
    }

    /**
     * Both arguments are heights. jump() passes upY = getY() + jumpRise as fromY and groundY as
     * toY, so the difference is at most jumpRise exactly when the jump starts at or
     * below groundY. A jump from the ground falls in jumpRiseTime seconds; one started higher falls
     * in a fixed 0.8s.
     */
    public float computeJumpDuration(float fromY, float toY) {

        return (fromY - toY <= GameConfig.jumpRise) ? GameConfig.jumpRiseTime : 0.8f;
    }

    public void endJump() {
        if (moveSequence != null) {
            removeAction(moveSequence);
            // Only a release more than jumpRiseTime seconds (compared in milliseconds) after the
            // jump started returns to the walk frames. An earlier release still removes the
            // movement, leaving the character where it stopped with isJumping true, so jump()
            // ignores input until the flag is cleared elsewhere.
            if (TimeUtils.millis() - lastJumpTime > GameConfig.jumpRiseTime * 1000) {
                // While inactive (tutorial pending, dead or transformed), releasing early or late
                // never brings back the walk frames.
                if (isActive) {
                    isJumping = false;
                    bodyAnimation = new Animation(frameDuration, frames);
                    LayoutScaler.fitActorKeepAspect(this, "walk1");
                    System.out.println("Debug: hitBall");
                }
            }
        }
    }

    /**
     * Unlike endJump there is no timing or isActive check: if a movement is attached it is removed
     * and the run frames restored at once. The Y position is not changed, so the character stays
     * where the movement left it.
     */
    public void resetToIdle() {
        if (moveSequence != null) {
            removeAction(moveSequence);

                isJumping = false;
                frames = GameAssets.runFrames;
                stateTime = 0;
                bodyAnimation = new Animation(frameDuration, frames);
                LayoutScaler.fitActorKeepAspect(this, "walk1");
                System.out.println("Debug: hitBall1");
        }
    }

    public void onHit() {
        // The water splash is placed before die changes the animation and size, so it uses the
        // character's current bounds.
        showWaterEffect();
        isDescending = false;
        isHit = true;
        isActive = false;
        if (isJumping)
            isJumping = false;

        GameConfig.bombBlastSound.play();
        Long id = GameConfig.birdFlyingSound.play();
        // Passing the current x makes die's position check false, so the character is not moved
        // before it rises.
        die(getX(), getY() + getHeight() / 2, getZIndex());
    }

    /**
     * Switches to the second Hulk frame set and shadow frames. The blast image sits at the right
     * edge 80 design units down, at double size, but is not added to a stage here, and
     * effectAnimation stays null, so act does nothing with it. AnimationSetupCallback runs after
     * 0.19s.
     */
    public void playFireBlast() {
        frames = GameAssets.hulkFrames2;
        bodyAnimation = new Animation(0.1f, frames);
        secondaryAnimation = new Animation(0.1f, GameAssets.hulkShadowFrames);

        if (effectAnimation != null) {
            effectAnimation = null;
        }

        if (impactEffect != null)
            impactEffect.remove();

        impactEffect = new Image(GameAssets.blastFrames[0]);
        LayoutScaler.fitActorKeepAspect(impactEffect, "e1_blast1");
        impactEffect.setPosition(getX() + getWidth() - impactEffect.getWidth(), getY() - LayoutScaler.scaleToDesignHeight(80));
        impactEffect.setSize(impactEffect.getWidth() * 2, impactEffect.getHeight() * 2);

        Tween.to(this, 6, 0.19f).target(1, 1, 1)
                .setCallback(new AnimationSetupCallback(this)).start(tweenManager);
        try {

            GameConfig.hulkRoarSound.play();
        } catch (Exception e) {
        }
    }

    /**
     * Builds a bar 62 design units high across the top of frontStage with a level icon and three
     * labels: candy on the left, best in the middle, current score on the right. Each label sits
     * at (0, 0) inside its own Group, sized to it with a centred origin, so the group can be
     * scaled about the label's centre.
     */
    public void createHud() {
        hudBar = new Table();
        hudBar.setBackground(GameAssets.hudDrawable);
        hudBar.setSize(Gdx.graphics.getWidth(),
                LayoutScaler.scaleToDesignHeight(62));
        hudBar.setPosition(0, Gdx.graphics.getHeight() - hudBar.getHeight());
        GameScreen.frontStage.addActor(hudBar);

        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = GameAssets.font;
        labelStyle.fontColor = Color.valueOf("ffffffff");

        // Forces iconPerkIndex to 4, which picks the perkRegions and perkNames row for the level
        // icon.
        GameConfig.iconPerkIndex = 4;

        // The icon uses the first region in row iconPerkIndex, is sized from the matching
        // perkNames entry and drawn at 0.6 scale about its centre.
        levelIcon = new Image(GameAssets.perkRegions[GameConfig.iconPerkIndex][0]);
        LayoutScaler.fitActorKeepAspect(levelIcon,
                GameAssets.perkNames[GameConfig.iconPerkIndex][0]);
        levelIcon.setOrigin(levelIcon.getWidth() / 2, levelIcon.getHeight() / 2);
        levelIcon.setPosition(0,
                Gdx.graphics.getHeight() - levelIcon.getHeight() + LayoutScaler.scaleToDesignHeight(15));
        GameScreen.frontStage.addActor(levelIcon);
        levelIcon.setScale(0.6f);

        // split("\\.")[0] drops anything after a decimal point, so a count that prints as "12.0"
        // shows as "12".
        String candyText = String
                .valueOf(GameScreen.gameData.getPerkCount()).split("\\.")[0];
        candyLabel = new Label(candyText, labelStyle);
        candyLabel.setFontScale(1f);
        candyLabel.setPosition(0, 0);
        Group labelGroup1 = new Group();
        labelGroup1.addActor(candyLabel);
        labelGroup1.setSize(candyLabel.getWidth(), candyLabel.getHeight());
        labelGroup1.setPosition(LayoutScaler.scaleToDesignWidth(80), Gdx.graphics.getHeight() - LayoutScaler.scaleToDesignHeight(55));
        labelGroup1.setOrigin(labelGroup1.getWidth() / 2, labelGroup1.getHeight() / 2);
        GameScreen.frontStage.addActor(labelGroup1);

        String bestText = String.valueOf(GameScreen.gameData.getBallScore()).split(
                "\\.")[0];
        bestLabel = new Label(bestText, labelStyle);
        bestLabel.setPosition(0, 0);
        bestLabel.setFontScale(1f);
        Group labelGroup2 = new Group();
        labelGroup2.addActor(bestLabel);
        labelGroup2.setSize(bestLabel.getWidth(), bestLabel.getHeight());
        labelGroup2.setPosition(Gdx.graphics.getWidth() / 2 - LayoutScaler.scaleToDesignWidth(10), Gdx.graphics.getHeight() - LayoutScaler.scaleToDesignHeight(55));
        labelGroup2.setOrigin(labelGroup2.getWidth() / 2, labelGroup2.getHeight() / 2);
        GameScreen.frontStage.addActor(labelGroup2);

        String scoreText = GameConfig.score + "";

        scoreLabel = new Label(scoreText, labelStyle);
        scoreLabel.setPosition(0, 0);
        scoreLabel.setFontScale(1f);
        Group labelGroup3 = new Group();
        labelGroup3.addActor(scoreLabel);
        labelGroup3.setSize(scoreLabel.getWidth(), scoreLabel.getHeight());
        labelGroup3.setPosition(
                Gdx.graphics.getWidth() - LayoutScaler.scaleToDesignWidth(90),
                Gdx.graphics.getHeight() - LayoutScaler.scaleToDesignHeight(55));
        labelGroup3.setOrigin(labelGroup3.getWidth() / 2, labelGroup3.getHeight() / 2);
        GameScreen.frontStage.addActor(labelGroup3);

    }

    /**
     * Covers the screen with a dimmed backdrop and centres a 718 by 400 design-unit table holding
     * rows for score, best, candy and the play and home buttons.
     */
    public void showScorePanel() {
        scoreBackdrop = new Table();
        NinePatchDrawable dimmedBackDrawable = new NinePatchDrawable(
                GameAssets.blackTintNinePatch);
        scoreBackdrop.setBackground(dimmedBackDrawable);
        scoreBackdrop.setSize(Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight());
        scoreBackdrop.setPosition(0, 0);
        GameScreen.frontStage.addActor(scoreBackdrop);

        scorePanel = new Table();
        scorePanel.setBackground(GameAssets.gameOverBgDrawable);

        scorePanel.setSize(LayoutScaler.scaleToDesignWidth(718),
                (LayoutScaler.scaleToDesignHeight(400)));
        scorePanel.setPosition(
                (Gdx.graphics.getWidth() - scorePanel.getWidth()) / 2,
                (Gdx.graphics.getHeight() - scorePanel.getHeight()) / 2);
        GameScreen.frontStage.addActor(scorePanel);

        LabelStyle scoreLabel2 = new LabelStyle();
        scoreLabel2.font = GameAssets.font;
        scoreLabel2.fontColor = Color.valueOf("ffffff");
        Label scoreLabel = new Label(" SCORE                           :",
                scoreLabel2);
        scoreLabel.setFontScale(1);
        scorePanel.add(scoreLabel)
                .padLeft(LayoutScaler.scaleToDesignWidth(30))
                .padBottom(LayoutScaler.scaleToDesignWidth(15))
                .padTop(LayoutScaler.scaleToDesignHeight(90));

        String score = GameConfig.score + "";
        // The local scoreLabel is the title; this.scoreLabel now points at the panel's value label
        // instead of the HUD one.
        this.scoreLabel = new Label(score, scoreLabel2);
        this.scoreLabel.setFontScale(1);
        scorePanel.add(this.scoreLabel)
                .padLeft(LayoutScaler.scaleToDesignWidth(5))
                .padBottom(LayoutScaler.scaleToDesignWidth(15))
                .padTop(LayoutScaler.scaleToDesignHeight(90)).left()
                .expandX();
        scorePanel.row();

        // The new-best row appears only after a new best this run and with a score above 10.
        if (GameConfig.newBestReached && GameConfig.score > 10) {
            Label.LabelStyle newBestLabel = new LabelStyle();
            newBestLabel.font = GameAssets.font;
            newBestLabel.fontColor = Color.valueOf("ffffff");
            newBestLabel.background = GameAssets.newBest;
            // Changes the shared GameAssets.newBest drawable itself, so the negative right width
            // stays for every later use of that drawable.
            newBestLabel.background.setRightWidth(LayoutScaler.scaleToDesignWidth(-95));
            Label bestLabel1 = new Label(
                    "    NEW BEST                  :",
                    newBestLabel);
            bestLabel1.setFontScale(1);
            scorePanel.add(bestLabel1)
                    .padLeft(LayoutScaler.scaleToDesignWidth(-86))
                    .padBottom(LayoutScaler.scaleToDesignWidth(15));
        } else {
            Label bestLabel = new Label(
                    " BEST                                :",
                    scoreLabel2);
            bestLabel.setFontScale(1);
            scorePanel.add(bestLabel)
                    .padLeft(LayoutScaler.scaleToDesignWidth(30))
                    .padBottom(LayoutScaler.scaleToDesignWidth(15));
        }
        String bestScore = String.valueOf(GameScreen.gameData.getBallScore())
                .split("\\.")[0];
        // bestLabel and, below, candyLabel are also pointed at the panel's labels rather than the
        // HUD ones.
        bestLabel = new Label(bestScore, scoreLabel2);
        bestLabel.setFontScale(1f);
        scorePanel.add(bestLabel)
                .padLeft(LayoutScaler.scaleToDesignWidth(5))
                .padBottom(LayoutScaler.scaleToDesignWidth(15)).left()
                .expandX();
        scorePanel.row();

        Label candyTitle = new Label(" CANDY                          :",
                scoreLabel2);
        candyTitle.setFontScale(1);
        scorePanel.add(candyTitle)
                .padLeft(LayoutScaler.scaleToDesignWidth(30))
                .padBottom(LayoutScaler.scaleToDesignWidth(15));
        String pricelabel = String.valueOf(GameScreen.gameData
                .getPerkCount());
        String price1String = pricelabel.split("\\.")[0];
        candyLabel = new Label(price1String, scoreLabel2);
        candyLabel.setFontScale(1);
        scorePanel.add(candyLabel)
                .padLeft(LayoutScaler.scaleToDesignWidth(5))
                .padBottom(LayoutScaler.scaleToDesignWidth(15)).left()
                .expandX();
        scorePanel.row();

        Button playButton = new Button(GameAssets.playBtnDrawable, GameAssets.playBtnPressedDrawable);
        LayoutScaler.fitActorKeepAspect(playButton, "play_btn");
        // The play and home listeners receive this actor; both buttons are in the last row, play
        // aligned left and home pushed in 200 design units from the right.
        playButton.addListener(new ResumeClickListener(this));
        scorePanel.add(playButton).padLeft(LayoutScaler.scaleToDesignWidth(12)).padBottom(LayoutScaler.scaleToDesignWidth(24))
                .width(playButton.getWidth()).height(playButton.getHeight()).left().bottom().expandY();

        Button homeButton = new Button(GameAssets.homeBtnDrawable, GameAssets.homeBtnPressedDrawable);
        LayoutScaler.fitActorKeepAspect(homeButton, "home_btn");
        homeButton.addListener(new ExitClickListener(this));

        scorePanel.add(homeButton).padRight(LayoutScaler.scaleToDesignWidth(200)).padBottom(LayoutScaler.scaleToDesignWidth(24))
                .width(homeButton.getWidth()).height(homeButton.getHeight()).right().bottom().expand();

    }

    /**
     * The banner starts with its bottom on the top screen edge and tweens in 0.2s to 220 design
     * units below the top, turning about its centre; TitleSequenceCallback runs when it arrives.
     */
    public void showNewHighScore() {
        newHighScoreBanner = new Image(GameAssets.newHighScoreBg);
        newHighScoreBanner.setSize(GameAssets.newHighScoreBg.getRegionWidth(),
                GameAssets.newHighScoreBg.getRegionHeight());
        LayoutScaler.fitActorKeepAspect(newHighScoreBanner, "new_high_score_bg");
        newHighScoreBanner.setPosition(
                Gdx.graphics.getWidth() / 2 - newHighScoreBanner.getWidth() / 2,
                Gdx.graphics.getHeight());
        newHighScoreBanner.setOrigin(newHighScoreBanner.getWidth() / 2, newHighScoreBanner.getHeight() / 2);
        GameScreen.frontStage.addActor(newHighScoreBanner);

        Tween.to(newHighScoreBanner, 1, 0.2f)
                .target(
                        Gdx.graphics.getWidth() / 2
                                - newHighScoreBanner.getWidth() / 2,
                        Gdx.graphics.getHeight()
                                - LayoutScaler.scaleToDesignHeight(220)).ease(Linear.INOUT)
                .setCallback(new TitleSequenceCallback(this))
                .start(tweenManager);

        try {
            GameConfig.highScoreSound.play();
        } catch (Exception e) {
        }
    }

    public void useStaticFrame() {
        // A one-frame animation: act keeps drawing frames[0] whatever stateTime is.
        bodyAnimation = new Animation(frameDuration, frames[0]);
    }
}
