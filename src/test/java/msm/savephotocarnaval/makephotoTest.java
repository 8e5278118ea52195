/*
 * Exercises the makephoto editor. A dialog picks a photo from the gallery or the camera, the
 * result becomes the bottom child of fondo2, and the botonera buttons add a frame over it, step
 * through frames, delete, save and close. Drawing is checked through Robolectric shadow bitmap
 * descriptions, which are text records of what was drawn, where and at what size, rather than
 * through pixels.
 */
package msm.savephotocarnaval;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class makephotoTest {
	private static final Uri PHOTO = Uri.parse("content://media/internal/images/media/7");
	private final makephoto activity = Robolectric.buildActivity(makephoto.class).setup().get();
	private final ViewGroup fondo2 = activity.findViewById(R.id.fondo2);
	private final ViewGroup botonera = activity.findViewById(R.id.botonera);
	private final Button elimina = activity.findViewById(R.id.btnElimina);

	/**
	 * Clicks dialog item 0 (gallery) or 1 (camera) and takes the intent that click started for a
	 * result. It then feeds back resultCode and data and idles the main looper so the result's
	 * work is done. The started intent is returned so callers can check its action.
	 */
	private Intent choose(int item, int resultCode, Intent result) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(started, resultCode, result);
		shadowOf(Looper.getMainLooper()).idle();
		return started;
	}

	/**
	 * Button indices follow the order the tests use: 0 frame, 1 previous, 2 next, 3 delete, 4
	 * save, 5 close.
	 */
	private void click(int button) {
		botonera.getChildAt(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void photoAndFrame() {
		choose(0, Activity.RESULT_OK, new Intent().setData(PHOTO));
		click(0);
	}

	/**
	 * Renders the view into a new bitmap of its size and returns the shadow description, which
	 * ends like "at (30.0,40.0) with height=… and width=…".
	 */
	private static String drawn(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return shadowOf(b).getDescription();
	}

	/**
	 * Expected text for frame n, scaled to fondo2's width and to the display height minus
	 * botonera's. For example, fondo2 480 wide, an 800 display and a 100 botonera give
	 * "drawable/wallpaper3 scaled to 480 x 700".
	 */
	private String frame(int n) {
		int height = activity.getWindowManager().getDefaultDisplay().getHeight() - botonera.getHeight();
		return "drawable/wallpaper" + n + " scaled to " + fondo2.getWidth() + " x " + height;
	}

	/**
	 * Delete must be disabled and must show marcodeldisabled together, and the reverse holds too.
	 */
	private void assertDeleteDisabled(boolean disabled) {
		assertEquals(!disabled, elimina.isEnabled());
		assertEquals(disabled ? R.drawable.marcodeldisabled : R.drawable.marcodel,
				shadowOf(elimina.getBackground()).getCreatedFromResId());
	}

	/**
	 * Builds one pointer per (x, y) pair, with ids 0, 1, … in order. The action is passed as
	 * given, so callers shift in the pointer index themselves.
	 */
	private void touch(int action, float... xy) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			places[i] = new MotionEvent.PointerCoords();
			places[i].x = xy[2 * i];
			places[i].y = xy[2 * i + 1];
		}
		fondo2.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ids.length, ids, places, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void opensWithDeleteDisabledAndPhotoDialog() {
		assertDeleteDisabled(true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Seleccionar una foto", shadowOf(dialog).getTitle().toString());
		assertArrayEquals(new CharSequence[] {"Seleccionar de la galería", "Hacer una foto"}, shadowOf(dialog).getItems());
	}

	@Test
	public void galleryPutsPhotoAtBottomAndCancelLeavesLayout() {
		Intent pick = choose(0, Activity.RESULT_CANCELED, null);
		assertEquals(0, fondo2.getChildCount());
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.INTERNAL_CONTENT_URI, pick.getData());
		assertEquals("image/*", pick.getType());
		choose(0, Activity.RESULT_OK, new Intent().setData(PHOTO));
		assertTrue(drawn(fondo2.getChildAt(0)).contains("Bitmap for " + PHOTO));
	}

	@Test
	public void cameraPutsPhotoOrThumbnailAtBottom() {
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, choose(1, Activity.RESULT_OK, new Intent().setData(PHOTO)).getAction());
		assertTrue(drawn(fondo2.getChildAt(0)).contains("Bitmap for " + PHOTO));
		Bitmap thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		shadowOf(thumbnail).setDescription("camera thumbnail");
		// A camera result without a data Uri falls back to the "data" extra bitmap. The newer
		// photo goes in at index 0, below the earlier one.
		choose(1, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
		assertEquals(2, fondo2.getChildCount());
		assertTrue(drawn(fondo2.getChildAt(0)).contains("camera thumbnail"));
	}

	@Test
	public void frameLiesOverPhotoAndEnablesDelete() {
		photoAndFrame();
		assertEquals(2, fondo2.getChildCount());
		assertTrue(drawn(fondo2.getChildAt(0)).contains("Bitmap for " + PHOTO));
		assertTrue(drawn(fondo2.getChildAt(1)).contains(frame(1)));
		assertDeleteDisabled(false);
	}

	@Test
	public void nextAndPreviousStepThroughFramesAndPastEitherEndRemoveIt() {
		photoAndFrame();
		click(1);
		assertEquals(1, fondo2.getChildCount());
		assertDeleteDisabled(true);
		click(0);
		// Next steps one frame at a time from 1 up to 16.
		for (int n = 2; n <= 16; n++) {
			click(2);
			assertEquals(2, fondo2.getChildCount());
			assertTrue(drawn(fondo2.getChildAt(1)).contains(frame(n)));
		}
		click(1);
		assertTrue(drawn(fondo2.getChildAt(1)).contains(frame(15)));
		// From frame 15, the first next returns to 16. The second next runs past the last frame
		// and removes it, as previous did from frame 1.
		click(2);
		click(2);
		assertEquals(1, fondo2.getChildCount());
		assertDeleteDisabled(true);
	}

	@Test
	public void deleteRemovesFrameAndKeepsPhoto() {
		photoAndFrame();
		View photo = fondo2.getChildAt(0);
		click(3);
		assertEquals(1, fondo2.getChildCount());
		assertSame(photo, fondo2.getChildAt(0));
		assertDeleteDisabled(true);
	}

	@Test
	public void saveWritesPngOfPhotoAndFrameAndOpensIt() throws Exception {
		photoAndFrame();
		click(4);
		// Matched by pattern because the 14 digits vary per run. The file lands in the external
		// storage root.
		File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.matches("Navidad\\d{14}\\.png"));
		assertEquals(1, saved.length);
		BufferedImage png = ImageIO.read(saved[0]);
		assertEquals(fondo2.getWidth(), png.getWidth());
		assertEquals(fondo2.getHeight(), png.getHeight());
		// The PNG keeps no description, so fondo2's drawing cache shows that both the photo and
		// the frame were captured.
		String captured = shadowOf(fondo2.getDrawingCache()).getDescription();
		assertTrue(captured.contains("Bitmap for " + PHOTO) && captured.contains(frame(1)));
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.parse("file://" + saved[0].getPath()), open.getData());
		assertEquals("image/*", open.getType());
	}

	@Test
	public void closeFinishesEditor() {
		click(5);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void dragMovesAndPinchZoomsTopImageWhereGestureLeavesIt() {
		photoAndFrame();
		// A one-finger drag by (30,40) moves the top child, the frame, from (0,0) to (30,40).
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 130, 140);
		touch(MotionEvent.ACTION_UP, 130, 140);
		String size = " with height=" + fondo2.getHeight() + ".0 and width=" + fondo2.getWidth() + ".0";
		assertTrue(drawn(fondo2.getChildAt(1)).endsWith("at (30.0,40.0)" + size));
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		// With the frame at (30,40), scaling 2x about (150,100) puts its left at 150+2*(30−150) =
		// −90 and its top at 100+2*(40−100) = −20, and doubles its size.
		touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100);
		touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
		touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 50, 100, 250, 100);
		touch(MotionEvent.ACTION_UP, 50, 100);
		String zoomed = " with height=" + 2 * fondo2.getHeight() + ".0 and width=" + 2 * fondo2.getWidth() + ".0";
		assertTrue(drawn(fondo2.getChildAt(1)).endsWith("at (-90.0,-20.0)" + zoomed));
		assertTrue(drawn(fondo2.getChildAt(0)).contains("Bitmap for " + PHOTO + " at (110.0,"));
	}
}
