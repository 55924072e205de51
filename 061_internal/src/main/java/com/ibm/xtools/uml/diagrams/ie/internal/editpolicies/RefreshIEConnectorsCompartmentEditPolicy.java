package com.ibm.xtools.uml.diagrams.ie.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeCompartmentEditPolicy;
import com.ibm.xtools.presentation.internal.view.IView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;

/**
 * Canonical policy of a compartment showing IE entities: keeps the
 * relationships (associations) between the entities of the package shown in
 * sync; it adds missing entity views but never deletes views.
 */
public class RefreshIEConnectorsCompartmentEditPolicy extends
		CanonicalShapeCompartmentEditPolicy {

	/**
	 * @return the owned types of the package shown, of the given kind
	 */
	private List getOwnedTypes(boolean associations) {
		EObject element = resolveSemanticElement();
		if (!(element instanceof org.eclipse.uml2.Package)) {
			return Collections.EMPTY_LIST;
		}
		List result = new ArrayList();
		for (Iterator i = ((org.eclipse.uml2.Package) element).getOwnedTypes()
			.iterator(); i.hasNext();) {
			Object type = i.next();
			if (associations ? type instanceof Association
				: type instanceof org.eclipse.uml2.Class
					&& !(type instanceof Association)) {
				result.add(type);
			}
		}
		return result;
	}

	/** The entities: the classes of the package. */
	protected List getSemanticChildrenList() {
		return getOwnedTypes(false);
	}

	/** The relationships: the associations of the package. */
	protected List getSemanticConnectorsList() {
		return getOwnedTypes(true);
	}

	/** Views are never deleted by this policy. */
	protected boolean shouldDeleteView(IView view) {
		return false;
	}

	protected String getFactoryHint(IAdaptable view) {
		return (String) view.getAdapter(String.class);
	}

	/** The type of the second member end. */
	protected EObject getSourceElement(EObject relationship) {
		return getEndType(relationship, 1);
	}

	/** The type of the first member end. */
	protected EObject getTargetElement(EObject relationship) {
		return getEndType(relationship, 0);
	}

	private static EObject getEndType(EObject relationship, int index) {
		if (relationship instanceof Association) {
			List ends = ((Association) relationship).getMemberEnds();
			if (ends.size() > index) {
				return ((Property) ends.get(index)).getType();
			}
		}
		return null;
	}
}
