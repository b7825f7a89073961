/*
 * Builds the scrollable game map as a grid of image tiles and turns mouse activity over each tile
 * into observer notifications and visual feedback. The constructor stores tiles in a row-major
 * list of lists, so the outer index is the row (gridy) and the inner index is the column (gridx).
 * The same (row, column) pair is used by setElement and by every notification. The material
 * section supplies the current action, which picks the hover border and what a release reports.
 * The constructor finishes by registering itself with the material section so that minimap clicks
 * can call setVPosition and setHPosition.
 */
package it.zenvetec.oop15.mVillage.view.gameView.gameMapSections;

import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.MapInteraction;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintablePanel;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class MapSectionImpl implements MapSection {

    /**
     * Pixels moved by one scroll-bar unit step, and by each moveUp, moveDown, moveLeft or
     * moveRight call.
     */
    private static final int U_INCREMENT = 20;
    private static final Dimension TILE_PANEL_DIM = new Dimension(80, 80);
    /**
     * Multiplied by the minimap height in setVPosition and subtracted from the scaled target, so
     * the view lands before the clicked point.
     */
    private static final int V_POS_DELTA = 3;
    private static final int H_POS_DELTA = 5;

    /**
     * Outer list holds rows and inner lists hold the tiles of that row; rows may differ in length.
     */
    private final List<List<PaintablePanel>> gameMap = new ArrayList<>();

    private final JScrollPane scroll;
    private final JScrollBar vBar;
    private final JScrollBar hBar;

    /**
     * build the MapSection with the initial {@code map}, the {@code materialSection} and the
     * {@code buildingSection} holding the actual building selected.
     * 
     * @param materialSection {@link MaterialSection} the material section of the game view.
     * @param buildingSection {@link BuildingSection} the building section of the game view.
     * @param observer {@link List} with the {@link Observer} notified by this section.
     * @param map {@link List} with the initial map tiles.
     */
    public MapSectionImpl(final MaterialSection materialSection, final BuildingSection buildingSection,
            final List<Observer> observer, final List<List<BufferedImage>> map) {
        /**
         * Create the central panel with custom background and scrolls
         */
        final JPanel mainPanel = new JPanel();
        this.scroll = new JScrollPane(mainPanel);
        this.vBar = this.scroll.getVerticalScrollBar();
        this.hBar = this.scroll.getHorizontalScrollBar();
        this.vBar.setBackground(GameColor.BROWN.getColor());
        this.hBar.setBackground(GameColor.BROWN.getColor());
        this.vBar.setUnitIncrement(U_INCREMENT);
        this.hBar.setUnitIncrement(U_INCREMENT);
        /**
         * Insert all the map's tiles
         */
        final GridBagLayout centerLayout = new GridBagLayout();
        // One constraints object is reused for every tile, because GridBagLayout copies the
        // constraints when a component is added.
        final GridBagConstraints centerGrid = new GridBagConstraints();
        centerGrid.insets = new Insets(0, 0, 0, 0);
        mainPanel.setLayout(centerLayout);
        centerGrid.gridy = 0;
        for (int i = 0; i < map.size(); i++) {
            // gridx restarts at 0 for every row while gridy advances once per row, so
            // map.get(i).get(j) is placed at column j, row i.
            centerGrid.gridx = 0;
            this.gameMap.add(new ArrayList<>());
            for (final BufferedImage img : map.get(i)) {
                final PaintablePanel current = new PaintablePanel.Builder().bufferedImage(img).dimension(TILE_PANEL_DIM).build();
                this.gameMap.get(i).add(current);
                mainPanel.add(current, centerGrid);
                centerGrid.gridx++;
            }
            centerGrid.gridy++;
        }
        /**
         * Initialize the border for the selected tiles 
         */
        final Border createBorder = BorderFactory.createLineBorder(GameColor.BORDEAUX.getColor(), 3);
        // The three borders are built once and shared by every tile's listener.
        final Border selectBorder = BorderFactory.createLineBorder(GameColor.NIGHT_BLUE.getColor(), 3);
        final Border emptyBorder = BorderFactory.createEmptyBorder();
        for (int i = 0; i < this.gameMap.size(); i++) {
            for (int j = 0; j < this.gameMap.get(i).size(); j++) {
                // Effectively final copies are needed because the anonymous listener captures
                // them, while i and j keep changing.
                final int posX = i;
                final int posY = j;
                /*
                 * For every tile add a MouseListener which notify to the controller the clicked cell,
                 * change the TileInfo informations in the materialSection and change tile border.
                 */
                this.gameMap.get(i).get(j).addMouseListener(new MouseListener() {

                    @Override
                    public void mouseClicked(final MouseEvent m) {
                    }

                    @Override
                    public void mouseEntered(final MouseEvent m) {
                        // Observers are notified before the border changes, and the notification
                        // is sent even when no action is selected.
                        observer.forEach(o -> o.notifyMapChanging(MapInteraction.POINTED_INFO, posX, posY));
                        if (materialSection.getCurrentAction().isPresent()) {
                            switch (materialSection.getCurrentAction().get()) {
                            case SELECT:
                                MapSectionImpl.this.gameMap.get(posX).get(posY).setBorder(selectBorder);
                                break;
                            case CREATE:
                                MapSectionImpl.this.gameMap.get(posX).get(posY).setBorder(createBorder);
                                break;
                            // Any other action, or none at all, leaves the tile without a
                            // highlight border.
                            default:
                                break;
                            }
                        }
                    }

                    @Override
                    public void mouseExited(final MouseEvent m) {
                        // Leaving a tile clears the info label and the border whatever action is
                        // active.
                        materialSection.setPointedInfo("NOTHING");
                        MapSectionImpl.this.gameMap.get(posX).get(posY).setBorder(emptyBorder);
                    }

                    @Override
                    public void mousePressed(final MouseEvent m) {
                    }

                    @Override
                    public void mouseReleased(final MouseEvent m) {
                        // With no action selected, a release reports nothing.
                        if (materialSection.getCurrentAction().isPresent()) {
                            switch (materialSection.getCurrentAction().get()) {
                            case CREATE:
                                // In CREATE mode the building currently chosen in the building
                                // section is sent together with the tile's row and column.
                                observer.forEach(o -> o.notifyMapConstruction(
                                        buildingSection.getCurrentBuilding(), posX, posY));
                                break;
                            default:
                                // For any other action the action itself is forwarded, for example
                                // SELECT with the tile's row and column.
                                observer.forEach(o -> o.notifyMapChanging(materialSection.getCurrentAction().get(), posX, posY));
                                break;
                            }
                        }
                    }
                });
            }
        }
        /*
         * Set the maps section in the material section
         */
        materialSection.setMapSection(this);
    }

    @Override
    public JComponent getMainComponent() {
        return this.scroll;
    }

    @Override
    public void setElement(final BufferedImage img, final int x, final int y) {
        // x selects the row and y the column, matching the order used in the listeners;
        // out-of-range values throw IndexOutOfBoundsException from the lists.
        this.gameMap.get(x).get(y).changeImage(img);
    }

    @Override
    public void moveUp() {
        // Subtracting one step would pass the minimum, so the bar snaps to it instead. Example:
        // value 10 with step 20 gives -10, so the bar is set to the minimum.
        if (this.vBar.getValue() - this.vBar.getUnitIncrement() >= this.vBar.getMinimum()) {
            this.vBar.setValue(this.vBar.getValue() - this.vBar.getUnitIncrement());
        } else {
            this.vBar.setValue(this.vBar.getMinimum());
        }
    }

    @Override
    public void moveDown() {
        // The bar's model clamps the value so that value plus visible extent never exceeds the
        // maximum, so the bar actually stops at its last reachable position.
        if (this.vBar.getValue() + this.vBar.getUnitIncrement() <= this.vBar.getMaximum()) {
            this.vBar.setValue(this.vBar.getValue() + this.vBar.getUnitIncrement());
        } else {
            this.vBar.setValue(this.vBar.getMaximum());
        }
    }

    @Override
    public void moveLeft() {
        if (this.hBar.getValue() - this.hBar.getUnitIncrement() >= this.hBar.getMinimum()) {
            this.hBar.setValue(this.hBar.getValue() - this.hBar.getUnitIncrement());
        } else {
            this.hBar.setValue(this.hBar.getMinimum());
        }
    }

    @Override
    public void moveRight() {
        if (this.hBar.getValue() + this.hBar.getUnitIncrement() <= this.hBar.getMaximum()) {
            this.hBar.setValue(this.hBar.getValue() + this.hBar.getUnitIncrement());
        } else {
            this.hBar.setValue(this.hBar.getMaximum());
        }
    }

    @Override
    public void setVPosition(final int height, final int mouseY) {
        // Maximum / height is integer division done before the multiplication. Example: maximum
        // 4000, height 100 gives 40 per minimap pixel; a click at y 50 gives 2000 - 300 = 1700. A
        // negative result is clamped to the minimum by the model, and height must be nonzero.
        this.scroll.getVerticalScrollBar().setValue((this.scroll.getVerticalScrollBar().getMaximum() / height) * mouseY 
                - V_POS_DELTA * height);
    }

    @Override
    public void setHPosition(final int width, final int mouseX) {
        // Same mapping as the vertical case. Example: maximum 6000 and width 100 give 60 per
        // pixel; a click at x 50 gives 3000 - 500 = 2500.
        this.scroll.getHorizontalScrollBar().setValue((this.scroll.getHorizontalScrollBar().getMaximum() / width) * mouseX 
                - H_POS_DELTA * width);
    }
}
