package com.ibm.xtools.viz.core.internal.delta;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.MListener;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.commands.MCommand;
import com.ibm.xtools.emf.msl.internal.commands.MSLCompoundCommand;
import com.ibm.xtools.viz.core.internal.UMLVizCorePlugin;
import com.ibm.xtools.viz.core.internal.commands.CodeCommand;
import com.ibm.xtools.viz.core.internal.l10n.VizCoreResourceManager;
import com.ibm.xtools.viz.core.internal.services.CodeService;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.swt.widgets.Display;

/**
 * An MListener that reacts to closed intervals by changing corresponding
 * code resources as required.
 */
public final class VizDeltaListener
		extends MListener {

	public static final String UNEXECUTABLE_COMMAND =
			VizCoreResourceManager
				.getI18NString("CodeService.UNEXECUTABLE_COMMAND_ERROR_"); //$NON-NLS-1$

	public static final IStatus CANCEL_STATUS =
		new Status(
			IStatus.CANCEL,
			UMLVizCorePlugin.getPluginId(),
			IStatus.OK,
			UNEXECUTABLE_COMMAND,
			null);

	private static VizDeltaListener instance;

	/**
	 * Filters out events not coming from MUndoIntervals.
	 */
	private final static MFilter notifierTypeFilter = new MFilter.NotifierType(MUndoInterval.class, true);

	/**
	 * Filters out events other than the interval closing event.
	 */
	private final static MFilter eventTypeFilter = new MFilter.EventType(0);

	private final static MFilter fullFilter = new MFilter.And(notifierTypeFilter, eventTypeFilter);

	/**
	 * @return The singleton instance of the VizDeltaListener class.
	 */
	public final static VizDeltaListener getInstance() {
		// Lazily created singleton; creation is not synchronized.
		return instance = (instance == null)
			? new VizDeltaListener()
			: instance;
	}

	/**
	 * Constructor.
	 */
	private VizDeltaListener() {
		super(fullFilter);
	}

	/*
	 * (non-JavaDoc)  
	 * @see com.ibm.xtools.emf.msl.internal.MListener#onEvent(java.util.List)
	 */
	public final void onEvent(List eventsList) {
		Iterator events = eventsList.iterator();
		while(events.hasNext()) {
			Notification event = (Notification)events.next();
			handleIntervalClosed((MUndoInterval)event.getNotifier());
		}
	}

	/*
	 * (non-JavaDoc)
	 * Called when the interval is closing.
	 */
	private final VizDelta handleIntervalClosed(MUndoInterval interval) {
		VizDelta delta = null;

		// The interval is itself an MCommand, so the whole interval becomes a single delta.
		delta = VizDelta.createVizDelta((MCommand)interval);

		if(delta != null) {
			ICommand emitCommand = CodeService.getInstance().emit(delta);
			if(emitCommand != null) {
				final CodeCommand codeCommand = CodeCommand.wrap(emitCommand, ((MSLCompoundCommand)interval).getDomain());
				if(codeCommand.canExecute()) {
					// Runs the code command synchronously on the display thread;
					// Display.getDefault() is used so this method may be called from any thread.
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							codeCommand.execute();
						}
					});

					// The result is read as a list whose first element is the CommandResult of the
					// wrapped command.
					CommandResult result = (CommandResult)((List)codeCommand.getResult()).get(0);
					// On success the code change is appended to the interval so that undo reverts
					// the model and the code together; on failure the model change is rolled back.
					if(result.getStatus().isOK()) {
						((MSLCompoundCommand)interval).append(codeCommand);
					} else {
						Log.log(UMLVizCorePlugin.getDefault(), result.getStatus());
						interval.undo();
					}

				} else {
					Log.log(UMLVizCorePlugin.getDefault(), CANCEL_STATUS);
					// An unexecutable code command also rolls back the interval, so model and code
					// stay in step.
					interval.undo();
				}
			}
		}
		return delta;
	}

	/*
	 * (non-JavaDoc)
	 * Ignores filter changes; the listener keeps the filter it was created with.
	 */
	public final MFilter setFilter(MFilter filter) {
		// Returns the argument without storing it, which keeps the listener on the filter it was
		// built with.
		return filter;
	}
}
