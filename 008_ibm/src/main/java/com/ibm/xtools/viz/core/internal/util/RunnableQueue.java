/*
 * Holds a FIFO list of Runnables and drains it on the SWT UI thread after a delay that resetTimer
 * can restart. runWithDelay moves to the UI thread with asyncExec before calling timerExec. When
 * the timer fires, a pending reset starts a fresh full delay; otherwise the queued items run in
 * order until the list is empty.
 */
package com.ibm.xtools.viz.core.internal.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;

public class RunnableQueue
{
	private final List queue = new ArrayList(4);

	private boolean running = false;

	private boolean reset = false;

	private int delay = 0;

	public RunnableQueue()
	{
	}

	public void addRunnable(Runnable r)
	{
		synchronized (queue)
		{
			queue.add(r);
		}
	}

	public void addRunnableToHead(Runnable r)
	{
		synchronized (queue)
		{
			queue.add(0, r);
		}
	}

	public Runnable runner = new Runnable()
	{
		public void run()
		{
			runnerAction();
		}
	};

	void runnerAction()
	{
		// Returns at once if a drain is already under way, for example when a queued runnable
		// calls runner again.
		if (running)
			return;

		try
		{
			while (true)
			{
				Runnable runnable;
				synchronized (queue)
				{
					if (queue.isEmpty())
						return;
					runnable = (Runnable) queue.remove(0);
				}

				running = true;
				runnable.run();
			}
		}
		finally
		{
			running = false;
		}

	}

	public void runWithDelay(int lag)
	{
		delay = lag;
		reset = false;

		Display.getDefault().asyncExec(new Runnable()
		{
			public void run()
			{
				runWithDelayAction();
			}
		});
	}

	void runWithDelayAction()
	{
		Display.getDefault().timerExec(delay, new Runnable()
		{
			public void run()
			{
				delayedAction();
			}
		});
	}

	void delayedAction()
	{
		if (reset)
			runWithDelay(delay);
		else
			runner.run();
	}

	public void resetTimer()
	{
		reset = true;
	}
}
