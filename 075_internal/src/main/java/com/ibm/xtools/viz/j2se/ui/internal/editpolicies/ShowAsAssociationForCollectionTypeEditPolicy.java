package com.ibm.xtools.viz.j2se.ui.internal.editpolicies;

import com.ibm.xtools.uml.diagram.internal.editpolicies.ShowAsAssociationEditPolicy;

/**
 * Shows the fields of a visualized Java class as associations. The type of a
 * field declared with a collection type is the type of the collection's
 * elements (see
 * {@link com.ibm.xtools.viz.j2se.internal.util.CollectionTypeHelper}), so
 * the association shown goes to the element type.
 */
public class ShowAsAssociationForCollectionTypeEditPolicy
	extends ShowAsAssociationEditPolicy {
	/* the element type is the field's type in the model */
}
