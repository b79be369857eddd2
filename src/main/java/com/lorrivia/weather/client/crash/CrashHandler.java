/*
 * Replaces the process-wide uncaught exception handler once init runs, keeping the previous
 * handler. A non-null throwable is logged, a LooperThread shows a toast, and the process is then
 * killed; the previous handler only ever sees a null throwable.
 */
package com.lorrivia.weather.client.crash;

import android.content.Context;

import com.lorrivia.weather.client.util.Logger;

public class CrashHandler implements Thread.UncaughtExceptionHandler{

    private static CrashHandler instance=null;
    private Thread.UncaughtExceptionHandler defaultHandler;
    Context context;

    private CrashHandler(){
    }
    public static CrashHandler getInstance(){
        if(instance==null)instance=new CrashHandler();
        return instance;
    }

    private boolean handleException(Throwable e){
        if(e==null)return false;
        Logger.logError(e.getMessage(), e);
        new LooperThread(this).start();
        return true;
    }

    private void cleanUp(){
    }
    /**
     * Must run before any crash, since LooperThread reads context to show its toast.
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // This branch is also reached when handling fails and no previous handler exists. Either
        // way, it waits 3000 ms, then kills the process and exits with status 1.
        if(handleException(ex)==false&&defaultHandler!=null){
            defaultHandler.uncaughtException(thread, ex);
        }else{
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
            cleanUp();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
