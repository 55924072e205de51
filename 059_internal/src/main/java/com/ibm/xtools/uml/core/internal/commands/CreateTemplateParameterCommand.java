package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.TemplateableElement;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.command.CommandResult;

/**
 * Creates a template parameter in the template signature of the context,
 * made if the context has none yet. Its result is the parameter.
 */
public class CreateTemplateParameterCommand
	extends CreateUMLElementCommand {

	/**
	 * @param label the label
	 * @param template the templateable element
	 */
	public CreateTemplateParameterCommand(String label, EObject template) {
		super(label, template, UML2Package.eINSTANCE.getTemplateParameter());
	}

	protected boolean isSupportedElementKind(EObject anElementContext, EClass anElementKind,
			EStructuralFeature slot) {
		// The requested kind and slot are ignored; any TemplateableElement context is accepted.
		return anElementContext instanceof TemplateableElement;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// The cast holds for contexts that passed isSupportedElementKind.
		TemplateableElement template = (TemplateableElement) getElementContext();
		TemplateSignature signature = template.getOwnedTemplateSignature();
		// Repeated runs on one context add their parameters to the same signature.
		if (signature == null) {
			signature = template.createOwnedTemplateSignature();
		}
		TemplateParameter parameter = signature.createOwnedParameter();
		return newOKCommandResult(parameter);
	}
}
