/*
 * Extends the classifier drop policy so that dropping a UML Class on an instance specification
 * sets that Class as the instance's classifier. All other dropped kinds go to the inherited
 * mapping unchanged.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.uml.core.internal.commands.SetClassifierForInstanceCommand;
import com.ibm.xtools.uml.core.internal.util.UMLInstanceSpecificationUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.UML2Package;

/**
 * Handles the case when a class is dropped on an instance specification 
 */
public class ClassInstanceDropElementEditPolicy
	extends ClassifierDropElementEditPolicy {

	/**
	 * @see ClassifierDropElementEditPolicy#getDropElementCommand(EObject)
	 */
	protected Command getDropElementCommand(EObject element) {
		EClass elementKind = element.eClass();

		// Only the exact Class metaclass takes the instance path; interfaces, signals and the rest
		// fall through.
		if (UML2Package.eINSTANCE.getClass_().equals(elementKind)) {
			return getInstanceCommand(element);
		}

		return super.getDropElementCommand(element);
	}

	private Command getInstanceCommand(EObject element) {
		EObject hostElement = (EObject) getHostObject();

		// A null result means this host does not accept the dropped Class.
		if (!(hostElement instanceof InstanceSpecification)) {
            return null;
        }

		// Refuses the drop when the utility finds Class classifiers on the host but does not
		// report the host as an instance specification of Class.
		if (UMLInstanceSpecificationUtil.getClassifiers(hostElement,
					UML2Package.eINSTANCE.getClass_()).size() != 0
				&& !UMLInstanceSpecificationUtil.isInstanceSpecificationOf(
					hostElement, UML2Package.eINSTANCE.getClass_())) {
            return null;
        }

		// The element is cast to Classifier, which holds because only Class elements reach here.
		return new EtoolsProxyCommand(
			new SetClassifierForInstanceCommand(
				"Set Class Instance drop edit policy", //$NON-NLS-1$
				(InstanceSpecification) hostElement, (Classifier) element));
	}
}
