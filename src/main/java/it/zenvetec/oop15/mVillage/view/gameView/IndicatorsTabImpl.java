/*
 * Shows every Indicator as a row of a two-column grid, with the indicator's name on the left and a
 * value label on the right. The value labels are updated from a map without rebuilding the grid.
 */
package it.zenvetec.oop15.mVillage.view.gameView;

import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Indicator;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Wallpaper;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintablePanel;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;

import java.awt.GridLayout;
import java.util.EnumMap;
import java.util.Map;
import java.util.stream.Stream;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Indicators Tab implementation of GameView Interface.
 *
 */
public class IndicatorsTabImpl implements IndicatorsTab {
    private final JPanel mainPanel;
    /**
     * One value label per Indicator, kept so that values can change by setting text. EnumMap order
     * fixes the row order.
     */
    private final Map<Indicator, JLabel> indicatorMap = new EnumMap<>(Indicator.class);

    /**
     * Default constructor.
     */
    public IndicatorsTabImpl() {
        this.mainPanel = new PaintablePanel.Builder().loadedImage(Wallpaper.INDICATORS).build();

        Stream.of(Indicator.values()).forEach(i -> this.indicatorMap.put(i, new JLabel()));

        // Zero rows and two columns let the grid add one row for each name and value pair added
        // below.
        final GridLayout indicatorsLayout = new GridLayout(0, 2);
        this.mainPanel.setLayout(indicatorsLayout);

        this.indicatorMap.entrySet().forEach(e -> {
            final JLabel elemLab = new JLabel(e.getKey().toString());
            elemLab.setFont(MapUtility.getFont(FontType.TEMPUS_B_70));
            elemLab.setForeground(GameColor.BLACK.getColor());

            // Value labels have no text until the first setIndicatorValues call.
            e.getValue().setFont(MapUtility.getFont(FontType.TEMPUS_B_70));
            e.getValue().setForeground(GameColor.NIGHT_BLUE.getColor());

            this.mainPanel.add(elemLab);
            this.mainPanel.add(e.getValue());
        });
    }

    @Override
    public void setIndicatorValues(final Map<Indicator, Integer> iValues) {
        // Only indicators present in the map are updated, and the rest keep their last text; a
        // value of 42 is shown as the text 42.
        iValues.entrySet().forEach(e -> this.indicatorMap.get(e.getKey()).setText(String.valueOf(e.getValue())));
    }

    @Override
    public JComponent getMainComponent() {
        return this.mainPanel;
    }
}
