package app;

import java.util.TimerTask;

/**
 * Timer task that calls tick on its GameCanvas.
 */
final class UpdateTask extends TimerTask {
    private GameCanvas target;
    
    public UpdateTask(GameCanvas t) { this.target = t; }
    
    public final void run() { this.target.tick(); }
}
