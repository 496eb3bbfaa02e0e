/*
 * Turns a menu choice into a vagrant subcommand and runs it through the configured shell prefix on
 * a new thread. Each output line is appended to the notices area on the Swing event thread.
 */
package org.welvirex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class VagrantActionListener implements ActionListener
{
    private final VagrantGUI vagrantGUI;

    VagrantActionListener(VagrantGUI vagrantGUI)
    {
        this.vagrantGUI = vagrantGUI;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // A menu item's action command defaults to its label, so choosing STATUS runs "vagrant
        // status".
        String action = e.getActionCommand().toLowerCase();
        
        vagrantGUI.txtNotices.setText("Running " + action + " ...\n");
     
        WorkerThread worker = new WorkerThread();
        worker.cmdLine = vagrantGUI.cmdString;
        worker.command = "vagrant " + action;
        
        worker.registerWorkerListener(new WorkerListener()
            {
                @Override
                public void workDone(WorkerThread thread) 
                {
                    worker.getResult();
                }
                
                @Override
                public void workUpdate(WorkerThread thread)
                {
                    // Read the line into a local first: this callback runs on the worker thread,
                    // which reassigns line on its next read.
                    String line = worker.line;
                    SwingUtilities.invokeLater(() -> vagrantGUI.txtNotices.append(line));
                }
        });
        
        Thread thread = new Thread(worker);
        thread.start();               
    }
}
