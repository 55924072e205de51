package com.ibm.xtools.transform.uml2.viz.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * Command delegate for undoing or redoing a morph operation.
 */
public abstract class AbstractMorphCommand
	extends AbstractCommand
{

	/**
	 * @param commandName
	 */
	protected AbstractMorphCommand(String commandName) {
		super(commandName);
	}

	/**
	 * Both flags stay false until a subclass calls completeCommand, so a command that never calls
	 * it can be neither undone nor redone.
	 */
	private boolean undo = false;
	private boolean redo = false;
	private EObject oldEobj = null;
	private EObject newEobj = null;

	
	public AbstractMorphCommand(String commandName, EObject oldUMLObject, EObject newUMLObject){
		super(commandName);
		oldEobj = oldUMLObject;
		newEobj = newUMLObject;		
	}
	
	protected CommandResult doExecute(IProgressMonitor progressMonitor){
		// Execute and redo both apply the new object with bRedo set; undo applies the old object
		// with bUndo set.
		return doRun(newEobj, true, false);		
	}
		
	protected CommandResult doRedo(){
		return doRun(newEobj, true, false);
	}

	protected CommandResult doUndo(){
		return doRun(oldEobj, false, true);
	}
	
	
	
	 /**
	 * {@inheritDoc}
	 */
	public boolean isRedoable() {
		 return redo;
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	public boolean isUndoable(){
		return undo;
	}

	/**
	 * Subclasses must return through completeCommand to set whether the command can then be undone
	 * or redone.
	 */
	protected abstract CommandResult doRun(EObject obj, boolean bRedo, boolean bUndo);

	
	/**
	 * Convenience operation to make things easier for subclasses
	 * @return EObject, containing the old uml object prior to the morph operation
	 */
	protected EObject getOldEobject(){
		return oldEobj;		
	}
	
	/**
	 * Convenience operation to make things easier for subclasses
	 * @return EObject, containing the new uml object subsequent to the morph operation
	 */
	protected EObject getNewEobject(){
		return newEobj;
	}
	
	/**
	 * Convenience operation to make things easier for subclasses
	 * @return boolean, true if the command can be undone.
	 */
	protected boolean isUndoEnabled(){
		return undo;
	}
	
	/**
	 * Records the undo and redo state for the next isUndoable and isRedoable queries and passes
	 * the result through unchanged.
	 */
	protected CommandResult completeCommand(CommandResult myResult, boolean myUndo, boolean myRedo){
		undo = myUndo;
		redo = myRedo;
		return myResult;
	}


}
