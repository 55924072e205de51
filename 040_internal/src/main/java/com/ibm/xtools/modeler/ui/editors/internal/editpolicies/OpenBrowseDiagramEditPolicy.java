package com.ibm.xtools.modeler.ui.editors.internal.editpolicies;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.modeler.ui.editors.internal.actions.MakeBrowseDiagramActionHelper;
import com.ibm.xtools.modeler.ui.editors.internal.parts.ModelerBrowseDiagramEditor;
import com.ibm.xtools.modeler.ui.editors.internal.providers.ShowRelatedTopicProvider;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.InitializeBrowseDiagramCommand;
import com.ibm.xtools.presentation.internal.editpolicies.OpenEditPolicy;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.topic.TopicQuery;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * Opening a shape of a browse diagram browses from its element: the browse
 * diagram is made again with that element as its context, keeping the
 * relationship selections of the editor's query.
 */
public class OpenBrowseDiagramEditPolicy
	extends OpenEditPolicy {

	protected Command getOpenCommand(Request request) {
		// the first part up from the target that stands for a model element
		List elements = Collections.EMPTY_LIST;
		EditPart part = getTargetEditPart(request);
		// Walks up from the target, for example from a label inside a shape, until a part yields
		// model elements.
		while (part != null && elements.isEmpty()) {
			elements = MakeBrowseDiagramActionHelper.getTargetElements(Collections
				.singletonList(part));
			part = part.getParent();
		}
		// No part up to the root stands for an element, so there is nothing to browse from.
		if (elements.isEmpty()) {
			return null;
		}

		// The editor is taken from the active workbench page, not from the host's viewer.
		IEditorPart editor = PlatformUI.getWorkbench()
			.getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		// Only the modeler's browse diagram editor is browsed again; in any other editor the open
		// does nothing.
		if (!(editor instanceof ModelerBrowseDiagramEditor)) {
			return null;
		}
		ModelerBrowseDiagramEditor bdEditor = (ModelerBrowseDiagramEditor) editor;
		TopicQuery query = TopicService.createTopicQuery(ShowRelatedTopicProvider
			.getSRETopic());
		MakeBrowseDiagramActionHelper.prepare(query, elements, bdEditor);
		SelectableElement root = MakeBrowseDiagramActionHelper.getBrowseRoot();
		// The root is set on the editor before the command is built, so the editor and the command
		// hold the same root.
		bdEditor.setRootSelectableElement(root);
		return new EtoolsProxyCommand(new InitializeBrowseDiagramCommand(
			bdEditor, query, root));
	}
}
