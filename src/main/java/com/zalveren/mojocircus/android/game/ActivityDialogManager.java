/*
 * Implements the Loadable hooks that MainGame calls while assets load. load dismisses any dialog
 * still showing, then posts a ShowLoadingRunnable to the UI thread, which builds a fresh
 * "Loading..." dialog into progressDialog and shows it. isLoaded reports whether that dialog is on
 * screen, and unload dismisses it. progressDialog is shared with ShowLoadingRunnable and with
 * MainGameActivity.onPause, which also dismisses and clears it. The class also maps two GameAssets
 * sound keys to raw resources and exposes MediaPlayer listeners that release a player when it
 * finishes or fails.
 */
package com.zalveren.mojocircus.android.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;

import com.mw.ui.Loadable;
import com.zalveren.mojocircus.android.R;
import com.zalveren.teenpatti.GameAssets;
import com.zalveren.teenpatti.util.ErrorLogger;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityDialogManager implements Loadable
{
	private static TimerTask timerTask = null;
	private static Timer timer = null;
	public ProgressDialog progressDialog;
	
	private MainGameActivity activity;
	private HashMap resourceIds = new HashMap();

	public ActivityDialogManager(MainGameActivity activity)
	{
		this.activity = activity;
		populateResourceIds();
	}
	
	final ProgressDialog createProgressDialog(String message)
	{
		ProgressDialog dia = new ProgressDialog(activity);
		dia.setMessage(message);
		return dia;
	}

	Intent intent = null;

	private void populateResourceIds()
	{
		 resourceIds.put(GameAssets.buttonPressedSound, R.raw.click);
		 resourceIds.put(GameAssets.homeScreenBgMusic, R.raw.home_sound);
	}
	
	@Override
	public boolean isLoaded() 
	{
		// A dialog that was never created, or was already dismissed, counts as not loaded;
		// LoadingScreen checks this before calling unload.
		return (progressDialog != null && progressDialog.isShowing());
	}

	@Override
	public void load() 
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			try
			{
				progressDialog.dismiss();
			}
			catch (Exception e)
			{				
			}
		}
		
		// The dialog is created through runOnUiThread because load is reached from the game's
		// render loop, by way of MainGame.onLoadingStarted.
		activity.runOnUiThread(new ShowLoadingRunnable(this));
	}	

	@Override
	public void unload()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			try
			{
				progressDialog.dismiss();
			}
			catch (Exception e)
			{				
			}
		}		
	}
	
	/**
	 * Each cancel has its own try, so a failure with the task still lets the timer be cancelled.
	 * Both fields are nulled, so a repeated call does nothing.
	 */
	public void cancelTimers()
	{
		try
		{
			if (timerTask != null)
			{
				timerTask.cancel();
				timerTask = null;
			}
		}
		catch (Exception e)
		{
			ErrorLogger.logException(e);
		}

		try
		{
			if (timer != null)
			{
				timer.cancel();
				timer = null;
			}
		}
		catch (Exception e)
		{
			ErrorLogger.logException(e);
		}
	}
	
	public void resetTimers()
	{
		cancelTimers();
	}
	
	public MediaPlayer.OnCompletionListener completionListener = new ReleaseOnCompletionListener(this);
	public MediaPlayer.OnErrorListener errorListener = new ReleaseOnErrorListener(this);
}
