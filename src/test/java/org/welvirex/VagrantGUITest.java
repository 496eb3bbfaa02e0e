/*
 * Checks that VagrantGUI, built against config.properties in the working directory, opens a
 * centred 600 by 250 window titled with that directory, writes a default cmdline back into the
 * file, and runs menu commands through the configured cmdline. Each test prepares the file, by
 * deleting or writing it, before constructing the window, and the @After hook disposes the window.
 * Menu tests set cmdline to echo so the command text comes back as output, then poll the notices
 * area until it matches.
 */
package org.welvirex;

import static org.junit.Assert.assertEquals;

import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JMenuBar;

import org.junit.After;
import org.junit.Test;

/**
 * Runs in the surefire working directory (target/test-run), where VagrantGUI reads config.properties.
 */
public class VagrantGUITest
{
    /**
     * The path is relative, so it resolves against user.dir, the same directory the title
     * assertion expects.
     */
    private final File config = new File("config.properties");
    private VagrantGUI gui;

    @After
    public void closeWindow()
    {
        // Every test must assign gui, because JUnit makes a fresh instance per test and dispose on
        // a null field would throw.
        gui.dispose();
    }

    @Test
    public void startWithoutConfigShowsTheWindowAndWritesTheDefault() throws IOException
    {
        config.delete();
        gui = new VagrantGUI();
        String dir = System.getProperty("user.dir");
        assertEquals(dir, gui.getTitle());
        assertEquals(600, gui.getWidth());
        assertEquals(250, gui.getHeight());
        Point centre = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
        // Top-left plus half the size (300 and 125) should fall within one pixel of the screen
        // centre, allowing for integer rounding.
        assertEquals(centre.x, gui.getX() + 300, 1);
        assertEquals(centre.y, gui.getY() + 125, 1);
        JMenuBar menus = gui.getJMenuBar();
        assertEquals("File Vagrant Site", menus.getMenu(0).getText() + " " + menus.getMenu(1).getText()
                + " " + menus.getMenu(2).getText());
        // With no file, the notices show the working directory, then the default cmdline on the
        // next line.
        assertEquals(dir + "\n/usr/bin/open -a", gui.txtNotices.getText());
        assertEquals("/usr/bin/open -a", load().getProperty("cmdline"));
    }

    @Test
    public void missingCmdlineIsWrittenBackKeepingOtherKeys() throws IOException
    {
        // The file has no cmdline, so the default must be added without dropping the existing key.
        write("other=kept\n");
        gui = new VagrantGUI();
        Properties saved = load();
        assertEquals("/usr/bin/open -a", saved.getProperty("cmdline"));
        assertEquals("kept", saved.getProperty("other"));
    }

    @Test
    public void vagrantStatusRunsThroughCmdline() throws Exception
    {
        write("cmdline=echo\n");
        gui = new VagrantGUI();
        // Item 2 of the Vagrant menu; with cmdline set to echo, the quoted command is echoed back
        // as output.
        gui.getJMenuBar().getMenu(1).getItem(2).doClick();
        awaitNotices("Running status ...\n\"vagrant status\"\n");
    }

    @Test
    public void siteListRunsSshToTheConfiguredAddress() throws Exception
    {
        write("cmdline=echo\nsiteaddress=127.0.0.1\n");
        gui = new VagrantGUI();
        gui.getJMenuBar().getMenu(2).getItem(0).doClick();
        awaitNotices("Running test ...\n\"ssh -i \"c:\\Users\\devuser\\.vagrant.d\\insecure_private_key\""
                + " -p 2222 vagrant@127.0.0.1 'ls -All';\"\n");
    }

    private void awaitNotices(String expected) throws InterruptedException
    {
        // The command runs on another thread, so this polls up to 100 times at 100 ms, about ten
        // seconds, and the final assert then shows the last text seen.
        for (int i = 0; i < 100 && !expected.equals(gui.txtNotices.getText()); i++)
        {
            Thread.sleep(100);
        }
        assertEquals(expected, gui.txtNotices.getText());
    }

    private void write(String text) throws IOException
    {
        try (FileWriter out = new FileWriter(config))
        {
            out.write(text);
        }
    }

    private Properties load() throws IOException
    {
        Properties prop = new Properties();
        try (FileInputStream in = new FileInputStream(config))
        {
            prop.load(in);
        }
        return prop;
    }
}
