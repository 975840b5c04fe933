/*
 * Runs a screen with three panels for attaching an image, a video or a voice recording, and
 * visibility shows one panel at a time. Image and video come from picker activities launched with
 * request codes 1 and 2. Their results arrive in onActivityResult, which shows the image in the
 * ImageView or starts the video in the VideoView. Voice uses a recorder and a player held in
 * fields: record writes a timestamped file and stores its path in mFileName, play reads that path,
 * and stop acts on whichever one bool_record marks as active. Both media objects are released in
 * onDestroy.
 */
package com.seldetra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class dialog_attachment extends Activity {
	Button btn_image, btn_video, btn_voice, btn_addimage, btn_image_cancel,
			btn_cancel_video, btn_add_video, btn_cancel_audio, btn_record,
			btn_play, btn_stop, btn_video_play;
	RelativeLayout rl_image, rl_video, rl_voice;
	ImageView image;

	VideoView videoview;
	/**
	 * Playback controls for videoview, attached in onCreate.
	 */
	MediaController mc;
	/**
	 * True from a record click that starts recording until the next stop or play click; it decides
	 * whether the stop button ends recording or stops playback.
	 */
	Boolean bool_record = false;

	/* VoicePlay */
	public MediaRecorder mRecorder = null;
	public MediaPlayer mPlayer = null;
	/**
	 * Path of the last recording that started. It is null until the first successful record, so a
	 * play click before that fails inside its catch and nothing plays.
	 */
	String mFileName;

	RelativeLayout rl_mc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_attachment);

		btn_image = (Button) findViewById(R.id.btn_image);
		btn_video = (Button) findViewById(R.id.btn_video);
		btn_voice = (Button) findViewById(R.id.btn_voice);

		rl_image = (RelativeLayout) findViewById(R.id.rl_image);
		rl_video = (RelativeLayout) findViewById(R.id.rl_video);
		rl_voice = (RelativeLayout) findViewById(R.id.rl_voice);

		btn_addimage = (Button) findViewById(R.id.btn_addimage);
		image = (ImageView) findViewById(R.id.image);
		btn_image_cancel = (Button) findViewById(R.id.btn_cancel_image);

		btn_cancel_video = (Button) findViewById(R.id.btn_cancel_video);
		btn_add_video = (Button) findViewById(R.id.btn_addvideo);

		btn_record = (Button) findViewById(R.id.btn_record);
		btn_stop = (Button) findViewById(R.id.btn_stop);
		btn_play = (Button) findViewById(R.id.btn_play);
		btn_video_play = (Button) findViewById(R.id.btn_video_play);
		btn_cancel_audio = (Button) findViewById(R.id.btn_cancel_audio);

		// Built up front so onDestroy can release both without null checks; startRecording later
		// replaces the recorder with its own.
		mRecorder = new MediaRecorder();
		mPlayer = new MediaPlayer();

		/* Video */
		videoview = (VideoView) findViewById(R.id.videoView1);

		videoview.canSeekForward();
		videoview.canSeekBackward();
		videoview.canPause();
		// The controller is anchored to the video view and drives it, adding seek and pause
		// controls alongside the play button.
		mc = new MediaController(this);
		mc.setAnchorView(videoview);

		mc.setMediaPlayer(videoview);
		videoview.setMediaController(mc);

		videoview.requestFocus();

		// Toggles playback. The button shows the play drawable while paused and the stop drawable
		// while playing, which matches the state set after a video is picked.
		btn_video_play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (videoview.isPlaying()) {
					videoview.pause();
					btn_video_play.setBackgroundResource(R.drawable.play);
				} else {
					videoview.start();
					btn_video_play.setBackgroundResource(R.drawable.stop);
				}
			}
		});

		btn_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Exactly one flag is true, so the matching panel is shown and the other two are
				// hidden.
				visibility(true, false, false);
			}
		});

		btn_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				visibility(false, true, false);
			}
		});

		btn_voice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				visibility(false, false, true);
			}
		});
		/* ====================Image Starts ================= */
		/* Image Add button starts */
		btn_addimage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The result comes back to onActivityResult under request code 1.
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				try {
					startActivityForResult(photoPickerIntent, 1);
				} catch (ActivityNotFoundException e) {
					// Reached when no app handles the pick intent: a dialog that cannot be
					// cancelled explains this, and its ok button only dismisses it.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							dialog_attachment.this);
					builder.setMessage(
							"It seems like you don't have image gallery application to select the image!")
							.setCancelable(false);
					builder.setNegativeButton("ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();

				}
			}
		});

		/* Image cancel button starts */
		btn_image_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Clears the preview and restores the add-image drawable that a successful pick
				// replaced.
				image.setImageResource(R.drawable.defaultimg);
				btn_addimage.setBackgroundResource(R.drawable.image_add);
			}
		});
		/* =================video starts=============== */
		/* Video Start */
		btn_add_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The result comes back to onActivityResult under request code 2.
				Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
				galleryIntent.setType("video/*");
				startActivityForResult(galleryIntent, 2);

			}
		});
		btn_cancel_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stops the current video and clears its source, then resets both buttons to their
				// idle drawables.
				videoview.stopPlayback();
				videoview.setVideoURI(null);
				btn_video_play.setBackgroundResource(R.drawable.play);
				btn_add_video.setBackgroundResource(R.drawable.video_add);
			}
		});

		
		/* ===================Voice Recording starts=======================*/
		btn_record.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

					try {
						startRecording();
						// startRecording throws when recording did not begin, so this flag is set
						// only for a running recorder.
						bool_record=true;
					} catch (Exception e) {
						Toast.makeText(dialog_attachment.this, getString(R.string.recordfailed), Toast.LENGTH_SHORT).show();
					}
				}
			
		});

		btn_stop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag picks the action: when true, a recording started by record is running
				// and is stopped and released; otherwise the player is stopped.
				System.out.println("Bool:"+bool_record);
				if(bool_record){
					stopRecording();
					// Cleared after stopping, so the next stop click goes to the player.
					bool_record=false;
				}else
				{
					mPlayer.stop();
				}
			}
		});

		btn_play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// mPlayer is the single instance built in onCreate, reset to idle before each
					// play; any exception from these calls is discarded without a message.
					mPlayer.reset();
					mPlayer.setDataSource(mFileName);
					mPlayer.prepare();
					mPlayer.start();
					bool_record=false;
					System.out.println("Recording Playing.....");
				} catch (Exception e) {

				}
			}
		});
	}

	/* ===============Image and Video Picker Results==================== */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		// Dispatches on the request code given to startActivityForResult. Any result other than
		// RESULT_OK, such as the user backing out, changes nothing.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				Uri selectedImage = imageReturnedIntent.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				// Reads the file path from the DATA column; it stays null when the provider gives
				// no cursor, no row or no such column.
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				String filePath = null;
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					if (cursor.moveToFirst() && columnIndex != -1)
						filePath = cursor.getString(columnIndex);
					cursor.close();
				}
				System.out.println("filepath" + filePath);

				InputStream imageStream = null;

				try {
					// The image is read again through the content resolver; filePath above is only
					// printed.
					imageStream = getContentResolver().openInputStream(
							selectedImage);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				Bitmap selectedimage = BitmapFactory
						.decodeStream(imageStream);
				try {
					imageStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// Re-encodes the bitmap as PNG, which is lossless, so the quality of 100 has no
				// effect. Those bytes are then decoded back into the bitmap that is shown.
				selectedimage.compress(Bitmap.CompressFormat.PNG, 100,
						out);
				byte[] imageArray = out.toByteArray();
				System.out.println("imagearray" + imageArray);
				ByteArrayInputStream imageStreams = new ByteArrayInputStream(
						imageArray);

				Bitmap theImage = BitmapFactory
						.decodeStream(imageStreams);
				image.setImageBitmap(theImage);
				// The inactive drawable marks that an image is attached until cancel resets it.
				btn_addimage.setBackgroundResource(R.drawable.image_add_inactive);
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				Uri selectedImage = imageReturnedIntent.getData();
				// The Images DATA constant names the shared media DATA column, so the same column
				// is read for a video.
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				String filePath = null;
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					if (cursor.moveToFirst() && columnIndex != -1)
						filePath = cursor.getString(columnIndex);
					cursor.close();
				}
				System.out.println("filepath" + filePath);

				InputStream imageStream = null;

				try {
					// The stream is only opened and closed, without any read, before the video is
					// handed to the view.
					imageStream = getContentResolver().openInputStream(
							selectedImage);
					imageStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				btn_add_video.setBackgroundResource(R.drawable.video_add_inactive);
				// Playback uses the file path from the cursor, parsed as a Uri, or the content Uri
				// returned by the picker when the provider gives no path.
				Uri uri = filePath != null ? Uri.parse(filePath) : selectedImage;
				videoview.setVideoURI(uri);
				// Starts playback at once and sets the stop drawable, so the next click on the
				// play button pauses.
				videoview.start();
				btn_video_play.setBackgroundResource(R.drawable.stop);
			}

		}
	}

	/**
	 * Each true flag shows its panel, hides the other two and marks its tab active. The checks run
	 * in image, video, voice order, so if several were true the last one would win, and all false
	 * changes nothing. For example, visibility(false, true, false) shows rl_video and sets
	 * video_active. Unboxing means a null argument throws.
	 */
	public void visibility(Boolean showImage, Boolean showVideo,
			Boolean showVoice) {
		if (showImage == true) {
			rl_image.setVisibility(View.VISIBLE);
			rl_video.setVisibility(View.GONE);
			rl_voice.setVisibility(View.GONE);
			btn_image.setBackgroundResource(R.drawable.photo_active);
			btn_video.setBackgroundResource(R.drawable.video_inactive);
			btn_voice.setBackgroundResource(R.drawable.audio_inactive);
		}

		if (showVideo == true) {
			rl_image.setVisibility(View.GONE);
			rl_video.setVisibility(View.VISIBLE);
			rl_voice.setVisibility(View.GONE);
			btn_image.setBackgroundResource(R.drawable.photo_inactive);
			btn_video.setBackgroundResource(R.drawable.video_active);
			btn_voice.setBackgroundResource(R.drawable.audio_inactive);
		}
		if (showVoice == true) {
			rl_image.setVisibility(View.GONE);
			rl_video.setVisibility(View.GONE);
			rl_voice.setVisibility(View.VISIBLE);
			btn_image.setBackgroundResource(R.drawable.photo_inactive);
			btn_video.setBackgroundResource(R.drawable.video_inactive);
			btn_voice.setBackgroundResource(R.drawable.audio_active);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The recorder released here may be the one startRecording created; neither object can be
		// used afterwards.
		mRecorder.release();
		mPlayer.release();
	}

	/* ========================Voice Recorder================ */
	void startRecording() throws IOException {
		try {
			// The name is audio_ followed by the current time as
			// year-month-day-hour.minute.second, then .mp3. Each recording therefore gets a new
			// file down to the second, and two starts within the same second share a name.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");
			String currentDateandTime = sdf.format(new Date());
			String filenames = "audio_" + currentDateandTime + ".mp3";
			// A fresh recorder each time, because a released recorder cannot be reused; the
			// previous one is released first, so a recording left running frees the microphone.
			mRecorder.release();
			mRecorder = new MediaRecorder();

			// MediaRecorder needs this order: source before output format, format before encoder
			// and output file, then prepare before start. Calls out of order throw
			// IllegalStateException.
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile("/sdcard/" + filenames);
			mRecorder.prepare();
			mRecorder.start();
			// Set only after start succeeds, so a failed attempt leaves play pointing at the
			// previous recording.
			mFileName = "/sdcard/" + filenames;
			System.out.println("Recording starting.......");

		} catch (Exception e) {
			// Any failure becomes an IOException, so the record button's catch shows the failure
			// toast.
			throw new IOException(e);
		}
	}

	protected void stopRecording() {
		try {
			// MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
			// example right after start. The catch still releases the recorder so the microphone
			// is freed.
			mRecorder.stop();
			mRecorder.release();
			System.out.println("Recording stoped.......");
		} catch (Exception e) {
			mRecorder.release();
		}
	}
}
