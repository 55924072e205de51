package com.ibm.xtools.viz.ui.internal.util;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.util.AbstractUMLDiagramFileCreator;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.services.IVizUIHandler;
import com.ibm.xtools.viz.ui.internal.services.VizUIService;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.ide.IDE;

/**
 * Creates, opens and saves visualizer diagram files: a new file holds one
 * notation diagram of a diagram kind, named after the file.
 */
public class VizDiagramUtil {

	private VizDiagramUtil() {
		/* static methods only */
	}

	/**
	 * Answers the contents a new diagram file is created with: none, the
	 * notation model is written into the file after it is created.
	 * 
	 * @return an empty stream
	 */
	public static InputStream getInitialContents() {
		// The file starts empty; the notation model is written into it by the save in
		// createNewDiagramFile.
		return new ByteArrayInputStream(new byte[0]);
	}

	/**
	 * Answers the folder a new diagram of the elements goes in: the default
	 * path that the UI handler of the first element giving one proposes.
	 * 
	 * @param elements the UI objects (e.g. the selection) to visualize
	 * @param diagramKind the kind of the new diagram
	 * @return the folder's workspace path, or <code>null</code> if no
	 *         handler proposes one
	 */
	public static IPath getDefaultDiagramPath(List elements, UMLDiagramKind diagramKind) {
		// Elements without a handler, or whose handler proposes no path, are skipped. The first
		// path found wins, and an empty list gives null.
		for (Iterator i = elements.iterator(); i.hasNext();) {
			Object element = i.next();
			IVizUIHandler handler = VizUIService.getInstance().getVizUIHandler(element, diagramKind);
			if (handler != null) {
				IPath path = handler.getDefaultDiagramPath(element, diagramKind);
				if (path != null) {
					return path;
				}
			}
		}
		return null;
	}

	/**
	 * Creates a diagram file holding a new diagram of a kind, and saves it.
	 * 
	 * @param creator the creator of the files of the diagram's type
	 * @param containerPath the workspace path of the folder
	 * @param fileName the name of the file, with or without the extension
	 * @param initialContents the contents the file is created with
	 * @param diagramKind the kind of the diagram
	 * @param shell the shell of the failure messages
	 * @param monitor the progress monitor
	 * @return the new file, or <code>null</code> if it was not created
	 */
	public static IFile createNewDiagramFile(AbstractUMLDiagramFileCreator creator,
			IPath containerPath, String fileName, InputStream initialContents,
			final UMLDiagramKind diagramKind, Shell shell,
			final IProgressMonitor monitor) {
		// The creator's work runs on the calling thread, whatever fork and cancelable say, with a
		// NullProgressMonitor when none is given.
		final IFile file = creator.createNewFile(containerPath, fileName,
			initialContents, shell, new IRunnableContext() {

				public void run(boolean fork, boolean cancelable,
						IRunnableWithProgress runnable)
					throws InvocationTargetException, InterruptedException {
					runnable.run(monitor == null ? new NullProgressMonitor() : monitor);
				}
			});
		// No file means nothing else is attempted.
		if (file == null) {
			return null;
		}
		try {
			// The notation resource is made at the file's location in the local file system, not
			// through the workspace.
			final Resource notationModel = ResourceUtil.create(file.getLocation().toOSString(), null);
			// The diagram is created as a write action inside an undo interval. An abandoned write
			// is rethrown unchecked so that the catch below logs it.
			OperationUtil.runInUndoInterval("Create diagram", new Runnable() { //$NON-NLS-1$

				public void run() {
					try {
						OperationUtil.runAsWrite(new Runnable() {

							public void run() {
								IDiagramView diagramView = ViewService.getInstance()
									.createDiagramView(null, diagramKind.getName());
								// If no diagram view is made, the resource stays empty and is
								// still saved.
								if (diagramView != null) {
									notationModel.getContents().add(diagramView.getDiagram());
									// Named after the file's last segment, less its extension:
									// /P/f/Overview.x gives Overview.
									diagramView.getDiagram().setName(file.getFullPath()
										.removeFileExtension().lastSegment());
								}
							}
						});
					} catch (MSLActionAbandonedException e) {
						throw new RuntimeException(e);
					}
				}
			});
			ResourceUtil.save(notationModel);
			// The contents were written outside the workspace, so this file alone is refreshed for
			// the workspace to see them.
			file.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (Exception e) {
			Trace.catching(UMLVisualizerPlugin.getInstance(),
				UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, VizDiagramUtil.class,
				"createNewDiagramFile", e); //$NON-NLS-1$
			Log.error(UMLVisualizerPlugin.getInstance(), 4,
				"Unable to create the diagram in " + file.getFullPath(), e); //$NON-NLS-1$
		}
		return file;
	}

	/**
	 * Creates a diagram file holding a new diagram of a kind and, if asked,
	 * opens it in its editor.
	 * 
	 * @param creator the creator of the files of the diagram's type
	 * @param containerPath the workspace path of the folder
	 * @param fileName the name of the file, with or without the extension
	 * @param initialContents the contents the file is created with
	 * @param diagramKind the kind of the diagram
	 * @param window the window the editor opens in
	 * @param monitor the progress monitor
	 * @param openEditor whether to open the new diagram
	 * @param saveDiagram whether to save the opened diagram
	 * @return the new file, or <code>null</code> if it was not created
	 */
	public static IFile createAndOpenDiagram(AbstractUMLDiagramFileCreator creator,
			IPath containerPath, String fileName, InputStream initialContents,
			UMLDiagramKind diagramKind, IWorkbenchWindow window,
			IProgressMonitor monitor, boolean openEditor, boolean saveDiagram) {
		IFile file = createNewDiagramFile(creator, containerPath, fileName,
			initialContents, diagramKind, window.getShell(), monitor);
		// The file is opened only when it was created and opening was asked for.
		if (file != null && openEditor) {
			openDiagram(file, window, saveDiagram, monitor);
		}
		return file;
	}

	/**
	 * Opens a diagram file in its editor.
	 * 
	 * @param file the diagram file
	 * @param window the window the editor opens in
	 * @param saveDiagram whether to save the diagram once opened
	 * @param monitor the progress monitor
	 * @return the edit part of the opened diagram, or <code>null</code> if
	 *         it could not be opened
	 */
	public static DiagramEditPart openDiagram(IFile file, IWorkbenchWindow window,
			boolean saveDiagram, IProgressMonitor monitor) {
		try {
			// With no window or no active page, nothing is opened.
			IWorkbenchPage page = window == null ? null : window.getActivePage();
			if (page == null) {
				return null;
			}
			IEditorPart part = IDE.openEditor(page, file, true);
			// When asked, the diagram is saved straight after opening.
			if (saveDiagram) {
				part.doSave(monitor == null ? new NullProgressMonitor() : monitor);
			}
			// An editor that is not a diagram part opens but gives null.
			if (part instanceof IDiagramWorkbenchPart) {
				return ((IDiagramWorkbenchPart) part).getDiagramEditPart();
			}
		} catch (Exception e) {
			// Failures are only traced, and the caller gets null.
			Trace.catching(UMLVisualizerPlugin.getInstance(),
				UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, VizDiagramUtil.class,
				"openDiagram", e); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Saves the diagram of a topic or browse diagram editor as a visualizer
	 * diagram file that the user names, and opens that file.
	 * 
	 * @param defaultName the name proposed, without extension
	 * @param shell the shell of the dialog
	 * @param part the editor of the diagram
	 * @return the new file, or <code>null</code> if the user cancelled
	 * @throws Exception if the file cannot be written or opened
	 */
	public static IFile saveAsDiagram(String defaultName, Shell shell,
			IDiagramWorkbenchPart part)
		throws Exception {
		// The proposed name carries the extension so the dialog shows the full file name.
		String name = defaultName + "." + Names.EXTENSION_LETTERS; //$NON-NLS-1$
		SaveAsDialog dialog = new SaveAsDialog(shell);
		// When the editor's input adapts to a file, the dialog proposes the same folder; otherwise
		// it proposes only the name.
		IFile current = part instanceof IEditorPart
			? (IFile) ((IEditorPart) part).getEditorInput().getAdapter(IFile.class)
			: null;
		if (current != null) {
			dialog.setOriginalFile(current.getParent().getFile(new Path(name)));
		} else {
			dialog.setOriginalName(name);
		}
		dialog.open();
		IPath result = dialog.getResult();
		// A null result means the dialog was cancelled, and nothing is written.
		if (result == null) {
			return null;
		}
		// The extension is added when it is missing or different: Foo becomes Foo plus the
		// extension, and Foo.txt becomes Foo.txt plus the extension.
		if (!Names.EXTENSION_LETTERS.equals(result.getFileExtension())) {
			result = result.addFileExtension(Names.EXTENSION_LETTERS);
		}
		IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(result);
		// A copy is saved because adding the editor's own diagram to another resource would take
		// it out of the resource it is in.
		final Diagram copy = (Diagram) EcoreUtil.copy(part.getDiagram());
		final Resource resource = ResourceUtil.create(newFile.getLocation().toOSString(), null);
		OperationUtil.runAsUnchecked(new Runnable() {

			public void run() {
				resource.getContents().add(copy);
				// Only the copy loses its topic query reference, so the saved file no longer
				// refers to the query while the editor's diagram keeps it.
				TopicService.getInstance().removeTopicQueryReference(copy);
			}
		});
		ResourceUtil.save(resource);
		// The file was written outside the workspace, so it is refreshed for the workspace to see
		// its contents.
		newFile.refreshLocal(IResource.DEPTH_ZERO, null);
		IWorkbenchPage page = part instanceof IEditorPart
			? ((IEditorPart) part).getSite().getPage() : null;
		// The new file is opened only when the part is an editor with a page.
		if (page != null) {
			IDE.openEditor(page, newFile, true);
		}
		return newFile;
	}
}
