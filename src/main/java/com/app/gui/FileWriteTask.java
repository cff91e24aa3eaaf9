/*
 * Background task that runs an external process for a file and clears the progress display once
 * the process ends. doInBackground builds the process from the base name plus a fixed suffix,
 * publishes it in the window's process field and blocks until it exits. onPostExecute then clears
 * that field and hides the progress display if the progress state is busy.
 */
package com.app.gui;

import com.mm.log.BackgroundTask;
import com.mm.log.Log;
import com.mm.log.ProcessWrapper;

import java.io.File;
import java.io.IOException;

class FileWriteTask extends BackgroundTask
{

    private final MainWindow owner;
    private final String name;
    private final File file;

    FileWriteTask(MainWindow window, String baseName, File output)
    {
        owner = window;
        name = baseName;
        file = output;
    }

    @Override
    public Object doInBackground()
    {
        try
        {
            // The process is stored on the window before the wait, so other code can reach it
            // while it runs; I/O and interrupt failures are only reported, and the task still
            // returns an empty result.
            owner.process = new ProcessWrapper((new StringBuffer()).append(name).append(decode("")).toString(), file);
            owner.process.waitFor();
        }
        catch(IOException exception)
        {
            Log.reportException(exception);
        }
        catch(InterruptedException exception)
        {
            Log.reportException(exception);
        }
        return "";
    }

    @Override
    public void onPostExecute()
    {
        owner.process = null;
        if(!owner.progressState.isBusy())
            return;
        else
            owner.progressState.update(false, "", 0);
        return;
    }

    /**
     * XORs each character with one of five fixed values chosen by its index modulo 5.
     */
    private static String decode(String encoded) {
        char[] data = encoded.toCharArray();
        int length = data.length;
        for (int i = 0; i < length; i++) {
            char cipher;
            switch (i % 5) {
                case 0:
                    cipher = 2;
                    break;
                case 1:
                    cipher = 123;
                    break;
                case 2:
                    cipher = 87;
                    break;
                case 3:
                    cipher = 101;
                    break;
                default:
                    cipher = 94;
                    break;
            }
            data[i] = (char) (data[i] ^ cipher);
        }
        return new String(data);
    }
}
