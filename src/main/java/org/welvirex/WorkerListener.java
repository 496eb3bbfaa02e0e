/*
 * Callbacks from WorkerThread, run on its thread: once per output line, then once at the end.
 */
package org.welvirex;

public interface WorkerListener 
{
    public void workDone(WorkerThread thread);
    public void workUpdate(WorkerThread thread);
}
