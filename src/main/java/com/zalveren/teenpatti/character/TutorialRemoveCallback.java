/*
 * Removes the tap, jump and finger images when hide's finger tween completes; the fields are only
 * set by show.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class TutorialRemoveCallback
		implements TweenCallback {
	final TutorialHand tutorial;

	TutorialRemoveCallback(TutorialHand tutorialHand) {

		this.tutorial = tutorialHand;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		this.tutorial.tapImage.remove();
		this.tutorial.jumpImage.remove();
		this.tutorial.fingerImage.remove();
	}

}
