/*
 * Drives the music widget and AudioService by clicking the placed widget's own views, and checks
 * the time and the images the widget shows. setUp puts a non-music entry and three songs in
 * MediaStore, gives each a duration in ShadowMediaPlayer, places one widget from the provider's
 * meta data and creates the service. tap clicks a view, hands the service intent that the click
 * starts to that service, idles the main looper and then reads the widget. The Launcher shadow
 * carries updates sent by provider name, and partial updates, onto the placed widget so these
 * reads see them.
 */
package com.galronor.xphonelockscreen.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Audio.Media;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import com.galronor.xphonelockscreen.AudioService;
import com.galronor.xphonelockscreen.MusicPlayerActivity;
import com.galronor.xphonelockscreen.R;

/** Job 13: the music widget and AudioService, driven through the widget's own buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MusicWidgetTest.Launcher.class)
public class MusicWidgetTest {
	/**
	 * View ids of the widget's buttons, and the two images the play button can show; PAUSE_PIC
	 * means a song is playing.
	 */
	private static final int PLAY = R.id.music_player_widget_btn_play;
	private static final int NEXT = R.id.music_player_widget_btn_next;
	private static final int PREV = R.id.music_player_widget_btn_prev;
	private static final int PAUSE_PIC = R.drawable.btn_widget_pause;
	private static final int PLAY_PIC = R.drawable.btn_widget_play;

	/**
	 * A launcher applies an update sent by provider name to each placed widget, which Robolectric
	 * drops; a partial update changes only what it sets.
	 */
	@Implements(AppWidgetManager.class)
	public static class Launcher extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// Forwards to the per-id update for every widget of this provider, which the base
			// shadow renders.
			updateAppWidget(getAppWidgetIds(provider), views);
		}

		@Implementation
		protected void partiallyUpdateAppWidget(int[] appWidgetIds, RemoteViews views) {
			for (int id : appWidgetIds) {
				// reapply runs the RemoteViews actions on the existing view rather than inflating
				// a new one, so anything not set keeps its value.
				views.reapply(RuntimeEnvironment.getApplication(), getViewFor(id));
			}
		}
	}

	private Application app;
	/**
	 * Index 0 to 2 hold the three music entries (loop indexes 1 to 3); the non-music entry is left
	 * out.
	 */
	private final Uri[] songs = new Uri[3];
	private final String[] paths = new String[3];
	private ServiceController<AudioService> service;
	private ShadowAppWidgetManager manager;
	private int id;

	/** A ringtone, then songs of 1:01, 0:02 and 0:03 (albums 101 to 103) in MediaStore; the widget placed; the service up. */
	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Seconds for each entry; entry 0 is the 1 s non-music one, so the first song is 61 s,
		// shown as "01:01".
		int[] seconds = {1, 61, 2, 3};
		for (int i = 0; i < 4; i++) {
			ContentValues song = new ContentValues();
			song.put(Media.TITLE, "song " + i);
			song.put(Media.IS_MUSIC, i == 0 ? 0 : 1);
			song.put(Media.DURATION, seconds[i] * 1000);
			// Album ids 100 to 103; the 3 s song gets album 103, whose art URI the cover test
			// registers.
			song.put(Media.ALBUM_ID, 100 + i);
			Uri uri = app.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, song);
			// Reads back the DATA path of the inserted row, the key under which ShadowMediaPlayer
			// keeps that entry's duration.
			Cursor row = app.getContentResolver().query(uri, new String[] {Media.DATA}, null, null, null);
			row.moveToFirst();
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(row.getString(0)),
					new ShadowMediaPlayer.MediaInfo(seconds[i] * 1000, 0));
			if (i > 0) {
				songs[i - 1] = uri;
				paths[i - 1] = row.getString(0);
			}
			row.close();
		}
		PackageManager pm = app.getPackageManager();
		XmlResourceParser info = pm.getReceiverInfo(new ComponentName(app, MusicPlayerWidgetProvider.class),
				PackageManager.GET_META_DATA).loadXmlMetaData(pm, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
		// Skips to the first start tag, the provider element, so its initialLayout attribute can
		// be read.
		while (info.next() != XmlResourceParser.START_TAG) {
		}
		manager = shadowOf(AppWidgetManager.getInstance(app));
		id = manager.createWidget(MusicPlayerWidgetProvider.class,
				info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0));
		// A full update replaces the widget, as a host that rebuilds it shows it.
		manager.setAlwaysRecreateViewsDuringUpdate(true);
		// What the system sends a provider when its widget is placed.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
		// Only created; every command reaches it through tap.
		service = Robolectric.buildService(AudioService.class).create();
		// Delivers the placement broadcast so the provider fills the widget before any test reads
		// it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Looked up on every use, because a full update replaces the view and an older reference would
	 * be stale.
	 */
	private View widget() {
		return manager.getViewFor(id);
	}

	/**
	 * Taps a widget button (0: none), its service start reaching the declared AudioService, then
	 * checks the song time and the play button that the widget shows.
	 */
	private void tap(int viewId, String time, int playPicture) {
		// 0 skips the click and only checks, for use after time has been advanced.
		if (viewId != 0) {
			widget().findViewById(viewId).performClick();
			Intent start = shadowOf(app).getNextStartedService();
			// Resolving through the package manager shows that the click's intent reaches the
			// AudioService declared in the manifest.
			assertEquals(AudioService.class.getName(),
					app.getPackageManager().resolveService(start, 0).serviceInfo.name);
			// A started service is only recorded, not run, so the test delivers the intent to the
			// controller's instance itself.
			service.withIntent(start).startCommand(0, 0);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(time, ((TextView) widget().findViewById(R.id.music_player_widget_time)).getText().toString());
		ImageView play = widget().findViewById(PLAY);
		assertEquals(playPicture, shadowOf(play.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void widgetButtonsPlayPauseAndChangeSongs() {
		// Play shows 01:01 with the pause image; next moves to the 2 s song; prev goes back; two
		// more plays pause and then resume.
		tap(PLAY, "01:01", PAUSE_PIC);
		tap(NEXT, "00:02", PAUSE_PIC);
		tap(PREV, "01:01", PAUSE_PIC);
		tap(PLAY, "01:01", PLAY_PIC);
		tap(PLAY, "01:01", PAUSE_PIC);
		widget().findViewById(R.id.music_player_widget_icon).performClick();
		assertEquals(MusicPlayerActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void listWrapsAtBothEndsAndSongEndPlaysTheNext() {
		// Prev from the first song wraps to the last (00:03); next from the last wraps to the
		// first (01:01).
		tap(PREV, "00:03", PAUSE_PIC);
		tap(NEXT, "01:01", PAUSE_PIC);
		tap(NEXT, "00:02", PAUSE_PIC);
		// 2.5 s passes the end of the 2 s song, so the 3 s song plays; the next 3 s passes its end
		// and the list wraps to 01:01.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		tap(0, "00:03", PAUSE_PIC);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		tap(0, "01:01", PAUSE_PIC);
	}

	@Test
	public void songThatCannotBeReadStopsAndNextStillPlays() {
		// ShadowMediaPlayer throws on this path, the 2 s song.
		ShadowMediaPlayer.addException(DataSource.toDataSource(paths[1]), new IOException("gone"));
		// The widget shows the song's time but the play image, since the song could not be played;
		// play fails again, and next still plays the 3 s song.
		tap(NEXT, "00:02", PLAY_PIC);
		tap(PLAY, "00:02", PLAY_PIC);
		tap(NEXT, "00:03", PAUSE_PIC);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void coverShowsAsDiskElseDiskIconForSecondsPlayed() throws Exception {
		// A 60x20 blue cover with a red 20x20 square in the middle.
		Bitmap cover = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
		cover.eraseColor(Color.BLUE);
		Canvas canvas = new Canvas(cover);
		canvas.clipRect(20, 0, 40, 20);
		canvas.drawColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		cover.compress(Bitmap.CompressFormat.PNG, 100, png);
		// Served as album art for album 103, the 3 s song that prev wraps to.
		shadowOf(app.getContentResolver()).registerInputStream(
				Uri.parse("content://media/external/audio/albumart/103"),
				new ByteArrayInputStream(png.toByteArray()));

		tap(PREV, "00:03", PAUSE_PIC);
		ImageView back = widget().findViewById(R.id.music_player_widget_icon1);
		// The background view shows the whole cover, 60 px wide.
		assertEquals(60, ((BitmapDrawable) back.getDrawable()).getBitmap().getWidth());
		Bitmap disk = ((BitmapDrawable) ((ImageView) widget().findViewById(R.id.music_player_widget_icon))
				.getDrawable()).getBitmap();
		// The disk is the middle square cut to a circle of radius 10: (2, 10) lies 8 px from the
		// centre and is red, while (1, 1) lies about 12.7 px away and is transparent.
		assertEquals(20, disk.getWidth());
		assertEquals(Color.RED, disk.getPixel(10, 10));
		assertEquals(Color.RED, disk.getPixel(2, 10));
		assertEquals(Color.TRANSPARENT, disk.getPixel(1, 1));

		// The main thread is held up past the song's end, so the first update for the next song
		// (no cover) comes one second into it.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
		// idle runs what is due at the song's end; idleFor then reaches the first update for the
		// next song.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The next song is the 61 s one (album 101), which has no registered art, so the disk icon
		// resource is shown.
		assertEquals(R.drawable.icon_disk2, shadowOf(((ImageView) widget().findViewById(
				R.id.music_player_widget_icon)).getDrawable()).getCreatedFromResId());
		// Looked up again, because the update may have replaced the view.
		back = widget().findViewById(R.id.music_player_widget_icon1);
		assertEquals(R.drawable.bg_transparent, shadowOf(back.getDrawable()).getCreatedFromResId());
	}
}
