package surface

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

/** The GL surface of the editor's player view, on which the frames are rendered. */
open class EditHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GLSurfaceView(context, attrs)
