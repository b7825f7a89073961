/*
 * Static factories that build and show each game dialog. The caller gets a JDialog and needs no
 * knowledge of the package-private dialog classes. Message, lost and escape dialogs block input to
 * the rest of the application, so those calls return only after the dialog is closed.
 */
package it.zenvetec.oop15.mVillage.view.customComponents;

import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Saving;
import it.zenvetec.oop15.mVillage.utilities.Pair;
import it.zenvetec.oop15.mVillage.view.basicViews.BasicView;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JDialog;

public final class Dialogs {


    private Dialogs() {
    }

    public static JDialog getMessageDialog(final Component cmp, final String message, final List<Observer> obs) {
        // MessageDialog is modal and shows itself in its constructor, so this call does not return
        // until the user presses OK or Enter.
        return new MessageDialog(cmp, message, obs);
    }

    public static JDialog getLostMessageDialog(final Component cmp, final List<Observer> obs) {
        return new LostMessageDialog(cmp, obs);
    }

    public static JDialog getFieldDialog(final Component cmp, final String name,
                                        final BufferedImage img, final String description, final List<Observer> obs) {
        // The Builder throws IllegalStateException if any argument is null or obs is empty.
        return new FieldSelectDialog.Builder().component(cmp).name(name).buffImage(img).description(description).observer(obs).build();
    }

    public static JDialog getBuildingDialog(final Component cmp, final String name,
                                        final BufferedImage img, final String description,
                                        final List<Observer> observer, final String state, final Pair<Integer, Integer> pos) {
        // The Builder throws IllegalStateException if any argument is null or the observer list is
        // empty. The dialog is built from the same list it uses for its button actions.
        return new BuildingSelectDialog.Builder().component(cmp).name(name).buffImage(img).description(description)
               .observer(observer).state(state).position(pos).build();
    }

    public static JDialog getEscapeDialog(final Component cmp, final List<Observer> obs) {
        return new EscapeDialog(cmp, obs);
    }

    public static JDialog getSavingDialog(final Component cmp, final List<Saving> savings, final List<Observer> obs,
                                            final BasicView view) {
        return new SavingDialog(cmp, savings, obs, view);
    }

}
