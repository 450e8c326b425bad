/*
 * A collectible hero pickup that drifts left while pulsing its scale, plays its frame animation
 * and, when its box meets the scene actor, plays a voice line and a burst, hides itself and asks
 * the scene to transform into its hero. While the saved isFireCollectShown preference is false, a
 * tween started in the constructor lets CollectStartCallback freeze the scene with a collect hint,
 * and act() later dismisses that hint and saves the preference. It shares flags such as dormant,
 * paused, fireActive, clearPickups and collectTutorialShown with HeroActor, and its collect images
 * with the callbacks.
 */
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
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

public class HeroSprite extends Image {

    /**
     * Collect hint images created by CollectStartCallback and removed by CollectRemoveCallback;
     * they stay null if the hint never shows.
     */
    Image collectSymbol;
    Image collectLabel;
    /**
     * Burst image made in playScaleUp; HeroRemoveCallback and act() check it for null before
     * removing it.
     */
    Image scaleImage;

    private TextureRegion currentFrame;
    private Animation<TextureRegion> animation;
    /**
     * Seconds fed to the looping frame animation; each act() adds delta.
     */
    private float stateTime = 0.0f;

    private HeroType hero;
    private HeroActor scene;
    /**
     * Spawn point: x is GameConfig.stripWidth and y is 1.5 scene heights above the floor.
     */
    private float startX, startY;
    /**
     * Set when the pickup is collected, so tryCollect fires only once and act() moves to its
     * flashing branch.
     */
    private boolean done;
    private Preferences prefs;
    /**
     * Timer for the collect label blink in act(): hidden under 0.3 s, shown after, reset once past
     * 0.6 s.
     */
    private float flashTime = 0.0f;
    private boolean loop;

    /**
     * Marks the scene dormant while this pickup is alive; act() clears it when the sprite leaves
     * past the left edge. index picks both the frame row and the hero type, so it must be a valid
     * row of GameAssets.birdRegions.
     */
    public HeroSprite(HeroActor lionScene, int index) {
        super(GameAssets.birdRegions[index][0]);
        lionScene.dormant = true;
        LayoutScaler.fitActorKeepAspect(this, GameAssets.birdNames[index][0]);
        hero = heroFromIndex(index);
        // Batman starts 30 design units lower than the others; x is the same for all.
        if (hero == HeroType.BATMAN) {
            startX = GameConfig.stripWidth;
            startY = GameConfig.floorY + lionScene.getHeight() * 1.5f - LayoutScaler.scaleToDesignHeight(30.0f);
        } else {
            startX = GameConfig.stripWidth;
            startY = GameConfig.floorY + lionScene.getHeight() * 1.5f;
        }
        setPosition(startX, startY);
        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
        setZIndex(200);
        // Frames change every 0.1 s across the whole row for this index.
        animation = new Animation(0.1F, GameAssets.birdRegions[index]);
        stateTime = 0.0f;
        scene = lionScene;
        addHoverActions();
        // The isFireCollectShown preference persists between runs, so the hint tween below starts
        // only until act() has saved it once. Its delay is half the scroll time plus 0.5 s; with
        // scrollSpeed 4 that gives 2.5 s.
        prefs = Gdx.app.getPreferences("My Preferences");
        scene.collectTutorialShown = prefs.getBoolean("isFireCollectShown", false);
        if (!scene.collectTutorialShown) {
            Tween.to(this, 6, (GameConfig.scrollSpeed / 2.0f + 0.5f))
                    .target(1.0f, 1.0f, 1.0f)
                    .setCallback(new CollectStartCallback(this, scene))
                    .start(scene.tweens);
        }
    }
    /**
     * Indices 0 to 4 map to the hero types in declaration order; any other index maps to IRONMAN.
     */
    private HeroType heroFromIndex(int index) {
        switch(index) {
            case 0:
                return HeroType.BATMAN;
            case 1:
                return HeroType.IRONMAN;
            case 2:
                return HeroType.CAPTION_AMERICA;
            case 3:
                return HeroType.SUPERMAN;
            case 4:
                return HeroType.HULK;
            default:
                return HeroType.IRONMAN;
        }
    }
    /**
     * Runs a forever 0.3 s grow and 0.3 s shrink of 0.2 in parallel with a forever move of one
     * strip width left per scrollSpeed seconds. For example, stripWidth 800 and scrollSpeed 4 give
     * a drift of 200 units per second until act() removes the sprite or clears its actions.
     */
    private void addHoverActions() {
        MoveByAction move = new MoveByAction();
        if (hero == HeroType.BATMAN) {
            move.setDuration(GameConfig.scrollSpeed);
        } else {
            move.setDuration(GameConfig.scrollSpeed);
        }
        move.setAmountX(-GameConfig.stripWidth);
        ScaleByAction grow = new ScaleByAction();
        grow.setAmount(0.2f);
        grow.setDuration(0.3f);
        ScaleByAction shrink = new ScaleByAction();
        shrink.setAmount(-0.2f);
        shrink.setDuration(0.3f);
        SequenceAction pulse = new SequenceAction(grow, shrink);
        ParallelAction both = new ParallelAction(Actions.forever(pulse), Actions.forever(move));
        addAction(both);
    }
    /**
     * Collects at most once: done blocks repeats, and the switch passes the scene the same hero
     * type this sprite holds. Sound and burst start before done is set.
     */
    private void tryCollect() {
        if (overlapsScene() && !done) {
            speakHeroLine();
            playScaleUp();
            done = true;
            switch (hero) {
                case BATMAN:
                    scene.transform(HeroType.BATMAN);
                    break;
                case IRONMAN:
                    scene.transform(HeroType.IRONMAN);
                    break;
                case CAPTION_AMERICA:
                    scene.transform(HeroType.CAPTION_AMERICA);
                    break;
                case SUPERMAN:
                    scene.transform(HeroType.SUPERMAN);
                    break;
                case HULK:
                    scene.transform(HeroType.HULK);
                    break;
            }
        }
    }
    /**
     * Centres a burst image on the sprite and runs two parallel tweens on it, the second starting
     * after 0.1 s. It then hides this sprite at once and schedules its removal through
     * HeroRemoveCallback after 0.6 s.
     */
    private void playScaleUp() {
        scaleImage = new Image(GameAssets.scaleUpDrawable);
        LayoutScaler.fitActorKeepAspect(scaleImage, "scaleUp");
        scaleImage.setOrigin(scaleImage.getWidth() / 2.0f, scaleImage.getHeight() / 2.0f);
        scaleImage.setPosition(getX() + getWidth() / 2.0f - scaleImage.getWidth() / 2.0f, getY() + getHeight() / 2.0f - scaleImage.getHeight() / 2.0f);
        Timeline.createParallel()
                .push(Tween.to(scaleImage, 3, 0.15f)
                        .target(10.0f, 10.0f)
                        .ease(Linear.INOUT))
                .push(Tween.to(scaleImage, 5, 0.1f)
                        .target(0.0f, 0.0f)
                        .delay(0.1f)
                        .ease(Linear.INOUT))
                .start(scene.tweens);
        GameScreen.backStage.addActor(scaleImage);
        setVisible(false);
        Tween.to(this, 6, 0.6f)
                .target(1.0f, 1.0f, 1.0f)
                .setCallback(new HeroRemoveCallback(this))
                .start(scene.tweens);
        // The tweens are already running, so an exception from the sound is ignored and the
        // collect sequence still completes.
        try {
            GameConfig.whiteBgSound.play();
        } catch (Exception ignored) {}
    }

    // Bounding-box overlap with the scene actor, whose box is shrunk by an inset on every side
    private boolean overlapsScene() {
        // Example: a scene at x 100 with width 200 and inset 30 spans 130 to 270 horizontally, so
        // a sprite at x 260 can overlap but one at x 270 cannot.
        float inset = LayoutScaler.scaleToDesignWidth(30.0f);
        float sceneRight = scene.getX() + scene.getWidth() - inset;
        float sceneBottom = scene.getY() + inset;
        float sceneTop = scene.getY() + scene.getHeight() - inset;
        return sceneRight > getX() &&
                sceneBottom < getY() + getHeight() &&
                inset + scene.getX() < getX() + getWidth() &&
                sceneTop > getY();
    }

    /**
     * The captain's line is delayed 0.2 s through a tween on the GameScreen manager; the other
     * heroes play at once, with playback exceptions ignored.
     */
    private void speakHeroLine() {
        switch (hero) {
            case BATMAN:
                try {
                    GameConfig.blackManSound.play();
                    System.out.println("speakBlackMan");
                } catch (Exception ignored) {}
                break;
            case IRONMAN:
                try {
                    GameConfig.ironManSound.play();
                    System.out.println("speakIronman");
                } catch (Exception ignored) {}
                break;
            case CAPTION_AMERICA:
                Tween.to(this, 6, 0.2f)
                        .target(1.0f, 1.0f, 1.0f)
                        .setCallback(new SpeakCaptainCallback(this))
                        .start(GameScreen.tweenManager);
                break;
            case SUPERMAN:
                try {
                    GameConfig.superHeroSound.play();
                    System.out.println("speakSuperman");
                } catch (Exception ignored) {}
                break;
            case HULK:
                try {
                    GameConfig.hulkIntroSound.play();
                    System.out.println("speakHulk");
                } catch (Exception ignored) {}
                break;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Once clearPickups is set, this sprite and any burst image leave. The rest of act()
        // still runs this frame.
        if (scene.clearPickups) {
            remove();
            if (scaleImage != null) {
                scaleImage.remove();
            }
        }
        // The frame is chosen from looping elapsed time, and a new drawable wraps it every frame.
        if (animation != null) {
            stateTime += delta;
            currentFrame = animation.getKeyFrame(stateTime, true);
            setDrawable(new TextureRegionDrawable(currentFrame));
        }
        // Normal phase, only while not collected and no collect hint is active.
        if (!done && !scene.fireActive) {
            // Dismisses the hint when tutorialShown is set, the flag is unsaved and the scene is
            // still paused. It saves the flag, re-adds the hover actions the else branch stripped
            // while the hint was active, and fades both hint images over 0.8 s.
            if (scene.tutorialShown && !scene.collectTutorialShown && scene.paused) {
                scene.collectTutorialShown = true;
                scene.paused = false;
                prefs.putBoolean("isFireCollectShown", true);
                prefs.flush();
                clearActions();
                addHoverActions();
                Tween.to(collectSymbol, 5, 0.8f).target(0.0f).start(GameScreen.tweenManager);
                Tween.to(collectLabel, 5, 0.8f)
                        .target(0.0f)
                        .setCallback(new CollectRemoveCallback(this))
                        .start(GameScreen.tweenManager);
            }
            // Once fully past the left edge the sprite wakes the scene and removes itself;
            // tryCollect still runs this frame.
            if (getX() < -getWidth()) {
                scene.dormant = false;
                remove();
            }
            tryCollect();
        } else {
            // Collected or hint active: the collect label blinks on flashTime, and with loop false
            // every action is cleared each frame, so the sprite stops moving and pulsing.
            flashTime += delta;
            if (collectLabel != null) {
                if (flashTime < 0.3f) {
                    collectLabel.setVisible(false);
                } else {
                    collectLabel.setVisible(true);
                    if (flashTime > 0.6f) {
                        flashTime = 0.0f;
                    }
                }
            }
            if (loop) {
                if (getX() < -getWidth()) {
                    scene.dormant = false;
                    remove();
                }
            } else {
                clearActions();
            }
        }
    }


}
