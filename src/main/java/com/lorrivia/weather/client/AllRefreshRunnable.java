/*
 * Runs on the UI thread after AllRefreshThread has freed and loaded bitmaps, and tells the
 * trouser, top and skirt adapters that their data changed so the lists redraw.
 */
package com.lorrivia.weather.client;

class AllRefreshRunnable implements Runnable {
    final AllRefreshThread owner;

    AllRefreshRunnable(AllRefreshThread allRefreshThread) {
        this.owner = allRefreshThread;
    }

    /**
     * A null adapter is skipped rather than notified, so this step is harmless when a tab's list
     * has no adapter.
     */
    public void run() {
        if (this.owner.owner.activity.trouserAdapter != null) {
            this.owner.owner.activity.trouserAdapter.notifyDataSetChanged();
        }
        if (this.owner.owner.activity.topAdapter != null) {
            this.owner.owner.activity.topAdapter.notifyDataSetChanged();
        }
        if (this.owner.owner.activity.skirtAdapter != null) {
            this.owner.owner.activity.skirtAdapter.notifyDataSetChanged();
        }
    }
}
