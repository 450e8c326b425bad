package com.zalveren.teenpatti;

class GameTweenScreen extends BaseTweenScreen
{
	final GameScreen owner2;
	
	/**
	 * Tween events go to the base handler first and then to screen2. The one caller passes the
	 * same GameScreen for both arguments.
	 */
	GameTweenScreen(GameScreen screen2, GameScreen screen)
	{
		super(screen);		
		this.owner2 = screen2;
	}
	
	@Override
	public void onTweenEvent(int eventType, StateHolder state)
	{	
		super.onTweenEvent(eventType, state);
		owner2.onTweenEvent(eventType, state);
	}
}
