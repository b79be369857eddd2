/*
 * Turns numeric load events into callbacks in two steps: doInBackground hands the argument array
 * to doWork, which calls the engine's ImageLoaderAction, and onResult casts the result back to an
 * array for notifyListener, which calls the engine's listener. args[0] is the event code, and for
 * codes 7, 8 and 9 args[1] carries the path or error text. Each step logs and swallows any
 * exception thrown by a callback, so a failure in the action does not stop the listener step.
 */
package com.lorrivia.weather.client.image;

import com.lorrivia.weather.client.image.core.ImageLoaderAction;
import com.lorrivia.weather.client.image.task.AsyncLoadTask;
import com.lorrivia.weather.client.image.task.ThreadMode;
import com.lorrivia.weather.client.util.Logger;

class ImageLoadTask extends AsyncLoadTask {
    final ImageEngine loader;
    ImageLoadTask(ImageEngine engine){
        this.loader=engine;
        this.setThreadMode(ThreadMode.UI_TOP);
    }

    @Override
    protected void onResult(Object res) {
        notifyListener((Object[])res);
    }

    /**
     * Returns args unchanged on every path, so notifyListener gets the same code even when there
     * is no action or an action callback threw.
     */
    protected Object[] doWork(Object... args) {
        if (args == null || args.length == 0)
            return args;
        ImageLoaderAction action = loader.getAction();
        if (action == null)
            return args;
        try {
            // A code that isn't an Integer throws ClassCastException here; it is caught below and
            // no callback runs.
            int code = (Integer) args[0];
            switch (code) {
            case 0:
                action.onLoadStart();
                break;
            case 7:
                // An event must have exactly two elements: for example, {7} or {7, "a", "b"}
                // reaches neither the action nor the listener.
                if (args.length == 2)
                    action.onLoadSuccess(String.valueOf(args[1]));
                break;
            case 8:
                if (args.length == 2)
                    action.onCacheMiss(String.valueOf(args[1]));
                break;
            case 4:
                action.onCacheHit();
                break;
            case 9:
                if (args.length == 2)
                    action.onLoadError(String.valueOf(args[1]));
                break;
            // Code 3 gives the action onPause followed by onFinish, while notifyListener gives the
            // listener only onFinish.
            case 3:
                action.onPause();
                action.onFinish();
                break;
            case 6:
                action.onResume();
                break;
            case 5:
                action.onPause();
                break;
            case 2:
                action.onRetry();
                break;
            case 1:
                action.onLoadCancel();
                break;
            }
        } catch (Throwable e) {
            Logger.logError(e.getMessage(), e);
        }
        return args;
    }

    protected void notifyListener(Object[] args) {
        // loader.listener is read at delivery time, so a listener set or cleared while the work is
        // running is the one that gets called.
        if (loader.listener == null || args == null || args.length == 0)
            return;
        try {
            int code = (Integer) args[0];
            switch (code) {
            case 0:
                loader.listener.onLoadStart();
                break;
            case 7:
                if (args.length == 2)
                    loader.listener.onLoadSuccess(String.valueOf(args[1]));
                break;
            case 9:
                if (args.length == 2)
                    loader.listener.onLoadError(String.valueOf(args[1]));
                break;
            case 3:
                loader.listener.onFinish();
                break;
            case 4:
                loader.listener.onCacheHit();
                break;
            case 8:
                if (args.length == 2)
                    loader.listener.onCacheMiss(String.valueOf(args[1]));
                break;
            case 1:
                loader.listener.onLoadCancel();
                break;
            case 2:
                loader.listener.onRetry();
                break;
            case 6:
                loader.listener.onResume();
                break;
            case 5:
                loader.listener.onPause();
                break;
            }
        } catch (Throwable e) {
            Logger.logError(e.getMessage(), e);
        }
    }

    @Override
    protected Object doInBackground(Object... args) {
        return doWork(args);
    }
}
