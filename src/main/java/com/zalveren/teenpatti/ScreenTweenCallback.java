/*
 * Passes tween engine events to the screen's onTweenEvent, casting the tween's user data to
 * StateHolder. A tween using this callback must carry a StateHolder, or null, as its user data.
 */
package com.zalveren.teenpatti;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ScreenTweenCallback implements TweenCallback
{
	final BaseTweenScreen owner;
	
	ScreenTweenCallback(BaseTweenScreen screen)
	{
		this.owner = screen;
	}
	
	@Override
	public void onEvent(int type, BaseTween source) 
	{
		owner.onTweenEvent(type, (StateHolder)source.getUserData());	
	}
}
