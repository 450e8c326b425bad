/*
 * Last step of perk collection, run after PerkCollectCallback's level-icon tween: it removes the
 * perk's glow image and then the perk.
 */
package com.zalveren.teenpatti.character;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class PerkRemoveCallback implements TweenCallback {
	final PerkCollectCallback parent;

	PerkRemoveCallback(PerkCollectCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onEvent(int arg0, BaseTween<?> arg1) {
		parent.perk.backEffects.remove();
		parent.perk.remove();
	}
}
