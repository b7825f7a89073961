/*
 * Builds the main game screen inside a host frame as a tabbed pane with map, indicator, economy
 * and instruction tabs, and forwards the controller's update calls to the sub-panel that owns each
 * piece of data. The map tab combines a map section, a material section and a building section,
 * which are created in dependency order and share this class's observer list. A key event
 * dispatcher is registered with the current keyboard focus manager at construction and removed by
 * close. Observers are told to release game focus when the instructions tab is entered and to
 * acquire it again when that tab is left. Dialogs open over the same frame and receive the
 * observer list.
 */
package it.zenvetec.oop15.mVillage.view.gameView;

import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Event;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Indicator;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.RawMaterial;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Saving;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Wallpaper;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;
import it.zenvetec.oop15.mVillage.utilities.Pair;
import it.zenvetec.oop15.mVillage.view.basicViews.BasicViewImpl;
import it.zenvetec.oop15.mVillage.view.customComponents.Dialogs;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintablePanel;
import it.zenvetec.oop15.mVillage.view.gameView.gameMapSections.BuildingSection;
import it.zenvetec.oop15.mVillage.view.gameView.gameMapSections.BuildingSectionImpl;
import it.zenvetec.oop15.mVillage.view.gameView.gameMapSections.MapSection;
import it.zenvetec.oop15.mVillage.view.gameView.gameMapSections.MapSectionImpl;
import it.zenvetec.oop15.mVillage.view.gameView.gameMapSections.MaterialSection;
import it.zenvetec.oop15.mVillage.view.gameView.gameMapSections.MaterialSectionImpl;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.image.BufferedImage;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Implementation of Game View, extend BasicView and implement GameView.
 */
public class GameViewImpl extends BasicViewImpl implements GameView {
    private final JFrame frame;
    private final JPanel gamePanel;
    private final IndicatorsTab indicatorPanel;
    private final BasicGameView economyPanel;
    private final BasicGameView instructionPanel;
    private final MapSection mapSection;
    private final MaterialSection materialSection;
    private final BuildingSection buildingSection;

    /**
     * GameView's Tab type enum.
     *
     */
    private static enum TabType {
        /**
         * Game map tab.
         */
        GAME_MAP("GAME MAP"),
        /**
         * Indicators tab.
         */
        INDICATORS("INDICATORS"),
        /**
         * Economy tab.
         */
        ECONOMY("ECONOMY"),
        /**
         * Instruction tab.
         */
        INSTRUCTIONS("INSTRUCTIONS");

        /**
         * Tab name.
         */
        private final String name;

        /**
         * Enum constructor.
         * 
         * @param n
         *            tab's name
         */
        TabType(final String n) {
            this.name = n;
        }

        /**
         * Return enum type name.
         * 
         * @return enum type name
         */
        public String getName() {
            return this.name;
        }
    }

    /**
     * Observers notified of view events. The same list object is passed to the economy tab, the
     * map section and the dialogs. During construction it is still empty, and observers added
     * later go into this same list.
     */
    private final List<Observer> observer = new LinkedList<>();
    /**
     * Holds the focus manager the dispatcher was registered with. close empties it, so a second
     * call to close fails on get() with NoSuchElementException.
     */
    private Optional<KeyboardFocusManager> manager = Optional.empty();
    private final GameKeyEventDispatcher ked;
    /**
     * EnumMap iterates in TabType declaration order, which fixes the tab order as GAME MAP,
     * INDICATORS, ECONOMY, INSTRUCTIONS. The change listener also uses this map to recognise the
     * instructions component by identity.
     */
    private final Map<TabType, Component> tabMap = new EnumMap<>(TabType.class);
    /**
     * Component that was selected before the latest tab change, needed to detect when the user
     * leaves the instructions tab.
     */
    private Component previousTab;

    /**
     * Builds the game view inside the given frame.
     * 
     * @param fr
     *            the frame hosting the view
     * @param map
     *            the images of the map
     * @param smallImg
     *            the small map image
     * @param economyLevel
     *            the current tax and salary levels
     */
    public GameViewImpl(final JFrame fr, final List<List<BufferedImage>> map, final BufferedImage smallImg,
            final Pair<TaxLevel, SalaryLevel> economyLevel) {
        super(fr);
        this.frame = fr;

        final JTabbedPane mainTabbed = new JTabbedPane();
        mainTabbed.setBackground(GameColor.LIGHT_GRAY.getColor());
        mainTabbed.setFont(MapUtility.getFont(FontType.CASTELLAR_B_15));

        final BorderLayout mainBord = new BorderLayout();

        this.gamePanel = new PaintablePanel.Builder().loadedImage(Wallpaper.GAME).layoutManager(mainBord).build();
        this.indicatorPanel = new IndicatorsTabImpl();
        this.economyPanel = new EconomyTab(observer, this, economyLevel);
        this.instructionPanel = new InstructionsTab();

        this.tabMap.put(TabType.GAME_MAP, this.gamePanel);
        this.tabMap.put(TabType.INDICATORS, this.indicatorPanel.getMainComponent());
        this.tabMap.put(TabType.ECONOMY, this.economyPanel.getMainComponent());
        this.tabMap.put(TabType.INSTRUCTIONS, this.instructionPanel.getMainComponent());

        this.tabMap.entrySet().forEach(e -> mainTabbed.addTab(e.getKey().getName(), e.getValue()));

        // The first addTab selects index 0, so this starts as the game map panel.
        this.previousTab = mainTabbed.getSelectedComponent();

        // Example: moving from INSTRUCTIONS to ECONOMY fails the first test, matches previousTab
        // and sends ACQUIRE_GAME_FOCUS, while moving from ECONOMY to INDICATORS sends nothing.
        // previousTab is updated only after both checks, so the second test still sees the old
        // selection.
        mainTabbed.addChangeListener(l -> {
            if (mainTabbed.getSelectedComponent() == this.tabMap.get(TabType.INSTRUCTIONS)) {
                /*
                 * while the instructions are shown the game focus is released
                 */
                this.observer.forEach(o -> o.notifyEvent(Event.RELEASE_GAME_FOCUS));
            } else if (this.previousTab == this.tabMap.get(TabType.INSTRUCTIONS)) {
                /*
                 * leaving the instructions the game focus is acquired again
                 */
                this.observer.forEach(o -> o.notifyEvent(Event.ACQUIRE_GAME_FOCUS));
            }
            this.previousTab = mainTabbed.getSelectedComponent();
        });

        // Built in dependency order: the material section takes the building section, and the map
        // section takes both plus the observers.
        this.buildingSection = new BuildingSectionImpl();
        this.materialSection = new MaterialSectionImpl(this.buildingSection, smallImg);
        this.mapSection = new MapSectionImpl(materialSection, buildingSection, observer, map);

        // The dispatcher goes on the application-wide focus manager, so it receives key events
        // from whichever component has focus until close removes it. It needs mapSection, which
        // must already exist.
        manager = Optional.of(KeyboardFocusManager.getCurrentKeyboardFocusManager());
        this.ked = new GameKeyEventDispatcherImpl(this, mapSection);
        this.manager.get().addKeyEventDispatcher(ked);
        this.frame.setFocusable(true);

        // The map fills the centre of the game tab, materials sit on the right and the building
        // picker runs along the bottom.
        this.gamePanel.add(this.mapSection.getMainComponent(), BorderLayout.CENTER);
        this.gamePanel.add(this.materialSection.getMainComponent(), BorderLayout.EAST);
        this.gamePanel.add(this.buildingSection.getMainComponent(), BorderLayout.SOUTH);

        this.frame.add(mainTabbed);
    }

    @Override
    public void addObserver(final Observer obs) {
        // The base class registers the observer as well. The local list is the one used for tab
        // focus events, PAUSE and the dialogs.
        super.addObserver(obs);
        this.observer.add(obs);
    }

    @Override
    public void setIndicatorValues(final Map<Indicator, Integer> iValues) {
        this.indicatorPanel.setIndicatorValues(iValues);
    }

    @Override
    public void setMaterialtValues(final Map<RawMaterial, Integer> mValues) {
        this.materialSection.setMaterialtValues(mValues);
    }

    @Override
    public void setElement(final BufferedImage img, final int x, final int y) {
        this.mapSection.setElement(img, x, y);
    }

    @Override
    public void setPointedInfo(final String name) {
        this.materialSection.setPointedInfo(name);
    }

    @Override
    public void setSelectedFieldInfo(final String name, final BufferedImage img, final String description) {
        Dialogs.getFieldDialog(frame, name, img, description, observer);
    }

    @Override
    public void setSelectedBuildingInfo(final String name, final BufferedImage img, final String description,
            final String state, final int x, final int y) {
        Dialogs.getBuildingDialog(frame, name, img, description, observer, state, new Pair<>(x, y));
    }

    @Override
    public void close() {
        // The dispatcher is closed before it is unregistered, then the manager reference is
        // cleared and the frame disposed, so this runs only once per view.
        this.ked.close();
        this.manager.get().removeKeyEventDispatcher(ked);
        this.manager = Optional.empty();
        frame.dispose();
    }

    @Override
    public void showEscapeDialog() {
        Dialogs.getEscapeDialog(frame, observer);
    }

    @Override
    public void showSavingDialog(final List<Saving> savings) {
        Dialogs.getSavingDialog(frame, savings, observer, this);
    }

    @Override
    public void escape() {
        // Only broadcasts PAUSE to each observer; what happens next is left to them.
        this.observer.forEach(o -> o.notifyEvent(Event.PAUSE));
    }

    @Override
    public void pauseDispatcher() {
        this.ked.pause();
    }

    @Override
    public void resumeDispatcher() {
        this.ked.resume();
    }

    @Override
    public void showLostDialog() {
        Dialogs.getLostMessageDialog(frame, observer);
    }
}
