/*
 * Builds the building picker shown under the map, with one tab per GraphicBuilding holding its
 * description, cost table, worker count and image, and tracks which building is selected. Tab
 * positions map back to buildings through an index map filled in the same order the tabs are
 * added. After setMaterialSection is called, each tab change updates the selected building and
 * sends a two-line CREATE text to the material section.
 */
package it.zenvetec.oop15.mVillage.view.gameView.gameMapSections;

import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.GraphicBuilding;
import it.zenvetec.oop15.mVillage.view.customComponents.CustomLabel;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintablePanel;
import it.zenvetec.oop15.mVillage.view.customComponents.TextScrollPane;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;
import it.zenvetec.oop15.mVillage.view.utilities.Panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Implementation of Building Section Interface.
 *
 */
public class BuildingSectionImpl implements BuildingSection {
    /**
     * Only the height matters here, because a panel placed at BorderLayout.SOUTH is stretched to
     * full width and given its preferred height of 160.
     */
    private static final Dimension MAIN_PANEL_DIM = new Dimension(0, 160);
    private static final Dimension IMAGE_PANEL_DIM = new Dimension(100, 100);
    private static final int N_COL = 40;
    private static final int H_GAP = 20;
    private final JPanel mainPanel;
    private final JTabbedPane buildingTabbed;
    /**
     * Maps tab index to building. This holds because index grows by one per addTab call, so index
     * 0 is the first tab and the first GraphicBuilding value.
     */
    private final Map<Integer, GraphicBuilding> buildingMap = new HashMap<>();
    private GraphicBuilding currentBuilding;

    /**
     * Default constructor.
     */
    public BuildingSectionImpl() {
        this.mainPanel = Panels.getTransparentPanel();

        this.mainPanel.setLayout(new BorderLayout());
        this.mainPanel.setPreferredSize(MAIN_PANEL_DIM);

        this.buildingTabbed = new JTabbedPane();
        this.buildingTabbed.setBackground(GameColor.LIGHT_GRAY.getColor());
        this.buildingTabbed.setFont(MapUtility.getFont(FontType.CASTELLAR_B_15));

        int index = 0;
        for (GraphicBuilding building : GraphicBuilding.values()) {
            final JPanel buildingPanel = Panels.getTransparentPanel();
            buildingPanel.setLayout(new BorderLayout());

            final JScrollPane descriptionScroll = new TextScrollPane.Builder().text(building.getDescription())
                    .font(FontType.ARDECODE_P_40).color(GameColor.BLACK).columns(N_COL).build();
            // Each scroll-bar unit step moves the description by 2 pixels.
            descriptionScroll.getVerticalScrollBar().setUnitIncrement(2);
            buildingPanel.add(descriptionScroll, BorderLayout.WEST);

            // Two columns give one row per cost entry plus a final WORKERS row. For example, a
            // building with three costs gets four rows, with columns spaced H_GAP pixels apart.
            final GridLayout gBuildLayout = new GridLayout(0, 2);
            final JPanel costPanel = Panels.getTransparentPanel();
            gBuildLayout.setHgap(H_GAP);
            costPanel.setLayout(gBuildLayout);
            building.getBuildingCost().entrySet().forEach(e -> {
                final JLabel name = new CustomLabel.Builder().text(e.getKey() + ":")
                        .font(FontType.TEMPUS_B_25).build();
                final JLabel value = new CustomLabel.Builder().text(String.valueOf(e.getValue()))
                        .font(FontType.TEMPUS_B_25).build();
                costPanel.add(name);
                costPanel.add(value);
            });
            final JLabel workers = new CustomLabel.Builder().text("WORKERS:").font(FontType.TEMPUS_B_25).build();
            costPanel.add(workers);
            final JLabel workersValue = new CustomLabel.Builder().text(String.valueOf(building.getNumWorkers())).font(FontType.TEMPUS_B_25).build();
            costPanel.add(workersValue);
            buildingPanel.add(costPanel, BorderLayout.EAST);

            final JPanel bImagePanel = new PaintablePanel.Builder().loadedImage(building).dimension(IMAGE_PANEL_DIM).build();
            final JPanel imageContainer = Panels.getTransparentPanel();
            imageContainer.add(bImagePanel);
            /*
             * A one component JPanel is used to build a box around the image
             * panel without having to resize it
             */
            buildingPanel.add(imageContainer);

            this.buildingTabbed.addTab(building.getName(), buildingPanel);

            this.buildingMap.put(index, building);
            index++;
        }
        // The first tab is selected by default, so this is the first building. With no
        // GraphicBuilding values, the index would be -1 and the result null.
        this.currentBuilding = this.buildingMap.get(this.buildingTabbed.getSelectedIndex());
        this.mainPanel.add(this.buildingTabbed, BorderLayout.CENTER);
    }

    @Override
    public JComponent getMainComponent() {
        return this.mainPanel;
    }

    @Override
    public void setMaterialSection(final MaterialSection materialView) {
        // currentBuilding follows the tabs only after this method runs, and each call registers
        // one more listener.
        this.buildingTabbed.addChangeListener(l -> {
            this.currentBuilding = this.buildingMap.get(this.buildingTabbed.getSelectedIndex());
            // The html markup lets Swing render the text as two lines, CREATE above the building
            // name, for example <html>CREATE<br/>NAME</html>.
            materialView.setCreateText(new StringBuilder("<html>CREATE<br/>").append(this.currentBuilding.getName()).append("</html>").toString());
        });
    }

    @Override
    public GraphicBuilding getCurrentBuilding() {
        return this.currentBuilding;
    }
}
