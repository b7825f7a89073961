/*
 * Builds the economy tab: a panel with one list of every tax level and one list of every salary
 * level, each preselected with the level passed in. Below the lists are labels showing the current
 * levels and an APPLY button. APPLY compares each selection with the last applied value, kept in a
 * one-element list. Only for values that changed, it updates the matching label and calls
 * notifyTaxes or notifySalaries on every observer. If either list has no selection, it shows a
 * message through the parent view instead. The parent view takes the finished panel from
 * getMainComponent.
 */
package it.zenvetec.oop15.mVillage.view.gameView;

import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Wallpaper;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;
import it.zenvetec.oop15.mVillage.utilities.Pair;
import it.zenvetec.oop15.mVillage.view.customComponents.CustomLabel;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintableButton;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintablePanel;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;
import it.zenvetec.oop15.mVillage.view.utilities.Panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * EconomyTab is a tab of {@link GameView} that let the user show and modify the
 * current tax and salary level.
 * 
 *
 */
public class EconomyTab implements BasicGameView {

	private static final Dimension BUTTON_DIM = new Dimension(300, 70);
	private final JPanel panel;

	/**
	 * A tab of the game view that let the user show and modify the current tax
	 * and salary level.
	 * 
	 * @param observer
	 *            the list of observers
	 * @param view
	 *            the parent view
	 * @param economyLevel
	 *            a pair which contains the tax level in the x field and the
	 *            salary level in the y field
	 */
	public EconomyTab(final List<Observer> observer, final GameView view,
			final Pair<TaxLevel, SalaryLevel> economyLevel) {
		this.panel = new PaintablePanel.Builder().loadedImage(Wallpaper.ECONOMY).layoutManager(new BorderLayout())
				.build();

		// Zero rows with two columns lets the grid add rows as needed, so the tax panel sits on
		// the left and the salary panel on the right.
		final GridLayout economyLayout = new GridLayout(0, 2);
		final JPanel economyNorth = Panels.getTransparentPanel();
		economyNorth.setLayout(economyLayout);

		final JPanel eWest = Panels.getTransparentPanel();
		// Two rows put the heading label above the list of levels.
		final GridLayout taxLayout = new GridLayout(2, 0);
		eWest.setLayout(taxLayout);
		final JLabel taxLabel = new CustomLabel.Builder().text("TAX LEVEL").font(FontType.TEMPUS_B_80)
				.color(GameColor.BLACK).build();
		eWest.add(taxLabel);

		final DefaultListModel<TaxLevel> taxLevels = new DefaultListModel<>();
		// Every tax level is listed, in the order of the enum's values.
		for (final TaxLevel t : TaxLevel.values()) {
			taxLevels.addElement(t);
		}

		final JList<TaxLevel> taxList = new JList<>(taxLevels);
		// Preselects the current level, so APPLY works without a click. The false argument means
		// the list is not scrolled to it. If the value is not among the listed levels, nothing is
		// selected.
		taxList.setSelectedValue(economyLevel.getX(), false);
		// One-element list used as a mutable holder, because the APPLY lambda can capture only
		// effectively final locals. Element 0 holds the last applied tax level, starting with the
		// one passed in.
		final List<TaxLevel> currentTaxValue = new LinkedList<>();
		currentTaxValue.add(economyLevel.getX());
		taxList.setOpaque(false);
		((DefaultListCellRenderer) taxList.getCellRenderer()).setOpaque(false);
		taxList.setFont(MapUtility.getFont(FontType.TEMPUS_B_70));
		taxList.setForeground(GameColor.BORDEAUX.getColor());

		eWest.add(taxList);
		economyNorth.add(eWest);

		final JPanel eEast = Panels.getTransparentPanel();
		final GridLayout salaryLayout = new GridLayout(2, 0);
		eEast.setLayout(salaryLayout);
		final JLabel salaryLabel = new CustomLabel.Builder().text("SALARY LEVEL").font(FontType.TEMPUS_B_80)
				.color(GameColor.BLACK).build();
		eEast.add(salaryLabel);

		final DefaultListModel<SalaryLevel> slaryLevels = new DefaultListModel<>();
		for (final SalaryLevel s : SalaryLevel.values()) {
			slaryLevels.addElement(s);
		}

		final JList<SalaryLevel> salaryList = new JList<>(slaryLevels);
		salaryList.setSelectedValue(economyLevel.getY(), false);
		// Same holder pattern for the last applied salary level.
		final LinkedList<SalaryLevel> currentSalaryLevel = new LinkedList<>();
		currentSalaryLevel.add(economyLevel.getY());
		salaryList.setOpaque(false);
		((DefaultListCellRenderer) salaryList.getCellRenderer()).setOpaque(false);
		salaryList.setFont(MapUtility.getFont(FontType.TEMPUS_B_70));
		salaryList.setForeground(GameColor.BORDEAUX.getColor());

		eEast.add(salaryList);
		economyNorth.add(eEast);

		panel.add(economyNorth, BorderLayout.NORTH);

		final JPanel eSouth = Panels.getTransparentPanel();
		eSouth.setLayout(new BorderLayout());

		// The html markup puts the level on a second line under CURRENT:, and the label is
		// rewritten the same way whenever a new level is applied.
		final JLabel currentTaxLabel = new CustomLabel.Builder()
				.text("<html> CURRENT: " + "<br/>" + economyLevel.getX() + "<html>").font(FontType.TEMPUS_B_50)
				.color(GameColor.BLACK).build();
		final JLabel currentSalaryLabel = new CustomLabel.Builder()
				.text("<html> CURRENT: " + "<br/>" + economyLevel.getY() + "<html>").font(FontType.TEMPUS_B_50)
				.color(GameColor.BLACK).build();

		final JButton apply = new PaintableButton.Builder()
				.label(new CustomLabel.Builder().text("APPLY").font(FontType.CASTELLAR_B_40).build())
				.dimension(BUTTON_DIM).build();

		eSouth.add(currentTaxLabel, BorderLayout.WEST);
		final JPanel economyCenter = Panels.getTransparentPanel();
		economyCenter.setLayout(new BorderLayout());
		final JPanel applyPanel = Panels.getTransparentPanel();
		applyPanel.add(apply);
		economyCenter.add(applyPanel, BorderLayout.SOUTH);
		eSouth.add(economyCenter, BorderLayout.CENTER);
		eSouth.add(currentSalaryLabel, BorderLayout.EAST);
		panel.add(eSouth, BorderLayout.SOUTH);

		apply.addActionListener((l) -> {
			// Either selection is null once its list has been cleared. Then nothing is sent, and
			// the user is asked to select both values.
			if (Objects.nonNull(taxList.getSelectedValue()) && Objects.nonNull(salaryList.getSelectedValue())) {
				final TaxLevel tax = taxList.getSelectedValue();
				// Only changed values are sent. Example: applied levels are A and B, and the user
				// selects C and B. APPLY updates the tax label, sends notifyTaxes(C) and stores C,
				// while the salary part sends nothing. Pressing APPLY again sends nothing at all.
				if (currentTaxValue.get(0) != tax) {
					currentTaxLabel.setText("<html> CURRENT: " + "<br/>" + tax.toString() + "<html>");
					observer.forEach((o) -> o.notifyTaxes(tax));
					// The holder is updated after the observers are notified, so the next APPLY
					// compares against this value.
					currentTaxValue.set(0, tax);
				}
				final SalaryLevel salary = salaryList.getSelectedValue();
				if (currentSalaryLevel.get(0) != salary) {
					currentSalaryLabel.setText("<html> CURRENT: " + "<br/>" + salary.toString() + "<html>");
					observer.forEach((o) -> o.notifySalaries(salary));
					currentSalaryLevel.set(0, salary);
				}
			} else {
				view.showMessage("Select the values first");
			}
		});

	}

	@Override
	public JComponent getMainComponent() {
		// Returns the same fully built panel on every call.
		return this.panel;
	}

}
