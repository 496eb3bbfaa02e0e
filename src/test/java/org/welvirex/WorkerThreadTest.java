/*
 * Runs WorkerThread synchronously through run() against a throwaway shell script that stands in
 * for the console. A listener records each reported output line and a final "done" into events.
 * The order of events shows that standard output and standard error lines are reported as they
 * arrive and that workDone comes after them, even when the console cannot start.
 */
package org.welvirex;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WorkerThreadTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> events = new ArrayList<String>();

    private WorkerThread worker(String cmdLine)
    {
        WorkerThread worker = new WorkerThread();
        // cmdLine names the program the command is handed to, so it must be set before run or
        // executeCommand.
        worker.cmdLine = cmdLine;
        worker.registerWorkerListener(new WorkerListener()
        {
            @Override
            public void workDone(WorkerThread thread)
            {
                events.add("done");
            }

            @Override
            public void workUpdate(WorkerThread thread)
            {
                events.add(thread.line);
            }
        });
        return worker;
    }

    @Test
    public void reportsEveryLineThenDoneAndReturnsTheExitCode() throws IOException
    {
        // A console that prints the command it got, a line on standard error, and exits with 3.
        File console = tmp.newFile("console");
        try (FileWriter out = new FileWriter(console))
        {
            // echo prints its arguments, so the expected quotes show that the command reaches the
            // console wrapped in quotes.
            out.write("#!/bin/sh\necho \"$@\"\necho error >&2\nexit 3\n");
        }
        console.setExecutable(true);

        WorkerThread worker = worker(console.getPath());
        worker.command = "vagrant up";
        // Calling run() directly keeps everything on the test thread, so events can be checked
        // straight after without waiting.
        worker.run();
        assertEquals(Arrays.asList("\"vagrant up\"\n", "error\n", "done"), events);
        assertEquals("\"vagrant up\"\nerror\n", worker.getResult());
        // A fresh worker checks executeCommand's return value, 3 from the script's exit, apart
        // from the events already asserted.
        assertEquals(3, worker(console.getPath()).executeCommand("vagrant up"));
    }

    @Test
    public void workDoneComesAlsoWhenTheCommandCannotStart()
    {
        // The path does not exist, so the process cannot start; only "done" and an empty result
        // are expected, with no exception.
        WorkerThread worker = worker(new File(tmp.getRoot(), "missing").getPath());
        worker.command = "vagrant up";
        worker.run();
        assertEquals(Arrays.asList("done"), events);
        assertEquals("", worker.getResult());
    }
}
