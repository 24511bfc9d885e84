/*
 * Builds preset layouts of camera tiles, each a new list of MirrorDragPhoto objects made by
 * createMirrorDragPhotoForCamera from one shared camera texture. The layouts are a 2x2 grid, one
 * full square, two stacked bands, two side-by-side columns, four vertical strips and four
 * horizontal bands, all starting at vertical offset start. Every size comes from half the window
 * width reported by LayoutUtils, so each layout fills a square about one window width on a side.
 * Each tile also gets a type index from 0 to 3, and MirrorDragPhoto.onTouchDrag uses it to choose
 * which drag axes to negate. The methods share no state, so they can be called in any order.
 */
package com.ixronex.mirror.cam;

import android.app.Activity;

import com.gl.core.Texture;

import java.util.ArrayList;

public class MirrorCamera {
	public static ArrayList<MirrorDragPhoto> getFourCamera(int start,Activity context,
			Texture cameraTexture,int cameraWidth,int cameraHeight,int cameratype){
		
		// Integer division happens first, so an odd width loses a pixel: 1081 gives 540, and the
		// two columns end at 1080, one pixel short of the right edge.
		int halfWidth = LayoutUtils.getWindowWidth()/2;
		float rectWidth = halfWidth;
		float rectHeight = halfWidth;
		ArrayList<MirrorDragPhoto> photos = new ArrayList<MirrorDragPhoto>();
		// Tiles go in row order: top-left, top-right, bottom-left, bottom-right. With width 1080
		// they sit at (0,start), (540,start), (0,start+540) and (540,start+540), each 540x540,
		// with types 0, 1, 2 and 3.
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start, (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, (int)rectWidth, start, (int)rectWidth, (int)rectHeight, 1, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start + (int)rectHeight, (int)rectWidth, (int)rectHeight, 2, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture,(int) rectWidth, start + (int)rectHeight, (int)rectWidth, (int)rectHeight, 3, cameraWidth, cameraHeight, cameratype));
		return photos;
	}
	/**
	 * Returns one tile of type 0, a square as wide as the full window, so odd widths keep their
	 * last pixel here, unlike the halved layouts.
	 */
	public static ArrayList<MirrorDragPhoto> getSingleCamera(int start,Activity context,
			Texture cameraTexture,int cameraWidth,int cameraHeight,int cameratype){
		
		int screenWidth = LayoutUtils.getWindowWidth();
		float rectWidth = screenWidth;
		float rectHeight = screenWidth;
		ArrayList<MirrorDragPhoto> photos = new ArrayList<MirrorDragPhoto>();
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start, (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		return photos;
	}
	public static ArrayList<MirrorDragPhoto> getFourCameraReverse(int start,Activity context,
			Texture cameraTexture,int cameraWidth,int cameraHeight,int cameratype){
		
		int halfWidth = LayoutUtils.getWindowWidth()/2;
		float rectWidth = halfWidth;
		float rectHeight = halfWidth;
		ArrayList<MirrorDragPhoto> photos = new ArrayList<MirrorDragPhoto>();
		// Same positions as getFourCamera, but the types are swapped within each row (1, 0, 3, 2),
		// so each tile drags as its horizontal neighbour would in the plain grid.
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start, (int)rectWidth, (int)rectHeight, 1, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, (int)rectWidth, start, (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start + (int)rectHeight, (int)rectWidth, (int)rectHeight, 3, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture,(int) rectWidth, start + (int)rectHeight, (int)rectWidth, (int)rectHeight, 2, cameraWidth, cameraHeight, cameratype));
		return photos;
	}
	/**
	 * Two bands the full doubled half-width wide and halfWidth tall, stacked vertically. The top
	 * band is type 0 and the bottom is type 2, so horizontal drags move them in opposite
	 * directions while vertical drags move them the same way.
	 */
	public static ArrayList<MirrorDragPhoto> getTwoCameraHorizontal(int start,Activity context,
			Texture cameraTexture,int cameraWidth,int cameraHeight,int cameratype){
		
		int halfWidth = LayoutUtils.getWindowWidth()/2;
		float rectWidth = halfWidth*2;
		float rectHeight = halfWidth;
		ArrayList<MirrorDragPhoto> photos = new ArrayList<MirrorDragPhoto>();
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start, (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start + (int)rectHeight, (int)rectWidth, (int)rectHeight, 2, cameraWidth, cameraHeight, cameratype));
		return photos;
	}
	/**
	 * Same geometry as getTwoCameraHorizontal, but both bands are type 0, so they respond to a
	 * drag identically.
	 */
	public static ArrayList<MirrorDragPhoto> getTwoCameraNormalHorizontal(int start,Activity context,
			Texture cameraTexture,int cameraWidth,int cameraHeight,int cameratype){
		
		int halfWidth = LayoutUtils.getWindowWidth()/2;
		float rectWidth = halfWidth*2;
		float rectHeight = halfWidth;
		ArrayList<MirrorDragPhoto> photos = new ArrayList<MirrorDragPhoto>();
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start, (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start + (int)rectHeight, (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		return photos;
	}
	/**
	 * Same geometry as getTwoCameraHorizontal with the types swapped: type 2 on top, type 0 below.
	 */
	public static ArrayList<MirrorDragPhoto> getTwoCameraHorizontalReverse(int start,Activity context,
			Texture cameraTexture,int cameraWidth,int cameraHeight,int cameratype){
		
		int halfWidth = LayoutUtils.getWindowWidth()/2;
		float rectWidth = halfWidth*2;
		float rectHeight = halfWidth;
		ArrayList<MirrorDragPhoto> photos = new ArrayList<MirrorDragPhoto>();
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start, (int)rectWidth, (int)rectHeight, 2, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start + (int)rectHeight, (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		return photos;
	}
	/**
	 * Two columns halfWidth wide and twice that tall, side by side: the left column is type 1 and
	 * the right column type 0.
	 */
	public static ArrayList<MirrorDragPhoto> getTwoCameraVerticalReverse(int start,Activity context,
			Texture cameraTexture,int cameraWidth,int cameraHeight,int cameratype){
		
		int halfWidth = LayoutUtils.getWindowWidth()/2;
		float rectWidth = halfWidth;
		float rectHeight = halfWidth*2;
		ArrayList<MirrorDragPhoto> photos = new ArrayList<MirrorDragPhoto>();
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start, (int)rectWidth, (int)rectHeight, 1, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, (int)rectWidth, start , (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		return photos;
	}
	/**
	 * Same columns as getTwoCameraVerticalReverse with the types in the other order: type 0 on the
	 * left and type 1 on the right.
	 */
	public static ArrayList<MirrorDragPhoto> getTwoCameraVertical(int start,Activity context,
			Texture cameraTexture,int cameraWidth,int cameraHeight,int cameratype){
		
		int halfWidth = LayoutUtils.getWindowWidth()/2;
		float rectWidth = halfWidth;
		float rectHeight = halfWidth*2;
		ArrayList<MirrorDragPhoto> photos = new ArrayList<MirrorDragPhoto>();
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start, (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, (int)rectWidth, start , (int)rectWidth, (int)rectHeight, 1, cameraWidth, cameraHeight, cameratype));
		return photos;
	}
	/**
	 * Same columns as getTwoCameraVertical, but both are type 0, so neither flips relative to the
	 * other.
	 */
	public static ArrayList<MirrorDragPhoto> getTwoCameraNormalVertical(int start,Activity context,
			Texture cameraTexture,int cameraWidth,int cameraHeight,int cameratype){
		
		int halfWidth = LayoutUtils.getWindowWidth()/2;
		float rectWidth = halfWidth;
		float rectHeight = halfWidth*2;
		ArrayList<MirrorDragPhoto> photos = new ArrayList<MirrorDragPhoto>();
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start, (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, (int)rectWidth, start , (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		return photos;
	}
	/**
	 * Four vertical strips across the width, each twice halfWidth tall, with types alternating 0,
	 * 1, 0, 1.
	 */
	public static ArrayList<MirrorDragPhoto> getFourCameraVertial(int start,Activity context,
			Texture cameraTexture,int cameraWidth,int cameraHeight,int cameratype){
		int halfWidth = LayoutUtils.getWindowWidth()/2;
		// halfWidth/2 is integer division before the float conversion. Width 1080 gives 540,
		// then 270. Width 1082 gives 541, then 270, so the four strips span 1080 of 1082 pixels.
		float rectWidth = halfWidth/2;
		float rectHeight = halfWidth*2;
		ArrayList<MirrorDragPhoto> photos = new ArrayList<MirrorDragPhoto>();
		// The first strip is one pixel wider than the others, so it overlaps the second strip by a
		// pixel. The later x offsets cast first and then multiply: with width 1080 the strips
		// start at 0, 270, 540 and 810, and the first is 271 wide.
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start, (int)rectWidth+1, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, (int)rectWidth, start , (int)rectWidth, (int)rectHeight, 1, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, (int)rectWidth*2, start , (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, (int)rectWidth*3, start , (int)rectWidth, (int)rectHeight, 1, cameraWidth, cameraHeight, cameratype));
		return photos;
	}
	/**
	 * Same four strips as getFourCameraVertial, but every strip is type 0, so all of them move the
	 * same way.
	 */
	public static ArrayList<MirrorDragPhoto> getFourCameraSimpleVertial(int start,Activity context,
			Texture cameraTexture,int cameraWidth,int cameraHeight,int cameratype){
		int halfWidth = LayoutUtils.getWindowWidth()/2;
		float rectWidth = halfWidth/2;
		float rectHeight = halfWidth*2;
		ArrayList<MirrorDragPhoto> photos = new ArrayList<MirrorDragPhoto>();
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start, (int)rectWidth+1, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, (int)rectWidth, start , (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, (int)rectWidth*2, start , (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, (int)rectWidth*3, start , (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		return photos;
	}
	/**
	 * Four horizontal bands down the square, each a quarter of the doubled half-width tall, with
	 * types alternating 0, 2, 0, 2.
	 */
	public static ArrayList<MirrorDragPhoto> getFourCameraHorizontal(int start,Activity context,
			Texture cameraTexture,int cameraWidth,int cameraHeight,int cameratype){
		int halfWidth = LayoutUtils.getWindowWidth()/2;
		float rectWidth = halfWidth*2;
		float rectHeight = halfWidth/2;
		ArrayList<MirrorDragPhoto> photos = new ArrayList<MirrorDragPhoto>();
		// The first band is one pixel taller, so it overlaps the second. With width 1080 the bands
		// start at start, start+270, start+540 and start+810, and each is 1080 wide.
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start, (int)rectWidth, (int)rectHeight+1, 0, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start + (int)rectHeight, (int)rectWidth, (int)rectHeight, 2, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start + (int)rectHeight*2, (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start + (int)rectHeight*3, (int)rectWidth, (int)rectHeight, 2, cameraWidth, cameraHeight, cameratype));
		return photos;
	}
	/**
	 * Same four bands as getFourCameraHorizontal, but all of them are type 0.
	 */
	public static ArrayList<MirrorDragPhoto> getFourCameraSimpleHorizontal(int start,Activity context,
			Texture cameraTexture,int cameraWidth,int cameraHeight,int cameratype){
		int halfWidth = LayoutUtils.getWindowWidth()/2;
		float rectWidth = halfWidth*2;
		float rectHeight = halfWidth/2;
		ArrayList<MirrorDragPhoto> photos = new ArrayList<MirrorDragPhoto>();
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start, (int)rectWidth, (int)rectHeight+1, 0, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start + (int)rectHeight, (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start + (int)rectHeight*2, (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		photos.add(MirrorDragPhoto.createMirrorDragPhotoForCamera(context, cameraTexture, 0, start + (int)rectHeight*3, (int)rectWidth, (int)rectHeight, 0, cameraWidth, cameraHeight, cameratype));
		return photos;
	}
}
