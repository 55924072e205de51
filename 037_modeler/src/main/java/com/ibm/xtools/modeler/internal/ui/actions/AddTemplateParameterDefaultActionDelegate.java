/*
 * Supplies the command for this add action by overriding the base delegate's getCommand hook,
 * building a CreateDefaultParameterableElementCommand from the action label and the selected
 * element.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.uml.core.internal.commands.CreateDefaultParameterableElementCommand;
import com.ibm.xtools.uml.ui.internal.actions.AddUMLActionDelegate;

public class AddTemplateParameterDefaultActionDelegate extends AddUMLActionDelegate
{
    /* (non-Javadoc)
     * @see com.ibm.xtools.uml.ui.internal.actions.AddUMLActionDelegate#getCommand()
     */
    protected ICommand getCommand()
    {
    	return new CreateDefaultParameterableElementCommand(getLabel(), getSelectedElement());
    }
}
