/*
 * Keeps a collaboration's compartment in step with its model. The expected children are the
 * collaboration's roles followed by its occurrences, and the expected connectors are its owned
 * connectors. shouldDeleteView decides which extra views may be removed when they no longer match
 * the model. The host's semantic element must be a Collaboration, or null, for these lookups.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.views.BorderShapeView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.DependencyView;
import com.ibm.xtools.uml.diagrams.structure.internal.views.CollaborationOccurrenceView;
import com.ibm.xtools.uml.diagrams.structure.internal.views.CollaborationView;
import com.ibm.xtools.uml.diagrams.structure.internal.views.ConnectorView;
import com.ibm.xtools.uml.diagrams.structure.internal.views.PartView;
import com.ibm.xtools.uml.diagrams.structure.internal.views.PortView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Collaboration;

public class CollaborationCompartmentEditPolicy
	extends StructureCompartmentEditPolicy {

	/**
	 * Returns the Collaboration semantic element.
	 * 
	 * @return the collaboration, or <code>null</code>
	 */
	protected Collaboration getCollaboration() {
		// A cast, so a host whose semantic element is not a Collaboration throws
		// ClassCastException here.
		return (Collaboration)resolveSemanticElement();
	}

	/**
	 * Returns a <code>List</code> of semantic children.
	 * 
	 * @see com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy#getSemanticChildrenList()
	 */
	protected List getSemanticChildrenList() {
		Collaboration collaboration = getCollaboration();
		if(collaboration != null) {
			List elements = new ArrayList();
			List roles = collaboration.getRoles();
			Iterator iter = roles.iterator();
			while(iter.hasNext())
				elements.add(ProxyUtil.resolve((InternalEObject)iter.next()));
			List occurrences = collaboration.getOccurrences();
			// Occurrences are appended after all the roles and are not resolved.
			elements.addAll(occurrences);
			return elements;
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy#getSemanticConnectorsList()
	 */
	protected List getSemanticConnectorsList() {
		Collaboration collaboration = getCollaboration();
		// A missing collaboration yields the shared empty list, so callers must not modify the
		// result.
		return (collaboration == null)
			? Collections.EMPTY_LIST
			: collaboration.getOwnedConnectors();
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy#shouldDeleteView(com.ibm.xtools.presentation.internal.view.IView)
	 */
	protected boolean shouldDeleteView(IView view) {
		// Unmatched connector, part and occurrence views are always removable.
		if(view instanceof ConnectorView || view instanceof PartView
			|| view instanceof CollaborationOccurrenceView)
			return (true);

		if(view instanceof DependencyView || view instanceof PortView
			|| view instanceof BorderShapeView || view instanceof CollaborationView) {
			// For these view kinds the superclass makes the decision.
			return (super.shouldDeleteView(view));
		}
		// Any other view kind is kept, even when no semantic element matches it.
		return false;
	}
}
