/*
 * Supplies the canonical list compartment with the non-key columns of a class. It keeps each owned
 * attribute that has at least one applied stereotype or keyword but neither the PrimaryKeyColumn
 * nor the PrimaryForeignKeyColumn stereotype. Every child is created with the "Attribute" factory
 * hint.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CanonicalListCompartmentEditPolicy;
import com.ibm.xtools.uml.diagrams.idef1x.internal.tools.IDEF1XUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Property;

public class NonPrimaryKeysListCompartmentCanonicalEditPolicy extends
		CanonicalListCompartmentEditPolicy {
	protected List getSemanticChildrenList() {
		EObject currElement = resolveSemanticElement();

		if (currElement == null)
			return Collections.EMPTY_LIST;

		if (currElement instanceof org.eclipse.uml2.Class) {
			org.eclipse.uml2.Class parentElement = (org.eclipse.uml2.Class)currElement;

			if (parentElement == null)
				return Collections.EMPTY_LIST;

			List allNonPrimaryKeys = new ArrayList();

			List attributes = parentElement.getOwnedAttributes();
			// Owned-attribute order is kept. An attribute with no stereotypes or keywords is left
			// out entirely rather than treated as a non-key column.
			for (int i = 0; i < attributes.size(); i++) {
				Property currAttribute = (Property)attributes.get(i);

				// check to see if it has any stereotypes
				if(IDEF1XUtils.getAppliedStereotypesNamesAndKeywords(currAttribute).size() > 0)
				{
					// filter out all primary keys
					boolean isPrimaryKey = IDEF1XUtils.IsAppliedStereotype(
						currAttribute, "PrimaryKeyColumn"); //$NON-NLS-1$
					boolean isPrimaryForeignKey = IDEF1XUtils.IsAppliedStereotype(
						currAttribute, "PrimaryForeignKeyColumn"); //$NON-NLS-1$
	
					// An attribute that has a key stereotype together with other stereotypes is
					// still excluded here.
					if(!(isPrimaryKey || isPrimaryForeignKey)) {				
						allNonPrimaryKeys.add(currAttribute);
					}
				}
			}

			return allNonPrimaryKeys;
		}

		// Any semantic element that is not a UML class yields an empty list, so the compartment
		// shows no children.
		return Collections.EMPTY_LIST;
	}

	protected String getFactoryHint(IAdaptable semanticAdapter) {

		return "Attribute"; //$NON-NLS-1$
	}
}
