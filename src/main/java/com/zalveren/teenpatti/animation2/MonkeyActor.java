/*
 * Controls the player monkey: a scene2d Image whose act() runs every frame to add to the score,
 * advance animation clocks, swap frames and move the actor according to a set of public state
 * flags. Entry points such as jump(), startSpecialMove(), startFallingFast(), startFall(),
 * startLanding() and startDeath() set those flags, choose the current animation and start tweens
 * on the shared GameScreen.tweenManager. When each tween ends, a separate callback class is handed
 * this actor and carries the sequence on. The actor also places its own companion actors on
 * GameScreen's back and front stages: the jump whoosh, fast-motion trail, revive prompt, entrance
 * effects, score HUD and game-over panel. Tutorial flags persist in a Preferences file, while
 * score and best score are shared through GameState and GameScreen.gameData, so buildScoreHud must
 * run before act awards points, because act writes to scoreLabel.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

public class MonkeyActor extends Image
{
    public boolean lastHazardFromLeft, lastPerkFromLeft, isBoostEnding, isFlashing, hazardsCleared, itemsCleared, perksCleared;
    private Action currentAction;
    private Animation effectAnimation, jumpEffectAnimation;
    private TextureRegion currentFrame;
    /**
     * idleTime is the clock for idleAnimation and restarts at zero whenever a new motion begins,
     * so each new animation starts from its first frame; frameDuration is the default seconds per
     * frame for looping poses.
     */
    float idleTime, frameDuration = 0.1F;
    /**
     * Independent clocks: scoreTimer paces score ticks, effectTime drives effectAnimation on
     * shotImage, and jumpTime drives the whoosh animation; jump() resets jumpTime so the whoosh
     * replays from its start.
     */
    private float scoreTimer, effectTime, jumpTime;

    Image shotImage, reviveImage, monkeyCharacterImage, monkeyAnimImage, ovalImages[], circleEffectImage;
    Table gameOverTable;
    private Table gameOverBackdrop;
    public Image jumpEffectImage;
    boolean isFastMotionShown;

    Tutorial tutorial;
    public boolean isRestartRequested = false, isGroundMode = true, isIdle = true, isLaunched = false;

    private boolean isMovingBack;
    private float shakeTimer;
    boolean isShaking;

    /**
     * Camera shake state: shakeAngle advances in degrees and shakeOffsetY is its cosine times
     * shakeAmplitude, so the vertical offset stays within plus or minus 3 units.
     */
    private float shakeAngle = 0, shakeOffsetX = 0, shakeOffsetY = 0, shakeAmplitude = 3;
    /**
     * Seconds of wait before a jump tween moves the actor; jump() subtracts it from the tween
     * length so the landing still happens at GameState.jumpDuration.
     */
    float jumpDelay = 0.05F;
    private boolean isInitialized, isInvulnerableTimer;

    public boolean isReviving;
    public Table hudTable;
    public Label comboLabel, candyLabel;
    public Image scoreIcon, highScoreBackground;
    public Label scoreLabel;
    /**
     * Width after the constructor's fit, kept so jump targets do not depend on later fits to other
     * poses.
     */
    private float originalWidth;
    public Label bestLabel;
    /**
     * Holds whichever animation is current (climb, jump, boost, landing pose or, during revive,
     * the frames for monkeyAnimImage); act() reads it every frame, so replacing it switches the
     * pose immediately.
     */
    Animation idleAnimation;
    public boolean isDiving, isFallingFast, isDescending, isLanding, isShotActive, isJumpingDown,
            isJumpingUp;
    /**
     * The constructor's frames, kept so jump(), startLanding() and resetToIdle() can rebuild the
     * default animation after other poses replace it.
     */
    TextureRegion[] regionFrames;
    public TweenManager tweenManager;
    private Preferences preferences;

    public boolean isTutorialShown, isAvoidShown, isCollectShown;

    /**
     * regions must hold at least one frame: regions[0] is the initial drawable and later the
     * single-frame rest pose.
     */
    public MonkeyActor(TextureRegion[] regions)
    {
        super(regions[0]);
        // Fit the monkey character to screen
        LayoutScaler.fitActorToAssetPortrait(this, "climb1");

        originalWidth = getWidth(); // capture the fitted width
        setOrigin(getWidth()/2f, getHeight()/2f);
        // Idle animation from the given frames
        idleAnimation = new Animation<TextureRegion>(frameDuration, regions);
        regionFrames = regions;
        tweenManager = GameScreen.tweenManager;
        // A stored best of zero or less marks the banner as already shown, so on a first run,
        // where any score beats zero, act() updates the best without popping the new-high-score
        // banner.
        if (GameScreen.gameData.getMonkeyScore() <= 0.0) {
            GameState.newHighScoreShown = true;
        }
        // The same preferences file stores three one-time flags; only the tutorial flag is written
        // back here, inside jump().
        preferences = Gdx.app.getPreferences("My Preferences");
        isTutorialShown = preferences.getBoolean("isMonkeyTutorialShown", false);
        isAvoidShown = preferences.getBoolean("isMonkeyAvoidShown", false);
        isCollectShown = preferences.getBoolean("isMonkeyCollectShown", false);
        // Until the tutorial has been shown the actor is not idle, and TutorialStartCallback fires
        // after scrollDuration / 2.5 seconds.
        if(!isTutorialShown) {
            isIdle = false;
            Tween.to(this, 6, GameState.scrollDuration / 2.5f).target(1.0f, 1.0f, 1.0f).setCallback(new TutorialStartCallback(this,regions)).start(tweenManager);
        }

        // The actor starts fully transparent after a revive. The flag is cleared so only
        // this construction fades it in.
        if (GameState.fadeInNewMonkey) {
            GameState.fadeInNewMonkey = false;
            setColor(getColor().r, getColor().g, getColor().b, 0.0f);
            Tween.to(this, 5, 0.5f).target(1.0f).start(GameScreen.tweenManager);
        }
    }

    /**
     * Bounces the actor sideways 2 pixels per frame between the left tree's width and the screen
     * width minus actor and tree widths; isMovingBack latches the leftward leg until x drops below
     * the tree width. Example: screen 720, actor 100, tree 60 gives a rightward run up to x = 560
     * and a leftward run back below 60.
     */
    private void moveHorizontally()
    {
        if (getX() < Gdx.graphics.getWidth() - getWidth() - GameAssets.treeLeftRegion.getRegionWidth() && !isMovingBack) {
            setX(getX() + 2);
        } else {
            isMovingBack = true;
            setX(getX() - 2);
            if (getX() < GameAssets.treeLeftRegion.getRegionWidth()) {
                isMovingBack = false;
            }
        }
    }

    /**
     * Creates the whoosh image and its non-looping animation and adds it to the back stage hidden;
     * act() calls this on its first frame, and jump() calls it again if the image has been removed
     * from its stage.
     */
    private void initJumpEffect()
    {
        jumpEffectImage = new Image(GameAssets.jumpWhooshFrames[0]);
        // fit jumpEffectImage to screen so scaling matches jumpEffectAnimation usage
        LayoutScaler.fitActorToAssetPortrait(jumpEffectImage, "jump_whoose_effect1");
        jumpEffectImage.setPosition(GameState.startX, GameState.groundY);
        jumpEffectImage.setVisible(false);
        jumpEffectAnimation = new Animation<TextureRegion>(0.1f, GameAssets.jumpWhooshFrames);
        jumpTime = 0;
        GameScreen.backStage.addActor(jumpEffectImage);
        // Raises this actor, not the whoosh, so the monkey stays in front of the newly added image
        // within its parent.
        setZIndex(400);
    }

    /**
     * Slides a revive prompt down from just above the top edge to 60 design units below it in 0.2
     * s; ShowLabelCallback runs on arrival with a label reading 100, LabelTouchListener handles
     * touches on the prompt, and LabelRemoveCallback runs 4 s after the call.
     */
    final void showRevive()
    {
        System.out.println("inside saveMe");
        reviveImage = new Image(GameAssets.reviveImage);
        LayoutScaler.fitActorToAssetPortrait(reviveImage, "revive");
        reviveImage.setPosition((Gdx.graphics.getWidth() / 2) - reviveImage.getWidth() / 2, Gdx.graphics.getHeight());
        GameScreen.frontStage.addActor(reviveImage);
        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = GameAssets.font;
        labelStyle.fontColor = Color.valueOf("000000");
        Label label = new Label(new StringBuilder().append(100).toString(), labelStyle);
        label.setFontScale(0.6f);
        Tween.to(reviveImage, 1, 0.2f)
                .target((Gdx.graphics.getWidth() / 2) - reviveImage.getWidth() / 2,
                        Gdx.graphics.getHeight() - reviveImage.getHeight() - LayoutScaler.scaleToDesignHeight(60))
                .ease(Linear.INOUT)
                .setCallback(new ShowLabelCallback(this,label))
                .start(tweenManager);
        reviveImage.addListener(new LabelTouchListener(this,label));
        Tween.to(reviveImage, 6, 4.0f).target(1.0f, 1.0f, 1.0f).ease(Linear.INOUT)
                .setCallback(new LabelRemoveCallback(this,label)).start(tweenManager);
    }

    /**
     * Replaces the visible monkey with an entrance sequence: a character image rises from below
     * the screen to its centre while fading in over 3 s, a dying-frame image drops from the top to
     * the centre over the same 3 s, and a ring of oval images rises behind them;
     * MonkeyEffectCallback runs at 2.8 s, just before the 3 s moves finish.
     */
    final void playEntranceAnim() {
        // Hide player so the entrance animation introduces it on-screen
        setVisible(false);

        // FIT monkey_character image to screen
        monkeyCharacterImage = new Image(GameAssets.characterEffect);
        LayoutScaler.fitActorToAssetPortrait(monkeyCharacterImage, "monkey_character");
        // position will be animated below
        monkeyCharacterImage.setPosition(getX() + getWidth() / 2 - monkeyCharacterImage.getWidth() / 2,
                (-monkeyCharacterImage.getHeight()));
        GameScreen.backStage.addActor(monkeyCharacterImage);
        monkeyCharacterImage.setColor(monkeyCharacterImage.getColor().r, monkeyCharacterImage.getColor().g,
                monkeyCharacterImage.getColor().b, 0);

        Timeline.createParallel()
                .push(Tween.to(monkeyCharacterImage, 1, 3)
                        .target(monkeyCharacterImage.getX(),
                                (Gdx.graphics.getHeight() / 2) - monkeyCharacterImage.getHeight() / 2))
                .push(Tween.to(monkeyCharacterImage, 5, 3)
                        .target(1))
                .start(tweenManager);

        // Animated monkey image that flies in from the top
        monkeyAnimImage = new Image(GameAssets.dyingFrames[0]);

        // idleAnimation now holds the monkey frames at 0.05 s each, which act() applies to
        // monkeyAnimImage while reviving.
        idleAnimation = new Animation<TextureRegion>(0.05f, GameAssets.dyingFrames);
        LayoutScaler.fitActorToAssetPortrait(monkeyAnimImage, "monkey_animation1");
        monkeyAnimImage.setPosition(getX() + getWidth() / 2 - monkeyAnimImage.getWidth() / 2,
                Gdx.graphics.getHeight());
        // Restarts the clock so the newly assigned frames begin at their first frame for
        // monkeyAnimImage.
        idleTime = 0.0f;
        GameScreen.backStage.addActor(monkeyAnimImage);

        Tween.to(monkeyAnimImage, 1, 3)
                .target(getX() + getWidth() / 2 - monkeyAnimImage.getWidth() / 2,
                        (Gdx.graphics.getHeight() / 2) - monkeyAnimImage.getHeight() / 2)
                .start(tweenManager);

        Tween.to(this, 6, 2.8f)
                .target(1.0f, 1.0f, 1.0f)
                .setCallback(new MonkeyEffectCallback(this))
                .start(tweenManager);

        // Each oval is its own Image sharing one texture, so each can carry its own position,
        // scale and alpha tweens.
        ovalImages = new Image[]{new Image(GameAssets.ovalEffect), new Image(GameAssets.ovalEffect), new Image(GameAssets.ovalEffect), new Image(GameAssets.ovalEffect), new Image(GameAssets.ovalEffect), new Image(GameAssets.ovalEffect), new Image(GameAssets.ovalEffect), new Image(GameAssets.ovalEffect), new Image(GameAssets.ovalEffect), new Image(GameAssets.ovalEffect), new Image(GameAssets.ovalEffect), new Image(GameAssets.ovalEffect), new Image(GameAssets.ovalEffect), new Image(GameAssets.ovalEffect), new Image(GameAssets.ovalEffect)};

        for(Image i : ovalImages)
        {
            // FIT ovel_effect to screen
            LayoutScaler.fitActorToAssetPortrait(i, "ovel_effect");
            i.setPosition(getX() + getWidth() / 2 - i.getWidth() / 2,
                    (-2 * i.getHeight()));
            GameScreen.backStage.addActor(i);
            // Image scale starts at 1, so after this each oval begins at scale 2 before
            // playOvalRebirthAnim tweens it down to 0.5.
            i.scaleBy(1, 1);
        }
        playOvalRebirthAnim();
        // Sound playback is wrapped so a missing or failing sound never interrupts the animation;
        // the same empty catch pattern guards every sound in this class.
        try {
            GameState.reviveSound.play();
        } catch (Exception e) {
        }
    }


    /**
     * Requires playEntranceAnim to have filled ovalImages and placed them below the screen. Each
     * oval's timeline starts 0.2 s after the previous one; within it the oval rises to the centre
     * over 3 s, shrinks to 0.5 from 0.3 s to 1.8 s and fades out from 1.8 s to 2.8 s, then
     * ItemPulseCallback receives its index.
     */
    final void playOvalRebirthAnim() {
        System.out.println("inside reBirthOvalAnim");

        for(int i=0; i < ovalImages.length; i++) {
            Timeline.createParallel()
                    .push(Tween.to(ovalImages[i], 1, 3)
                            .target(ovalImages[i].getX(),
                                    (Gdx.graphics.getHeight() / 2) - ovalImages[i].getHeight() / 2))
                    .push(Tween.to(ovalImages[i], 3, 1.5f)
                            .target(0.5f, 0.5f)
                            .delay(0.3f))
                    .push(Tween.to(ovalImages[i], 5, 1)
                            .target(0.0f)
                            .delay(1.8f))
                    .setCallback(new ItemPulseCallback(this,i))
                    .delay(i * 0.2f)
                    .start(tweenManager);
        }
        // A separate 3 s tween on the first oval starts with no delay, so RefreshCallback fires 3
        // s after this call, independent of the staggered timelines.
        Tween.to(ovalImages[0], 6, 3)
                .target(1.0f, 1.0f, 1.0f)
                .setCallback(new RefreshCallback(this))
                .start(tweenManager);

    }

    /**
     * Drops the new-high-score banner from above the top edge to 380 table-height units below it
     * in 0.2 s, then SequenceCallback continues; act() calls this at most once per
     * GameState.newHighScoreShown reset.
     */
    private void showNewHighScore()
    {
        highScoreBackground = new Image(GameAssets.newHighScoreBg);
        LayoutScaler.fitActorToAssetPortrait(highScoreBackground, "new_high_score_bg");
        highScoreBackground.setPosition(0, Gdx.graphics.getHeight());
        highScoreBackground.setOrigin(highScoreBackground.getWidth() / 2.0f, highScoreBackground.getHeight() / 2.0f);
        GameScreen.frontStage.addActor(highScoreBackground);
        Tween.to(highScoreBackground, 1, 0.2f).target(0.0f, Gdx.graphics.getHeight() - LayoutScaler.scaleByTableHeight(380)).ease(Linear.INOUT)
                .setCallback(new SequenceCallback(this))
                .start(tweenManager);
        try {
            GameState.highScoreSound.play();
        } catch (Exception e) {
        }
    }


    /**
     * Undoes updateCameraShake by stopping vibration and putting the back-stage camera back at the
     * screen centre.
     */
    private void stopVibrationAndCenterCamera()
    {
        Gdx.input.cancelVibrate();
        GameScreen.backStage.getCamera().position.set(GameAssets.screenWidth/2, GameAssets.screenHeight/2, 0f);
    }

    /**
     * Requires act() to have run at least once, since it reads jumpEffectImage. The first jump
     * also ends the tutorial: it hides the tutorial, restores the default frames and persists the
     * shown flag.
     */
    public void jump()
    {
        if(!isTutorialShown) {
            if(tutorial!=null) {
                tutorial.hide();
            }
            isTutorialShown = true;
            isShotActive = false;
            idleAnimation = new Animation<TextureRegion>(frameDuration, regionFrames);
            preferences.putBoolean("isMonkeyTutorialShown", true);
            preferences.flush();
        }
        // A tap during a jump starts no second tween; it only records isLaunched, so at most one
        // jump tween is active at a time.
        if (isJumpingUp) {
            isLaunched = true;
            return;
        }
        isJumpingUp = true;
        // Drops the fall or climb action so it does not fight the jump tween over the actor's
        // position.
        removeAction(currentAction);
        idleTime = 0.0f;
        jumpTime = 0.0f;
        // libGDX reports a z-index of -1 for an actor without a parent, so a whoosh image removed
        // from its stage is rebuilt here before use.
        if (jumpEffectImage.getZIndex()< 0) {
            initJumpEffect();
        }
        // Ground mode jumps from the left start to the mirrored spot on the right, with
        // ClimbResetCallback at the end; otherwise the actor jumps back to GameState.startX and
        // ClimbStartCallback runs.
        if (isGroundMode)
        {
            jumpEffectImage.setVisible(true);
            jumpEffectAnimation = new Animation<TextureRegion>(0.1f, GameAssets.jumpWhooshFrames);

            // Frame duration is jumpDuration split across the jump frames, so the animation spans
            // the whole jump; with jumpDuration 0.5 and 5 frames each frame shows for 0.1 s.
            idleAnimation = new Animation<TextureRegion>(GameState.jumpDuration / GameAssets.jumpFrames.length, GameAssets.jumpFrames);
            LayoutScaler.fitActorToAssetPortrait(this, "jump1");

            // Jump.
            Tween.to(this, 1, GameState.jumpDuration - this.jumpDelay)
                    .target(Gdx.graphics.getWidth() - originalWidth - GameState.startX, GameState.groundY)
                    .delay(this.jumpDelay)
                    .setCallback(new ClimbResetCallback(this))
                    .start(tweenManager);
        }
        else {

            jumpEffectImage.setVisible(true);
            jumpEffectAnimation = new Animation<TextureRegion>(0.1f, GameAssets.jumpWhooshSprites);

            idleAnimation = new Animation<TextureRegion>(GameState.jumpDuration / GameAssets.jumpFrames.length, GameAssets.jumpSprites);
            LayoutScaler.fitActorToAssetPortrait(this, "jump1");

            // Jump to the left.
            Tween.to(this, 1, GameState.jumpDuration - this.jumpDelay)
                    .target(GameState.startX, GameState.groundY)
                    .delay(this.jumpDelay)
                    .setCallback(new ClimbStartCallback(this))
                    .start(tweenManager);
        }
        try {
            GameState.jumpTapSound.play();
        }
        catch (Exception e)
        {
        }

    }

    /**
     * Shakes only while diving; otherwise it recentres the camera each call. Every 0.04 s the
     * angle advances by a random 150 to 210 degrees, so the offset flips roughly between sides
     * each step. Example: an angle going from 0 to 180 moves the camera offset from +3 to -3
     * units.
     */
    public void updateCameraShake(float deltaTime) {
        if(!isDiving) {
            stopVibrationAndCenterCamera();
        }
        else {
            shakeTimer += deltaTime;

            // Update the camera's offset
            if (shakeTimer > 0.04) {
                shakeTimer = 0;

                shakeAngle += 150 + Math.random()*60;
                shakeOffsetY = (float) (Math.cos(shakeAngle/180.0*Math.PI)*(shakeAmplitude));

                GameScreen.backStage.getCamera().position.set(GameAssets.screenWidth/2 + shakeOffsetX, GameAssets.screenHeight/2 + shakeOffsetY, 0f);
            }
        }
    }

    /**
     * Stops the jump music and sets isShotActive, which halts score ticks in act(). A dying-frame
     * image is placed above the monkey, shifted by offsetX and stacked at zIndex, and act()
     * animates it from effectAnimation at 0.06 s per frame, looping.
     */
    public void startDeath(float offsetX,int zIndex)
    {
        try {
            GameState.jumpMusic.stop();
        }
        catch (Exception e)
        {
        }
        // isIdle is cleared so code that checks it treats the monkey as busy during death.
        isShotActive = true;
        isIdle = false;

        shotImage = new Image(GameAssets.dyingFrames[0]);
        // FIT monkey_animation1 so the shot image displays at readable size
        LayoutScaler.fitActorToAssetPortrait(shotImage, "monkey_animation1");
        shotImage.setPosition(getX()+offsetX, getY()+getHeight());

        GameScreen.backStage.addActor(shotImage);
        shotImage.setZIndex(zIndex);
        effectAnimation = new Animation<TextureRegion>(0.06f, GameAssets.dyingFrames);
        effectTime = 0.0f;

        MoveByAction moveAction = new MoveByAction();
        // The shot climbs one screen height every fallDuration + 0.6 s, with no end, until its
        // actions are cleared.
        moveAction.setDuration(GameState.fallDuration + 0.6f);
        moveAction.setAmountY(Gdx.graphics.getHeight());
        shotImage.addAction(Actions.forever(moveAction));
        // ScoreCheckCallback fires fallDuration seconds after the shot starts.
        Tween.to(this, 4, GameState.fallDuration).target(0.0f).setCallback(new ScoreCheckCallback(this)).start(tweenManager);
    }

    /**
     * Starts an endless downward slide of one screen height per GameState.fallDuration;
     * fallDurationMs is not read. Killing this actor's tweens first cancels any pending jump or
     * boost callbacks so they cannot fire mid-fall.
     */
    public void startFall(int fallDurationMs)
    {
        isShotActive = true;
        isJumpingDown = true;
        idleTime = 0.0f;
        removeAction(currentAction);
        tweenManager.killTarget(this);
        MoveByAction moveAction = new MoveByAction();
        moveAction.setDuration(GameState.fallDuration);
        moveAction.setAmountY(-Gdx.graphics.getHeight());
        setPosition(getX(), getY());
        // Stored in currentAction so a later jump(), startFall() or startLanding() can remove
        // exactly this action.
        currentAction = new SequenceAction(Actions.forever(moveAction));
        addAction(currentAction);
    }

    /**
     * Freezes the monkey on a single first frame (ground or climb set), shrinks it to 0.7 scale in
     * 0.2 s around an origin half a height above its top, then ScaleInCallback runs;
     * ShowStageCallback gets imageToRegister 0.7 s after the call.
     */
    public void startLanding(Image imageToRegister)
    {
        GameState.boostFactor = 3.0f;
        isIdle = false;
        isLanding = true;
        if (currentAction != null) {
            removeAction(currentAction);
        }
        setOrigin(getWidth()/2f, (3*getHeight())/2f);
        if (isGroundMode) {
            idleAnimation = new Animation<TextureRegion>(frameDuration, regionFrames[0]);
        }
        else {
            idleAnimation = new Animation<TextureRegion>(frameDuration, GameAssets.climbSprites[0]);
        }

        Tween.to(this, 3, 0.2f).target(0.7f, 0.7f).ease(Linear.INOUT).setCallback(new ScaleInCallback(this)).start(tweenManager);
        Tween.to(this, 6, 0.7f).target(1.0f, 1.0f, 1.0f).setCallback(new ShowStageCallback(this,imageToRegister)).start(tweenManager);

        try {
            GameState.cannonPushSound.play();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Starts a timed boost: BANANA selects the wheeling frames and its own sound, any other type
     * the flying frames with two sounds. Existing tweens on this actor are killed so a jump's
     * completion callback cannot fire during the boost.
     */
    public void startSpecialMove(ItemType type)
    {
        isDiving = true;
        isIdle = false;
        isJumpingUp = false;
        GameState.boostFactor = 3.0f;
        if(type == ItemType.BANANA) {
            idleAnimation = new Animation<TextureRegion>(frameDuration, GameAssets.bananaWheelFrames);
            LayoutScaler.fitActorToAssetPortrait(this, "monkey_banana_wheeling1");
            try {
                GameState.bananaPowerUpSound.play();
            }
            catch (Exception e)
            {
            }
        }
        else{
            idleAnimation = new Animation<TextureRegion>(frameDuration, GameAssets.monkeyFlyingFrames);
            LayoutScaler.fitActorToAssetPortrait(this, "monkey_flying1");
            try {
                GameState.monkeyPowerUpSound.play();
                GameState.fastMoveSound.play();
            }
            catch (Exception e)
            {
            }
        }

        tweenManager.killTarget(this);
        // With jumpDuration 0.5 and jumpDelay 0.05 this move to the centre lasts 0.15 s.
        Tween.to(this, 1, GameState.jumpDuration / 2.0f - 2.0f * jumpDelay)
                .target((Gdx.graphics.getWidth() / 2) - getWidth() / 2.0f, GameState.groundY)
                .start(tweenManager);
        idleTime = 0.0f;
        // ClimbToggleCallback runs when the boost ends after GameState.boostDuration seconds.
        Tween.to(this, 6, GameState.boostDuration).target(1.0f, 1.0f, 1.0f).setCallback(new ClimbToggleCallback(this)).start(tweenManager);
        // This callback fires spawnInterval seconds before the ClimbToggleCallback one above,
        // since both tweens start together.
        Tween.to(this, 6, GameState.boostDuration - GameState.spawnInterval).target(1.0f, 1.0f, 1.0f).setCallback(new PausedCallback(this)).start(tweenManager);
    }

    /**
     * Per frame: awards score, advances the four clocks, sets frames on this actor, the whoosh and
     * any effect image, then applies boost, descent, sideways motion and whoosh placement. The
     * high-score check sits inside the score tick, so the stored best only changes while the
     * monkey is alive.
     */
    @Override
    public void act(float deltaTime)
    {
        super.act(deltaTime);
        // The timer is tested before this frame's delta is added and reset to zero after each
        // point, so points arrive slightly under ten per second; at 60 fps the timer needs seven
        // frames, about 0.117 s, to pass 0.1.
        if (!this.isShotActive && this.scoreTimer > 0.1f)
        {
            this.scoreTimer = 0.0f;
            ++GameState.score;
            this.scoreLabel.setText(" " + GameState.score);
            // The stored best rises together with the score once beaten; showGameOverScreen relies
            // on this when it compares the best against the score.
            if (GameScreen.gameData.getMonkeyScore() < GameState.score) {
                GameScreen.gameData.setMonkeyScore(GameState.score);
                if (!GameState.newHighScoreShown && GameScreen.gameData.getMonkeyScore() > 0) {
                    GameState.newHighScoreShown = true;
                    showNewHighScore();
                }
            }
        }

        // The whoosh is built lazily on the first frame, so jumpEffectImage is null until act()
        // has run once.
        if (!this.isInitialized) {
            this.isInitialized = true;
            initJumpEffect();
        }
        this.idleTime += deltaTime;
        this.effectTime += deltaTime;
        this.scoreTimer += deltaTime;
        this.jumpTime += deltaTime;
        // The whoosh animation does not loop, so it holds its last frame once jumpTime passes its
        // length until jump() resets the clock.
        this.jumpEffectImage.setDrawable(new TextureRegionDrawable((TextureRegion)this.jumpEffectAnimation.getKeyFrame(this.jumpTime, false)));

        if(this.jumpEffectImage.isVisible())
        {
            System.out.println("jumpWhoose visible - " + this.jumpEffectImage.isVisible() + this.jumpEffectImage.getZIndex());
        }

        // While reviving, the frames drive monkeyAnimImage instead of this actor.
        if ((this.isReviving) && (this.monkeyAnimImage != null) && (this.idleAnimation != null)) {
            this.currentFrame = ((TextureRegion)this.idleAnimation.getKeyFrame(this.idleTime, true));
            this.monkeyAnimImage.setDrawable(new TextureRegionDrawable(this.currentFrame));
        }
        else {
            if (this.idleAnimation != null) {
                // Jump frames do not loop, so the pose holds its last frame until the jump ends;
                // every other animation loops on idleTime.
                if (this.isJumpingUp) {
                    this.currentFrame = ((TextureRegion)this.idleAnimation.getKeyFrame(this.idleTime, false));
                } else {
                    this.currentFrame = ((TextureRegion)this.idleAnimation.getKeyFrame(this.idleTime, true));
                }
            }
            // If no animation has been set, currentFrame keeps its previous value and the same
            // frame is redrawn.
            setDrawable(new TextureRegionDrawable(this.currentFrame));
        }
        if (this.shotImage != null) {
            this.shotImage.setDrawable(new TextureRegionDrawable((TextureRegion)this.effectAnimation.getKeyFrame(this.effectTime, true)));
        }
        // Shake and the fast-motion trail apply to special moves only; startFallingFast also sets
        // isDiving but is excluded through isFallingFast.
        if ((this.isDiving) && (!this.isFallingFast))
        {
            if (this.isShaking) {
                updateCameraShake(deltaTime);
            }
            updateFastMotionEffect();
        }
        // Descent steps down 5 design units per frame while above ground, so it can end up to one
        // step below groundY; the sideways bounce applies only when not descending.
        if (this.isDescending)
        {
            if (getY() > GameState.groundY) {
                setPosition(getX(), getY() - LayoutScaler.scaleToDesignHeight(5));
            }
        }
        else if (this.isDiving) {
            moveHorizontally();
        }
        if (this.jumpEffectImage.isVisible())
        {
            // In ground mode the whoosh is centred on the actor's left edge; otherwise it starts
            // at the actor's horizontal centre, in both cases slightly below the actor's base.
            if(this.isGroundMode) {
                this.jumpEffectImage.setPosition(getX() - this.jumpEffectImage.getWidth() / 2.0f, getY() - LayoutScaler.scaleByTableHeight(8));
            }
            else {
                this.jumpEffectImage.setPosition(getX() + getWidth() / 2.0f, getY() - LayoutScaler.scaleByTableHeight(8));
            }

        }
        // While falling fast, jump() is called every frame: the first call starts a jump, and
        // later calls during it only set isLaunched, so jumps chain back to back.
        if (this.isFallingFast) {
            jump();
        }
        if ((this.isShotActive) && (this.isInvulnerableTimer))
        {
            if (this.scoreTimer > 0.1f) {
                this.scoreTimer = 0.0f;
            }
        }
        // Raising the z-index every frame keeps the monkey in front of actors added to its group
        // after it, such as effect images.
        setZIndex(1000);
    }

    /**
     * Creates the fast-motion trail only once per isFastMotionShown, reusing the shotImage and
     * effectAnimation fields, and then pins it every frame to the actor's top, centred 8
     * card-width units to the left; ClearFlagCallback runs 0.1 s after the boost length.
     */
    public void updateFastMotionEffect()
    {
        if (!this.isFastMotionShown) {
            this.isFastMotionShown = true;

            this.shotImage = new Image(GameAssets.fastMotionFrames[0]);
            // FIT fast_motion11 into view so it doesn't appear tiny
            LayoutScaler.fitActorToAssetPortrait(this.shotImage, "fast_motion11");
            this.shotImage.setOrigin(this.shotImage.getWidth() / 2.0f, this.shotImage.getHeight() / 2.0f);
            GameScreen.backStage.addActor(this.shotImage);
            this.effectAnimation = new Animation(0.05f, GameAssets.fastMotionFrames);
            this.effectTime = 0.0f;

            Tween.to(this.shotImage, 6, GameState.boostDuration + 0.1f).target(1.0f, 1.0f, 1.0f).setCallback(new ClearFlagCallback(this)).start(this.tweenManager);
        }
        if (this.shotImage != null) {

            this.shotImage.setPosition(getX() + getWidth() / 2.0f - this.shotImage.getWidth() / 2.0f - LayoutScaler.scaleByCardWidth(8),
                    getY() + getHeight() - this.shotImage.getHeight() + LayoutScaler.scaleByTableHeight(5));
        }
    }

    /**
     * Boost without the special-move pose: animation and position tweens are left alone, and act()
     * turns the boost into repeated jumps. EnableCallback runs spawnInterval seconds before
     * ClimbEndCallback, as both tweens start together.
     */
    public void startFallingFast()
    {
        this.isFallingFast = true;
        this.isDiving = true;
        this.isIdle = false;
        GameState.boostFactor = 3.0f;
        this.idleTime = 0.0f;
        Tween.to(this, 6, GameState.boostDuration).target(1.0f, 1.0f, 1.0f).setCallback(new ClimbEndCallback(this)).start(this.tweenManager);
        Tween.to(this, 6, GameState.boostDuration - GameState.spawnInterval).target(1.0f, 1.0f, 1.0f).setCallback(new EnableCallback(this)).start(this.tweenManager);
        try {
            GameState.fastMoveSound.play();
        }catch (Exception e){}
    }

    /**
     * Builds the in-game HUD: one row holding the perk icon, a background strip, the score icon
     * and a right-aligned score label, plus the candy count in a separate centred group placed
     * over the strip. Negative right padding pulls each icon over its neighbour.
     */
    public void buildScoreHud()
    {
        this.hudTable = new Table();
        this.hudTable.setColor(new Color(0.0f, 0.0f, 0.0f, 1.0f));
        this.hudTable.setWidth(Gdx.graphics.getWidth());
        this.hudTable.setPosition(0.0f, Gdx.graphics.getHeight() - LayoutScaler.scaleByTableHeight(40));
        GameScreen.frontStage.addActor(this.hudTable);
        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = GameAssets.font;
        labelStyle.background = new NinePatchDrawable(GameAssets.scoreBgNinePatch);
        labelStyle.fontColor = com.badlogic.gdx.graphics.Color.valueOf("ffffff");
        // GameState.lastPerkIndex picks the icon row, so it must be a valid index into perkRegions
        // and perkNames.
        this.scoreIcon = new Image(GameAssets.perkRegions[GameState.lastPerkIndex][0]);
        LayoutScaler.fitActorToAssetPortrait(this.scoreIcon, GameAssets.perkNames[GameState.lastPerkIndex][0]);
        this.hudTable.add(this.scoreIcon).padRight(LayoutScaler.scaleByCardWidth(-30)).width(this.scoreIcon.getWidth()).height(this.scoreIcon.getHeight());
        this.scoreIcon.setOrigin(this.scoreIcon.getWidth() / 2.0f, this.scoreIcon.getHeight() / 2.0f);
        this.comboLabel = new Label(" ", labelStyle);
        this.comboLabel.setFontScale(1.1f);
        this.hudTable.add(this.comboLabel).height(LayoutScaler.scaleByTableHeight(50)).left();
        this.comboLabel.setZIndex(scoreIcon.getZIndex());
        // The blank text only sets the width of the background strip behind the candy count;
        // updateScoreWidth replaces it with a longer blank when the count gains digits.
        this.comboLabel.setText("        ");

        updateScoreWidth();

        LabelStyle labelStyle2 = new LabelStyle();
        labelStyle2.font = GameAssets.font;
        String candyText = String.valueOf(GameScreen.gameData.getPerkCount());
        // Keeps the text before the first dot, so a count printed as 1500.0 shows as 1500.
        candyText = candyText.split("\\.")[0];
        this.candyLabel = new Label(candyText, labelStyle2);
        this.candyLabel.setFontScale(1.1f);
        this.candyLabel.setPosition(0f, 0f);
        this.candyLabel.setWidth(LayoutScaler.scaleByCardWidth(30));
        // libGDX Align value 1 is centre; the score label below uses 16, which is right.
        this.candyLabel.setAlignment(1);

        Group coinGroup = new Group();
        coinGroup.setColor(Color.BLUE);
        coinGroup.addActor(this.candyLabel);
        coinGroup.setSize(this.candyLabel.getWidth(), this.candyLabel.getHeight());

        coinGroup.setPosition(LayoutScaler.scaleByCardWidth(100), Gdx.graphics.getHeight() - LayoutScaler.scaleByTableHeight(63));
        coinGroup.setOrigin(coinGroup.getWidth() / 2.0f, coinGroup.getHeight() / 2.0f);
        GameScreen.frontStage.addActor(coinGroup);
        Image scoreTxtIcon = new Image(GameAssets.characterScoreDrawable);
        LayoutScaler.fitActorToAssetPortrait(scoreTxtIcon, "character_score");
        this.hudTable.add(scoreTxtIcon).padLeft(LayoutScaler.scaleByCardWidth(110)).padRight(LayoutScaler.scaleByCardWidth(-30)).width(scoreTxtIcon.getWidth()).height(scoreTxtIcon.getHeight());
        this.scoreLabel = new Label(" " + GameState.score, labelStyle);
        this.scoreLabel.setFontScale(1.1f);
        this.scoreLabel.setAlignment(16);
        this.hudTable.add(this.scoreLabel).padRight(LayoutScaler.scaleByCardWidth(10)).minWidth(LayoutScaler.scaleByCardWidth(160)).height(LayoutScaler.scaleByTableHeight(50)).right();
        this.scoreLabel.setZIndex(scoreTxtIcon.getZIndex());
    }

    /**
     * Each threshold crossed sets a longer blank, and nested checks leave the longest matching
     * one. Example: a count of 1500 passes 99 and 999 but not 9999, so the blank from the 999
     * branch remains. Counts of 99 or less leave the current text unchanged.
     */
    public void updateScoreWidth()
    {
        if (GameScreen.gameData.getPerkCount() > 99.0)
        {
            this.comboLabel.setText("           ");
            if (GameScreen.gameData.getPerkCount() > 999.0)
            {
                this.comboLabel.setText("             ");
                if (GameScreen.gameData.getPerkCount() > 9999.0)
                {
                    this.comboLabel.setText("               ");
                    if (GameScreen.gameData.getPerkCount() > 99999.0)
                    {
                        this.comboLabel.setText("                 ");
                        if (GameScreen.gameData.getPerkCount() > 999999.0) {
                            this.comboLabel.setText("                   ");
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a full-screen tint first and then a centred panel on the front stage, so the panel
     * draws above the tint. Rows show score, best or NEW BEST, candy count, and play and home
     * buttons; scoreLabel and candyLabel are reassigned to the panel's labels, so act() would
     * write the score into the panel's label.
     */
    public void showGameOverScreen()
    {
        this.gameOverBackdrop = new Table();
        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(GameAssets.blackTintNinePatch);
        this.gameOverBackdrop.setBackground(ninePatchDrawable);
        this.gameOverBackdrop.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.gameOverBackdrop.setPosition(0.0f, 0.0f);
        GameScreen.frontStage.addActor(this.gameOverBackdrop);
        this.gameOverTable = new Table();
        this.gameOverTable.setBackground(GameAssets.gameOverBgDrawable);
        // FIT the game_over_screen_bg to screen
        LayoutScaler.fitActorToAssetPortrait(this.gameOverTable, "game_over_screen_bg");
        this.gameOverTable.setPosition((Gdx.graphics.getWidth() - this.gameOverTable.getWidth()) / 2.0f, (Gdx.graphics.getHeight() - this.gameOverTable.getHeight()) / 2.0f);
        GameScreen.frontStage.addActor(this.gameOverTable);
        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = GameAssets.font;
        labelStyle.fontColor = com.badlogic.gdx.graphics.Color.valueOf("ffffffff");
        Label label = new Label("SCORE ", labelStyle);
        label.setFontScale(0.8f);
        this.gameOverTable.add(label).padLeft(LayoutScaler.scaleByCardWidth(15)).padBottom(LayoutScaler.scaleByCardWidth(9)).padTop(LayoutScaler.scaleByTableHeight(120)).left();
        this.scoreLabel = new Label(":  " + GameState.score, labelStyle);
        this.scoreLabel.setFontScale(0.8f);
        this.gameOverTable.add(this.scoreLabel).padLeft(LayoutScaler.scaleByCardWidth(-15)).padBottom(LayoutScaler.scaleByCardWidth(9)).padTop(LayoutScaler.scaleByTableHeight(120)).left();
        this.gameOverTable.row();
        // Since act() raises the stored best as soon as the score beats it, equality here means
        // this run set or tied the best. Example: best 120, run ends at 150, act() stored 150, and
        // 150 <= 150 shows NEW BEST.
        if (GameScreen.gameData.getMonkeyScore() <= GameState.score) {
            LabelStyle labelStyle2 = new LabelStyle();
            labelStyle2.font = GameAssets.font;
            labelStyle2.fontColor = com.badlogic.gdx.graphics.Color.valueOf("ffffff");
            labelStyle2.background = GameAssets.newBest;
            // This sets the right width on the drawable shared through GameAssets.newBest, so the
            // change applies wherever that drawable is used.
            labelStyle2.background.setRightWidth(LayoutScaler.scaleByCardWidth(18));
            Label label2 = new Label("    NEW BEST", labelStyle2);
            label2.setFontScale(0.8f);
            this.gameOverTable.add(label2).padLeft(LayoutScaler.scaleByCardWidth(-42)).padBottom(LayoutScaler.scaleByCardWidth(9));
        } else {
            label = new Label("BEST  ", labelStyle);
            label.setFontScale(0.8f);
            this.gameOverTable.add(label).padLeft(LayoutScaler.scaleByCardWidth(15)).padBottom(LayoutScaler.scaleByCardWidth(9)).left();
        }
        String bestScore = String.valueOf(GameScreen.gameData.getMonkeyScore());
        // Keeps the text before the first dot, so a best stored as 150.0 shows as 150.
        bestScore = bestScore.split("\\.")[0];
        this.bestLabel = new Label(":  " + bestScore, labelStyle);
        this.bestLabel.setFontScale(0.8f);
        this.gameOverTable.add(this.bestLabel).padLeft(LayoutScaler.scaleByCardWidth(-15)).padBottom(LayoutScaler.scaleByCardWidth(9)).left();
        this.gameOverTable.row();
        label = new Label("CANDY ", labelStyle);
        label.setFontScale(0.8f);
        this.gameOverTable.add(label).padLeft(LayoutScaler.scaleByCardWidth(15)).padBottom(LayoutScaler.scaleByCardWidth(9)).left();
        String candy = String.valueOf(GameScreen.gameData.getPerkCount());
        candy = candy.split("\\.")[0];
        this.candyLabel = new Label(":  " + candy, labelStyle);
        this.candyLabel.setFontScale(0.8f);
        this.gameOverTable.add(this.candyLabel).padLeft(LayoutScaler.scaleByCardWidth(-15)).padBottom(LayoutScaler.scaleByCardWidth(9)).left();
        this.gameOverTable.row();
        Button button1 = new Button(GameAssets.playBtnDrawable, GameAssets.playBtnPressedDrawable);
        LayoutScaler.fitActorToAssetPortrait(button1, "play_btn");
        // ResumeMusicListener and ExitListener receive this actor and handle the play and home
        // buttons.
        button1.addListener(new ResumeMusicListener(this));
        this.gameOverTable.add(button1).padLeft(LayoutScaler.scaleByCardWidth(8)).padBottom(LayoutScaler.scaleByCardWidth(14)).width(button1.getWidth()).height(button1.getHeight()).left().bottom().expandY();
        Button button2 = new Button(GameAssets.homeBtnDrawable, GameAssets.homeBtnPressedDrawable);
        LayoutScaler.fitActorToAssetPortrait(button2, "home_btn");
        button2.addListener(new ExitListener(this));
        this.gameOverTable.add(button2).padLeft(LayoutScaler.scaleByCardWidth(20)).padBottom(LayoutScaler.scaleByCardWidth(14)).width(button2.getWidth()).height(button2.getHeight()).left().bottom().expand();
    }

    /**
     * Puts the monkey back on a single rest frame, the first constructor frame, which loops on
     * itself.
     */
    public void resetToIdle() {
        idleAnimation =  new Animation<TextureRegion>(frameDuration, regionFrames[0]);
    }

}
