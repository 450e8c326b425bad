/*
 * Tween callback fired when a perk's flight to the HUD ends. It marks the perk collected, adds one
 * to the stored perk count and ten to the score, and refreshes the labels and the saved best
 * score. It then runs a 0.3 s type-3 tween on the score icon toward 1,1, whose end calls
 * EffectRemoveCallback.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.zalveren.teenpatti.GameScreen;

class PerkCollectCallback implements TweenCallback {
	final PerkSprite perk;

	PerkCollectCallback(PerkSprite perkSprite) {
		this.perk = perkSprite;
	}

	public void onEvent(int type, BaseTween<?> source) {
		this.perk.collected = true;
		GameScreen.gameData.addPerkCount(1.0D);
		// The count is a double, so its text is cut at the first dot; 5.0 shows as 5.
		this.perk.board.candyLabel.setText(String.valueOf(GameScreen.gameData.getPerkCount()).split("\\.")[0]);
		GameState.score += 10;
		this.perk.board.scoreLabel.setText("" + GameState.score);
		this.perk.board.updateScoreWidth();
		// The saved best is raised only when the current score is strictly higher.
		if (GameScreen.gameData.getMonkeyScore() < GameState.score) {
			GameScreen.gameData.setMonkeyScore(GameState.score);
		}
		// The icon shows the collected perk's image.
		this.perk.board.scoreIcon.setDrawable(this.perk.getDrawable());
		Tween.to(this.perk.board.scoreIcon, 3, 0.3f)
				.target(1.0f, 1.0f).ease(Linear.INOUT)
				.setCallback(new EffectRemoveCallback(this)).start(this.perk.board.tweenManager);
	}
}
