package it.zenvetec.oop15.mVillage.view.basicViews;

import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.InitialRawMap;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Wallpaper;
import it.zenvetec.oop15.mVillage.model.principalElement.DifficultyLevel;
import it.zenvetec.oop15.mVillage.view.customComponents.CustomLabel;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintableButton;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintablePanel;
import it.zenvetec.oop15.mVillage.view.customComponents.TextScrollPane;
import it.zenvetec.oop15.mVillage.view.utilities.Buttons;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;
import it.zenvetec.oop15.mVillage.view.utilities.Panels;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.image.BufferedImage;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * 
 * Graphically manages all the phases that are needed to create a new game:
 * here the user has the opportunity to enter its name, then choose a general difficoulty level
 * for the game and a specific scenario to play with, using a tab-based navigation.
 * The interactions between the user and the relative UI are notified to the registered {@link Observer}s.
 * It's a sub class of {@link BasicView}. Once instantiated, it can be managed through showing and hiding
 * actions; showing it also resets its state.
 * 
 */
public class PlayerView extends BasicViewImpl{
	
	//Constants
	private static final Dimension NAME_DIM = new Dimension(200, 50);
	private static final Dimension CREATE_DIM = new Dimension(320, 80);
	private static final Dimension IMAGE_DIM = new Dimension(350, 350);
	/**
	 * Names of 2 to 25 characters are accepted; spaces count, since the text is not trimmed.
	 */
	private static final int MAX_NAME_LENGTH = 25;
	private static final int N_COL = 20;
	
	//JavaSwing UI components
	private final JFrame frame;
	private final JPanel mainPanel; //main panel of the frame
	
	/**
	 * EnumMap iterates in InitialRawMap declaration order, so tabs follow that order whatever the
	 * order of the given map; only maps present in it get a tab.
	 */
	private final Map<InitialRawMap, JPanel> rawMaps = new EnumMap<>(InitialRawMap.class);
	private final JTabbedPane tabbedMaps;
	private final JButton create;
	private final JButton exit;
	private final JButton menu;
	/**
	 * The 15 columns only size the field; length is checked when "Create" is clicked, not while
	 * typing.
	 */
	private final JTextField kingName = new JTextField(15) { //here a text field is used instead than a text area, since only one name has to be inserted
		@Override
		protected void paintComponent(final Graphics g) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
			super.paintComponent(g);
		}
	};
	private final List<Observer> observer = new LinkedList<>(); //observers to be notified by this view
	private final JList<DifficultyLevel> diffList; //a JList of all the DifficultyLevel values

	public PlayerView(final JFrame fr, final Map<InitialRawMap, BufferedImage> maps){
		super(fr);
		frame=fr;
		
		//initialization of basic elements outside the rest of view
		exit = Buttons.getStandardExitButton(observer);
		menu = Buttons.getStandardMenuButton(observer);
		
	 	//initialization of main panel
		BorderLayout mainBord = new BorderLayout();
		mainBord.setVgap(10);
		mainPanel = new PaintablePanel.Builder().loadedImage(Wallpaper.PLAYER).layoutManager(mainBord).build();
		
		//text field for the player's name
		kingName.setForeground(GameColor.BLACK.getColor());
		kingName.setBackground(GameColor.TRANSLUCENT_BROWN.getColor());
		// Not opaque, so Swing paints the panel beneath it on every repaint, and the translucent
		// background is filled above, as in Panels.getTranslucentPanel.
		kingName.setOpaque(false);
		kingName.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
		kingName.setFont(MapUtility.getFont(FontType.ENGLISH_P_55));
		kingName.setMinimumSize(NAME_DIM);
		
		create = new PaintableButton.Builder().label(new CustomLabel.Builder().text("Create").font(FontType.CASTELLAR_B_50).build()).dimension(CREATE_DIM).build();

		//for each loaded image, add a JScrollPane with the map description and a image panel
		maps.entrySet().forEach(e -> {
			// A new panel per map; its identity is what the create listener compares with the
			// selected tab.
			JPanel center = Panels.getTranslucentPanel();
			center.setLayout(new BorderLayout());
			JScrollPane scroll = new TextScrollPane.Builder().text(e.getKey().getDescription()).font(FontType.ARDECODE_P_50).color(GameColor.BLACK).columns(N_COL).build();
			center.add(scroll, BorderLayout.WEST);
			JPanel imgPanel = new PaintablePanel.Builder().bufferedImage(e.getValue()).dimension(IMAGE_DIM).build();
			JPanel containerPanel = Panels.getTransparentPanel();
			containerPanel.setLayout(new FlowLayout());
			containerPanel.add(imgPanel);
			center.add(containerPanel, BorderLayout.CENTER);
			rawMaps.put(e.getKey(), center);
		});
		
		//north panel: choose player's name and difficulty
		JPanel northPanel = Panels.getTransparentPanel();
		JPanel diffPanel = Panels.getTransparentPanel();
		diffPanel.setLayout(new FlowLayout());
		FlowLayout northLayout = new FlowLayout();
		northLayout.setHgap(100);
		northPanel.setLayout(northLayout);
		JPanel namePanel = Panels.getTransparentPanel();
		northPanel.add(namePanel);
		northPanel.add(diffPanel);
		
		DefaultListModel<DifficultyLevel> levels = new DefaultListModel<>();
		for(DifficultyLevel level: DifficultyLevel.values()){
			levels.addElement(level);
		}
		// All difficulty levels are listed in declaration order, and none is selected at start.
		diffList = new JList<>(levels);
		diffList.setForeground(GameColor.LIGHT_YELLOW.getColor());
		diffList.setSelectionForeground(GameColor.LIGHT_ORANGE.getColor());
		diffList.setFont(MapUtility.getFont(FontType.TEMPUS_B_50));
		diffList.setOpaque(false); //needed for setting a background image
		((DefaultListCellRenderer) diffList.getCellRenderer()).setOpaque(false); //needed for setting a background image
		JLabel diffLabel = new CustomLabel.Builder().text("<html> Choose a <br/> difficoulty:<html>").color(GameColor.LIGHT_ORANGE).font(FontType.ARDECODE_P_60).build();
		diffPanel.add(diffLabel);
		diffPanel.add(diffList);
		
		GridBagLayout layout = new GridBagLayout(); 
	    GridBagConstraints grid = new GridBagConstraints();
	    grid.gridy = 0;
	    namePanel.setLayout(layout);
		JLabel nameLabel = new CustomLabel.Builder().text("Write here your name, my Lord ").color(GameColor.LIGHT_YELLOW).font(FontType.ARDECODE_P_70).build();
		namePanel.add(nameLabel, grid);
		grid.gridy++;
		namePanel.add(kingName, grid);
 		mainPanel.add(northPanel, BorderLayout.NORTH);
 		
 		//center panel: a tab for each map
		JPanel centerPanel = Panels.getTransparentPanel();
		centerPanel.setLayout(new BorderLayout());
		JLabel mapsLabel = new CustomLabel.Builder().text("Choose a map of the game").color(GameColor.LIGHT_YELLOW).font(FontType.ENGLISH_I_45).build();
		centerPanel.add(mapsLabel, BorderLayout.NORTH);
		
		// UIManager defaults are read when a tabbed pane installs its UI, so this must run before
		// the JTabbedPane is created.
		UIManager.put("TabbedPane.contentOpaque", false); //needed for setting a background image
		tabbedMaps = new JTabbedPane();
		tabbedMaps.setBackground(GameColor.LIGHT_GRAY.getColor());
		centerPanel.add(tabbedMaps, BorderLayout.CENTER);
		rawMaps.entrySet().forEach(e -> tabbedMaps.addTab(e.getKey().getName(), e.getValue()));
		mainPanel.add(centerPanel, BorderLayout.CENTER);
		
		//south panel: "create" button and "menu" and "exit" button
		BorderLayout bord = new BorderLayout();
		JPanel southPanel = Panels.getTransparentPanel();
		southPanel.setLayout(bord);
		mainPanel.add(southPanel, BorderLayout.SOUTH);
		
		JPanel sWest = Panels.getTransparentPanel();
		sWest.setLayout(new FlowLayout());
		sWest.add(menu);
		southPanel.add(sWest, BorderLayout.WEST);
		
		JPanel sCenter = Panels.getTransparentPanel();
		sCenter.setLayout(new FlowLayout());
		sCenter.add(create);
		southPanel.add(sCenter, BorderLayout.CENTER);
		
		JPanel sEast = Panels.getTransparentPanel();
		sEast.setLayout(new FlowLayout());
		sEast.add(exit);
		southPanel.add(sEast, BorderLayout.EAST);
		
		/* In this action listener there are a series of checks on the various graphic components 
		 * constituting the view; if all the checks are completed and all the inputs are correctly given: 
		 * the buttons are disabled and the frame sets the wait cursor; then the createNewGame method is invoked*/
		create.addActionListener(l -> {
			// Checks run in this order and only the first failing one is reported: map,
			// difficulty, empty name, name under 2 characters, name over MAX_NAME_LENGTH. With no
			// maps there are no tabs, so the selected component is null.
			if(Objects.isNull(tabbedMaps.getSelectedComponent())){
				this.showMessage("Choose a map first");
			}else if(Objects.isNull(diffList.getSelectedValue())){
				this.showMessage("Choose a difficoulty level");
			}else if(kingName.getText().isEmpty()){
				this.showMessage("Write your name, my Lord");
			}else if(kingName.getText().length() < 2){
				this.showMessage("Your name is too short");
			}else if(kingName.getText().length() > MAX_NAME_LENGTH){
				this.showMessage("Your name is too long");
			}else{
				// Buttons stay disabled and the wait cursor stays on until show() runs reset
				// again.
				this.setButtonEnabled(false);
				frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				observer.forEach(o -> {
					/* The currently selected tab is matched with the relative entry of the maps,
					 * calling the createNewGame method of each observer with the relative
					 * InitialRawMap as a parameter*/
					rawMaps.entrySet().forEach(e -> {
						if(tabbedMaps.getSelectedComponent().equals(e.getValue())){
							o.createNewGame(kingName.getText(), e.getKey(), diffList.getSelectedValue());
						}
					});
				});
			}
		});
		
		frame.add(mainPanel);
	}

	 @Override
	 public void addObserver(final Observer obs){
		 super.addObserver(obs);
		 observer.add(obs); //"create" button needs it, since it is managed individually here
	 }
	 
	 @Override
	 public void show(){
		 super.show();
		 reset();
	 }
	 
	 private void setButtonEnabled(final boolean state){
		 create.setEnabled(state);
		 exit.setEnabled(state);
		 menu.setEnabled(state);
	 }
	 
	 /**
	  * Restores the state of a freshly opened view: default cursor, enabled buttons, empty name,
	  * first tab, no difficulty.
	  */
	 private void reset(){
		 frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		 this.setButtonEnabled(true);
		 // A null text empties the field.
		 kingName.setText(null);
		 // Requires at least one map tab; with no tabs, index 0 throws IndexOutOfBoundsException.
		 tabbedMaps.setSelectedIndex(0);
		 diffList.clearSelection();
	 }
}
