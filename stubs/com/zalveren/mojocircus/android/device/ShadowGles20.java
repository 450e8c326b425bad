/*
 * Stand-in for the GPU (tests only): Robolectric turns GLES20's native calls into no-ops that
 * answer 0 or null, so shaders would never compile. This shadow answers the status queries that
 * libGDX's ShaderProgram makes with success, and glGetString with "".
 */
package com.zalveren.mojocircus.android.device;

import java.nio.IntBuffer;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowGles20 extends ShadowGLES20
{
	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params)
	{
		// Any other query, such as GL_INFO_LOG_LENGTH, answers 0, where a real driver reports the
		// actual value.
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params)
	{
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static String glGetString(int name)
	{
		return "";
	}
}
