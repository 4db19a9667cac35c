package app.util

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

/** GL texture helpers; called on the GL thread. */
object GlUtils {
    /**
     * Uploads [bitmap] into the texture [textureId], or into a new texture when it is none (-1 or
     * 0), and returns the texture's id.
     */
    @JvmStatic
    fun loadTexture(textureId: Int, bitmap: Bitmap): Int {
        var id = textureId
        if (id <= 0) {
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            id = ids[0]
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        return id
    }

    /** Deletes the texture [textureId]; nothing for none (-1 or 0). */
    @JvmStatic
    fun deleteTexture(textureId: Int) {
        if (textureId > 0) GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    }
}
