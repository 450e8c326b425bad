package com.zalveren.teenpatti;

class GameTweenScreen extends BaseTweenScreen
{
	final GameScreen listener;
	
	/**
	 * Tween events go to the base handler first and then to listener. The one caller passes the
	 * same GameScreen for both arguments.
	 */
	GameTweenScreen(GameScreen listener, GameScreen screen)
	{
		super(screen);		
		this.listener = listener;
	}
	
	@Override
	public void onTweenEvent(int eventType, StateHolder state)
	{	
		super.onTweenEvent(eventType, state);
		listener.onTweenEvent(eventType, state);
	}
}
