package it.zenvetec.oop15.mVillage.view.basicViews;

import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.view.customComponents.Dialogs;

import java.util.LinkedList;
import java.util.List;

import javax.swing.JFrame;

/**
 * Base of every view: it shows, hides and closes the frame the view is built in, keeps the
 * registered {@link Observer}s and shows messages in the game's message dialog.
 */
public abstract class BasicViewImpl implements BasicView {

    private final JFrame frame;
    private final List<Observer> observers = new LinkedList<>();

    /**
     * @param fr
     *            the frame the view is built in
     */
    public BasicViewImpl(final JFrame fr) {
        this.frame = fr;
    }

    @Override
    public void show() {
        this.frame.setVisible(true);
    }

    @Override
    public void hide() {
        this.frame.setVisible(false);
    }

    @Override
    public void close() {
        this.frame.dispose();
    }

    @Override
    public void showMessage(final String message) {
        Dialogs.getMessageDialog(this.frame, message, this.observers);
    }

    @Override
    public void addObserver(final Observer obs) {
        this.observers.add(obs);
    }
}
