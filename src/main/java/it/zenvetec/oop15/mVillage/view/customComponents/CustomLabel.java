/*
 * Label built through its Builder. Text is required, while the font and foreground color are
 * optional and, if left out, keep JLabel's defaults. The Builder turns FontType and GameColor
 * values into AWT fonts and colors.
 */
package it.zenvetec.oop15.mVillage.view.customComponents;

import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;

import java.awt.Color;
import java.awt.Font;
import java.util.Optional;

import javax.swing.JLabel;

public final class CustomLabel extends JLabel {

    private static final long serialVersionUID = 2509449464582023810L;

    private CustomLabel(final String txt, final Optional<Font> ft, final Optional<Color> clr) {

        super();
        this.setText(txt);

        // With no font given, the label keeps the look-and-feel font.
        if (ft.isPresent()) {
            this.setFont(ft.get());
        }

        if (clr.isPresent()) {
            this.setForeground(clr.get());
        }
    }

    public static class Builder {

        private String text;
        private Optional<Font> font = Optional.empty();
        private Optional<Color> color = Optional.empty();

        public Builder() {
        }

        public Builder text(final String txt) {
            this.text = txt;
            return this;
        }

        public Builder font(final FontType ft) {
            // If MapUtility gives no font for this type, the Optional stays empty and the default
            // font is kept.
            this.font = Optional.ofNullable(MapUtility.getFont(ft));
            return this;
        }

        public Builder color(final GameColor clr) {
            // Only the color from the last call is kept.
            this.color = Optional.ofNullable(clr.getColor());
            return this;
        }

        public CustomLabel build() throws IllegalStateException {

            // Text is the only required field. Building with none throws IllegalStateException.
            if (this.text == null) {
                throw new IllegalStateException();
            }

            return new CustomLabel(this.text, this.font, this.color);
        }
    }
}
