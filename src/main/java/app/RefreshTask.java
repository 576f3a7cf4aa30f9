/*
 * Timer task that calls onTick on its ScrollTextCanvas each time it runs.
 */
package app;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
    private ScrollTextCanvas target;
    
    public RefreshTask(ScrollTextCanvas t) { this.target = t; }
    
    public final void run() { this.target.onTick(); }
}
