package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * This abstract class provides the base behavior for commands that create
 * Java members. It implements doExecute(), which runs initialize(), doUI()
 * and performCommand() in turn. It defines the abstract methods initialize(),
 * doUI(), performCommand() and isExecutable().
 * 
 */
public abstract class CreateJavaMemberCommand 
	extends AbstractModelCommand
{

	private EObject fContext = null;

	/**
	 * Constructor
	 */
	public CreateJavaMemberCommand(String label, EObject context) {
		// No affected-file list is passed; the context alone identifies the target.
		super(label, null);
		fContext = context;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doExecute()
	 */
	protected CommandResult doExecute(IProgressMonitor m) {

		// Each step runs only if the one before succeeded; any failure or cancel gives a cancelled
		// result without calling performCommand().
		if (initialize()) {
			if( doUI() ){
				return performCommand(m);
			}
		}
		return newCancelledCommandResult();
	}

	protected EObject getContext() 
	{
		return fContext;
	}

	/**
	 * @return true if the operation succeeded
	 */
	protected abstract boolean initialize();

	/**
	 * These subclasses perform the UI operations in this method.  These operations
	 * are typically popping up wizards and/or dialogs.  It just returns false if it did not
	 * execute the command correctly, and true otherwise
	 * @return true if UI operations succeeded
	 */
	protected abstract boolean doUI();
	/**
	 * Call to perform the work of the Create Java Member command.
	 * @param m the progress monitor
	 * @return the result of the command
	 */
	protected abstract CommandResult performCommand(IProgressMonitor m);
	
	/**
	 * Lets callers check that the context can take a new member before the command is executed.
	 */
	public abstract boolean isExecutable();
	

}
