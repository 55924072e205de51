package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.viz.j2se.ui.internal.actions.ChangeCollectionTypeAction;

import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Display;

/**
 * This command changes the collection type of a field within an interface
 * or class definition. 
 *
 */
public class ChangeCollectionTypeCommandProxy extends Command {
	
	/**
	 * Stands in when no type is chosen, so later undo and redo calls have a delegate that does
	 * nothing.
	 */
	private static class EmptyCommand extends Command {
		final ChangeCollectionTypeCommandProxy proxy;
		
		EmptyCommand(ChangeCollectionTypeCommandProxy proxy) {
			this.proxy = proxy;
		}
	}
	
	private Command delegate;
	private IField field;

    /**
     * Public constructor
     */
    public ChangeCollectionTypeCommandProxy( IField field ){
    	this.field = field;
    }
        
	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		// choosing the element is interactive and should only be done when 
		// the command is politely told to execute. chain, etc.
		
		if( delegate == null ){
			// The type is picked interactively on the first execute only; redo goes to the
			// delegate and never asks again.
			IType type = ChangeCollectionTypeAction.selectTargetType(field, Display.getDefault().getActiveShell());
			if( type != null ){
		        delegate = new EtoolsProxyCommand( new ChangeCollectionTypeCommand(field, type,Display.getDefault().getActiveShell()) );
			} else {
				// Cancelling the type choice still sets a delegate, so execute never asks twice.
				delegate = new EmptyCommand(this);
			}
		}
		
		delegate.execute();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	public boolean canExecute() {
		if( delegate != null )
			return delegate.canExecute();
		// Before the first execute the proxy reports executable and undoable, since the real
		// command does not exist yet.
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#canUndo()
	 */
	public boolean canUndo() {
		if( delegate != null )
			return delegate.canUndo();
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#chain(org.eclipse.gef.commands.Command)
	 */
	public Command chain(Command command) {
		if( delegate != null )
			return delegate.chain(command);
		// Chaining before execute returns null rather than a compound command.
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#dispose()
	 */
	public void dispose() {
		if( delegate != null )
			delegate.dispose();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#getLabel()
	 */
	public String getLabel() {
		if( delegate != null )
			return delegate.getLabel();
		// The label is null until execute has created the delegate, and setLabel is ignored until
		// then.
		return null;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {
		if( delegate != null )
			delegate.redo();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#setLabel(java.lang.String)
	 */
	public void setLabel(String label) {
		if( delegate != null )
			delegate.setLabel(label);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		if( delegate != null )
			delegate.undo();
	}
}
