package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.command.CommandResult;

/**
 * Creates the owned default of a template parameter: an element of the
 * metaclass of the parameter's element (a class if that is abstract or
 * unknown).
 */
public class CreateDefaultParameterableElementCommand
	extends UmlModelCommand {

	private final EObject parameter;

	/**
	 * @param label the label
	 * @param parameter the template parameter
	 */
	public CreateDefaultParameterableElementCommand(String label, EObject parameter) {
		super(label, parameter);
		this.parameter = parameter;
	}

	public boolean isExecutable() {
		// Runs only while the parameter has no owned default, so a second run is refused rather
		// than replacing the existing default.
		return parameter instanceof TemplateParameter
			&& ((TemplateParameter) parameter).getOwnedDefault() == null;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		TemplateParameter templateParameter = (TemplateParameter) parameter;
		ParameterableElement element = templateParameter.getParameteredElement();
		// An abstract metaclass cannot be instantiated, so a missing or abstract parametered
		// element falls back to Class.
		EClass kind = element == null || element.eClass().isAbstract()
			? UML2Package.eINSTANCE.getClass_() : element.eClass();
		ParameterableElement result = templateParameter.createOwnedDefault(kind);
		// The name is copied only when both the default and the parametered element are named
		// elements; otherwise no name is set here.
		if (result instanceof NamedElement && element instanceof NamedElement) {
			((NamedElement) result).setName(((NamedElement) element).getName());
		}
		return newOKCommandResult(result);
	}
}
