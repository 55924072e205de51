package com.ibm.xtools.modeler.ui.editors.internal.parts;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.modeler.ui.editors.internal.actions.SaveBrowseDiagramAsModelerDiagramAction;
import com.ibm.xtools.modeler.ui.editors.internal.commands.InitializeModelerBrowsableDiagramCommand;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.ui.editors.internal.providers.ShowRelatedTopicProvider;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramContextMenuProvider;
import com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditor;
import com.ibm.xtools.topic.TopicQuery;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.uml2.UML2Package;

/**
 * The modeler's browse diagram editor: shows the context elements of a
 * show related elements query (the modeler's browse topic) with the
 * elements related to them by the relationship kinds the query selects.
 */
public class ModelerBrowseDiagramEditor
	extends BrowseDiagramEditor {

	/**
	 * The ID of this editor, as the browse diagram editor provider names it.
	 */
	public static final String ID = "ModelerBrowseDiagramEditor"; //$NON-NLS-1$

	/**
	 * Fills the diagram through the show related elements topic provider
	 * (shapes of the context elements, then their related elements), makes
	 * the shapes browsable, then arranges them.
	 * 
	 * @see com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditor#getRefreshCommand(com.ibm.xtools.common.ui.internal.dialogs.SelectableElement)
	 */
	protected Command getRefreshCommand(SelectableElement popupRoot) {
		String label = ResourceManager
			.getI18NString("ModelerBrowseDiagramEditor.Browsing"); //$NON-NLS-1$
		CompoundCommand cc = new CompoundCommand(label);
		// Passed empty to the populate command, which may add arrangement steps to it.
		CompoundCommand arrangeCmd = new CompoundCommand();
		Command populateCmd = TopicService.getInstance().getPopulateCommand(
			getQuery(), getDiagramEditPart(), arrangeCmd);
		// With no populate command there is nothing to refresh, so no command is returned at all.
		if (populateCmd == null) {
			return null;
		}
		cc.add(populateCmd);
		// Runs after populating so that the new shapes exist when they are made browsable.
		cc.add(new InitializeModelerBrowsableDiagramCommand(this, label));
		// Added last, so shapes are arranged only after they exist and have been made browsable;
		// an empty arrangement is left out.
		if (!arrangeCmd.isEmpty()) {
			cc.add(arrangeCmd);
		}
		return cc;
	}

	/**
	 * The browse diagram's menu, with Save as Diagram when the diagram is
	 * selected.
	 * 
	 * @see com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditor#getContextMenuProvider(org.eclipse.gef.EditPartViewer,
	 *      org.eclipse.gef.ui.actions.ActionRegistry,
	 *      org.eclipse.ui.IEditorPart)
	 */
	public ContextMenuProvider getContextMenuProvider(EditPartViewer viewer,
			ActionRegistry actionRegistry, final IEditorPart editorPart) {
		return new BrowseDiagramContextMenuProvider(viewer, actionRegistry,
			this) {

			protected void contributeBrowseDiagramFileSubmenu(
					ActionRegistry registry, IMenuManager menu, String groupId,
					IStructuredSelection selection) {
				// Save as Diagram is offered only when the diagram itself is selected.
				if (isDiagramSelected(selection)) {
					// The action gets the editorPart argument, not this editor.
					registerActionInGroup(
						new SaveBrowseDiagramAsModelerDiagramAction(editorPart),
						groupId, menu);
				}
			}
		};
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditor#getContextElementFromQuery(com.ibm.xtools.topic.TopicQuery)
	 */
	protected EObject getContextElementFromQuery(TopicQuery query) {
		List contexts = new ShowRelatedTopicProvider.QueryWrapper(query)
			.getContext();
		// Only the first context element is used, and context entries are assumed to be EObjects.
		return contexts.isEmpty()
			? null
			: (EObject) contexts.get(0);
	}

	/**
	 * A query is valid when it has a context element.
	 * 
	 * @see com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditor#isValidQuery(com.ibm.xtools.topic.TopicQuery)
	 */
	protected boolean isValidQuery(TopicQuery query) {
		// A null query, or a query with no context element, is not opened.
		return query != null
			&& !new ShowRelatedTopicProvider.QueryWrapper(query).getContext()
				.isEmpty();
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditor#getEClassToFilterDeletedElements()
	 */
	protected EClass getEClassToFilterDeletedElements() {
		// Deleted elements are filtered by the UML Element class.
		return UML2Package.eINSTANCE.getElement();
	}
}
