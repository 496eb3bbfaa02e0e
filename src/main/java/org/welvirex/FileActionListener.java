/*
 * Ends the whole program with exit status 0 whenever this listener fires, for example when a menu
 * item is chosen.
 */
package org.welvirex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileActionListener implements ActionListener
{
    private final VagrantGUI vagrantGUI;

    FileActionListener(VagrantGUI vagrantGUI)
    {
        this.vagrantGUI = vagrantGUI;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        System.exit(0);
    }
}
