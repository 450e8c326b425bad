/*
 * Stand-in for the GL thread's event queue (tests only): there is no GL thread here, so an event
 * queued for it (libGDX's pause waits for one) runs at once.
 */
package com.zalveren.mojocircus.android.device;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowGlSurfaceView extends ShadowGLSurfaceView
{
	@Implementation
	protected void queueEvent(Runnable event)
	{
		// Runs on the caller's thread, where GLSurfaceView hands the event to its renderer thread.
		event.run();
	}
}
