/*
 * Renders offscreen into an EGL pbuffer of fixed size and reads the result back as a Bitmap. The
 * constructor sets up the display, an 8-bit RGBA ES 2 config without depth or stencil, a context
 * and a surface, makes them current, and records the building thread's name. setRenderer runs the
 * renderer's create and size callbacks, readBitmap draws one frame and copies its pixels, and
 * release tears everything down. setRenderer and readBitmap do GL work only on a thread whose name
 * matches the recorded one.
 */
package app.gif.trim;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * This class is an encapsulation of an OpenGL Pbuffer and is used to generate a bitmap
 * from an OpenGL surface.
 */
public final class PixelBuffer {

	public final EGL10 egl;
	public final EGLDisplay display;
	public final EGLConfig config;
	public final EGLConfig[] configs;
	public final EGLContext context;
	public final EGLSurface surface;
	public final GL10 gl;
    public final ByteBuffer buffer;
	public final String threadName;
	public GLSurfaceView.Renderer renderer;
	public final int width;
	public final int height;

	public PixelBuffer(int width, int height) {
		this.width = width;
		this.height = height;

		final int[] version = new int[2];
		final int[] attribList = new int[]{
				EGL10.EGL_WIDTH, this.width,
				EGL10.EGL_HEIGHT, this.height,
				EGL10.EGL_NONE
		};

		egl = (EGL10) EGLContext.getEGL();
		display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		egl.eglInitialize(display, version);
		final int EGL_OPENGL_ES2_BIT = 4;
		final int[] configAttribs = {
				EGL10.EGL_DEPTH_SIZE, 0,
				EGL10.EGL_STENCIL_SIZE, 0,
				EGL10.EGL_RED_SIZE, 8,
				EGL10.EGL_GREEN_SIZE, 8,
				EGL10.EGL_BLUE_SIZE, 8,
				EGL10.EGL_ALPHA_SIZE, 8,
				EGL10.EGL_RENDERABLE_TYPE,
				EGL_OPENGL_ES2_BIT,
				EGL10.EGL_NONE
		};
		int[] num_config = new int[1];
		// The first call passes a null array only to count matching configs, and the second fills
		// an array of that size; if none match, configs[0] throws.
		egl.eglChooseConfig(display, configAttribs, null, 0, num_config);
		int numConfigs = num_config[0];
		configs = new EGLConfig[numConfigs];
		egl.eglChooseConfig(display, configAttribs, configs, numConfigs, num_config);
		config = configs[0];
		final int[] contextAttribs = {
				0x3098, // EGL_CONTEXT_CLIENT_VERSION
				2,      // client version
				EGL10.EGL_NONE
		};
		EGLContext eglCurrentContext = egl.eglGetCurrentContext();
		// When the calling thread already has a current context, the new one shares GL objects
		// with it; otherwise it stands alone.
		if (eglCurrentContext.equals(EGL10.EGL_NO_CONTEXT))
			context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttribs);
		else
			context = egl.eglCreateContext(display, config, eglCurrentContext, contextAttribs);
		surface = egl.eglCreatePbufferSurface(display, config, attribList);
		egl.eglMakeCurrent(display, surface, surface, context);
		gl = (GL10) context.getGL();

        // Four bytes per RGBA pixel, e.g. 320x240 gives 307200 bytes, reused by every readBitmap.
        buffer = ByteBuffer.allocateDirect(this.width * this.height * 4);
		// Little-endian order makes the int view in readBitmap read each RGBA pixel as 0xAABBGGRR.
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		threadName = Thread.currentThread().getName();
	}

	/**
	 * Sets a renderer for the PixelBuffer. The renderer onSurfaceCreated method
	 * and onSurfaceChanged methods are both called.
	 */
	public final void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
		// The renderer is stored even on a foreign thread, but there it gets no onSurfaceCreated
		// or onSurfaceChanged.
		if (!Thread.currentThread().getName().equals(threadName)) {
			Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.");
			return;
		}
		this.renderer.onSurfaceCreated(gl, config);
		this.renderer.onSurfaceChanged(gl, this.width, this.height);
	}

	public final Bitmap readBitmap(boolean hqImage) {

		if (renderer == null) {
			Log.e("PixelBuffer", "getBitmap: Renderer was not set.");
			return null;
		}
		if (!Thread.currentThread().getName().equals(threadName)) {
			Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.");
			return null;
		}
		// Rebinds the pbuffer before drawing, since another context may have become current on
		// this thread; failure throws with the EGL error text.
		if (!egl.eglMakeCurrent(display, surface, surface, context)) {
            var err = egl.eglGetError();
            var msg = GLUtils.getEGLErrorString(err);
			throw new RuntimeException("eglMakeCurrent(): " + msg);
		}
		renderer.onDrawFrame(gl);

		Bitmap bmp;

		((Buffer) buffer).rewind();
		gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
        ((Buffer) buffer).rewind();

		if (hqImage) {
			bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bmp.copyPixelsFromBuffer(buffer);
		} else {
			int[] pixels = new int[width * height];
			// setPixels expects 0xAARRGGBB but these ints are 0xAABBGGRR, so the 565 bitmap comes
			// out with red and blue exchanged until the loop below.
			IntBuffer ib = buffer.asIntBuffer();
			ib.get(pixels);
			bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			bmp.setPixels(pixels, 0, width, 0, 0, width, height);
			short[] shorts = new short[pixels.length];
			ShortBuffer sb = ShortBuffer.wrap(shorts);
			bmp.copyPixelsToBuffer(sb);
			// swap the red and blue channels of each RGB565 pixel
			for (int i = 0; i < pixels.length; ++i) {
				short v = shorts[i];
				// Blue's low five bits move to the top, red's top five move to the bottom, and
				// green's six stay put; pure red 0xF800 becomes 0x001F.
				shorts[i] = (short) (((v & 0x1f) << 11) | (v & 0x7e0) | ((v & 0xf800) >> 11));
			}
			((Buffer) sb).rewind();
			bmp.copyPixelsFromBuffer(sb);
		}
		return bmp;
	}

	/** Tears down the EGL surface and context. */
	public final void release() {
		// Unbinds first so that the surface and context are not current when destroyed, then
		// terminates the display.
		egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		egl.eglDestroySurface(display, surface);
		egl.eglDestroyContext(display, context);
		egl.eglTerminate(display);
	}
}
