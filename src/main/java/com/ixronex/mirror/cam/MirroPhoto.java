/*
 * Wraps one image as a textured plane in a GL scene: each constructor turns a pixel rectangle on
 * screen into plane coordinates scaled by the window's aspect ratio and builds texMesh through
 * Mesh, and texRender draws that mesh with a ShaderProgram and Camera. The Bitmap constructor
 * makes two textures from one bitmap, the plain Texture constructor sets only texture, and the
 * camera constructor uses one texture for both fields and fits the camera frame's aspect into the
 * plane. The remaining fields and accessors hold per-photo state such as path, border color and
 * width, text, touch id and animation flags, which callers set and read.
 */
package com.ixronex.mirror.cam;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.gl.core.Camera;
import com.gl.core.MathUtils;
import com.gl.core.Mesh;
import com.gl.core.Texture;
import com.gl.core.Vector2;
import com.valviLor.PointConvert;
import com.renroza.ShaderProgram;

public class MirroPhoto {

	/**
	 * Built by every constructor with its modelMatrix reset to identity; texRender hands that
	 * matrix to the camera on each draw.
	 */
	public Mesh texMesh;
	private float borderWidth;
	public Mesh deletMesh;
	/**
	 * Holds four RGBA entries after construction and twenty-four after resetBorderColor.
	 */
	private float borderColor[];
	public int drawableId;
	public Texture texture;	
	public Texture deletTexture;
	public boolean isDeleted=false;
	public boolean shouldFBO=true;
	public boolean loadingAnimation=false;
	public boolean longPessAnimation=false;
	/**
	 * A separate texture from the same bitmap in the Bitmap constructor, the same object as
	 * texture in the camera constructor, and left null by the plain Texture constructor.
	 */
	public Texture fboTexture;
	public Mesh fboMesh;
	Vector2 translateFactorAnimation=new Vector2(); 
	float scaleFactorAnimation=0.45f;
	float animtionCounter =0.0f;
	boolean alter=true;
	public int  touchId;
	String textValue;
	private String imagePath;
	private int stampOrImage;
	public Vector2 lastPosition=new Vector2();
	boolean shouldDeleteRender=false;
	
	Activity ctx;
	
	
	public MirroPhoto(Activity context,Bitmap partOfTheImage,int x,int y,int width,int height,int rotation){

		int deviceWidth = LayoutUtils.getWindowWidth(context);
		int deviceHeight= LayoutUtils.getWindowHeight(context);
		
		// ratioWidth is the window aspect, e.g. 1080x1920 gives 0.5625; ratioHeight divides the
		// height by itself, so it is 1 for any nonzero height.
		float ratioWidth=(float) deviceWidth/deviceHeight;
		float ratioHeight=(float) deviceHeight/deviceHeight;
		
		// PointConvert gets pixel ranges 0..deviceWidth or 0..deviceHeight with target ranges of
		// plus or minus (0.005 + ratio) for position and 0..2 * (0.01 + ratio) for size; on
		// 1080x1920 these are plus or minus 0.5675 and 1.005, and 0..1.145 and 0..2.02.
		float inital_x=(float) PointConvert.ConvertFromRange1ToRange2Output(0, deviceWidth, -(0.005f+ratioWidth), 0.005f+ratioWidth, x);
		float inital_y=(float) PointConvert.ConvertFromRange1ToRange2Output(0, deviceHeight, -(0.005f+ratioHeight), 0.005f+ratioHeight, y);
		float inital_width=(float) PointConvert.ConvertFromRange1ToRange2Output(0, deviceWidth, 0, (0.01f+ratioWidth)*2f, width);
		float inital_height=(float) PointConvert.ConvertFromRange1ToRange2Output(0, deviceHeight, 0, (0.01f+ratioHeight)*2f, height);
		
		System.out.println("ratioWidth = "+ratioWidth);
		System.out.println("ratioHeight = "+ratioHeight);
		System.out.println("x = "+inital_x);
		System.out.println("y = "+inital_y);
		System.out.println("width = "+inital_width);
		System.out.println("height = "+inital_height);
		
		
		
		ctx=context;
		borderColor=new float[]{1.0f,1.0f,1.0f,1.0f};
		// Two Texture objects come from partOfTheImage, so texture and fboTexture start out
		// independent.
		texture=new Texture(partOfTheImage,false);
		fboTexture=new Texture(partOfTheImage,false);
		texMesh = Mesh.getMirrorPlane(inital_x, inital_y,inital_width, inital_height,new float[]{1.0f,1.0f,1.0f,1.0f},rotation);
		texMesh.modelMatrix.setIdentity();
	}

	/**
	 * Same placement math as the Bitmap constructor, but it reuses the caller's Texture and leaves
	 * fboTexture null.
	 */
	public MirroPhoto(Activity context,Texture texture,int x,int y,int width,int height,int rotation){

           int deviceWidth = LayoutUtils.getWindowWidth(context);
		
		int deviceHeight= LayoutUtils.getWindowHeight(context);
		
		float ratioWidth=(float) deviceWidth/deviceHeight;
		float ratioHeight=(float) deviceHeight/deviceHeight;
		
		float inital_x=(float) PointConvert.ConvertFromRange1ToRange2Output(0, deviceWidth, -(0.005f+ratioWidth), 0.005f+ratioWidth, x);
		float inital_y=(float) PointConvert.ConvertFromRange1ToRange2Output(0, deviceHeight, -(0.005f+ratioHeight), 0.005f+ratioHeight, y);
		float inital_width=(float) PointConvert.ConvertFromRange1ToRange2Output(0, deviceWidth, 0, (0.01f+ratioWidth)*2f, width);
		float inital_height=(float) PointConvert.ConvertFromRange1ToRange2Output(0, deviceHeight, 0, (0.01f+ratioHeight)*2f, height);
		
		System.out.println("ratioWidth = "+ratioWidth);
		System.out.println("ratioHeight = "+ratioHeight);
		System.out.println("x = "+inital_x);
		System.out.println("y = "+inital_y);
		System.out.println("width = "+inital_width);
		System.out.println("height = "+inital_height);
		
		
		ctx=context;
		borderColor=new float[]{1.0f,1.0f,1.0f,1.0f};
		
		this.texture=texture;
		texMesh = Mesh.getMirrorPlane(inital_x, inital_y,inital_width, inital_height,new float[]{1.0f,1.0f,1.0f,1.0f},rotation);
		texMesh.modelMatrix.setIdentity();
	}
	
	public MirroPhoto(Activity context,Texture texture,int x,int y,int width,int height,int rotation,int camWidth,int camHeight,int type){

        int deviceWidth = LayoutUtils.getWindowWidth(context);
		
		int deviceHeight= LayoutUtils.getWindowHeight(context);
		
		float ratioWidth=(float) deviceWidth/deviceHeight;
		float ratioHeight=(float) deviceHeight/deviceHeight;
		
		float inital_x=(float) PointConvert.ConvertFromRange1ToRange2Output(0, deviceWidth, -(0.005f+ratioWidth), 0.005f+ratioWidth, x);
		float inital_y=(float) PointConvert.ConvertFromRange1ToRange2Output(0, deviceHeight, -(0.005f+ratioHeight), 0.005f+ratioHeight, y);
		float inital_width=(float) PointConvert.ConvertFromRange1ToRange2Output(0, deviceWidth, 0, (0.01f+ratioWidth)*2f, width);
		float inital_height=(float) PointConvert.ConvertFromRange1ToRange2Output(0, deviceHeight, 0, (0.01f+ratioHeight)*2f, height);
		
		System.out.println("ratioWidth = "+ratioWidth);
		System.out.println("ratioHeight = "+ratioHeight);
		System.out.println("x = "+inital_x);
		System.out.println("y = "+inital_y);
		System.out.println("width = "+inital_width);
		System.out.println("height = "+inital_height);
		
		// Both factors start at 1, and every branch below leaves at least one of them at 1 before
		// they go to getMirrorCameraPlane.
		float ratioHeightActual=1f;
		float ratioWidthActual=1f;
		
		// Fit the camera frame's aspect ratio into the plane
		if(width>=height){
			ratioHeightActual=1f;
			// Example: an 800x600 plane with a 640x480 camera gives (600/800) * (640/480) = 1.0; a
			// 1280x720 camera gives 0.75 * 1.78, about 1.33.
			ratioWidthActual=(((float)height/(width))*(((float)(camWidth)/camHeight)));
			System.out.println("cclsdk");
		}else{
			     
					  // Example: a 600x800 plane with a 640x480 camera gives (600/800) * (480/640)
					  // = 0.5625, not above 1, so width stays 1; with a 360x640 camera the product
					  // is about 1.33, so the branch switches to width 0.75 and height 1.
					  ratioHeightActual=((float)(width)/height)*(((float)(camHeight)/(camWidth)));
					   if(ratioHeightActual>1f){
					    	   ratioWidthActual=((float)(height)/(width))*(((float)(camWidth)/camHeight));
					    	   ratioHeightActual=1f;
					       }else{
					    	   ratioWidthActual=1f;
					       }
					  
					
					
					System.out.println("cclsdk1");
			
		}
		
		
		ctx=context;
		borderColor=new float[]{1.0f,1.0f,1.0f,1.0f};
		
		this.texture=texture;
		// texture and fboTexture are one object here, so a change made through either field shows
		// in both.
		this.fboTexture=texture;
		texMesh = Mesh.getMirrorCameraPlane(inital_x, inital_y,inital_width, inital_height,new float[]{1.0f,1.0f,1.0f,1.0f},rotation,ratioWidthActual,ratioHeightActual,type);
		texMesh.modelMatrix.setIdentity();
	}
	
	
	private float getRandom(float min,float max){
		return MathUtils.random(min,max);
	}
	

	 /**
	  * Returns a width and a height factor, each times 1.01, with the image's longer side
	  * stretched by its aspect; on a 1080x1920 screen a 1000x2000 image gives about 0.568 and
	  * 1.136, a 2000x1000 image 1.136 and 0.568, and a square image takes the else branch with
	  * 0.568 for both.
	  */
	 public  float[] scaleImageToScreen(Activity context,int imageWidth,int ImageHeight){
		 float[] value=new float[2];
		
	     
		   // setContext must come first because the getters below take no context argument.
		   LayoutUtils.setContext(context);
	       float screen_height = LayoutUtils.getWindowHeight();
	       float screen_width = LayoutUtils.getWindowWidth();
	       
	       float ratioWidth =screen_width/screen_height; 
	      
	     
	       if(ImageHeight>imageWidth){
	    	  float imageHeightRatio=((float) ImageHeight/imageWidth);
	    	  float ratioHeightActual=(imageHeightRatio)*screen_width/screen_height; 
			   
	    	  value[0]=(1.01f)*ratioWidth;
		      value[1]=(1.01f)*ratioHeightActual;
		      
			  } else{
			
		      float imageWidthRatio=((float) imageWidth/ImageHeight);
	    	  float ratioWidthActual=(imageWidthRatio)*screen_width/screen_height; 
				 
			 value[0]=(1.01f)*ratioWidthActual;
		     value[1]=(1.01f)*ratioWidth;
		      
			}  
		   
	     
	  return value;
	 }
	 
	/**
	 * Blending is enabled before begin and disabled before end; an effect texture, when the
	 * program has one, is bound to texture unit 1 while texture goes to u_textureHandle, and the
	 * camera gets the model matrix before the mesh draws.
	 */
	public void texRender(ShaderProgram program,Camera camera){
		program.enableBlending();
		program.begin();
		if(program.getEffectTexture()!=null)
			program.getEffectTexture().bind(program.getTextureID(),GLES20.GL_TEXTURE1);
		texture.bind(program.u_textureHandle);
		camera.updateMatrices(texMesh.modelMatrix);
		texMesh.render(program, camera);
		program.disableBlending();
		program.end();
		
	}
	
	
	
	
	/**
	 * color needs at least four RGBA entries, which are copied six times, once per vertex, into a
	 * 24-float array that becomes borderColor and the fboMesh color; no constructor sets fboMesh,
	 * so it must be assigned before this call.
	 */
	public void resetBorderColor(float color[]){
		float [] dummy=new float[]{
				1.0f,1.0f,1.0f,1.0f,
				1.0f,1.0f,1.0f,1.0f,
				1.0f,1.0f,1.0f,1.0f,
				1.0f,1.0f,1.0f,1.0f,
				1.0f,1.0f,1.0f,1.0f,
				1.0f,1.0f,1.0f,1.0f};
		int counter=0;
		// Repeat the RGBA color for each of the six vertices
		for(int i=0;i<6;i++){
			for(int j=0;j<4;j++){
				dummy[counter]=color[j];
				counter++;
			}
			
		}
		
		borderColor=dummy;
		fboMesh.setColor(dummy);
	}

	public void setImagePath(String path){
		imagePath=path;
	 }
		
    public String getImagePath(){
    	return imagePath;
    }

    public float[] getBorderColor(){
		return  borderColor;
	}
    
    public void setBorderWidth(float  width){
	  borderWidth=width;
  } 
  public float getBorderWidth(){
	  return borderWidth;
  }    
    
  public void setStampOrImage(int stampOrImage){
  	this.stampOrImage=stampOrImage;
  }
  
  public int getStampOrImage(){
  	return stampOrImage;
  }
	 
  public void setTextValue(String textValue){
		this.textValue=textValue;
	}
	
	
	public String getTextValue(){
		return textValue;
	}

			
}
