/*
 * Top-level window that ends the program when closed and opens maximized over the whole screen,
 * with no title bar or borders.
 */
package it.zenvetec.oop15.mVillage.view.customComponents;

import javax.swing.JFrame;

public class DefaultFrame extends JFrame {

    private static final long serialVersionUID = 1508248062369830581L;

    public DefaultFrame() {

        super();
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.setExtendedState(JFrame.MAXIMIZED_BOTH);
        this.setUndecorated(true);
    }
}
