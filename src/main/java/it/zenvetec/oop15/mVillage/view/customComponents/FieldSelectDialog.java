/*
 * Popup for a map field that shows a name, image and description from the base class, with the
 * default OK button under them. It can only be built through its Builder, which requires every
 * value and at least one observer, and the dialog shows itself as soon as it is built.
 */
package it.zenvetec.oop15.mVillage.view.customComponents;

import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.controller.utilities.LoadedImage;
import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;

final class FieldSelectDialog extends SelectDialog {

    private static final long serialVersionUID = -5608873227354528879L;

    private FieldSelectDialog(final Component cmp, final String name, final BufferedImage img,
                               final String description, final List<Observer> obs) {
        super(cmp, name, img, description, obs);
        // The default OK panel closes the dialog through dispose.
        this.panel.add(this.getDefaultButtonPanel(), BorderLayout.SOUTH);
        // The panel is added to the dialog only after its south area is filled.
        this.add(panel);
        // Shown last, once the content is complete.
        this.setVisible(true);
    }

    static class Builder {
        private final List<Observer> observer = new LinkedList<>();
        private Component component;
        private String name;
        private BufferedImage image;
        private String description;

        public Builder component(final Component cmp) {
            this.component = cmp;
            return this;
        }

        public Builder observer(final List<Observer> obs) {
            // Adds the given observers to those already collected instead of replacing them.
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
            // Sets the same field as buffImage, so the last of the two calls decides the image.
            this.image = MapUtility.getImage(img);
            return this;
        }

        public Builder description(final String descr) {
            this.description = descr;
            return this;
        }

        public FieldSelectDialog build() throws IllegalStateException {

            // All four values must be non-null and at least one observer given, or
            // IllegalStateException is thrown.
            if (this.component == null || this.name == null || this.image == null
                    || this.description == null || this.observer.isEmpty()) {
                throw new IllegalStateException();
            }

            return new FieldSelectDialog(component, name, image, description, observer);
        }
    }
}
