/*
 * Displays the game instructions from MapUtility as black scrolling text over the game wallpaper.
 * The panel is built once and returned unchanged by getMainComponent.
 */
package it.zenvetec.oop15.mVillage.view.gameView;

import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Wallpaper;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintablePanel;
import it.zenvetec.oop15.mVillage.view.customComponents.TextScrollPane;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Instruction Tab implementation of GameView Interface.
 *
 */
public class InstructionsTab implements BasicGameView {
    private final JPanel mainPanel;

    /**
     * Default constructor.
     */
    public InstructionsTab() {
        this.mainPanel = new PaintablePanel.Builder().loadedImage(Wallpaper.GAME).layoutManager(new BorderLayout())
                .build();

        // In the centre position the scroll pane takes all the panel's space, so long instructions
        // scroll instead of being cut off.
        this.mainPanel.add(new TextScrollPane.Builder().text(MapUtility.getInstructions()).font(FontType.ARDECODE_B_50)
                .color(GameColor.BLACK).build(), BorderLayout.CENTER);
    }

    @Override
    public JComponent getMainComponent() {
        return this.mainPanel;
    }
}
