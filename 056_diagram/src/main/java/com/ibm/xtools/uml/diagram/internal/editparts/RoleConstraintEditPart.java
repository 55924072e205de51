/*
 * Shows a constraint as a list item. It edits the text with the parser found for the
 * ValueSpecification hint and also listens for changes on the constraint's specification.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.msl.core.internal.services.parser.ParserHintAdapter;
import com.ibm.xtools.presentation.internal.editparts.ListItemCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Constraint;

/**
 * List item that displays a constraint, parsed as a value specification.
 */
public class RoleConstraintEditPart
		extends ListItemCompartmentEditPart {

	public RoleConstraintEditPart(ITextCompartmentView view) {
		super(view);
	}

	public IParser getParser() {
		// The parser is looked up once and cached in the inherited field. If the semantic element
		// cannot be resolved, null is returned and the lookup is tried again on the next call.
		if (parser == null) {
			String parserHint = "ValueSpecification"; //$NON-NLS-1$
			EObject element = resolveSemanticElement();
			if (element != null) {
				ParserHintAdapter hintAdapter = new ParserHintAdapter(element,
					parserHint);
				parser = ParserService.getInstance().getParser(hintAdapter);
			}
		}
		return parser;
	}

	protected void addSemanticListeners() {
		super.addSemanticListeners();
		Constraint constraint = (Constraint) resolveSemanticElement();
		// Registering the specification under the SemanticModel key lets edits to the value
		// specification reach this edit part. The cast assumes the resolved element is a
		// Constraint.
		if (constraint != null)
			addListenerFilter("SemanticModel", this, //$NON-NLS-1$
				PresentationListener.getNotifier(constraint.getSpecification()));
	}
}
