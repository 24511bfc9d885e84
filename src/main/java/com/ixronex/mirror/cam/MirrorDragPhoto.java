/*
 * Pairs two MirroPhoto objects built from one texture: bound, whose edges limit movement, and
 * photo, the one that is moved and drawn. Dragging is a sequence. onTouchDown snapshots photo's
 * model matrix and clears the per-axis moves, then each onTouchDrag restores that snapshot,
 * negates drag axes by type, and calls moveWithFrame. moveWithFrame applies the drag only on the
 * axes where the moved photo would still reach strictly past bound's edges. The gallery factory
 * sizes bound to the screen and aligns photo's corner to it by type, while the camera factory
 * builds both objects over the same rectangle.
 */
package com.ixronex.mirror.cam;

import android.app.Activity;

import com.gl.core.Camera;
import com.gl.core.Matrix4;
import com.gl.core.Mesh;
import com.gl.core.Texture;
import com.renroza.ShaderProgram;

public class MirrorDragPhoto {
	/**
	 * Its mesh corners are the limits in moveWithFrame, and render never draws it.
	 */
	MirroPhoto bound;
	MirroPhoto photo;
	/**
	 * width and height hold the screen size when built by the gallery factory and the tile size
	 * when built by the camera factory.
	 */
	int x = 0,y = 0,width = 0,height = 0;
	/**
	 * The last translation accepted on each axis since onTouchDown, reapplied when a new drag on
	 * that axis is refused.
	 */
	Matrix4 lastVerticalMove = new Matrix4();
	Matrix4 lastHorizontalMove = new Matrix4();
	/**
	 * Snapshot of photo's model matrix taken at touch down, from which every drag restarts.
	 */
	Matrix4 savedMatrix = new Matrix4();
	int type = 0;
	/**
	 * Instances come only from the two static factories below.
	 */
	private MirrorDragPhoto(){
	}

	public static MirrorDragPhoto createMirrorDragPhotoForGallery(Activity context,Texture cameraTexture,
			int x,int y,int width,int height,int type,int screenWidth,int screenHeight){
		MirrorDragPhoto photo = new MirrorDragPhoto();
		photo.type = type;
		photo.x = x;
		photo.y = y;
		photo.bound = new MirroPhoto(context, cameraTexture, x, y, screenWidth, screenHeight, type);
		photo.width = screenWidth;
		photo.height = screenHeight;
		photo.photo = new MirroPhoto(context, cameraTexture, x, y, width, height, type);
		Matrix4 translateMatrix;
		float[] boundCorner;
		float[] photoCorner;
		// align the photo with the bound's right/top edges depending on the mirror type
		switch (type) {
		case 0:
			translateMatrix = new Matrix4();
			translateMatrix.setIdentity();
			
			// Shifts photo by bound's right-up corner minus photo's on both axes: corners at (1,1)
			// and (1.5,2) give a shift of (-0.5,-1). Case 2 applies only the y part, case 3 only
			// the x part, and other types leave photo where it was built.
			boundCorner = photo.bound.texMesh.getVerticesRightUpCorner();
			photoCorner = photo.photo.texMesh.getVerticesRightUpCorner();
			System.out.println("va = " + boundCorner[1]);
			System.out.println("va1 = " + photoCorner[1]);
			
			translateMatrix.translate(-(photoCorner[0] - boundCorner[0]), boundCorner[1]-photoCorner[1], 0);
			photo.photo.texMesh.modelMatrix.postMultiply(translateMatrix);
			break;
		case 2:
			translateMatrix = new Matrix4();
			translateMatrix.setIdentity();
			boundCorner = photo.bound.texMesh.getVerticesRightUpCorner();
			photoCorner = photo.photo.texMesh.getVerticesRightUpCorner();
			System.out.println("va = " + boundCorner[1]);
			System.out.println("va1 = " + photoCorner[1]);
			
			translateMatrix.translate(0, boundCorner[1]-photoCorner[1], 0);
			
			photo.photo.texMesh.modelMatrix.postMultiply(translateMatrix);
			
			break;
		case 3:
			translateMatrix = new Matrix4();
			translateMatrix.setIdentity();
			
			boundCorner = photo.bound.texMesh.getVerticesRightUpCorner();
			photoCorner = photo.photo.texMesh.getVerticesRightUpCorner();
			System.out.println("va = " + boundCorner[1]);
			System.out.println("va1 = " + photoCorner[1]);
			
			translateMatrix.translate(-(photoCorner[0] - boundCorner[0]), 0, 0);
			photo.photo.texMesh.modelMatrix.postMultiply(translateMatrix);
			break;
		default:
			break;
		}
		return photo;
	}
	public static MirrorDragPhoto createMirrorDragPhotoForCamera(Activity context,Texture cameraTexture,
			int x,int y,int width,int height,int type,int screenWidth,int screenHeight,int CameraType){
		// Both MirroPhoto objects get identical arguments, so bound and photo start over the same
		// rectangle.
		MirrorDragPhoto photo = new MirrorDragPhoto();
		photo.type = type;
		photo.bound = new MirroPhoto(context, cameraTexture, x, y, width, height, type,screenWidth,screenHeight,CameraType);
		photo.width = width;
		photo.height = height;
		photo.x = x;
		photo.y = y;
		photo.photo = new MirroPhoto(context, cameraTexture, x, y, width, height, type,screenWidth,screenHeight,CameraType);
		return photo;
	}
	/**
	 * Must be called before a run of onTouchDrag calls, because those calls restart from
	 * savedMatrix and reuse the last accepted moves.
	 */
	public void onTouchDown(){
		lastVerticalMove.setIdentity();
		lastHorizontalMove.setIdentity();
		savedMatrix.setValues(photo.texMesh.modelMatrix.getValues());
	}
	/**
	 * Because each call restarts from the touch-down matrix, the diffs act as the total offset
	 * since touch down, not as the change since the previous call. Type 0 negates y, type 1
	 * negates x, type 2 negates both, and type 3 keeps both.
	 */
	public void onTouchDrag(float diff_x1, float diff_y1)
	{	
		// mirrored copies move opposite to the finger along the flipped axes
		switch (type) {
		case 0:
			diff_y1 = -diff_y1;
			break;
		case 1:
			diff_x1 = -diff_x1;
			break;
		case 2:
			diff_x1 = -diff_x1;
			diff_y1 = -diff_y1;
			break;
		default:
			break;
		}
		// Both the modelMatrix field and setModelMatrix receive the snapshot, which undoes the
		// previous drag before the new one is applied.
		photo.texMesh.modelMatrix.setValues(savedMatrix.getValues());
		photo.texMesh.setModelMatrix(savedMatrix.getValues());
		 
		moveWithFrame(photo.texMesh, bound.texMesh, diff_x1, diff_y1);
		
	}

	/**
	 * Builds a candidate matrix with the drag added and reads the mesh's corners under it, while
	 * the shape's corners use its current matrix. Example: with the frame spanning y -1..1, a
	 * candidate at -1.2..1.4 is accepted, while -0.8..1.8 is refused and the previous vertical
	 * move is kept. The return value is always false.
	 */
	public boolean moveWithFrame(Mesh mesh, Mesh shape,float diff_x,float diff_y){
		Matrix4 tempMatrix = new Matrix4();
		tempMatrix.setValues(mesh.modelMatrix.getValues());
		Matrix4 translateMatrix1 = new Matrix4();
		
		translateMatrix1.setIdentity();
		translateMatrix1.translate(diff_x, diff_y, 0);
		
		tempMatrix.postMultiply(translateMatrix1);
		
		float[] meshcornerLeft = mesh.getVerticesLeftDownCorner(tempMatrix);
		float[] meshcornerRight = mesh.getVerticesRightUpCorner(tempMatrix);
		
		float meshTop = meshcornerRight[1];
		float meshLeft = meshcornerLeft[0];
		float meshRight = meshcornerRight[0];
		float meshBottem = meshcornerLeft[1];
		float[] shapeCornerLeft = shape.getVerticesLeftDownCorner();
		float[] shapeCornerRight = shape.getVerticesRightUpCorner();
		float shapeTop = shapeCornerRight[1];
		float shapeLeft = shapeCornerLeft[0];
		float shapeRight = shapeCornerRight[0];
		float shapeBottom = shapeCornerLeft[1];
		System.out.println("mesh top = " + meshTop);
		System.out.println("mesh left = " + meshLeft);
		System.out.println("mesh right = " + meshRight);
		System.out.println("mesh bottem = " + meshBottem);
		System.out.println("shape top = " + shapeTop);
		System.out.println("shape left = " + shapeLeft);
		System.out.println("shape right = " + shapeRight);
		System.out.println("sahpe bottom = " + shapeBottom);
		// only accept the move along an axis while the mesh still covers the frame on that axis
		if((meshBottem < shapeBottom) && (meshTop > shapeTop)){

			Matrix4 translateMatrix = new Matrix4();
			translateMatrix.setIdentity();
			translateMatrix.translate(0, diff_y, 0);
			lastVerticalMove.setValues(translateMatrix.getValues());
		}
		if((meshLeft < shapeLeft) && (meshRight > shapeRight)){
			Matrix4 translateMatrix = new Matrix4();
			translateMatrix.setIdentity();
			translateMatrix.translate(diff_x, 0, 0);
			lastHorizontalMove.setValues(translateMatrix.getValues());
		}
		// The combined accepted moves go onto mesh's model matrix, which onTouchDrag has just
		// reset to the snapshot.
		Matrix4 temp = new Matrix4();
		temp.setIdentity();
		temp.postMultiply(lastVerticalMove);
		temp.postMultiply(lastHorizontalMove);
		mesh.modelMatrix.postMultiply(temp);
		return false;
	}
	
	/**
	 * Only the movable photo is drawn, so bound serves purely as the limit for dragging.
	 */
	public void render(ShaderProgram shaderProgram, Camera camera) {
		photo.texRender(shaderProgram, camera);
	}
}
