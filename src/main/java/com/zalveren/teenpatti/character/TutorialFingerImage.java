/*
 * A tutorial finger image that switches between two drawables on TutorialHand's shared
 * fingerTimer: frame 0 for the first 0.2 s, then frame 1 until the timer passes 0.6 s and
 * restarts. Once the tutorial is finished, the timer is no longer reset, so it stays on frame 1.
 */
package com.zalveren.teenpatti.character;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;

class TutorialFingerImage extends Image {

	final TutorialHand tutorial;

	public TutorialFingerImage(TutorialHand tutorialHand) {
		super(GameAssets.fingerDrawables[0]);

		this.tutorial = tutorialHand;

		LayoutScaler.fitActorKeepAspect(this, "finger1");
		this.setPosition(
				LayoutScaler.scaleWithOffsetBottom(320),
				0.0f);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The timer lives on TutorialHand, so hide can stop the cycle by setting finished.
		this.tutorial.fingerTimer += delta;
		if (this.tutorial.fingerTimer < 0.2f) {
			this.setDrawable(GameAssets.fingerDrawables[0]);
		} else {
			this.setDrawable(GameAssets.fingerDrawables[1]);
			if ((this.tutorial.fingerTimer > 0.6f)
					&& (!this.tutorial.finished)) {
				this.tutorial.fingerTimer = 0.0f;
			}
		}
	}

}
