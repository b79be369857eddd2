package com.lorrivia.weather.client.crash;

import android.os.Looper;

/**
 * Gives a new thread its own Looper. loop() blocks, and nothing here quits it.
 */
class LooperThread extends Thread {
    final CrashHandler crashHandler;
    LooperThread(CrashHandler crashHandler){
        this.crashHandler=crashHandler;
    }
    public void run() {
        Looper.prepare();
        Looper.loop();
    }
}
