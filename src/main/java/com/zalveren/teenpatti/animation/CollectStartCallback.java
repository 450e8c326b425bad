/*
 * Puts the scene into a collect-hint state when its tween completes: pauses it, marks fire as
 * active, resets tutorialShown and shows a static frame. It adds a collect label above the hero
 * and a collect symbol centred on it to the back stage, keeping both on the hero so later
 * callbacks can fade and remove them. The fireActive check makes a repeat event do nothing while
 * the hint is up. The timeout stays off until a 0.3 s tween completes and CollectDoneCallback
 * re-enables it.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

class CollectStartCallback implements TweenCallback {

    final HeroSprite hero;
    private final HeroActor scene;

    CollectStartCallback(HeroSprite hero, HeroActor scene) {
        this.hero = hero;
        this.scene = scene;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (!scene.fireActive) {
            scene.paused = true;
            scene.fireActive = true;
            scene.collectHintShowing = true;
            scene.tutorialShown = false;
            hero.collectLabel = new Image(GameAssets.collectImage);
            LayoutScaler.fitActorKeepAspect(hero.collectLabel, "collect");
            // The label is centred on the hero and sits 20 design units above its top; for example
            // hero x 100, width 80 and label width 40 give x 120.
            hero.collectLabel.setPosition(
                    hero.getX() + hero.getWidth() / 2.0f - hero.collectLabel.getWidth() / 2.0f,
                    hero.getY() + hero.getHeight() + LayoutScaler.scaleToDesignHeight(20.0f)
            );
            GameScreen.backStage.addActor(hero.collectLabel);
            hero.collectSymbol = new Image(GameAssets.collectSymbol);
            LayoutScaler.fitActorKeepAspect(hero.collectSymbol, "collect_symbol");
            hero.collectSymbol.setPosition(
                    hero.getX() + hero.getWidth() / 2.0f - hero.collectSymbol.getWidth() / 2.0f,
                    hero.getY() + hero.getHeight() / 2.0f - hero.collectSymbol.getHeight() / 2.0f
            );
            GameScreen.backStage.addActor(hero.collectSymbol);
            scene.setStaticFrame();
            scene.timeoutEnabled = false;
            Tween.to(hero, 6, 0.3f)
                    .target(1.0f, 1.0f, 1.0f)
                    .setCallback(new CollectDoneCallback(this, scene))
                    .start(GameScreen.tweenManager);
        }
    }
}
