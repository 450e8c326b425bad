/*
 * Ends the spirit phase: removes the rebirth and spirit images and any oval effects, drops the
 * main animation and refits the scene to its jump layout. A circle effect centred on the lion
 * horizontally and on the screen vertically runs a 0.5 s tween that hands off to
 * RemoveActorCallback. The scene's white flash and its clear flags for fires, hazards, pickups and
 * perks are raised, and a 0.2 s tween then passes control to MusicStartCallback.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

class LionJumpCallback implements TweenCallback {

    final HeroActor scene;

    LionJumpCallback(HeroActor scene) {
        this.scene = scene;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        scene.rebirthImage.remove();
        scene.spiritImage.remove();
        // Clearing the animation and drawable before refitting leaves nothing of the spirit frames
        // on the scene actor.
        scene.mainAnimation = null;
        scene.setDrawable(null);
        LayoutScaler.fitActorKeepAspect(scene, "lion_jump2");
        // ovalEffects may be null, so the removal loop runs only when the array exists.
        if (scene.ovalEffects != null) {
            for (int i = 0; i < scene.ovalEffects.length; i++) {
                scene.ovalEffects[i].remove();
            }
        }
        scene.auxImage = new Image(GameAssets.circleEffect);
        LayoutScaler.fitActorKeepAspect(scene.auxImage, "circle_effect");
        scene.auxImage.setPosition(
                scene.getX() + scene.getWidth() / 2.0f - scene.auxImage.getWidth() / 2.0f,
                Gdx.graphics.getHeight() / 2 - scene.auxImage.getHeight() / 2.0f
        );
        GameScreen.backStage.addActor(scene.auxImage);
        // A new image starts at scale 1, so this brings it to 0 before its 0.5 s tween toward 5
        // starts.
        scene.auxImage.scaleBy(-1.0f, -1.0f);
        scene.flashWhite = true;
        scene.clearFires = true;
        scene.clearHazards = true;
        // With clearPickups set, any HeroSprite still on stage removes itself on its next act().
        scene.clearPickups = true;
        scene.clearPerks = true;
        Tween.to(scene.auxImage, 3, 0.5f)
                .target(5.0f, 5.0f)
                .setCallback(new RemoveActorCallback(this))
                .start(scene.tweens);
        Tween.to(scene, 6, 0.2f)
                .target(1.0f, 1.0f, 1.0f)
                .setCallback(new MusicStartCallback(this))
                .start(scene.tweens);
    }
}
