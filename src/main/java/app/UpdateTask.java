package app;

import java.util.TimerTask;

/**
 * Timer task that calls update on its AnimatedView.
 */
final class UpdateTask extends TimerTask {
    private AnimatedView target;
    
    public UpdateTask(AnimatedView t) { this.target = t; }
    
    public final void run() { this.target.update(); }
}
