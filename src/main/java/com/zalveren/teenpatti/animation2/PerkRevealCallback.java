/*
 * Tween callback that, when fired, sets the board's isShotActive and builds two images on the back
 * stage: an avoid label left of and below the hazard, and an avoid symbol centred on it. It then
 * resets the board to idle and runs a 0.3 s type-6 tween on the hazard, whose end calls
 * PerkRevealDoneCallback.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;
import com.mw.ui.LayoutScaler;

class PerkRevealCallback implements TweenCallback {
	final Hazard target;
	private final MonkeyActor board;

	PerkRevealCallback(Hazard enemySprite, MonkeyActor monkeyActor) {
		this.target = enemySprite;
		this.board = monkeyActor;
	}

	public void onEvent(int type, BaseTween<?> source) {
		// While isShotActive is set, perks freeze in PerkSprite.act and GameScene's spawn clock
		// stops.
		board.isShotActive = true;
		target.avoidLabel = new Image(GameAssets.avoidImage);
		LayoutScaler.fitActorToAssetPortrait(target.avoidLabel, "avoid");
		// The label's right edge sits 10 design-width units left of the hazard's x, and its bottom
		// 20 design-height units below the hazard's y.
		target.avoidLabel.setPosition(
				target.getX() - target.avoidLabel.getWidth() - LayoutScaler.scaleToDesignWidth(10.0f),
				target.getY() - LayoutScaler.scaleToDesignHeight(20.0f));
		GameScreen.backStage.addActor(target.avoidLabel);
		target.avoidSymbol = new Image(GameAssets.avoidSymbol);
		LayoutScaler.fitActorToAssetPortrait(target.avoidSymbol, "avoid_symbol");
		// Centring subtracts half the symbol's size from the hazard's centre on each axis.
		target.avoidSymbol.setPosition(target.getX() + target.getWidth() / 2.0f - target.avoidSymbol.getWidth() / 2.0f,
				target.getY() + target.getHeight() / 2.0f - target.avoidSymbol.getHeight() / 2.0f);
		GameScreen.backStage.addActor(target.avoidSymbol);
		board.resetToIdle();
		Tween.to(target, 6, 0.3f)
				.target(1.0f, 1.0f, 1.0f).setCallback(new PerkRevealDoneCallback(this, board)).start(GameScreen.tweenManager);
	}
}
