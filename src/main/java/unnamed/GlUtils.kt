/*
 * Helpers for OpenGL ES 2.0 on Android. They build shader programs from asset files, wrap arrays
 * in native-order direct buffers, create and fill 2D and external textures, and read framebuffer
 * pixels back into Bitmaps. Every function lives in the companion and keeps no mutable state; all
 * of them issue GL calls, so they must run on a thread with a current GL context. createProgram
 * chains readShaderSource, compileShader and a link check, and returns 0 at the first failure; the
 * texture loaders also return 0 when no handle is generated or decoding fails.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLES20.*
import android.opengl.GLUtils
import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer
import javax.microedition.khronos.opengles.GL10

class GlUtils {
    companion object {
        private val TAG = StringDecoder.decode("", "")
        /**
         * Sentinel that uploadBitmap treats as "create a new texture"; it differs from 0, which
         * the other creators return on failure.
         */
        private val NO_TEXTURE_ID = -1
        fun getNoTextureId() = NO_TEXTURE_ID

        /**
         * The two String parameters are asset paths; the shadowing vals below hold the text read
         * from them. Returns a linked program id, or 0 if reading, compiling or linking fails.
         */
        fun createProgram(vertexSource: String, fragmentSource: String, resources: Resources): Int {
            var program = glCreateProgram()

            val vertexSource = readShaderSource(resources, vertexSource) ?: return 0
            val fragmentSource = readShaderSource(resources, fragmentSource) ?: return 0

            val vs = compileShader(GL_VERTEX_SHADER, vertexSource)
            if (vs == 0) {
                return 0
            }
            val fs = compileShader(GL_FRAGMENT_SHADER, fragmentSource)
            if (fs == 0) {
                return 0
            }
            // glCreateProgram yields 0 on failure, in which case nothing is attached and 0 is
            // returned.
            if (program != 0) {
                glAttachShader(program, vs)
                glAttachShader(program, fs)
                glLinkProgram(program)
                //check status
                val linkStatus = IntArray(1)
                glGetProgramiv(program, GL_LINK_STATUS, linkStatus, 0)
                // On a failed link the info log is written at priority 1 and the program is
                // deleted, so callers never get a half-built id.
                if (linkStatus[0] != GL_TRUE) {
                    logIfEnabled(1, StringDecoder.decode("", "") + glGetProgramInfoLog(program))
                    glDeleteProgram(program)
                    program = 0
                }
            }

            return program
        }

        /**
         * Reads the whole asset in 1024-byte chunks; any exception, such as a missing asset,
         * yields null so createProgram stops before compiling.
         */
        private fun readShaderSource(mRes: Resources, path: String): String? {
            val sb = StringBuilder()
            try {
                mRes.assets.open(path).use {
                    // 创建一个长度为1024（1K）的“图纸”
                    val tempbuffer = ByteArray(1024)
                    // 用于保存实际读取的字节数
                    var hasRead = it.read(tempbuffer)
                    // read returns -1 only at end of stream; each chunk appends just the hasRead
                    // bytes actually filled.
                    while (-1 != hasRead) {
                        sb.append(String(tempbuffer, 0, hasRead))
                        hasRead = it.read(tempbuffer)
                    }
                }
            } catch (e: Exception) {
                return null
            }

            val shaderSource = sb.toString()

            // Every match of the pattern returned by StringDecoder.decode is replaced with a
            // newline before the text goes to the compiler.
            return shaderSource.replace(StringDecoder.decode("", "").toRegex(), "\n")
        }


        /**
         * Returns a compiled shader id, or 0 if glCreateShader fails or compilation fails; on
         * failure the type and info log are logged and the shader is deleted.
         */
        fun compileShader(shaderType: Int, source: String): Int {
            var shader = glCreateShader(shaderType)

            if (shader != 0) {
                glShaderSource(shader, source)
                glCompileShader(shader)

                //check status
                val compiled = IntArray(1)
                glGetShaderiv(shader, GL_COMPILE_STATUS, compiled, 0)
                if (compiled[0] == GL_FALSE) {
                    logIfEnabled(1, StringDecoder.decode("", "") + shaderType)
                    logIfEnabled(1, StringDecoder.decode("", "") + glGetShaderInfoLog(shader))
                    glDeleteShader(shader)
                    shader = 0
                }
            }

            return shader
        }

        /**
         * Returns a direct, native-order copy of pos positioned at 0, as GL calls such as
         * glVertexAttribPointer need; for example 8 floats (four x,y vertices) take 32 bytes.
         */
        fun createFloatBuffer(pos: FloatArray): FloatBuffer {
            // ‘1’ Allocate a direct buffer, 4 bytes per float
            val vbb = ByteBuffer.allocateDirect(pos.size * 4)
            // ‘2’ Use the native byte order.
            vbb.order(ByteOrder.nativeOrder())
            // ‘3’ Copy the data into the buffer
            val vertexArray = vbb.asFloatBuffer()
            vertexArray.put(pos)
            // ‘4’ Reset the buffer's position to its start.
            vertexArray.position(0)

            return vertexArray
        }

        /**
         * Same layout as createFloatBuffer for ints: 4 bytes each, native order, position reset to
         * 0.
         */
        fun createIntBuffer(pos: IntArray): IntBuffer {
            val vbb = ByteBuffer.allocateDirect(pos.size * 4)
            vbb.order(ByteOrder.nativeOrder())
            val vertexArray = vbb.asIntBuffer()
            vertexArray.put(pos)
            vertexArray.position(0)

            return vertexArray
        }

        /**
         * Decodes a drawable without density scaling, so the texture keeps the file's pixel size,
         * then uploads it with a trilinear minifying filter. Returns 0, deleting the handle, if
         * decoding yields null.
         */
        fun loadTexture(resources: Resources, resourceId: Int): Int {
            val textureHandles = IntArray(1)

            glGenTextures(1, textureHandles, 0)

            if (textureHandles[0] == 0) {
                return 0
            }

            val options = BitmapFactory.Options().apply {
                this.inScaled = false   // No pre-scaling
            }

            // Create the bitmap
            val bitmap = BitmapFactory.decodeResource(resources, resourceId, options)
                ?: run {
                    glDeleteTextures(1, textureHandles, 0)
                    return 0
                }

            glBindTexture(GL_TEXTURE_2D, textureHandles[0])

            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR_MIPMAP_LINEAR)
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR)

            GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0)

            // The bitmap can be recycled right after texImage2D because GL keeps its own copy of
            // the pixels.
            bitmap.recycle()

            // Needed because the minifying filter uses mipmaps; without levels the texture would
            // be incomplete and sample as black.
            GLES20.glGenerateMipmap(GL_TEXTURE_2D)

            // Unbinding leaves GL_TEXTURE_2D free so later calls do not change this texture by
            // accident.
            glBindTexture(GL_TEXTURE_2D, 0)

            return textureHandles[0]
        }

        /**
         * Follows the same steps and return values as loadTexture.
         */
        fun loadTextureFromResource(resources: Resources, resourceId: Int, keepBitmap: Boolean): Int {
            val textureHandles = IntArray(1)

            glGenTextures(1, textureHandles, 0)

            if (textureHandles[0] == 0) {
                return 0
            }

            val options = BitmapFactory.Options().apply {
                this.inScaled = false   // No pre-scaling
            }

            // Create the bitmap
            val bitmap = BitmapFactory.decodeResource(resources, resourceId, options)
                ?: run {
                    glDeleteTextures(1, textureHandles, 0)
                    return 0
                }

            glBindTexture(GL_TEXTURE_2D, textureHandles[0])

            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR_MIPMAP_LINEAR)
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR)

            GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0)

            bitmap.recycle()

            GLES20.glGenerateMipmap(GL_TEXTURE_2D)

            glBindTexture(GL_TEXTURE_2D, 0)

            return textureHandles[0]
        }

        @JvmOverloads
        fun uploadBitmap(img: Bitmap, usedTexId: Int, recycle: Boolean = true): Int {
            val textures = IntArray(1)

            if (usedTexId == NO_TEXTURE_ID) {
                GLES20.glGenTextures(1, textures, 0)

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
                // Linear filters without mipmaps plus clamp-to-edge wrapping let ES 2.0 sample
                // textures whose sizes are not powers of two.
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D,
                        GLES20.GL_TEXTURE_MAG_FILTER,
                        GLES20.GL_LINEAR.toFloat()
                )
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D,
                        GLES20.GL_TEXTURE_MIN_FILTER,
                        GLES20.GL_LINEAR.toFloat()
                )
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D,
                        GLES20.GL_TEXTURE_WRAP_S,
                        GLES20.GL_CLAMP_TO_EDGE.toFloat()
                )
                GLES20.glTexParameterf(
                        GLES20.GL_TEXTURE_2D,
                        GLES20.GL_TEXTURE_WRAP_T,
                        GLES20.GL_CLAMP_TO_EDGE.toFloat()
                )

                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, img, 0)
            } else {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, usedTexId)
                // Replaces pixels at offset 0,0 without reallocating, so the existing texture must
                // already be at least as large as img and in a matching format.
                GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, img)
                textures[0] = usedTexId
            }

            if (recycle) {
                img.recycle()
            }
            return textures[0]
        }

        /**
         * Creates a GL_TEXTURE_EXTERNAL_OES texture, the target used for frames streamed through a
         * SurfaceTexture, with linear filtering; it returns 0 if no handle is generated and leaves
         * the texture bound.
         */
        fun createExternalTexture(): Int {
            val textures = IntArray(1)

            GLES20.glGenTextures(1, textures, 0)
            if (textures[0] == 0) {
                return 0
            } else {
                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0])
                GLES20.glTexParameteri(
                        GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                        GLES20.GL_TEXTURE_MIN_FILTER,
                        GLES20.GL_LINEAR
                )
                GLES20.glTexParameteri(
                        GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                        GLES20.GL_TEXTURE_MAG_FILTER,
                        GLES20.GL_LINEAR
                )

                return textures[0]
            }
        }

        /**
         * Logs at error level only when FeatureFlags.DebugFlags.isEnabled() is true and priority
         * is non-zero; every call in this class passes 1.
         */
        fun logIfEnabled(priority: Int, message: Any?) {
            if (FeatureFlags.DebugFlags.isEnabled() && priority != 0) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + priority + StringDecoder.decode("", "") + message)
            }
        }

        /**
         * Reads RGBA pixels, swaps red and blue, and flips rows so row 0 becomes the top of the
         * Bitmap, since GL rows start at the bottom.
         */
        fun readPixels(x: Int, y: Int, w: Int, h: Int, gl: GL10): Bitmap {
            val b = IntArray(w * (y + h))
            val bt = IntArray(w * h)
            val ib = IntBuffer.wrap(b)
            ib.position(0)
            gl.glReadPixels(x, 0, w, y + h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib)

            var i = 0
            var k = 0
            while (i < h) {
                for (j in 0 until w) {
                    val pix = b[i * w + j]
                    // swap the red and blue channels
                    val pb =
                            (pix and 0xff00ff.inv()) or ((pix shl 16) and 0xff0000) or ((pix shr 16) and 0xff)
                    // k always equals i, so source row i lands in row h-1-i; with h = 3, row 0
                    // goes to row 2.
                    bt[w * (h - k - 1) + j] = pb
                }
                i++
                k++
            }
            return Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888)
        }

        /**
         * Reads the whole mWidth×mHeight framebuffer from the origin and flips it vertically. No
         * channel swap is done, because copyPixelsFromBuffer copies the bytes as they are into a
         * bitmap from BitmapPool.instance.
         */
        fun readPixelsToBitmap(mWidth: Int, mHeight: Int, eglContext: GL10): Bitmap {

            //保存像素数组
            val mPixelBuf = IntArray(mWidth * mHeight)
            //缓冲区
            val pixelBuffer = IntBuffer.allocate(mWidth * mHeight)
            eglContext.glReadPixels(0, 0, mWidth, mHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuffer)
            //这里得到像素数据，数据在pixelBuffer里面
            val data = pixelBuffer.array()
            //接下来从pixelBuffer中逐一取出数据。取数据的时候要注意，opengl会把数据当作2维的，你现在是把他当作一维的
            for (i in 0 until mHeight) {
                // Copies one full row at a time; with mHeight = 4, source row 0 goes to
                // destination row 3.
                System.arraycopy(data, i * mWidth, mPixelBuf, (mHeight - i - 1) * mWidth, mWidth)
            }

            val mBitmap = BitmapPool.instance.obtain(mWidth, mHeight, Bitmap.Config.ARGB_8888)
            //再把mPixelBuf 的数据复制到bitmap中
            mBitmap.copyPixelsFromBuffer(IntBuffer.wrap(mPixelBuf))
            return mBitmap
        }
    }
}
