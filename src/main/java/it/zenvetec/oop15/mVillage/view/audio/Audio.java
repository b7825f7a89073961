package it.zenvetec.oop15.mVillage.view.audio;

import java.util.Map;

import javafx.scene.media.MediaPlayer;

/**
 * Interface representing an audio player.
 *
 */

public interface Audio {

    /**
     * This method plays the chosen audio track.
     * 
     * @param toPlay
     *              - The chosen {@link Track} to be playing.
     */
    void play(final Track toPlay);
    /**
     * This method plays the chosen audio short sound.
     * 
     * @param toPlay
     *              - The chosen {@link ShortTrack} to be playing.
     */
    void playShortSound(final ShortTrack toPlay);
    /**
     * This method plays the chosen audio track on loop.
     * 
     * @param toPlay
     *              - The chosen {@link Track} to be looped.
     */
    void playOnLoop(Track toPlay);
    /**
     * This method stops the chosen audio track.
     * 
     * @param toStop
     *              - The chosen {@link Track} to be stopped.
     */
    void stopTrack(final Track toStop);
    /**
     * This method stops every currently playing song and close the audio player.
     */
    void closeAudioPlayer();
    /**
     * This method stops the current playing audio from the player.
     */
    void stopCurrentSong();
    /**
     * This method returns the playlist of the player: all the tracks which are
     * available.
     * 
     * @return the {@link Map<Track, MediaPlayer>} containing the playlist of the
     *         current Audio player
     */
    Map<Track, MediaPlayer> getPlaylist();

}
