/*
 * Handles a tap on the revive offer entirely inside touchDown. The perk balance is reduced first,
 * so the refreshed candy label shows the new count. Then the hero is marked as in spirit form, the
 * offer label is removed, the revive image is sent off the top, and the rebirth starts last.
 */
package com.zalveren.teenpatti.animation;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameScreen;

/**
 * Touch on the revive offer. It spends 50 perks, refreshes the counter, and starts the rebirth
 * animation.
 */
class ReviveTouchListener extends InputListener {

    final HeroActor scene;
    /**
     * The offer text, detached on the first touch.
     */
    private final Label label;

    ReviveTouchListener(HeroActor scene, Label label) {
        this.scene = scene;
        this.label = label;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Subtracts a fixed 50 through addPerkCount with a negative amount, so 64 perks leave 14.
        GameScreen.gameData.addPerkCount(-50);
        // Keeps only the text before any '.', so a count printed as "150.0" shows as "150".
        scene.candyLabel.setText(String.valueOf(GameScreen.gameData.getPerkCount()).split("\\.")[0]);
        LayoutScaler.pulseLabel(scene.candyLabel, 1.0f, 2.0f, 0.2f);
        // Once this flag is set, ExitCheckCallback skips building the result panel.
        scene.inSpiritForm = true;
        label.remove();
        // Slides the revive image above the top edge in 0.1 s.
        Tween.to(scene.reviveImage, 1, 0.1f)
                .target(
                        Gdx.graphics.getWidth() / 2 - scene.reviveImage.getWidth() / 2.0f,
                        Gdx.graphics.getHeight() + LayoutScaler.scaleToDesignHeight(100.0f)
                )
                .ease(Linear.INOUT)
                .start(scene.tweens);
        // The tween above keeps the image centred horizontally; the screen width is halved in
        // integer arithmetic. For example, an 801 px screen and a 200 px image give 400 - 100 =
        // 300.
        scene.playRebirthAnim();
        // Returning true claims the touch, so later events for this pointer reach this listener.
        return true;
    }
}
