/*
 * Runs one shell command in a separate process and reports its output line by line to the
 * registered listeners. The caller sets cmdLine and command, registers listeners, then starts the
 * worker on a Thread; run executes the command and then signals completion. During each update
 * callback the current line sits in the public line field and has already been appended to the
 * accumulated result, all on the running thread.
 */
package org.welvirex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WorkerThread implements Runnable 
{
    private List<WorkerListener> listeners = new ArrayList<WorkerListener>();
    private String  result;

    public  String  command  = "";
    public  String  cmdLine  = "";
    public  String  line     = "";
    
    public WorkerThread()
    {
        this.result = "";
    }

    @Override
    public void run()
    {
        executeCommand(command);
        // This still runs when exec throws an IOException, so listeners still receive workDone.
        notifyListeners();
    }

    /*
    **  Executes a command on the command line ...
    */

    public int executeCommand(String command)
    {
        int       returnCode   = -1;

        // For example, cmdLine "/usr/bin/open -a" with command "vagrant up" gives /usr/bin/open -a
        // "vagrant up".
        String fullCommand = cmdLine + " " + "\""+ command + "\"";
        System.out.println(fullCommand);
        
        try
        {
            // Run the command
            Process process  = Runtime.getRuntime().exec(fullCommand);
            // Redirect the stream to a buffered reader
            BufferedReader stdInput  = new BufferedReader(new InputStreamReader(process.getInputStream()));
            BufferedReader stdError  = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            // Wait for the process to end
            returnCode = process.waitFor();
            // Get the normal command output
            while ((line = stdInput.readLine()) != null) 
            {
                // readLine strips line endings, so one is added back to keep line breaks in result
                // and in the notices text.
                line = line + "\n";
                result = result + line;
                updateListeners();
            }
            // Get the error result.
             while ((line = stdError.readLine()) != null) 
            {
                line = line + "\n";
                result = result + line;
                updateListeners();
            }
            stdInput.close();
            stdError.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        // Stays -1 if exec or the wait fails.
        return returnCode;
    }

    private void notifyListeners() 
    {
        Iterator<WorkerListener> iter = listeners.iterator();
        
        while (iter.hasNext())
        {
            WorkerListener listener = iter.next();
            listener.workDone(this);
        }
    }

    private void updateListeners() 
    {
        Iterator<WorkerListener> iter = listeners.iterator();
        
        while (iter.hasNext()) 
        {
            WorkerListener listener = iter.next();
            listener.workUpdate(this);
        }
    }

    public void registerWorkerListener(WorkerListener listener) 
    {
        listeners.add(listener);
    }

    public String getResult() 
    {
        return result;
    }
}
