/*
 * Builds the command that opens a browse diagram for a double-clicked shape. It wraps the target
 * edit part in a selection and asks the helper for a root selectable element. If none is found, it
 * climbs the edit-part parents until one yields a root. It acts only when the active workbench
 * editor is a browse-diagram editor. In that case it prepares a related-elements topic query,
 * checks that the query is valid, and wraps an initialize command in a proxy command.
 */
package com.ibm.xtools.viz.ui.internal.editpolicies;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.InitializeBrowseDiagramCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.OpenEditPolicy;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.viz.ui.internal.actions.MakeBrowseDiagramActionHelper;
import com.ibm.xtools.viz.ui.internal.editors.UMLVisualizerBrowseDiagramEditor;
import com.ibm.xtools.viz.ui.internal.providers.ShowRelatedTopicProvider;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class OpenBrowseDiagramEditPolicy extends OpenEditPolicy {

    /* (non-Javadoc)
     * @see com.ibm.xtools.presentation.internal.editpolicies.OpenEditPolicy#getOpenCommand(org.eclipse.gef.Request)
     */
    protected Command getOpenCommand(Request request) {
        // Only graphical edit parts are handled; any other target falls through to the final null.
        EditPart targetEditPart = getTargetEditPart(request);

        if (targetEditPart instanceof IGraphicalEditPart) {
            IStructuredSelection selection = new StructuredSelection(targetEditPart);
            TopicQuery query = TopicService.createTopicQuery(ShowRelatedTopicProvider.getRelatedVizElementsTopic());
            SelectableElement root = MakeBrowseDiagramActionHelper.getSelectableElements((ISelection) selection);
            // The variable parent begins at the target. When the loop ends, selection holds the
            // edit part that produced root, and that selection is what the editor is prepared
            // with.
            EditPart parent = targetEditPart;

            // walk up the parents until one yields a selectable element
            while (root == null && parent.getParent() != null) {
                parent = parent.getParent();
                selection = new StructuredSelection(parent);
                root = MakeBrowseDiagramActionHelper.getSelectableElements((ISelection) selection);
            }

            // No edit part up to the top of the tree gave a root, so there is nothing to open.
            if (root == null) {
                return null;
            }

            // Reads the active editor through the workbench, window and page chain, so this needs
            // an active window with an active page.
            IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();

            if (editor instanceof UMLVisualizerBrowseDiagramEditor) {
                UMLVisualizerBrowseDiagramEditor bdEditor = (UMLVisualizerBrowseDiagramEditor) editor;
                // The last argument is evaluated first, so setRootSelectableElement(root) runs on
                // the editor before prepare sees the query.
                MakeBrowseDiagramActionHelper.prepare(query, root, (ISelection) selection, bdEditor,
                        bdEditor == null
                            ? true
                            : bdEditor.setRootSelectableElement(root));

                // The query is checked only after prepare, because prepare is what fills it in
                // from the root and selection.
                if (!MakeBrowseDiagramActionHelper.isValidQuery(query)) {
                    return null;
                }

                return new EtoolsProxyCommand(new InitializeBrowseDiagramCommand(bdEditor, query, root));
            }
        }

        // Reached for non-graphical targets and for editors that are not browse-diagram editors.
        return null;
    }
}
