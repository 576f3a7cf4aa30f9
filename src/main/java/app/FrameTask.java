/*
 * Timer task that calls tick on its MainCanvas each time it runs.
 */
package app;

import java.util.TimerTask;

final class FrameTask extends TimerTask {
    private MainCanvas canvas;
    public FrameTask(MainCanvas c) { this.canvas = c; }
    public final void run() { this.canvas.tick(); }
}
