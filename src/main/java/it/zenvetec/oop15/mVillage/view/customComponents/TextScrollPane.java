package it.zenvetec.oop15.mVillage.view.customComponents;

import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;

import java.awt.Cursor;
import java.awt.event.KeyListener;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.DefaultCaret;

/**
 * A text area with a scroll pane around it.
 * 
 *
 */
public final class TextScrollPane extends JScrollPane {

	private static final long serialVersionUID = 8784331278790985809L;

	// CHECKSTYLE: BuilderInvocationsCheck OFF
	/**
	 * Builder used to construct a TextScrollPane.
	 * 
	 *
	 */
	public static class Builder {
		/**
		 * No default; build throws until a text is set.
		 */
		private String text;
		private Optional<FontType> font = Optional.empty();
		private Optional<GameColor> color = Optional.empty();
		private Optional<Integer> rows = Optional.empty();
		private Optional<Integer> columns = Optional.empty();
		/**
		 * Listeners collect across calls and are never cleared.
		 */
		private List<KeyListener> keyListeners = new LinkedList<>();

		// CHECKSTYLE: HiddenFieldCheck OFF
		/**
		 * Sets the text of the TextScrollPane.
		 * 
		 * @param text
		 *            the text to set. It shouldn't be null.
		 * @return this builder
		 */
		public Builder text(final String text) {
			this.text = text;
			return this;
		}

		/**
		 * Sets the text font of the TextScrollPane.
		 * 
		 * @param font
		 *            the FontType
		 * @return this builder
		 */
		public Builder font(final FontType font) {
			this.font = Optional.ofNullable(font);
			return this;
		}

		/**
		 * Sets the text color of the TextScrollPane.
		 * 
		 * @param color
		 *            the color.
		 * @return this builder
		 */
		public Builder color(final GameColor color) {
			this.color = Optional.ofNullable(color);
			return this;
		}

		/**
		 * Sets the number of rows of the text area.
		 * 
		 * @param rows
		 *            the number of rows.
		 * @return this builder
		 */
		public Builder rows(final int rows) {
			// The int is boxed, so the Optional is never empty once this is called; rows(0)
			// behaves like not calling it.
			this.rows = Optional.ofNullable(rows);
			return this;
		}

		/**
		 * Sets the number of columns of the text area.
		 * 
		 * @param columns
		 *            the number of columns.
		 * @return this builder
		 */
		public Builder columns(final int columns) {
			this.columns = Optional.ofNullable(columns);
			return this;
		}

		/**
		 * Sets the KeyListeners of the text area.
		 * 
		 * @param keyListeners
		 *            a list which contains the keyListeners.
		 * @return this builder
		 */
		public Builder keyListener(final List<KeyListener> keyListeners) {
			// Appends to the listeners already set; a null list throws NullPointerException.
			keyListeners.forEach((k) -> this.keyListeners.add(k));
			return this;
		}
		// CHECKSTYLE: HiddenFieldCheck ON

		/**
		 * Constructs the TextScrollPane. Won't work if the text isn't set.
		 * 
		 * @return the TextScrollPane
		 * @throws IllegalStateException if the text isn't set.
		 */
		public TextScrollPane build() throws IllegalStateException {
			// Text is the only required setting; font, color, rows and columns fall back to the
			// JTextArea defaults.
			if (text == null) {
				throw new IllegalStateException();
			}
			return new TextScrollPane(text, font, color, rows, columns, keyListeners);
		}

	}
	// CHECKSTYLE: BuilderInvocationsCheck ON

	// CHECKSTYLE: ParameterNumberCheck OFF
	private TextScrollPane(final String text, final Optional<FontType> font, final Optional<GameColor> color,
			final Optional<Integer> rows, final Optional<Integer> columns, final List<KeyListener> keyListeners) {
		super();

		// Zero rows or columns lets JTextArea take its preferred size from the content.
		int r = rows.isPresent() ? rows.get() : 0;
		int c = columns.isPresent() ? columns.get() : 0;
		this.textArea = new JTextArea(r, c);
		final DefaultCaret caret = (DefaultCaret) textArea.getCaret();
		// The caret does not follow setText, so it stays at position 0 and the view opens at the
		// top of the text instead of scrolling to its end.
		caret.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
		this.getVerticalScrollBar().setBackground(GameColor.BROWN.getColor());
		// The pane, viewport and text area are all non-opaque so the parent's background shows
		// through the text.
		this.setOpaque(false);
		this.getViewport().setOpaque(false);

		if (font.isPresent()) {
			textArea.setFont(MapUtility.getFont(font.get()));
		}
		if (color.isPresent()) {
			textArea.setForeground(color.get().getColor());
		}

		textArea.setOpaque(false);
		textArea.setText(text);
		textArea.setWrapStyleWord(true);
		textArea.setLineWrap(true);

		textArea.setEditable(false);
		textArea.setCursor(new Cursor(Cursor.TEXT_CURSOR));
		// Each listener is added to both the text area and the pane, so keys are caught whichever
		// of the two has focus.
		keyListeners.forEach((k) -> {
			textArea.addKeyListener(k);
			this.addKeyListener(k);
		});
		this.setViewportView(textArea);
		this.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		// No horizontal bar; with line wrap on, long lines wrap to the viewport width.
		this.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	}
	// CHECKSTYLE: ParameterNumberCheck ON

	private final JTextArea textArea;

}
