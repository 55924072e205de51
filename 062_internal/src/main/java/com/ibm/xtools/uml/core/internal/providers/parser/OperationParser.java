/*
 * Prints and renames UML operations through one shared instance. With SHOW_SIGNATURE, the print
 * form lists the parameters that are not return parameters, then the return type. The edit form
 * and the rename command touch only the name. Change detection and the list of parsed elements
 * cover the operation and its owned parameters, so a displayed signature can be refreshed when any
 * of them changes.
 */
package com.ibm.xtools.uml.core.internal.providers.parser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.msl.core.internal.services.parser.ISemanticParser;
import com.ibm.xtools.uml.core.internal.commands.UmlModelCommand;

/**
 * Prints operations: their name and, with {@link ParserOptions#SHOW_SIGNATURE},
 * their parameters "name(p : T, q : U) : R"; edits their name.
 */
public class OperationParser
	implements ISemanticParser {

	private static final OperationParser INSTANCE = new OperationParser();

	/**
	 * Not instantiated but once.
	 */
	protected OperationParser() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static OperationParser getInstance() {
		return INSTANCE;
	}

	private static Operation getOperation(IAdaptable adaptable) {
		// A null adaptable, or one whose EObject adapter is not an Operation, yields null.
		Object element = adaptable == null ? null : adaptable.getAdapter(EObject.class);
		return element instanceof Operation ? (Operation) element : null;
	}

	/**
	 * @param operation an operation
	 * @param flags parser options
	 * @return its printed form
	 */
	public String getPrintString(Operation operation, int flags) {
		String name = operation.getName() == null ? "" : operation.getName(); //$NON-NLS-1$
		// Without SHOW_SIGNATURE, only the name is printed; for example "add" stays "add".
		if (!ParserOptions.isSet(flags, ParserOptions.SHOW_SIGNATURE)) {
			return name;
		}
		StringBuffer result = new StringBuffer(name).append('(');
		Type returnType = null;
		boolean first = true;
		for (Iterator i = operation.getOwnedParameters().iterator(); i.hasNext();) {
			Parameter p = (Parameter) i.next();
			// A return parameter is left out of the list and only remembers its type, which is
			// printed after the closing parenthesis. If there are several, the last one's type is
			// used.
			if (p.getDirection() == ParameterDirectionKind.RETURN_LITERAL) {
				returnType = p.getType();
				continue;
			}
			// The first flag puts ", " only between parameters. For example, add(a : int, b : int)
			// returning int prints "add(a : int, b : int) : int", and with no parameters and no
			// return it prints "add()".
			if (!first) {
				result.append(", "); //$NON-NLS-1$
			}
			first = false;
			result.append(p.getName() == null ? "" : p.getName()); //$NON-NLS-1$
			// An untyped parameter x prints as "x" alone.
			if (p.getType() != null) {
				result.append(" : ").append(p.getType().getName()); //$NON-NLS-1$
			}
		}
		result.append(')');
		if (returnType != null) {
			result.append(" : ").append(returnType.getName()); //$NON-NLS-1$
		}
		return result.toString();
	}

	public String getPrintString(IAdaptable element, int flags) {
		Operation operation = getOperation(element);
		return operation == null ? "" : getPrintString(operation, flags); //$NON-NLS-1$
	}

	public String getEditString(IAdaptable element, int flags) {
		Operation operation = getOperation(element);
		return operation == null || operation.getName() == null ? "" : operation.getName(); //$NON-NLS-1$
	}

	public ICommand getParseCommand(IAdaptable element, final String newString, int flags) {
		// The rename works through NamedElement.setName, trimming the new text; null sets an empty
		// name.
		final NamedElement named = getOperation(element);
		return new UmlModelCommand("Rename", named) { //$NON-NLS-1$

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				named.setName(newString == null ? "" : newString.trim()); //$NON-NLS-1$
				return newOKCommandResult(named);
			}
		};
	}

	public boolean isAffectingEvent(Object event, int flags) {
		return areSemanticElementsAffected(event);
	}

	public String isValidEditString(IAdaptable element, String editString) {
		// Blank or whitespace-only text is rejected with "Empty name", and null means the text is
		// accepted. This matches the trim done by the parse command.
		return editString == null || editString.trim().length() == 0 ? "Empty name" : null; //$NON-NLS-1$
	}

	public IContentAssistProcessor getCompletionProcessor(IAdaptable element) {
		return null;
	}

	public List getSemanticElementsBeingParsed(EObject element) {
		List result = new ArrayList();
		// The operation comes first, then its owned parameters in their order. Any other element
		// gives an empty list.
		if (element instanceof Operation) {
			result.add(element);
			result.addAll(((Operation) element).getOwnedParameters());
		}
		return result;
	}

	public boolean areSemanticElementsAffected(Object notification) {
		if (!(notification instanceof Notification)) {
			return false;
		}
		Object feature = ((Notification) notification).getFeature();
		UML2Package uml2 = UML2Package.eINSTANCE;
		// Features are matched by identity, whatever the notifier. A name change on any named
		// element counts, as does any type change on a typed element.
		return feature == uml2.getNamedElement_Name() || feature == uml2.getOperation_OwnedParameter()
			|| feature == uml2.getTypedElement_Type() || feature == uml2.getParameter_Direction();
	}
}
