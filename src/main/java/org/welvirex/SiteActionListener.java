/*
 * Runs a fixed ssh listing on the site host in a background thread and streams its output into the
 * notices area. The host comes from the siteaddress setting, with a default address if the setting
 * is missing, and the shell prefix comes from the frame's command string.
 */
package org.welvirex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class SiteActionListener implements ActionListener
{
    private final VagrantGUI vagrantGUI;

    SiteActionListener(VagrantGUI vagrantGUI)
    {
        this.vagrantGUI = vagrantGUI;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        vagrantGUI.txtNotices.setText("Running test ...\n");
     
        WorkerThread worker = new WorkerThread();
        worker.cmdLine = vagrantGUI.cmdString;
        worker.command = "ssh -i \"c:\\Users\\devuser\\.vagrant.d\\insecure_private_key\" -p 2222 vagrant@"
                + vagrantGUI.prop.getProperty("siteaddress", "192.168.50.4") + " 'ls -All';";
        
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
                    // Copy the shared line field now, because the worker overwrites it on its next
                    // read before the queued append runs.
                    String line = worker.line;
                    SwingUtilities.invokeLater(() -> vagrantGUI.txtNotices.append(line));
                }
        });
        
        Thread thread = new Thread(worker);
        thread.start();           
    }
}
