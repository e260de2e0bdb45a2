/*
 * Gathers OpenGL ES helpers that load resource bitmaps into 2D textures, create external OES
 * textures, compile and link shader programs from asset files, pack arrays into direct buffers and
 * read the framebuffer back into Bitmaps. Every GL call acts on the current context, so each
 * method must run on the thread that holds it. The texture loaders return id 0 on failure.
 * INVALID_ID (-1) tells uploadBitmapToTexture to create a fresh texture.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLES30
import android.opengl.GLUtils
import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer
import javax.microedition.khronos.opengles.GL10

class TextureUtils {
    companion object TextureLoader {
        private val TAG = StringCipher.decode("", "")
        /**
         * Sentinel for usedTexId meaning "create a new texture"; it is kept distinct from the
         * failure id 0.
         */
        private const val INVALID_ID = -1

        /**
         * Writes only when debug is enabled and infoLevel is nonzero, and always at error priority
         * whatever the level; the shader helpers pass level 1.
         */
        fun logIfDebug(infoLevel: Int, log: Any) {
            if (!FeatureFlags.DebugFlags.isDebugEnabled() || infoLevel == 0) return
            Log.e(StringCipher.decode("", ""), StringCipher.decode("", "") + infoLevel + StringCipher.decode("", "") + log)
        }

        /**
         * Decodes a resource into a new mipmapped 2D texture and returns its id. It returns 0 when
         * no id is generated or decoding fails, and deletes the id in the second case. The texture
         * is unbound on return.
         */
        fun loadMipmapTexture(resources: Resources, resourceId: Int): Int {
            val textures = IntArray(1)
            GLES30.glGenTextures(1, textures, 0)
            if (textures[0] == 0) {
                return 0
            }
            val options = BitmapFactory.Options()
            options.inScaled = false
            val bitmap = BitmapFactory.decodeResource(resources, resourceId, options)
            if (bitmap == null) {
                GLES30.glDeleteTextures(1, textures, 0)
                return 0
            }
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textures[0])
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR_MIPMAP_LINEAR)
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR)
            GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, bitmap, 0)
            bitmap.recycle()
            // The min filter reads mip levels, so without them the texture would be incomplete and
            // would sample as black.
            GLES30.glGenerateMipmap(GLES30.GL_TEXTURE_2D)
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0)
            return textures[0]
        }

        fun getInvalidId(): Int {
            return INVALID_ID
        }

        /**
         * Copies the array into a direct, native-order buffer that GL can read, 4 bytes per float,
         * so 8 floats take 32 bytes. The position is reset because put leaves it at the end, and
         * GL reads from the position.
         */
        fun toFloatBuffer(pos: FloatArray): FloatBuffer {
            val byteBuffer = ByteBuffer.allocateDirect(pos.size * 4)
            byteBuffer.order(ByteOrder.nativeOrder())
            val intBuffer = byteBuffer.asFloatBuffer()
            intBuffer.put(pos)
            intBuffer.position(0)
            return intBuffer
        }

        /**
         * Returns the compiled shader id. It returns 0 when glCreateShader gives 0 or compilation
         * fails, and a failed shader is deleted after its type and info log go to logIfDebug.
         */
        fun compileShader(vertexFragment: Int, code: String): Int {
            val shader = GLES30.glCreateShader(vertexFragment)
            if (shader != 0) {
                GLES30.glShaderSource(shader, code)
                GLES30.glCompileShader(shader)
                val result = IntArray(1)
                GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, result, 0)
                if (result[0] == 0) {
                    logIfDebug(1, StringCipher.decode("", "") + vertexFragment)
                    logIfDebug(1, StringCipher.decode("", "") + GLES30.glGetShaderInfoLog(shader))
                    GLES30.glDeleteShader(shader)
                    return 0
                }
            }
            return shader
        }

        /**
         * Reads the asset in 1024-byte chunks, then replaces every match of the decoded pattern
         * with a newline. Any exception while opening or reading returns null.
         */
        fun readShaderSource(resources: Resources, sourcePath: String): String? {
            val builder = StringBuilder()
            try {
                val inputStream = resources.assets.open(sourcePath)
                val buffer = ByteArray(1024)
                var len = inputStream.read(buffer)
                while (len != -1) {
                    builder.append(String(buffer, 0, len))
                    len = inputStream.read(buffer)
                }
            } catch (e: Exception) {
                return null
            }
            val shaderSrc = builder.toString()
            val replacer = StringCipher.decode("", "")
            return Regex(replacer).replace(shaderSrc, "\n")
        }

        /**
         * Creates a texture on unit GL_TEXTURE0 + index, so index 2 gives GL_TEXTURE2. It uses
         * nearest minification, linear magnification and edge clamping, then points the sampler
         * uniform at that unit. Only GL_TEXTURE_2D receives image data; other types get parameters
         * only. glUniform1i acts on the program in use, so glUseProgram must be called first.
         */
        fun loadTextureToUnit(resources: Resources, resourceId: Int,
                             modelMapHandle: Int, index: Int, textureType: Int): Int {
            val textures = IntArray(1)
            GLES30.glGenTextures(1, textures, 0)
            if (textures[0] == 0) {
                Log.w(StringCipher.decode("", ""), StringCipher.decode("", ""))
            }

            val glIndex = GLES30.GL_TEXTURE0 + index
            GLES30.glActiveTexture(glIndex)
            GLES30.glBindTexture(textureType, textures[0])
            GLES30.glTexParameteri(textureType, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_NEAREST)
            GLES30.glTexParameteri(textureType, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR)
            GLES30.glTexParameteri(textureType, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE)
            GLES30.glTexParameteri(textureType, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE)
            if (textureType == GLES30.GL_TEXTURE_2D) {
                val options = BitmapFactory.Options()
                options.inScaled = false
                val bitmap = BitmapFactory.decodeResource(resources, resourceId, options)
                if (bitmap == null) {
                    Log.w(
                        StringCipher.decode("", ""),
                        StringCipher.decode("", "")
                    )
                    // Frees the generated id so that a failed decode leaves no texture behind.
                    GLES30.glDeleteTextures(1, textures, 0)
                    return 0
                }
                GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, bitmap, 0)
                bitmap.recycle()
            }
            // A sampler uniform takes the texture unit index, not the GL_TEXTUREn enum
            GLES30.glUniform1i(modelMapHandle, index)
            return textures[0]
        }

        /**
         * Sets up a texture on the external OES target, the kind a SurfaceTexture writes into,
         * with nearest minification, linear magnification and edge clamping, then unbinds it.
         */
        fun createOesTexture(): Int {
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0])
            GLES20.glTexParameterf(
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat()
            )
            GLES20.glTexParameterf(
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat()
            )
            // The external-image extension allows only CLAMP_TO_EDGE wrapping.
            GLES20.glTexParameterf(
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat()
            )
            GLES20.glTexParameterf(
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat()
            )
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
            return textures[0]
        }

        /**
         * Reads a w×h region whose bottom row is y and returns it upright. It reads rows 0 to y+h
         * from column x and keeps rows y to y+h-1. GL rows run bottom-up, so row i goes to output
         * row h-k-1: with y=10 and h=2, rows 10 and 11 become bitmap rows 1 and 0.
         */
        fun readRegionToBitmap(x: Int, y: Int, w: Int, h: Int, gl: GL10): Bitmap {
            val iat = IntArray(w * (y + h))
            val ia = IntArray(w * h)
            val ib = IntBuffer.wrap(iat)
            ib.position(0)
            gl.glReadPixels(x, 0, w, y + h, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, ib)
            var i = y
            var k = 0
            while (i < y + h) {
                for (j in 0 until w) {
                    // Read as a little-endian int, R sits in bits 0-7 and B in bits 16-23. The
                    // masks swap those two fields and keep G and A, which gives the packed ARGB
                    // int that createBitmap expects; for example, 0xFF332211 becomes 0xFF112233.
                    val red = iat[i * w + j] shl 16 and 0xFF0000 //R
                    val green = iat[i * w + j] shr 16 and 0xFF //B
                    val blue = iat[i * w + j] and -0xff0100 //G
                    ia[(h - k - 1) * w + j] = blue or red or green
                }
                i++
                k++
            }
            return Bitmap.createBitmap(ia, w, h, Bitmap.Config.ARGB_8888)
        }

        /**
         * Reads the full frame and flips it by copying whole rows, since GL returns the bottom row
         * first; with height 4, row 0 goes to row 3. copyPixelsFromBuffer copies the bytes
         * unchanged into ARGB_8888, whose memory order is already R, G, B, A, so no channel swap
         * is needed.
         */
        fun captureFrameToBitmap(width: Int, height: Int, gl: GL10): Bitmap {
            val pix = IntArray(width * height)
            val buf = IntBuffer.allocate(width * height)
            gl.glReadPixels(0, 0, width, height, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, buf)
            val data = buf.array()
            for (i in 0 until height) {
                System.arraycopy(data, i * width, pix, (height - i - 1) * width, width)
            }
            val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            createBitmap.copyPixelsFromBuffer(IntBuffer.wrap(pix))
            return createBitmap
        }

        /**
         * Creates an external OES texture with linear filtering and leaves it bound to the
         * external target. It returns 0 if no id was generated.
         */
        fun createExternalTexture(): Int {
            val textures = IntArray(1)
            GLES30.glGenTextures(1, textures, 0)
            if (textures[0] == 0) {
                return 0
            }
            GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0])
            GLES30.glTexParameteri(
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR
            )
            GLES30.glTexParameteri(
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR
            )
            return textures[0]
        }

        /**
         * Uses the same direct, native-order packing as toFloatBuffer, 4 bytes per int.
         */
        fun toIntBuffer(pos: IntArray): IntBuffer {
            val byteBuffer = ByteBuffer.allocateDirect(pos.size * 4)
            byteBuffer.order(ByteOrder.nativeOrder())
            val intBuffer = byteBuffer.asIntBuffer()
            intBuffer.put(pos)
            intBuffer.position(0)
            return intBuffer
        }

        /**
         * Reads both asset sources, compiles the vertex shader and then the fragment shader, then
         * attaches and links them. A compile failure returns 0. A link failure is logged, deletes
         * the program and returns 0.
         */
        fun createShaderProgram(
            vertexShaderSrcFileName: String,
            fragShaderSrcFileName: String,
            resources: Resources
        ): Int {
            val program = GLES30.glCreateProgram()
            val vertexShaderSrc = readShaderSource(
                resources,
                vertexShaderSrcFileName
            )
            if (vertexShaderSrc == null) {
                return program
            }
            val fragShaderSrc = readShaderSource(resources, fragShaderSrcFileName)
            if (fragShaderSrc == null) {
                return program
            }
            val vertexShader = compileShader(GLES30.GL_VERTEX_SHADER, vertexShaderSrc)
            if (vertexShader == 0) {
                return 0
            }
            val pixelShader = compileShader(GLES30.GL_FRAGMENT_SHADER, fragShaderSrc)
            if (pixelShader == 0) {
                return 0
            }
            // glCreateProgram gives 0 when it fails; in that case linking is skipped and 0 is
            // returned.
            if (program != 0) {
                GLES30.glAttachShader(program, vertexShader)
                GLES30.glAttachShader(program, pixelShader)
                GLES30.glLinkProgram(program)
                val linkStatus = IntArray(1)
                GLES30.glGetProgramiv(program, GLES30.GL_LINK_STATUS, linkStatus, 0)
                if (linkStatus[0] != GLES30.GL_TRUE) {
                    logIfDebug(1, StringCipher.decode("", "") + GLES30.glGetProgramInfoLog(program))
                    GLES30.glDeleteProgram(program)
                    return 0
                }
            }
            return program
        }

        /**
         * Takes the same steps and gives the same results as loadMipmapTexture for the given
         * resource.
         */
        fun loadMipmapTextureWithFlag(resources: Resources, resourceId: Int, dd: Boolean): Int {
            val textures = IntArray(1)
            GLES30.glGenTextures(1, textures, 0)
            if (textures[0] == 0) {
                return 0
            }
            val options = BitmapFactory.Options()
            options.inScaled = false
            val bitmap = BitmapFactory.decodeResource(resources, resourceId, options)
            if (bitmap == null) {
                GLES30.glDeleteTextures(1, textures, 0)
                return 0
            }
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textures[0])
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR_MIPMAP_LINEAR)
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR)
            GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, bitmap, 0)
            bitmap.recycle()
            GLES30.glGenerateMipmap(GLES30.GL_TEXTURE_2D)
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0)
            return textures[0]
        }

        @JvmOverloads
        fun uploadBitmapToTexture(img: Bitmap, usedTexId: Int, needRecycle: Boolean = true): Int {
            val textures = IntArray(1)
            if (usedTexId == getInvalidId()) {
                GLES30.glGenTextures(1, textures, 0)
                GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textures[0])
                GLES30.glTexParameterf(
                    GLES30.GL_TEXTURE_2D,
                    GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR.toFloat()
                )
                GLES30.glTexParameterf(
                    GLES30.GL_TEXTURE_2D,
                    GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR.toFloat()
                )
                GLES30.glTexParameterf(
                    GLES30.GL_TEXTURE_2D,
                    GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE.toFloat()
                )
                GLES30.glTexParameterf(
                    GLES30.GL_TEXTURE_2D,
                    GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE.toFloat()
                )
                GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, img, 0)
            } else {
                GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, usedTexId)
                GLUtils.texSubImage2D(GLES30.GL_TEXTURE_2D, 0, 0, 0, img)
                textures[0] = usedTexId
            }
            // A recycled bitmap cannot be drawn or uploaded again, so callers must pass false to
            // keep using it.
            if (needRecycle) {
                img.recycle()
            }
            return textures[0]
        }

        /**
         * Shorthand that always recycles img after the upload.
         */
        fun uploadBitmap(img: Bitmap, usedTexId: Int): Int {
            return uploadBitmapToTexture(img, usedTexId)
        }
    }
}
