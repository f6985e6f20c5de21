/*
 * Calls onRepeat on the activity's UI thread again and again from a background thread, pausing
 * sleep_time milliseconds between posts, until stop clears the running flag.
 */
package com.beltalin.utils;

import android.app.Activity;

public abstract class RepeaterThread{

    private Thread thread;
    private int sleep_time;
    private boolean isRunning;
    private Activity activity;

    public RepeaterThread(Activity activity, int sleep_time)
    {
        this.activity = activity;
        this.sleep_time = sleep_time;
    }

    /**
     * Each call starts a new thread and overwrites the reference to the previous one; every loop
     * started this way reads the same isRunning flag.
     */
    public void start()
    {
        isRunning = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The flag is checked only before each post, so one more onRepeat may still run
                // after stop.
                while(isRunning)
                {
                    try
                    {
                        // runOnUiThread queues onRepeat without waiting for it, so a slow onRepeat
                        // does not hold back the next post.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onRepeat();
                            }
                        });
                        Thread.sleep(sleep_time);
                    }
                    catch(Exception ex)
                    {
                        // An interrupted sleep is printed and the loop carries on while isRunning
                        // is still true.
                        System.out.println(ex.toString());
                    }
                }
            }
        });
        thread.start();
    }

    protected abstract void onRepeat();

    public void stop()
    {
        isRunning = false;
    }
}
