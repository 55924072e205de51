package com.ibm.xtools.uml.diagram.internal.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.MultiplicityElement;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;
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
import com.ibm.xtools.uml.core.internal.providers.parser.MultiplicityParser;
import com.ibm.xtools.uml.core.internal.providers.parser.NameParser;
import com.ibm.xtools.uml.core.internal.providers.parser.OperationParser;

/**
 * Provides the parsers that the name and stereotype compartments and the
 * attribute and operation list items of the UML diagrams ask for with the
 * hints <code>Name</code>, <code>Stereotype</code>, <code>Attribute</code>
 * and <code>Operation</code>, the kind compartments with <code>Kind</code>,
 * the comments' bodies with <code>CommentBody</code> and the labels at an
 * association's ends with <code>FromRole</code>, <code>ToRole</code>,
 * <code>FromMultiplicity</code> and <code>ToMultiplicity</code>.
 */
public class UMLParserProvider
	extends AbstractProvider
	implements IParserProvider {

	/** The hint of the name compartments. */
	private static final String NAME = "Name"; //$NON-NLS-1$

	/** The hint of the stereotype compartments. */
	private static final String STEREOTYPE = "Stereotype"; //$NON-NLS-1$

	/** The hint of the attribute list items. */
	private static final String ATTRIBUTE = "Attribute"; //$NON-NLS-1$

	/** The hint of the operation list items. */
	private static final String OPERATION = "Operation"; //$NON-NLS-1$

	/** The hint of the kind compartments. */
	private static final String KIND = "Kind"; //$NON-NLS-1$

	/** The hint of the comments' bodies. */
	private static final String COMMENT_BODY = "CommentBody"; //$NON-NLS-1$

	/** The hints of the role name labels at an association's ends. */
	private static final String FROM_ROLE = "FromRole", TO_ROLE = "ToRole"; //$NON-NLS-1$ //$NON-NLS-2$

	/** The hints of the multiplicity labels at an association's ends. */
	private static final String FROM_MULTIPLICITY = "FromMultiplicity", TO_MULTIPLICITY = "ToMultiplicity"; //$NON-NLS-1$ //$NON-NLS-2$

	/** The parser of the ends' multiplicities. */
	private static final IParser MULTIPLICITY_PARSER = new EndMultiplicityParser();

	/** The parser of comment bodies. */
	private static final IParser COMMENT_BODY_PARSER = new CommentBodyParser();

	/** The parser of element names. */
	private static final IParser NAME_PARSER = new ElementNameParser();

	/** The parser of attributes. */
	private static final IParser ATTRIBUTE_PARSER = new AttributeParser();

	/** The parser of element kinds. */
	private static final IParser KIND_PARSER = new KindParser();

	/**
	 * @see IParserProvider#getParser(IAdaptable)
	 */
	public IParser getParser(IAdaptable hint) {
		// The hint gives its type as a String; an unknown or null type gets no parser.
		String type = (String) hint.getAdapter(String.class);
		// The role labels at an association's ends show the end's name, so they share the name
		// parser.
		if (NAME.equals(type) || FROM_ROLE.equals(type) || TO_ROLE.equals(type))
			return NAME_PARSER;
		if (FROM_MULTIPLICITY.equals(type) || TO_MULTIPLICITY.equals(type))
			return MULTIPLICITY_PARSER;
		if (STEREOTYPE.equals(type))
			return NameParser.getStereotypeParser();
		if (ATTRIBUTE.equals(type))
			return ATTRIBUTE_PARSER;
		if (OPERATION.equals(type))
			return OperationParser.getInstance();
		if (KIND.equals(type))
			return KIND_PARSER;
		if (COMMENT_BODY.equals(type))
			return COMMENT_BODY_PARSER;
		return null;
	}

	/**
	 * Provides for the name, stereotype, attribute, operation, kind, comment
	 * body, role and multiplicity hints.
	 */
	public boolean provides(IOperation operation) {
		// Goes through getParser, so this provider claims exactly the hints that getParser
		// answers.
		return operation instanceof GetParserOperation
			&& getParser(((GetParserOperation) operation).getHint()) != null;
	}

	/**
	 * Prints the name of a named element (with the qualified name of its
	 * owner when the options ask for the parent's name), edits and sets it;
	 * the name it already has needs no command.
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
			// With SHOW_PARENT_NAME set, an element named Customer prints as "Customer (" + its
			// namespace's qualified name + ")". Without a namespace, or without a qualified name,
			// only the name is printed.
			if ((flags & ParserOptions.SHOW_PARENT_NAME.intValue()) != 0 && element != null
				&& element.getNamespace() != null && element.getNamespace().getQualifiedName() != null)
				return name + " (" + element.getNamespace().getQualifiedName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			return name;
		}

		public ICommand getParseCommand(IAdaptable adaptable, final String newString, int flags) {
			final NamedElement element = getElement(adaptable);
			// Typing the current name gives no command, so nothing goes into the undo history.
			if (element != null && newString.equals(element.getName()))
				return null;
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

	/**
	 * Prints an attribute as its name and, when the options ask for the type,
	 * ": Type" and its multiplicity unless it is 1 ("items : Item [*]");
	 * edits its name.
	 */
	private static class AttributeParser
		extends ElementNameParser {

		public String getPrintString(IAdaptable adaptable, int flags) {
			StringBuffer text = new StringBuffer(getEditString(adaptable, flags));
			Object element = adaptable == null ? null : adaptable.getAdapter(EObject.class);
			// Without SHOW_TYPE, or for an element that is not a Property, only the name is
			// printed.
			if (element instanceof Property && ParserOptions.isSet(flags, ParserOptions.SHOW_TYPE)) {
				Property attribute = (Property) element;
				if (attribute.getType() != null)
					text.append(" : ").append(attribute.getType().getName()); //$NON-NLS-1$
				// The multiplicity is left out only for exactly 1..1: bounds 0 and 1 append the
				// multiplicity string, bounds 1 and 1 append nothing.
				if (attribute.getLower() != 1 || attribute.getUpper() != 1)
					text.append(' ').append(MultiplicityParser.getMultiplicityString(attribute, true));
			}
			return text.toString();
		}

		public boolean isAffectingEvent(Object event, int flags) {
			Object feature = event instanceof Notification ? ((Notification) event).getFeature() : null;
			// Reprints on a change of the name, the type or either bound, since all of them appear
			// in the print string.
			return super.isAffectingEvent(event, flags) || feature == UML2Package.eINSTANCE.getTypedElement_Type()
				|| feature == UML2Package.eINSTANCE.getMultiplicityElement_LowerValue()
				|| feature == UML2Package.eINSTANCE.getMultiplicityElement_UpperValue();
		}
	}

	/**
	 * Prints the multiplicity of an association's end ("0..1", "*"); typed
	 * text does not change it.
	 */
	private static class EndMultiplicityParser
		extends ElementNameParser {

		public String getEditString(IAdaptable adaptable, int flags) {
			Object element = adaptable == null ? null : adaptable.getAdapter(EObject.class);
			// An element that is not a MultiplicityElement prints as empty text.
			return element instanceof MultiplicityElement
				? MultiplicityParser.getMultiplicityString((MultiplicityElement) element, false) : ""; //$NON-NLS-1$
		}

		public String getPrintString(IAdaptable adaptable, int flags) {
			return getEditString(adaptable, flags);
		}

		public ICommand getParseCommand(IAdaptable adaptable, String newString, int flags) {
			// The multiplicity is shown but not editable; typed text never yields a command.
			return null;
		}

		public boolean isAffectingEvent(Object event, int flags) {
			Object feature = event instanceof Notification ? ((Notification) event).getFeature() : null;
			return feature == UML2Package.eINSTANCE.getMultiplicityElement_LowerValue()
				|| feature == UML2Package.eINSTANCE.getMultiplicityElement_UpperValue();
		}
	}

	/**
	 * Prints the UML keyword of the element's metaclass between guillemets
	 * (<code>\u00abinterface\u00bb</code>, <code>\u00abuse\u00bb</code>); the kind is not edited.
	 */
	private static class KindParser
		extends ElementNameParser {

		/** The keywords that are not the metaclass's name. */
		private static final String[][] KEYWORDS = {{"Usage", "use"}, {"Substitution", "substitute"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{"Permission", "permit"}, {"TemplateBinding", "bind"}, {"PrimitiveType", "primitive"}}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

		public String getPrintString(IAdaptable adaptable, int flags) {
			Object element = adaptable == null ? null : adaptable.getAdapter(EObject.class);
			if (!(element instanceof EObject))
				return ""; //$NON-NLS-1$
			String kind = ((EObject) element).eClass().getName();
			// The metaclass name is kept unless it appears in KEYWORDS, e.g. Usage becomes use.
			for (int i = 0; i < KEYWORDS.length; i++)
				if (KEYWORDS[i][0].equals(kind))
					kind = KEYWORDS[i][1];
			// Only the first letter is lowered: Interface gives «interface», PrimitiveType gives
			// «primitive».
			return "\u00ab" + Character.toLowerCase(kind.charAt(0)) + kind.substring(1) + "\u00bb"; //$NON-NLS-1$ //$NON-NLS-2$
		}

		public ICommand getParseCommand(IAdaptable adaptable, String newString, int flags) {
			return null;
		}

		public boolean isAffectingEvent(Object event, int flags) {
			// The metaclass of an element cannot change, so no event calls for a reprint.
			return false;
		}
	}

	/**
	 * Prints, edits and sets the body of a comment.
	 */
	private static class CommentBodyParser
		extends ElementNameParser {

		public String getEditString(IAdaptable adaptable, int flags) {
			Object element = adaptable == null ? null : adaptable.getAdapter(EObject.class);
			String body = element instanceof Comment ? ((Comment) element).getBody() : null;
			// A missing or null body edits as empty text.
			return body == null ? "" : body; //$NON-NLS-1$
		}

		public ICommand getParseCommand(IAdaptable adaptable, final String newString, int flags) {
			final Comment comment = (Comment) adaptable.getAdapter(EObject.class);
			// Unlike a name, an unchanged body still gives a command.
			return new UmlModelCommand("Set comment text", comment) { //$NON-NLS-1$

				protected CommandResult doExecute(IProgressMonitor progressMonitor) {
					comment.setBody(newString);
					return newOKCommandResult(comment);
				}
			};
		}

		public boolean isAffectingEvent(Object event, int flags) {
			// Only a change of the body reprints the comment.
			return event instanceof Notification
				&& ((Notification) event).getFeature() == UML2Package.eINSTANCE.getComment_Body();
		}
	}
}
