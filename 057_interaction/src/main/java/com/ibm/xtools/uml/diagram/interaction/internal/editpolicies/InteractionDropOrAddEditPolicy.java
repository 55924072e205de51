/*
 * Turns objects dropped on an interaction into one combined command. Each dropped Type or
 * ConnectableElement becomes a request to create a new lifeline, both view and model element, at
 * the drop point. That request carries a descriptor with the lifeline's index and the dropped
 * element. All other dropped objects get plain views, followed by a connector refresh and a
 * deferred arrange of those views. Everything is gathered in a CompoundCommand and wrapped in two
 * proxy commands. The host edit part must resolve to an Interaction.
 */
package com.ibm.xtools.uml.diagram.interaction.internal.editpolicies;

import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest.ViewAndElementDescriptor;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest.ViewDescriptor;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.presentation.internal.requests.RefreshConnectorsRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest.ElementDescriptor;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.interaction.internal.util.CreateHintedElementRequest;
import com.ibm.xtools.uml.diagram.interaction.internal.util.LifelineDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.Type;

public class InteractionDropOrAddEditPolicy
    extends DragDropEditPolicy {

	/**
	 * Caches the INodeView Class after getDropElementCommand first loads it by name; the cache is
	 * static, so all instances share it.
	 */
	static Class nodeViewClass; 

    protected Command getDropCommand(ChangeBoundsRequest request) {
        return getDropObjectsCommand(castToDropObjectsRequest(request));
    }

    /**
     * @param request
     * @return the command to perform the drop access operation
     */
    protected Command getDropObjectsCommand(DropObjectsRequest request) {
		// The objects are copied so the removeAll below changes only this list and not the
		// request's own list.
		List elementsInRequest= new ArrayList();
		ListIterator ite=request.getObjects().listIterator();
		while (ite.hasNext()){
			elementsInRequest.add(ite.next());
		}

		List specialHandlingElements=
			new ArrayList();

		// Example: dropping a class C and a comment N puts C in specialHandlingElements, and after
		// removeAll only N remains for plain views.
		for (int i=0; i< elementsInRequest.size();i++){
			if (elementsInRequest.get(i) instanceof Type
					|| elementsInRequest.get(i) instanceof ConnectableElement){
				specialHandlingElements.add(elementsInRequest.get(i));
			}
		}
		elementsInRequest.removeAll(specialHandlingElements);

		CompoundCommand cm= new CompoundCommand();
		Iterator elements= specialHandlingElements.iterator();
        while (elements.hasNext()) {
            Object obj= elements.next();
            if (obj instanceof EObject) {
                EObject element= (EObject) obj;
                // getDropElementCommand may return null, and GEF's CompoundCommand.add skips null
                // commands.
                cm.add(getDropElementCommand(element, request.getLocation()));
            }
        }

        List viewDescriptors=
			new ArrayList();
		Iterator iter=
			elementsInRequest.listIterator();
		// Each remaining object is cast to EObject, so any object that is not one makes this throw
		// ClassCastException.
		while (iter.hasNext()){
			viewDescriptors.add(
				new ViewDescriptor(
					new EObjectAdapter((EObject)iter.next())));
		}

        if (viewDescriptors.size() > 0) {
			CreateViewRequest createViewRequest= new CreateViewRequest(viewDescriptors);
			createViewRequest.setLocation(request.getLocation());

			Command createCommand= getHost().getCommand(createViewRequest);
			if (createCommand!=null) {
				cm.add(createCommand); 
				// This list is read as soon as the command is requested, and the same list becomes
				// the drop request's result and the target of the refresh and arrange requests.
				List result= (List) createViewRequest.getNewObject(); 

				request.setResult(result); 

				RefreshConnectorsRequest refreshRequest= new RefreshConnectorsRequest(result);
				Command refreshCommand= getHost().getCommand(refreshRequest);

				// Refresh is added after creation so connectors are refreshed after the views
				// exist.
				cm.add(refreshCommand);

				ArrangeRequest arrangeRequest= new ArrangeRequest("arrange_deferred");  //$NON-NLS-1$
				arrangeRequest.setViewAdaptersToArrange(result);

				Command arrangeCommand= getHost().getCommand(arrangeRequest);
				// Arrange is added only when the host supplies a command, while a null refresh
				// command is dropped by CompoundCommand.add itself.
				if(arrangeCommand != null) {
					cm.add(arrangeCommand);
					}
			}
		}	
		// GEF's unwrap returns UnexecutableCommand when nothing was added, the single command when
		// there is one, and otherwise the compound itself.
		return new EtoolsProxyCommand(new XtoolsProxyCommand(cm.unwrap())); 
    }

	/**
     * Gets a drop command for an given element.
     */
    protected Command getDropElementCommand(EObject element, Point position) {
    	
		if (!(element instanceof Type) && !(element instanceof ConnectableElement)) {
			return null;
		}
    	  
		IElementType typeInfo= UMLType.LIFELINE_2_0;
        CreateHintedElementRequest createHintedElementRequest= new CreateHintedElementRequest(typeInfo);
        
        // The index is the current lifeline count, so an interaction with 3 lifelines gets index 3
        // and the new lifeline goes last; the drop position does not affect it.
        int index= getLifelineSemanticIndex(position);
        
        LifelineDescriptor lifelineDescriptor= null;
        // Type is tested first, so an element matching both checks gets the Type form of the
        // descriptor.
        if (element instanceof Type) {
	        lifelineDescriptor= new LifelineDescriptor(index, (Type)element);
        }
        else if (element instanceof ConnectableElement) {
	        lifelineDescriptor= new LifelineDescriptor(index, (ConnectableElement)element);
        }
        
        createHintedElementRequest.getSemanticHints().add(lifelineDescriptor);
        
        ElementDescriptor elementDescriptor= new ElementDescriptor(createHintedElementRequest);
        
	    Class viewClass= nodeViewClass; 
	    // The class is loaded once by name, and a lookup failure is rethrown as
	    // NoClassDefFoundError, an Error that callers catching Exception will not see.
	    if (viewClass==null ){ 
		    try {
			    viewClass=
				    Class.forName("com.ibm.xtools.presentation.internal.view.INodeView"); //$NON-NLS-1$
		    } catch (ClassNotFoundException e) {
			    throw new NoClassDefFoundError(e.getMessage());
		    }
		    nodeViewClass= viewClass; 
	    } 

	    ViewAndElementDescriptor viewAndElementDescriptor= new ViewAndElementDescriptor(elementDescriptor, viewClass);
		
        CreateViewAndElementRequest createViewAndElementRequest= new CreateViewAndElementRequest(viewAndElementDescriptor);
        // The location places the new lifeline view at the drop point.
        createViewAndElementRequest.setLocation(position);
        
        return getHost().getCommand(createViewAndElementRequest);
    }

	/**
	 * Returns the next available lifeline's semantic index within the interaction.
	 * 
	 * @param position
	 * @return The semantic index where the lifeline should be added into the model.
	 */
    protected int getLifelineSemanticIndex(Point position) {
	    // The host must be an IGraphicalEditPart whose view resolves to an Interaction; otherwise
	    // these casts throw ClassCastException.
	    Interaction interaction= (Interaction)
	    					((IGraphicalEditPart)getHost()).getView().resolveSemanticElement();
		return interaction.getLifelines().size();
    }
}
