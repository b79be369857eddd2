package com.lorrivia.weather.client.crash;

import android.os.Looper;
import android.widget.Toast;

/**
 * Shows the crash notice: a toast needs a thread with its own Looper. loop() blocks, and nothing
 * here quits it; the process is killed after CrashHandler's wait.
 */
class LooperThread extends Thread {
    final CrashHandler crashHandler;
    LooperThread(CrashHandler crashHandler){
        this.crashHandler=crashHandler;
    }
    public void run() {
        Looper.prepare();
        Toast.makeText(crashHandler.context, "很抱歉，程序出现异常，即将退出", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
