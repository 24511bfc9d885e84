/*
 * Builds lists of MirrorDragPhoto tiles that split one rectangle into one, two or four equal
 * cells, each showing the same texture. Every layout method asks Value.calculateRatioHeightWidth
 * for a rectangle from the current window width, the start argument and the ratioX:ratioY pair. It
 * then divides that rectangle's width or height by the cell count with integer division and sizes
 * the texture once through determineImageScale so that it covers one cell. Each cell then gets a
 * photo placed at its own origin, with the shared scaled size, the cell bounds and an integer code
 * that differs between layouts. The methods keep no state, so they can be called in any order, and
 * each call returns a new list.
 */
package com.ixronex.mirror.cam;

import android.app.Activity;

import com.gl.core.Texture;
import com.util.Value;

import java.util.ArrayList;

/**
 * Holds only static methods and no fields.
 */
public class MirrorGallery {
    /**
     * Two columns side by side, each spanning the full height; the left cell passes 0 and the
     * right cell passes 2 as the integer argument, and the list keeps that left-to-right order.
     */
    public static ArrayList<MirrorDragPhoto> getTwoGalleryVertical(int start, Activity ctx,Texture texture, int textureWidth, int textureHeight, int ratioX, int ratioY) {

        // The window width is read on every call, so the same arguments give a different layout
        // after the window size changes.
        int sW = LayoutUtils.getWindowWidth();
        ArrayList<MirrorDragPhoto> mirrorPhotos = new ArrayList<MirrorDragPhoto>();
        // The window width fills three argument slots, next to a zero and start; only the x, y,
        // width and height of the result are read afterwards.
        Value value = Value.calculateRatioHeightWidth(sW,0,start,sW,sW,ratioX,ratioY);

        // Integer division drops the remainder: a width of 1081 gives cells of 540, so the two
        // cells cover 1080 and the last pixel column lies outside both.
        int boundWidth = value.width/2;
        int boundHeight = value.height;
        // One scale serves both cells because they share the same bounds.
        double scale = determineImageScale(textureWidth,textureHeight,boundWidth,boundHeight);
        // Example: a 1000x500 texture in a 540x960 cell gives a scale of max(0.54, 1.92) = 1.92,
        // so the photo is 1920x960: it fills the cell's height and is wider than the cell.
        double w = textureWidth*scale;
        // The casts in the calls below truncate toward zero, so 1919.9 becomes 1919.
        double h = textureHeight*scale;

        // The first cell sits at the rectangle's own origin; both photos receive the same texture
        // object, and no copy is made here.
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,value.y , (int)w, (int)h, 0,boundWidth,boundHeight));
        // The second origin is shifted right by exactly one cell width, so the cells touch with no
        // gap and no overlap.
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,(value.x + boundWidth),value.y , (int)w, (int)h, 2,boundWidth,boundHeight));
        return mirrorPhotos;
    }
    /**
     * Same two-column split as getTwoGalleryVertical, but both cells pass 0, so the right cell's
     * code is the only difference between the two methods.
     */
    public static ArrayList<MirrorDragPhoto> getTwoGalleryNormalVertical(int start, Activity ctx,Texture texture, int textureWidth, int textureHeight, int ratioX, int ratioY) {

        int sW = LayoutUtils.getWindowWidth();
        ArrayList<MirrorDragPhoto> mirrorPhotos = new ArrayList<MirrorDragPhoto>();
        Value value = Value.calculateRatioHeightWidth(sW,0,start,sW,sW,ratioX,ratioY);

        int boundWidth = value.width/2;
        int boundHeight = value.height;
        double scale = determineImageScale(textureWidth,textureHeight,boundWidth,boundHeight);
        double w = textureWidth*scale;
        double h = textureHeight*scale;

        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,value.y , (int)w, (int)h, 0,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,(value.x + boundWidth),value.y , (int)w, (int)h, 0,boundWidth,boundHeight));
        return mirrorPhotos;
    }
    /**
     * A single cell spans the whole rectangle, so the texture is scaled to cover all of it and the
     * list holds one entry that passes 0.
     */
    public static ArrayList<MirrorDragPhoto> getSingle(int start, Activity ctx,Texture texture, int textureWidth, int textureHeight, int ratioX, int ratioY) {

        int sW = LayoutUtils.getWindowWidth();
        ArrayList<MirrorDragPhoto> mirrorPhotos = new ArrayList<MirrorDragPhoto>();
        Value value = Value.calculateRatioHeightWidth(sW,0,start,sW,sW,ratioX,ratioY);

        // No division here, so unlike the split layouts this one loses no remainder pixels.
        int boundWidth = value.width;
        int boundHeight = value.height;
        double scale = determineImageScale(textureWidth,textureHeight,boundWidth,boundHeight);
        double w = textureWidth*scale;
        double h = textureHeight*scale;

        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,value.y , (int)w, (int)h, 0,boundWidth,boundHeight));
        return mirrorPhotos;
    }
    /**
     * Two columns as in getTwoGalleryVertical with the codes swapped: 2 on the left cell and 0 on
     * the right.
     */
    public static ArrayList<MirrorDragPhoto> getTwoGalleryVerticalReverse(int start, Activity ctx,Texture texture, int textureWidth, int textureHeight, int ratioX, int ratioY) {

        int sW = LayoutUtils.getWindowWidth();
        ArrayList<MirrorDragPhoto> mirrorPhotos = new ArrayList<MirrorDragPhoto>();
        Value value = Value.calculateRatioHeightWidth(sW,0,start,sW,sW,ratioX,ratioY);

        int boundWidth = value.width/2;
        int boundHeight = value.height;
        double scale = determineImageScale(textureWidth,textureHeight,boundWidth,boundHeight);
        double w = textureWidth*scale;
        double h = textureHeight*scale;

        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,value.y , (int)w, (int)h, 2,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,(value.x + boundWidth),value.y , (int)w, (int)h, 0,boundWidth,boundHeight));
        return mirrorPhotos;
    }
    /**
     * Four columns, each a quarter of the rectangle's width; the codes alternate 0, 2, 0, 2 from
     * left to right.
     */
    public static ArrayList<MirrorDragPhoto> getFourGalleryVertical(int start, Activity ctx,Texture texture, int textureWidth, int textureHeight, int ratioX, int ratioY) {

        int sW = LayoutUtils.getWindowWidth();
        ArrayList<MirrorDragPhoto> mirrorPhotos = new ArrayList<MirrorDragPhoto>();
        Value value = Value.calculateRatioHeightWidth(sW,0,start,sW,sW,ratioX,ratioY);

        // A width of 1080 divides into columns of exactly 270, but 1082 also gives 270, which
        // leaves two pixel columns uncovered at the right edge.
        int boundWidth = value.width/4;
        int boundHeight = value.height;
        // Example: a 1000x500 texture in a 270x960 column gives max(0.27, 1.92) = 1.92, so the
        // photo is 1920x960, about seven times wider than its column.
        double scale = determineImageScale(textureWidth,textureHeight,boundWidth,boundHeight);
        double w = textureWidth*scale;
        double h = textureHeight*scale;

        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,value.y , (int)w, (int)h, 0 ,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,(value.x + boundWidth),value.y , (int)w, (int)h, 2,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,(value.x + boundWidth*2),value.y , (int)w, (int)h, 0 ,boundWidth,boundHeight));
        // The column origins step by whole cell widths: x, x+bw, x+2bw, x+3bw.
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,(value.x + boundWidth*3),value.y , (int)w, (int)h, 2,boundWidth,boundHeight));
        return mirrorPhotos;
    }
    /**
     * Four rows stacked from top to bottom, each the full width and a quarter of the height; every
     * row passes 0.
     */
    public static ArrayList<MirrorDragPhoto> getFourGallerySimpleHorizontal(int start, Activity ctx,Texture texture, int textureWidth, int textureHeight, int ratioX, int ratioY) {

        int sW = LayoutUtils.getWindowWidth();
        ArrayList<MirrorDragPhoto> mirrorPhotos = new ArrayList<MirrorDragPhoto>();
        Value value = Value.calculateRatioHeightWidth(sW,0,start,sW,sW,ratioX,ratioY);

        int boundWidth = value.width;
        // A quarter of the height truncates the same way, so leftover pixel rows fall below the
        // last row.
        int boundHeight = value.height/4;
        double scale = determineImageScale(textureWidth,textureHeight,boundWidth,boundHeight);
        double w = textureWidth*scale;
        double h = textureHeight*scale;

        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,value.y , (int)w, (int)h, 0,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,(value.y + boundHeight) , (int)w, (int)h, 0,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,(value.y + boundHeight*2) , (int)w, (int)h, 0,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,(value.y + boundHeight*3) , (int)w, (int)h, 0,boundWidth,boundHeight));
        return mirrorPhotos;
    }
    /**
     * Same four rows as getFourGallerySimpleHorizontal, but the codes alternate 0, 3, 0, 3 from
     * top to bottom.
     */
    public static ArrayList<MirrorDragPhoto> getFourGalleryHorizontal(int start, Activity ctx,Texture texture, int textureWidth, int textureHeight, int ratioX, int ratioY) {

        int sW = LayoutUtils.getWindowWidth();
        ArrayList<MirrorDragPhoto> mirrorPhotos = new ArrayList<MirrorDragPhoto>();
        Value value = Value.calculateRatioHeightWidth(sW,0,start,sW,sW,ratioX,ratioY);

        int boundWidth = value.width;
        int boundHeight = value.height/4;
        // Example: a 1000x500 texture in a 1080x240 row gives max(1.08, 0.48) = 1.08, so the photo
        // is 1080x540: it fills the row's width and is taller than the row.
        double scale = determineImageScale(textureWidth,textureHeight,boundWidth,boundHeight);
        double w = textureWidth*scale;
        double h = textureHeight*scale;

        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,value.y , (int)w, (int)h, 0,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,(value.y + boundHeight) , (int)w, (int)h, 3,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,(value.y + boundHeight*2) , (int)w, (int)h, 0,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,(value.y + boundHeight*3) , (int)w, (int)h, 3,boundWidth,boundHeight));
        return mirrorPhotos;
    }
    /**
     * Two rows, the top one passing 0 and the bottom one passing 3.
     */
    public static ArrayList<MirrorDragPhoto> getTwoGalleryHorizontal(int start, Activity ctx,Texture texture, int textureWidth, int textureHeight, int ratioX, int ratioY) {

        int sW = LayoutUtils.getWindowWidth();
        ArrayList<MirrorDragPhoto> mirrorPhotos = new ArrayList<MirrorDragPhoto>();
        Value value = Value.calculateRatioHeightWidth(sW,0,start,sW,sW,ratioX,ratioY);

        int boundWidth = value.width;
        int boundHeight = value.height/2;
        double scale = determineImageScale(textureWidth,textureHeight,boundWidth,boundHeight);
        double w = textureWidth*scale;
        double h = textureHeight*scale;

        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,value.y , (int)w, (int)h, 0,boundWidth,boundHeight));
        // The bottom row starts exactly one cell height below the top row.
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,(value.y + boundHeight) , (int)w, (int)h, 3,boundWidth,boundHeight));
        return mirrorPhotos;
    }
    /**
     * Two rows that both pass 0.
     */
    public static ArrayList<MirrorDragPhoto> getTwoGalleryNormalHorizontal(int start, Activity ctx,Texture texture, int textureWidth, int textureHeight, int ratioX, int ratioY) {

        int sW = LayoutUtils.getWindowWidth();
        ArrayList<MirrorDragPhoto> mirrorPhotos = new ArrayList<MirrorDragPhoto>();
        Value value = Value.calculateRatioHeightWidth(sW,0,start,sW,sW,ratioX,ratioY);

        int boundWidth = value.width;
        int boundHeight = value.height/2;
        double scale = determineImageScale(textureWidth,textureHeight,boundWidth,boundHeight);
        double w = textureWidth*scale;
        double h = textureHeight*scale;

        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,value.y , (int)w, (int)h, 0,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,(value.y + boundHeight) , (int)w, (int)h, 0,boundWidth,boundHeight));
        return mirrorPhotos;
    }
    /**
     * Two rows, the top passing 1 and the bottom passing 2, so this pair shares no code with
     * getTwoGalleryHorizontal.
     */
    public static ArrayList<MirrorDragPhoto> getTwoGalleryHorizontalReverse(int start, Activity ctx,Texture texture, int textureWidth, int textureHeight, int ratioX, int ratioY) {

        int sW = LayoutUtils.getWindowWidth();
        ArrayList<MirrorDragPhoto> mirrorPhotos = new ArrayList<MirrorDragPhoto>();
        Value value = Value.calculateRatioHeightWidth(sW,0,start,sW,sW,ratioX,ratioY);

        int boundWidth = value.width;
        int boundHeight = value.height/2;
        double scale = determineImageScale(textureWidth,textureHeight,boundWidth,boundHeight);
        double w = textureWidth*scale;
        double h = textureHeight*scale;

        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,value.y , (int)w, (int)h, 1,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,(value.y + boundHeight) , (int)w, (int)h, 2,boundWidth,boundHeight));
        return mirrorPhotos;
    }
    /**
     * Four columns that all pass 0, the column counterpart of getFourGallerySimpleHorizontal.
     */
    public static ArrayList<MirrorDragPhoto> getFourGallerySimpleVertical(int start, Activity ctx,Texture texture, int textureWidth, int textureHeight, int ratioX, int ratioY) {

        int sW = LayoutUtils.getWindowWidth();
        ArrayList<MirrorDragPhoto> mirrorPhotos = new ArrayList<MirrorDragPhoto>();
        Value value = Value.calculateRatioHeightWidth(sW,0,start,sW,sW,ratioX,ratioY);

        int boundWidth = value.width/4;
        int boundHeight = value.height;
        double scale = determineImageScale(textureWidth,textureHeight,boundWidth,boundHeight);
        double w = textureWidth*scale;
        double h = textureHeight*scale;

        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,value.y , (int)w, (int)h, 0 ,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,(value.x + boundWidth),value.y , (int)w, (int)h, 0 ,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,(value.x + boundWidth*2),value.y , (int)w, (int)h, 0 ,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,(value.x + boundWidth*3),value.y , (int)w, (int)h, 0 ,boundWidth,boundHeight));
        return mirrorPhotos;
    }
    /**
     * A 2x2 grid whose cells are added counterclockwise from the top left: top-left 0, bottom-left
     * 3, bottom-right 1, top-right 2, so list order does not follow reading order.
     */
    public static ArrayList<MirrorDragPhoto> getFourGallery(int start, Activity ctx,Texture texture, int textureWidth, int textureHeight, int ratioX, int ratioY) {

        int sW = LayoutUtils.getWindowWidth();
        ArrayList<MirrorDragPhoto> mirrorPhotos = new ArrayList<MirrorDragPhoto>();
        Value value = Value.calculateRatioHeightWidth(sW,0,start,sW,sW,ratioX,ratioY);

        // Both dimensions are halved, so each cell covers a quarter of the area, and an odd width
        // or height loses one pixel line on that side.
        int boundWidth = value.width/2;
        int boundHeight = value.height/2;
        double scale = determineImageScale(textureWidth,textureHeight,boundWidth,boundHeight);
        double w = textureWidth*scale;
        double h = textureHeight*scale;

        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,value.y , (int)w, (int)h, 0 ,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,(value.y + boundHeight) , (int)w, (int)h, 3,boundWidth,boundHeight));
        // The bottom-right cell applies both offsets, one cell right and one cell down.
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,(value.x + boundWidth),(value.y + boundHeight) , (int)w, (int)h, 1 ,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,(value.x + boundWidth),value.y , (int)w, (int)h, 2,boundWidth,boundHeight));
        return mirrorPhotos;
    }
    /**
     * Same 2x2 grid and counterclockwise order as getFourGallery, with codes 1, 2, 0 and 3 for
     * top-left, bottom-left, bottom-right and top-right.
     */
    public static ArrayList<MirrorDragPhoto> getFourGalleryReverse(int start, Activity ctx,Texture texture, int textureWidth, int textureHeight, int ratioX, int ratioY) {

        int sW = LayoutUtils.getWindowWidth();
        ArrayList<MirrorDragPhoto> mirrorPhotos = new ArrayList<MirrorDragPhoto>();
        Value value = Value.calculateRatioHeightWidth(sW,0,start,sW,sW,ratioX,ratioY);

        int boundWidth = value.width/2;
        int boundHeight = value.height/2;
        double scale = determineImageScale(textureWidth,textureHeight,boundWidth,boundHeight);
        double w = textureWidth*scale;
        double h = textureHeight*scale;

        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,value.y , (int)w, (int)h, 1 ,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,value.x ,(value.y + boundHeight) , (int)w, (int)h, 2,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,(value.x + boundWidth),(value.y + boundHeight) , (int)w, (int)h, 0 ,boundWidth,boundHeight));
        mirrorPhotos.add(MirrorDragPhoto.createMirrorDragPhotoForGallery(ctx, texture,(value.x + boundWidth),value.y , (int)w, (int)h, 3 ,boundWidth,boundHeight));
        return mirrorPhotos;
    }
    /**
     * Returns the larger of the two axis ratios, so the source scaled by it covers the target in
     * both directions and overflows along one axis unless the aspect ratios match; the smaller
     * ratio would instead fit it inside.
     */
    public static double determineImageScale(int sourceWidth, int sourceHeight,int targetWidth, int targetHeight) {

        // Casting before dividing keeps the fraction, for example 540/1000 = 0.54; integer
        // division would give 0 for any target smaller than the source.
        double scalex = (double) targetWidth / sourceWidth;
        // A zero source dimension makes the divisor 0.0, which yields Infinity for a positive
        // target or NaN for a zero target; Math.max passes either through, and the callers' int
        // casts turn them into Integer.MAX_VALUE and 0.
        double scaley = (double) targetHeight / sourceHeight;
        // Example: a 1000x500 source and a 1080x540 target give 1.08 on both axes, an exact fit
        // with no overflow.
        return Math.max(scalex, scaley);
    }
}
