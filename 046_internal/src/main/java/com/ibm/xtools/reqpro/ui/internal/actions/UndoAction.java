/*
 * Undo action bound to the command manager from CommandManagerFactory. The constructor registers
 * the action as a change listener, so every change to the manager recomputes its enablement and
 * label. doRun undoes the latest command.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandManagerChangeEvent;
import com.ibm.xtools.common.core.internal.command.ICommandManagerChangeListener;
import com.ibm.xtools.common.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.commands.CommandManagerFactory;

import java.text.MessageFormat;

import org.eclipse.jface.action.Action;

public class UndoAction
	extends BusyAction implements ICommandManagerChangeListener  
{	
	/**
	 * Plain label, used when the manager reports no undo label.
	 */
	private static final String UNDO_LABEL = ResourceManager.getI18NString("GlobalUndoAction.label"); //$NON-NLS-1$
	
	/**
	 * Pattern that is formatted with the current command's label as its single argument.
	 */
	private static final String UNDO_LABEL_FORMATTED = ResourceManager.getI18NString("GlobalUndoAction.formattedLabel"); //$NON-NLS-1$
		
    private CommandManager commandManager;
    
	public UndoAction() {
		super();	  	
		
		this.commandManager = CommandManagerFactory.getCommandManager();		
	  	commandManager.addCommandManagerChangeListener(this);
	  	updateEnabledState();
	}
    
  	/**
  	 * isEnabled and getText ask the manager directly on every call, so they stay current even
  	 * between change events. The setEnabled and setText calls in updateEnabledState let the action
  	 * fire property-change events to its listeners.
  	 */
  	public boolean isEnabled() {
  	    return commandManager.canUndo();  	
  	}
    
    public void doRun(){
        commandManager.undo();
    }

  	public String getText() {
  	    return getUndoLabel();
  	}
  	  	
  	private void updateEnabledState() {
  	    setEnabled(commandManager.canUndo());
  	    setText(getUndoLabel()); 
  	}
  	
    private String getUndoLabel() {
        String label = UNDO_LABEL;
        
        String commandLabel = commandManager.getUndoLabel();
        if (commandLabel != null) {            	        
            // removeMnemonics strips the & markers from the command label; for example, "&Delete"
            // appears as "Delete" inside the label.
            label = MessageFormat.format(UNDO_LABEL_FORMATTED,
										 new Object[] { Action.removeMnemonics(commandLabel) });	        		    		    	        
        }
        
        return label;     
    }
    
	public void commandManagerChanged(CommandManagerChangeEvent event) {
  		updateEnabledState();		
	}
}
