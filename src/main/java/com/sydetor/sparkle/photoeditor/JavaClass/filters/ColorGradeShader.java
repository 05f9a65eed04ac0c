/*
 * Builds GLSL shader text for the colour grade filters. The vertex shader is a fixed string, and
 * fragmentShader turns a 12-value grade into a mat3 and an offset vector. saturation builds one
 * such grade from a single factor, which callers may adjust before passing it on.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.filters;

import java.util.Locale;

/**
 * Shader text for the camera's colour grades. Each grade is a 3x4 matrix given row by row: the
 * output red, green and blue are each a weighted sum of the input red, green and blue plus an
 * offset, clamped to 0..1. The attribute and uniform names are the ones GPUImageFilter binds.
 */
final class ColorGradeShader {
    /**
     * Passes each vertex through unchanged and hands the texture coordinate to the fragment shader
     * under the varying name textureCoordinate, which both shaders must share.
     */
    static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";

    private ColorGradeShader() {
    }

    /**
     * Needs at least 12 values in row order, and only the first 12 are read. Indexes 3, 7 and 11
     * are the red, green and blue offsets. Alpha is copied unchanged.
     */
    static String fragmentShader(float[] rows) {
        // GLSL fills a mat3 column by column, so the rows are written out transposed.
        StringBuilder matrix = new StringBuilder();
        for (int column = 0; column < 3; column++) {
            for (int row = 0; row < 3; row++) {
                // With column as the outer loop, the values are written in the order rows[0],
                // rows[4], rows[8], rows[1] and so on.
                matrix.append(matrix.length() == 0 ? "" : ", ").append(number(rows[row * 4 + column]));
            }
        }
        return "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    lowp vec3 graded = mat3(" + matrix + ") * color.rgb + vec3("
                + number(rows[3]) + ", " + number(rows[7]) + ", " + number(rows[11]) + ");\n"
                + "    gl_FragColor = vec4(clamp(graded, 0.0, 1.0), color.a);\n"
                + "}";
    }

    /**
     * A grade that keeps saturation times the colour and the rest as its grey (Rec. 601 weights):
     * below 1 it fades the colours, above 1 it deepens them.
     */
    static float[] saturation(float saturation) {
        // Each row adds (1 - saturation) times the luma weights, plus saturation on its own
        // channel. A factor of 1 gives the identity, and 0 gives every channel the plain luma. The
        // weights sum to 1, so grey stays grey at any factor.
        float[] luma = {0.299f, 0.587f, 0.114f};
        float[] rows = new float[12];
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                rows[row * 4 + column] = (1 - saturation) * luma[column] + (row == column ? saturation : 0);
            }
        }
        return rows;
    }

    private static String number(float value) {
        // Locale.US forces a decimal point. A locale that writes commas would print 0,9000 and
        // break the comma-separated mat3 arguments.
        return String.format(Locale.US, "%.4f", value);
    }
}
