/*
 * Drives a home-screen music widget from broadcasts. onReceive builds a fresh RemoteViews set and,
 * when the intent carries a SongInfo under the "mp3" extra, fills in time, album art or a fallback
 * disk icon, and the play or pause image. It then wires clicks to the player activity and to three
 * playback service actions. The fullUpdate flag decides whether the set replaces every instance's
 * views or is merged into them, and lastSongId is compared so art and time are rebuilt only when
 * the song id changes.
 */
package com.galronor.xphonelockscreen.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.InputStream;

import com.galronor.xphonelockscreen.MusicPlayerActivity;
import com.galronor.xphonelockscreen.R;
import com.galronor.xphonelockscreen.SongInfo;
import com.belsaren.youngutil.utils.BitmapUtil;

/**
 * Widget views are built anew on every broadcast and pushed to all instances through the component
 * name, so each update sets every click target again.
 */
public class MusicPlayerWidgetProvider extends AppWidgetProvider {

	/**
	 * Starts at 0, so a song whose id is 0 matches it and skips the time and art branch.
	 */
	private long lastSongId = 0;
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}
	
	/**
	 * Returns null when the media store has no art for this album or the stream cannot be opened or
	 * decoded, so callers must handle null.
	 */
	private Bitmap loadAlbumArt(Context context, SongInfo song) {
		Bitmap bitmap = null;
		try {
			// Appending the album id as the last path segment gives the per-album art URI in the
			// media store; album id 12 reads from .../albumart/12.
			Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
			Uri uri = ContentUris.withAppendedId(sArtworkUri, song.getAlbumId());
			InputStream is = context.getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			// no album art available; caller falls back to a disk icon
		}
		return bitmap;
	}

	/**
	 * Eight fallback drawables, chosen by the intent's time extra when a song has no readable
	 * album art.
	 */
	final int[] diskIcons = {
			R.drawable.icon_disk1,
			R.drawable.icon_disk2,
			R.drawable.icon_disk3,
			R.drawable.icon_disk4,
			R.drawable.icon_disk5,
			R.drawable.icon_disk6,
			R.drawable.icon_disk7,
			R.drawable.icon_disk8
	};
	@Override
	public void onReceive(Context context, Intent intent) {
		// super dispatches the standard widget actions to onUpdate, onDeleted, onEnabled and
		// onDisabled before the views are built here.
		super.onReceive(context, intent);
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.layout_music_player_widget_provider);

		Intent startIntent = new Intent();
		startIntent.setClass(context, MusicPlayerActivity.class);
		PendingIntent pi = PendingIntent.getActivity(context, 0, startIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.music_player_widget_icon, pi);

		// getSerializableExtra returns null when the extra is absent; the instanceof test also
		// turns a value of another type into null instead of a ClassCastException.
		Object songExtra = intent.getSerializableExtra("mp3");
		SongInfo song = songExtra instanceof SongInfo ? (SongInfo) songExtra : null;
		// Only a set that fills every view replaces the widget: a new song, or the system's own
		// update, which has nothing shown to keep. Other sets are merged into what is shown.
		boolean fullUpdate = song == null && AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction());
		if (song != null) {
			// A repeated id skips reading and decoding the art, so only the play button is set on
			// that pass.
			if (lastSongId != song.getId()) {
				fullUpdate = true;
				views.setTextViewText(R.id.music_player_widget_time, song.getTime());
				Bitmap bitmap = loadAlbumArt(context, song);
				if (bitmap != null) {
					Bitmap disk = BitmapUtil.processBitmap(bitmap);
					views.setImageViewBitmap(R.id.music_player_widget_icon1, bitmap);
					views.setImageViewBitmap(R.id.music_player_widget_icon, disk);
				}
				else {
					int time = intent.getIntExtra("time", 0);
					// The double modulo keeps the index in 0..7 even for a negative time: -3 gives
					// (-3 % 8 + 8) % 8 = 5, and 19 gives 3.
					int res = diskIcons[((time % diskIcons.length) + diskIcons.length) % diskIcons.length];
					// icon1 is set to the transparent drawable so it shows no album art while the
					// disk icon is used.
					views.setImageViewResource(R.id.music_player_widget_icon1, R.drawable.bg_transparent);
					views.setImageViewResource(R.id.music_player_widget_icon, res);
				}				
			}
			
			// Recorded after the comparison so the next broadcast for the same song takes the
			// short path.
			lastSongId = song.getId();
			// A missing isPlaying extra defaults to false, which shows the play image.
			boolean isPlaying = intent.getBooleanExtra("isPlaying", false);
			if (isPlaying) {
				views.setImageViewResource(R.id.music_player_widget_btn_play, R.drawable.btn_widget_pause);
			}
			else {
				views.setImageViewResource(R.id.music_player_widget_btn_play, R.drawable.btn_widget_play);
			}
		}
		
		// The three service intents differ by action, which PendingIntent matching compares, so
		// request code 0 still yields three distinct PendingIntents; setPackage keeps each
		// implicit action inside this app.
		pi = PendingIntent.getService(context, 0, new Intent(
				"com.audio.action_play_pause_xphone").setPackage(context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.music_player_widget_btn_play, pi);
		pi = PendingIntent.getService(context, 0, new Intent(
				"com.audio.action_prev_xphone").setPackage(context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.music_player_widget_btn_prev, pi);		
		pi = PendingIntent.getService(context, 0, new Intent(
				"com.audio.action_next_xphone").setPackage(context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.music_player_widget_btn_next, pi);		

		ComponentName componentName = new ComponentName(context,
				MusicPlayerWidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		// updateAppWidget replaces the whole view set of every instance, while
		// partiallyUpdateAppWidget applies only the actions recorded here, so text and images from
		// an earlier full update stay in place.
		if (fullUpdate) {
			manager.updateAppWidget(componentName, views);
		} else {
			manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(componentName), views);
		}

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// The layout is built and pushed in onReceive, so this only logs and defers to the base
		// class.
		Log.d("DEBUG", "onUpdate");
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

}
