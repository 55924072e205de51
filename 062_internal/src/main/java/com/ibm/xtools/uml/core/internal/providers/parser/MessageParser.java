/*
 * Prints and renames UML messages. Each public method first unwraps its argument to a Message and
 * falls back to an empty string, or to no elements, when that fails. A message whose signature is
 * an Operation is printed by the shared OperationParser, unless the message carries the RETURN
 * keyword; any other message prints its plain name. Editing always works on the name alone, and
 * renames go through a UmlModelCommand.
 */
package com.ibm.xtools.uml.core.internal.providers.parser;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.msl.core.internal.services.parser.ISemanticParser;
import com.ibm.xtools.uml.core.internal.commands.UmlModelCommand;

/**
 * Prints messages: the signature of the operation they call, else their
 * name; edits their name.
 */
public class MessageParser
	implements ISemanticParser {

	/** The keyword of return messages. */
	public static final String RETURN = "return"; //$NON-NLS-1$

	private static final MessageParser INSTANCE = new MessageParser();

	/**
	 * Not instantiated but once.
	 */
	protected MessageParser() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static MessageParser getInstance() {
		return INSTANCE;
	}

	/**
	 * An IAdaptable is asked for its EObject adapter, and any other object is tested as it is. A
	 * result that is not a Message becomes null, which every caller turns into an empty result.
	 */
	private static Message getMessage(Object element) {
		Object o = element instanceof IAdaptable ? ((IAdaptable) element).getAdapter(EObject.class)
			: element;
		return o instanceof Message ? (Message) o : null;
	}

	/**
	 * @param element a message
	 * @return the signature of the operation it calls; empty if none
	 */
	public String getOperationSignature(EObject element) {
		Message message = getMessage(element);
		if (message == null || !(message.getSignature() instanceof Operation)) {
			return ""; //$NON-NLS-1$
		}
		// SHOW_SIGNATURE is forced here, whatever options the caller uses elsewhere, so the full
		// "name(params) : R" form is always returned.
		return OperationParser.getInstance().getPrintString((Operation) message.getSignature(),
			ParserOptions.SHOW_SIGNATURE.intValue());
	}

	public String getPrintString(IAdaptable element, int flags) {
		Message message = getMessage(element);
		if (message == null) {
			return ""; //$NON-NLS-1$
		}
		// A return message that points at an operation still prints its own name. The caller's
		// flags go straight to OperationParser, so without SHOW_SIGNATURE only the operation name
		// appears.
		if (message.getSignature() instanceof Operation && !message.hasKeyword(RETURN)) {
			return OperationParser.getInstance().getPrintString(
				(Operation) message.getSignature(), flags);
		}
		return message.getName() == null ? "" : message.getName(); //$NON-NLS-1$
	}

	public String getEditString(IAdaptable element, int flags) {
		Message message = getMessage(element);
		return message == null || message.getName() == null ? "" : message.getName(); //$NON-NLS-1$
	}

	public ICommand getParseCommand(IAdaptable element, final String newString, int flags) {
		final Message message = getMessage(element);
		return new UmlModelCommand("Rename", message) { //$NON-NLS-1$

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				// The new name is trimmed, and null sets an empty name.
				message.setName(newString == null ? "" : newString.trim()); //$NON-NLS-1$
				return newOKCommandResult(message);
			}
		};
	}

	public boolean isAffectingEvent(Object event, int flags) {
		return areSemanticElementsAffected(event);
	}

	public String isValidEditString(IAdaptable element, String editString) {
		// No edit string is ever rejected here.
		return null;
	}

	public IContentAssistProcessor getCompletionProcessor(IAdaptable element) {
		return null;
	}

	public List getSemanticElementsBeingParsed(EObject element) {
		Message message = getMessage(element);
		// For a message calling op(p : T), the result is [message, op, p]: OperationParser returns
		// the operation and its parameters, and the message is put in front. A signature that is
		// not an Operation gives an empty list from it, so only the message remains.
		List result = message != null && message.getSignature() != null
			? OperationParser.getInstance().getSemanticElementsBeingParsed(message.getSignature())
			: new java.util.ArrayList();
		if (message != null) {
			result.add(0, message);
		}
		return result;
	}

	public boolean areSemanticElementsAffected(Object notification) {
		// A change to a message's signature counts, and so does any name, parameter, type or
		// direction change that OperationParser reacts to.
		return notification instanceof Notification
			&& (((Notification) notification).getFeature() == UML2Package.eINSTANCE
				.getMessage_Signature()
				|| OperationParser.getInstance().areSemanticElementsAffected(notification));
	}
}
