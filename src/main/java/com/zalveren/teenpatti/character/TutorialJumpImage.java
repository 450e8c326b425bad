/*
 * A tutorial jump image that blinks on TutorialHand's shared jumpTimer: hidden for the first 0.3
 * s, then visible until the timer passes 0.6 s and restarts. Once the tutorial is finished, the
 * timer is not reset and it stays visible.
 */
package com.zalveren.teenpatti.character;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.mw.ui.LayoutScaler;
import com.zalveren.teenpatti.GameAssets;

class TutorialJumpImage extends Image {

	final TutorialHand tutorial;

	public TutorialJumpImage(TutorialHand tutorialHand) {
		super(GameAssets.jumpHorriImage);

		this.tutorial = tutorialHand;

		LayoutScaler.fitActorKeepAspect(this, "Jump_horri_image");
		this.setPosition(
				LayoutScaler.scaleWithOffsetBottom(180),
				LayoutScaler.mirrorYFromBottom(640));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		this.tutorial.jumpTimer += delta;
		if (this.tutorial.jumpTimer < 0.3f) {
			this.setVisible(false);
		} else {
			this.setVisible(true);
			if ((this.tutorial.jumpTimer > 0.6f)
					&& (!this.tutorial.finished)) {
				this.tutorial.jumpTimer = 0.0f;
			}
		}
	}

}
