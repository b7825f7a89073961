package it.zenvetec.oop15.mVillage.model.gameMap;

/**
 * Enum which lists all the operation possible in Build Phase , and the relative message which is displayed when
 * something goes wrong.
 * 
 */
public enum BuildValue {
    /**
     * Confirm that the last operation went well
     */
    OK_OPERATION("OK"),
    /**
     * The cell in which player try to build , is occupied
     */
    OCCUPIED_CELL(", this cell is already occupied"),
    /**
     * The cell in which player try to build , is non editable (SEA OR MOUNTAIN)
     */
    NON_EDITABLE_CELL(", you can't build here!"),
    /**
     * The cell in which player try to build, can't be removed (there is not a building)
     */
    EMPTY_CELL(", there is no building here"),
    /**
     * In order to be build , some Building need to be near to a particular Field, but it's not present
     */
    WRONG_PLACE(", this building is too far from "),
    /**
     * In order to enable a Building , an amount of population is required , which is not present
     */
    NOT_ENOUGH_POP(", there isn't enough  free population"),
    /**
     * In order to build , an amount of resources is required, which is not present
     */
    NOT_ENOUGH_RESOURCE(", you haven't enough ");

    /**
     * message to be returned in case of failure.
     */
    private final String message;

    /**
     * @return the message
     */
    public String getMessage() {
        // Every message except OK begins with ", " so it can be appended to other text.
        // WRONG_PLACE and NOT_ENOUGH_RESOURCE end in "from " and "enough ", so a caller is
        // expected to add the missing field or resource name after them.
        return message;
    }

    /**
     * Enum Constructor , it's private.
     * 
     * @param msg
     *            constant message which will be displayed when the relative error occurs
     */
    BuildValue(final String msg) {
        this.message = msg;
    }

}
