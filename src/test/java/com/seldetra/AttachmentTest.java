/*
 * Drives the dialog_attachment screen under Robolectric with fake media sources: a shadow content
 * resolver that answers picker Uris with a cursor or a byte stream, a registered provider serving
 * a PNG through a file descriptor, and a recorder shadow that refuses the microphone. Each test
 * builds the activity, clicks its tab and add buttons, answers the started picker with RESULT_OK,
 * then checks what the screen shows, what plays, and the recorder's state. Image widths 23 and 7
 * tell which source the screen decoded.
 */
package com.seldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The attachment screen on its own: tabs, a picked image and video, and the voice recorder. */
public class AttachmentTest extends AppTest {

	/** Answers the picker's Uri with the file path in its DATA column, as the media provider does. */
	private static void pickedFile(Activity a, int button, Uri uri, String path) {
		// The cursor ignores column names: every index is 0 and every string is the given path, so
		// a null path acts like a provider without a DATA entry.
		shadowOf(a.getContentResolver()).setCursor(uri, new BaseCursor() {
			@Override public boolean moveToFirst() { return true; }
			@Override public int getColumnIndex(String column) { return 0; }
			@Override public String getString(int column) { return path; }
			@Override public void close() { }
		});
		// The click starts the picker; the started intent is answered with the Uri, which reaches
		// the screen's onActivityResult.
		a.findViewById(button).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
	}

	/** Serves a 7 x 5 PNG at the Uri, as the picked image. */
	private static void imageAt(Activity a, Uri image) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Width 7 lets a test tell this stream apart from the provider's 23-pixel image.
		Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(a.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
	}

	/** A gallery app's provider: it serves a 23 x 11 PNG through openFile, as a file descriptor. */
	public static class GalleryProvider extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// The PNG is rewritten on each open, named after the Uri's last segment, so images/1
			// gives 1.png in the cache directory.
			File png = new File(getContext().getCacheDir(), uri.getLastPathSegment() + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				Bitmap.createBitmap(23, 11, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				// openFile may only throw FileNotFoundException, so write failures are rewrapped
				// as that type.
				throw new FileNotFoundException(e.getMessage());
			}
			// Read-only descriptor; the remaining provider methods are inert stubs returning null
			// or 0.
			return ParcelFileDescriptor.open(png, ParcelFileDescriptor.MODE_READ_ONLY);
		}
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
	}

	/**
	 * isShown is true only when the view and all its ancestors are visible, so a hidden panel's
	 * child counts as hidden.
	 */
	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).isShown();
	}

	@Test
	public void tabsShowPanelsAndPickedMediaShowsAndPlays() {
		dialog_attachment a = Robolectric.buildActivity(dialog_attachment.class).setup().get();
		// The provider is registered before the pick; with a null DATA path, width 23 shows the
		// screen decoded the image served by GalleryProvider.
		Robolectric.setupContentProvider(GalleryProvider.class, "gallery");
		pickedFile(a, R.id.btn_addimage, Uri.parse("content://gallery/images/1"), null);
		assertEquals(23, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth());

		// Each tab shows only its own panel, so the image panel must be hidden while video is
		// selected.
		a.findViewById(R.id.btn_video).performClick();
		assertTrue(shown(a, R.id.rl_video));
		assertFalse(shown(a, R.id.rl_image));
		pickedFile(a, R.id.btn_addvideo, Uri.parse("content://camera/video/2"), "/sdcard/DCIM/walk.mp4");
		VideoView video = a.findViewById(R.id.videoView1);
		// With a DATA path the video view gets that file path rather than the content Uri, and
		// playback starts at once.
		assertEquals("/sdcard/DCIM/walk.mp4", shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());

		a.findViewById(R.id.btn_image).performClick();
		assertTrue(shown(a, R.id.rl_image));
		a.findViewById(R.id.btn_voice).performClick();
		assertTrue(shown(a, R.id.rl_voice));
		assertFalse(shown(a, R.id.rl_image));
	}

	@Test
	public void pickWithoutAFilePathShowsTheImageAndPlaysThePickedVideoUntilRemoved() {
		dialog_attachment a = Robolectric.buildActivity(dialog_attachment.class).setup().get();
		Uri image = Uri.parse("content://documents/image/1");
		// No provider is registered for this Uri, so the only image source is the registered
		// stream of width 7.
		imageAt(a, image);
		a.findViewById(R.id.btn_addimage).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(image));
		assertEquals(7, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth());

		a.findViewById(R.id.btn_video).performClick();
		// A null DATA path makes the screen fall back to the Uri string itself for the video.
		pickedFile(a, R.id.btn_addvideo, Uri.parse("content://documents/video/2"), null);
		VideoView video = a.findViewById(R.id.videoView1);
		assertEquals("content://documents/video/2", shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());
		// Cancelling stops playback, clears the video URI and restores both buttons to their add
		// and play drawables.
		a.findViewById(R.id.btn_cancel_video).performClick();
		assertFalse(video.isPlaying());
		assertNull(shadowOf(video).getVideoURIString());
		assertEquals(R.drawable.video_add, shadowOf(a.findViewById(R.id.btn_addvideo).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.play, shadowOf(a.findViewById(R.id.btn_video_play).getBackground()).getCreatedFromResId());
	}

	/** A recorder without the microphone permission: setAudioSource fails as Android's does. */
	@Implements(MediaRecorder.class)
	public static class DeniedMicrophone extends ShadowMediaRecorder {
		@Implementation
		protected void setAudioSource(int source) {
			throw new RuntimeException("setAudioSource failed.");
		}
	}

	@Test
	@Config(shadows = DeniedMicrophone.class)
	public void recordThatCannotStartSaysSo() {
		dialog_attachment a = Robolectric.buildActivity(dialog_attachment.class).setup().get();
		a.findViewById(R.id.btn_voice).performClick();
		a.findViewById(R.id.btn_record).performClick();
		// The failure must surface as the recordfailed toast and leave bool_record false.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.recordfailed), ShadowToast.getTextOfLatestToast());
		assertFalse(a.bool_record);
	}

	@Test
	public void recordStopAndPlayVoice() {
		ActivityController<dialog_attachment> c = Robolectric.buildActivity(dialog_attachment.class).setup();
		dialog_attachment a = c.get();
		// EMULATE makes player calls in a wrong state behave as on a device instead of throwing
		// from the shadow.
		shadowOf(a.mPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		a.findViewById(R.id.btn_voice).performClick();
		a.findViewById(R.id.btn_record).performClick();
		// A second record click while recording must release the first recorder and start a new
		// one writing to mFileName.
		MediaRecorder first = a.mRecorder;
		a.findViewById(R.id.btn_record).performClick();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(first).getState());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(a.mRecorder).getState());
		assertEquals(a.mFileName, shadowOf(a.mRecorder).getOutputPath());
		a.findViewById(R.id.btn_stop).performClick();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(a.mRecorder).getState());
		// The shadow player can only prepare a source it has media info for; 1000 is the duration
		// in milliseconds and 0 the preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a.mFileName), new ShadowMediaPlayer.MediaInfo(1000, 0));
		a.findViewById(R.id.btn_play).performClick();
		assertTrue(a.mPlayer.isPlaying());
		// Stop also halts playback, and a later play must start the stopped player again.
		a.findViewById(R.id.btn_stop).performClick();
		assertFalse(a.mPlayer.isPlaying());
		a.findViewById(R.id.btn_play).performClick();
		assertTrue(a.mPlayer.isPlaying());
		// A recording still running when the activity is destroyed must be released.
		a.findViewById(R.id.btn_record).performClick();
		c.destroy();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(a.mRecorder).getState());
	}
}
