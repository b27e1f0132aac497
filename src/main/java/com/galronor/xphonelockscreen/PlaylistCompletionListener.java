/*
 * When a song ends, moves the AudioService player to the next entry in its song list, wrapping to
 * the first after the last, and starts it. With three songs, finishing index 2 moves to index 0.
 * Any failure is printed and playback stops; with an empty list, get throws and is caught the same
 * way.
 */
package com.galronor.xphonelockscreen;

import android.media.MediaPlayer;

import com.belsaren.youngutil.utils.Logger;

class PlaylistCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioService service;

    PlaylistCompletionListener(AudioService audioService) {
        this.service = audioService;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            this.service.player.reset();
            this.service.currentIndex = this.service.currentIndex + 1;
            if (this.service.currentIndex >= this.service.songs.size()) {
                this.service.currentIndex = 0;
            }
            this.service.player.setDataSource(((SongInfo) this.service.songs.get(this.service.currentIndex)).getPath());
            this.service.player.prepare();
            this.service.player.start();
            Logger.log("onCompletion: " + this.service.currentIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
