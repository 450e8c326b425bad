/*
 * Stand-in for the device's EGLContext (tests only): getEGL() answers an EGL10 whose every call
 * succeeds and that finds one config, as a GPU with OpenGL ES 2.0 would.
 */
package javax.microedition.khronos.egl;

public abstract class EGLContext
{
	private static final EGL EGL_INSTANCE = new EGL10()
	{
		@Override
		public EGLDisplay eglGetDisplay(Object nativeDisplay)
		{
			return null;
		}

		@Override
		public boolean eglInitialize(EGLDisplay display, int[] majorMinor)
		{
			return true;
		}

		@Override
		public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig)
		{
			// Reports one config but leaves configs untouched, so callers read null where Android
			// fills in a real EGLConfig.
			numConfig[0] = 1;
			return true;
		}

		@Override
		public boolean eglTerminate(EGLDisplay display)
		{
			return true;
		}

		@Override
		public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value)
		{
			return true;
		}

		@Override
		public EGLContext eglGetCurrentContext()
		{
			return null;
		}

		@Override
		public int eglGetError()
		{
			return 0x3000; // EGL_SUCCESS
		}
	};

	public static EGL getEGL()
	{
		return EGL_INSTANCE;
	}
}
