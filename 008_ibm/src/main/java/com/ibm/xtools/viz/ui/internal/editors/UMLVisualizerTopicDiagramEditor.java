/*
 * An Eclipse editor that opens a workspace file holding a topic query, loads it as an EMF resource
 * addressed by its filesystem path, and builds a diagram from it. init loads the query and wraps
 * the file and diagram in a TopicDiagramEditorInput. setInput creates an MListener that marks the
 * editor dirty on any model change; initializeGraphicalViewer starts it and dispose stops it. A
 * workspace listener (ResourceTracker) reloads the editor when the file's content changes, closes
 * it when the file is deleted, and retargets it when the file is moved. A part listener checks on
 * activation that the file still exists. Saves write the resource through saveQuery, and Save As
 * first redirects the resource, file and project to the new location.
 */
package com.ibm.xtools.viz.ui.internal.editors;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.StringStatics;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.util.SelectionRefresher;
import com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException;
import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.MListener;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.PresentationDebugOptions;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.l10n.Messages;
import com.ibm.xtools.presentation.internal.ui.parts.AbstractTopicDiagramEditor;
import com.ibm.xtools.presentation.internal.ui.parts.AbstractTopicDiagramEditor.AbstractTopicActionBarContributor;
import com.ibm.xtools.presentation.internal.ui.parts.ITopicDiagramEditorInput;
import com.ibm.xtools.presentation.properties.ui.internal.views.IReadOnlyDiagramPropertySheetPageContributor;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.diagram.internal.ui.parts.IUMLVisualizationEditor;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.Resource.IOWrappedException;
import org.eclipse.emf.ecore.xmi.FeatureNotFoundException;
import org.eclipse.emf.ecore.xmi.PackageNotFoundException;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.IShowInTargetList;

/**
 * The fields file and project hold the current input file and its project; they are reassigned
 * when the file is moved and on Save As, and getInputFile always reads file directly.
 */
public class UMLVisualizerTopicDiagramEditor
	extends AbstractTopicDiagramEditor
	implements IUMLVisualizationEditor, IReadOnlyDiagramPropertySheetPageContributor {

	/**
	 * The ID of this editor
	 */
	public static final String ID = "UMLVisualizerTopicDiagramEditor";//$NON-NLS-1$

	/**
	 * Supplies this editor's ID and class to the base action bar contributor.
	 */
	public static class UMLVisualizerTopicActionBarContributor
		extends AbstractTopicActionBarContributor {

		/**
		 * Class cache filled lazily by getEditorClass; it is not synchronized, so concurrent first
		 * calls may each resolve the same class name.
		 */
		static Class editorClass;

		protected String getEditorId() {
			return UMLVisualizerTopicDiagramEditor.ID;
		}

		/**
		 * Resolves the editor class by name only once and then returns the cached value; a missing
		 * class surfaces as NoClassDefFoundError, an unchecked Error, so callers declare nothing.
		 */
		protected Class getEditorClass() {
			Class c = editorClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.xtools.viz.ui.internal.editors.UMLVisualizerTopicDiagramEditor");//$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				editorClass = c;
			}
			return c;
		}
	}

	/**
	 * The part listener
	 */
	private PartListener partListener = new PartListener(this);

	/**
	 * The file's project
	 */
	private IProject project;

	/**
	 * The file associated to this instance of the editor
	 */
	IFile file;

	/**
	 * Workspace listener registered for POST_CHANGE events only, through
	 * addResourceChangeListener; it walks each delta tree with itself as the visitor.
	 */
	class ResourceTracker
		implements IResourceChangeListener, IResourceDeltaVisitor {

		/**
		 * Events without a delta are ignored; a CoreException from the walk is logged as a warning
		 * and not propagated to the workspace notifier.
		 */
		public void resourceChanged(IResourceChangeEvent event) {
			IResourceDelta delta = event.getDelta();
			try {
				if (delta != null) {
					delta.accept(this);
				}
			} catch (CoreException exception) {
				Trace.catching(
					UMLVisualizerPlugin.getInstance(),
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
					getClass(),
					"resourceChanged", exception); //$NON-NLS-1$
				Log.warning(
					UMLVisualizerPlugin.getInstance(),
					2,
					exception.getMessage(),
					exception);
			}
		}

		/**
		 * Returns true for every resource other than the input file, so the walk keeps descending
		 * through projects and folders until it reaches the file. The comparison calls
		 * getInputFile on every event, so after a Save As changes file, the tracker follows the
		 * new file without being registered again.
		 */
		public boolean visit(IResourceDelta delta) {
			if (delta == null || !delta.getResource().equals(getInputFile())) {
				return true;
			}

			// Only content changes count here, not marker or other flag-only changes; the reload
			// runs through asyncExec because workspace notifications need not arrive on the UI
			// thread, while the handler touches widgets.
			if (delta.getKind() == IResourceDelta.CHANGED) {
				if ((delta.getFlags() & IResourceDelta.CONTENT) != 0) {
					// The contents of the file have changed
					Display display = getSite().getShell().getDisplay();
					display.asyncExec(new Runnable() {
						public void run() {
							handleEditorInputChanged(false);
						}
					});
				}
			} else if (delta.getKind() == IResourceDelta.REMOVED) {
				// A removal without MOVED_TO means the file was deleted, so the editor closes
				// without saving.
				if ((delta.getFlags() & IResourceDelta.MOVED_TO) == 0) {
					getSite()
						.getShell()
						.getDisplay()
						.asyncExec(new Runnable() {

							public void run() {
								/*
								 * The file that was opened by this editor has
								 * been removed since there is no MOVED_TO flag
								 * setting.
								 */
								closeEditor(false);
							}
						});
				} else {
					// The file that was opened by this editor has been moved
					final IFile newFile =
						ResourcesPlugin
							.getWorkspace()
							.getRoot()
							.getFile(
								delta.getMovedToPath());
					// The retarget runs later on the UI thread; it swaps file and project, points
					// the loaded resource at the new OS path so the next save writes there, and
					// installs a fresh input that keeps the current diagram.
					Display display = getSite().getShell().getDisplay();
					Runnable runner = new Runnable() {
						public void run() {
							try {
								// The listener is detached during the swap, and the finally block
								// attaches it again even when a step fails.
								removeResourceChangeListener();
								file = newFile;
								project = newFile.getProject();
								// Refreshing the new path makes the workspace aware of the file at
								// its new location before the input is rebuilt.
								newFile
									.refreshLocal(IResource.DEPTH_ZERO, null);
								// The moved file holds the same content on disk, and unsaved
								// edits keep the editor dirty.
								updateDirtyFlag();
								// Now refresh the editor input
								ResourceUtil.setFilePath(
									((ITopicDiagramEditorInput) getEditorInput())
										.getTopicQuery()
										.eResource(),
									newFile
										.getLocation()
										.toOSString());
								// superSetInput rather than setInput, so that no second query
								// listener is created.
								superSetInput(new TopicDiagramEditorInput(
									UMLVisualizerTopicDiagramEditor.this,
									newFile,
									getDiagram()));
							}
							catch (Exception e) {
								// Any failure during the retarget is traced and logged; the editor
								// stays open on whatever state was reached.
								Trace.catching(
									UMLVisualizerPlugin.getInstance(),
									UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
									getClass(),
									"run", e); //$NON-NLS-1$
								Log.error(
									UMLVisualizerPlugin.getInstance(),
									IStatus.ERROR,
									VisualizerResourceManager
									.getI18NString(
										"UMLVisualizerTopicDiagramEditor.Could_Not_Refresh")); //$NON-NLS-1$
							}
							finally {
								// Names the part after the current file, which is the new file
								// once the assignment above has run.
								setPartName(getInputFile().getName());
								addResourceChangeListener();
							}
						}
					};
					display.asyncExec(runner);
				}
			}
			// The input file has no children, so the walk stops below it.
			return false;
		}
	}

	/**
	 * The resource listener
	 */
	private ResourceTracker resourceListener = new ResourceTracker();

	/**
	 * The part listener class
	 */
	static class PartListener
		extends ShellAdapter
		implements IPartListener {

		/**
		 * The editor this listener belongs to; it reacts only to activation of that editor.
		 */
		final UMLVisualizerTopicDiagramEditor editor;

		PartListener(UMLVisualizerTopicDiagramEditor editor) {
			this.editor = editor;
		}

		public void shellActivated(ShellEvent e) {
		}

		/**
		 * When the editor is activated and its file no longer exists, a dirty editor first offers
		 * a Save As. If the user picks Close, or the Save As is cancelled or fails,
		 * handleFileDeletedEvent returns false and nothing more happens here. Otherwise the editor
		 * closes, including after a successful Save As. A clean editor closes without any prompt.
		 */
		public void partActivated(IWorkbenchPart part) {
			if (part != editor) {
				return;
			}
			if (editor.getInputFile() != null
				&& !editor.getInputFile().exists()) {
				editor.getSite().getShell().getDisplay().syncExec(
					new Runnable() {
						public void run() {
							if (editor.isDirty()) {
									/*
									 * The file no longer exists; let the user
									 * decide whether to save the changes.
									 */
								if (!editor.handleFileDeletedEvent()) {
									return;
								}
							}
							editor.closeEditor(!editor.isDirty());
						}
					});
			}
		}

		/**
		 * Activation is the only event acted on; the other part and shell callbacks are no-ops.
		 */
		public void partClosed(IWorkbenchPart part) {
		}

		public void partBroughtToTop(IWorkbenchPart part) {
		}

		public void partDeactivated(IWorkbenchPart part) {
		}

		public void partOpened(IWorkbenchPart part) {
		}
	}

	/**
	 * FileEditorInput for the current file that also carries the diagram and gives access to the
	 * owning editor's topic query.
	 */
	protected static class TopicDiagramEditorInput
		extends FileEditorInput
		implements ITopicDiagramEditorInput {

		/**
		 * The diagram is held weakly, so getDiagram may return null once nothing else references
		 * the diagram.
		 */
		private WeakReference diagram;

		final UMLVisualizerTopicDiagramEditor editor;

		public TopicDiagramEditorInput(
			UMLVisualizerTopicDiagramEditor editor,
			IFile file,
			Diagram diagram) {
			super(file);
			this.editor = editor;
			setDiagram(diagram);
		}

		/**
		 * Builds an input for another file that shares this input's editor and diagram.
		 */
		public Object clone(IFile newFile) {
			return new TopicDiagramEditorInput(editor, newFile, getDiagram());
		}

		public Diagram getDiagram() {
			return (Diagram) diagram.get();
		}

		protected void setDiagram(Diagram diagram) {
			this.diagram = new WeakReference<Object>(diagram);
		}

		/**
		 * Loads the query on first access; a load failure yields null instead of an exception.
		 */
		public TopicQuery getTopicQuery() {
			TopicQuery result = editor.getQuery();
			if (result == null) {
				try {
					editor.loadQuery();
				} catch (Exception e) {
					return null;
				}
				result = editor.getQuery();
			}
			return result;
		}
	}

	/**
	 * Returns the input file.
	 * 
	 * @return the input file
	 */
	protected IFile getInputFile() {
		return file;
	}

	/**
	 * Returns project for the file currently being edited
	 * 
	 * @return project
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * Loads the topic query of the input file and initializes the editor with it.
	 */
	public void init(IEditorSite site, IEditorInput input)
		throws PartInitException {
		// A file input whose location is null cannot be loaded by path, so opening is refused;
		// storage inputs that are not files are refused too.
		if (input instanceof IFileEditorInput) {
			IFile theFile = ((IFileEditorInput) input).getFile();
			if (theFile.getLocation() == null)
				throw new PartInitException(
					"Project has been deleted from the workspace");//$NON-NLS-1$
			project = theFile.getProject();
			file = ((IFileEditorInput) input).getFile();
		} else if (input instanceof IStorageEditorInput) {
			throw new PartInitException("");//$NON-NLS-1$
		}
		setInitMonitor(input);
		try {
			// Load failures are rethrown as PartInitException, the only checked exception init may
			// declare.
			loadQuery();
		} catch (Exception e) {
			throw new PartInitException(e.getLocalizedMessage());
		}
		Diagram diagram = null;
		// When the file held no TopicQuery and none was loaded before, no diagram is built and the
		// input carries null.
		if (getQuery() != null) {
			diagram = createDiagram(getQuery());
		}
		TopicDiagramEditorInput myInput = new TopicDiagramEditorInput(
			this,
			file,
			diagram);
		super.init(site, myInput);
	}

	/**
	 * Each call creates a new query listener on top of rewiring the input; the listener stays idle
	 * until initializeGraphicalViewer starts it.
	 */
	protected void setInput(IEditorInput input) {
		superSetInput(input);
		queryListener = new MListener(new MFilter.WildCard()) {

			// Events of any kind pass the wildcard filter, so every model change sets dirty and
			// publishes it through updateDirtyFlag.
			public void onEvent(List events) {
				// Any change to the query makes the editor dirty
				dirty = true;
				updateDirtyFlag();
			}
		};
	}

	protected void initializeGraphicalViewer() {
		super.initializeGraphicalViewer();
		// Listening starts only after the viewer is set up, so model changes made before that
		// point do not mark the editor dirty.
		queryListener.startListening();
	}

	/**
	 * Saves the diagram to the input file.
	 * 
	 * @param theFile
	 *        the input file
	 * @param progressMonitor
	 *        the progress monitor
	 * @throws Exception
	 *         if an exception occurs during save
	 */
	protected void doSave(IFile theFile, IProgressMonitor progressMonitor)
		throws Exception {
		// Suspend listening to changes to the editor input
		//
		if (getInputFile() != null)
			removeResourceChangeListener();
		// A read-only target gets an error dialog and no write; the resource listener is
		// reattached and the dirty state stays as it was.
		if (theFile.isReadOnly()) {
			String title = Messages
				.getString("DiagramEditor.save.readonly.dialog.title"); //$NON-NLS-1$
			String message = Messages
				.getString("DiagramEditor.save.readonly.dialog.message"); //$NON-NLS-1$
			MessageDialog.openError(getSite().getShell(), title,
				MessageFormat.format(message, new Object[] { theFile.getName() }));
			if (getInputFile() != null)
				addResourceChangeListener();
			return;
		}
		try {
			progressMonitor.setTaskName(""); //$NON-NLS-1$
			// Save Topic Query
			//
			saveQuery();
		} finally {
			if (progressMonitor != null)
				progressMonitor.done();
			// Plumb things back in
			//
			addResourceChangeListener();
			// saveQuery clears dirty only when it succeeds, so after a failed save this call keeps
			// the editor marked dirty.
			updateDirtyFlag();
		}
	}

	/**
	 * Undoes in turn what setSite, superSetInput, loadQuery and initializeGraphicalViewer set up:
	 * the part and shell listeners, the workspace listener, the loaded query resource and the
	 * query listener. The base class is disposed last.
	 */
	public void dispose() {
		getSite().getWorkbenchWindow().getPartService().removePartListener(
			partListener);
		getSite().getShell().removeShellListener(partListener);
		partListener = null;
		if (getInputFile() != null)
			removeResourceChangeListener();
		resourceListener = null;
		project = null;
		if (getQuery() != null && getQuery().eResource() != null) {
			ResourceUtil.unload(getQuery().eResource());
		}
		queryListener.stopListening();
		super.dispose();
	}

	/**
	 * Overridden to add the editor as a listener to the workbench part service and the shell.
	 */
	protected void setSite(IWorkbenchPartSite site) {
		// The same PartListener object is registered with the part service and, as a ShellAdapter,
		// with the shell; dispose removes it from both.
		super.setSite(site);
		getSite().getWorkbenchWindow().getPartService().addPartListener(
			partListener);
		getSite().getShell().addShellListener(partListener);
	}

	/**
	 * Removes the resource change listener, super.setInput(input), then adds the resource change
	 * listener back.
	 * 
	 * @param input
	 */
	protected void superSetInput(IEditorInput input) {
		// The workspace listener is detached while the base input changes and attached again
		// afterwards, so no resource event reaches the editor partway through. Both calls need
		// file to be non-null, because getInputFile supplies the workspace.
		if (getInputFile() != null)
			removeResourceChangeListener();
		super.setInput(input);
		if (getInputFile() != null) {
			addResourceChangeListener();
			setPartName(getInputFile().getName());
		}
	}

	/**
	 * Adds the resource listener.
	 */
	public void addResourceChangeListener() {
		// Needs a non-null input file; only POST_CHANGE events are delivered, after the workspace
		// has applied a change.
		IFile theFile = getInputFile();
		theFile.getWorkspace().addResourceChangeListener(
			resourceListener,
			IResourceChangeEvent.POST_CHANGE);
	}

	/**
	 * Removes the resource listener.
	 */
	public void removeResourceChangeListener() {
		// Needs a non-null input file to reach its workspace.
		IFile theFile = getInputFile();
		theFile.getWorkspace().removeResourceChangeListener(resourceListener);
	}

	/**
	 * Refreshes the selection after the command stack has changed.
	 */
	public void commandStackChanged(EventObject e) {
		// The selection is refreshed only after the base class has processed the command stack
		// change.
		super.commandStackChanged(e);
		SelectionRefresher.refreshSelection();
	}

	/**
	 * Handle a file deleted event
	 */
	protected boolean handleFileDeletedEvent() {
		Shell shell = getSite().getShell();
		String title = Messages
			.getString("DiagramEditor.handleDeleteEvent.dialog.title"); //$NON-NLS-1$
		String message = Messages
			.getString("DiagramEditor.handleDeleteEvent.dialog.message"); //$NON-NLS-1$
		String[] buttons = new String[] {
			Messages
				.getString("DiagramEditor.handleDeleteEvent.dialog.button.save"), //$NON-NLS-1$
			Messages
				.getString("DiagramEditor.handleDeleteEvent.dialog.button.close") }; //$NON-NLS-1$

		// Button 0 (Save) is the default. It runs a Save As and returns whether that succeeded.
		// Any other result, including dismissing the dialog, closes the editor without saving and
		// returns false.
		MessageDialog dialog = new MessageDialog(shell, title, null, message,
			MessageDialog.QUESTION, buttons, 0);
		if (dialog.open() == 0) {
			return performSaveAs(new NullProgressMonitor());
		} else { // close button
			closeEditor(false);
			return false;
		}
	}

	/**
	 * Handles the case where the contents of the input file have changed
	 * 
	 * @param prompt
	 *        Whether to prompt user to confirm this refresh
	 */
	protected void handleEditorInputChanged(boolean prompt) {
		// Nothing is refreshed before the viewer and its root edit part exist.
		if (getDiagramGraphicalViewer() == null || getDiagramEditPart() == null) {
			return;
		}
		boolean answer = true;
		// The ResourceTracker passes false, so external content changes reload without asking.
		if (prompt) {
			String title = Messages
				.getString("DiagramEditor.activated.outofsync.dialog.title"); //$NON-NLS-1$
			String msg = Messages
				.getString("DiagramEditor.activated.outofsync.dialog.message"); //$NON-NLS-1$
			Shell shell = getSite().getShell();
			answer = MessageDialog.openQuestion(shell, title, msg);
		}
		if (answer) {
			try {
				// A failed refresh is logged, and the reload below is still attempted.
				getInputFile().refreshLocal(IResource.DEPTH_ZERO, null);
			} catch (CoreException e) {
				Trace.catching(
					PresentationPlugin.getInstance(),
					PresentationDebugOptions.EXCEPTIONS_CATCHING,
					getClass(),
					"handleEditorInputChanged", e); //$NON-NLS-1$
				Log
					.error(
						PresentationPlugin.getInstance(),
						IStatus.ERROR,
						VisualizerResourceManager
							.getI18NString("UMLVisualizerTopicDiagramEditor.CouldNotRefreshFile_EXC_"), e); //$NON-NLS-1$
			}
			try {
				// loadQuery sets the query only at its end, so when it throws, the previous query
				// and diagram remain; failures here are only logged.
				loadQuery();
				refreshEditor();
			} catch (Exception e) {
				Trace
					.catching(
						PresentationPlugin.getInstance(),
						PresentationDebugOptions.EXCEPTIONS_CATCHING,
						getClass(),
						"handleEditorInputChanged", e); //$NON-NLS-1$
				Log
					.error(
						PresentationPlugin.getInstance(),
						IStatus.ERROR,
						"Failed To Refresh Topic Diagram Editor. Probable cause is an IO Error or an xml parser exception.", e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void doSave(IProgressMonitor progressMonitor) {
		try {
			IFile theFile = getInputFile();
			// An existing file is saved in place; a missing one, for example one deleted outside
			// the editor, goes to Save As. Every exception is logged and not rethrown.
			if (file.exists())
				doSave(theFile, progressMonitor);
			else
				performSaveAs(progressMonitor);
		} catch (Exception e) {
			Trace.catching(PresentationPlugin
				.getInstance(),
				PresentationDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"doSave", e); //$NON-NLS-1$
			Log.error(PresentationPlugin.getInstance(),
				IStatus.ERROR,
				VisualizerResourceManager
					.getI18NString("UMLVisualizerTopicDiagramEditor.FailedToSaveDiagram_EXC_"), e); //$NON-NLS-1$
		}
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#doSaveAs()
	 */
	public void doSaveAs() {
		performSaveAs(new NullProgressMonitor());
	}

	/**
	 * Is save as allowed?
	 * 
	 * @see org.eclipse.ui.ISaveablePart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return true;
	}

	/**
	 * Performs save as
	 * 
	 * @param progressMonitor
	 *        The progress monitor
	 * @return Returns true if save as succeeded.
	 */
	protected boolean performSaveAs(IProgressMonitor progressMonitor) {
		// Open a Save As dialog
		//
		SaveAsDialog dialog = new SaveAsDialog(
			getSite().getWorkbenchWindow().getShell());
		dialog.setOriginalFile(getInputFile());
		dialog.open();
		IPath path = dialog.getResult();
		// A cancelled dialog gives a null path; the monitor is marked cancelled and the method
		// reports failure.
		if (path == null) {
			if (progressMonitor != null)
				progressMonitor.setCanceled(true);
			return false;
		}
		// The dialog returns a workspace-relative path, resolved here against the workspace root.
		IFile theFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		// Lazily cached IFile class, used to adapt the current editor input to its file.
		Class clazz = fileClass;
		if (clazz == null) {
			try {
				clazz = Class.forName("org.eclipse.core.resources.IFile");//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			fileClass = clazz;
		}
		// Paths are compared by filesystem location. Choosing the current, still existing file
		// writes nothing and still returns true.
		boolean sameFile = ((IFile) getEditorInput().getAdapter(clazz))
			.getLocation().equals(theFile.getLocation()) && theFile.exists();
		// Save the diagram
		//
		if (!sameFile) {
			try {
				// file, project and the resource's path are switched before the write, so
				// saveQuery writes to the chosen location.
				file = theFile;
				project = theFile.getProject();
				ResourceUtil.setFilePath(getQuery().eResource(),
					theFile.getLocation().toOSString());
				// A failed save leaves the editor dirty and Save As reports failure.
				if (!saveQuery())
					return false;
				// Makes the workspace see the newly written file before the input is rebuilt.
				theFile.refreshLocal(IResource.DEPTH_ZERO, null);
				updateDirtyFlag();
				// Now refresh the editor input
				super.setInput(new TopicDiagramEditorInput(
					UMLVisualizerTopicDiagramEditor.this, file, getDiagram()));
			} catch (Exception e) {
				Trace.catching(PresentationPlugin
					.getInstance(),
					PresentationDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					"performSaveAs", e); //$NON-NLS-1$
				Log.error(PresentationPlugin.getInstance(),
					IStatus.ERROR,
					VisualizerResourceManager
						.getI18NString("UMLVisualizerTopicDiagramEditor.FailedSaveAs_EXC_"), //$NON-NLS-1$
					e);
				return false;
			} finally {
				setPartName(getInputFile().getName());
			}
			return true;
		}
		return true;
	}

	/**
	 * Dialog texts for the unrecognized-content prompts, looked up once when the class is loaded.
	 */
	private static String TITLE_OPEN = VisualizerResourceManager
		.getI18NString("compatibility.title_open"); //$NON-NLS-1$

	private static String MESSAGE1_OPEN = VisualizerResourceManager
		.getI18NString("compatibility.message1_open"); //$NON-NLS-1$

	private static String MESSAGE2_OPEN = VisualizerResourceManager
		.getI18NString("compatibility.message2_open"); //$NON-NLS-1$

	private static String MESSAGE3_OPEN = VisualizerResourceManager
		.getI18NString("compatibility.message3_open"); //$NON-NLS-1$

	private static String TITLE_SAVE = VisualizerResourceManager
		.getI18NString("compatibility.title_save"); //$NON-NLS-1$

	private static String MESSAGE1_SAVE = VisualizerResourceManager
		.getI18NString("compatibility.message1_save"); //$NON-NLS-1$

	private static String MESSAGE2_SAVE = VisualizerResourceManager
		.getI18NString("compatibility.message2_save"); //$NON-NLS-1$

	/**
	 * Reads the open preference, which defaults to "prompt". With "prompt" the user is asked, and
	 * a checked toggle stores the answer as "always" or "never" for later calls. Any stored value
	 * other than "prompt" returns true only when it is exactly "always", so unknown values act as
	 * "never".
	 */
	private boolean shouldLoadInCompatibilityMode(String errMsg) {

		boolean bLoadAgain = false;

		IPreferenceStore prefs = PresentationPlugin
			.getInstance()
			.getPreferenceStore();
		prefs.setDefault("Global.openUnrecognizedVersions", "prompt");//$NON-NLS-1$ //$NON-NLS-2$
		String szOption = prefs.getString("Global.openUnrecognizedVersions");//$NON-NLS-1$
		if ("prompt".equals(szOption))//$NON-NLS-1$
		{
			StringBuffer displayErrors = new StringBuffer();
			displayErrors.append(MESSAGE1_OPEN);
			displayErrors.append(StringStatics.PLATFORM_NEWLINE);
			// We need to indicate that there appear to be corrupt objects if
			// errMsg contains some data.
			if (errMsg != null && errMsg.trim().length() > 0) {
				displayErrors.append(StringStatics.PLATFORM_NEWLINE);
				displayErrors.append(errMsg);
			}
			displayErrors.append(StringStatics.PLATFORM_NEWLINE);
			displayErrors.append(StringStatics.PLATFORM_NEWLINE);
			displayErrors.append(MESSAGE2_OPEN);
			displayErrors.append(StringStatics.PLATFORM_NEWLINE);
			displayErrors.append(StringStatics.PLATFORM_NEWLINE);
			displayErrors.append(MESSAGE3_OPEN);
			MessageDialogWithToggle dlg = MessageDialogWithToggle
				.openYesNoQuestion(Display.getDefault().getActiveShell(),
					TITLE_OPEN, displayErrors.toString(), null, false, null,
					null);
			bLoadAgain = (dlg.getReturnCode() == IDialogConstants.YES_ID);
			if (dlg.getToggleState()) {
				String state = "always"; //$NON-NLS-1$
				if (!bLoadAgain) {
					state = "never"; //$NON-NLS-1$
				}
				prefs.setValue("Global.openUnrecognizedVersions", state);//$NON-NLS-1$
			}
		} else {
			bLoadAgain = "always".equals(szOption);//$NON-NLS-1$
		}

		return bLoadAgain;

	}

	/**
	 * Asks about keeping unrecognized content only when the resource is an XMLResource whose
	 * extension map is non-empty, that is, when loading kept content it could not map; in every
	 * other case it returns false. It follows the same prompt, always and never scheme as
	 * shouldLoadInCompatibilityMode, under the save preference key.
	 */
	final boolean keepUnrecognizedData(Resource resource) {
		boolean bKeepUnrecognizedData = false;

		if (resource instanceof XMLResource
			&& !((XMLResource) resource).getEObjectToExtensionMap().isEmpty()) {
			IPreferenceStore prefs =
				PresentationPlugin.getInstance().getPreferenceStore();
			prefs.setDefault("Global.saveUnrecognizedVersions", "prompt");//$NON-NLS-1$ //$NON-NLS-2$
			String szOption = prefs.getString("Global.saveUnrecognizedVersions");//$NON-NLS-1$

			if ("prompt".equals(szOption))//$NON-NLS-1$
			{
				String display =
					new StringBuffer(String.valueOf(MESSAGE1_SAVE)).append(
						StringStatics.PLATFORM_NEWLINE).append(
						StringStatics.PLATFORM_NEWLINE).append(MESSAGE2_SAVE).toString();
				MessageDialogWithToggle dlg =
					MessageDialogWithToggle.openYesNoQuestion(Display
						.getDefault().getActiveShell(), TITLE_SAVE, display,
						null, false, null, null);
				bKeepUnrecognizedData =
					dlg.getReturnCode() == IDialogConstants.YES_ID;
				if (dlg.getToggleState()) {
					String state = bKeepUnrecognizedData ? "always" : "never"; //$NON-NLS-1$ //$NON-NLS-2$
					prefs.setValue("Global.saveUnrecognizedVersions", state);//$NON-NLS-1$
				}
			} else {
				bKeepUnrecognizedData = "always".equals(szOption); //$NON-NLS-1$
			}
		}

		return bKeepUnrecognizedData;
	}

	/**
	 * Lazily filled by performSaveAs; unsynchronized in the same way as editorClass.
	 */
	static Class fileClass;

	/**
	 * Cached IShowInTargetList class
	 */
	static Class showInTargetListClass;

	/**
	 * Requests for IShowInTargetList get a new adapter on each call, naming the outline and
	 * resource navigator views as Show In targets; every other type goes to the base class.
	 */
	public Object getAdapter(Class type) {
		Class c = showInTargetListClass;
		if (c == null) {
			try {
				c = Class.forName("org.eclipse.ui.part.IShowInTargetList");//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			showInTargetListClass = c;
		}
		if (c.equals(type)) {
			return new IShowInTargetList() {

				public String[] getShowInTargetIds() {
					return new String[] {"org.eclipse.ui.views.ContentOutline", //$NON-NLS-1$
						"org.eclipse.ui.views.ResourceNavigator" }; //$NON-NLS-1$
				}
			};
		}
		return super.getAdapter(type);
	}

	/**
	 * Listener for changes to the loaded topic query.
	 */
	protected MListener queryListener = null;

	/**
	 * Load a Topic Query from the filesystem
	 * Use the file reference(Location) of this loaded resource as its identifier rather
	 * than from a platform-based URI object.
	 * @throws Exception
	 */
	private void loadQuery()
			throws Exception {
		// Loading runs in stages: refresh the file, load it by raw OS path, and on
		// MSLRuntimeException unwrap the cause. For unknown package, class or feature errors it
		// offers a retry in compatibility mode; every other failure is logged and rethrown.
		// Finally it scans the contents for the query.
		Resource res = null;
		try {
			// A refresh failure is logged and rethrown, so no load is attempted on a stale
			// workspace state.
			file.refreshLocal(IResource.DEPTH_ONE, null);
		}
		catch (Exception e) {

			// notify the user
			Log
				.log(
					UMLVisualizerPlugin.getInstance(),
					IStatus.ERROR,
					IStatus.ERROR,
					MessageFormat
						.format(
							VisualizerResourceManager
								.getI18NString("UMLVisualizerTopicDiagramEditor.CouldNotLoadTopicQueryFrom_EXC_"), file.getFullPath())); //$NON-NLS-1$
			Trace.catching(
				UMLVisualizerPlugin.getInstance(),
				UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
				getClass(),
				"loadQuery", e); //$NON-NLS-1$

			throw e; // rethrow
		}
		try {
			res = ResourceUtil.load((file).getRawLocation().toOSString());

		}
		catch (MSLRuntimeException e) {
			if (res != null && res.isLoaded()) {
				ResourceUtil.unload(res);
			}
			// Look for the underlying cause of the load failure
			Exception causeError = (Exception) e.getCause();
			if (causeError == null) {
				causeError = e;
			}
			// Obtain the error message before the cause is unwrapped below
			String errMsg = null;
			errMsg = causeError.getLocalizedMessage();

			// cast causeError to appropriate Exception Class type
			if (causeError instanceof IOWrappedException) {
				Exception exc =
					((IOWrappedException) causeError)
						.getWrappedException();
				if (exc != null) {
					causeError = exc;
				}
			}
			// These three types mean the file names packages, classes or features that are not
			// recognized, which is the case compatibility mode covers. When the user declines, the
			// unwrapped cause is rethrown without being logged here.
			if (causeError instanceof PackageNotFoundException
				|| causeError instanceof org.eclipse.emf.ecore.xmi.ClassNotFoundException
				|| causeError instanceof FeatureNotFoundException) {
				if (shouldLoadInCompatibilityMode(errMsg)) {
					// Try to load again in compatibility mode
					try {
						res =
							ResourceUtil.load((file).getRawLocation()
								.toOSString(), 8);
					}
					catch (MSLRuntimeException ex) {
						if (res != null && res.isLoaded()) {
							ResourceUtil.unload(res);
						}
						Log
							.log(
								UMLVisualizerPlugin.getInstance(),
								IStatus.ERROR,
								IStatus.ERROR,
								MessageFormat
									.format(
										VisualizerResourceManager
											.getI18NString("UMLVisualizerTopicDiagramEditor.CouldNotLoadTopicQueryFrom_EXC_"), file.getFullPath())); //$NON-NLS-1$
						Trace
							.catching(
								UMLVisualizerPlugin.getInstance(),
								UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
								getClass(),
								"loadQuery", ex); //$NON-NLS-1$

						// A failed compatibility load is logged and propagated like a first-load
						// failure.
						throw ex;
					}
				} else {
					throw causeError;
				}
			} else {
				// notify the user
				Log
					.log(
						UMLVisualizerPlugin.getInstance(),
						IStatus.ERROR,
						IStatus.ERROR,
						MessageFormat
							.format(
								VisualizerResourceManager
									.getI18NString("UMLVisualizerTopicDiagramEditor.CouldNotLoadTopicQueryFrom_EXC_"), file.getFullPath())); //$NON-NLS-1$
				Trace
					.catching(
						UMLVisualizerPlugin.getInstance(),
						UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
						getClass(),
						"loadQuery", e); //$NON-NLS-1$

				// The unwrapped cause is thrown instead of the MSL wrapper, so callers see the
				// underlying error.
				throw causeError;
			}

		}
		catch (Exception e) {
			ResourceUtil.unload(res);
			// some Exception other than MSLRuntimeException has been thrown
			// notify the user
			Log
				.log(
					UMLVisualizerPlugin.getInstance(),
					IStatus.ERROR,
					IStatus.ERROR,
					MessageFormat
						.format(
							VisualizerResourceManager
								.getI18NString("UMLVisualizerTopicDiagramEditor.CouldNotLoadTopicQueryFrom_EXC_"), file.getFullPath())); //$NON-NLS-1$
			Trace
				.catching(
					UMLVisualizerPlugin.getInstance(),
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
					getClass(),
					"loadQuery", e); //$NON-NLS-1$

			throw e; // rethrow
		}
		final Resource resFin = res;
		// The resource contents are read inside a read operation.
		Object query = OperationUtil.runAsRead(new Callable<TopicQuery>() {

			public TopicQuery call() {
				// An empty resource yields null, which leaves the current query in place.
				if (resFin.getContents().isEmpty()) {
					return null;
				}
				Object e = null;
				// The loop keeps overwriting e, so with several TopicQuery roots the last one in
				// content order wins.
				for (Iterator i = resFin.getContents().iterator(); i.hasNext();) {
					EObject eopj = (EObject) i.next();
					if (eopj instanceof TopicQuery) {
						e = eopj;
					}
				}
				return (TopicQuery) e;
			}
		});
		// A null result keeps whatever query was loaded before.
		if (query != null) {
			setQuery((TopicQuery) query);
		}
	}

	/**
	 * Save the Query and all contents for this Root (just its encoded contents)
	 *
	 * @return true if the query was saved
	 */
	protected boolean saveQuery() {
		// The resource save runs as a write operation nested in a WorkspaceModifyOperation, so it
		// runs as a single workspace operation. run is given a null monitor.
		try {
			WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

				/**
				 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
				 */
				protected void execute(IProgressMonitor mon) throws CoreException,
						InvocationTargetException, InterruptedException {
					OperationUtil.runAsWrite(new Callable<Object>() {

						public Object call() {
							ResourceUtil.save(getQuery().eResource());
							return null;
						}
					});
				}
			};
			op.run(null);
			// Reached only when the operation returned normally. Callers, not this method, publish
			// the flag through updateDirtyFlag; a null query or any save error ends in the catch
			// below.
			dirty = false;
			return true;
		}
		catch (Exception e) {
			// notify the user
			Log
				.log(
					UMLVisualizerPlugin.getInstance(),
					IStatus.ERROR,
					IStatus.ERROR,
					MessageFormat
						.format(
							VisualizerResourceManager
								.getI18NString("UMLVisualizerTopicDiagramEditor.CouldNotSaveTopicQueryTo_EXC_"), file.getFullPath())); //$NON-NLS-1$
			Trace
				.catching(
					UMLVisualizerPlugin.getInstance(),
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
					getClass(),
					"saveQuery", e); //$NON-NLS-1$
		}
		// The editor is marked clean only when the save succeeded.
		return false;
	}

}
