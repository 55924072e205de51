/*
 * Offers quick-create buttons on a diagram element's action bar, picked by the kind of UML element
 * the host view shows. The superclass calls fillActionDescriptors, which resolves the semantic
 * element and adds one descriptor, with its icon, for each element type that can be created. A
 * property gets a port button only when its type is an encapsulated classifier. A collaboration
 * gets occurrence and part buttons, and any other structured classifier gets port and part
 * buttons.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.ActionBarEditPolicy;
import com.ibm.xtools.uml.core.internal.util.UMLType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.EncapsulatedClassifier;
import org.eclipse.uml2.TypedElement;
import org.eclipse.uml2.UML2Package;

public class AddStructureActionBarEditPolicy
	extends ActionBarEditPolicy {

	public AddStructureActionBarEditPolicy() {
		super();
	}

	
	/**
	 * The flag sets whether the bar appears at the mouse hover location rather than in its default
	 * place.
	 */
	public AddStructureActionBarEditPolicy(boolean bVal) {
		super();
		setIsDisplayAtMouseHoverLocation(bVal);
	}

	/**
	 * Fill the menu descriptors
	 */
	protected void fillActionDescriptors() {

		EObject theElement = ((IGraphicalEditPart)getHost()).getView().resolveSemanticElement();
		if(theElement == null)
			return;

		// Views whose element is a visualizer object get no buttons at all.
		if(checkIsVisualizerObject(theElement))
			return;

		EClass eKind = theElement.eClass();
		UML2Package uPkg = UML2Package.eINSTANCE;
		// Matches the exact metaclass with equals, so subclasses of Property such as Port fall
		// through to the later branches.
		if(uPkg.getProperty().equals(eKind)) {
			if(hasElementType(theElement)) {
				addActionBarDescriptor(
						UMLType.PORT,
						IconService.getInstance().getIcon(UMLType.PORT));
			}
		} else if(uPkg.getCollaboration().equals(eKind)) {
			addActionBarDescriptor(
					UMLType.COLLABORATION_OCCURRENCE,
					IconService.getInstance().getIcon(UMLType.COLLABORATION_OCCURRENCE));
			addActionBarDescriptor(
					UMLType.PART,
					IconService.getInstance().getIcon(UMLType.PART));
		} else if(EObjectContainmentUtil.isAnySubtypeOfKind(
				theElement,
				UML2Package.eINSTANCE.getStructuredClassifier())) {
			// This branch runs only for structured classifiers that are not exactly a
			// Collaboration, because a Collaboration is itself a structured classifier and is
			// caught by the earlier branch. Hover placement is forced on here, whatever the
			// constructor was given.
			setIsDisplayAtMouseHoverLocation(true);
			addActionBarDescriptor(
					UMLType.PORT,
					IconService.getInstance().getIcon(UMLType.PORT));

			addActionBarDescriptor(
					UMLType.PART,
					IconService.getInstance().getIcon(UMLType.PART));
		}

	}
	/**
	 * Returns true only for a typed element whose type is set, is not an unresolved proxy and
	 * resolves to an encapsulated classifier, so an untyped property shows no port button.
	 */
	private boolean hasElementType(EObject element) {
		if(element != null && element instanceof TypedElement) {
			EObject refElement = ((TypedElement)element).getType();
			if(refElement != null && !refElement.eIsProxy()) {
				EObject classifier = ProxyUtil.resolve((InternalEObject)refElement);
				if(classifier instanceof EncapsulatedClassifier)
					return true;
			}
		}
		return false;
	}
}
