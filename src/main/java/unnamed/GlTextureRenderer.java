/*
 * Draws a 2D texture over the whole viewport with a shader program built from two raw resources.
 * The constructor fills two direct float buffers, one for a clip-space quad and one for matching
 * texture coordinates. It then compiles the program and looks up its attribute and uniform
 * locations, so it must run where a GL context is current; onInit follows as a subclass hook.
 * setOutputSize must be called before drawTexture, because the viewport takes its width and height
 * from there. release deletes the program.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlTextureRenderer {

    public Context context;
    public String vertexShaderSource; // 顶点着色器的脚本
    public String fragmentShaderSource; // 片段着色器的脚本
    public int vertexShaderResId; //加载的顶点着色器的资源的id
    public int fragmentShaderResId; //加载的片段着色器的资源的id
    public final FloatBuffer vertexBuffer; //OpenGL ES绘制矢量图像是使用四个顶点绘制的两个三角形组成的长方形区域来填满这个长方形
    public final FloatBuffer textureBuffer; //纹理坐标系统——0，0对应的是纹理图片的左下角，1，1对应的是纹理图像的右上角
    public int outputWidth; //画布的宽度
    public int outputHeight;//画布的高度
    public int cropX;
    public int cropY;
    public int program; //着色器程序
    public  int positionAttrib; //用于写入顶点位置数据的属性变量
    public  int coordAttrib;  //纹理坐标系统
    public  int matrixUniform;
    public  int textureUniform;  //纹理的变量


    // 缓冲区4个顶点，8个浮点的空间
    public GlTextureRenderer(Context context, int vertexId, int fragmentId){
        this.context = context;
        this.vertexShaderResId=vertexId;
        this.fragmentShaderResId=fragmentId;

        // 8 floats times 4 bytes gives 32 bytes. Native order is needed because GL reads the
        // direct buffer as raw memory. After put, the position sits at 8, which is why drawTexture
        // rewinds it to 0.
        vertexBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.clear();
        // The corners run bottom-left, top-left, bottom-right, top-right, the order a triangle
        // strip needs to cover the quad with two triangles.
        float[] coord = new float[]{
                -1f, -1f,
                -1f, 1f,
                1f, -1f,
                1f, 1f,
        };
        vertexBuffer.put(coord);
        textureBuffer = ByteBuffer.allocateDirect(8*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.clear();
        // Each corner samples the opposite texture row: vertex (-1,-1) samples (0,1). The image is
        // therefore drawn flipped vertically.
        float[] texture = new float[]{
                0f,1f,
                0f,0f,
                1f,1f,
                1f,0f,
        };
        textureBuffer.put(texture);
        initProgram(context);//加载脚本和着色器
        onInit();
    }

    public void onInit(){

    }


    public void setOutputSize(int width, int height, int cropX, int cropY) {
        this.outputWidth = width;
        this.outputHeight = height;
        this.cropX = cropX;
        this.cropY = cropY;
    }

    public void onTouch(MotionEvent event){

    }

    //加载赋值脚本
    public final void initProgram(Context context){
        vertexShaderSource = ShaderUtils.readRawText(context,vertexShaderResId);
        fragmentShaderSource = ShaderUtils.readRawText(context,fragmentShaderResId);
        program = ShaderUtils.createProgram(vertexShaderSource,fragmentShaderSource);
        // GL returns -1 for a name the linked program lacks, so these strings must match the
        // variable names in the shader sources.
        positionAttrib = GLES20.glGetAttribLocation(program,"vPosition");
        coordAttrib = GLES20.glGetAttribLocation(program,"vCoord");
        matrixUniform = GLES20.glGetUniformLocation(program,"vMatrix");
        textureUniform = GLES20.glGetUniformLocation(program,"vTexture");

    }


    public int drawTexture(int textureId){
        GLES20.glViewport(0,0,outputWidth, outputHeight);
        //窗口，指定渲染的屏幕中矩形区域。GLSurfaceView绘制的屏幕其实就是一个矩形画布，所以我们限制窗口大小就是显示的画布大小。
        GLES20.glUseProgram(program);
        //调用program绑定顶点着色器和片元着色器
        vertexBuffer.position(0);
        // Two floats per vertex with stride 0, meaning the pairs are tightly packed.
        GLES20.glVertexAttribPointer(positionAttrib,2,GLES20.GL_FLOAT,false,0,vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionAttrib);

        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(coordAttrib,2,GLES20.GL_FLOAT,false,0,textureBuffer);
        GLES20.glEnableVertexAttribArray(coordAttrib);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,textureId);
        // The sampler is set to unit 0 to match the glActiveTexture call above.
        GLES20.glUniform1i(textureUniform,0);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP,0,4);
        // The input id is returned unchanged, so callers can chain renderers.
        return textureId;
    }


    public void release() {
        GLES20.glDeleteProgram(program);
    }
}
