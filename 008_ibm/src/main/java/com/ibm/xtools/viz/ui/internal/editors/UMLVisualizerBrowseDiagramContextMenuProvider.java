/*
 * Builds the context menu for the visualizer browse diagram editor. The constructor creates two
 * actions once and reuses them on every menu build: a make-topic-diagram action whose label is
 * always replaced with a localized string, and a copy-to-image action bound to the page that is
 * active at construction time. The two contribute methods add these actions, plus a new refresh or
 * save-as action, depending on whether the diagram itself is selected.
 */
package com.ibm.xtools.viz.ui.internal.editors;

import com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramContextMenuProvider;
import com.ibm.xtools.uml.diagram.internal.ui.actions.CopyToImageAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.GlobalMakeTopicDiagramAction;
import com.ibm.xtools.viz.ui.internal.actions.RefreshDiagramAction;
import com.ibm.xtools.viz.ui.internal.actions.SaveAsDiagramAction;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PlatformUI;

public class UMLVisualizerBrowseDiagramContextMenuProvider
	extends BrowseDiagramContextMenuProvider {

	private GlobalMakeTopicDiagramAction mtdAction;
	private CopyToImageAction copyToImageAction;

	public UMLVisualizerBrowseDiagramContextMenuProvider(EditPartViewer viewer,
			ActionRegistry registry, UMLVisualizerBrowseDiagramEditor editorPart) {
		super(viewer, registry, editorPart);
		mtdAction = new GlobalMakeTopicDiagramAction(editorPart){
			// Whatever text is passed in is ignored, so any label the action sets on itself
			// becomes this localized string.
			public void setText(String text) {
				super.setText(VisualizerResourceManager.getI18NString(
						"UMLVisualizerBrowseDiagramContextMenuProvider.VisualizeInTopicDiagram")); //$NON-NLS-1$
			}
		};
		mtdAction.init();
		// The active workbench page is captured once here; later page changes do not rebind the
		// action.
		copyToImageAction = new CopyToImageAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage());
		copyToImageAction.init();
	}

	protected void contributeBrowseDiagramViz(ActionRegistry registry,
			IMenuManager menu, String groupId, IStructuredSelection selection) {
		// This action goes into the fixed "browseDiagramVizGroup" rather than groupId. It is
		// offered only for element selections, and only while enabled.
		if (!isDiagramSelected(selection) && mtdAction.isEnabled())
			registerActionInGroup(mtdAction, "browseDiagramVizGroup", menu); //$NON-NLS-1$
		// on the diagram itself: refresh the browse diagram from its query
		if (isDiagramSelected(selection))
			registerActionInGroup(new RefreshDiagramAction(editorPart), groupId, menu);
	}
	
	protected void contributeBrowseDiagramFileSubmenu(ActionRegistry registry,
			IMenuManager menu, String groupId, IStructuredSelection selection) {
		if (isDiagramSelected(selection))
			registerActionInGroup(new SaveAsDiagramAction(editorPart), groupId, menu);
		// Copy-to-image is added whatever is selected, unlike save-as, which needs the diagram
		// itself selected.
		registerActionInGroup(copyToImageAction, groupId, menu);
	}

}
