/*
 * Saves the active topic diagram editor's diagram as a new visualizer diagram file, then closes
 * that editor and opens the new file in its place. doRun builds a suggested file name from
 * getDefaultName plus the extension letters and asks for a target through a Save As dialog. It
 * refuses targets that already exist, removes the topic query reference from the diagram, and
 * writes the new file. The file is then refreshed, the old editor closed, and the new one opened
 * and saved. Subclasses change only the suggested name and the part the action works on.
 */
package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.ui.parts.AbstractTopicDiagramEditor;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.util.Names;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.Request;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.ide.IDE;
import org.eclipse.uml2.UML2Package;

/**
 * Action to perform Save As
 */
public class SaveTopicDiagramAsVisualizerDiagramAction
		extends PresentationAction {

	/**
	 * Standard constructor.
	 * 
	 * @param page
	 *            - page getting the active editor.
	 */
	public SaveTopicDiagramAsVisualizerDiagramAction(IWorkbenchPage page) {
		super(page);
		setText(VisualizerResourceManager.getI18NString("SaveTopicDiagramAsVisualizerDiagramAction.Label")); //$NON-NLS-1$
	}

	protected String getDefaultName() {
		return VisualizerResourceManager.getI18NString("UMLVisualizer.DefaultSavedTopicDiagramFileName"); //$NON-NLS-1$		
	}

	protected void doRun(IProgressMonitor progressMonitor) {
		// The cast relies on calculateEnabled having held; if another kind of editor is active, it
		// throws ClassCastException.
		AbstractTopicDiagramEditor editor = (AbstractTopicDiagramEditor) getWorkbenchPage().getActiveEditor();
		IEditorInput editorInput = editor.getEditorInput();

		IFile file = null;
		IFile newFile = null;

		// The lookup is cached in the static field so it runs once; a missing class surfaces as
		// NoClassDefFoundError.
		if (iFileClass == null) {
			try {
				iFileClass = Class.forName("org.eclipse.core.resources.IFile"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}

		// This is null when the input does not adapt to a workspace file.
		file = (IFile) editorInput.getAdapter(iFileClass);

		// String.valueOf turns a null default name into the text "null". With a default name of
		// "Topic", the result is "Topic." followed by the extension letters.
		StringBuffer name = new StringBuffer(String.valueOf(getDefaultName()));
		name.append(".").append(Names.EXTENSION_LETTERS);//$NON-NLS-1$ 
		// When there is a workspace file, the suggestion is placed in that file's parent folder.
		// Otherwise the dialog gets only the bare name.
		if (file != null) {
			newFile = file.getParent().getFile(
				new Path(name.toString()));
		}

		Shell shell = getWorkbenchPart().getSite().getShell();
		IWorkbenchPage activePage = getWorkbenchPage();

		SaveAsDialog saveAsDialog = new SaveAsDialog(shell);
		// Set the original selection to the project resource.
		if (newFile != null) {
			saveAsDialog.setOriginalFile(newFile);
		} else {
			saveAsDialog.setOriginalName(name.toString());
		}
		saveAsDialog.open();

		// A null result means the dialog was cancelled, and nothing is written.
		if (saveAsDialog.getResult() != null) {
			try {
				IFile theNewFile = ResourcesPlugin.getWorkspace().getRoot().getFile(saveAsDialog.getResult());

				// An existing file is never overwritten; the user gets an error box and the action
				// stops.
				if (theNewFile.exists()) {
					MessageBox msg = new MessageBox(shell, SWT.OK | SWT.ICON_ERROR);
					msg.setText(VisualizerResourceManager.getI18NString("UMLVisualizerTopicDiagramEditor.Viz_Diagram_Exists")); //$NON-NLS-1$
					msg.setMessage(VisualizerResourceManager.getI18NString("UMLVisualizerTopicDiagramEditor.Viz_Diagram_Exists_Text")); //$NON-NLS-1$
					msg.open();
					return;
				}
				final Diagram editorDiagram = editor.getDiagram();
				// For an Interaction, its container is copied together with the diagram in one
				// copyAll call, so references between them point at the copies. In the new
				// resource the diagram copy goes first and the container copy second.
				if (null != editor.getDiagramView().getSemanticElement() && editor.getDiagramView().getSemanticElement().eClass() == UML2Package.eINSTANCE.getInteraction()) {
					EObject semantic = editor.getDiagramView().getSemanticElement();
					semantic = semantic.eContainer();
					List toCopy = new ArrayList(2);
					toCopy.add(semantic);
					toCopy.add(editor.getDiagram());
					// This runs before the copy, so the copied diagram no longer carries the topic
					// query reference.
					OperationUtil.runAsUnchecked(new Runnable(){
						public void run() {
							TopicService.getInstance().removeTopicQueryReference(editorDiagram);
						}
					});
					Collection copied = EcoreUtil.copyAll(toCopy);
					// The resource is created at the file system location of the chosen workspace
					// file.
					Resource diagramResource = ResourceUtil.create(theNewFile.getLocation().toOSString(), null);
					diagramResource.getContents().add((EObject) ((List) copied).get(1));
					diagramResource.getContents().add((EObject) ((List) copied).get(0));
					ResourceUtil.save(diagramResource);

				} else {
					OperationUtil.runAsUnchecked(new Runnable(){
						public void run() {
							TopicService.getInstance().removeTopicQueryReference(editorDiagram);
						}
					});
					// Otherwise the editor's whole diagram resource is saved to the new location.
					ResourceUtil.saveAs(editor.getDiagram().eResource(), theNewFile.getLocation().toOSString());
				}
				// Refreshing makes the workspace see the file just written through
				// the file system before the editor opens it.
				theNewFile.refreshLocal(IResource.DEPTH_ZERO, null);
				// The topic editor is closed before the new file is opened, and the newly opened
				// editor is saved at once.
				editor.closeTopicDiagramEditor();
				IEditorPart visEditor = IDE.openEditor(activePage, theNewFile, true);
				visEditor.doSave(progressMonitor);

			} catch (Exception e) {
				// Any failure during writing or reopening shows an error box, then is traced and
				// logged.
				MessageBox msg = new MessageBox(shell, SWT.OK | SWT.ICON_ERROR);
				msg.setText(VisualizerResourceManager.getI18NString("UMLVisualizerTopicDiagramEditor.Unable_To_Save_Viz_Diagram_Title")); //$NON-NLS-1$
				msg.setMessage(VisualizerResourceManager.getI18NString("UMLVisualizerTopicDiagramEditor.Unable_To_Save_Viz_Diagram_Text")); //$NON-NLS-1$
				msg.open();
				Trace.catching(
					UMLVisualizerPlugin.getInstance(),
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"saveAsDiagram", e); //$NON-NLS-1$
				Log
					.error(
						UMLVisualizerPlugin.getInstance(),
						4,
						"Exception thrown while trying to save topic diagram to visualizer file.", e); //$NON-NLS-1$

			}
		}
	}

	protected Request createTargetRequest() {
		return null;
	}

	/**
	 * isSelectionListener returns true, so enablement is re-evaluated as the selection changes.
	 */
	protected boolean calculateEnabled() {
		return getWorkbenchPage().getActiveEditor() instanceof AbstractTopicDiagramEditor;
	}

	protected boolean isSelectionListener() {
		return true;
	}

	/**
	 * Lazily filled cache of the IFile class, shared by all instances.
	 */
	static Class iFileClass;

}
