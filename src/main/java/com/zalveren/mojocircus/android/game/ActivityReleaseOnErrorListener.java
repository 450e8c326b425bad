/*
 * Releases a MediaPlayer that reports an error. It returns true so the platform treats the error
 * as handled and does not call the completion listener.
 */
package com.zalveren.mojocircus.android.game;

import android.media.MediaPlayer;

class ActivityReleaseOnErrorListener implements MediaPlayer.OnErrorListener
{
	final MainGameActivity activity;
	
	ActivityReleaseOnErrorListener(MainGameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) 
	{
		try
		{
			mp.release();
		}
		catch (Exception e)
		{			
		}
		
		return true;
	}
}
