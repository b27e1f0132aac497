/*
 * onCreate sets up the player, completion listener and tick handler and loads the music library
 * from MediaStore. onStartCommand maps the three widget actions to play/pause, previous or next,
 * then broadcasts the song, seconds played and playing state. player, currentIndex, songs and
 * tickHandler are package-visible and shared with PlaylistCompletionListener and AudioTickHandler,
 * which both receive this service. Message 1 on tickHandler is removed on pause, on a failed start
 * and in onDestroy.
 */
package com.galronor.xphonelockscreen;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import com.galronor.xphonelockscreen.widget.MusicPlayerWidgetProvider;

/**
 * Plays the device's music for the player widget: the widget's buttons start this service with the
 * play/pause, previous and next actions, and every change is broadcast back to the widget.
 */
public class AudioService extends Service {
    private static final String ACTION_PLAY_PAUSE = "com.audio.action_play_pause_xphone";
    private static final String ACTION_PREV = "com.audio.action_prev_xphone";
    private static final String ACTION_NEXT = "com.audio.action_next_xphone";

    MediaPlayer player;
    int currentIndex;
    List songs;
    AudioTickHandler tickHandler;
    /** False until a song has been prepared, so the first play/pause starts the current song. */
    private boolean prepared;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        // The listener moves on to the next song, so the list loops.
        player.setOnCompletionListener(new PlaylistCompletionListener(this));
        tickHandler = new AudioTickHandler(this);
        songs = loadSongs();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an empty library is ignored; with no songs, songs.get(currentIndex)
        // would throw.
        if (intent != null && !songs.isEmpty()) {
            String action = intent.getAction();
            if (ACTION_PLAY_PAUSE.equals(action)) {
                playPause();
                updateProgress(this);
            } else if (ACTION_PREV.equals(action)) {
                // Previous wraps from the first song to the last: with 5 songs, index 0 becomes -1
                // and then 4.
                currentIndex = currentIndex - 1;
                if (currentIndex < 0) {
                    currentIndex = songs.size() - 1;
                }
                playCurrent();
                updateProgress(this);
            } else if (ACTION_NEXT.equals(action)) {
                // Next wraps from the last song to the first: with 5 songs, index 4 becomes 5 and
                // then 0.
                currentIndex = currentIndex + 1;
                if (currentIndex >= songs.size()) {
                    currentIndex = 0;
                }
                playCurrent();
                updateProgress(this);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void playPause() {
        if (!prepared) {
            playCurrent();
        } else if (player.isPlaying()) {
            player.pause();
            tickHandler.removeMessages(1);
        } else {
            player.start();
            startTicks();
        }
    }

    private void playCurrent() {
        try {
            // reset puts the player back in the idle state, the only state where setDataSource is
            // allowed, whatever was loaded before.
            player.reset();
            player.setDataSource(((SongInfo) songs.get(currentIndex)).getPath());
            // prepare is synchronous and blocks the main thread until the file is ready; a missing
            // or unreadable path throws and lands in the catch.
            player.prepare();
            player.start();
            prepared = true;
            startTicks();
        } catch (Exception e) {
            e.printStackTrace();
            // Back to the idle state, so position and state reads stay valid.
            player.reset();
            prepared = false;
            tickHandler.removeMessages(1);
        }
    }

    /**
     * Message 1 re-posts itself every second; removing first keeps a single loop running.
     */
    private void startTicks() {
        tickHandler.removeMessages(1);
        tickHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Sends the widget the current song, the seconds played and whether it is playing.
     */
    void updateProgress(AudioService service) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setClass(service, MusicPlayerWidgetProvider.class);
        intent.putExtra("mp3", (SongInfo) service.songs.get(service.currentIndex));
        intent.putExtra("time", service.player.getCurrentPosition() / 1000);
        intent.putExtra("isPlaying", service.player.isPlaying());
        service.sendBroadcast(intent);
    }

    private List<SongInfo> loadSongs() {
        List<SongInfo> list = new ArrayList<SongInfo>();
        String[] projection = new String[] {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.ALBUM_ID
        };
        // Only rows whose IS_MUSIC is not 0 are read, in MediaStore's default sort order.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[] {"0"},
                MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        // When the query returns null the list stays empty, and every later action in
        // onStartCommand is then ignored.
        if (cursor == null) {
            return list;
        }
        // Column positions follow the projection above.
        while (cursor.moveToNext()) {
            SongInfo song = new SongInfo();
            song.setId(cursor.getLong(0));
            song.setName(cursor.getString(1));
            song.setPath(cursor.getString(2));
            song.setDuration(cursor.getLong(3));
            song.setArtist(cursor.getString(4));
            song.setAlbum(cursor.getString(5));
            song.setAddedTime(cursor.getLong(6));
            song.setAlbumId(cursor.getLong(7));
            // Index and sort order both start as the song's position in query order: 0, 1, 2 and
            // so on.
            song.setIndex(list.size());
            song.setSortOrder(list.size());
            list.add(song);
        }
        cursor.close();
        return list;
    }

    @Override
    public void onDestroy() {
        // Removing message 1 before release leaves no tick queued once the player is gone.
        tickHandler.removeMessages(1);
        player.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound: binding yields no interface.
        return null;
    }
}
