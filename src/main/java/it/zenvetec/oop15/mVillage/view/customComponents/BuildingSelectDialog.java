/*
 * Popup for a placed building that shows its name, image, description and a state text in red. A
 * south row holds REMOVE, OK and CHANGE STATE. REMOVE and CHANGE STATE send a MapInteraction with
 * the building's x,y position to every observer and then close the dialog. OK sends
 * ACQUIRE_GAME_FOCUS before closing. The dialog can only be made through its Builder, which checks
 * that every field is set.
 */
package it.zenvetec.oop15.mVillage.view.customComponents;

import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.controller.utilities.LoadedImage;
import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Event;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.MapInteraction;
import it.zenvetec.oop15.mVillage.utilities.Pair;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;
import it.zenvetec.oop15.mVillage.view.utilities.Panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

final class BuildingSelectDialog extends SelectDialog {

    private static final long serialVersionUID = 6704475012681630538L;

    private BuildingSelectDialog(final Component cmp, final String name, final BufferedImage img,
                                 final String description, final List<Observer> observer,
                                 final String state, final Pair<Integer, Integer> pos, final List<Observer> obs) {
        // The base class gets obs, while the button actions use observer. The Builder passes the
        // same list for both.
        super(cmp, name, img, description, obs);
        final JPanel south = Panels.getTransparentPanel();
        final JButton remove = new PaintableButton.Builder().label(new CustomLabel.Builder()
                                         .text("REMOVE").font(FontType.CASTELLAR_B_20)
                                         .build()).dimension(BUTTON_DIM).build();
        final JButton changeState = new PaintableButton.Builder().label(new CustomLabel.Builder()
                                         .text("<html> CHANGE <br/> STATE<html>").font(FontType.CASTELLAR_B_18)
                                         .build()).dimension(BUTTON_DIM).build();
        final JButton ok = new PaintableButton.Builder().label(new CustomLabel.Builder()
                                         .text("OK").font(FontType.CASTELLAR_B_18).build()).build();
        final BorderLayout sBord = new BorderLayout();
        // 10-pixel horizontal gap between REMOVE, the OK area and CHANGE STATE.
        sBord.setHgap(10);
        south.setLayout(sBord);

        ok.addActionListener(l -> {
            // Focus is handed back before dispose runs, from inside the button action.
            observer.forEach(o -> o.notifyEvent(Event.ACQUIRE_GAME_FOCUS));
            this.dispose();
        });

        remove.addActionListener(l -> {
            // The map is told to remove the building at pos, for example REMOVE with 3,5 for the
            // tile at x 3, y 5. The dialog then closes.
            observer.forEach(o -> o.notifyMapChanging(MapInteraction.REMOVE,
                                                      pos.getX(), pos.getY()));
            this.dispose();
        });

        changeState.addActionListener(l -> {
            // Same as REMOVE but with CHANGE_STATE, so the building at pos switches state. The
            // dialog closes afterwards.
            observer.forEach(o -> o.notifyMapChanging(MapInteraction.CHANGE_STATE,
                                                      pos.getX(), pos.getY()));
            this.dispose();
        });
        //keeps the ok button at the bottom of the central area
        final JPanel okPanel = Panels.getTransparentPanel();
        okPanel.setLayout(new BorderLayout());
        okPanel.add(ok, BorderLayout.SOUTH);
        south.add(remove, BorderLayout.WEST);
        south.add(okPanel, BorderLayout.CENTER);
        south.add(changeState, BorderLayout.EAST);
        // The button row goes under the content the base class put into the inherited panel.
        this.panel.add(south, BorderLayout.SOUTH);
        final JLabel stateLabel = new JLabel(state);
        stateLabel.setForeground(GameColor.RED.getColor());
        stateLabel.setFont(MapUtility.getFont(FontType.CASTELLAR_B_22));
        // The state text sits at the right of the inherited panel, in red, in a bold 22 font.
        this.panel.add(stateLabel, BorderLayout.EAST);
        this.add(panel);
        // Shown only as the last step, after every component and listener is attached.
        this.setVisible(true);
    }

    static class Builder {
        private final List<Observer> observer = new LinkedList<>();
        private Component component;
        private String name;
        private BufferedImage image;
        private String description;
        private String state;
        private Pair<Integer, Integer> position;

        public Builder component(final Component cmp) {
            this.component = cmp;
            return this;
        }

        public Builder observer(final List<Observer> obs) {
            // Adds to the existing list rather than replacing it, so calling this twice joins both
            // lists.
            obs.forEach(o -> this.observer.add(o));
            return this;
        }

        public Builder name(final String n) {
            this.name = n;
            return this;
        }

        public Builder buffImage(final BufferedImage img) {
            this.image = img;
            return this;
        }

        public Builder loadedImage(final LoadedImage img) {
            // Shares the image field with buffImage. Whichever of the two is called last wins.
            this.image = MapUtility.getImage(img);
            return this;
        }

        public Builder description(final String descr) {
            this.description = descr;
            return this;
        }

        public Builder state(final String st) {
            this.state = st;
            return this;
        }

        /**
         * The x and y of this pair are the coordinates sent with REMOVE and CHANGE_STATE.
         */
        public Builder position(final Pair<Integer, Integer> pos) {
            this.position = pos;
            return this;
        }

        public BuildingSelectDialog build() throws IllegalStateException {

            // Every field must be set and at least one observer given. Otherwise an
            // IllegalStateException with no message is thrown and no dialog is made.
            if (this.component == null || this.name == null || this.image == null
                    || this.description == null || this.state == null || this.position == null || this.observer.isEmpty()) {
                throw new IllegalStateException();
            }

            return new BuildingSelectDialog(component, name, image, description, observer, state, position, this.observer);
        }
    }
}
