package it.zenvetec.oop15.mVillage.view.basicViews;

import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Saving;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Wallpaper;
import it.zenvetec.oop15.mVillage.view.customComponents.CustomLabel;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintableButton;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintablePanel;
import it.zenvetec.oop15.mVillage.view.utilities.Buttons;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;
import it.zenvetec.oop15.mVillage.view.utilities.Panels;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * 
 * Graphically manages all the phases that are needed to load an existing game saving:
 * here the user has the opportunity to choose one of the saved games and load its data,
 * or nothing if no saved game is currently present.
 * The interactions between the user and the relative UI are notified to the registered {@link Observer}s.
 * It's a sub class of {@link BasicView}. Once instantiated, it can be managed through showing and hiding
 * actions; showing it also resets its state.
 */
public class LoadingView extends BasicViewImpl{
	
	//Constants
	private static final int BUTTON_WIDTH = 280;
	private static final int BUTTON_HEIGHT = 70;
	private static final Dimension BUTTON_DIM = new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT);
	
	//JavaSwing UI components
	private final JFrame frame;
	private final JPanel mainPanel; //main panel of the frame
	
	private final JButton load;
	private final JButton exit;
	private final JButton menu;
	
	private final DefaultListModel<Saving> savings = new DefaultListModel<>();
	private Optional<JList<Saving>> savingList = Optional.empty(); //differently from the other view, a simple list of data instead than an entire tab is shown here
	
	/**
	 * Handed to the standard exit and menu buttons while still empty; addObserver fills this same
	 * instance afterwards, so it must never be replaced.
	 */
	private final List<Observer> observer = new LinkedList<>(); //observers to be notified by this view

	/**
     * Main constructor for a specific view class.
	 *  
	 * @param fr the application frame
	 * @param list a list of {@link Saving}
     */
	public LoadingView(final JFrame fr, final List<Saving> list){
		super(fr);
		frame=fr;
		
		//initialization of basic elements outside the rest of view
		exit = Buttons.getStandardExitButton(observer);
		menu = Buttons.getStandardMenuButton(observer);
		
	 	//initialization of main panel
		mainPanel = new PaintablePanel.Builder().loadedImage(Wallpaper.LOADING).layoutManager(new BorderLayout()).build();
		
		//north panel: a "choose a saving"  label
		JPanel northPanel = Panels.getTransparentPanel();
		northPanel.setLayout(new FlowLayout());
		JLabel savingLabel = new CustomLabel.Builder().text("Choose a saving").color(GameColor.BLACK).font(FontType.ENGLISH_P_80).build();
		northPanel.add(savingLabel, BorderLayout.CENTER);
		mainPanel.add(northPanel, BorderLayout.NORTH);
		
		//center panel: a non-customized JList of the savings, or a label if no saving is present
		if(!list.isEmpty()){
			for(Saving s: list){
				savings.addElement(s);
			}
			savingList = Optional.of(new JList<>(savings));
			savingList.get().setForeground(GameColor.BLACK.getColor());
			savingList.get().setFont(MapUtility.getFont(FontType.ENGLISH_I_60));
			savingList.get().setOpaque(false); //needed for setting a background image
			((DefaultListCellRenderer) savingList.get().getCellRenderer()).setOpaque(false); //needed for setting a background image
			mainPanel.add(savingList.get(), BorderLayout.CENTER);
		}else{
			JLabel noSaving = new CustomLabel.Builder().text("No saving is present").font(FontType.ENGLISH_P_80).color(GameColor.BLACK).build();
			mainPanel.add(noSaving, BorderLayout.CENTER);
		}
		
		//south panel: "load" button and "menu" and "exit" button
		JPanel southPanel = Panels.getTransparentPanel();
		BorderLayout bord = new BorderLayout();
		southPanel.setLayout(bord);
		mainPanel.add(southPanel, BorderLayout.SOUTH);
		
		JPanel sWest = Panels.getTransparentPanel();
		sWest.setLayout(new FlowLayout());
		sWest.add(menu);
		southPanel.add(sWest, BorderLayout.WEST);
		
		JPanel sCenter = Panels.getTransparentPanel();
		sCenter.setLayout(new FlowLayout());
		load = new PaintableButton.Builder().label(new CustomLabel.Builder().text("Load").font(FontType.CASTELLAR_B_50).build()).dimension(BUTTON_DIM).build();
		sCenter.add(load);
		southPanel.add(sCenter, BorderLayout.CENTER);
		
		JPanel sEast = Panels.getTransparentPanel();
		sEast.setLayout(new FlowLayout());
		sEast.add(exit);
		southPanel.add(sEast, BorderLayout.EAST);
		
		/* 
		* If the user clicks the button, the current state of the JList choice is considered: if an element is selected, 
		* the frame updates its cursor and the loadSavedGame method is invoked; if nothing is selected a message showes 
		* that the user must click on an element of the list
		*/
		load.addActionListener(l -> {
			// Both checks are needed: with no savings there is no list, and with a list but no
			// selection getSelectedValue returns null.
			if(savingList.isPresent() && Objects.nonNull(savingList.get().getSelectedValue())){
				// Buttons stay disabled and the wait cursor stays on until show() runs reset
				// again; nothing in this view re-enables them.
				this.setButtonEnabled(false);
				frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// Every observer receives the same selected Saving, in registration order.
				observer.forEach(o -> o.loadSavedGame(savingList.get().getSelectedValue()));
			}else{
				this.showMessage("Choose a saving");
			}
		});
		
		frame.add(mainPanel);
	}

	 @Override
	 public void addObserver(final Observer obs){
		 super.addObserver(obs);
		 observer.add(obs); //"load" button needs it, since it is managed individually here
	 }
	 
	 @Override
	 public void show(){
		 // The base view is shown first, then reset undoes the disabled buttons and wait cursor
		 // left by an earlier load.
		 super.show();
		 reset();
	 }
	 
	 /**
	  * Load, menu and exit always change together, so none can be clicked while a load is running.
	  */
	 private void setButtonEnabled(final boolean state){
		 load.setEnabled(state);
		 exit.setEnabled(state);
		 menu.setEnabled(state);
	 }
	 
	 /**
	  * Only the selection is cleared; the list of savings stays as built in the constructor.
	  */
	 private void reset(){
		 frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		 this.setButtonEnabled(true);
		 if(savingList.isPresent()){
			 savingList.get().clearSelection();
		 }
	 }
}
