/*
 * Gathers IUpdate objects and sync-requester callbacks in one shared session and runs them as a
 * single batch after 500 ms pass with no new additions. Each add calls activate, which schedules
 * runner on a RunnableQueue the first time and otherwise restarts the delay. runnerAction then
 * takes both sets under the lock, runs an UpdateRunner over the updates, and calls each requester.
 */
package com.ibm.xtools.viz.core.internal.update;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.viz.core.internal.UMLVizCoreDebugOptions;
import com.ibm.xtools.viz.core.internal.UMLVizCorePlugin;
import com.ibm.xtools.viz.core.internal.l10n.VizCoreResourceManager;
import com.ibm.xtools.viz.core.internal.util.RunnableQueue;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class UpdateSession
{
	private final static int UPDATE_DELAY = 500;

	private static UpdateSession session;
	private final Set updates = new HashSet(4);
	private final Set syncRequesters = new HashSet(4);
	private final RunnableQueue queue = new RunnableQueue();

	private boolean active = false;

	private UpdateSession()
	{
		session = this;
		trace("UpdateSession: created"); //$NON-NLS-1$
	}

	public static UpdateSession getInstance()
	{
		if (session == null)
			return new UpdateSession();
		return session;
	}

	private final Runnable runner = new Runnable()
	{
		public void run()
		{
			MRunnable runnable = new MRunnable()
			{
				public Object run()
				{
					return runnerAction();
				}
			};
			try
			{
				int options = 30;
				OperationUtil.runWithOptions(runnable, options);
			}
			catch (Exception e)
			{
				// Failures in the batch are traced and logged rather than thrown out of the
				// queue's drain loop.
				Trace
					.catching(UMLVizCorePlugin.getDefault(),
						UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING, getClass(),
						"UpdateRunner", e); //$NON-NLS-1$
				Log
					.error(
						UMLVizCorePlugin.getDefault(),
						10,
						VizCoreResourceManager
							.getI18NString("UpdateSession.UPDATE_EXC_"), //$NON-NLS-1$
						e);
			}

		}
	};

	Object runnerAction()
	{

		IUpdate[] updateArray;
		Runnable[] syncRequesterArray;

		synchronized (session)
		{
			// Clearing active first means an add that arrives during this batch schedules a new
			// batch instead of only resetting a timer.
			active = false;

			updateArray = new IUpdate[updates.size()];
			updates.toArray(updateArray);
			updates.clear();

			syncRequesterArray = new Runnable[syncRequesters.size()];
			syncRequesters.toArray(syncRequesterArray);
			syncRequesters.clear();
		}

		UpdateRunner updater = new UpdateRunner(updateArray);
		updater.run();

		for (int i = 0; i < syncRequesterArray.length; i++)
		{
			syncRequesterArray[i].run();
		}
		return null;
	}

	/**
	 * Callers must hold the session lock. For example, with adds at 0 ms and 200 ms, the second
	 * add sets the reset flag, so the timer firing near 500 ms restarts the wait and the batch
	 * runs near 1000 ms.
	 */
	private void activate()
	{
		if (!active)
		{
			queue.addRunnable(runner);
			queue.runWithDelay(UPDATE_DELAY);
			active = true;
		}
		else
		{
			queue.resetTimer();
		}
	}

	public void addUpdate(IUpdate update)
	{
		synchronized (session)
		{
			updates.add(update);
			activate();
		}
		trace("UpdateSession: Update added"); //$NON-NLS-1$
	}

	public void addSyncRequester(Runnable syncRequester)
	{
		synchronized (session)
		{
			// The set ignores a requester that is already pending, so each one runs once per
			// batch.
			boolean newRequester = syncRequesters.add(syncRequester);

			if (newRequester)
				trace("UpdateSession: sync Requester added: " + syncRequester); //$NON-NLS-1$

			activate();
		}
	}

	public static void trace(String s)
	{
		Properties p = System.getProperties();
		// Output appears only when the AUTOUPDATE_TRACE system property is set to any value. It
		// goes to standard output and to the plugin log at INFO level.
		if (p.getProperty("AUTOUPDATE_TRACE") != null) //$NON-NLS-1$
		{
			System.out.flush();
			System.out.println(s);
			System.out.flush();
			UMLVizCorePlugin
				.getDefault()
				.getLog()
				.log(
					new Status(IStatus.INFO, UMLVizCorePlugin.getPluginId(),
						0, s, null));
		}
	}

	public boolean isActive()
	{
		return active;
	}
}
