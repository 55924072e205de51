/*
 * Lets the user pick a Java type from the workspace and drops it onto the diagram of the active
 * editor, which must be a diagram part that is also a visualization or modeling editor. doRun
 * first finds the diagram edit part, then opens the type dialog, then wraps the chosen type in a
 * drop request and runs whatever command the diagram returns. Finding no diagram, cancelling the
 * dialog or getting no command from the part ends the run without changing anything.
 */
package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.figures.ICanonicalShapeCompartmentLayout;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;
import com.ibm.xtools.uml.diagram.internal.ui.parts.IUMLModelingEditor;
import com.ibm.xtools.uml.diagram.internal.ui.parts.IUMLVisualizationEditor;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SEUtil;
import com.ibm.xtools.viz.ui.internal.requests.DropVizObjectsRequest;

import java.util.Collections;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Visualize a Java Type in an open modeling diagram
 */
public class VisualizeJavaTypeActionDelegate
	extends AbstractActionDelegate
	implements IObjectActionDelegate {

	/**
	 * Order matters: the editor check runs before the dialog, so the user is never asked for a
	 * type when there is no diagram to drop it on.
	 */
	protected void doRun(IProgressMonitor progressMonitor) {

		DiagramEditPart part = getDiagramEditorPart();
		if(part == null)
			return;

		// Get a Java Type for a selection
		IType type2Visualize = selectJavaType();
		if(type2Visualize == null)
			return;
		
		DropVizObjectsRequest dropRequest = new DropVizObjectsRequest();
		dropRequest.setAllowedDetail(1);
		// The request carries a list holding exactly the one chosen type.
		dropRequest.setObjects(Collections.singletonList(type2Visualize));
		// The action has no mouse position, so the layout's UNDEFINED location is used instead of
		// a real point.
		dropRequest.setLocation(ICanonicalShapeCompartmentLayout.UNDEFINED.getLocation());
		
		// The part may return null when it cannot handle the drop; nothing runs then.
		Command dropCommand = part.getCommand(dropRequest);
		if(dropCommand != null) {
			// Executing through the viewer's edit domain command stack puts the drop into the
			// editor's undo history.
			part.getRoot().getViewer().getEditDomain().getCommandStack().execute(dropCommand);
		}
	}

	private DiagramEditPart getDiagramEditorPart() {
		IWorkbenchPart part = getWorkbenchPart();
		// Both conditions are needed: a plain diagram part that is neither kind of editor returns
		// null.
		if((part instanceof IDiagramWorkbenchPart) && ((part instanceof IUMLVisualizationEditor) || (part instanceof IUMLModelingEditor))) {
			return ((IDiagramWorkbenchPart)part).getDiagramEditPart();
		}
		return null;
	}
	
	/**
	 * Opens a type selection dialog over the workspace.
	 * 
	 * @return IType - the single selected type, or <code>null</code>
	 */
	private IType selectJavaType() {
		int choice = 6;
		String dialogTitle = J2SEResourceManager.getI18NString("VisualizeJavaType.SelectTypeDialogTitle");//$NON-NLS-1$
		String dialogMessage = J2SEResourceManager.getI18NString("VisualizeJavaType.SelectTypeDialogMessage");//$NON-NLS-1$
		Shell parent = J2SEUtil.getShell();
		SelectionDialog dialog;
		try {
			// The search covers the whole workspace, and the final false turns off multiple
			// selection.
			dialog = JavaUI.createTypeDialog(parent, new ProgressMonitorDialog(parent),
				SearchEngine.createWorkspaceScope(), choice, false);
		} catch (JavaModelException e) {
			// A Java model failure is traced and then handled like a cancelled dialog.
			Trace.catching(UMLJDTUIPlugin.getDefault(), UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(), "selectJavaType", e); //$NON-NLS-1$
			return null;
		}
		dialog.setTitle(dialogTitle);
		dialog.setMessage(dialogMessage);
		int result = dialog.open();
		if (result != SelectionDialog.OK)
			return null;

		Object[] types = dialog.getResult();
		// Multiple selection is off, so exactly one result is expected; a null result or any other
		// count yields null.
		if (types != null && types.length == 1)
			return (IType) types[0];
		return null;
	}
}
