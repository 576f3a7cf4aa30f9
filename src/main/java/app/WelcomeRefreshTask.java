/*
 * Timer task that asks its WelcomeCanvas to repaint each time it runs.
 */
package app;

import java.util.TimerTask;

final class WelcomeRefreshTask extends TimerTask
{

	private WelcomeCanvas canvas;

	public WelcomeRefreshTask(WelcomeCanvas canvas)
	{
		this.canvas = canvas;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public final void run()
	{
		canvas.requestRepaint();
	}
}
