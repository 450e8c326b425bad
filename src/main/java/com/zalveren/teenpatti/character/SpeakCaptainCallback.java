/*
 * Plays captainUniverseSound when the tween fires; any exception is swallowed so the tween update
 * carries on.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class SpeakCaptainCallback
		implements TweenCallback {
	final HeroActor collectable;

	SpeakCaptainCallback(HeroActor parentCollectable) {

		this.collectable = parentCollectable;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		try {
			GameConfig.captainUniverseSound.play();
			System.out.println("speakCaptainUniverse");
		} catch (Exception ignored) {
			;
		}
	}

}
