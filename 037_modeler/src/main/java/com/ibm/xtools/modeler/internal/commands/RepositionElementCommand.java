/*
 * Moves an element to a new index within the collection that holds it, shifting it by a signed
 * displacement from its current position. When no current position is found, it returns a warning
 * result with a localized message instead of an OK result.
 */
package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;

/**
 * Repositions the designated element within the context of its {@linkplain UMLElementUtil#getElementCollection(EObject) containing collection}.
 * 
 */
public class RepositionElementCommand
    extends ModelerModelCommand {

    private static final String INVALID_ELEMENT_MESSAGE =
        ResourceManager.getI18NString("RepositionElementCommand._WARN_.invalidElementMessage");

    private EObject element;

    /**
     * Signed offset added to the current index; a negative value moves the element toward the
     * front.
     */
    private int displacement;

    public RepositionElementCommand(String label, EObject element, int displacement) {

        super(label, element);
        this.element = element;
        this.displacement = displacement;
    }

    protected CommandResult doExecute(IProgressMonitor progressMonitor) {

        CommandResult commandResult = null;
        int index = UMLElementUtil.getElementCurrentPosition(element);
        // When the position is -1, the result stays null and the warning status below is returned.
        if (index != -1) {
            List collection = UMLElementUtil.getElementCollection(element);
            if (collection instanceof EList) {
                EList eList = (EList)collection;
                // EList.move shifts the element in place to its final index. Example: index 2 with
                // displacement -1 leaves the element at index 1.
                eList.move(index + displacement, element);
            } else {
                // A plain List is handled by removing the element and reinserting it, which gives
                // the same final index as move. The assertion checks that the removed slot really
                // held this element.
                EObject removedElement = (EObject)collection.remove(index);
                Assert.isTrue(removedElement == element);
                collection.add(index + displacement, element);
            }
            commandResult = newOKCommandResult();
        }

        return (commandResult != null ? commandResult : new CommandResult(new Status(
            IStatus.WARNING,
            getPluginId(),
            11,
            INVALID_ELEMENT_MESSAGE,
            null)));
    }
}
