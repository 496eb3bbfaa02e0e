/*
 * A 400 by 200 window with a flow layout, centred on screen and shown as soon as it is
 * constructed, that ends the program when closed.
 */
package org.welvirex;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class GuiFrame extends JFrame implements ActionListener
{

    public GuiFrame()
    {
        this.setLayout(new FlowLayout());
        this.setSize(400, 200);
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        this.setLocationRelativeTo(null);
        this.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {

    }

}
