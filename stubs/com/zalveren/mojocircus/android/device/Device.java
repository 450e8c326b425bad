/*
 * Stand-in for the device's GL thread and touch screen (tests only): Robolectric has no GPU and
 * never runs a GLSurfaceView's renderer. This creates and sizes libGDX's surface (which calls the
 * game's create), draws frames in real time while Android's main looper keeps the same clock,
 * and taps the game's view. It also gives the fake media player a long media info, so music plays.
 */
package com.zalveren.mojocircus.android.device;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.shadows.ShadowMediaPlayer;

public class Device
{
	public static final long FRAME_MILLIS = 16;

	/**
	 * Every GL10 call here answers a fixed value: "OpenGL ES 2.0" for any String, 0 for any int,
	 * false for any boolean and null otherwise, where a real GL10 queries the GPU.
	 */
	private final GL10 gl = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getReturnType() == String.class ? "OpenGL ES 2.0"
					: method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null);
	private long lastFrame = System.currentTimeMillis();

	/** Must run before the game starts, so its music finds a media info. */
	public static void giveMusicMediaInfo()
	{
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	/** Creates and sizes the surface of the activity's game, which creates the game. */
	public Device(int width, int height)
	{
		graphics().onSurfaceCreated(gl, null);
		graphics().onSurfaceChanged(gl, width, height);
	}

	private static AndroidGraphics graphics()
	{
		return (AndroidGraphics)Gdx.graphics;
	}

	/** One frame, about FRAME_MILLIS after the last: the main looper runs what fell due, then the game draws. */
	public void frame()
	{
		long wait = lastFrame + FRAME_MILLIS - System.currentTimeMillis();
		if (wait > 0)
		{
			try
			{
				Thread.sleep(wait);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
		long now = System.currentTimeMillis();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - lastFrame));
		lastFrame = now;
		graphics().onDrawFrame(gl);
	}

	/** Frames for the given seconds of real time. */
	public void run(double seconds)
	{
		long end = System.currentTimeMillis() + (long)(seconds * 1000);
		while (System.currentTimeMillis() < end)
		{
			frame();
		}
	}

	/** A finger down and up at a point of the screen (pixels, from the top left); the game sees it next frame. */
	public void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void touch(int action, float x, float y)
	{
		long time = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
		graphics().getView().dispatchTouchEvent(event);
		event.recycle();
	}
}
