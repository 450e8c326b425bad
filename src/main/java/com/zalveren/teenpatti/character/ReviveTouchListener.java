/*
 * Handles the whole revive in touchDown, in a fixed order. The balance drops first, so the label
 * shows the new count. Then the reviving flag is set, the offer label is removed, the banner tween
 * is queued on the owner's tweenManager, and the rebirth starts last.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameScreen;

/**
 * A touch spends 50 perk points on a revive. It updates the perk label, removes the offer label,
 * sends the banner away and starts the rebirth.
 */
class ReviveTouchListener
        extends InputListener {
    final PlayerCharacter owner;
    private final Label label;

    ReviveTouchListener(PlayerCharacter playerCharacter, Label label) {
        this.owner = playerCharacter;
        this.label = label;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Subtracts a fixed 50 through addPerkCount with a negative amount, so 72 perks become 22.
        GameScreen.gameData.addPerkCount(-50);
        // The text is cut at the first '.'; a value printed as "150.0" shows as "150".
        this.owner.candyLabel.setText(String.valueOf(GameScreen.gameData.getPerkCount()).split("\\.")[0]);
        LayoutScaler.pulseLabel(this.owner.candyLabel, 1.0f, 2.0f, 0.2f);
        // This is set before the banner leaves, so RetryCallback skips the score panel if it fires
        // afterwards.
        this.owner.isReviving = true;
        // The offer label is detached here once; later touches find it already gone.
        this.label.remove();
        // The target y is 100 design units above the top edge, fully off screen, reached in 0.1 s.
        Tween.to(this.owner.reviveBanner, 1, .1f).target(Gdx.graphics.getWidth() / 2 - this.owner.reviveBanner.getWidth() / 2.0f, Gdx.graphics.getHeight() + LayoutScaler.scaleToDesignHeight(100)).ease(Linear.INOUT).start(this.owner.tweenManager);
        // The banner tween above centres it with integer halving. For example, a 720 px screen and
        // a 200 px banner give 360 - 100 = 260.
        this.owner.playRebirth();
        return true;
    }
}
