// Stand-in for a minified EGL context factory of a GL surface view: the platform's
// GLSurfaceView.EGLContextFactory.
package Y6

import android.opengl.GLSurfaceView

interface f_2 : GLSurfaceView.EGLContextFactory
