/*
 * Wraps a Compositor shader program that runs in one of two modes chosen by variant. Mode 0 sets a
 * transform matrix, an orthographic matrix and a border color. Mode 1 binds overlay and alpha
 * textures next to a main texture. Callers fill the three untyped fields before drawing, and they
 * are cast to FloatArray or TextureInput according to variant, so their contents must match the
 * mode.
 */
package picker.gl

import android.opengl.GLES20
import app.framebuffer.Fbo
import texture.TextureInput

class MainTextureProgram(@JvmField val variant: Int, vertexShader: String, fragmentShader: String) :
    Compositor(vertexShader, fragmentShader){

    // Variant 0 holds the orthographic matrix, transform matrix and border color;
    // variant 1 holds the main, overlay and alpha textures.
    @JvmField
    var matrixOrMainTexture: Any? = null
    @JvmField
    var transformOrOverlayTexture: Any? = null
    @JvmField
    var borderColorOrAlphaTexture: Any? = null

    override fun draw(textureId: Int, output: Fbo) {
        // Mode 1 ignores textureId and draws with the main texture's id. It skips drawing entirely
        // while any of the three textures is unset.
        if (variant == 1) {
            val mainTexture = matrixOrMainTexture as TextureInput?
            if (mainTexture != null && transformOrOverlayTexture as TextureInput? != null && borderColorOrAlphaTexture as TextureInput? != null) {
                super.draw(mainTexture.textureId, output)
            }
        } else {
            super.draw(textureId, output)
        }
    }


    override fun setViewport(width: Int, height: Int){
        // Mode 0 only records the output size and does not call the base setViewport.
        if (variant == 0) {
            outputHeight = height
            outputWidth = width
        } else {
            super.setViewport(width, height)
        }
    }



    override fun onInit() {
        if (variant == 0) {
            super.onInit()
            // The returned locations are not kept; setUniforms looks up both names again.
            getUniformLocation("transformMatrix")
            getUniformLocation("orthographicMatrix")
        } else {
            super.onInit()
        }
    }

    override fun setUniforms() {
        if (variant == 0) {
            // Each matrix must hold at least 16 floats and borderColor at least 4, since each GL
            // call reads one mat4 or vec4 starting at offset 0.
            val transformMatrix = transformOrOverlayTexture as FloatArray
            val orthographicMatrix = matrixOrMainTexture as FloatArray
            val borderColor = borderColorOrAlphaTexture as FloatArray

            val transformLocation = getUniformLocation("transformMatrix")
            android.opengl.GLES20.glUniformMatrix4fv(transformLocation, 1, false, transformMatrix, 0)

            val orthoLocation = getUniformLocation("orthographicMatrix")
            android.opengl.GLES20.glUniformMatrix4fv(orthoLocation, 1, false, orthographicMatrix, 0)

            val borderLocation = getUniformLocation("borderColor")
            android.opengl.GLES20.glUniform4fv(borderLocation, 1, java.nio.FloatBuffer.wrap(borderColor))
        } else {
            val mainTexture = matrixOrMainTexture as TextureInput

            val mainFlippedLocation = getUniformLocation("mainTextureFlipped")
            android.opengl.GLES20.glUniform1i(mainFlippedLocation, if (mainTexture.flipped) 1 else 0)

            val overlayTexture = transformOrOverlayTexture as TextureInput
            // The overlay goes to texture unit 1 and the alpha texture to unit 2, and each sampler
            // uniform is set to the matching unit number; the main texture is not bound here.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture.textureId)
            val textureUniformLocationOverlay = getUniformLocation("overlayTexture")
            android.opengl.GLES20.glUniform1i(textureUniformLocationOverlay, 1)

            val overlayFlippedLocation = getUniformLocation("overlayTextureFlipped")
            android.opengl.GLES20.glUniform1i(overlayFlippedLocation, if (overlayTexture.flipped) 1 else 0)

            val alphaTexture = borderColorOrAlphaTexture as TextureInput
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, alphaTexture.textureId)
            val textureUniformLocationAlpha = getUniformLocation("alphaTexture")
            android.opengl.GLES20.glUniform1i(textureUniformLocationAlpha, 2)

            val alphaFlippedLocation = getUniformLocation("alphaTextureFlipped")
            android.opengl.GLES20.glUniform1i(alphaFlippedLocation, if (alphaTexture.flipped) 1 else 0)
        }
    }
}
