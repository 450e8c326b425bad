/*
 * Runs the playing screen for the game type named in GameParams. The constructor builds two scaled
 * stages and an input chain, creates the shared TweenManager and tween screen, fetches score data,
 * and picks a strategy object for that type. Each frame clears the screen and advances tweens.
 * While the strategy is not finished, it acts and draws the back stage, then the front stage. The
 * stages, tween manager and score data are static, so a second GameScreen would replace the
 * first's. pause stops the type's music and exits, and dispose frees everything and sets the
 * statics to null.
 */
package com.zalveren.teenpatti;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.mw.ui.BaseScreen;
import com.mw.ui.Callback;
import com.mw.ui.KeyInfo;
import com.mw.ui.SimpleCallback;
import com.zalveren.teenpatti.android.score.GameScore;
import com.zalveren.teenpatti.util.ErrorLogger;
import com.zalveren.teenpatti.util.ExpiringStage;

public class GameScreen extends BaseScreen
{
	public static aurelienribon.tweenengine.TweenManager tweenManager;
	public static ExpiringStage backStage;
	public static ExpiringStage frontStage;	
	private com.zalveren.teenpatti.animation.BaseScreen strategy;
	public BaseTweenScreen screenTweens;	
	public static GameScore gameData = null;
	public static int selectedIndex = -1;	
	
	public static float elapsedTime = 0;	
	public static int counter = 0;
	public static boolean hasStarted = false;
	
	private boolean exitPending = false;
	public boolean backAllowed = true;
	Callback inputTarget = null;
	public boolean paused = false;
	Vector2 touchPoint = null;
	
	public GameScreen(MainGame game)
	{
		super(game);
		
		initInput();
		initTweens();

		// Must follow initInput and initTweens, and it needs params.appProvider set, which
		// MainGameActivity does before the game starts.
		gameData = resolveGameData();
		
		// The three cases cover every GameType, so strategy is always assigned.
		switch (game.params.type)
		{
			case FIRE_RING:
				strategy = new com.zalveren.teenpatti.animation.GameScreen();
				break;
			case ROLLING_BALL:
				strategy = new com.zalveren.teenpatti.character.BallLevel();
				break;
			case MONKEY_JUMP:
				strategy = new com.zalveren.teenpatti.animation2.GameScene();
				break;
		}
	}	
	
	void initInput()
	{
		// Each stage's camera is centred on half the screen size, so world coordinates span the
		// whole screen. For example, a width of 800 puts the camera at x 400.
		backStage = new ExpiringStage(new ScalingViewport(
				Scaling.fill, GameAssets.screenWidth, GameAssets.screenHeight), new SpriteBatch());		
		backStage.getCamera().position.set(GameAssets.screenWidth / 2, GameAssets.screenHeight / 2, 0);
		
		frontStage = new ExpiringStage(new ScalingViewport(
				Scaling.fill, GameAssets.screenWidth, GameAssets.screenHeight), new SpriteBatch());
		frontStage.getCamera().position.set(GameAssets.screenWidth / 2, GameAssets.screenHeight / 2, 0);
				
		// The multiplexer tries processors in order and stops at the first that handles an event.
		// Front-stage actors get touches first, then the back stage; this screen sees only keys
		// and touches that both stages leave unhandled.
		InputMultiplexer mpx = new InputMultiplexer();
		
		mpx.addProcessor(frontStage);
		mpx.addProcessor(backStage);
		mpx.addProcessor(this);
				
		Gdx.input.setInputProcessor(mpx);
	}
	
	void onTweenEvent(int eventType, StateHolder state)
	{
		if (eventType == TweenCallback.COMPLETE)
		{
			try
			{
				switch (state.getValue())
				{
				
				}				
			}
			catch (Exception e) 
			{
				ErrorLogger.logException(e);
			}
		}
	}
	
	@Override
	public boolean handleKey(KeyInfo keyInfo)
	{
		// Acts only on a back key whose repeatCount is 1. When back is allowed, a pending exit
		// cancels the input target, and otherwise the game exits. When back is not allowed, a
		// SimpleCallback target is run directly and consumes the key; any other target, or a
		// failure, falls through to exiting.
		if (keyInfo.keycode == Input.Keys.BACK &&
				keyInfo.repeatCount == 1)
		{
			if (backAllowed)
			{
				if (exitPending)
				{
					if (inputTarget != null)
					{
						inputTarget.cancel();
					}
				}
				else
				{
					this.exitGame();
				}
			}
			else
			{
				try
				{
					if (inputTarget != null && inputTarget instanceof SimpleCallback)
					{
						try
						{
							// Removes tweens aimed at the callback before it is run by hand.
							tweenManager.killTarget(inputTarget);
						}
						catch (Throwable th)
						{
							ErrorLogger.logException(th);
						}
						
						inputTarget.execute();
						return true;
					}
				}
				catch (Throwable th)
				{
					ErrorLogger.logException(th);
				}
				
				this.exitGame(); 
			}
		}
		
		return false;
	}
	
	void initTweens()
	{
		tweenManager = new TweenManager();
		screenTweens = new GameTweenScreen(this, this);
	}

	/**
	 * Reads the score data through the provider that MainGameActivity placed in the params.
	 */
	public GameScore resolveGameData()
	{
		return ((MainGame)this.context).params.appProvider.getGameData();
	}	
	
	@Override
	public void dispose()
	{
		super.dispose();
		// Tweens are paused and killed before the stages are cleared, so no tween can touch an
		// actor that has been freed.
		tweenManager.pause();
		tweenManager.killAll();

		backStage.clear();
		frontStage.clear();
		
		// Frees the atlases and font loaded by LoadingScreen through its static AssetManager.
		LoadingScreen.unloadAssets();
		backStage.dispose();
		frontStage.dispose();
		
		// The statics are nulled so that a later GameScreen builds fresh ones.
		tweenManager = null;
		backStage = null;
		frontStage = null;
		
		System.gc();
	}
	
	@Override
	public void pause()
	{
		super.pause();
		
		// Stops only the music for the current game type, then leaves the app instead of keeping a
		// paused state.
		switch (((MainGame)this.context).params.type)
		{
			case FIRE_RING:
				com.zalveren.teenpatti.animation.GameConfig.bgMusic.stop();
				break;
			
			case ROLLING_BALL:
				com.zalveren.teenpatti.character.GameConfig.ballJumpMusic.stop();
				break;
				
			case MONKEY_JUMP:
				com.zalveren.teenpatti.animation2.GameState.jumpMusic.stop();
				break;	
		}
		
		exitGame();
	}
	
	@Override 
	public void render(float deltaTime)
	{
		Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Tweens advance every frame, even after the strategy reports it has finished.
		tweenManager.update(deltaTime);
		
		// draw the actors
		if (!strategy.isFinished())
		{
			backStage.act(deltaTime);
			strategy.onStop();
			backStage.draw();

			frontStage.act(deltaTime);
			frontStage.draw();
		}
	}	
	
	@Override
	public void resize(int width, int height) 
	{
		super.resize(width, height);
	}	
	
	@Override
	public void resume()
	{
		super.resume();
		
		// Restarts the game type's music on a loop. Only MONKEY_JUMP checks isPlaying first, so a
		// track already running is not played again.
		switch (((MainGame)this.context).params.type)
		{
			case FIRE_RING:
				com.zalveren.teenpatti.animation.GameConfig.bgMusic.play();
				com.zalveren.teenpatti.animation.GameConfig.bgMusic.setLooping(true);
				break;
			
			case ROLLING_BALL:
				com.zalveren.teenpatti.character.GameConfig.ballJumpMusic.play();
				com.zalveren.teenpatti.character.GameConfig.ballJumpMusic.setLooping(true);
				break;
				
			case MONKEY_JUMP:
				if (!com.zalveren.teenpatti.animation2.GameState.jumpMusic.isPlaying())
				{
					com.zalveren.teenpatti.animation2.GameState.jumpMusic.play();
					com.zalveren.teenpatti.animation2.GameState.jumpMusic.setLooping(true);
				}
				break;	
		}
	}
	
	@Override
	public void show()
	{  
		// The strategy starts when libGDX shows this screen, not when it is constructed.
		strategy.onStart();
	}	
	
	/**
	 * Kills all tweens, logging any failure, and then asks libGDX to exit the application.
	 */
	private void exitGame()
	{
		try
		{
			tweenManager.killAll();
		}
		catch (Exception e)
		{
			ErrorLogger.logException(e);
		}
		
		Gdx.app.exit();
	}
}
