package it.zenvetec.oop15.mVillage.view.basicViews;

import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Event;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Wallpaper;
import it.zenvetec.oop15.mVillage.view.customComponents.CustomLabel;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintableButton;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintablePanel;
import it.zenvetec.oop15.mVillage.view.utilities.Buttons;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;
import it.zenvetec.oop15.mVillage.view.utilities.Panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
 * Graphically represents the start of the program: here the user has the opportunity to
 * create a new game or to load an existing saving game.
 * It's a sub class of {@link BasicView}. Once instantiated, it can be managed through showing and hiding actions.
 */
public class StartView extends BasicViewImpl{
	
	//Constants
	private static final int BUTTON_WIDTH = 400;
	private static final int BUTTON_HEIGHT = 100;
	private static final Dimension BUTTON_DIM = new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT);
	/**
	 * Gaps of the side panels' FlowLayouts; the vertical gap of 150 also sets the buttons'
	 * distance from the top of their panel.
	 */
	private static final int H_GAP = 20;
	private static final int V_GAP = 150;
	
	//JavaSwing UI components
	private final JFrame frame;
	private final JPanel mainPanel; //main panel of the frame
	
	private final JButton newGame;
	private final JButton loadGame;
	private final JButton exit;
	
	/**
	 * Handed to the standard exit button while still empty; addObserver fills this same instance
	 * afterwards, so it must never be replaced.
	 */
	private final List<Observer> observer = new LinkedList<>(); //observers to be notified by this view
	
	
	/**
     * Main constructor for a specific view class.
	 *  
	 * @param fr the application frame
     */
	public StartView(final JFrame fr){
		super(fr);
		frame=fr;
		
	 	//initialization of main panel
		mainPanel = new PaintablePanel.Builder().loadedImage(Wallpaper.START).layoutManager(new BorderLayout()).build();
		
		//northPanel to set the game title
		JPanel northPanel = Panels.getTransparentPanel();
		northPanel.setLayout(new FlowLayout());
		JLabel title = new CustomLabel.Builder().text("Medieval  Village").font(FontType.CASTELLAR_P_80).color(GameColor.LIGHT_YELLOW).build();
		northPanel.add(title);
		mainPanel.add(northPanel, BorderLayout.NORTH);
		
		//westPanel with the newGame button
		JPanel westPanel = Panels.getTransparentPanel();
		FlowLayout wFlow = new FlowLayout();
		wFlow.setHgap(H_GAP);
		wFlow.setVgap(V_GAP);
		westPanel.setLayout(wFlow);
		newGame = new PaintableButton.Builder().label(new CustomLabel.Builder().text("New Game").font(FontType.ALGERIAN_P_60).build()).dimension(BUTTON_DIM).build();
		westPanel.add(newGame);
		mainPanel.add(westPanel, BorderLayout.WEST);
		
		//eastPanel with the loadGame button
		JPanel eastPanel = Panels.getTransparentPanel();
		FlowLayout eFlow = new FlowLayout();
		eFlow.setHgap(H_GAP);
		eFlow.setVgap(V_GAP);
		eastPanel.setLayout(eFlow);
		loadGame = new PaintableButton.Builder().label(new CustomLabel.Builder().text("Load Game").font(FontType.ALGERIAN_P_60).build()).dimension(BUTTON_DIM).build();
		eastPanel.add(loadGame);
		mainPanel.add(eastPanel, BorderLayout.EAST);
		
		//southPanel with the standard exit button
		JPanel south = Panels.getTransparentPanel();
		south.setLayout(new BorderLayout());
		exit = Buttons.getStandardExitButton(observer);
		JPanel sWest = Panels.getTransparentPanel();
		sWest.add(exit);
		south.add(sWest, BorderLayout.WEST);
		mainPanel.add(south, BorderLayout.SOUTH);
		
		/*If the user clicks either the newGame or loadGame button, the observers are notified
		 *of the relative event through the notifyEvent method and the buttons are disabled*/
		newGame.addActionListener(l -> {
			observer.forEach(o -> o.notifyEvent(Event.NEWGAME));
			setButtonEnabled(false);
		});
		loadGame.addActionListener(l -> {
			observer.forEach(o -> o.notifyEvent(Event.LOADGAME));
			setButtonEnabled(false);
		});

		frame.getContentPane().add(mainPanel);
	}
	
	 @Override
	 public void addObserver(final Observer obs){
		 super.addObserver(obs);
		 observer.add(obs); //both "new game" and "load game" button needs it, since they are managed individually here
	 }
	 
	 @Override
	 public void show(){
		 // Only the buttons are restored here; this view never changes the cursor, so there is
		 // nothing else to reset.
		 super.show();
		 setButtonEnabled(true);
	 }
	 
	 /**
	  * New game, load game and exit always change together, so a second click cannot send another
	  * event.
	  */
	 private void setButtonEnabled(final boolean state){
		 newGame.setEnabled(state);
		 exit.setEnabled(state);
		 loadGame.setEnabled(state);
	 }
}
