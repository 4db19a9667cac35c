package picker.gl

import android.opengl.GLES20
import app.framebuffer.Fbo
import app.gif.trim.TextureQuad
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * A GL program that draws one texture over a full-screen quad into a frame buffer. The program is
 * linked from the given sources on the first draw ([onInit]); subclasses set their own uniforms in
 * [setUniforms]. The quad's corners go to the attribute whose name holds "osition", the texture
 * coordinates to every other vector attribute, and the input texture is bound to unit 0 (sampler
 * "mainTexture"). Made and used on the GL thread.
 */
open class Compositor(private val vertexShader: String, private val fragmentShader: String) {
    var outputWidth: Int = 0
    var outputHeight: Int = 0

    protected var program = 0
        private set
    private val uniformLocations = HashMap<String, Int>()

    /** Links the program; subclasses look up their uniforms after calling this. */
    open fun onInit() {
        release()
        program = TextureQuad.link(vertexShader, fragmentShader)
    }

    /** The location of the uniform [name] in the program, looked up once. */
    fun getUniformLocation(name: String): Int =
        uniformLocations.getOrPut(name) { GLES20.glGetUniformLocation(program, name) }

    /** The size drawn to in [output]; 0 draws over the whole frame buffer. */
    open fun setViewport(width: Int, height: Int) {
        outputWidth = width
        outputHeight = height
    }

    /** Sets the program's uniforms before a draw: here only the input texture's unit. */
    open fun setUniforms() {
        GLES20.glUniform1i(getUniformLocation(MAIN_TEXTURE), 0)
    }

    /** Draws [textureId] into [output]. */
    open fun draw(textureId: Int, output: Fbo) {
        if (program == 0) onInit()
        if (program == 0) return
        output.bind()
        if (outputWidth > 0 && outputHeight > 0) GLES20.glViewport(0, 0, outputWidth, outputHeight)
        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        setUniforms()
        val enabled = ArrayList<Int>()
        val count = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_ACTIVE_ATTRIBUTES, count, 0)
        for (index in 0 until count[0]) {
            val size = IntArray(1)
            val type = IntArray(1)
            val nameBytes = ByteArray(64)
            GLES20.glGetActiveAttrib(program, index, nameBytes.size, IntArray(1), 0, size, 0, type, 0, nameBytes, 0)
            val name = String(nameBytes).substringBefore('\u0000')
            val location = GLES20.glGetAttribLocation(program, name)
            if (location < 0) continue
            val buffer = if (name.contains("osition")) QUAD else TEXTURE_COORDINATES
            buffer.position(0)
            GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, buffer)
            GLES20.glEnableVertexAttribArray(location)
            enabled.add(location)
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        enabled.forEach { GLES20.glDisableVertexAttribArray(it) }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    fun release() {
        if (program != 0) GLES20.glDeleteProgram(program)
        program = 0
        uniformLocations.clear()
    }

    companion object {
        const val MAIN_TEXTURE = "mainTexture"

        private fun floats(vararg values: Float): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
                put(values)
                position(0)
            }

        private val QUAD = floats(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        private val TEXTURE_COORDINATES = floats(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
    }
}
