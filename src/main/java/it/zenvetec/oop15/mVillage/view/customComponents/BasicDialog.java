/*
 * Base for the game's small popup dialogs. It sizes and places itself from the component passed
 * in, blocks input to the rest of the application until closed, and closes on Enter or on the OK
 * button from getDefaultButtonPanel. Observers get RELEASE_GAME_FOCUS when the dialog is built and
 * ACQUIRE_GAME_FOCUS when it is disposed. Subclasses can call basicDispose to close without that
 * second notice.
 */
package it.zenvetec.oop15.mVillage.view.customComponents;

import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Event;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.view.utilities.Panels;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class BasicDialog extends JDialog implements KeyListener {

    private static final long serialVersionUID = 1053704178673720162L;
    /**
     * Divisor for the offset from the component's top-left corner: a 1100x880 component puts the
     * dialog at 275,220.
     */
    private static final double DELTA_LOCATION = 4.0;
    /**
     * Divisor for the dialog size: a 1100x880 component gives a 500x400 dialog.
     */
    private static final double DELTA_DIM = 2.2;
    private static final Dimension BUTTON_DIM = new Dimension(120, 40);
    /**
     * Holds its own copy of the caller's observers, so later changes to the caller's list do not
     * reach the dialog.
     */
    private final List<Observer> observer = new LinkedList<>();

    BasicDialog(final Component cmp, final List<Observer> obs) {

        obs.forEach(o -> observer.add(o));
        // The game is told to give up focus before the dialog exists on screen. It gets focus back
        // only through dispose.
        this.observer.forEach(o -> o.notifyEvent(Event.RELEASE_GAME_FOCUS));
        this.setLocation((int) (cmp.getWidth() / DELTA_LOCATION), (int) (cmp.getHeight() / DELTA_LOCATION));
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setUndecorated(true);
        this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        // The dialog listens to its own keys, so keyPressed can close it on Enter.
        this.addKeyListener(this);
        this.setFocusable(true);
        this.setSize((int) (cmp.getWidth() / DELTA_DIM), (int) (cmp.getHeight() / DELTA_DIM));
        this.setResizable(false);
    }

    /**
     * realise an ok button that close the dialog.
     * @return the panel where there is the ok button.
     */
    public JPanel getDefaultButtonPanel() {
        final JPanel panel = Panels.getTransparentPanel();
        panel.setLayout(new FlowLayout());
        final JButton ok = new PaintableButton.Builder().label(new CustomLabel.Builder().text("OK").font(FontType.CASTELLAR_B_20).build()).
                dimension(BUTTON_DIM).build();
        panel.add(ok);
        // This goes through the overridable dispose, so subclasses that override it, such as
        // LostMessageDialog, choose what the observers hear.
        ok.addActionListener(l -> {
            this.dispose();
        });
        return panel;
    }

    @Override
    public void dispose() {

        // Observers are told before the window is released. LostMessageDialog skips this step
        // through basicDispose.
        this.observer.forEach(o -> o.notifyEvent(Event.ACQUIRE_GAME_FOCUS));
        super.dispose();
    }

    @Override
    public void keyPressed(final KeyEvent k) {

        if (k.getKeyCode() == KeyEvent.VK_ENTER) {
            this.dispose();
        }
    }

    @Override
    public void keyReleased(final KeyEvent k) {
    }

    @Override
    public void keyTyped(final KeyEvent k) {

    }

    //disposes without giving the game focus back to the observers
    protected void basicDispose() {
        super.dispose();
    }
}
