/*
 * Pause overlay as large as the given component, with a translucent black background. It stacks
 * SAVE, MENU, EXIT and CLOSE buttons in one column. The window close button does nothing, so only
 * these buttons or Escape close it. Closing through dispose sends RESUME to every observer. SAVE
 * closes without RESUME and sends SAVE instead.
 */
package it.zenvetec.oop15.mVillage.view.customComponents;

import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Event;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.view.utilities.Buttons;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;
import it.zenvetec.oop15.mVillage.view.utilities.Panels;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

class EscapeDialog extends JDialog implements KeyListener {

    private static final long serialVersionUID = 3805069052052716485L;
    /**
     * 90-pixel gap above each button after SAVE. The insets are set only after SAVE is added, so
     * SAVE keeps the default zero insets.
     */
    private static final Insets BUTTON_INSETS = new Insets(90, 0, 0, 0);
    private final JButton save;
    private final JButton menu;
    private final JButton exit;
    private final JButton close;
    private final List<Observer> observer = new LinkedList<>();

    EscapeDialog(final Component cmp, final List<Observer> obs) {
        super();
        this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        // Window-close requests are ignored, so the overlay can only be left through the code
        // paths that notify observers.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.getRootPane().setOpaque(false);
        this.getContentPane().setBackground(GameColor.TRANSLUCENT_BLACK.getColor());
        // Covers the whole component, for example a 1920x1080 game view, so the game behind is
        // dimmed.
        this.setSize(cmp.getWidth(), cmp.getHeight());
        this.requestFocus();
        this.addKeyListener(this);
        this.setUndecorated(true);
        this.setFocusable(true);
        this.setResizable(false);
        obs.forEach(o -> observer.add(o));

        //buttons
        final JPanel mainPanel = Panels.getTransparentPanel();
        final GridBagLayout gLayout = new GridBagLayout();
        mainPanel.setLayout(gLayout);
        final GridBagConstraints grid = new GridBagConstraints();
        // One grid row per button. gridy goes 0 to 3 in the order the buttons are added.
        grid.gridy = 0;

        this.save = new PaintableButton.Builder().label(new CustomLabel.Builder().text("SAVE")
                    .font(FontType.CASTELLAR_B_60).build()).dimension(Buttons.HUGE_BUTTON).build();
        mainPanel.add(this.save, grid);
        grid.gridy++;
        grid.insets = BUTTON_INSETS;
        // The menu and exit buttons come with their own actions from Buttons using obs. The
        // listeners below only add closing the overlay, which sends RESUME.
        this.menu = Buttons.getHugeMenuButton(obs);
        mainPanel.add(this.menu, grid);
        grid.gridy++;
        this.exit = Buttons.getHugeExitButton(obs);
        mainPanel.add(this.exit, grid);
        grid.gridy++;
        this.close = new PaintableButton.Builder().label(new CustomLabel.Builder().text("CLOSE")
                    .font(FontType.CASTELLAR_B_60).build()).dimension(Buttons.HUGE_BUTTON).build();
        mainPanel.add(this.close, grid);

        this.save.addActionListener(l -> {
            // Calls JDialog's dispose directly, skipping the override, so observers get SAVE and
            // not RESUME.
            super.dispose();
            observer.forEach(o -> o.notifyEvent(Event.SAVE));
        });

        this.menu.addActionListener(l -> {
            this.dispose();
        });

        this.exit.addActionListener(l -> {
            this.dispose();
        });

        this.close.addActionListener(l -> {
            this.dispose();
        });

        this.getContentPane().add(mainPanel);
        this.setVisible(true);
    }

    @Override
    public void dispose() {
        // Unlike BasicDialog, the window is released before observers are told to resume.
        super.dispose();
        this.observer.forEach(o -> o.notifyEvent(Event.RESUME));
    }

    @Override
    public void keyPressed(final KeyEvent k) {

        // Escape closes the overlay the same way CLOSE does.
        if (k.getKeyCode() == KeyEvent.VK_ESCAPE) {
            this.dispose();
        }
    }

    @Override
    public void keyReleased(final KeyEvent k) {
    }

    @Override
    public void keyTyped(final KeyEvent k) {
    }
}
