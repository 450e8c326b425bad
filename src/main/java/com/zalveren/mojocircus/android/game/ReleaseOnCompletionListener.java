/*
 * Releases a MediaPlayer once playback completes, so each player serves a single playback. Any
 * exception from release is logged and swallowed.
 */
package com.zalveren.mojocircus.android.game;

import android.media.MediaPlayer;

import com.zalveren.teenpatti.util.ErrorLogger;

class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener 
{
	final ActivityDialogManager manager;
	
	ReleaseOnCompletionListener(ActivityDialogManager manager)
	{
		this.manager = manager;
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
