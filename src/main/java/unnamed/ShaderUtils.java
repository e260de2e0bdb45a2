/*
 * OpenGL ES 2.0 helpers: readRawText loads shader source text from a raw resource, and
 * createProgram compiles a vertex shader and a fragment shader through loadShader and then links
 * them into a program. Failures are logged and reported as an empty or partial string or as a 0
 * id, not as exceptions. The GL calls need a current GL context on the calling thread.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** Reads shader sources from raw resources and links them into a GL program. */
public final class ShaderUtils {
    private static final String TAG = "ShaderUtils";

    private ShaderUtils() {
    }

    /** The text of the raw resource {@code resId}, or "" when it cannot be read. */
    public static String readRawText(Context context, int resId) {
        StringBuilder text = new StringBuilder();
        try (InputStream input = context.getResources().openRawResource(resId);
             BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line ends, so each one is put back; without them a directive or
                // a // comment would run into the next line of GLSL.
                text.append(line).append('\n');
            }
        } catch (IOException | RuntimeException e) {
            // After a read failure, whatever text was read so far is still returned, so the result
            // may be empty or incomplete.
            Log.w(TAG, "cannot read shader " + resId, e);
        }
        return text.toString();
    }

    /** Compiles both shaders and links them; the program's id, or 0 when a step fails. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            // The vertex shader already exists, so it is deleted here rather than left behind.
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            return 0;
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            Log.w(TAG, "cannot link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        // Shaders can be deleted once linking has been tried; GL only flags attached shaders and
        // frees them together with their program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A status of 0 is GL_FALSE; the failed shader is deleted so that callers only ever see 0.
        if (status[0] == 0) {
            Log.w(TAG, "cannot compile shader: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
