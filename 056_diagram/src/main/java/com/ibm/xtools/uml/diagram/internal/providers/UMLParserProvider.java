package com.ibm.xtools.uml.diagram.internal.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.parser.GetParserOperation;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.IParserProvider;
import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.uml.core.internal.commands.UmlModelCommand;
import com.ibm.xtools.uml.core.internal.providers.parser.NameParser;

/**
 * Provides the parsers that the name and stereotype compartments of the UML
 * diagrams ask for with the hints <code>Name</code> and
 * <code>Stereotype</code>.
 */
public class UMLParserProvider
	extends AbstractProvider
	implements IParserProvider {

	/** The hint of the name compartments. */
	private static final String NAME = "Name"; //$NON-NLS-1$

	/** The hint of the stereotype compartments. */
	private static final String STEREOTYPE = "Stereotype"; //$NON-NLS-1$

	/** The parser of element names. */
	private static final IParser NAME_PARSER = new ElementNameParser();

	/**
	 * @see IParserProvider#getParser(IAdaptable)
	 */
	public IParser getParser(IAdaptable hint) {
		String type = (String) hint.getAdapter(String.class);
		if (NAME.equals(type))
			return NAME_PARSER;
		if (STEREOTYPE.equals(type))
			return NameParser.getStereotypeParser();
		return null;
	}

	/**
	 * Provides for the name and stereotype hints.
	 */
	public boolean provides(IOperation operation) {
		return operation instanceof GetParserOperation
			&& getParser(((GetParserOperation) operation).getHint()) != null;
	}

	/**
	 * Prints the name of a named element (with the qualified name of its
	 * owner when the options ask for the parent's name), edits and sets it.
	 */
	private static class ElementNameParser
		implements IParser {

		private static NamedElement getElement(IAdaptable adaptable) {
			Object element = adaptable == null ? null : adaptable.getAdapter(EObject.class);
			return element instanceof NamedElement ? (NamedElement) element : null;
		}

		public String getEditString(IAdaptable adaptable, int flags) {
			NamedElement element = getElement(adaptable);
			String name = element == null ? null : element.getName();
			return name == null ? "" : name; //$NON-NLS-1$
		}

		public String getPrintString(IAdaptable adaptable, int flags) {
			String name = getEditString(adaptable, flags);
			NamedElement element = getElement(adaptable);
			if ((flags & ParserOptions.SHOW_PARENT_NAME.intValue()) != 0 && element != null
				&& element.getNamespace() != null && element.getNamespace().getQualifiedName() != null)
				return name + " (" + element.getNamespace().getQualifiedName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			return name;
		}

		public ICommand getParseCommand(IAdaptable adaptable, final String newString, int flags) {
			final NamedElement element = getElement(adaptable);
			return new UmlModelCommand("Set name", element) { //$NON-NLS-1$

				protected CommandResult doExecute(IProgressMonitor progressMonitor) {
					element.setName(newString);
					return newOKCommandResult(element);
				}
			};
		}

		public boolean isAffectingEvent(Object event, int flags) {
			return event instanceof Notification
				&& ((Notification) event).getFeature() == UML2Package.eINSTANCE.getNamedElement_Name();
		}

		public String isValidEditString(IAdaptable adaptable, String editString) {
			return null;
		}

		public IContentAssistProcessor getCompletionProcessor(IAdaptable adaptable) {
			return null;
		}
	}
}
