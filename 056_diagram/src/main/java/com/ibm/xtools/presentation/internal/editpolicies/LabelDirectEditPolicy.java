package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;

/**
 * Commits an in-place edit of a text compartment through its parser: the
 * parser's command for the new text, when the text is valid.
 */
public class LabelDirectEditPolicy
	extends DirectEditPolicy {

	/**
	 * The parser's command for the edited text.
	 */
	protected Command getDirectEditCommand(DirectEditRequest request) {
		// Only a text compartment has a parser and options. Any other host gets no command, so the
		// edit is not committed.
		if (!(getHost() instanceof TextCompartmentEditPart))
			return null;
		TextCompartmentEditPart part = (TextCompartmentEditPart) getHost();
		IParser parser = part.getParser();
		EObject element = part.resolveSemanticElement();
		// The cell editor may be absent. The null value that results is rejected by the check
		// below.
		Object value = request.getCellEditor() == null ? null : request
			.getCellEditor().getValue();
		if (parser == null || element == null || !(value instanceof String))
			return null;
		IAdaptable adapter = new EObjectAdapter(element);
		// A non-null result marks the text as invalid, and no command is made for it.
		if (parser.isValidEditString(adapter, (String) value) != null)
			return null;
		ICommand command = parser.getParseCommand(adapter, (String) value,
			part.getParserOptions().intValue());
		// The parser's ICommand is wrapped so that GEF can run it. A parser with no command yields
		// none.
		return command == null ? null : new EtoolsProxyCommand(command);
	}

	/**
	 * Shows the text being typed in the label.
	 */
	protected void showCurrentEditValue(DirectEditRequest request) {
		if (getHostFigure() instanceof Label && request.getCellEditor() != null)
			((Label) getHostFigure()).setText(String.valueOf(request
				.getCellEditor().getValue()));
	}
}
