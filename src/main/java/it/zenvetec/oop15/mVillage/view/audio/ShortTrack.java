package it.zenvetec.oop15.mVillage.view.audio;

/**
 * 
 * Enumeration which contains the different sound effect associated to a different
 * {@link TrackIdentifier} and its path to the location.
 *
 */

public enum ShortTrack {
    /**
     * Paths are classpath resources, resolved by AudioPlayer. Every constant is preloaded there at
     * startup, so a missing file leaves a null clip.
     */
    WELCOME_SOUND(TrackIdentifier.USER_MESSAGE, "/sound/shortTrack/Welcome.mp3"),
    REMOVE_SOUND(TrackIdentifier.ESSENTIAL, "/sound/shortTrack/Remove.mp3"),
    CREATE_SOUND(TrackIdentifier.ESSENTIAL, "/sound/shortTrack/Build.mp3"),
    CANTBUILD_SOUND(TrackIdentifier.USER_MESSAGE, "/sound/shortTrack/CantBuild.mp3"),
    SAVEGAME_SOUND(TrackIdentifier.ESSENTIAL, "/sound/shortTrack/GameSaved.mp3"),
    LOADGAME_SOUND(TrackIdentifier.ESSENTIAL, "/sound/shortTrack/LoadedGame.mp3"),

    /**
     * CHURCH_SOUND is also played for the cathedral.
     */
    CHURCH_SOUND(TrackIdentifier.BUILDING_SOUND, "/sound/shortTrack/SelectChurch.mp3"),
    BREWERY_SOUND(TrackIdentifier.BUILDING_SOUND, "/sound/shortTrack/SelectBrewery.mp3"),
    FARM_SOUND(TrackIdentifier.BUILDING_SOUND, "/sound/shortTrack/SelectFarm.mp3"),
    HOP_SOUND(TrackIdentifier.BUILDING_SOUND, "/sound/shortTrack/SelectHop.mp3"),
    QUARRY_SOUND(TrackIdentifier.BUILDING_SOUND, "/sound/shortTrack/SelectQuarry.mp3"),
    WELL_SOUND(TrackIdentifier.BUILDING_SOUND, "/sound/shortTrack/SelectWell.mp3"),
    HOSPITAL_SOUND(TrackIdentifier.BUILDING_SOUND, "/sound/shortTrack/GoodHealt.mp3"),

    HIGH_TAX(TrackIdentifier.ECONOMY, "/sound/shortTrack/HighTax.mp3"),
    LOW_TAX(TrackIdentifier.ECONOMY, "/sound/shortTrack/LowTax.mp3"),
    MEDIUM_TAX(TrackIdentifier.ECONOMY, "/sound/shortTrack/MediumTax.mp3"),

    NEEDPOP_SOUND(TrackIdentifier.USER_MESSAGE, "/sound/shortTrack/NeedPop.mp3"),
    STONENEEDED_SOUND(TrackIdentifier.USER_MESSAGE, "/sound/shortTrack/Stone_Needed.mp3"),
    WOODNEEDED_SOUND(TrackIdentifier.USER_MESSAGE, "/sound/shortTrack/Wood_Needed.mp3"),
    RESOURCENEEDED_SOUND(TrackIdentifier.USER_MESSAGE, "/sound/shortTrack/Resource_Needed.mp3"),

    FOODLOSS_SOUND(TrackIdentifier.EXCEPTIONAL, "/sound/shortTrack/FoodLoss.mp3"),
    PLAGUE_SOUND(TrackIdentifier.EXCEPTIONAL, "/sound/shortTrack/Plague.mp3"),
    PEOPLELEAVE_SOUND(TrackIdentifier.EXCEPTIONAL, "/sound/shortTrack/PeopleLeaving.mp3"),
    THIEFS_SOUND(TrackIdentifier.EXCEPTIONAL, "/sound/shortTrack/ThiefSteals.mp3"),
    CHURCHNEEDED_SOUND(TrackIdentifier.EXCEPTIONAL, "/sound/shortTrack/ChurchNeeded.mp3"),
    /**
     * A new constant is preloaded automatically. It only sounds once ShortSoundManager or another
     * caller plays it.
     */
    CRIME_SOUND(TrackIdentifier.EXCEPTIONAL, "/sound/shortTrack/Crime.mp3");

    /**
     *
     * Enumeration which contains the different sound effect Identifiers defining
     * their category of sound effect.
     *
     */
    public enum TrackIdentifier {
        ESSENTIAL, // Essential sound track during game
        USER_MESSAGE, // User error or user message information effect
        BUILDING_SOUND, // Sound of selected building effect
        EXCEPTIONAL, // Exceptional event effect
        ECONOMY // Tax selected effect
    }

    private final TrackIdentifier id;
    private final String path;

    /**
     * Both the category and the path are fixed per constant. AudioPlayer keys its clips by
     * constant, not by path.
     */
    ShortTrack(final TrackIdentifier shortTrackId, final String shortTrackPath) {
        this.id = shortTrackId;
        this.path = shortTrackPath;
    }

    /**
     * @return the {@link TrackIdentifier} of the current short track.
     */
    public TrackIdentifier getId() {
        return this.id;
    }

    /**
     * @return the {@link String} representing the path of the current short track.
     */
    public String getPath() {
        return this.path;
    }

}
