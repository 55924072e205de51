/*
 * Supplies this add action's command by passing the action label, the action id and the selected
 * element to CreateUMLTypeCommandFactory, overriding the base getCommand hook.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLTypeCommandFactory;
import com.ibm.xtools.uml.ui.internal.actions.AddUMLActionDelegate;

public class AddUMLTypeActionDelegate
extends AddUMLActionDelegate
{
    /* (non-Javadoc)
     * @see com.ibm.xtools.uml.ui.internal.actions.AddUMLActionDelegate#getCommand()
     */
    protected ICommand getCommand()
    {
        return CreateUMLTypeCommandFactory.getCommand(getLabel(), getActionId(), getSelectedElement());
    }
}
