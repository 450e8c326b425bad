/*
 * Tween callback that sets the board's isIdle flag when the hazard's reveal tween ends, which lets
 * GameScene accept the next tap.
 */
package com.zalveren.teenpatti.animation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class PerkRevealDoneCallback implements TweenCallback {
	final PerkRevealCallback parent;
	private final MonkeyActor board;

	PerkRevealDoneCallback(PerkRevealCallback perkRevealCallback, MonkeyActor monkeyActor) {
		this.parent = perkRevealCallback;
		this.board = monkeyActor;
	}

	public void onEvent(int type, BaseTween<?> source) {
		board.isIdle = true;
	}
}
