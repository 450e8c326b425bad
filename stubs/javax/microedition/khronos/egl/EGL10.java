/*
 * Stand-in for the device's EGL10 (tests only). Android's own calls native code while it loads,
 * outside Robolectric's reach; this one holds the object constants as null and the calls that
 * libGDX's AndroidGraphics makes. EGLContext.getEGL() hands out the implementation.
 */
package javax.microedition.khronos.egl;

/**
 * Declares none of the real interface's int constants, such as EGL_SUCCESS, and few of its
 * methods; eglCreateContext, for one, is absent.
 */
public interface EGL10 extends EGL
{
	Object EGL_DEFAULT_DISPLAY = null;
	EGLContext EGL_NO_CONTEXT = null;
	EGLDisplay EGL_NO_DISPLAY = null;
	EGLSurface EGL_NO_SURFACE = null;

	EGLDisplay eglGetDisplay(Object nativeDisplay);

	boolean eglInitialize(EGLDisplay display, int[] majorMinor);

	boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig);

	boolean eglTerminate(EGLDisplay display);

	boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value);

	EGLContext eglGetCurrentContext();

	int eglGetError();
}
