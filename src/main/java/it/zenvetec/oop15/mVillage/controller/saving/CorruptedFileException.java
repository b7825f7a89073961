/*
 * Checked exception for a save file whose contents cannot be read back; it keeps the file name and
 * puts it into the message built by toString.
 */
package it.zenvetec.oop15.mVillage.controller.saving;

/**
 * If the file .ser is corrupted.
 *
 */
public class CorruptedFileException extends Exception {
    private static final long serialVersionUID = 1L;
    private final String fileName;

    /**
     * @param name of file corrupted
     */
    public CorruptedFileException(final String name) {
        this.fileName = name;
    }

    @Override
    public String toString() {
        return new StringBuilder("File").append(this.fileName).append("is corrupted!")
                .append(" Data cant be loaded, please choose another saving").toString();
    }
}
