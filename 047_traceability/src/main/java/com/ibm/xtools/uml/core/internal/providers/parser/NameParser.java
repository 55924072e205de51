/*
 * Provides one shared parser that shows and edits the stereotypes applied to a UML element. Each
 * method first adapts the given adaptable to EObject and treats anything that is not a UML Element
 * as no element. The edit text is the applied stereotype names joined by commas. The print text is
 * that same text wrapped in localized guillemets. Parsing a new text gives a model command that,
 * when run, unapplies the stereotypes missing from the text and applies the listed ones that are
 * applicable.
 */
package com.ibm.xtools.uml.core.internal.providers.parser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.uml.core.internal.commands.UmlModelCommand;
import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;

/**
 * Parsers of the names shown on UML elements.
 */
public class NameParser {

	/**
	 * StereotypeParser has no fields, so this one instance can serve every element and caller.
	 */
	private static final IParser STEREOTYPE_PARSER = new StereotypeParser();

	/**
	 * Only static access is meant, so no NameParser is ever instantiated.
	 */
	private NameParser() {
		super();
	}

	/**
	 * @return the parser of the stereotypes shown on an element
	 */
	public static IParser getStereotypeParser() {
		return STEREOTYPE_PARSER;
	}

	/**
	 * Prints the names of the stereotypes applied to an element between
	 * guillemets, and edits them as a list separated by commas: the names
	 * added are applied (if applicable), the names removed unapplied.
	 */
	private static class StereotypeParser
		implements IParser {

		private static Element getElement(IAdaptable adaptable) {
			// A null adaptable, a failed adaptation or a non-UML EObject all give null, which
			// callers handle as having no element.
			Object element = adaptable == null ? null : adaptable.getAdapter(EObject.class);
			return element instanceof Element ? (Element) element : null;
		}

		public String getEditString(IAdaptable adaptable, int flags) {
			Element element = getElement(adaptable);
			if (element == null) {
				return ""; //$NON-NLS-1$
			}
			StringBuffer result = new StringBuffer();
			// The separator goes before every name but the first, so stereotypes A and B give "A,
			// B".
			for (Iterator i = element.getAppliedStereotypes().iterator(); i.hasNext();) {
				if (result.length() > 0) {
					result.append(", "); //$NON-NLS-1$
				}
				result.append(((Stereotype) i.next()).getName());
			}
			return result.toString();
		}

		public String getPrintString(IAdaptable adaptable, int flags) {
			String names = getEditString(adaptable, flags);
			// With no stereotypes the empty string is returned as is, so a bare pair of guillemets
			// is never shown.
			if (names.length() == 0) {
				return names;
			}
			return ResourceManager.getI18NString("StereotypeParser.openGuillemet") + names //$NON-NLS-1$
				+ ResourceManager.getI18NString("StereotypeParser.closeGuillemet"); //$NON-NLS-1$
		}

		public ICommand getParseCommand(IAdaptable adaptable, String newString, int flags) {
			final Element element = getElement(adaptable);
			final List names = new ArrayList();
			// The text is split on commas and each piece is trimmed, with empty pieces dropped, so
			// "A, ,B " gives the names A and B.
			for (StringTokenizer t = new StringTokenizer(newString == null ? "" : newString, ","); t //$NON-NLS-1$ //$NON-NLS-2$
				.hasMoreTokens();) {
				String name = t.nextToken().trim();
				if (name.length() > 0) {
					names.add(name);
				}
			}
			return new UmlModelCommand("Set stereotypes", element) { //$NON-NLS-1$

				protected CommandResult doExecute(IProgressMonitor progressMonitor) {
					// Copying to an array first means unapplying does not change the list while it
					// is being walked.
					Object[] applied = element.getAppliedStereotypes().toArray();
					for (int i = 0; i < applied.length; i++) {
						Stereotype s = (Stereotype) applied[i];
						// Stereotypes are matched by name only, and a required stereotype stays
						// applied even when its name is removed from the text.
						if (!names.contains(s.getName()) && !element.isRequired(s)) {
							element.unapply(s);
						}
					}
					// Only applicable stereotypes are considered, so a listed name that matches
					// none of them is ignored.
					for (Iterator i = element.getApplicableStereotypes().iterator(); i.hasNext();) {
						Stereotype s = (Stereotype) i.next();
						if (names.contains(s.getName()) && !element.isApplied(s)) {
							element.apply(s);
						}
					}
					return newOKCommandResult(element);
				}
			};
		}

		public boolean isAffectingEvent(Object event, int flags) {
			// Only notifications that change the eAnnotations feature count as affecting the shown
			// text.
			return event instanceof Notification
				&& ((Notification) event).getFeature() == EcorePackage.Literals.EMODEL_ELEMENT__EANNOTATIONS;
		}

		public String isValidEditString(IAdaptable adaptable, String editString) {
			return null;
		}

		public IContentAssistProcessor getCompletionProcessor(IAdaptable adaptable) {
			return null;
		}
	}
}
