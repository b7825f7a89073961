/*
 * Shows a dialog that lists the given savings over a wallpaper, with a CLOSE button and an OK
 * button. The constructor builds the whole layout, wires the buttons and makes the dialog visible,
 * so creating it is enough to show it. OK sends the selected saving to every observer through
 * saveGame and then calls basicDispose. With nothing selected, OK shows a message through the
 * view, sends the ACQUIRE_GAME_FOCUS event and leaves the dialog open. Pressing Enter calls
 * basicDispose without saving.
 */
package it.zenvetec.oop15.mVillage.view.customComponents;

import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Event;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Saving;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Wallpaper;
import it.zenvetec.oop15.mVillage.view.basicViews.BasicView;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;
import it.zenvetec.oop15.mVillage.view.utilities.Panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * A dialog that lets the user choose the saving slot to save the game in.
 * 
 *
 */
class SavingDialog extends BasicDialog {

	private static final long serialVersionUID = -728760549559892068L;

	private static final Dimension BUTTON_DIM = new Dimension(150, 50);

	private static final int SOUTH_H_GAP = 40;

	private final PaintablePanel panel;
	private final DefaultListModel<Saving> savings;
	private final JList<Saving> savingsList;
	private final JButton ok;

	/**
	 * Copy of the observers taken in the constructor. The OK listener sends saveGame to this copy,
	 * so observers added to the caller's list after construction are not asked to save.
	 */
	private final List<Observer> observer = new LinkedList<>();

	/**
	 * @param cmp
	 *            the Component that call this dialog
	 * @param s
	 *            the list of savings
	 * @param obs
	 *            the list of observers
	 * @param view
	 *            BasicView
	 */
	SavingDialog(final Component cmp, final List<Saving> s, final List<Observer> obs, final BasicView view) {
		super(cmp, obs);
		obs.forEach(o -> observer.add(o));
		this.panel = new PaintablePanel.Builder().loadedImage(Wallpaper.LOADING).layoutManager(new BorderLayout())
				.build();
		this.savings = new DefaultListModel<>();

		final JPanel northPanel = Panels.getTransparentPanel();
		northPanel.setLayout(new FlowLayout());
		final JLabel savingLabel = new CustomLabel.Builder().text("Choose a saving").font(FontType.ENGLISH_I_40)
				.color(GameColor.BLACK).build();
		northPanel.add(savingLabel, BorderLayout.CENTER);
		this.panel.add(northPanel, BorderLayout.NORTH);

		// Savings appear in the same order as the given list. An empty list gives an empty JList,
		// and then OK can only reach the no-selection branch.
		for (final Saving saving : s) {
			savings.addElement(saving);
		}
		this.savingsList = new JList<>(savings);
		savingsList.setForeground(GameColor.BLACK.getColor());
		savingsList.setFont(MapUtility.getFont(FontType.ALGERIAN_P_28));
		// The list, and its cell renderer just below, are made non-opaque so the wallpaper shows
		// through the rows. The cast assumes the list still uses its default renderer.
		savingsList.setOpaque(false);
		((DefaultListCellRenderer) savingsList.getCellRenderer()).setOpaque(false);

		this.panel.add(savingsList, BorderLayout.CENTER);

		final JPanel southPanel = Panels.getTransparentPanel();
		final BorderLayout bord = new BorderLayout();
		southPanel.setLayout(bord);
		this.panel.add(southPanel, BorderLayout.SOUTH);

		final JPanel sCenter = Panels.getTransparentPanel();
		final FlowLayout flow = new FlowLayout();
		flow.setHgap(SOUTH_H_GAP);
		sCenter.setLayout(flow);
		ok = new PaintableButton.Builder()
				.label(new CustomLabel.Builder().text("OK").font(FontType.CASTELLAR_B_30).build())
				.dimension(BUTTON_DIM).build();
		final JButton close = new PaintableButton.Builder()
				.label(new CustomLabel.Builder().text("CLOSE").font(FontType.CASTELLAR_B_30).build())
				.dimension(BUTTON_DIM).build();
		sCenter.add(close);
		sCenter.add(ok);

		southPanel.add(sCenter, BorderLayout.CENTER);
		// CLOSE only calls basicDispose and sends nothing to the observers.
		close.addActionListener((l) -> basicDispose());
		ok.addActionListener((l) -> {
			// getSelectedValue returns null when no row is selected, which sends control to the
			// message branch.
			if (Objects.nonNull(savingsList.getSelectedValue())) {
				observer.forEach((o) -> o.saveGame(savingsList.getSelectedValue()));
				basicDispose();
			} else {
				view.showMessage("Choose a saving");
				// This branch uses the constructor's obs list, not the copy in observer, so it
				// reaches whatever observers the caller's list holds at click time.
				obs.forEach((o) -> o.notifyEvent(Event.ACQUIRE_GAME_FOCUS));
			}
		});

		this.add(panel);
		this.setVisible(true);
	}

	@Override
	public void keyPressed(final KeyEvent k) {
		// Enter calls basicDispose whatever row is selected, so it never saves.
		if (k.getKeyCode() == KeyEvent.VK_ENTER) {
			this.basicDispose();
		}
	}

}
