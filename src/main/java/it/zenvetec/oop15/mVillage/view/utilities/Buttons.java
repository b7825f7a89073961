package it.zenvetec.oop15.mVillage.view.utilities;

import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Event;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.view.customComponents.CustomLabel;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintableButton;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;

/**
 *
 * Class used to create some standard buttons as the exit button and the menu button.
 * 
 */
public final class Buttons {

    /**
     * Dimension of a button bigger than a standard.
     */
    public static final Dimension HUGE_BUTTON = new Dimension(500, 90);

    /**
     * Sizes are width by height in pixels, e.g. 400 x 80 for big buttons; menu and exit buttons of
     * one size share a Dimension.
     */
    private static final Dimension BIG_BUTTON = new Dimension(400, 80);
    private static final Dimension STANDARD_BUTTON = new Dimension(170, 70);
    private static final Dimension SMALL_BUTTON = new Dimension(130, 50);
    /**
     * Only static factories are offered, so instances are never created.
     */
    private Buttons() {
    };

    /**
     * Standard menu button.
     * 
     * @param obs
     *            list of observers
     * @return a button which notifies to obs a MAIN_MENU event
     */
    public static JButton getStandardMenuButton(List<Observer> obs) {
        // Only the label font changes between sizes; at standard size MENU and EXIT use different
        // font constants.
        final JButton menu = new PaintableButton.Builder().label(new CustomLabel.Builder().text("MENU").font(FontType.CASTELLAR_B_35).build()).dimension(STANDARD_BUTTON).build();
        menu.addActionListener(getMenuAction(obs));
        return menu;
    }

    /**
     * Standard exit button.
     * 
     * @param obs
     *            list of observers
     * @return a button which notify an EXIT event to obs
     */
    public static JButton getStandardExitButton(List<Observer> obs) {
        final JButton exit = new PaintableButton.Builder().label(new CustomLabel.Builder().text("EXIT").font(FontType.CASTELLAR_B_40).build()).dimension(STANDARD_BUTTON).build();
        exit.addActionListener(getExitAction(obs));
        return exit;
    }

    /**
     * Small menu button.
     * 
     * @param obs
     *            list of observers
     * @return a button which notifies to obs a MAIN_MENU event
     */
    public static JButton getSmallMenuButton(List<Observer> obs) {
        final JButton menu = new PaintableButton.Builder().label(new CustomLabel.Builder().text("MENU").font(FontType.CASTELLAR_B_20).build()).dimension(SMALL_BUTTON).build();
        menu.addActionListener(getMenuAction(obs));
        return menu;
    }

    /**
     * Small exit button.
     * 
     * @param obs
     *            list of observers
     * @return a button which notify an EXIT event to obs
     */
    public static JButton getSmallExitButton(List<Observer> obs) {
        final JButton exit = new PaintableButton.Builder().label(new CustomLabel.Builder().text("EXIT").font(FontType.CASTELLAR_B_22).build()).dimension(SMALL_BUTTON).build();
        exit.addActionListener(getExitAction(obs));
        return exit;
    }

    /**
     * Big menu button.
     * 
     * @param obs
     *            list of observers
     * @return a button which notifies to obs a MAIN_MENU event
     */
    public static JButton getBigMenuButton(List<Observer> obs) {
        final JButton menu = new PaintableButton.Builder().label(new CustomLabel.Builder().text("MENU").font(FontType.CASTELLAR_B_50).build()).dimension(BIG_BUTTON).build();
        menu.addActionListener(getMenuAction(obs));
        return menu;
    }

    /**
     * Big exit button.
     * 
     * @param obs
     *            list of observers
     * @return a button which notify an EXIT event to obs
     */
    public static JButton getBigExitButton(List<Observer> obs) {
        final JButton exit = new PaintableButton.Builder().label(new CustomLabel.Builder().text("EXIT").font(FontType.CASTELLAR_B_50).build()).dimension(BIG_BUTTON).build();
        exit.addActionListener(getExitAction(obs));
        return exit;
    }

    /**
     * Huge menu button.
     * 
     * @param obs
     *            list of observers
     * @return a button which notifies to obs a MAIN_MENU event
     */
    public static JButton getHugeMenuButton(List<Observer> obs) {
        final JButton menu = new PaintableButton.Builder().label(new CustomLabel.Builder().text("MENU").font(FontType.CASTELLAR_B_60).build()).dimension(HUGE_BUTTON).build();
        menu.addActionListener(getMenuAction(obs));
        return menu;
    }

    /**
     * Huge exit button.
     * 
     * @param obs
     *            list of observers
     * @return a button which notify an EXIT event to obs
     */
    public static JButton getHugeExitButton(List<Observer> obs) {
        final JButton exit = new PaintableButton.Builder().label(new CustomLabel.Builder().text("EXIT").font(FontType.CASTELLAR_B_60).build()).dimension(HUGE_BUTTON).build();
        exit.addActionListener(getExitAction(obs));
        return exit;
    }

    /**
     * The listener keeps the list itself, not a copy, so observers added or removed later are the
     * ones notified at click time.
     */
    private static ActionListener getMenuAction(List<Observer> obs) {
        // Observers get the event once per list entry, in list order, so a duplicate is notified
        // twice. An empty list makes the click do nothing, and a null list fails only when the
        // button is clicked.
        return l -> obs.forEach(o -> o.notifyEvent(Event.MAIN_MENU));
    }

    private static ActionListener getExitAction(List<Observer> obs) {
        // Same capture rules as the menu action, but this sends EXIT.
        return l -> obs.forEach(o -> o.notifyEvent(Event.EXIT));
    }
}
