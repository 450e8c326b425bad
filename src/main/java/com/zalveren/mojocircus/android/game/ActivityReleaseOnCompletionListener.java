/*
 * Releases a MediaPlayer's native resources as soon as its playback completes, so each player is
 * used once. Any exception from release is logged and swallowed.
 */
package com.zalveren.mojocircus.android.game;

import android.media.MediaPlayer;

import com.zalveren.teenpatti.util.ErrorLogger;

class ActivityReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener 
{
	final MainGameActivity activity;
	
	ActivityReleaseOnCompletionListener(MainGameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) 
	{
		try
		{
			mp.release();
		}
		catch (Exception e)
		{
			ErrorLogger.logException(e);
		}
	}
}
