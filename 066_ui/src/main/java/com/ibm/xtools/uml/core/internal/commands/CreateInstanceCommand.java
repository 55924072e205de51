package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.uml.core.internal.util.UMLElementNameUtil;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;

/**
 * Creates an instance specification in the package (or subsystem) holding
 * the context, together with a new classifier of the classifier kind (a class
 * unless set) that it is an instance of.
 */
public class CreateInstanceCommand
	extends CreateUMLElementCommand {

	/** Appended to the classifier's name to name an instance. */
	public static final String INSTANCE_STRING = "Instance"; //$NON-NLS-1$

	/**
	 * Defaults to the class metaclass; a subclass can change it with setClassifierKind.
	 */
	private EClass classifierKind = UML2Package.eINSTANCE.getClass_();

	/**
	 * @param label the label
	 * @param elementContext the context
	 */
	public CreateInstanceCommand(String label, EObject elementContext) {
		super(label, elementContext, UML2Package.eINSTANCE.getInstanceSpecification());
	}

	/**
	 * @return the metaclass of the classifier made with the instance
	 */
	protected EClass getClassifierKind() {
		return classifierKind;
	}

	/**
	 * @param kind the metaclass of the classifier made with the instance
	 */
	protected void setClassifierKind(EClass kind) {
		this.classifierKind = kind;
	}

	protected boolean isSupportedElementKind(EObject anElementContext, EClass anElementKind,
			EStructuralFeature slot) {
		// Any context inside a package or subsystem is accepted; the element kind and slot are not
		// checked.
		return UMLElementUtil.getContainingPackageOrSubsystem(anElementContext) != null;
	}

	/**
	 * Creates an element of the metaclass, with a unique name, in the package
	 * or subsystem holding the context.
	 * 
	 * @param kind the metaclass
	 * @return the element, or null if it cannot be held there
	 */
	protected Element createInContainingPackageOrSubsystem(EClass kind) {
		EObject parent = UMLElementUtil.getContainingPackageOrSubsystem(getElementContext());
		// Nothing is created without a holder or a metaclass.
		if (parent == null || kind == null) {
			return null;
		}
		EObject element = EObjectUtil.create(parent, null, kind);
		if (element != null) {
			// The new element is named from its metaclass name, for example "Class" for a class.
			UMLElementNameUtil.setUniqueName(element, kind.getName());
		}
		return (Element) element;
	}

	/**
	 * Names the instance uniquely from INSTANCE_STRING.
	 * 
	 * @param instance the instance
	 */
	protected void setInstanceUniqueName(InstanceSpecification instance) {
		UMLElementNameUtil.setUniqueName(instance, INSTANCE_STRING);
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// The cast holds because the constructor fixes the element kind to instance specification.
		InstanceSpecification instance = (InstanceSpecification) createInContainingPackageOrSubsystem(getElementKind());
		if (instance == null) {
			// Nothing has been created at this point, so the error leaves the model unchanged.
			return newErrorCommandResult("Cannot create an instance here"); //$NON-NLS-1$
		}
		// The classifier is created only after the instance succeeded, so a failed instance never
		// leaves a stray classifier.
		Element classifier = createInContainingPackageOrSubsystem(getClassifierKind());
		if (classifier != null) {
			// A classifier named "Car" gives the instance the name "CarInstance".
			UMLElementNameUtil.setUniqueName(instance, EObjectUtil.getName(classifier)
				+ INSTANCE_STRING);
			instance.getClassifiers().add(classifier);
		} else {
			// Without a classifier, the instance is named from INSTANCE_STRING alone.
			setInstanceUniqueName(instance);
		}
		return newOKCommandResult(instance);
	}
}
