/*
 * Builds the action-bar entries offered when the host shape's semantic element is selected on a
 * class diagram. The element is resolved from the host's view, and its exact metaclass picks which
 * "add new" descriptors (attribute, operation, enumeration literal, template parameter, extension
 * point) are registered through the inherited addActionBarDescriptor. Each descriptor pairs a
 * UMLType with its icon from IconService; only attribute entries also pass an explicit localized
 * label.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.ActionBarEditPolicy;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;

public class AddUMLActionBarEditPolicy
		extends ActionBarEditPolicy {

	@Override
	protected void fillActionDescriptors() {
		// The action bar is driven by the semantic element behind the view, not by the view
		// itself.
		EObject theElement = ((IGraphicalEditPart) getHost()).getView()
				.resolveSemanticElement();

		// A view with no resolvable semantic element gets no entries at all.
		if (theElement == null) {
            return;
        }

		// Elements the inherited check reports as visualizer objects also get no entries.
		if (checkIsVisualizerObject(theElement)) {
            return;
        }

		// The comparisons below use equals on the EClass, so only these exact metaclasses match; a
		// subclass of Class that is not listed gets none of these entries.
		Object theKind = theElement.eClass();

		if (UML2Package.eINSTANCE.getClass_().equals(theKind)
				|| UML2Package.eINSTANCE.getAssociationClass().equals(theKind)) {
			// Attribute entries use the three-argument overload with the
			// "ActionBar.AddNew.Attribute" string, while operation entries use the two-argument
			// one without a label.
			addActionBarDescriptor(UMLType.ATTRIBUTE,
					IconService.getInstance().getIcon(UMLType.ATTRIBUTE),
					ClassDiagramResourceManager
							.getI18NString("ActionBar.AddNew.Attribute")); //$NON-NLS-1$
			addActionBarDescriptor(UMLType.OPERATION,
					IconService.getInstance().getIcon(UMLType.OPERATION));
		} else if (UML2Package.eINSTANCE.getInterface().equals(theKind)) {
			addActionBarDescriptor(UMLType.ATTRIBUTE,
					IconService.getInstance().getIcon(UMLType.ATTRIBUTE),
					ClassDiagramResourceManager
							.getI18NString("ActionBar.AddNew.Attribute")); //$NON-NLS-1$
			addActionBarDescriptor(UMLType.OPERATION,
					IconService.getInstance().getIcon(UMLType.OPERATION));
		} else if (UML2Package.eINSTANCE.getEnumeration().equals(theKind)) {
			// Enumerations get literal, attribute and operation entries, in that order.
			addActionBarDescriptor(UMLType.ENUMERATION_LITERAL,
					IconService.getInstance().getIcon(
							UMLType.ENUMERATION_LITERAL));
			addActionBarDescriptor(UMLType.ATTRIBUTE,
					IconService.getInstance().getIcon(UMLType.ATTRIBUTE),
					ClassDiagramResourceManager
							.getI18NString("ActionBar.AddNew.Attribute")); //$NON-NLS-1$ 
			addActionBarDescriptor(UMLType.OPERATION,
					IconService.getInstance().getIcon(UMLType.OPERATION));
		} else if (UML2Package.eINSTANCE.getSignal().equals(theKind)) {
			// Signals get only the attribute entry.
			addActionBarDescriptor(UMLType.ATTRIBUTE,
					IconService.getInstance().getIcon(UMLType.ATTRIBUTE),
					ClassDiagramResourceManager
							.getI18NString("ActionBar.AddNew.Attribute")); //$NON-NLS-1$	
		} else if(UML2Package.eINSTANCE.getArtifact().equals(theKind)) {
			addActionBarDescriptor(UMLType.ATTRIBUTE,
					IconService.getInstance().getIcon(UMLType.ATTRIBUTE),
					ClassDiagramResourceManager
							.getI18NString("ActionBar.AddNew.Attribute")); //$NON-NLS-1$ 
			addActionBarDescriptor(UMLType.OPERATION,
					IconService.getInstance().getIcon(UMLType.OPERATION));

		}

		// This test is separate from the chain above, so a plain Class ends with attribute,
		// operation and template parameter entries; an AssociationClass does not match here and
		// gets no template parameter.
		if (UML2Package.eINSTANCE.getCollaboration().equals(theKind)
				|| UML2Package.eINSTANCE.getPackage().equals(theKind)
				|| UML2Package.eINSTANCE.getClass_().equals(theKind)) {
			addActionBarDescriptor(UMLType.TEMPLATE_PARAMETER,
					IconService.getInstance().getIcon(
							UMLType.TEMPLATE_PARAMETER));
		}

		// Unlike the checks above, instanceof also matches subclasses of UseCase.
		if (theElement instanceof UseCase) {
			addActionBarDescriptor(UMLType.EXTENSION_POINT,
					IconService.getInstance().getIcon(UMLType.EXTENSION_POINT));
		}
	}
}
