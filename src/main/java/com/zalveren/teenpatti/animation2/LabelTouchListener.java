/*
 * Handles a touch on the revive label. It pays 100 perks, refreshes and pulses the candy counter,
 * marks the actor as reviving, hides the label and revive image, and replays the entrance
 * animation.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameScreen;

class LabelTouchListener extends InputListener {
    final MonkeyActor owner;
    private final Label label;

    LabelTouchListener(MonkeyActor owner, Label label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        GameScreen.gameData.addPerkCount(-100);
        // Only the text before the first dot is shown, so a count of 150.0 displays as 150.
        this.owner.candyLabel.setText(String.valueOf(GameScreen.gameData.getPerkCount()).split("\\.")[0]);
        LayoutScaler.pulseLabel(this.owner.candyLabel, 1.0F, 2.0F, 0.2F);
        // This is set before the revive image leaves, so a RetryCallback still pending from
        // LabelRemoveCallback skips the game-over screen.
        this.owner.isReviving = true;
        this.label.remove();
        Tween.to(this.owner.reviveImage, 1, 0.1F)
                .target(Gdx.graphics.getWidth() / 2 - this.owner.reviveImage.getWidth() / 2.0F,
                        Gdx.graphics.getHeight() + LayoutScaler.scaleHeightBy800(100.0F))
                .ease(Linear.INOUT).start(this.owner.tweenManager);
        this.owner.playEntranceAnim();
        // Returning true claims the touch, so this listener also receives the later events of the
        // same pointer.
        return true;
    }
}
