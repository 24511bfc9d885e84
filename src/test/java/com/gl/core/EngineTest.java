/*
 * Robolectric tests of the GL engine. They check how Mesh transforms compose into corner positions
 * and that a camera pick ray hits a mesh only under its screen area. They also check that
 * unprojection turns pixels into world units and that SaveImage writes into the named external
 * folder. The 400x200 camera maps 100 pixels to a world unit, centred, with y pointing up, so its
 * world spans x -2..2 and y -1..1.
 */
package com.gl.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.util.GetDirectoryList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	/**
	 * A plane centred on the origin with white vertex colour; before any transform its corners are
	 * at ±halfWidth, ±halfHeight.
	 */
	static Mesh plane(float halfWidth, float halfHeight) {
		return Mesh.getPlane(new Vector2(halfWidth, halfHeight), new float[] { 1, 1, 1, 1 }, 0);
	}

	@Test
	public void matrixCompositionMovesMeshCorners() {
		Mesh mesh = plane(1, 2);
		mesh.translate(3, 4, 0);
		mesh.scale(2, 2, 1);
		// local scale after the translation: corners at 3 +- 2, 4 +- 4
		assertArrayEquals(new float[] { 1, 0, 0, 1 }, mesh.getVerticesLeftDownCorner(), 1e-5f);
		assertArrayEquals(new float[] { 5, 8, 0, 1 }, mesh.getVerticesRightUpCorner(), 1e-5f);

		Matrix4 move = new Matrix4();
		move.translate(1, -1, 0);
		mesh.modelMatrix.postMultiply(move);
		// a translation applied after moves by its own amounts, whatever the scale
		assertArrayEquals(new float[] { 2, -1, 0, 1 }, mesh.getVerticesLeftDownCorner(), 1e-5f);
		// Element 12 is the x translation in column-major order: 3 + 1 = 4.
		assertEquals(4f, mesh.modelMatrix.getValues()[12], 1e-5f);

		Mesh turned = plane(1, 2);
		// Turning 90 degrees about z takes corner (1, 2) to (-2, 1).
		turned.rotate(90, 0, 0, 1);
		assertArrayEquals(new float[] { -2, 1, 0, 1 }, turned.getVerticesRightUpCorner(), 1e-5f);

		// setToScale then setToTranslate: scaled at that place, as the sticker animation uses it
		Mesh sticker = plane(1, 1);
		sticker.setToScale(0.5f, 0.5f, 1);
		sticker.setToTranslate(0.2f, 0.3f, 0);
		// Corner (-1, -1) is halved to (-0.5, -0.5), then shifted by (0.2, 0.3) to (-0.3, -0.2).
		assertArrayEquals(new float[] { -0.3f, -0.2f, 0, 1 }, sticker.getVerticesLeftDownCorner(), 1e-5f);
	}

	@Test
	public void pickRayHitsTheMeshUnderTheTouchOnly() {
		Camera camera = new Camera(400, 200);
		Mesh mesh = plane(0.5f, 0.5f);
		mesh.translate(1, 0, 0);
		mesh.scale(0.5f, 0.5f, 1);
		// The camera takes the mesh's model matrix before picking, so the rays below are tested
		// against this transformed mesh.
		camera.updateMatrices(mesh.modelMatrix);
		// world (1, 0) is pixel (300, 100); the mesh covers world x 0.75..1.25
		Vector3 hit = new Vector3(0, 0, 0);
		assertTrue(Intersector.intersectRayTriangles(camera.getPickRay(new Vector3(300, 100, 0)), mesh.vertices, hit));
		// The hit comes back in the mesh's own coordinates: world x 1 is local x 0, the plane's
		// centre.
		assertEquals(0f, hit.x, 1e-4f);
		assertEquals(0f, hit.z, 1e-4f);
		// Pixel (320, 80) is world (1.2, 0.2), inside x 0.75..1.25 and y -0.25..0.25.
		assertTrue(Intersector.intersectRayTriangles(camera.getPickRay(new Vector3(320, 80, 0)), mesh.vertices, null));
		// Pixel x 200 is world x 0, left of the mesh.
		assertFalse(Intersector.intersectRayTriangles(camera.getPickRay(new Vector3(200, 100, 0)), mesh.vertices, null));
		// Pixel y 20 is world y 0.8, above the mesh's top at 0.25.
		assertFalse(Intersector.intersectRayTriangles(camera.getPickRay(new Vector3(300, 20, 0)), mesh.vertices, null));
	}

	@Test
	public void unprojectTurnsPixelsIntoWorldUnits() {
		Camera camera = new Camera(400, 200);
		// The top-right pixel (400, 0) maps to (2, 1), and (100, 150) to (-1, -0.5).
		camera.unprojectTouch(new Vector3(400, 0, 0));
		assertEquals(2f, camera.touchPointInSpace[0], 1e-4f);
		assertEquals(1f, camera.touchPointInSpace[1], 1e-4f);
		camera.unprojectTouch(new Vector3(100, 150, 0));
		assertEquals(-1f, camera.touchPointInSpace[0], 1e-4f);
		assertEquals(-0.5f, camera.touchPointInSpace[1], 1e-4f);
	}

	@Test
	public void saveImageWritesIntoTheNamedFolder() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		SaveImage.saveInGalleryImage(context, bitmap, "img", "MirrorCam", ".jpg",
				Bitmap.CompressFormat.JPEG, 90, true);
		File saved = new File(SaveImage.imagePath);
		// getDirectory takes the name with a leading slash, while saveInGalleryImage was given it
		// without one; both must land in the same folder.
		assertEquals(GetDirectoryList.getDirectory(context, "/MirrorCam"), saved.getParentFile());
		assertTrue(saved.getName().endsWith(".jpg"));
		assertEquals(30, BitmapFactory.decodeFile(saved.getPath()).getWidth());

		// The extension is given without a dot, yet the file name still ends in ".jpg".
		File other = new File(SaveImage.getFilePath(context, "jj", "jpg", "FacebookImagess"));
		assertEquals(GetDirectoryList.getDirectory(context, "/FacebookImagess"), other.getParentFile());
		assertTrue(other.getName().endsWith(".jpg"));
	}
}
