/*
 * libGDX entry point. create sets up GameAssets for the screen size and game type, loads level
 * assets, and starts on a LoadingScreen. screenReady begins false. onLoadingStarted sets it, shows
 * the activity's loading dialog through the Loadable hooks, and marks the current LoadingScreen
 * ready. resize runs GameAssets.setup again with the new size.
 */
package com.zalveren.teenpatti;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.mw.ui.Loadable;

public class MainGame extends Game
{
	public boolean screenReady = false;
	public GameParams params;
	public final Loadable activityHooks;
	
	public MainGame(GameParams params, Loadable hooks)
	{
		this.params = params;
		this.activityHooks = hooks;
	}
	
	public void onLoadingStarted()
	{
		this.screenReady = true;
		this.activityHooks.load();
		
		if (this.getScreen() instanceof LoadingScreen)
		{
			((LoadingScreen)this.getScreen()).markReady();
		}
	}

	@Override
	public void create() 
	{
		screenReady = false;
		
		GameScreen.selectedIndex = -1;
		GameScreen.elapsedTime = 0f;
		
		GameAssets.setup(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), params.type);				
		GameAssets.loadLevelAssets();
			
		// Load our splash form resources
		setScreen(new LoadingScreen(this));
	}

	@Override
	public void dispose() 
	{
		super.dispose();
		
		// Game.dispose only hides the current screen, so it is disposed here explicitly.
		if (this.getScreen() != null)
		{
			this.getScreen().dispose();
		}
	}	
	
	@Override
	public void resize (int width, int height) 
	{
		super.resize(width, height);
		GameAssets.setup(width, height, params.type);
	}	
}
