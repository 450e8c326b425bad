/*
 * Shows the avoid-obstacle hint once, after a delay that Hazard's constructor sets with a tween.
 * When it fires, it freezes play by setting fireActive and paused, then puts a warning icon above
 * the hazard and an avoid symbol over it on backStage. While fireActive holds, Hazard.act blinks
 * the icon. Later Hazard.act fades both images, and HintRemoveCallback removes them. A 0.3 s tween
 * then hands off to AvoidHintDoneCallback, which turns the timeout back on.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

class AvoidHintCallback implements TweenCallback {
    final Hazard owner;
    private final HeroActor state;

    AvoidHintCallback(Hazard owner, HeroActor state) {
        this.owner = owner;
        this.state = state;
    }

    @Override public void onEvent(int eventType, BaseTween source) {
        // The guard makes any later firing a no-op while a hint is already up or once the avoid
        // tutorial has been marked shown.
        if (!state.fireActive && !state.avoidTutorialShown) {
            state.fireActive = true;
            state.avoidHintShowing = true;
            // Hazard.act dismisses the hint only once tutorialShown is true again while paused is
            // still set.
            state.tutorialShown = false;

            owner.warningIcon = new Image(GameAssets.avoidImage);
            LayoutScaler.fitActorKeepAspect(owner.warningIcon, "avoid");
            // Centres the icon over the hazard, with its bottom 20 design-height units above the
            // hazard's top edge.
            owner.warningIcon.setPosition(owner.getX() + owner.getWidth() / 2 - owner.warningIcon.getWidth() / 2, owner.getY() + owner.getHeight() + LayoutScaler.scaleToDesignHeight(20));

            GameScreen.backStage.addActor(owner.warningIcon);

            owner.avoidSymbol = new Image(GameAssets.avoidSymbol);
            LayoutScaler.fitActorKeepAspect(owner.avoidSymbol, "avoid_symbol");
            owner.avoidSymbol.setPosition(owner.getX() + owner.getWidth() / 2 - owner.avoidSymbol.getWidth() / 2, owner.getY() + owner.getHeight() / 2 - owner.avoidSymbol.getHeight() / 2);

            GameScreen.backStage.addActor(owner.avoidSymbol);

            state.setStaticFrame();
            state.paused = true;
            state.timeoutEnabled = false;
            // Re-enable the timeout after a short delay
            Tween.to(owner, 6, 0.3f)
                    .target(1, 1, 1)
                    .setCallback(new AvoidHintDoneCallback(this, state))
                    .start(GameScreen.tweenManager);
        }
    }
}
