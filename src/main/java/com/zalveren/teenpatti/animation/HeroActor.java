/*
 * Animates the player character as a scene2d Image whose drawable act replaces on every frame from
 * mainAnimation, while extra Images for shadows, fire, power trails and revive effects go onto
 * GameScreen's back and front stages. jump builds a rise-then-fall MoveToAction sequence;
 * checkJumpTimeout, called repeatedly, ends the jump animation and replays a jump that was queued
 * in mid-air. Death runs through fallTo or igniteFire, and power-ups run through transform and
 * then resetHero, which must come in pairs because they divide and multiply the shared GameConfig
 * spawn interval. Timed steps are tweens on the shared GameScreen.tweenManager whose callback
 * objects receive this actor, and stateTime is one clock shared by the hero frames and the
 * flameImage frames. The class also builds the in-game score bar and the end-of-run result panel,
 * and both rebind the public label fields.
 */
package com.zalveren.teenpatti.animation;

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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.TimeUtils;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

/**
 * The hero is an Image whose drawable act replaces on every frame. Its companion Images are
 * created and added to GameScreen stages by the methods below, and references to them are kept in
 * fields so later calls can update or remove them.
 */
public class HeroActor extends Image {
    /**
     * buildScoreBar assigns this and buildResultPanel assigns it again, so it points to the label
     * built last. scoreLabel and bestLabel follow the same rule.
     */
    public Label candyLabel;
    public Image characterIcon;

    public Label scoreLabel;



    public Label bestLabel;
    public Image highScoreBanner;
    /**
     * Holds the current jump or death move sequence. It is removed before a new one is added so
     * that two moves never pull on the hero's position at once.
     */
    private Action moveAction;
    /**
     * One shared slot that holds jump-shadow, blood or fire frames. act plays it into flameImage
     * without looping, using stateTime.
     */
    private Animation<TextureRegion> flameAnimation;
    /**
     * Effect frames for effectImage during a power-up, advanced by secondaryTime in act.
     */
    private Animation<TextureRegion> trailAnimation;
    Animation<TextureRegion> wingAnimation;
    private TextureRegion currentFrame;
    Image perkImage;
    Image blastImage;
    /**
     * blastTime is a separate clock for blastAnimation. It grows only while both blastImage and
     * blastAnimation are non-null.
     */
    Animation<TextureRegion> blastAnimation;
    float blastTime;
    Image reviveImage;
    /**
     * When true, act paints the current frame onto spiritImage instead of the hero itself.
     */
    public boolean inSpiritForm;
    Image rebirthImage;
    Image spiritImage ;
    /**
     * Filled by playRebirthAnim with 15 images. playOvalRebirth indexes this array, so it must run
     * after the array is filled.
     */
    Image[] ovalEffects;
    Image auxImage ;
    private Image wingImage;
    Image fireImage;
    private TextureRegion jumpFrame;
    TutorialHelper tutorial;
    /**
     * Accumulates delta. The camera moves only once this passes 0.04 s, and then the timer is
     * zeroed.
     */
    private float shakeTimer;
    /**
     * Set by transform and cleared by resetHero. While powered, act calls shakeCamera only when
     * this is true.
     */
    private boolean hovering;
    // Set once the death fade has started, so act starts it only once.
    private boolean fading;
    Table scorePanel;
    private Table backdropTable ;
    Image effectImage;
    HeroType hero;

    /**
     * Of these flags, the code here reads powered, paused and the two hint flags. It sets
     * flashWhite and batmanActive in transform and clears powerExpired in resetHero.
     */
    public boolean
            powered,
            avoidHintShowing,
            collectHintShowing,
            paused,
            flashWhite,
            clearFires,
            clearHazards,
            clearPickups,
            clearPerks,
            batmanActive,
            leftFireDestroyed,
            powerExpired;


    public Table topBar;


    /**
     * 0.05 s per frame gives 20 frames a second for the normal loop. Some transform cases divide
     * it by speedDivisor, so with a divisor of 2 each frame lasts 0.025 s.
     */
    float frameDuration = 0.05f;




    /**
     * Holds the milliseconds at the last jump start. Its starting value of 0 makes the first
     * checkJumpTimeout see a very large elapsed time.
     */
    private long jumpStartTime = 0;
    public boolean dormant = false;
    /**
     * While true, checkJumpTimeout may swap mainAnimation back to heroFrames. States that install
     * their own animation set it to false.
     */
    public boolean timeoutEnabled = true;
    /**
     * Set when jump is called mid-air. checkJumpTimeout consumes it and retries the jump.
     */
    public boolean jumpPending = false;

    /**
     * Shake state for the back-stage camera. panX stays 0 in this class, so the shake is vertical
     * only, and with amplitude 3 panY stays between -3 and 3.
     */
    private float
            angle = 0f,
            panX = 0f,
            panY = 0f,
            amplitude = 3f;


    public boolean playClicked = false;


    /**
     * The animation that act plays onto the hero, or onto spiritImage in spirit form. Each state
     * change replaces it.
     */
    Animation<TextureRegion> mainAnimation;
    /**
     * stateTime drives both mainAnimation and flameAnimation and is reset whenever a new one is
     * installed. secondaryTime drives the trail and wing frames. bobTimer counts act calls, not
     * seconds.
     */
    private float
            stateTime,
            secondaryTime,
            bobTimer;
    public boolean fireActive,jumping;
    private TextureRegion[] jumpFrames;

    /**
     * The resting loop. transform and playBlast change it, so checkJumpTimeout and setStaticFrame
     * use the latest set, not the constructor's.
     */
    TextureRegion[] heroFrames;


    /**
     * Every tween and timeline here is started on this shared manager, so they advance only when
     * that manager is updated.
     */
    public TweenManager tweens;
    /**
     * One image slot reused for the jump shadow, blood and fire. showBlood, igniteFire and
     * transform remove the old image from its stage before replacing or dropping it, so no stale
     * image stays drawn.
     */
    private Image flameImage;
    /**
     * The "My Preferences" store holds the three tutorial flags read in the constructor. jump
     * writes the first of them.
     */
    private Preferences prefs;
    public boolean tutorialShown;
    public boolean avoidTutorialShown;
    public boolean collectTutorialShown;

    /**
     * regions becomes both the first drawable and heroFrames. The array is kept by reference, not
     * copied.
     */
    public HeroActor(TextureRegion[] regions) {
        // regions must hold at least one frame, or indexing it here throws before anything else is
        // set.
        super(regions[0]);
        LayoutScaler.fitActorKeepAspect(this, "lion1");
        // Centring the origin makes scale tweens, such as the one in resetHero, pivot on the
        // middle of the hero.
        setOrigin(getWidth()/2f, getHeight()/2f);
        mainAnimation = new Animation(frameDuration, regions);
        stateTime = 0f;
        secondaryTime = 0f;
        bobTimer = 0f;
        fireActive = false;
        jumping = false;
        jumpPending = false;
        jumpFrames = GameAssets.jumpFrames;
        heroFrames = regions;
        tweens = GameScreen.tweenManager;
        // The shadow image is created once here but joins the back stage only when jump adds it.
        this.flameImage = new Image(GameAssets.lionJumpShadowFrames[0]);
        LayoutScaler.fitActorKeepAspect(flameImage, "lion_jump_shadow1");
        flameImage.setPosition(GameConfig.lionX,GameConfig.floorY);
        prefs = Gdx.app.getPreferences("My Preferences");
        tutorialShown = prefs.getBoolean("isFireTutorialShown",false);
        avoidTutorialShown = prefs.getBoolean("isFireAvoidShown",false);
        collectTutorialShown = prefs.getBoolean("isFireCollectShown",false);
        // Without the saved flag, timeouts are switched off and TutorialShowCallback runs after a
        // one-second timer.
        if (!tutorialShown)
        {

            timeoutEnabled = false;
            Tween.to(this,6,1f).target(1f,1f,1f).setCallback(new TutorialShowCallback(this,regions)).start(tweens); // Using dummy tween for delay call back
        }

        // The flag is cleared right away, so only the next constructed hero starts at alpha 0 and
        // tweens in over 0.5 s.
        if(GameConfig.fadeInNextHero) {
            GameConfig.fadeInNextHero = false;
            setColor(getColor().r,getColor().g,getColor().b,0f);
            Tween.to(this,5,0.5f).target(1f).start(GameScreen.tweenManager);
        }

    }
    /**
     * Called from resetHero. It starts the perk image at the hero's centre at scale 10 and runs
     * three tweens in parallel, one of them delayed by 0.08 s. PowerEndResetCallback runs when the
     * timeline completes.
     */
    private void playPerkScale() {
        perkImage = new Image(GameAssets.perkScaleDrawable);
        LayoutScaler.fitActorKeepAspect(perkImage, "perk_scale");
        // Anchors the perk image's bottom-left corner at the hero's centre. A hero at (100, 50)
        // sized 80x60 places it at (140, 80).
        perkImage.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2);
        perkImage.setScale(10f);
        GameScreen.backStage.addActor(perkImage);
        Timeline.createParallel()
                .push(Tween.to(perkImage, 3, 0.2f).target(0f, 0f).ease(Linear.INOUT))
                .push(Tween.to(perkImage, 1, 0.2f).target(GameConfig.lionX,GameConfig.floorY).ease(Linear.INOUT))
                .push(Tween.to(perkImage, 5, 0.14f).target(0f,0f).delay(0.08f).ease(Linear.INOUT))
                .setCallback(new PowerEndResetCallback(this)).start(tweens);
    }
    /**
     * perkImage is shared with playPerkScale. The callback receives this actor rather than the
     * image, so it acts on whatever perkImage holds when it fires.
     */
    final void playSpiritBurst() {
        perkImage = new Image(GameAssets.hulkSmashEffectDrawable);
        perkImage.setOrigin(perkImage.getWidth()/2f,perkImage.getHeight()/2f);

        // Lines the image's right edge up with the hero's right edge and lifts it by its own
        // height above the hero's bottom.
        perkImage.setPosition(getX() + getWidth() - perkImage.getWidth(), getY() + perkImage.getHeight());
        GameScreen.backStage.addActor(perkImage);
        Timeline.createParallel()
                .push(Tween.to(perkImage, 3, 0.15f).target(10f, 10f).ease(Linear.INOUT))
                .push(Tween.to(perkImage, 5, 0.1f).target(0f,0f).delay(0.1f).ease(Linear.INOUT))
                .setCallback(new PerkImageRemoveCallback(this)).start(tweens);
    }

    /**
     * The banner starts just above the top edge and slides down in 0.2 s, and then
     * LabelShowCallback runs. A second 4 s tween then runs LabelHideCallback. Both start now, so
     * the hide callback fires 4 s after this call, not 4 s after the slide.
     */
    final void showRevive()
    {
        System.out.println("inside saveMe");
        Drawable reviveImageDrawable = GameAssets.reviveImage;
        reviveImage = new Image(reviveImageDrawable);
        LayoutScaler.fitActorKeepAspect(reviveImage, "revive");
        // Horizontal centring: on a 1280-wide screen a 400-wide banner gets x = 640 - 200 = 440. A
        // y equal to the screen height puts it fully off the top.
        reviveImage.setPosition(Gdx.graphics.getWidth() / 2 - reviveImage.getWidth() / 2, Gdx.graphics.getHeight() );
        GameScreen.frontStage.addActor(reviveImage);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameAssets.font;
        labelStyle.fontColor = Color.valueOf("ffffff");
        // The label text is the fixed number 50. The same label object goes to both callbacks and
        // the touch listener, so they all work on one instance.
        Label labelRevive = new Label(50+"", labelStyle);
        labelRevive.setFontScale(0.6f);
        Tween.to(reviveImage, 1, 0.2f)
                .target(Gdx.graphics.getWidth() / 2 - reviveImage.getWidth() / 2, Gdx.graphics.getHeight() - reviveImage.getHeight() - LayoutScaler.scaleToDesignHeight(60f))
                .ease(Linear.INOUT)

                .setCallback(new LabelShowCallback(this, labelRevive)).start(tweens);
        // ReviveTouchListener receives this actor and the label, so a touch can be handled while
        // the banner is still sliding.
        reviveImage.addListener(new ReviveTouchListener(this, labelRevive));
        Tween.to(reviveImage, 6, 4f)
                .target(1f, 1f, 1f).ease(Linear.INOUT)

                .setCallback(new LabelHideCallback(this, labelRevive)).start(tweens);

    }
    /**
     * Hides the hero and builds three effects: a rising rebirth sprite, a spirit image carrying
     * the dying frames, and a column of ovals. LionJumpCallback runs at 2.8 s, just before the 3 s
     * rise ends.
     */
    final void playRebirthAnim() {
        System.out.println("inside reBirthAnim");
        setVisible(false);
        rebirthImage = new Image(GameAssets.characterEffect); //create actor for jump-out sprite
        LayoutScaler.fitActorKeepAspect(rebirthImage, "lion_jump2");
        // Starts the sprite centred on the hero horizontally and fully below the bottom edge, then
        // moves it to the vertical centre over 3 s.
        rebirthImage.setPosition(getX() + getWidth() / 2 - rebirthImage.getWidth() / 2, -rebirthImage.getHeight());
        GameScreen.backStage.addActor(rebirthImage);
        // Alpha is set to 0 first, so the sprite stays invisible until a tween raises it.
        rebirthImage.setColor(rebirthImage.getColor().r, rebirthImage.getColor().g, rebirthImage.getColor().b, 0f);
        Timeline.createParallel()
                .push(Tween.to(rebirthImage, 1, 3f).target(rebirthImage.getX(), Gdx.graphics.getHeight() / 2 - rebirthImage.getHeight() / 2))
                .push(Tween.to(rebirthImage, 5, 3f).target(1f))

                .start(tweens);

        spiritImage = new Image(GameAssets.dyingFrames[0]);
        // act sends these frames to spiritImage only when inSpiritForm is true. This method does
        // not change that flag.
        mainAnimation = new Animation(0.05f, GameAssets.dyingFrames);
        LayoutScaler.fitActorKeepAspect(spiritImage, "dying_spirit1");
        spiritImage.setPosition(getX(), Gdx.graphics.getHeight() );
        stateTime = 0f;
        GameScreen.backStage.addActor(spiritImage);
        Tween.to(spiritImage, 1, 3f).target(getX(),Gdx.graphics.getHeight() / 2 - spiritImage.getHeight() / 2).start(tweens);
        Tween.to(this, 6, 2.80f).target(1f,1f,1f).setCallback(new LionJumpCallback(this)   ).start(tweens);

        ovalEffects =new Image[] {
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
                new Image(GameAssets.ovalEffect)

        };
        for (Image ovalEffect : ovalEffects) {

            LayoutScaler.fitActorKeepAspect(ovalEffect, "ovel_effect");
            // Each oval starts centred on the hero horizontally and two of its own heights below
            // the bottom edge.
            ovalEffect.setPosition(getX() + getWidth() / 2 - ovalEffect.getWidth() / 2, -ovalEffect.getHeight() * 2);
            GameScreen.backStage.addActor(ovalEffect);
            // scaleBy adds to the current scale, so an oval at scale 1 ends at scale 2 before the
            // timelines run.
            ovalEffect.scaleBy(1f, 1f);
        }

        // Must follow the loop above, because playOvalRebirth reads the sized and positioned
        // ovals.
        playOvalRebirth();
        // Any exception from the sound is swallowed, so a missing or broken sound never stops the
        // sequence.
        try {GameConfig.reviveBgSound.play();} catch(Exception ignored ){}
    }

    /**
     * Each oval runs a 3 s timeline: a 3 s move, a 1.5 s tween after 0.3 s, and a 1 s tween after
     * 1.8 s, which also ends at 2.8 s. Start delays are i × 0.2 s, so oval 14 starts at 2.8 s and
     * finishes at 5.8 s.
     */
    final void playOvalRebirth() {
        System.out.println("inside reBirthOvalAnim");
        for (int i = 0; i < ovalEffects.length; i++) {


            Timeline.createParallel()
                    .push(Tween.to(ovalEffects[i], 1, 3f).target(ovalEffects[i].getX(), Gdx.graphics.getHeight() / 2 - ovalEffects[i].getHeight() / 2))
                    .push(Tween.to(ovalEffects[i], 3, 1.5f).target(0.5f, 0.5f).delay(0.3f))
                    .push(Tween.to(ovalEffects[i], 5, 1f).target(0f).delay(1.8f))
                    .delay(i * 0.2f) // Gradual start
                    .setCallback(new ColorPositionCallback(this, i))
                    .start(tweens);
        }

        // This timer is on the first oval only, so OvalRebirthCallback runs 3 s in while later ovals are
        // still moving.
        Tween.to(ovalEffects[0], 6, 3f)
                .target(1f, 1f, 1f)
                .setCallback(new OvalRebirthCallback(this))
                .start(tweens);
    }
    /**
     * shakeCamera calls this when not powered. It stops any vibration and puts the camera back at
     * the screen centre.
     */
    private void resetCamera() {
        Gdx.input.cancelVibrate();
        GameScreen.backStage.getCamera().position.set(GameAssets.screenWidth / 2,
                GameAssets.screenHeight / 2, 0f);
    }
    /**
     * First dismisses open hints and records the tutorial, then queues the jump if one is already
     * running. Otherwise it starts the jump frames, the shadow and a two-step move.
     */
    public void jump() {

        if (avoidHintShowing) {
            avoidHintShowing = false;
            // Clearing fireActive with the hint keeps act from starting the death fade, which
            // needs fireActive.
            fireActive = false;
        }
        if (collectHintShowing) {
            collectHintShowing = false;
            fireActive = false;
        }
        // The flag is saved and flushed on the first jump so the tutorial shows only once across
        // launches. This runs before the jumping check so the flag is stored even if this jump
        // gets queued.
        if (!tutorialShown) {
            if(tutorial != null)
                tutorial.hide();
            tutorialShown = true;
            fireActive = false;
            // If this jump gets queued below, the hero shows its normal loop in the meantime
            // instead of the tutorial frames.
            mainAnimation = new Animation(frameDuration, heroFrames);
            prefs.putBoolean("isFireTutorialShown",true);
            prefs.flush();

        }
        // A jump already in progress is not interrupted; the request is left for checkJumpTimeout
        // to replay.
        if (jumping) {
            jumpPending = true;
            return;
        }
        jumping = true;
        // checkJumpTimeout measures elapsed time from this value.
        jumpStartTime = TimeUtils.millis();
        // The frames are spread over 2 × jumpRiseTime, the rise plus a fall from floor height. With
        // jumpRiseTime 0.5 and 10 frames, each frame lasts 0.1 s. flameAnimation uses the same
        // duration and the shared stateTime, so the shadow frames stay in step with the hero.
        mainAnimation = new Animation(GameConfig.jumpRiseTime*2 / jumpFrames.length, jumpFrames);
        stateTime = 0f;
        removeAction(moveAction);
        GameScreen.backStage.addActor(flameImage);
        flameAnimation = new Animation(GameConfig.jumpRiseTime*2 / jumpFrames.length, GameAssets.lionJumpShadowFrames);
        // The peak is relative to the current height, so a jump started above the floor goes
        // higher than floorY + jumpRise.
        float targetY = getY() + GameConfig.jumpRise;


        MoveToAction pass1 = new MoveToAction();
        pass1.setDuration(GameConfig.jumpRiseTime);
        pass1.setPosition(getX(), targetY);
        // circleOut rises fast and slows toward the peak. circleIn below starts slowly and speeds
        // up into the floor.
        pass1.setInterpolation(Interpolation.circleOut);
        ParallelAction par1 = new ParallelAction(pass1);

        // Worked case with floorY 100, jumpRise 200 and jumpRiseTime 0.5: from y 100 the peak is
        // 300, the drop is 200 and the fall takes 0.5 s. From y 150 the peak is 350, the drop is
        // 250 and the fall takes 0.8 s.
        float adjustedDuration = computeLandTime(targetY, GameConfig.floorY);

        MoveToAction pass2 = new MoveToAction();
        pass2.setDuration(adjustedDuration);
        pass2.setPosition(getX(), GameConfig.floorY);
        pass2.setInterpolation(Interpolation.circleIn);
        ParallelAction  par2 = new ParallelAction(pass2);

        // The sequence runs the rise, then the fall. Storing it in moveAction lets the next jump
        // or death remove it.
        moveAction = new SequenceAction(par1, par2);
        addAction(moveAction);
        try {GameConfig.lionJumpSound.play();} catch(Exception ignored ){}
    }

    /**
     * Does nothing but recentre the camera unless powered. While powered, every tick past 0.04 s
     * adds 150 to 210 degrees to angle and sets panY to cos(angle) × amplitude.
     */
    public void shakeCamera(float delta) {
        if (!powered) {
            resetCamera();
            return;
        }
        shakeTimer += delta;
        // At 60 fps, with delta about 0.0167, the sum passes 0.04 only on the third call, so the
        // camera moves every third frame.
        if (shakeTimer > 0.04) {
            shakeTimer = 0f;
            angle += 150 + Math.random() * 60;
            // Worked case: angle 0 → 180 gives cos π = -1 and panY -3. A further +150 gives 330,
            // cos ≈ 0.87 and panY ≈ 2.6, so the view jumps up and down.
            panY = (float) (Math.cos(((angle) / 180.0) * Math.PI) * amplitude);
            GameScreen.backStage.getCamera().position.set(GameAssets.screenWidth / 2 + panX,
                    GameAssets.screenHeight / 2 + panY, 0f);
        }
    }

    /**
     * Puts the blood frames into the shared flame slot at 0.1 s per frame. act shows them only
     * while jumping or fireActive is true, and reads them with the shared stateTime, which this
     * method does not reset.
     */
    public void showBlood(float x, float y) {

        if ( flameAnimation != null) {
            flameAnimation = null;
        }
        if (flameImage != null) {
            // The old image is taken off its stage before the field is reassigned, so it does not
            // stay drawn.
            flameImage.remove();
        }
        flameImage = new Image(GameAssets.bloodFrames[0]);
        flameImage.setSize(LayoutScaler.scaleToDesignWidth(173f), LayoutScaler.scaleToDesignHeight(88f));
        flameImage.setPosition(getX(), getY());
        GameScreen.backStage.addActor(flameImage);
        flameAnimation = new Animation(0.1f, GameAssets.bloodFrames);
    }

    /**
     * Sets fireActive, so act can play whatever flameAnimation still holds and then start the
     * fade. Clearing timeoutEnabled stops checkJumpTimeout from replacing the dying frames.
     */
    public void fallTo(float x, float y, int zIndex) {
        try {GameConfig.bgMusic.stop();} catch( Exception ignored){}

        fireActive = true;
        timeoutEnabled = false;
        setZIndex(zIndex);
        // Only moves the hero forward: a hero at x 50 with x = 80 snaps to (80, y), while a hero
        // at x 120 stays where it is.
        if (getX() < x) setPosition(x, y);
        mainAnimation = new Animation(0.05f, GameAssets.dyingFrames);
        LayoutScaler.fitActorKeepAspect(this, "dying_spirit1");
        stateTime = 0f;
        // Drops any jump still in progress so it does not fight the new upward move.
        removeAction(moveAction);

        MoveToAction descend = new MoveToAction();
        descend.setDuration(GameConfig.deathRiseTime);
        // The target is the top edge of the screen, reached over deathRiseTime seconds.
        descend.setPosition(getX(), Gdx.graphics.getHeight());

        moveAction = new SequenceAction(descend);
        addAction(moveAction);


        // The callback fires 0.4 s before that move ends; with deathRiseTime 1.5 it fires at 1.1 s.
        Tween.to(this, 6, GameConfig.deathRiseTime-0.4f)
                .target(1f, 1f, 1f)
                .setCallback(new FallReviveOrResultCallback(this))
                .start(tweens);
    }

    /**
     * clearActions stops any jump or death move first. The hero then takes the chosen type's
     * frames, spot and effect images, and the shared powered phase starts below.
     */
    public void transform(HeroType characterType) {
        clearActions();
        hero = characterType;
        flashWhite = true;

        if ( flameImage != null) {
            // The shadow animation is dropped along with its image, so act's flame block stops
            // until a new one is installed.
            flameAnimation = null;
            flameImage.remove();
        }
        try {GameConfig.bgMusic.stop();} catch( Exception ignored){}

        switch (characterType) {
            case IRONMAN:
                heroFrames = GameAssets.ironManFrames;
                LayoutScaler.fitActorKeepAspect(this, "ironMan");
                setPosition(GameConfig.spawnX, GameConfig.hangOffset);
                // Frame time is divided here, so with speedDivisor 2 the power loop runs at 0.025
                // s per frame.
                mainAnimation = new Animation(frameDuration / GameConfig.speedDivisor, heroFrames);
                effectImage = new Image(GameAssets.ironManFireFrames[0]);
                LayoutScaler.fitActorKeepAspect(effectImage, "ironManFire02");
                // Puts the trail 30 design units in from the hero's right edge, level with the
                // hero's bottom.
                effectImage.setPosition(getX() + getWidth() - LayoutScaler.scaleToDesignWidth(30f), getY()); // Position adjusted for trail
                trailAnimation = new Animation(0.06f, GameAssets.ironManFireFrames);
                fireImage = new Image(GameAssets.ironManFireRegion);
                LayoutScaler.fitActorKeepAspect(fireImage, "ironManFire01");
                fireImage.setPosition(getX() + getWidth() - LayoutScaler.scaleToDesignWidth(30f), getY()); // Position adjusted
                // In this case fireImage goes onto the stage here. ShowActorCallback runs after
                // 0.2 s.
                GameScreen.backStage.addActor(fireImage);
                Tween.to(fireImage, 6, 0.2f).target(1f, 1f, 1f).setCallback(new ShowActorCallback(this)).start(tweens);
                try {GameConfig.ironManBgSound.play();} catch(Exception ignored){}
                break;
            case CAPTION_AMERICA:
                heroFrames = GameAssets.captainAmericaFrames;
                LayoutScaler.fitActorKeepAspect(this, "captainAmerica");
                setPosition(GameConfig.captainX, GameConfig.dropY);
                mainAnimation = new Animation(frameDuration / GameConfig.speedDivisor, heroFrames);
                effectImage = new Image(GameAssets.captainDustFrames[0]);
                LayoutScaler.fitActorKeepAspect(effectImage, "captainDust01");
                effectImage.setPosition(getX(), getY()); // Starting position
                trailAnimation = new Animation(0.06f, GameAssets.captainDustFrames);
                GameScreen.backStage.addActor(effectImage);
                try {GameConfig.captainBgSound.play();} catch(Exception ignored){}
                break;
            case BATMAN:
                batmanActive = true;
                heroFrames = GameAssets.batmanFrames;
                LayoutScaler.fitActorKeepAspect(this, "batman01");
                setPosition(GameConfig.batmanX, GameConfig.batmanY);
                // A slower loop, at 0.15 s per frame. This case creates no effect or wing image.
                mainAnimation = new Animation(0.15f, heroFrames);
                try {GameConfig.batmanSound.play();} catch(Exception ignored ){}
                break;
            case SUPERMAN:
                heroFrames = GameAssets.supermanFrames;
                LayoutScaler.fitActorKeepAspect(this, "superMan");
                setPosition(GameConfig.startX, GameConfig.midY);
                mainAnimation = new Animation(frameDuration, heroFrames);

                // Main power effect
                effectImage = new Image(GameAssets.supermanPowerFrames[0]);
                LayoutScaler.fitActorKeepAspect(effectImage, "supermanPower01");
                // Drops the effect a third of its own height below the hero's bottom, 30 design
                // units in from its right edge.
                effectImage.setPosition(getX() + getWidth() - LayoutScaler.scaleToDesignWidth(30f), getY() - effectImage.getHeight() / 3f);
                trailAnimation = new Animation(0.06f, GameAssets.supermanPowerFrames);
                GameScreen.backStage.addActor(effectImage);

                // Wings effect
                secondaryTime = 0f;
                wingImage = new Image(GameAssets.supermanWingFrames[0]);
                LayoutScaler.fitActorKeepAspect(wingImage, "supermanWing01");
                wingImage.setPosition(getX(), getY()); // Initial position, updated in act()
                wingAnimation = new Animation(0.1f, GameAssets.supermanWingFrames);
                GameScreen.backStage.addActor(wingImage);
                try {GameConfig.supermanBgSound.play();} catch(Exception ignored){}
                break;
            case HULK:
                // playBlast later switches this case to hulkFrames2 and a second shadow set.
                heroFrames = GameAssets.hulkFrames1;
                LayoutScaler.fitActorKeepAspect(this, "hulkAnimation01");
                setPosition(GameConfig.hulkX, GameConfig.hulkY);
                mainAnimation = new Animation(0.12f, heroFrames);
                wingImage = new Image(GameAssets.hulkShadowFrames1[0]);
                LayoutScaler.fitActorKeepAspect(wingImage, "hulk_shadow1");
                wingImage.setPosition(getX(), getY()); // Starting position
                wingAnimation = new Animation(0.12f, GameAssets.hulkShadowFrames1);
                GameScreen.backStage.addActor(wingImage);
                try {GameConfig.hulkRoarSound.play();} catch(Exception ignored ){}
                try {GameConfig. hulkSound.play();} catch(Exception ignored ){}
                break;

        }
        // powered turns on act's trail, wing, bob and shake block.
        powered = true;
        hovering = true;
        // Keeps checkJumpTimeout from swapping the power animation back to heroFrames.
        timeoutEnabled = false;
        // The spawn interval and timer are shortened for the powered phase, and resetHero multiplies
        // the interval back. Each transform must be matched by one resetHero, or it drifts by a factor
        // of speedDivisor. With speedDivisor 2, an interval of 10 becomes 5 and returns to 10.
        GameConfig.fireSpawnInterval /= GameConfig.speedDivisor;
        GameConfig.fireSpawnTimer /= GameConfig.speedDivisor;
        stateTime = 0f;
        secondaryTime = 0f;
        // Timer: PowerExpiredCallback runs after powerDuration seconds.
        Tween.to(this, 6, GameConfig.powerDuration)
                .target(1f, 1f, 1f)
                .setCallback(new PowerExpiredCallback(this))
                .start(tweens);
    }

    /**
     * super.act runs first, so MoveToActions update the position before the frame and the effects
     * are set for this tick.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        stateTime += delta;

        if (mainAnimation != null) {
            // Looping lookup: with 10 frames at 0.05 s and stateTime 0.62, the index is 12, which
            // wraps to frame 2.
            currentFrame = mainAnimation.getKeyFrame(stateTime, true);
            if (inSpiritForm && spiritImage != null) {
                spiritImage.setDrawable(new TextureRegionDrawable(currentFrame));
            } else {
                setDrawable(new TextureRegionDrawable(currentFrame));
            }
        }






        //Hulk backgroung blast fire ani

        if (blastImage != null && blastAnimation != null) {
            blastTime += delta;
            // Non-looping, so the image holds the last blast frame until isAnimationFinished is
            // true and it is taken off the stage.
            TextureRegion currentFrame = blastAnimation.getKeyFrame(blastTime, false);
            blastImage.setDrawable(new TextureRegionDrawable(currentFrame));

            if (blastAnimation.isAnimationFinished(blastTime)) {
                blastImage.remove();
            }
        }

        // The shadow, blood or fire frames play only while jumping or fireActive, and not while
        // paused. Without looping, they stop on their last frame.
        if ((jumping || fireActive) && flameAnimation != null) {
            if(!paused){
                jumpFrame = flameAnimation.getKeyFrame(stateTime, false);

                flameImage.setDrawable(new TextureRegionDrawable(jumpFrame));



                // The fading flag makes this start once per actor. FadeOutCallback runs after 0.8
                // s, and flameImage fades over the same 0.8 s.
                if (fireActive && tutorialShown && !paused && !fading) {
                    fading = true;
                    Tween.to(this, 6, 0.8f).target(1f, 1f, 1f).setCallback(new FadeOutCallback(this)).start(tweens);
                    flameImage.addAction(Actions.fadeOut(0.8f));
                }


            }

        }
        if (powered) {
            if (effectImage != null) {
                secondaryTime += delta;
                // A z index past the parent's child count puts the effect last, that is, drawn on
                // top. The wing goes near the bottom at index 2.
                effectImage.setZIndex(200);
                effectImage.setDrawable(new TextureRegionDrawable(trailAnimation.getKeyFrame(secondaryTime, true)));
            }
            if (wingImage != null) {

                wingImage.setZIndex(2);
                wingImage.setDrawable(new TextureRegionDrawable(wingAnimation.getKeyFrame(secondaryTime, true)));
            }

            if (hovering) {
                shakeCamera(delta);
            }
            // bobTimer counts calls: values 1 to 3 move the hero and its effects down 2 px each, 4
            // to 6 move them up, and at 6 it resets. That makes a 6-call, 6 px bob with no net
            // drift.
            bobTimer += 1f;
            if (bobTimer < 4f) {
                setY(getY() - 2f);
                if (effectImage != null) {
                    effectImage.setY(effectImage.getY() - 2f);
                }
                if (wingImage != null) {
                    wingImage.setY(wingImage.getY() - 2f);
                }
            } else {
                setY(getY() + 2f);
                if (effectImage != null) {
                    effectImage.setY(effectImage.getY() + 2f);
                }
                if (wingImage != null) {
                    wingImage.setY(wingImage.getY() + 2f);
                }
                if (bobTimer > 5f) bobTimer = 0f;
            }
        }
    }

    /**
     * Gives the fall time from fromY to toY: jumpRiseTime when the drop is no more than
     * jumpRise, else a fixed 0.8 s. From jump(), a hero on the floor drops exactly
     * jumpRise and gets jumpRiseTime, while one already above the floor drops further and gets
     * 0.8 s.
     */
    public float computeLandTime(float fromY, float toY) {
        return (fromY - toY <= GameConfig.jumpRise) ? GameConfig.jumpRiseTime : 0.8f;
    }

    /**
     * Like fallTo, but it keeps the hero's position and z order, starts a fresh fire animation and
     * sound, and hands the end to ReviveOrResultCallback.
     */
    public void igniteFire()
    {

        try {GameConfig.bgMusic.stop(); } catch(Exception ignored ){}

        fireActive = true;
        timeoutEnabled = false;
        mainAnimation = new Animation(0.05f, GameAssets.dyingFrames);
        LayoutScaler.fitActorKeepAspect(this, "dying_spirit1");
        stateTime = 0f;
        // Cancels a running jump so the upward death move is the only one in effect.
        removeAction(moveAction);

        MoveToAction descend = new MoveToAction();
        descend.setDuration(GameConfig.deathRiseTime);
        descend.setPosition(getX(), Gdx.graphics.getHeight());

        moveAction = new SequenceAction(descend);
        addAction(moveAction);


        if ( flameAnimation != null) {
            flameAnimation = null;
        }
        if (flameImage != null) {
            flameImage.remove();
        }
        // The fire is placed where the hero stands at this moment. It does not follow the hero as
        // it rises.
        flameImage = new Image(GameAssets.fireFrames[0]);
        LayoutScaler.fitActorKeepAspect(flameImage, "fire1");
        flameImage.setPosition(getX(), getY());
        GameScreen.backStage.addActor(flameImage);
        flameAnimation = new Animation(0.1f, GameAssets.fireFrames);
        // Runs the callback 0.4 s before the rise finishes: with deathRiseTime 1.5 that is at 1.1
        // s.
        Tween.to(this, 6, GameConfig.deathRiseTime-0.4f)
                .target(1f, 1f, 1f)
                .setCallback(new ReviveOrResultCallback(this))
                .start(tweens);

        try{GameConfig.deathSound.play();} catch(Exception ignored ){} // Death Sound pn
    }

    /**
     * This runs on every call, not only during a jump. Once more than jumpRiseTime seconds have
     * passed since the last jump (jumpRiseTime 0.4 gives 400 ms) and timeoutEnabled is set,
     * the hero animation goes back to heroFrames. Any state that installs its own mainAnimation
     * must therefore clear timeoutEnabled, as fallTo, igniteFire and transform do.
     */
    public void checkJumpTimeout() {
        // Worked case: with jumpRiseTime 0.5, the reset fires once more than 500 ms have passed.
        // Because nothing here clears the timestamp, every later call repeats the same reset while
        // timeoutEnabled stays true.
        if (TimeUtils.millis() - jumpStartTime > GameConfig.jumpRiseTime*1000 && timeoutEnabled) {
            jumping = false;
            mainAnimation = new Animation(frameDuration, heroFrames);
            flameAnimation = null;
            flameImage.remove();
        }
        // A jump requested mid-air is retried here. If the hero is still airborne, jump() sets
        // jumpPending again, so the request keeps waiting until the timeout above clears
        // jumping. Keep the timeout block first so that a jump ending in this call can restart
        // at once.
        if (jumpPending) {
            jumpPending = false;
            jump();
        }
    }




    /**
     * Switches to the second frame and shadow sets at 0.1 s per frame and prepares a blast image.
     * ShowAnimationCallback runs after 0.19 s, and act advances the blast only once blastAnimation
     * is also set.
     */
    public void playBlast() {
        heroFrames = GameAssets.hulkFrames2;
        mainAnimation = new Animation(0.1f, heroFrames);
        wingAnimation = new Animation(0.1f, GameAssets.hulkShadowFrames);
        blastImage = new Image(GameAssets.blastFrames[0]);
        LayoutScaler.fitActorKeepAspect(blastImage, "e1_blast1");
        blastImage.setPosition(getX()  + getWidth()-blastImage.getWidth(), getY());
        // The size doubles after positioning, and the bottom-left corner stays fixed, so a
        // 100-wide blast becomes 200 wide and reaches past the hero's right edge.
        blastImage.setSize(blastImage.getWidth() * 2, blastImage.getHeight() * 2);

        Tween.to(this, 6, 0.19f).target(1f, 1f, 1f).setCallback(new ShowAnimationCallback(this)).start(tweens);

    }
    /**
     * Ends the powered phase: it clears the power flags, removes the effect and wing images, and
     * tweens the hero back toward the run spot. Then LionEnterCallback runs, the perk burst plays
     * and looping music restarts.
     */
    public void resetHero() {
        // Undoes the interval division from transform; each call here must pair with one transform.
        GameConfig.fireSpawnInterval *= GameConfig.speedDivisor;

        powerExpired = false;
        powered = false;
        dormant = false;
        timeoutEnabled = true;


        // Clearing hovering together with powered stops both the shake call and the bob in act.
        hovering = false;

        if (effectImage != null) {
            effectImage.remove();
        }
        if (wingImage != null) {
            wingImage.remove();
        }
        Timeline.createParallel()
                .push(Tween.to(this, 2, 0.2f)
                        .target(GameConfig.lionX+GameAssets.runFrames[0].getRegionWidth()/2, GameConfig.floorY+GameAssets.runFrames[0].getRegionHeight()/2))
                .push(Tween.to(this, 3, 0.2f).target(0.4f, 0.4f))
                .setCallback(new LionEnterCallback(this))
                .start(tweens);
        // Starts its own timeline alongside the one above, so both 0.2 s animations overlap.
        playPerkScale();
        try {
            GameConfig.bgMusic.play();
            GameConfig.bgMusic.setLooping(true);

        } catch(Exception ignored){}



    }

    /**
     * Builds the in-game top bar on the front stage: a 62-design-unit strip across the top with
     * the icon, then three numeric labels wrapped in groups for the candy count, best score and
     * current score.
     */
    public void buildScoreBar()
    {
        topBar = new Table();
        Drawable topBarDrawable = GameAssets.hudDrawable;
        topBar.setBackground(topBarDrawable);
        topBar.setSize(Gdx.graphics.getWidth(), LayoutScaler.scaleToDesignHeight(62f));
        topBar.setPosition(0, Gdx.graphics.getHeight() - topBar.getHeight());
        GameScreen.frontStage.addActor(topBar);

        //Hero icon add
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameAssets.font;
        labelStyle.fontColor = Color.valueOf("ffffffff");

        // Writes a global setting: GameConfig.iconPerkIndex becomes 4 for every later reader, not
        // just this icon.
        GameConfig.iconPerkIndex=4;
        characterIcon = new Image(GameAssets.perkRegions[GameConfig.iconPerkIndex][0]);
        LayoutScaler.fitActorKeepAspect(characterIcon,GameAssets.perkNames[GameConfig.iconPerkIndex][0]);
        characterIcon.setOrigin(characterIcon.getWidth()/2f,characterIcon.getHeight()/2f);
        // Before the 0.6 scale, the icon's top sits 15 design units above the screen top. Scaling
        // around the centred origin pulls it back in.
        characterIcon.setPosition(0,Gdx.graphics.getHeight() - characterIcon.getHeight() + LayoutScaler.scaleToDesignHeight(15f));
        GameScreen.frontStage.addActor(characterIcon);
        characterIcon.setScale(0.6f);

        // If the count prints with a decimal point, as a float or double does, only the part
        // before it is kept, so 12.0 shows as 12.
        candyLabel = new Label(String.valueOf(GameScreen.gameData.getPerkCount()).split("\\.")[0], labelStyle);
        candyLabel.setFontScale(1f);
        candyLabel.setPosition( 0, 0);
        //add to group
        Group CandyGroup = new Group();
        CandyGroup.addActor(candyLabel);
        // The group takes the label's size at build time and keeps its origin at that centre, so
        // scaling pivots on the starting text.
        CandyGroup.setSize(candyLabel.getWidth(), candyLabel.getHeight());
        CandyGroup.setPosition(LayoutScaler.scaleToDesignWidth(80f), Gdx.graphics.getHeight() - LayoutScaler.scaleToDesignHeight(55f));
        CandyGroup.setOrigin(CandyGroup.getWidth() / 2, CandyGroup.getHeight() / 2);
        GameScreen.frontStage.addActor(CandyGroup);

        bestLabel = new Label(String.valueOf(GameScreen.gameData.getFireScore()).split("\\.")[0], labelStyle);
        bestLabel.setPosition(0, 0);
        bestLabel.setFontScale(1f);
        Group bestGroup = new Group();
        bestGroup.addActor(bestLabel);
        bestGroup.setSize(bestLabel.getWidth(), bestLabel.getHeight());
        bestGroup.setPosition(Gdx.graphics.getWidth()/2-LayoutScaler.scaleToDesignWidth(10f), Gdx.graphics.getHeight() - LayoutScaler.scaleToDesignHeight(55f));
        bestGroup.setOrigin(bestGroup.getWidth() / 2, bestGroup.getHeight() / 2);
        GameScreen.frontStage.addActor(bestGroup);


        // for score

        scoreLabel = new Label(GameConfig.score+"", labelStyle);
        scoreLabel.setPosition(0, 0);
        scoreLabel.setFontScale(1f);
        Group ScoreGroup = new Group();
        ScoreGroup.addActor(scoreLabel);
        ScoreGroup.setSize(scoreLabel.getWidth(), scoreLabel.getHeight());
        ScoreGroup.setPosition(Gdx.graphics.getWidth() -LayoutScaler.scaleToDesignWidth(90f), Gdx.graphics.getHeight() - LayoutScaler.scaleToDesignHeight(55f));
        ScoreGroup.setOrigin(ScoreGroup.getWidth() / 2, ScoreGroup.getHeight() / 2);
        GameScreen.frontStage.addActor(ScoreGroup);


    }
    /**
     * Covers the screen with a tinted backdrop and centres a score panel on it. The panel has rows
     * for score, best and candy, then play and home buttons. The three label fields are rebound to
     * the panel's labels.
     */
    public void buildResultPanel()
    {

        backdropTable = new Table();
        NinePatchDrawable bgTablePatch = new NinePatchDrawable(GameAssets.blackTintNinePatch);
        backdropTable.setBackground(bgTablePatch);
        backdropTable.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        backdropTable.setPosition(0,0);
        GameScreen.frontStage.addActor(backdropTable);


        scorePanel = new Table();
        scorePanel.setBackground(GameAssets.gameOverBgDrawable);
        scorePanel.setSize(LayoutScaler.scaleToDesignWidth(718f), LayoutScaler.scaleToDesignHeight(400f));
        // Centring: on a 1280-wide screen a 718-wide panel gets x = (1280 - 718) / 2 = 281.
        scorePanel.setPosition((Gdx.graphics.getWidth() - scorePanel.getWidth()) / 2, (Gdx.graphics.getHeight() - scorePanel.getHeight()) / 2);
        GameScreen.frontStage.addActor(scorePanel);
        //Score label addition in the Table
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameAssets.font;
        labelStyle.fontColor = Color.valueOf("ffffff");
        Label scoreTxt = new Label(" SCORE                           :", labelStyle);
        scoreTxt.setFontScale(1f);
        scorePanel.add(scoreTxt).padLeft( LayoutScaler.scaleToDesignWidth(30f)).padBottom(LayoutScaler.scaleToDesignWidth(15f)).padTop( LayoutScaler.scaleToDesignHeight(90f));

        scoreLabel = new Label(GameConfig.score+"", labelStyle);
        scoreLabel.setFontScale(1f);
        scoreLabel.pack();
        scorePanel.add(scoreLabel).padLeft(LayoutScaler.scaleToDesignWidth(5f)).padBottom(LayoutScaler.scaleToDesignWidth(15f)).padTop( LayoutScaler.scaleToDesignHeight(90f)).left().expandX();

        scorePanel.row();

        // The NEW BEST row needs both a new best and a score above 10, so a new best of exactly 10
        // shows the plain BEST row.
        if(GameConfig.newBestReached && GameConfig.score>10) {
            Label.LabelStyle bestTextStyle = new Label.LabelStyle();
            bestTextStyle.font = GameAssets.font;
            bestTextStyle.fontColor = Color.valueOf("ffffff");
            bestTextStyle.background = GameAssets.newBest;
            // The right width is set on the shared GameAssets.newBest drawable itself, so the
            // change stays for anything else that draws it.
            bestTextStyle.background.setRightWidth(LayoutScaler.scaleToDesignWidth(-95f));

            Label bestLabel1 = new Label("    NEW BEST                  :", bestTextStyle);
            bestLabel1.setFontScale(1f);
            // A negative left pad pulls this wider row left so its background lines up with the
            // rows around it.
            scorePanel.add(bestLabel1).padLeft(LayoutScaler.scaleToDesignWidth(-86f)).padBottom( LayoutScaler.scaleToDesignWidth(15f));

        }
        else {
            Label bestTxt = new Label(" BEST                                :", labelStyle);
            bestTxt.setFontScale(1f);
            scorePanel.add(bestTxt).padLeft(LayoutScaler.scaleToDesignWidth(30f)).padBottom( LayoutScaler.scaleToDesignWidth(15f));
        }

        // The same decimal trimming as in buildScoreBar applies, so a best of 45.0 shows as 45.
        bestLabel = new Label(String.valueOf(GameScreen.gameData.getFireScore()).split("\\.")[0], labelStyle);
        bestLabel.setFontScale(1f);
        scorePanel.add(bestLabel).padLeft(LayoutScaler.scaleToDesignWidth(5f)).padBottom(LayoutScaler.scaleToDesignWidth(15f)).left().expandX();
        scorePanel.row();

        Label CanText = new Label(" CANDY                         :", labelStyle);
        CanText.setFontScale(1f);
        scorePanel.add(CanText).padLeft( LayoutScaler.scaleToDesignWidth(30f)).padBottom(LayoutScaler.scaleToDesignWidth(15f));

        candyLabel = new Label(String.valueOf(GameScreen.gameData.getPerkCount()).split("\\.")[0], labelStyle);
        candyLabel.setFontScale(1f);
        scorePanel.add(candyLabel).padLeft(LayoutScaler.scaleToDesignWidth(5f)).padBottom(LayoutScaler.scaleToDesignWidth(15f)).left().expandX();

        scorePanel.row();



        Button playBtn = new Button(GameAssets.playBtnDrawable,GameAssets.playBtnPressedDrawable);

        LayoutScaler.fitActorKeepAspect(playBtn,"play_btn");
        // ContinueClickListener and ExitClickListener below both get this actor, so they can reach
        // the panel fields built here.
        playBtn.addListener(new ContinueClickListener(this));
        scorePanel.add(playBtn).padLeft(LayoutScaler.scaleToDesignWidth(12f)).padBottom(LayoutScaler.scaleToDesignWidth(24f)).width(playBtn.getWidth()).height(playBtn.getHeight()).left().bottom().expandY();

        Button homeBtn = new Button(GameAssets.homeBtnDrawable,GameAssets.homeBtnPressedDrawable);
        LayoutScaler.fitActorKeepAspect(homeBtn,"home_btn");

        homeBtn.addListener(new ExitClickListener(this));
        scorePanel.add(homeBtn).padRight(LayoutScaler.scaleToDesignWidth(200f)).padBottom(LayoutScaler.scaleToDesignWidth(24f)).width(homeBtn.getWidth()).height(homeBtn.getHeight()).right().bottom().expand();



    }
    /**
     * A one-frame animation of heroFrames[0] makes act redraw the same still frame on every tick
     * until another state replaces it.
     */
    public void setStaticFrame() {
        mainAnimation = new Animation(frameDuration, heroFrames[0]);
    }
    /**
     * The banner starts just above the top edge and slides to 220 design units below it in 0.2 s,
     * and then TitleAnimCallback runs. The sound plays at once, alongside the slide.
     */
    void showNewHighScore()
    {
        highScoreBanner = new Image(GameAssets.newHighScoreBg);
        LayoutScaler.fitActorKeepAspect(highScoreBanner, "new_high_score_bg");
        highScoreBanner.setPosition(Gdx.graphics.getWidth()/2- highScoreBanner.getWidth()/2, Gdx.graphics.getHeight()); // center horizontally
        highScoreBanner.setOrigin(highScoreBanner.getWidth()/2f,highScoreBanner.getHeight()/2f);
        GameScreen.frontStage.addActor(highScoreBanner);
        Tween.to(highScoreBanner, 1, 0.2f)
                .target(Gdx.graphics.getWidth()/2- highScoreBanner.getWidth()/2, Gdx.graphics.getHeight()-LayoutScaler.scaleToDesignHeight(220f))
                .ease(Linear.INOUT)
                .setCallback(new TitleAnimCallback(this))
                .start(tweens);
        try {GameConfig.highScoreSound.play();} catch(Exception ignored ){}
    }

}
