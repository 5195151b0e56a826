/*
 * Builds an OpenGL ES 2.0 program from two raw resources that hold GLSL source. The public
 * createProgram reads both files to text. The private overload then compiles each shader with
 * loadShader and links them, returning the program handle or 0 if any step fails. Failures are
 * reported through LogUtils, so they appear only when its logging is enabled. All GLES20 calls
 * need a current GL context on the calling thread.
 */
package com.mivevo.v2.utils;

import android.content.res.Resources;
import android.opengl.GLES20;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ShaderUtils {
    private static final String TAG = "ShaderUtils";

    private ShaderUtils() {
    }

    /**
     * Both ids are raw resource ids. A read error leaves partial or empty text, which is still
     * passed on to compilation.
     */
    public static int createProgram(Resources res, int vertexShaderId, int fragmentShaderId) {
        String vertexSource = readStringFromInputStream(res.openRawResource(vertexShaderId));
        String fragmentSource = readStringFromInputStream(res.openRawResource(fragmentShaderId));
        return createProgram(vertexSource, fragmentSource);
    }

    /**
     * Returns 0 as soon as either shader fails to compile or the program cannot be created or
     * linked. A failed link deletes the program before returning 0.
     */
    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0)
            return 0;
        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (pixelShader == 0)
            return 0;
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            checkGLError("Attach Vertex Shader");

            GLES20.glAttachShader(program, pixelShader);
            checkGLError("Attach Fragment Shader");

            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                LogUtils.e(TAG, "Could not link program:" + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        return program;
    }

    private static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] mCompileStatus = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, mCompileStatus, 0);
            // On a compile failure the info log is written out and the shader object is deleted,
            // so the caller gets either a compiled handle or 0.
            if (mCompileStatus[0] == GLES20.GL_FALSE) {
                LogUtils.e(TAG, "Could not compile shader:" + shaderType);
                LogUtils.e(TAG, "GLES20 Error:" + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;

    }

    private static String readStringFromInputStream(InputStream is) {
        String line = "";
        StringBuilder program = new StringBuilder(line);

        BufferedReader reader = null;
        InputStreamReader streamReader = null;
        try {
            streamReader = new InputStreamReader(is);
            reader = new BufferedReader(streamReader);
            // readLine strips line endings, so one newline is added back per line to keep the GLSL
            // line structure.
            while ((line = reader.readLine()) != null) {
                program.append(line).append("\n");
            }
        } catch (IOException e) {
            LogUtils.e("readStringFromInputStream : ", e);
        } finally {
            try {
                if (streamReader != null) {
                    streamReader.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                LogUtils.e("readStringFromInputStream close : ", e);
            }
        }
        return program.toString();
    }

    /**
     * Logs the operation name at error level on every call and does not query glGetError.
     */
    private static void checkGLError(String op) {
        LogUtils.e(TAG,"checkGLError : "+op);
    }
}
