package com.ibm.xtools.viz.j2se.ui.internal.editpolicies;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.ActionBarEditPolicy;
import com.ibm.xtools.viz.j2se.ui.internal.providers.J2SEElementTypeInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Interface;

/**
 * The action bar of a visualized Java class or interface: buttons that add a
 * Java field or a Java method to its source.
 */
public class AddJavaActionBarEditPolicy
	extends ActionBarEditPolicy {

	/**
	 * @see com.ibm.xtools.presentation.internal.editpolicies.ActionBarEditPolicy#fillActionDescriptors()
	 */
	protected void fillActionDescriptors() {
		EObject element = ((IGraphicalEditPart) getHost()).getView().resolveSemanticElement();
		// A view whose element cannot be resolved gets no buttons at all.
		if (element == null) {
			return;
		}
		// An interface gets only the method button. A class gets the field button and then the
		// method button, in that order.
		if (!(element instanceof Interface)) {
			addActionBarDescriptor(J2SEElementTypeInfo.PROPERTY,
				IconService.getInstance().getIcon(J2SEElementTypeInfo.PROPERTY),
				J2SEElementTypeInfo.PROPERTY.getDisplayName());
		}
		addActionBarDescriptor(J2SEElementTypeInfo.OPERATION,
			IconService.getInstance().getIcon(J2SEElementTypeInfo.OPERATION),
			J2SEElementTypeInfo.OPERATION.getDisplayName());
	}
}
