/*
 * Compartment edit part that lists an entity's non-key attributes. getSemanticChildren keeps the
 * owned attributes of the resolved UML Class that carry at least one stereotype or keyword, but
 * neither PrimaryKeyColumn nor PrimaryForeignKeyColumn. createDefaultEditPolicies swaps the
 * inherited "Canonical" policy for one specific to this compartment.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.uml.diagrams.idef1x.internal.editpolicies.NonPrimaryKeysListCompartmentCanonicalEditPolicy;
import com.ibm.xtools.uml.diagrams.idef1x.internal.tools.IDEF1XUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Property;

public class NonPrimaryKeysListCompartmentEditPart extends
		KeysListCompartmentEditPart {

	// Construct with a view.
	public NonPrimaryKeysListCompartmentEditPart(IListCompartmentView view) {
		super(view);
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();

		// Removing first and then installing under the same key leaves only the compartment's own
		// canonical policy in that role.
		removeEditPolicy("Canonical"); //$NON-NLS-1$
		installEditPolicy("Canonical", //$NON-NLS-1$
				new NonPrimaryKeysListCompartmentCanonicalEditPolicy());
	}

	/**
	 * Helper method manually iterates through class' properties and checks for
	 * applied stereotypes and keywords. Only non-primary key fields are added
	 * to the compartment
	 */
	protected List getSemanticChildren() {
		// A missing semantic element, or one that is not a UML Class, gives the shared immutable
		// empty list.
		EObject elem = resolveSemanticElement();
		if (elem == null)
			return Collections.EMPTY_LIST;

		if (elem instanceof org.eclipse.uml2.Class) {
			org.eclipse.uml2.Class cls = (org.eclipse.uml2.Class) elem;

			if (cls == null)
				return Collections.EMPTY_LIST;

			List nonPrimarykeys = new ArrayList();
			List attrs = cls.getOwnedAttributes();
			for (int i = 0; i < attrs.size(); i++) {
				final Property attr = (Property) attrs.get(i);
				final List stereotypesList = IDEF1XUtils
						.getAppliedStereotypesNamesAndKeywords(attr);
				// An attribute with no stereotypes or keywords appears neither here nor in the
				// primary key compartment, which uses the same test. For example, an attribute
				// stereotyped PrimaryKeyColumn is skipped here and listed there.
				if (stereotypesList.size() > 0) {
					boolean pk = IDEF1XUtils.IsAppliedStereotype(attr,
							"PrimaryKeyColumn"); //$NON-NLS-1$
					boolean fk = IDEF1XUtils.IsAppliedStereotype(attr,
							"PrimaryForeignKeyColumn"); //$NON-NLS-1$
					// If primary key, then dont add
					if (!pk && !fk)
						nonPrimarykeys.add(attr);
				}
			}
			// A new list on each call, in the order of getOwnedAttributes.
			return nonPrimarykeys;
		}
		return Collections.EMPTY_LIST;
	}

}
