/*
 * Keeps a shape compartment in step with a structured classifier. Its semantic children are the
 * classifier's parts, resolved from proxies, plus the owned ports when the classifier is an
 * EncapsulatedClassifier. Its connectors are the classifier's owned connectors, whose first and
 * second ends give the source and target roles. The policy never deletes views and only connects
 * edit parts that share a shape compartment. doActivate registers a listener on the semantic
 * element under a fixed filter id, and doDeactivate removes it by that same id, so the two calls
 * must stay paired.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.editpolicies;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeCompartmentEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.IView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gef.EditPart;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.EncapsulatedClassifier;
import org.eclipse.uml2.StructuredClassifier;
import org.eclipse.uml2.UML2Package;

/**
 * Canonical shape compartment edit policy that keeps the parts, ports and
 * connectors of a structured classifier in sync with the compartment
 */

public class RefreshIDEF1XConnectorsCompartmentEditPolicy extends CanonicalShapeCompartmentEditPolicy{

	/**
	 * This id is the key that links the listener added in doActivate to its removal in
	 * doDeactivate.
	 */
	private static final String REFRESHIDEF1XCONNECTORS_COMPARTMENT_FILTER_ID = "RefreshIdef1xConnectorsCompartmentSemanticFilterID"; //$NON-NLS-1$
	
	protected void doActivate() {
		addListenerFilter(
			REFRESHIDEF1XCONNECTORS_COMPARTMENT_FILTER_ID,
			this,
			PresentationListener.getNotifier(resolveSemanticElement()));
	}
	
	protected void doDeactivate() {
		removeListenerFilter(REFRESHIDEF1XCONNECTORS_COMPARTMENT_FILTER_ID);
	}
	
	/**
	* @see com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeCompartmentEditPolicy#isOkayToCreateConnection(EditPart, EditPart, EObject)
	*/
	protected boolean isOkayToCreateConnection(
		EditPart sourceEditPart,
		EditPart targetEditPart,
		EObject connectorElement) {
		// A connection is created only when both ends share the same nearest enclosing
		// ShapeCompartmentEditPart. If neither end has such an ancestor, both return null, so the
		// check still passes.
		return super.isOkayToCreateConnection(
			sourceEditPart,
			targetEditPart,
			connectorElement)
			&& getContainerEditPart(sourceEditPart)
				== getContainerEditPart(targetEditPart);
	}

	/**
	 * The walk starts at the parent, so an edit part that is itself a shape compartment resolves
	 * to the compartment around it. Returns null when no ancestor is a ShapeCompartmentEditPart.
	 */
	private EditPart getContainerEditPart(EditPart editPart) {
		EditPart result = editPart.getParent();
		while (result != null) {
			if (result instanceof ShapeCompartmentEditPart)
				break;
			result = result.getParent();
		}
		return result;
	}
	
	/**
	 * Always return false - we dont want to delete the view
	 * @param view: parent view object
	 */
	protected boolean shouldDeleteView(IView view) {
		return false;
	}
  
	protected boolean shouldHandleSemanticEvent(NotificationEvent event) {
		// A change to a typed element's type is always handled, whatever the superclass would
		// decide. Every other feature is left to the superclass check.
		if (UML2Package.eINSTANCE.getTypedElement_Type().equals(
			event.getFeature()))
			return true;

		return super.shouldHandleSemanticEvent(event);
	}
	
	protected StructuredClassifier getClassifier() {
		EObject currElement = resolveSemanticElement();

		// A null or non-structured semantic element returns null, which the two list methods turn
		// into empty lists.
		if (currElement != null && currElement instanceof StructuredClassifier)
			return (StructuredClassifier)currElement;

		return null;
	}
	
	protected List getSemanticChildrenList(){

		// get the classifier
		StructuredClassifier parentClassifer = 
			getClassifier();		
		
		if(parentClassifer != null){							
			
			// append both the EncapsulatedClassifier and Class Parts
			List allElements = new ArrayList();
			
			// Parts go through the proxy resolve step before they are added. Ports are added
			// afterwards exactly as returned, without that step.
			for(Iterator itr = parentClassifer.getParts().iterator(); itr.hasNext();)
				allElements.add((EObject)ProxyUtil.resolve((InternalEObject)itr.next()));
				

			// filter for Encapsulated Classifier
			if(parentClassifer instanceof EncapsulatedClassifier)
				allElements.addAll(((EncapsulatedClassifier)parentClassifer).getOwnedPorts());
				
			return allElements;
		}
		
		return Collections.EMPTY_LIST;		
	}
	
	protected List getSemanticConnectorsList(){
		
		// get the classifier
		StructuredClassifier parentClassifer = 
			getClassifier();	
		
		if(parentClassifer != null){							
			
			return parentClassifer.getOwnedConnectors();
		}
		
		return Collections.EMPTY_LIST;		
	}	
  
	protected String getFactoryHint(IAdaptable view) {
		// The hint is whatever String the adapter returns for String.class, and it may be null.
		return (String) view.getAdapter(String.class);
	}  
    
	protected EObject getSourceElement(EObject source){
		if(source instanceof Connector){
			Connector element = (Connector)source;
			
			// A non-Connector, a connector with no ends, or a first end that is not a ConnectorEnd
			// gives a null source.
			if(element.getEnds().size() > 0){
				EObject currObject = (EObject)element.getEnds().get(0);
				
				if(currObject instanceof ConnectorEnd){
					return ProxyUtil.resolve((InternalEObject)((ConnectorEnd)currObject).getRole());
				}
			}			
		}
		
		return null;		
	}
	
	protected EObject getTargetElement(EObject destination){
		if(destination instanceof Connector){
			Connector element = (Connector)destination;
			
			// The target needs at least two ends. For example, a connector with exactly one end
			// still has a source from the first end but gets a null target here.
			if(element.getEnds().size() > 1){
				EObject currObject = (EObject)element.getEnds().get(1);
				
				if(currObject instanceof ConnectorEnd){
					return ProxyUtil.resolve((InternalEObject)((ConnectorEnd)currObject).getRole());
				}
			}			
		}
		
		return null;		
	}

}
