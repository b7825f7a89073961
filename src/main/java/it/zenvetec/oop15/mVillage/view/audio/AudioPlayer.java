package it.zenvetec.oop15.mVillage.view.audio;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javafx.embed.swing.JFXPanel;
import javafx.scene.media.AudioClip;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;

/**
 * 
 * Class representing the Audio Player.
 * Implemented as {@link Audio}
 * 
 */

public final class AudioPlayer implements Audio {

    /**
     * Created eagerly when the class loads, so the JavaFX toolkit and all media load on first use
     * of the class.
     */
    private static final AudioPlayer SINGLETON = new AudioPlayer();

    private final Map<ShortTrack, AudioClip> gameSound = new HashMap<>();
    private final Map<Track, MediaPlayer> playList = new HashMap<>();
    private Optional<Track> currentTrackPlaying = Optional.empty();

    private AudioPlayer() {
        /*
         * This constructor is used to initialize the playlist: in this way every track is
         * preloaded and starts playing immediately after the request.
         */
        new JFXPanel();
        // Every constant is loaded up front. A track that fails to load is stored as null.
        for (final Track track : Track.values()) {
            playList.put(track, preLoadTrack(track));
        }
        for (final ShortTrack track : ShortTrack.values()) {
            gameSound.put(track, preLoadShortTrack(track));
        }
    }

    /**
     * This methods returns the Audio Player object, follows the Singleton design
     * pattern.
     * 
     * @return the {@link Audio} of the current Application.
     */
    public static AudioPlayer getAudioPlayer() {
        return SINGLETON;
    }

    /**
     * This method preloads the chosen track.
     * 
     * @param track
     *            - Chosen track for the loading.
     * @return the {@link MediaPlayer} loaded.
     */
    private MediaPlayer preLoadTrack(final Track track) {
        Media clip = null;
        MediaPlayer player = null;
        try {
            clip = new Media(AudioPlayer.class.getResource(track.getPath()).toExternalForm());
            player = new MediaPlayer(clip);
            /*
             * In case the track is a simulation track, set the volume to 'Low', otherwise the volume is 'High'
             */
            player.setVolume(track.getId() == Track.TrackIdentifier.GAME_TRACK ? Volume.LOW.getVolume() : Volume.HIGH.getVolume());
        } catch (Exception e) {
            // Failure is only printed, e.g. a missing resource makes getResource return null. The
            // caller receives a null player.
            e.printStackTrace();
        }
        return player;
    }
    /**
     * This method preloads the chosen short track.
     * 
     * @param track
     *            - Chosen track for the loading.
     * @return the {@link AudioClip} loaded.
     */
    private AudioClip preLoadShortTrack(final ShortTrack track) {
        AudioClip clip = null;
        try {
            clip = new AudioClip(AudioPlayer.class.getResource(track.getPath()).toExternalForm());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clip;
    }

    private MediaPlayer getPlayer(final Track track) {
        if (!playList.containsKey(track)) {
            throw new IllegalArgumentException("The desired track is not available!");
        }
        return playList.get(track);
    }

    @Override
    public void play(final Track toPlay) {
        // Asking again for the track already playing does nothing, so it is not restarted.
        if (checkSameTrack(toPlay)) {
            return;
        }
        stopCurrentSong();
        // Reset to one cycle, because playOnLoop may have left this same player looping.
        getPlayer(toPlay).setCycleCount(1);
        // Once the track ends it is no longer the one playing, so asking again plays it anew.
        getPlayer(toPlay).setOnEndOfMedia(this::stopCurrentSong);
        getPlayer(toPlay).play();
        currentTrackPlaying = Optional.of(toPlay);
    }

    /**
     * @param toPlay
     *            - Track that has to be played.
     */
    @Override
    public void playShortSound(final ShortTrack toPlay) {
        if (!gameSound.containsKey(toPlay)) {
            throw new IllegalArgumentException("The desired track is not available!");
        }
        // Short sounds always play at HIGH volume.
        gameSound.get(toPlay).play(Volume.HIGH.getVolume());
    }

    /**
     * @param toPlay
     *            - Track that has to be played on loop.
     */
    @Override
    public void playOnLoop(final Track toPlay) {
        stopCurrentSong();
        // Unlike play(), there is no same-track check: calling this again restarts the track.
        currentTrackPlaying = Optional.of(toPlay);
        // The track repeats until stopped.
        getPlayer(toPlay).setCycleCount(MediaPlayer.INDEFINITE);
        getPlayer(toPlay).play();
    }

    @Override
    public void stopTrack(final Track toStop) {
        if (playList.containsKey(toStop)) {
            getPlayer(toStop).stop();
        }
    }

    @Override
    public void closeAudioPlayer() {
        // Only the MediaPlayers are stopped. AudioClips play to their end, and currentTrackPlaying
        // is left as it was.
        playList.values().forEach(e -> e.stop());
    }

    @Override
    public void stopCurrentSong() {
        if (currentTrackPlaying.isPresent()) {
            stopTrack(currentTrackPlaying.get());
        }
        currentTrackPlaying = Optional.empty();
    }

    @Override
    public Map<Track, MediaPlayer> getPlaylist() {
        // The map is read-only, but the MediaPlayers inside are the live instances and can still
        // be controlled.
        return Collections.unmodifiableMap(playList);
    }

    private boolean checkSameTrack(final Track trackToPlay) {
        if (currentTrackPlaying.isPresent()) {
            // Compared by reference. Each constant has its own path literal, so this matches only
            // the same Track constant.
            if (currentTrackPlaying.get().getPath() == trackToPlay.getPath()) {
                return true;
            }
            return false;
        }
        return false;
    }

}
