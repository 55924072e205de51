/*
 * Deletes the selected model elements by sorting them by UML kind into specialized destroy
 * commands inside one composite command. The composite is then run through the command manager.
 * doRun adapts each selected item to an EObject and drops items that do not adapt.
 * getDestroyCommand builds the composite from those EObjects. refresh works out enablement inside
 * a read operation.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.command.CompositeModelCommand;
import com.ibm.xtools.msl.core.internal.commands.DestroyEObjectCommand;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionHandler;
import com.ibm.xtools.uml.core.internal.commands.DeleteLifelineCommand;
import com.ibm.xtools.uml.core.internal.commands.DeleteLinkCommand;
import com.ibm.xtools.uml.core.internal.commands.DeleteRectFragmentsCommand;
import com.ibm.xtools.uml.core.internal.commands.DestroySynchronousMessageCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.InteractionOccurrence;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.Stop;

/**
 * <code>DeleteActionHandler</code> supports deleting the selected model elements. 
 *  
 */
public class DeleteActionHandler extends AbstractModelActionHandler {

	/**
	 * The label is looked up once, at class initialization, and set as the action text in the
	 * constructor.
	 */
	private final static String DELETE_TEXT = ResourceManager.getI18NString("DeleteActionHandler.label");

    public DeleteActionHandler(IWorkbenchPart workbenchPart) {
        super(workbenchPart);

        setText(DELETE_TEXT);
    }

    protected void doRun(IProgressMonitor progressMonitor) {
        List elements = new ArrayList();
        for(Iterator i = getStructuredSelection().iterator(); i.hasNext(); ) {
            // Each selected item is cast to IAdaptable; an item whose adapter gives no EObject is
            // left out of the deletion.
            EObject element = (EObject)((IAdaptable)i.next()).getAdapter(EObject.class);
            if(element != null) {
                elements.add(element);
            }
        }
        
        ICommand cmd = getDestroyCommand(elements);
        getCommandManager().execute(cmd);                         
    }
    
    private ICommand getDestroyCommand(List elements) {
        CompositeModelCommand destroyCommand = new CompositeModelCommand(getLabel());
        // Each list is created only when its first element arrives, so a null list means none of
        // that kind were selected and no command is added for it.
        List messages = null, lifelines = null, fragments = null, instSpecs = null, others = null;
        for(Iterator i = elements.iterator(); i.hasNext(); ) {
            EObject element = (EObject) i.next();
            // The else-if chain is checked in order and the first match wins. A Stop with a
            // receive message contributes that message, not the Stop, so it is deleted through the
            // message command. A Stop without one falls through to the generic destroy.
            if(element instanceof Message) {
                messages = messages == null ? new ArrayList() : messages;
                messages.add(element);
            } else if(element instanceof Lifeline) {
                lifelines = lifelines == null ? new ArrayList() : lifelines;
                lifelines.add(element);
            } else if(element instanceof CombinedFragment || element instanceof InteractionOccurrence) {
                fragments = fragments == null ? new ArrayList() : fragments;
                fragments.add(element);
            } else if(element instanceof Stop 
                && ((Stop)element).getReceiveMessage() != null) 
            {
                Stop stop = (Stop)element;
                messages = messages == null ? new ArrayList() : messages;
                messages.add(stop.getReceiveMessage());
            } else if(element instanceof InstanceSpecification) {
                instSpecs = instSpecs == null ? new ArrayList() : instSpecs;
                instSpecs.add(element);
            } else {
                others = others == null ? new ArrayList() : others;
                others.add(element);
            }
        }

        // The sub-commands are composed in a fixed order of messages, lifelines, fragments,
        // instance specifications, then all others, whatever the order of the selection.
        if(messages != null) {
            destroyCommand.compose(new DestroySynchronousMessageCommand(getLabel(), messages));
        }

        if(lifelines != null) {
            destroyCommand.compose(new DeleteLifelineCommand(getLabel(), lifelines));
        }        

        if(fragments != null) {
            destroyCommand.compose(new DeleteRectFragmentsCommand(getLabel(), fragments));
        }

        if(instSpecs != null) {
            // Instance specifications are deleted through DeleteLinkCommand rather than the
            // generic destroy command.
            destroyCommand.compose(new DeleteLinkCommand(getLabel(), instSpecs));
        }
        
        if(others != null) {
            destroyCommand.compose(new DestroyEObjectCommand(getLabel(), others ));
        }
        
        return destroyCommand;
    }

    /**
     * Calculates if this action should be enabled. It is enabled only
     * if the selection is not empty and every selected element is a
     * contained model element in a modifiable resource.
     */
    public void refresh() {
        final IStructuredSelection selection = getStructuredSelection();
        if(selection.isEmpty()) {
            setEnabled(false);
        } else {
            // The action is enabled first and then disabled at the first selected item that fails
            // the check, so it stays enabled only if every item passes.
            setEnabled(true);
            try {
                // The model is read inside OperationUtil.runAsRead. The anonymous Runnable calls
                // setEnabled on the enclosing handler.
                OperationUtil.runAsRead(new Runnable() {
                    public void run() {
                        for(Iterator i = selection.iterator(); i.hasNext(); ) {
                            EObject element = (EObject)((IAdaptable)i.next()).getAdapter(EObject.class);
                            // An item fails if it does not adapt to an EObject, has no resource,
                            // sits in an unmodifiable resource, or has no container, as a root
                            // element does.
                            if(element == null || element.eResource() == null
                                || !ResourceUtil.isModifiable(element.eResource())
                                || element.eContainer() == null) 
                            {
                                setEnabled(false);
                                break;
                            }
                        }
                    }
                });
            } catch( MSLActionAbandonedException e ) {
                // There is no reason for the read transaction to be abandoned, but just in case, we'll shut it down good.
                throw new Error("Read Action should never be abandoned", e);//$NON-NLS-1$
            }
        }
    }
}
