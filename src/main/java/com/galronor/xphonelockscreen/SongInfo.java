/*
 * Holds one song's metadata, filled through setters. It is Serializable so it can be put into an
 * Intent or Bundle. The playlist listener plays from its path, and getTime turns the millisecond
 * duration into a clock-style string.
 */
package com.galronor.xphonelockscreen;

import java.io.Serializable;

public class SongInfo implements Serializable {
    String album;
    String artist;
    /**
     * Length in milliseconds; getTime divides it by 1000.
     */
    long duration;
    int index;
    String name;
    String path;
    int sortOrder;
    long addedTime;
    long id;
    long albumId;
    public String getName() {
        return name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDuration() {
        return duration;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getPath() {
        return path;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** The album's MediaStore id, which keys its album art. */
    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    /**
     * The duration as "mm:ss", zero-padded; minutes are not capped at 59.
     */
    public String getTime() {
        // Integer division truncates: 185,999 ms becomes 185 s, which is 3 min 5 s and gives
        // "03:05". An hour-long song gives "60:00".
        long seconds = duration / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        return (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }
}
