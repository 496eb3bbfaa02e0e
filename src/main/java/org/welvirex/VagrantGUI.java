package org.welvirex;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public class VagrantGUI extends JFrame
{
    public            JTextArea txtNotices = new JTextArea();
    JPanel            pnlMain              = new JPanel(new BorderLayout());
    /**
     * Window title and first line of the notices: the directory the JVM was started from.
     */
    String            strStartup           = System.getProperty("user.dir");
    /**
     * Relative path, resolved against the working directory, so the config file follows where the
     * program is launched.
     */
    String            cfgFilePath          = "config.properties";
    String            cmdString            = "";
    /**
     * The settings loaded from config.properties; the listeners read their keys from it.
     */
    Properties        prop                 = new Properties();
    /**
     * These listeners receive this before the constructor body runs, so they only read its fields
     * when an event fires.
     */
    ActionListener    vagrantActionListener    =  new VagrantActionListener(this);
    ActionListener    fileActionListener       =  new FileActionListener(this);
    ActionListener    siteActionListener       =  new SiteActionListener(this);
    
    public VagrantGUI()
    {
        // Get command line
        cmdString = getCommandString();
        // Build the menu bar
        initMenu();
        // Set title of application
        this.setTitle(strStartup);
        // Set layout
        this.setLayout(new BorderLayout());
        // Initiate GUI size.
        this.setSize(600, 250);
        // Set default close action.
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        // Set location of form    
        this.setLocationRelativeTo(null);
        // Add start-up text.
        txtNotices.setText(strStartup + "\n");
        // cmdString is loaded at the start of the constructor because it is shown here and copied
        // into every worker a menu item starts.
        txtNotices.append(cmdString);
        txtNotices.setEditable(false);
        txtNotices.setLineWrap(true);

        // Add a scroll-pane
        JScrollPane scroll = new JScrollPane(txtNotices);
        scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // No horizontal bar; line wrapping is on, so long output wraps instead.
        scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // Add to JPanel in Center
        pnlMain.add(scroll, BorderLayout.CENTER);
        // Add JPanel to the form,
        this.add(pnlMain);
        // Make the form visible
        this.setVisible(true);
    }
    /**
     * Function to add menu items
     */
    public void initMenu()
    {
        // Create a menu bar.
        JMenuBar menubar = new JMenuBar();
        // Add a file menu
        this.setFileMenu(menubar);
        // Add a Vagrant menu.
        this.setVagrantMenu(menubar);
        // Add a site menu.
        this.setSiteMenu(menubar);
        // Finally add the menu to the form.
        this.setJMenuBar(menubar);
    }
    /*
    **  Set the site menu.
    */
    private void setSiteMenu(JMenuBar m)
    {
        JMenu mSite = new JMenu("Site");
        mSite.setMnemonic(KeyEvent.VK_S);
        JMenuItem eMenuItem = new JMenuItem("List");
        eMenuItem.setToolTipText("List installed Sites");
        eMenuItem.addActionListener(siteActionListener);
        mSite.add(eMenuItem);
       m.add(mSite);
    }
    /*
    **  Set the file menu.
    */
    private void setFileMenu(JMenuBar m)
    {
        JMenu mfile = new JMenu("File");
        mfile.setMnemonic(KeyEvent.VK_F);
        JMenuItem eMenuItem = new JMenuItem("Exit");
        eMenuItem.setMnemonic(KeyEvent.VK_E);
        eMenuItem.setToolTipText("Exit application");
        eMenuItem.addActionListener(fileActionListener);
        mfile.add(eMenuItem);
        m.add(mfile);
    }
    /*
    **  Set the vagrant menu.
    */
    private void setVagrantMenu(JMenuBar m)
    {
        JMenu mvagrant = new JMenu("Vagrant");
        mvagrant.setMnemonic(KeyEvent.VK_V);
        // The item text is also the action command; VagrantActionListener lower-cases it into the
        // vagrant subcommand.
        JMenuItem eMenuItem = new JMenuItem("UP");
        eMenuItem.setToolTipText("Vagrant UP");
        eMenuItem.addActionListener(vagrantActionListener);
        mvagrant.add(eMenuItem);
        eMenuItem=new JMenuItem("HALT");
        eMenuItem.setToolTipText("Vagrant HALT");
        eMenuItem.addActionListener(vagrantActionListener);
        mvagrant.add(eMenuItem);
        eMenuItem=new JMenuItem("STATUS");
        eMenuItem.setToolTipText("Vagrant STATUS");
        eMenuItem.addActionListener(vagrantActionListener);
        mvagrant.add(eMenuItem);
        eMenuItem=new JMenuItem("SSH");
        eMenuItem.setToolTipText("Vagrant SSH");
        eMenuItem.addActionListener(vagrantActionListener);
        mvagrant.add(eMenuItem);
        m.add(mvagrant);
    }
    /*
    **  Get the command line from the properties file
    */
    private String getCommandString()
    {
        // Returns the cmdline property; when it is absent, an OS default is chosen and written
        // back so later runs read the same value. Load and write failures are only printed, and a
        // default is still returned.
        File f = new File(cfgFilePath);

        try{
           if (f.exists())
           {
                // Get config file
                FileInputStream in = new FileInputStream(f);
                prop.load(in);
                in.close();
           }
           else
           {
                // An empty file leaves prop empty, so cmd is null below and the default gets
                // stored.
                f.createNewFile();
           }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        // Get the command line
        String cmd = prop.getProperty("cmdline");
        // Check if it exists
        if (cmd == null)
        {
            // Setup some defaults
            String OS = System.getProperty("os.name").toLowerCase();
            
            // Any os.name containing "win" counts as Windows; every other system gets the open
            // command.
            if (OS.indexOf("win") >= 0)
            {
                // start opens a separate console, and /k keeps it open after the command ends.
                cmd = "cmd.exe /c start cmd.exe /k";
            }
            else
            {
                cmd = "/usr/bin/open -a";
            }
            // Add default command line to properties
            try
            {
                FileOutputStream out = new FileOutputStream(cfgFilePath);
                // Loaded properties are written back along with cmdline, so other keys in the file
                // survive.
                prop.setProperty("cmdline", cmd);
                prop.store(out,"");             
                out.close();
            }
            catch(FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }
        return cmd;
    }

    public static void main(String[] args)
    {
        new VagrantGUI();
    }
}
