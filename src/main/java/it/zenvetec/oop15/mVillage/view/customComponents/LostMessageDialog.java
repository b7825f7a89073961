/*
 * "You Lost" message dialog that closes through basicDispose, so observers are never told to take
 * game focus back. They were still told to release it when the dialog was built.
 */
package it.zenvetec.oop15.mVillage.view.customComponents;

import it.zenvetec.oop15.mVillage.controller.Observer;

import java.awt.Component;
import java.util.List;

class LostMessageDialog extends MessageDialog {

    private static final long serialVersionUID = -4699734130801068003L;

    LostMessageDialog(final Component cmp, final List<Observer> obs) {
        super(cmp, "You Lost", obs);
    }

    @Override
    public void dispose() {
        // OK and Enter both reach here through dynamic dispatch, so neither sends
        // ACQUIRE_GAME_FOCUS.
        this.basicDispose();
    }
}
