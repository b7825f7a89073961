/*
 * Dialog that shows a text in a scroll pane on the game wallpaper, with the default OK button
 * below. It closes on OK or Enter, with the focus notices from BasicDialog.
 */
package it.zenvetec.oop15.mVillage.view.customComponents;

import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Wallpaper;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Arrays;
import java.util.List;

import javax.swing.JScrollPane;

class MessageDialog extends BasicDialog {

    private static final long serialVersionUID = 1160122949249415539L;
    /**
     * Content panel with the GAME wallpaper stretched behind it and a BorderLayout, so the text
     * fills the center and the button sits south.
     */
    private final PaintablePanel panel = new PaintablePanel.Builder().loadedImage(Wallpaper.GAME)
                                              .layoutManager(new BorderLayout()).build();

    MessageDialog(final Component cmp, final String message, final List<Observer> obs) {
        super(cmp, obs);
        final JScrollPane mScroll = new TextScrollPane.Builder().text(message).font(FontType.ARDECODE_P_70)
                                        .color(GameColor.BLACK).keyListener(Arrays.asList(this.getKeyListeners())).build();
        panel.add(mScroll, BorderLayout.CENTER);
        panel.add(this.getDefaultButtonPanel(), BorderLayout.SOUTH);
        this.add(panel);
        this.setVisible(true);
    }
}
