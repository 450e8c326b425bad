package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.GameScreen;

/**
 * Runs after the fly-to-icon tweens. It adds one candy and 10 points, updates the best score, and
 * stores the perk index as iconPerkIndex.
 */
class PerkCollectCallback implements TweenCallback {
	final PerkActor perk;

	PerkCollectCallback(PerkActor perk) {
		this.perk = perk;
	}

	@Override
	public void onEvent(int arg0, BaseTween<?> arg1) {
		perk.collected = true;
		GameScreen.gameData.addPerkCount(1.0);
		// The candy total is shown without its decimal part, so 12.0 displays as 12.
		perk.state.candyLabel.setText(String.valueOf(GameScreen.gameData.getPerkCount()).split("\\.")[0]);
		GameConfig.score += 10;
		perk.state.scoreLabel.setText("" + GameConfig.score);
		LayoutScaler.pulseLabel(perk.state.scoreLabel, 1f, 2f, .2f);
		if (GameScreen.gameData.getBallScore() < GameConfig.score) {
			GameScreen.gameData.setBallScore(GameConfig.score);
			// newBestReached and bestPulsed act as one-way latches: the popup and the best-label
			// pulse happen only while each is still false.
			if (!GameConfig.newBestReached) {
				GameConfig.newBestReached = true;
				// The popup appears only for a best score above 10.
				if (GameScreen.gameData.getBallScore() > 10.0)
					perk.state.showNewHighScore();
			}
			perk.state.bestLabel.setText("" + GameConfig.score);
			if (!GameConfig.bestPulsed) {
				GameConfig.bestPulsed = true;
				LayoutScaler.pulseLabel(perk.state.bestLabel, 1f, 2f, .2f);
			}
		}
		GameConfig.iconPerkIndex = perk.perkIndex;
		perk.state.levelIcon.setDrawable(new TextureRegionDrawable(GameAssets.perkRegions[GameConfig.iconPerkIndex][0]));
		Tween.to(perk.state.levelIcon, 3, .3f).target(.6f, .6f).ease(Linear.INOUT)
				.setCallback(new PerkRemoveCallback(this)).start(perk.state.tweenManager);
	}

}
