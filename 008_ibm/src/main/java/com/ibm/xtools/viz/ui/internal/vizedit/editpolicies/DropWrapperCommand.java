/*
 * Bundles the creation of model elements and their drop onto a host edit part into one command
 * that can be undone. execute runs each semantic creation command, collects the EObjects their
 * results adapt to, and then asks the host for a command that drops those objects as links at the
 * stored location. After that it runs a "refresh" request if the host offers one. The drop command
 * exists only once execute has run, so undo and redo depend on that. undo reverses the drop before
 * the creation, and redo replays them in the opposite order.
 */
package com.ibm.xtools.viz.ui.internal.vizedit.editpolicies;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.dnd.DND;

public class DropWrapperCommand extends Command {
	public static final String LABEL =
			VisualizerResourceManager.getI18NString(
					"ProgressMonitor.AdaptPSMElement"); //$NON-NLS-1$

	private EditPart host = null;
	
	private DropObjectsRequest elementsRequest = null;
	
	private CompoundCommand semanticCommand = null;
	
	private Command dropElementCommand = null;
	
	protected DropWrapperCommand(EditPart host, Point location, CompoundCommand cmd)
	{
		super(LABEL);
		this.host = host;
		// The request is built once, with its location and link detail; its objects are only
		// filled in during execute.
		this.elementsRequest = new DropObjectsRequest();
		this.elementsRequest.setLocation(location);
		this.elementsRequest.setAllowedDetail(DND.DROP_LINK);
		this.semanticCommand = cmd;
	}



	public void redo()
	{
		semanticCommand.redo();
		dropElementCommand.redo();
	}

	public void undo()
	{
		dropElementCommand.undo();
		semanticCommand.undo();
	}

	public boolean canExecute()
	{
		return (semanticCommand.canExecute());
	}

	public boolean canRedo()
	{
		// Redo is allowed once both commands exist, meaning execute obtained a drop command. Their
		// own canRedo results are not consulted.
		if (semanticCommand != null && dropElementCommand != null)
			return true;
		
		return false;
	
	}

	public boolean canUndo()
	{
		if (semanticCommand != null &&
			semanticCommand.canUndo() &&
			dropElementCommand != null &&
			dropElementCommand.canUndo())
			return true;
		
		return false;
	}

	public void execute()
	{
		Iterator commands = semanticCommand.getCommands().iterator();
		List semanticElements = new ArrayList();
		while (commands.hasNext()) {			
			// Each child must be an EtoolsProxyCommand, or this cast fails. Children whose result
			// status is not OK add nothing, so the list can be shorter than the command count.
			EtoolsProxyCommand cmd = (EtoolsProxyCommand) commands.next();
			cmd.execute();
			
			CommandResult result = cmd.getICommand().getCommandResult();
			if (result.getStatus().isOK()) {
				IAdaptable returnValue =
					(IAdaptable) result.getReturnValue();
				EObject semanticElement =
					(EObject) returnValue.getAdapter(EObject.class);
				semanticElements.add(semanticElement);
			}
		}
		
		dropElements(semanticElements);
		Request refreshRequest = new Request("refresh"); //$NON-NLS-1$
		// The host answers the refresh request like any other request. If it has no executable
		// command, the refresh is skipped.
		Command refreshCommand = getTargetCommand(refreshRequest); 

		if ((refreshCommand != null) && refreshCommand.canExecute()) {
			refreshCommand.execute();
		}
	}

	private void dropElements(List semanticElements) {
		this.elementsRequest.setObjects(semanticElements);
		// The command is kept for undo and redo. If the host returns null, canUndo and canRedo
		// both report false afterwards.
		this.dropElementCommand = getTargetCommand(this.elementsRequest);
		if ((this.dropElementCommand != null) && this.dropElementCommand.canExecute()) {
			this.dropElementCommand.execute();
		}
	}

	private Command getTargetCommand(Request request) {
		Command cmd = host.getCommand(request);
		return unwrapCommand(cmd);
	}
	
	private Command unwrapCommand(Command cmd) {
		// Peels off compound layers that hold exactly one command, so Compound[Compound[c]]
		// becomes c. A compound with zero or two or more children is returned unchanged.
		while ((cmd instanceof CompoundCommand) &&
			((CompoundCommand) cmd).size() == 1) {
			cmd = ((CompoundCommand) cmd).unwrap();
		}
		
		return cmd;
	}
}
