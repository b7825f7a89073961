/*
 * Builds the shared content of a dialog that shows one item, over the game wallpaper. The item
 * name goes at the top, its image in the middle, and its description in a scrolling, read-only
 * text area on the left. The panel is only filled here: it is neither added to the dialog nor
 * shown. A subclass must add its own controls, for which BUTTON_DIM is offered, and place the
 * panel itself.
 */
package it.zenvetec.oop15.mVillage.view.customComponents;

import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Wallpaper;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;
import it.zenvetec.oop15.mVillage.view.utilities.Panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A dialog that allows the user to display information about an item.
 * 
 *
 */
abstract class SelectDialog extends BasicDialog {

	private static final long serialVersionUID = 5263268472612757220L;

	private static final Dimension IMAGE_DIM = new Dimension(150, 150);
	/**
	 * Column count given to the description text area, which sets its preferred width. No row
	 * count is given, so the text area starts with zero rows and its height comes from the layout.
	 */
	private static final int N_COL = 15;

	/**
	 * the button dimension for the subclasses.
	 */
	protected static final Dimension BUTTON_DIM = new Dimension(180, 60);

	/**
	 * the panel for the subclasses.
	 */
	protected final PaintablePanel panel;

	SelectDialog(final Component cmp, final String name, final BufferedImage img, final String description,
			final List<Observer> obs) {
		super(cmp, obs);

		this.panel = new PaintablePanel.Builder().loadedImage(Wallpaper.GAME).layoutManager(new BorderLayout()).build();
		panel.setLayout(new BorderLayout());

		final JLabel nameLabel = new JLabel(name);
		final JPanel nPanel = Panels.getTransparentPanel();
		nPanel.setLayout(new FlowLayout());
		nPanel.add(nameLabel);
		nameLabel.setForeground(GameColor.LIGHT_ORANGE.getColor());
		nameLabel.setFont(MapUtility.getFont(FontType.CASTELLAR_B_22));
		panel.add(nPanel, BorderLayout.NORTH);

		final JPanel centerPanel = Panels.getTransparentPanel();
		centerPanel.setLayout(new FlowLayout());
		// The image is painted in a fixed 150 by 150 panel inside a FlowLayout, so it keeps that
		// size rather than stretching to the centre area.
		final JPanel imgPanel = new PaintablePanel.Builder().bufferedImage(img).dimension(IMAGE_DIM).build();
		centerPanel.add(imgPanel);
		panel.add(centerPanel, BorderLayout.CENTER);

		// The dialog's key listeners are passed to the text area and its scroll pane, so key
		// presses still reach them when the description has focus. Only listeners already
		// registered when this line runs are copied.
		final JScrollPane text = new TextScrollPane.Builder().text(description).font(FontType.ARDECODE_P_40)
				.color(GameColor.BLACK).columns(N_COL).keyListener(Arrays.asList(this.getKeyListeners())).build();
		panel.add(text, BorderLayout.WEST);
	}

}
