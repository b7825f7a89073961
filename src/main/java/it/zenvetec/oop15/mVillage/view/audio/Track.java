package it.zenvetec.oop15.mVillage.view.audio;

/**
 * 
 * Enumeration which contains the different track associated to a different
 * {@link TrackIdentifier} and its path to the location.
 *
 */

public enum Track {
    /**
     * Non-game tracks are preloaded at HIGH volume.
     */
    NEWGAME_TRACK(TrackIdentifier.MENU_TRACK, "/sound/track/NewGame.mp3"),
    PAUSE_TRACK(TrackIdentifier.MENU_TRACK, "/sound/track/Pause.mp3"),
    /**
     * GAME_TRACK constants form AudioManager's random pool. A new GAME_TRACK entry joins the pool
     * and is preloaded at LOW volume.
     */
    GAME_TRACK1(TrackIdentifier.GAME_TRACK, "/sound/track/GameTrack1.mp3"),
    GAME_TRACK2(TrackIdentifier.GAME_TRACK, "/sound/track/GameTrack2.mp3"),
    GAME_TRACK3(TrackIdentifier.GAME_TRACK, "/sound/track/GameTrack3.mp3"),
    GAME_TRACK4(TrackIdentifier.GAME_TRACK, "/sound/track/GameTrack4.mp3");

    /**
     *
     * Enumeration which contains the different song Identifiers defining their
     * category of song.
     *
     */
    public enum TrackIdentifier {
        GAME_TRACK, // Game Tracks
        MENU_TRACK, // Track for the graphic menu
    }

    private final TrackIdentifier id;
    private final String path;

    Track(final TrackIdentifier mid, final String mpath) {
        this.id = mid;
        this.path = mpath;
    }

    /**
     * @return the {@link TrackIdentifier} of the current track.
     */
    public TrackIdentifier getId() {
        return this.id;
    }

    /**
     * @return the {@link String} representing the path of this track.
     */
    public String getPath() {
        return this.path;
    }

}
