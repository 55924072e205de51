package com.ibm.xtools.viz.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.services.IVizRefOpenHandler;
import com.ibm.xtools.viz.ui.internal.services.VizUIService;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A command to open a visualized element through its VizRef open handler.
 * 
 * 
 */
public final class OpenVizElementCommand extends AbstractCommand {
	private VizRef vr2Open = null;

	private IVizRefOpenHandler openHandler = null;

	/**
	 * Constructor.
	 * 
	 * @param label A user friendly label for the command.
	 * @param vr The VizRef of the element to open.
	 */
	public OpenVizElementCommand(String label, VizRef vr) {
		super(label);
		// Every other method reads vr2Open without a check, so a null VizRef is rejected up front.
		if (null == vr) {
			throw new IllegalArgumentException(
				"Null VizRef passed to OpenVizRefCommand"); //$NON-NLS-1$
		}
		this.vr2Open = vr;
	}

	/**
	 * Constructor - use the default label.
	 * 
	 * @param vr The VizRef of the element to open.
	 */
	public OpenVizElementCommand(VizRef vr) {
		this(VisualizerResourceManager.getI18NString("Commands.OpenVizRefCommand"), vr); //$NON-NLS-1$

	}

	/**
	 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		IVizRefOpenHandler handler = getOpenHandler();
		if (handler != null) {
			// The handler opens the element; the VizRef reference is then dropped, so this command
			// is single use and cannot be undone or redone.
			handler.openVizRef(this.vr2Open, progressMonitor);
			handler = null;
			this.vr2Open = null;
		}
		// Reports OK even when no handler was found and nothing was opened.
		return newOKCommandResult();
	}

	/**
	 * @return Returns false.
	 */
	public boolean isRedoable() {
		return false;
	}

	/**
	 * @return Returns false.
	 */
	public boolean isUndoable() {
		return false;
	}

	/**
	 * @return True if the command is executable (that is, if there is an
	 *         open handler capable of opening the target VizRef).
	 */
	public boolean isExecutable() {
		IVizRefOpenHandler handler = getOpenHandler();
		if (handler != null) {
			return handler.canOpenVizRef(this.vr2Open);
		}
		return false;

	}

	/**
	 * The handler is looked up once and cached. An empty or null handler id leaves it null, so
	 * isExecutable returns false. Calling this after execution throws, because vr2Open is null by
	 * then.
	 */
	private IVizRefOpenHandler getOpenHandler() {
		if (this.openHandler == null) {
			String handlerID = this.vr2Open.getHandlerId();
			if (null != handlerID && handlerID.length() > 0) {
				this.openHandler = VizUIService.getInstance()
					.getVizRefOpenHandler(handlerID);
			}
		}
		return this.openHandler;
	}
}
