package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandManagerChangeEvent;
import com.ibm.xtools.common.core.internal.command.ICommandManagerChangeListener;
import com.ibm.xtools.common.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.commands.CommandManagerFactory;

import java.text.MessageFormat;

import org.eclipse.jface.action.Action;

/**
 * Creates a redo action that gets it's enabled text and enabled state from
 * the global undo history command stack.
 */
public class RedoAction
    extends BusyAction
    implements ICommandManagerChangeListener
{
    private static final String REDO_LABEL = ResourceManager.getI18NString("GlobalRedoAction.label"); //$NON-NLS-1$

    private static final String REDO_LABEL_FORMATTED = ResourceManager.getI18NString("GlobalRedoAction.formattedLabel"); //$NON-NLS-1$

    private CommandManager commandManager;

    public RedoAction()
    {    
        // Associate the action with the global command stack
        commandManager = CommandManagerFactory.getCommandManager();
        // Registered at construction so text and enabled state follow every change to the shared
        // command stack.
        commandManager.addCommandManagerChangeListener(this);
        updateEnabledState();
    }

    /**
     * Read live from the command manager, so callers see the current redo state even between
     * change events.
     */
    public boolean isEnabled()
    {
        return commandManager.canRedo();
    }

    /**
     * Redoes the last operation that was undone.
     */
    public void doRun()
    {
        commandManager.redo();
    }

    /**
     * Returns the action's text appended with the redo label.
     * 
     * @return Redo + last command that can be redone
     */
    public String getText()
    {
        return getRedoLabel();
    }

    /**
     * Updates enabled state. And text.
     */
    private void updateEnabledState()
    {
        setEnabled(commandManager.canRedo());
        setText(getRedoLabel());
    }

    private String getRedoLabel()
    {
        String label = REDO_LABEL;
        String commandLabel = commandManager.getRedoLabel();
        if (commandLabel != null)
        {
            // Mnemonic markers are stripped from the command label before it is placed in the
            // formatted label; a null label falls back to the plain one.
            label = MessageFormat.format(REDO_LABEL_FORMATTED, Action.removeMnemonics(commandLabel));
        }
        return label;
    }

    /**
     * Responds to a command manager change event. Updates enabled state.
     */
    public void commandManagerChanged(CommandManagerChangeEvent event)
    {
        updateEnabledState();
    }
}
