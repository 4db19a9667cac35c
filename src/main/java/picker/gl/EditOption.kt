/*
 * Draws a multi-colour linear gradient into a frame buffer with OpenGL. setup() links the shader
 * pair, resize() records the target size, and draw() packs the colours into a uniform array, flips
 * the gradient points into GL coordinates and fills the target with a quad. draw() does nothing
 * until setup() has made a program.
 */
package picker.gl

import android.graphics.Color
import android.opengl.GLES20
import android.util.Size
import app.framebuffer.Fbo
import app.gif.trim.TextureQuad
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws a linear gradient of up to [MAX_COLORS] evenly spaced [colors] from (startX, startY) to
 * (endX, endY), in pixels of the target from its top left corner. [currentColors] and
 * [currentOrientation] are what was last set up for drawing.
 */
class EditOption {
    var orientation: Mode = Mode.TOP_BOTTOM
    var colors: IntArray? = null
    var currentOrientation: Mode? = null
    var currentColors: IntArray? = null
    var startX: Float = 0f
    var startY: Float = 0f
    var endX: Float = 0f
    var endY: Float = 0f
    /**
     * Set only through resize(), and its height flips the gradient points in draw(). If draw()
     * runs before resize(), the flip uses a height of 0.
     */
    var size: Size = Size(0, 0)
        private set

    private var program = 0
    /**
     * Two triangles in strip order cover clip space from -1 to 1. They are kept in a direct,
     * native-order buffer, which glVertexAttribPointer reads.
     */
    private val quad: FloatBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder())
        .asFloatBuffer().apply { put(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)); position(0) }

    /** (Re)makes the GL program; on the GL thread. */
    fun setup() {
        // Deletes any earlier program first, so calling setup() again does not leak one.
        releaseResources()
        program = TextureQuad.link(VERTEX_SHADER, FRAGMENT_SHADER)
    }

    fun resize(width: Int, height: Int) {
        size = Size(width, height)
    }

    /** Draws the gradient into [fbo]; [textureId] is not read, a gradient samples no texture. */
    fun draw(textureId: Int, fbo: Fbo) {
        // currentColors takes precedence over colors. With neither set, nothing is drawn.
        val colors = currentColors ?: colors ?: return
        if (program == 0 || colors.isEmpty()) return
        fbo.bind()
        GLES20.glUseProgram(program)
        // Colours past MAX_COLORS are dropped. All eight uniform slots are always sent, and the
        // unused ones stay zero.
        val count = minOf(colors.size, MAX_COLORS)
        val values = FloatArray(MAX_COLORS * 4)
        for (i in 0 until count) {
            // For example, 0x80FF0000 becomes (1, 0, 0, 128/255 ≈ 0.502).
            values[i * 4] = Color.red(colors[i]) / 255f
            values[i * 4 + 1] = Color.green(colors[i]) / 255f
            values[i * 4 + 2] = Color.blue(colors[i]) / 255f
            values[i * 4 + 3] = Color.alpha(colors[i]) / 255f
        }
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, "uColors"), MAX_COLORS, values, 0)
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uCount"), count.toFloat())
        // Gradient points are given from the top left; GL fragment coordinates start bottom left.
        val height = size.height.toFloat()
        // With a height of 100, a start point at the top (y = 0) becomes GL y = 100.
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uStart"), startX, height - startY)
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uEnd"), endX, height - endY)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        quad.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad)
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
    }

    fun releaseResources() {
        if (program != 0) GLES20.glDeleteProgram(program)
        program = 0
    }

    companion object {
        /**
         * Must match the uColors[8] array and the 7-step loop in the fragment shader.
         */
        const val MAX_COLORS = 8

        private const val VERTEX_SHADER = """
            attribute vec2 aPosition;
            void main() {
                gl_Position = vec4(aPosition, 0.0, 1.0);
            }
        """

        /**
         * t is the pixel's projection onto the start-to-end axis, clamped to 0..1, and scaled is t
         * spread over the colour segments. With three colours and t = 0.75, scaled is 1.5, so the
         * result is mix(uColors[1], uColors[2], 0.5). The 0.0001 floor keeps equal start and end
         * points from dividing by zero.
         */
        private const val FRAGMENT_SHADER = """
            precision mediump float;
            uniform vec4 uColors[8];
            uniform float uCount;
            uniform vec2 uStart;
            uniform vec2 uEnd;
            void main() {
                vec2 axis = uEnd - uStart;
                float lengthSquared = max(dot(axis, axis), 0.0001);
                float t = clamp(dot(gl_FragCoord.xy - uStart, axis) / lengthSquared, 0.0, 1.0);
                if (uCount < 1.5) {
                    gl_FragColor = uColors[0];
                    return;
                }
                float scaled = t * (uCount - 1.0);
                vec4 color = uColors[0];
                for (int i = 0; i < 7; i++) {
                    float fi = float(i);
                    if (fi + 1.0 < uCount && scaled >= fi) {
                        color = mix(uColors[i], uColors[i + 1], clamp(scaled - fi, 0.0, 1.0));
                    }
                }
                gl_FragColor = color;
            }
        """
    }
}
