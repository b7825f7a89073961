package it.zenvetec.oop15.mVillage.controller;

/**
 * Contains all type of views.
 *
 */
public enum ViewType {
    /**
     * These are the keys of the controller's view map; GAME is removed whenever it stops being
     * visible.
     */
    START,
    PLAYER,
    LOADING,
    GAME;
}
