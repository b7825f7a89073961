/*
 * Builds the top game-view panel, which shows the pointed-tile name, a clickable minimap, the
 * count of each material and the population total, plus CREATE and SELECT toggle buttons. The
 * buttons switch a shared currentAction between CREATE, SELECT and none. The map section reads
 * that action to decide the hover borders and what to report on release. setMapSection must be
 * called, which the map section's constructor does, before minimap clicks scroll the map. The
 * constructor also registers this section with the building section.
 */
package it.zenvetec.oop15.mVillage.view.gameView.gameMapSections;

import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.MapInteraction;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.RawMaterial;
import it.zenvetec.oop15.mVillage.view.customComponents.CustomLabel;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintableButton;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintablePanel;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;
import it.zenvetec.oop15.mVillage.view.utilities.Panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MaterialSectionImpl implements MaterialSection {

    private static final Dimension CREATE_BUT_DIM = new Dimension(250, 65);
    private static final Dimension SELECT_BUT_DIM = new Dimension(250, 50);
    /**
     * Top gap of 20 pixels above each of the two buttons in the south sub-panel.
     */
    private static final Insets MAIN_PANEL_INSETS = new Insets(20, 0, 0, 0);
    /**
     * Horizontal gap between the name column and the value column of the material grid.
     */
    private static final int H_GAP = 40;

    /**
     * BorderLayout panel: north holds the pointed label and minimap, center holds the material
     * labels, south holds the buttons.
     */
    private final JPanel mainPanel = Panels.getTransparentPanel();
    private final Map<RawMaterial, JLabel> materialMap = new EnumMap<>(RawMaterial.class);
    private final JLabel popNum = new JLabel();
    private final PaintableButton select;
    private final PaintableButton create;
    private final JLabel pointed = new JLabel("Nothing");
    private final JPanel miniMapPanel;

    /**
     * Empty means no map action is selected; only the two button listeners change it.
     */
    private Optional<MapInteraction> currentAction = Optional.empty();

    /**
     * build the MaterialSection, initialize the {@code text label} and {@code miniMap
     * - PaintablePanel}.
     * 
     * @param buildingSection {@link BuildingSection} in which {@code this} section is set.
     * @param smallImg {@link BufferedImage} the buffered image representing the entire map.
     */
    public MaterialSectionImpl(final BuildingSection buildingSection, final BufferedImage smallImg) {
        // The EnumMap gets one value label for every RawMaterial, and its iteration follows enum
        // declaration order, which sets the row order of the grid.
        Stream.of(RawMaterial.values()).forEach(m -> this.materialMap.put(m, new JLabel()));
        // The HTML break puts the name of the building chosen at construction time on a second
        // line under CREATE.
        this.create = new PaintableButton.Builder().label(new CustomLabel.Builder().text("<html>CREATE<br/>"
                + buildingSection.getCurrentBuilding().toString() + "</html>")
                .font(FontType.CASTELLAR_B_20).build())
                .dimension(CREATE_BUT_DIM).build();
        this.select = new PaintableButton.Builder().label(new CustomLabel.Builder().text("SELECT")
                .font(FontType.CASTELLAR_B_22).build()).dimension(SELECT_BUT_DIM).build();
        /*
         * the material section is divided in 3 subsections.
         */
        this.mainPanel.setLayout(new BorderLayout());
        final GridBagLayout csLayout = new GridBagLayout();
        final GridBagConstraints csGrid = new  GridBagConstraints();
        csGrid.insets = MAIN_PANEL_INSETS;
        csGrid.gridy = 0;
        // Zero rows with two columns lets the grid grow one row per name/value pair.
        final GridLayout eastLayout = new GridLayout(0, 2);
        final JPanel elemPanel = Panels.getTransparentPanel();
        eastLayout.setHgap(H_GAP);
        elemPanel.setLayout(eastLayout);
        /*
         * for every material add the name label and the value label
         */
        this.materialMap.entrySet().forEach(e -> {
            final JLabel name = new JLabel(e.getKey().getName() + ":");
            elemPanel.add(name);
            elemPanel.add(e.getValue());
            name.setFont(MapUtility.getFont(FontType.TEMPUS_B_18));
            e.getValue().setFont(MapUtility.getFont(FontType.TEMPUS_B_18));
        });
        // The population row is added after all material rows, so it is always last.
        final JLabel popName = new JLabel("POPULATION: ");
        elemPanel.add(popName);
        popName.setFont(MapUtility.getFont(FontType.TEMPUS_B_18));
        this.popNum.setFont(MapUtility.getFont(FontType.TEMPUS_B_18));
        elemPanel.add(this.popNum);
        /*
         * create the map informations label
         */
        this.pointed.setFont(MapUtility.getFont(FontType.CASTELLAR_B_22));
        this.pointed.setForeground(GameColor.YELLOW_ORANGE.getColor());
        this.miniMapPanel = new PaintablePanel.Builder().bufferedImage(smallImg)
                .dimension(new Dimension(100, 100)).build();
        final JPanel nothMapPanel = Panels.getTransparentPanel();
        nothMapPanel.setLayout(new BorderLayout());
        nothMapPanel.add(this.pointed, BorderLayout.NORTH);
        nothMapPanel.add(this.miniMapPanel, BorderLayout.WEST);
        /*
         * adds everything in the sections
         */
        this.mainPanel.add(nothMapPanel, BorderLayout.NORTH);
        this.mainPanel.add(elemPanel, BorderLayout.CENTER);
        final JPanel csPanel = Panels.getTransparentPanel();
        csPanel.setLayout(csLayout);
        csPanel.add(this.create, csGrid);
        csGrid.gridy++;
        csPanel.add(this.select, csGrid);
        this.mainPanel.add(csPanel, BorderLayout.SOUTH);
        /*
         * add the action when the buttons are released
         */
        this.create.addActionListener(l -> {
            this.resetButtonsState();
            if (this.currentAction.isPresent() && this.currentAction.get().equals(MapInteraction.CREATE)) {
                this.currentAction = Optional.empty();
            } else {
                this.currentAction = Optional.of(MapInteraction.CREATE);
                this.create.setState(true);
            }
        });
        this.select.addActionListener(l -> {
            this.resetButtonsState();
            if (this.currentAction.isPresent() && this.currentAction.get().equals(MapInteraction.SELECT)) {
                this.currentAction = Optional.empty();
            } else {
                this.currentAction = Optional.of(MapInteraction.SELECT);
                this.select.setState(true);
            }
        });
        // Hands this section to the building section, after all components and listeners exist.
        buildingSection.setMaterialSection(this);
    }

    @Override
    public JComponent getMainComponent() {
        return this.mainPanel;
    }

    @Override
    public void setPointedInfo(final String name) {
        this.pointed.setText(name);
    }

    @Override
    public void setMaterialtValues(final Map<RawMaterial, Integer> mValues) {
        // Only the keys present in mValues are updated, and any other material label keeps its
        // previous text.
        mValues.entrySet().forEach(e -> this.materialMap.get(e.getKey()).setText("" + e.getValue()));
        // The total is UNEMPLOYED_POPULATION plus WORKERS; both keys must be in mValues, or
        // unboxing a null throws NullPointerException.
        this.popNum.setText("" + (mValues.get(RawMaterial.UNEMPLOYED_POPULATION) + mValues.get(RawMaterial.WORKERS)));
    }

    @Override
    public void setCreateText(final String text) {
        // Replaces the whole button text, including the two-line CREATE caption set at
        // construction.
        this.create.setText(text);
    }

    @Override
    public Optional<MapInteraction> getCurrentAction() {
        return this.currentAction;
    }

    /**
     * Each call adds another listener to the minimap, so calling it twice makes each release
     * scroll twice.
     */
    @Override
    public void setMapSection(final MapSection mapSection) {
        /*
         * adds the mouse release action to the mini map
         */
        this.miniMapPanel.addMouseListener(new MouseListener() {
            
            @Override
            public void mouseReleased(final MouseEvent e) {
                // The minimap's current size is read at release time, so the scroll mapping
                // follows any resizing; the vertical position is set before the horizontal one.
                mapSection.setVPosition(MaterialSectionImpl.this.miniMapPanel.getHeight(), e.getY());
                mapSection.setHPosition(MaterialSectionImpl.this.miniMapPanel.getWidth(), e.getX());
            }
            
            @Override
            public void mousePressed(final MouseEvent e) {
            }

            @Override
            public void mouseExited(final MouseEvent e) {
            }

            @Override
            public void mouseEntered(final MouseEvent e) {
            }

            @Override
            public void mouseClicked(final MouseEvent e) {
            }
        });
    }

    /**
     * Clears only the visual state of the two buttons; currentAction is set by the caller
     * afterwards.
     */
    private void resetButtonsState() {
        this.create.setState(false);
        this.select.setState(false);
    }
}
