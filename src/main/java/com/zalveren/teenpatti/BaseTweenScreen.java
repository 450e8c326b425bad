/*
 * Base class for screen-level tween handling. The constructor registers Actor and Button accessors
 * with the tween engine, takes GameScreen's shared static TweenManager, and keeps the owning
 * screen and its MainGame. Tweens that use callback send their BEGIN and COMPLETE events, with a
 * StateHolder as user data, to onTweenEvent.
 */
package com.zalveren.teenpatti;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.mw.ui.ActorAccessor;
import com.mw.ui.ButtonAccessor;

import java.util.ArrayList;

public abstract class BaseTweenScreen
{
	GameScreen owner = null;	
	TweenManager tweenManager; 
	MainGame game = null;
	
	public static int STATE_IDLE = 0;
	public static int STATE_ACTIVE = 1;
	
	public ArrayList pendingEvents = new ArrayList();
	public boolean finished = false;
	
	public BaseTweenScreen(GameScreen core)
	{
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Button.class, new ButtonAccessor());
		
		// Sets a global cap of three waypoints per tween for the engine.
		Tween.setWaypointsLimit(3);
		// GameScreen.initTweens creates this manager before it builds the tween screen, so the
		// static is already set here.
		tweenManager = GameScreen.tweenManager;
		
		owner = core;
		// The screen's context must be a MainGame, otherwise this cast throws.
		game = (MainGame)core.context;
	}	

	TweenCallback callback = new ScreenTweenCallback(this);	
	
	/**
	 * BEGIN is examined only for states other than idle, and COMPLETE only for states other than
	 * active.
	 */
	public void onTweenEvent(int eventType, StateHolder state)
	{	
		if (eventType == TweenCallback.BEGIN)
		{
			if (state.getValue() != BaseTweenScreen.STATE_IDLE)
			{
				switch (state.getValue())
				{
				
				}
			}		
		}
		else if (eventType == TweenCallback.COMPLETE)
		{
			if (state.getValue() != BaseTweenScreen.STATE_ACTIVE)
			{
				switch (state.getValue())
				{
				
				}
			}			
		}
	}
}
