/*
 * Draws a texture onto a quad that fills the viewport, using GLES 2.0. A shader program is linked
 * once, when the object is made, from the two embedded sources. Each draw binds that program, sets
 * the scale, flip, blur radius and texel-size uniforms, and renders four vertices as a triangle
 * strip. The fragment shader averages a square of samples whose half-width is the radius.
 */
package app.gif.trim

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws a texture as a quad into the current viewport, scaled by (scaleX, scaleY) around the
 * centre, optionally flipped upside down (bitmaps are stored top row first) and blurred with a box
 * of up to [MAX_BLUR] texels each side. Made and used on the GL thread.
 */
class TextureQuad {
    /**
     * Linked in the constructor, so a GL context must be current when this object is made. A
     * compile or link failure throws out of the constructor.
     */
    private val program: Int = link(VERTEX_SHADER, FRAGMENT_SHADER)
    /**
     * glVertexAttribPointer reads client memory, so the buffer is direct and in native byte order:
     * 8 floats × 4 bytes = 32 bytes. The position is reset after put so that reads start at the
     * first vertex.
     */
    private val quad: FloatBuffer = ByteBuffer.allocateDirect(QUAD.size * 4).order(ByteOrder.nativeOrder())
        .asFloatBuffer().apply { put(QUAD); position(0) }

    fun draw(textureId: Int, scaleX: Float, scaleY: Float, flipY: Boolean, blurRadius: Float, texelWidth: Float, texelHeight: Float) {
        // Zero is never a texture name in GL, so a non-positive id draws nothing.
        if (textureId <= 0) return
        GLES20.glUseProgram(program)
        GLES20.glEnable(GLES20.GL_BLEND)
        // Blends as premultiplied alpha: the source is added in full and what lies under it is
        // scaled by 1 − source alpha. A source alpha of 0.25 keeps 75% of the colour under it.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        // The attribute pointer starts at the buffer's current position, so the position is reset
        // on every draw.
        quad.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad)
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uScale"), scaleX, scaleY)
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uFlip"), if (flipY) 1f else 0f)
        // The shader loop only reaches ±4, so the radius is clamped to match. At radius 0 only the
        // centre is sampled (count 1), and clamping away negatives keeps the count from being 0.
        // At radius 1.5, offsets −1..1 pass, giving 3×3 = 9 samples.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uRadius"), blurRadius.coerceIn(0f, MAX_BLUR.toFloat()))
        // Sample offsets are multiplied by these values, so 1/width and 1/height step one texel at
        // a time.
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uTexel"), texelWidth, texelHeight)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
    }

    fun release() {
        GLES20.glDeleteProgram(program)
    }

    companion object {
        const val MAX_BLUR = 4
        /**
         * Bottom-left, bottom-right, top-left, top-right: as a strip, these four corners make two
         * triangles covering clip space −1..1.
         */
        private val QUAD = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)

        /**
         * Maps clip coordinates −1..1 to texture coordinates 0..1. With uFlip 1, y is mirrored:
         * the bottom vertex (−1) gets texture y 1 instead of 0.
         */
        private const val VERTEX_SHADER = """
            attribute vec2 aPosition;
            uniform vec2 uScale;
            uniform float uFlip;
            varying vec2 vTexCoord;
            void main() {
                gl_Position = vec4(aPosition * uScale, 0.0, 1.0);
                vec2 coord = aPosition * 0.5 + 0.5;
                vTexCoord = vec2(coord.x, mix(coord.y, 1.0 - coord.y, uFlip));
            }
        """

        /**
         * The loops run over fixed bounds of −4..4, and the radius test inside them picks the
         * square of samples that count.
         */
        private const val FRAGMENT_SHADER = """
            precision mediump float;
            uniform sampler2D uTexture;
            uniform float uRadius;
            uniform vec2 uTexel;
            varying vec2 vTexCoord;
            void main() {
                vec4 sum = vec4(0.0);
                float count = 0.0;
                for (int x = -4; x <= 4; x++) {
                    for (int y = -4; y <= 4; y++) {
                        if (abs(float(x)) <= uRadius && abs(float(y)) <= uRadius) {
                            sum += texture2D(uTexture, vTexCoord + vec2(float(x), float(y)) * uTexel);
                            count += 1.0;
                        }
                    }
                }
                gl_FragColor = sum / count;
            }
        """

        /** Compiles and links a program from the two shader sources; throws with the GL log on failure. */
        @JvmStatic
        fun link(vertexSource: String, fragmentSource: String): Int {
            val vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource)
            val fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
            val program = GLES20.glCreateProgram()
            GLES20.glAttachShader(program, vertex)
            GLES20.glAttachShader(program, fragment)
            GLES20.glLinkProgram(program)
            // Once the program is linked it keeps the shaders, so deleting them here only flags
            // them. They are freed along with the program.
            GLES20.glDeleteShader(vertex)
            GLES20.glDeleteShader(fragment)
            val status = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
            if (status[0] == 0) {
                val log = GLES20.glGetProgramInfoLog(program)
                GLES20.glDeleteProgram(program)
                throw IllegalStateException("GL program did not link: $log")
            }
            return program
        }

        private fun compile(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val status = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
            if (status[0] == 0) {
                val log = GLES20.glGetShaderInfoLog(shader)
                GLES20.glDeleteShader(shader)
                throw IllegalStateException("GL shader did not compile: $log")
            }
            return shader
        }
    }
}
