/*
 * When its tween completes, switches the scene to the run frames, refits it to the lion1 layout,
 * puts it at the lion's start point on the floor and starts a 0.06 s tween on it toward 1, 1.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;

class LionEnterCallback implements TweenCallback {

    final HeroActor scene;

    LionEnterCallback(HeroActor scene) {
        this.scene = scene;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        Tween.to(scene, 3, 0.06f)
                .target(1.0f, 1.0f)
                .start(scene.tweens);
        scene.heroFrames = GameAssets.runFrames;
        LayoutScaler.fitActorKeepAspect(scene, "lion1");
        scene.setPosition(GameConfig.lionX, GameConfig.floorY);
    }
}
