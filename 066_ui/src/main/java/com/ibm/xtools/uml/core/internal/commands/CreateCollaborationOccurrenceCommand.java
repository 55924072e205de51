package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.uml.core.internal.util.UMLElementNameUtil;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;

/**
 * Creates a collaboration occurrence in a classifier, with a unique name.
 */
public class CreateCollaborationOccurrenceCommand
	extends CreateUMLElementCommand {

	/**
	 * @param label the label
	 * @param classifier the owning classifier
	 */
	public CreateCollaborationOccurrenceCommand(String label, Classifier classifier) {
		super(label, classifier, UML2Package.eINSTANCE.getCollaborationOccurrence());
	}

	protected boolean isSupportedElementKind(EObject anElementContext, EClass anElementKind,
			EStructuralFeature slot) {
		// Any classifier is accepted as context, whatever the kind or slot asked about.
		return anElementContext instanceof Classifier;
	}

	/**
	 * Creates a classifier in the package or subsystem holding the context.
	 * 
	 * @param kind its metaclass
	 * @return the classifier, or null
	 */
	protected EObject createClassifier(EClass kind) {
		EObject parent = UMLElementUtil.getContainingPackageOrSubsystem(getElementContext());
		// With no package or subsystem around the context, nothing is made and null is returned.
		EObject result = parent == null ? null : EObjectUtil.create(parent, null, kind);
		if (result != null) {
			UMLElementNameUtil.setUniqueName(result, kind.getName());
		}
		return result;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// The constructor takes the context as a Classifier, which is why this cast holds.
		Classifier classifier = (Classifier) getElementContext();
		CollaborationOccurrence occurrence = classifier.createOccurrence(getElementKind());
		// The name is set only after the occurrence is created in the classifier, so the unique
		// name is picked against the classifier's occurrences at that point.
		occurrence.setName(UMLElementNameUtil.getUniqueName(classifier.getOccurrences(),
			occurrence));
		return newOKCommandResult(occurrence);
	}
}
