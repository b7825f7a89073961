package it.zenvetec.oop15.mVillage.view.audio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javafx.scene.media.MediaPlayer;
import javafx.util.Duration;

/**
 * 
 * Class extending thread representing audio player logic.
 * 
 */

public class AudioManager extends Thread {

    /**
     * Shared with the AudioPlayer that built it. Only the GAME_TRACK entries are ever chosen from
     * it.
     */
    private Map<Track, MediaPlayer> toPlay = Collections.emptyMap();
    private List<Track> trackToPlay = new ArrayList<>();
    private final Random rand = new Random();
    private final Lock mutex = new ReentrantLock();
    private Optional<Track> currentTrack = Optional.empty();
    private volatile boolean running;
    private volatile boolean pause;

    /**
     * @param playList
     *            - Constructor of the Music Manager, receives as parameter the
     *            playlist of the player.
     */
    public AudioManager(final Map<Track, MediaPlayer> playList) {
        toPlay = playList;
        for (final Track track : playList.keySet()) {
            // Only GAME_TRACK entries join the random pool. If there are none, nextInt(0) throws
            // IllegalArgumentException as soon as run() picks its first track.
            if (track.getId() == Track.TrackIdentifier.GAME_TRACK) {
                trackToPlay.add(track);
            }
        }
        running = false;
        pause = false;
    }

    @Override
    public void run() {
        running = true;
        while (running) {
            Track track;
            Duration duration;
            long toSleep;
            // The lock covers picking and starting a track. pause() takes the same lock and holds
            // it until resumeGame(), so no new track starts while paused; stopMusic() interrupts
            // the wait, and the loop checks running again.
            try {
                mutex.lockInterruptibly();
            } catch (InterruptedException e) {
                continue;
            }
            track = getRandMusic();
            currentTrack = Optional.of(track);
            duration = toPlay.get(track).getMedia().getDuration();
            // The thread sleeps for the track's full length, e.g. 180 s gives 180000 ms, then
            // picks again.
            toSleep = (long) duration.toMillis();
            toPlay.get(track).play();
            mutex.unlock();
            try {
                // stopMusic() interrupts this sleep to end it early. The exception is swallowed
                // and the loop re-checks running.
                Thread.sleep(toSleep);
            } catch (InterruptedException e) {
            }
            // Stopping rewinds the player, so the track starts from the beginning if it is picked
            // again.
            toPlay.get(currentTrack.get()).stop();
        }
    }

    private int getRandomIndex() {
        return rand.nextInt(trackToPlay.size());
    }

    private Track getRandMusic() {
        return trackToPlay.get(getRandomIndex());
    }

    /**
     * This method pauses the current running thread, the current song is setted with
     * no sound.
     */
    public void pause() {
        // The flag keeps a second pause() from taking the lock again.
        if (!isPaused()) {
            mutex.lock();
            if (currentTrack.isPresent()) {
                // The song is muted, not stopped, so it keeps advancing in step with the sleep in
                // run().
                toPlay.get(currentTrack.get()).setVolume(0.0);
            }
            pause = true;
        }
    }

    /**
     * This method resume the current running thread, the current song is resume
     * with the usual sound.
     */
    public void resumeGame() {
        if (isPaused()) {
            if (currentTrack.isPresent()) {
                // LOW is the volume game tracks are preloaded with.
                toPlay.get(currentTrack.get()).setVolume(Volume.LOW.getVolume());
            }
            pause = false;
            mutex.unlock();
        }
    }

    /**
     * @return true if the current Thread is running, false in case is stopped.
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * @return true if the current Thread is paused, false in case is running.
     */
    public boolean isPaused() {
        return pause;
    }

    /**
     * This method stops definitively the current Thread. Normally is called when
     * the application is closed.
     */
    public void stopMusic() {
        if (isRunning()) {
            if (currentTrack.isPresent()) {
                toPlay.get(currentTrack.get()).stop();
            }
            // running is cleared before the interrupt, so the loop exits once the sleep wakes.
            running = false;
            interrupt();
        }
    }

}
