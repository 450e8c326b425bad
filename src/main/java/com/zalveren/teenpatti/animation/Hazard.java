package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

// Class representing an obstacle
public class Hazard extends Image {
    // Texture for the current frame of the obstacle
    private TextureRegion frame;
    private Image flashImage;
    Image warningIcon;
    Image avoidSymbol;
    /**
     * This value drives the animation frames and also the warning-icon blink cycle.
     */
    float stateTime;
    // Current animation
    Animation<TextureRegion> animation;
    // Camera shake variables
    private float shakeAngle = 0, shakeOffsetX = 0, shakeOffsetY = 0, shakeEnd = 0, shakeAccum, shakeRemaining = 10;

    // Reference to the player
    private HeroActor hero;
    private float spawnX;
    private float spawnY;

    // Type of the hazard
    private HazardType type;

    private Preferences prefs;

    // Constructor initializing the hazard
    public Hazard(HeroActor hero, int index) {
        // Set the image to the first frame of the animation
        super(GameAssets.enemyRegions[index][0]);

        // Bind the names to the corresponding trap and scale while keeping aspect ratio
        LayoutScaler.fitActorKeepAspect(this, GameAssets.enemyNames[index][0]);

        // The hazard starts stripWidth from the left edge, beyond the right edge of the screen.
        this.spawnX = GameConfig.stripWidth;
        this.spawnY = GameConfig.floorY;

        // Set the actor at the desired position
        setPosition(spawnX, spawnY);

        // Center the origin for rotation or scaling effects
        setOrigin(getWidth() / 2, getHeight() / 2);
        // Each frame shows for 0.08 s.
        animation = new Animation(0.08f, GameAssets.enemyRegions[index]);

        stateTime = 0;

        type = typeFromIndex(index);

        this.hero = hero;

        // Begin leftward scrolling animation
        addScrollAction();

        // The "isFireAvoidShown" key is written here once the avoid tutorial ends.
        prefs = Gdx.app.getPreferences("My Preferences");

        if(!hero.avoidTutorialShown) {
            // The tween runs for scrollSpeed / 2 + 0.8 s (2.475 s when scrollSpeed is 3.35) before
            // the hint callback fires.
            Tween.to(this, 6, GameConfig.scrollSpeed / 2 + 0.8f).target(1, 1, 1).setCallback(new AvoidHintCallback(this, hero)).start(hero.tweens);
        }
    }

    /**
     * The mapping is 0 BOMB, 1 FIRE_POT, 2 PLANT, 3 SPIKE. Any other index falls back to FIRE_POT.
     */
    private HazardType typeFromIndex(int index) {
        HazardType hazardType = HazardType.FIRE_POT;

        switch (index) {
            case 0:
                hazardType = HazardType.BOMB;
                break;
            case 1:
                hazardType = HazardType.FIRE_POT;
                break;
            case 2:
                hazardType = HazardType.PLANT;
                break;
            case 3:
                hazardType = HazardType.SPIKE;
                break;
        }

        return hazardType;
    }

    /**
     * The offset shrinks from 10 to 1 over ticks of about 0.04 s. shakeRemaining is never
     * refilled, so each hazard shakes the camera only once.
     */
    private void shake(float delta) {
        // Rotate, left, right, up, down;
        if (shakeRemaining < shakeEnd)
            return;
        shakeAccum += delta;
        if (shakeAccum > 0.04) {
            shakeAccum = 0;
            // Each tick adds 150–210 degrees, so consecutive offsets point roughly opposite ways.
            shakeAngle += 150 + (Math.random() * 60);
            shakeOffsetX = (float) (Math.sin(shakeAngle / 180.0 * Math.PI) * shakeRemaining);
            shakeOffsetY = (float) (Math.cos(shakeAngle / 180.0 * Math.PI) * shakeRemaining);
            GameScreen.backStage.getCamera().position.set(GameAssets.screenWidth / 2 + shakeOffsetX, GameAssets.screenHeight / 2 + shakeOffsetY, 0);
            --shakeRemaining;
        }
        if (shakeRemaining <= shakeEnd)
            resetShake();
    }

    // Add a forever scrolling motion so the hazard moves left
    private void addScrollAction() {
        // The hazard moves stripWidth per scrollSpeed seconds, the same screen speed as the
        // platform tiles.
        MoveByAction action = new MoveByAction();
        action.setDuration(GameConfig.scrollSpeed);
        action.setAmountX(-GameConfig.stripWidth);
        addAction(Actions.forever(action));
    }

    // Handle collision when the player touches the hazard
    private void triggerHazard() {
        // While overlapping, this runs every frame until fireActive stops the else branch in act.
        if (overlapsPlayer()) {
            // Store a new high score
            if (GameConfig.score > GameScreen.gameData.getFireScore()) {
                GameScreen.gameData.setFireScore(GameConfig.score);
                // newBestReached limits the announcement to once per run.
                if (!GameConfig.newBestReached) {
                    GameConfig.newBestReached = true;
                    // Announce the new high score once per run when it is above 10
                    if (GameScreen.gameData.getFireScore() > 10) hero.showNewHighScore();
                }
            }

            // Stop scrolling on contact
            clearActions();
            // Scrolling has already stopped, so effects are placed at the contact position.
            switch (type) {
                case BOMB:
                    // Animate a small bomb explosion before the character falls
                    showFlash();
                    // Play the blast animation
                    animation = new Animation(0.1f, GameAssets.blastFrames);
                    LayoutScaler.fitActorKeepAspect(this, "e1_blast1");
                    float width = getWidth();
                    float height = getHeight();
                    // Shifting by half the size before doubling keeps the centre: x − w/2 + w = x
                    // + w/2. The fall target height / 2 + getY() equals the old y.
                    setPosition(getX() - width / 2, getY() - height / 2);
                    setSize(width * 2, height * 2);
                    stateTime = 0;
                    // Include vertical displacement in the fall animation
                    hero.fallTo(getX(), height / 2 + getY(), getZIndex());
                    // Generate blast and bird flying audio
                    try {
                        // The sound calls are inside the try, so a null or failed sound cannot
                        // break the collision handling.
                        GameConfig.bombSound.play();
                        GameConfig.birdSound.play();
                    } catch (Exception e) {
                        // Audio failures are ignored
                    }
                    break;

                case PLANT:
                    // Show a blood splatter on the character before the fall

                    Image bloodImage = new Image(GameAssets.bloodFrames[0]);
                    // The splash image is centred on the hazard.
                    bloodImage.setPosition(getX() + getWidth() / 2 - bloodImage.getWidth() / 2, getY() + getHeight() / 2 - bloodImage.getHeight() / 2);
                    bloodImage.setOrigin(bloodImage.getWidth() / 2, bloodImage.getHeight() / 2);
                    GameScreen.backStage.addActor(bloodImage);
                    Tween.to(bloodImage, 3, 0.5f).target(0, 0).ease(Linear.INOUT).setCallback(new HazardEffectCallback(this, bloodImage)).start(hero.tweens);

                    // Switch to a carnivorous plant animation
                    animation = new Animation(0.1f, GameAssets.plantFrames);
                    stateTime = 0;

                    // The player lands 50 design units left of and above the hazard's corner.
                    float shift = LayoutScaler.scaleToDesignWidth(50);
                    hero.fallTo(getX() - shift, getY() + shift, getZIndex());
                    hero.showBlood(getX() - shift, getY() + shift);
                    
                    // A bottom-centre origin keeps the scaling anchored to the ground line.
                    setOrigin(getWidth() / 2, 0);
                    setScale(0.4f);
                    Tween.to(this, 4, 0.1f).target(0).setCallback(new HazardSoundCallback(this)).start(hero.tweens);
                    break;

                case SPIKE:
                    // Drop the character slightly to simulate it landing on the spikes
                    hero.fallTo(getX() - LayoutScaler.scaleToDesignWidth(50), getY() + LayoutScaler.scaleToDesignWidth(30), getZIndex());
                    hero.showBlood(getX() - LayoutScaler.scaleToDesignWidth(50), getY() + LayoutScaler.scaleToDesignWidth(30));

                    try {
                        GameConfig.bloodSound.play();
                        GameConfig.birdSound.play();
                    } catch (Exception e) {
                        // Audio failures are ignored
                    }
                    break;
                default:
                    // Fire pots ignite the character
                    hero.igniteFire();
            }
        }
    }

    // Determine whether the hazard overlaps the player
    private boolean overlapsPlayer() {
        // The test uses an inset of 60 design units on two sides. With the hazard at x 100 and
        // width 80, the player's right edge must pass 140 and its left edge must stay below 120.
        float offset = LayoutScaler.scaleToDesignWidth(30);
        // Simple overlap test against the player's bounds with an inset
        float heroRight = hero.getX() + hero.getWidth();
        float heroBottom = hero.getY() + offset * 2;
        return heroRight > getX() + getWidth() / 2 &&
                heroBottom < getY() + getHeight() &&
                hero.getX() + offset * 2 < getX() + getWidth();
    }

    // Show a brief flash when a bomb is hit
    private void showFlash() {
        // Create a perk image on the backStage
        flashImage = new Image(GameAssets.perkScaleDrawable);
        flashImage.setOrigin(flashImage.getWidth() / 2, flashImage.getHeight() / 2);
        // The effect image sits in the top-right corner of the hazard.
        flashImage.setPosition(getX() + getWidth() - flashImage.getWidth(), getY() + getHeight() - flashImage.getHeight());

        GameScreen.backStage.addActor(flashImage);
        // The second tween starts after 0.1 s, so the two overlap for 0.05 s.
        Timeline.createParallel().push(Tween.to(flashImage, 3, 0.15f).target(10, 10).ease(Linear.INOUT)).push(Tween.to(flashImage, 5, 0.1f).target(0, 0).delay(0.1f).ease(Linear.INOUT)).start(hero.tweens);
    }

    // Reset any camera shake modifiers
    private void resetShake() {
        Gdx.input.cancelVibrate();

        shakeAngle = 0;
        shakeOffsetX = 0;
        shakeOffsetY = 0;

        // The camera returns to screen centre, undoing the last shake offset.
        GameScreen.backStage.getCamera().position.set(GameAssets.screenWidth / 2, GameAssets.screenHeight / 2, 0);
    }

    // Update hazard motion, animation and trigger logic
    @Override
    public void act(float delta) {
        // remove() does not end this method, so the rest of act still runs this frame.
        super.act(delta);

        // Remove the hazard after a revive or while the power-up is active
        if (hero.clearHazards) remove();
        if (hero.powered) remove();

        // Accumulate time for frame switching
        stateTime += delta;

        if (type == HazardType.PLANT) {
            // Plant frames are read without looping so that the end of the animation can be
            // detected.
            frame = animation.getKeyFrame(stateTime, false);

            if (animation.isAnimationFinished(stateTime) && !hero.fireActive) {
                Tween.to(this, 6, 0.3f)
                        .target(1, 1, 1)
                        .setCallback(new HazardAnimationCallback(this))
                        .start(hero.tweens);
            }
        } else {
            // Look up the current animation frame
            frame = animation.getKeyFrame(stateTime, true);
        }

        // Apply the new frame to the image
        setDrawable(new TextureRegionDrawable(frame));

        // tutorialShown was cleared when the hint appeared, so this waits until it is set again
        // while paused. It relies on AvoidHintCallback having created both hint images.
        if (hero.tutorialShown && !hero.avoidTutorialShown && hero.paused) {
            hero.avoidTutorialShown = true;
            hero.paused = false;
            // flush() writes the flag now so the hint is not shown again.
            prefs.putBoolean("isFireAvoidShown", true);
            prefs.flush();

            clearActions();
            addScrollAction();

            Tween.to(avoidSymbol, 5, 0.6f).target(0).start(GameScreen.tweenManager);

            Tween.to(warningIcon, 5, 0.6f).target(0).setCallback(new HintRemoveCallback(this)).start(GameScreen.tweenManager);
        }

        // While fire is active the hazard stays in place.
        if (hero.fireActive) {
            // Bomb handling when the obstacle is destroyed
            clearActions();
            // Bombs remove themselves once the blast animation ends, shaking the camera until
            // then.
            if (type == HazardType.BOMB && hero.avoidTutorialShown) {
                shake(delta);
                if (animation.isAnimationFinished(stateTime)) {
                    if (flashImage != null) flashImage.remove();
                    remove();
                }
            }

            if (warningIcon != null) {
                // This makes the icon blink: hidden for 0–0.3 s, shown for 0.3–0.6 s, then
                // stateTime restarts at 0.
                if (stateTime < 0.3f) {
                    warningIcon.setVisible(false);
                } else {
                    warningIcon.setVisible(true);
                    if (stateTime > 0.6f)
                        stateTime = 0;
                }
            }

        } else {
            // Normal scrolling removal when off-screen
            if (getX() < -getWidth())
                remove();

            // Only this branch checks collisions, so none are detected while fireActive.
            triggerHazard();
        }
    }
}
