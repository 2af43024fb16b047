/*
 * Runs on the UI thread to show the current progress in the bar and as a percent label, e.g. 42
 * becomes "42%", and cancels the timer at 99.
 */
package com.prisatra.sdk.gamesdk;

class ProgressUpdateTask implements Runnable {
    final ProgressTimerTask task;

    ProgressUpdateTask(ProgressTimerTask timerTask) {
        this.task = timerTask;
    }

    @Override
    public void run() {
        this.task.activity.progressBar.setProgress(this.task.activity.progress);
        this.task.activity.progressText.setText(task.activity.progress + "%");
        if (task.activity.progress == 99) {
            this.task.activity.progressTimer.cancel();
        }
    }
}
