package it.zenvetec.oop15.mVillage.view.audio;

/**
 * 
 * An enumeration which contains the three different possible volume level
 *
 */

public enum Volume {
    /**
     * JavaFX volume runs from 0.0 (silent) to 1.0 (full). 0.1 is one tenth of full.
     */
    LOW(0.1),
    MEDIUM(0.3),
    HIGH(1.0);

    private final double volume;

    Volume(final double vol) {
        this.volume = vol;
    }

    /**
     * @return the volume level.
     */
    public double getVolume() {
        return this.volume;
    }
}
