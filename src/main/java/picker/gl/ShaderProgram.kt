package picker.gl

import android.opengl.GLES20
import app.framebuffer.Fbo
import app.gif.trim.TextureQuad
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * A GL program built from the given vertex and fragment sources that fills its viewport: the
 * program's vertex attribute gets the corners of a full-screen quad, and its colour uniform (its
 * float vector uniform) gets [color]. The sources are compiled as given; made and used on the GL
 * thread.
 */
class ShaderProgram(private val vertexShader: String, private val fragmentShader: String) {
    var color: FloatArray = floatArrayOf(0f, 0f, 0f)
    var viewportWidth: Int = 0
    var viewportHeight: Int = 0

    private var program = 0
    private val quad: FloatBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder())
        .asFloatBuffer().apply { put(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)); position(0) }

    /** (Re)builds the program from its sources. */
    fun setup() {
        releaseResources()
        program = TextureQuad.link(vertexShader, fragmentShader)
    }

    /** Fills [fbo] over the viewport; [textureId] is not read, the program samples no texture. */
    fun draw(textureId: Int, fbo: Fbo) {
        if (program == 0) return
        fbo.bind()
        if (viewportWidth > 0 && viewportHeight > 0) GLES20.glViewport(0, 0, viewportWidth, viewportHeight)
        GLES20.glUseProgram(program)
        val attribute = firstActive(GLES20.GL_ACTIVE_ATTRIBUTES) { index, size, type, name ->
            GLES20.glGetActiveAttrib(program, index, 64, IntArray(1), 0, size, 0, type, 0, name, 0)
        }
        val uniform = firstActive(GLES20.GL_ACTIVE_UNIFORMS) { index, size, type, name ->
            GLES20.glGetActiveUniform(program, index, 64, IntArray(1), 0, size, 0, type, 0, name, 0)
        }
        if (uniform != null) {
            val location = GLES20.glGetUniformLocation(program, uniform)
            when (color.size) {
                4 -> GLES20.glUniform4f(location, color[0], color[1], color[2], color[3])
                else -> GLES20.glUniform3f(location, color.getOrElse(0) { 0f }, color.getOrElse(1) { 0f }, color.getOrElse(2) { 0f })
            }
        }
        val position = if (attribute != null) GLES20.glGetAttribLocation(program, attribute) else -1
        if (position < 0) return
        quad.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad)
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
    }

    /** The name of the program's first active vector of floats of the given kind, or null. */
    private fun firstActive(kind: Int, read: (index: Int, size: IntArray, type: IntArray, name: ByteArray) -> Unit): String? {
        val count = IntArray(1)
        GLES20.glGetProgramiv(program, kind, count, 0)
        for (index in 0 until count[0]) {
            val size = IntArray(1)
            val type = IntArray(1)
            val name = ByteArray(64)
            read(index, size, type, name)
            if (type[0] == GLES20.GL_FLOAT_VEC2 || type[0] == GLES20.GL_FLOAT_VEC3 || type[0] == GLES20.GL_FLOAT_VEC4) {
                return String(name).substringBefore('\u0000')
            }
        }
        return null
    }

    fun releaseResources() {
        if (program != 0) GLES20.glDeleteProgram(program)
        program = 0
    }
}
