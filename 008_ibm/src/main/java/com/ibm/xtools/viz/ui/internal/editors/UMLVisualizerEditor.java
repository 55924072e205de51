/*
 * Provides a diagram editor that opens UML visualizer notation diagrams either from workspace
 * files or from read-only storage streams, and keeps file-backed diagrams in step with changes
 * made outside the editor. setInput loads the diagram through EMFNotationModelFactory, wraps it in
 * an editor input and, for files, registers the workspace ResourceTracker. That tracker and the
 * PartListener compare the file's current timestamp with the stored modificationStamp, then
 * reload, prompt, close or reopen the editor. Saving removes the resource listener and turns off
 * stamp checks while writing, then records the new stamp so the editor's own write is not taken
 * for an external edit. When the user declines a reload, updateConflict is set, and the next save
 * asks before overwriting.
 */
package com.ibm.xtools.viz.ui.internal.editors;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.StringStatics;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.action.ActionManager;
import com.ibm.xtools.common.ui.internal.dnd.SelectionTransfer;
import com.ibm.xtools.common.ui.internal.resources.FileChangeManager;
import com.ibm.xtools.common.ui.internal.services.editor.EditorService;
import com.ibm.xtools.common.ui.internal.util.SelectionRefresher;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.gef.internal.ui.palette.PaletteDrawer;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.l10n.Messages;
import com.ibm.xtools.presentation.internal.services.palette.PaletteService;
import com.ibm.xtools.presentation.internal.services.palette.PaletteType;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditDomain;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.ui.parts.IUMLVisualizationEditor;
import com.ibm.xtools.uml.diagram.internal.ui.parts.UMLDiagramEditor;
import com.ibm.xtools.viz.core.internal.util.OldFormatDiagramHelper;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.notationprovider.EMFNotationModelFactory;
import com.ibm.xtools.viz.ui.internal.notationprovider.EmfNotationException;
import com.ibm.xtools.viz.ui.internal.util.RunnableQueue;
import com.ibm.xtools.viz.ui.internal.util.Util;

import java.io.File;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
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
import com.ibm.xtools.viz.ui.internal.UMLVisualizerStatusCodes;

public class UMLVisualizerEditor
		extends UMLDiagramEditor
		implements IUMLVisualizationEditor {

	public static final String ID = "UMLVisualizerEditor"; //$NON-NLS-1$

	/**
	 * This field stores a reference to the current active workbench part.
	 */
	private IWorkbenchPart activeWorkbenchPart = null;

	/**
	 * Routes both workbench part activation and shell activation into the editor's
	 * handleEditorPartActivation; setSite attaches it to the part service and shell, and dispose
	 * detaches it.
	 */
	static class PartListener
			extends ShellAdapter
			implements IPartListener {

		final private UMLVisualizerEditor editor;

		/**
		 * Blocks re-entry while the editor's handling runs, for example when a prompt it opens
		 * produces another activation event before the first call has returned.
		 */
		private boolean isHandlingActivation;

		PartListener(UMLVisualizerEditor editor) {
			super();
			this.editor = editor;
			this.isHandlingActivation = false;
		}

		/*
		 * @see IPartListener.partActivated
		 */
		public void partActivated(IWorkbenchPart part) {
			// Every activated part is recorded, not only this editor, because
			// handleEditorPartActivation later returns early unless the recorded part is this
			// editor; shell activation relies on that same recorded value.
			editor.setActiveWorkbenchPart(part);
			if (part != editor) {
				return;
			}
			handleActivation();
		}

		/*
		 * @see IPartListener.partBroughtToTop
		 */
		public void partBroughtToTop(IWorkbenchPart part) {
			// Ignore.
		}

		/*
		 * @see IPartListener.partClosed
		 */
		public void partClosed(IWorkbenchPart part) {
			// Ignore.
		}

		/*
		 * @see IPartListener.partDeactivated
		 */
		public void partDeactivated(IWorkbenchPart part) {
			// Ignore.
		}

		/*
		 * @see IPartListener.partOpened
		 */
		public void partOpened(IWorkbenchPart part) {
			// Ignore.
		}

		/*
		 * @see ShellListener.shellActivated
		 */
		public void shellActivated(ShellEvent e) {
			handleActivation();
		}

		private void handleActivation() {
			// Does nothing while stamp checking is off, which doSave and handleFileDeletedEvent
			// arrange so that their own dialogs and writes do not start a comparison.
			if (isHandlingActivation || !editor.isModificationStampEnabled()) {
				return;
			}

			isHandlingActivation = true;
			try {
				editor.handleEditorPartActivation();
			} finally {
				isHandlingActivation = false;
			}

		}
	}

	/**
	 * -1 means no baseline yet: handleEditorPartActivation stores the current file time on the
	 * next activation instead of comparing, and refreshEditor and a detected move reset it to -1.
	 */
	private long modificationStamp = -1;
	private boolean modificationStampEnabled = true;

	private static String TITLE_SAVE = VisualizerResourceManager
		.getI18NString("compatibility.title_save"); //$NON-NLS-1$

	private static String MESSAGE1_SAVE = VisualizerResourceManager
		.getI18NString("compatibility.message1_save"); //$NON-NLS-1$

	private static String MESSAGE2_SAVE = VisualizerResourceManager
		.getI18NString("compatibility.message2_save"); //$NON-NLS-1$

	/**
	 * Set when the user declines to reload an externally changed file; validateUpdateConflict then
	 * asks before doSave overwrites that file, and an accepted reload clears it.
	 */
	private boolean updateConflict = false;

	/**
	 * Both listeners are per-editor instances that dispose sets to null; after that,
	 * add/removeResourceChangeListener skip registration because of their null checks.
	 */
	private ResourceTracker resourceListener = new ResourceTracker();
	private PartListener partListener = new PartListener(this);

	private IProject project;

	/**
	 * Holds the dirty state last announced, so updateDirtyFlag fires PROP_DIRTY once when the
	 * editor becomes dirty rather than on each later command while it stays dirty.
	 */
	private boolean savePreviouslyNeeded = false;

	/**
	 * Workspace listener that walks each resource delta looking for this editor's file; it is
	 * registered only while the input is file-based.
	 */
	class ResourceTracker
			implements IResourceChangeListener, IResourceDeltaVisitor {

		/**
		 * Lets handleFileDeletedEvent refresh the file from disk without this tracker handling the
		 * resulting delta and closing the editor a second time.
		 */
		boolean disabled = false;

		public void disable() {
			disabled = true;
		}

		public void enable() {
			disabled = false;
		}

		public boolean isDisabled() {
			return disabled;
		}

		public void resourceChanged(IResourceChangeEvent event) {
			if (!disabled) {
				IResourceDelta delta = event.getDelta();
				try {
					if (delta != null) {
						delta.accept(this);
					}
				} catch (CoreException exception) {
					Log.warning(UMLVisualizerPlugin.getInstance(), 2, //
						exception.getMessage(), //
						exception);
				}
			}
		}

		public boolean visit(IResourceDelta delta) {
			// Any other resource returns true so the visitor keeps descending from the workspace
			// root until it reaches the editor's file.
			if (delta == null || !delta.getResource().equals(getFileEditorInput().getFile())) {
				return true;
			}

			if (delta.getKind() == IResourceDelta.CHANGED) {
				if ((delta.getFlags() & IResourceDelta.CONTENT) != 0) {
					// A content change is acted on only when the model has no unsaved changes and
					// the disk time differs from the recorded stamp; the delta from the editor's
					// own save matches the stamp doSave just stored and is ignored, and a dirty
					// editor is left for the activation check to catch.
					if (!isSaveOnCloseNeeded() && //
							computeModificationStamp() != modificationStamp) {
						Display display = getSite().getShell().getDisplay();
						// Posted with asyncExec so the reload runs on the UI thread after this
						// notification returns; passing false reloads without asking.
						display.asyncExec(new Runnable() {

							public void run() {
								handleEditorInputChanged(false);
							}
						});
					}
				}
			} else if (delta.getKind() == IResourceDelta.REMOVED) {

				// Without MOVED_TO the file was simply deleted, so the editor closes without
				// saving; with MOVED_TO the editor reopens on the file at the new path.
				if ((delta.getFlags() & IResourceDelta.MOVED_TO) == 0) {
					getSite().getShell().getDisplay().syncExec(new Runnable() {

						public void run() {
							closeEditor(false);
						}
					});
				} else {
					final IFile newFile = ResourcesPlugin.getWorkspace().getRoot()
						.getFile(delta.getMovedToPath());
					Display display = getSite().getShell().getDisplay();
					// The reopen is queued at the head of RunnableQueue and the queue runner is
					// dispatched asynchronously; the stamp is reset to -1 so the next activation
					// takes a fresh baseline from the moved file instead of comparing against the
					// old one.
					RunnableQueue.addRunnableToHead(new Runnable() {

						public void run() {
							refreshEditor(new FileEditorInput(newFile));
						}
					});
					display.asyncExec(RunnableQueue.runner);
					setModificationStamp(-1);
				}
			}
			// Stops the walk below the editor's file once it has been handled.
			return false;
		}
	}

	protected void configureDiagramEditDomain() {
		super.configureDiagramEditDomain();
		DiagramEditDomain editDomain = (DiagramEditDomain)getDiagramEditDomain();
		// Replaces the edit domain's action manager with one driven by the default CommandManager;
		// this runs after the superclass has configured the domain.
		editDomain.setActionManager(new ActionManager(CommandManager.getDefault()));
	}

	/**
	 * Valid only when isFileBased is true; a storage-backed input fails this cast.
	 */
	protected IFileEditorInput getFileEditorInput() {
		return (IFileEditorInput)getEditorInput();
	}

	protected boolean isFileBased() {
		return getEditorInput() instanceof IFileEditorInput;
	}

	public IProject getProject() {
		return this.project;
	}

	protected PaletteRoot getPaletteRoot() {
		PaletteRoot paletteRoot = null;

		// The palette comes from PaletteService for the UMLVIEWER type, and the loop below looks
		// for the drawer whose id equals that type's name.
		paletteRoot = PaletteService.createPalette(this, getDefaultPaletteContent(getDiagramView()),
			(PaletteType.UMLVIEWER));

		String defaultDrawerToHaveOpen = PaletteType.UMLVIEWER.getName();
		// Only the root's direct children are examined, so a drawer nested inside another
		// container is not matched.
		Iterator iter = paletteRoot.getChildren().iterator();
		while (iter.hasNext()) {
			PaletteContainer container = (PaletteContainer)iter.next();
			if (container instanceof PaletteDrawer) {
				PaletteDrawer drawer = (PaletteDrawer)container;
				if (drawer.getId().equals(defaultDrawerToHaveOpen)) {
					// open the drawer initially
					drawer.setInitialState(0);
				}
			}
		}

		return paletteRoot;
	}

	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {

		// File and storage inputs are accepted; a file input whose location is null is rejected
		// here because its project no longer exists, before super.init is reached.
		if (!(input instanceof IFileEditorInput)
				&& !(input instanceof IStorageEditorInput)) {
			throw new PartInitException("Invalid Input: Must be IFileEditorInput"); //$NON-NLS-1$
		} else if (input instanceof IFileEditorInput
				&& ((IFileEditorInput)input).getFile() != null
				&& ((IFileEditorInput)input).getFile().getLocation() == null) {
			throw new PartInitException(
				"Project has been deleted from the workspace"); //$NON-NLS-1$
		}
		super.init(site, input);
	}

	protected void initializeGraphicalViewer() {
		// Drop support is added only after the superclass has built the viewer, and the old-format
		// check comes last, once the diagram is available.
		super.initializeGraphicalViewer();
		initializeGraphicalViewerDND();
		checkForOldFormatDiagram();
	}

	protected void checkForOldFormatDiagram() {
		// check to see if it is an old format model
		IDiagramView dview = getDiagramView();
		Diagram diagram = dview.getDiagram();
		// A diagram in the old format is left read-only by disabling edit mode, unless
		// OldFormatDiagramHelper.okToConvert allows converting it.
		if (!OldFormatDiagramHelper.isOldFormatDiagram(diagram)) {
			return;
		}
		// it's an old format model, check the preferences
		if (!OldFormatDiagramHelper.okToConvert(diagram)) {
			setOldFormatMode();
		}
	}

	protected void setOldFormatMode() {
		getDiagramEditPart().disableEditMode();
	}

	protected void initializeGraphicalViewerDND() {
		getDiagramGraphicalViewer().addDropTargetListener(
			new VisualizerDropTargetListener(getDiagramGraphicalViewer(), SelectionTransfer
				.getInstance()));
	}

	/**
	 * Decides which save option doSave passes: only an XMLResource with a non-empty extension map
	 * can yield true; preference "always" gives true, "prompt" (the default set here) asks the
	 * user, and any other value gives false.
	 */
	private boolean keepUnrecognizedData(Resource resource) {
		boolean bKeepUnrecognizedData = false;
		IPreferenceStore prefs = null;
		if (resource instanceof XMLResource
				&& !((XMLResource)resource).getEObjectToExtensionMap().isEmpty()) {
			prefs = PresentationPlugin.getInstance().getPreferenceStore();
			prefs.setDefault("Global.saveUnrecognizedVersions", "prompt"); //$NON-NLS-1$ //$NON-NLS-2$
			String szOption = prefs.getString("Global.saveUnrecognizedVersions"); //$NON-NLS-1$
			if ("prompt".equals(szOption)) { //$NON-NLS-1$
				String sz = MESSAGE1_SAVE
					+ StringStatics.PLATFORM_NEWLINE
					+ StringStatics.PLATFORM_NEWLINE
					+ MESSAGE2_SAVE;
				MessageDialogWithToggle dlg = MessageDialogWithToggle.openYesNoQuestion(Display
					.getDefault().getActiveShell(), TITLE_SAVE, sz, null, false, null, null);
				// Yes gives true; No or closing the dialog gives false.
				bKeepUnrecognizedData = dlg.getReturnCode() == IDialogConstants.YES_ID;
				if (dlg.getToggleState()) {
					prefs.setValue("Global.saveUnrecognizedVersions", szOption); //$NON-NLS-1$
				}
			} else if ("always".equals(szOption)) { //$NON-NLS-1$
				bKeepUnrecognizedData = true;
			}
		}
		return bKeepUnrecognizedData;
	}

	public void setInput(IEditorInput input) {
		// Only FileEditorInput takes the file path; any other IStorageEditorInput, including other
		// IFileEditorInput implementations (that interface extends IStorageEditorInput), is read
		// as a stream.
		if (input instanceof FileEditorInput) {
			// release the previous input before loading the new one
			if (isFileBased() && getFileEditorInput() != null) {
				removeResourceChangeListener();
				Diagram oldDiagram = getDiagram();
				if (oldDiagram != null) {
					Resource oldResource = oldDiagram.eResource();
					if (oldResource != null) {
						ResourceUtil.unload(oldResource);
					}
				}
			}
			IFile file = ((IFileEditorInput)input).getFile();

			Diagram diagram = null;
			try {
				// Load failures are logged and rethrown as RuntimeException carrying the cause's
				// message, so the caller sees the open fail; a null diagram is treated as a
				// failure as well.
				diagram = EMFNotationModelFactory.load(file, true);
			} catch (EmfNotationException e) {
				Throwable t = e.getCause();
				Trace.catching(UMLVisualizerPlugin.getInstance(),
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), //
					"setInput", e); //$NON-NLS-1$
				Log.error(UMLVisualizerPlugin.getInstance(), UMLVisualizerStatusCodes.ERROR, t.getMessage());
				throw new RuntimeException(t.getMessage(), t);
			}
			if (diagram == null) {
				throw new RuntimeException(VisualizerResourceManager
					.getI18NString("UMLVisualizerEditor.EDITOR_OPEN_EXC_")); //$NON-NLS-1$;
			}

			// Kept for getProject and cleared in dispose.
			project = file.getProject();

			super.setInput(new UMLVisualizerEditorInput(file, diagram));
			if (getFileEditorInput() != null) {
				// set up the listener for file modifications
				addResourceChangeListener();
				setPartName(getFileEditorInput().getFile().getName());
				refreshDiagramLabel();
				// Announces the freshly loaded, unmodified state so a dirty marker left from the
				// previous input is cleared.
				updateDirtyFlag();
			}
		} else if (input instanceof IStorageEditorInput) {
			IStorageEditorInput streamInput = (IStorageEditorInput)input;
			IStorage storage = null;
			InputStream contents =null;
			try {
				storage = streamInput.getStorage();
				contents = storage.getContents();
			} catch (CoreException e) {
				Trace.catching(UMLVisualizerPlugin.getInstance(),
						UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, this
								.getClass(), //
						"setInput", e); //$NON-NLS-1$
				Log.error(UMLVisualizerPlugin.getInstance(),
						UMLVisualizerStatusCodes.ERROR, VisualizerResourceManager
								.getI18NString("UMLVisualizerEditor.EDITOR_OPEN_EXC_"), //$NON-NLS-1$
						e);
				throw new RuntimeException(e.getMessage(), e);
			}

			// If the storage or its stream is unavailable, the method returns and the previous
			// input stays in place.
			if (storage == null || contents==null) {
				return;
			}
			
			String storageName = storage.getName();
			Diagram diagram = null;
			try {
				// The storage's full path serves as the resource name for loading from the stream.
				diagram = EMFNotationModelFactory.load(storage.getFullPath().toString(), contents, true);
			} catch (EmfNotationException e) {
				Throwable t = e.getCause();
				Trace.catching(UMLVisualizerPlugin.getInstance(),
						UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, this
								.getClass(), //
						"setInput", e); //$NON-NLS-1$
				Log.error(UMLVisualizerPlugin.getInstance(),
						UMLVisualizerStatusCodes.ERROR, t.getMessage());
				throw new RuntimeException(t.getMessage(), t);
			}

			if (diagram == null) {
				throw new RuntimeException(VisualizerResourceManager
						.getI18NString("UMLVisualizerEditor.EDITOR_OPEN_EXC_")); //$NON-NLS-1$;
			}

			// Storage-backed diagrams get no resource listener, since there is no workspace file
			// to watch; dispose calls releaseInput on this input.
			CVSVizEditorInput newInput = new CVSVizEditorInput(diagram);         
			super.setInput(newInput);
			setPartName(storageName);
			refreshDiagramLabel();
		}
	}

	private void refreshDiagramLabel() {
		try {
			// Runs the icon lookup as a model read through OperationUtil.runAsRead; if the read is
			// abandoned, the error is logged and the title image stays unchanged.
			OperationUtil.runAsRead(new Runnable() {
				public void run() {
					//Get the right icon
					EObjectAdapter adapter = new EObjectAdapter(getDiagram());
					setTitleImage(IconService.getInstance().getIcon(adapter));
				}
			});
		} catch (MSLActionAbandonedException e) {
			Log.error(UMLVisualizerPlugin.getInstance(), 4, e.getMessage(), e);
		}
	}
	
	protected void doSave(IFile file, boolean clone, IProgressMonitor progressMonitor)
			throws Exception {
		// The listener stays off for the whole write so the save's own deltas are not handled as
		// external edits; both exits below add it back.
		removeResourceChangeListener();

		// If FileChangeManager refuses the save, an error dialog names the file, the listener is
		// added back and nothing is written.
		if (!FileChangeManager.getInstance().okToSave(file)) {
			String title = Messages.getString("DiagramEditor.save.readonly.dialog.title");//$NON-NLS-1$
			String message = Messages.getString("DiagramEditor.save.readonly.dialog.message"); //$NON-NLS-1$
			MessageDialog.openError(getSite().getShell(), title, MessageFormat.format(message,
				new Object[] {file.getName()}));
			addResourceChangeListener();
			return;
		}
		try {
			progressMonitor.setTaskName(""); //$NON-NLS-1$
			Diagram diagram = this.getDiagram();
			// The save takes one tick through a SubProgressMonitor; keepUnrecognizedData chooses
			// between the two option values passed.
			EMFNotationModelFactory.save(file, diagram, clone,
				new SubProgressMonitor(progressMonitor, 1), this.keepUnrecognizedData(diagram
					.eResource()) ? 8 : 0);
			// Storing the new disk time right after writing makes later stamp comparisons treat
			// this save as already seen.
			setModificationStamp(computeModificationStamp());
		} finally {
			if (progressMonitor != null) {
				progressMonitor.done();
			}
			addResourceChangeListener();
			updateDirtyFlag();
		}
	}

	/**
	 * Dirtiness comes from the EMF resource's modified flag, and isDirty delegates here; with no
	 * resource attached the editor counts as clean.
	 */
	public boolean isSaveOnCloseNeeded() {
		Resource model = getDiagram().eResource();
		if(model != null)
			return model.isModified();
		return false;
	}

	public void dispose() {
		// Listeners are detached and nulled before super.dispose so no workspace or activation
		// event reaches a half-disposed editor.
		getCommandStack().removeCommandStackListener(this);
		getSite().getWorkbenchWindow().getPartService().removePartListener(partListener);
		getSite().getShell().removeShellListener(partListener);
		partListener = null;

		removeResourceChangeListener();
		resourceListener = null;

		project = null;

		super.dispose();

		// The model resource is unloaded only after super.dispose; a CVSVizEditorInput is then
		// asked to release its input.
		Resource model = getDiagram().eResource();
		if (model != null) {
			ResourceUtil.unload(model);
		}

		if (getEditorInput() instanceof CVSVizEditorInput) {
			CVSVizEditorInput input = (CVSVizEditorInput)getEditorInput();
			input.releaseInput();
		}
		activeWorkbenchPart = null;
	}
	
	protected void setSite(IWorkbenchPartSite site) {
		super.setSite(site);
		// Attaches the part and shell listeners as soon as the site is set, so activation tracking
		// covers the whole life of the part.
		getSite().getWorkbenchWindow().getPartService().addPartListener(partListener);
		getSite().getShell().addShellListener(partListener);
	}
	
	public void addResourceChangeListener() {
		if (isFileBased()) {
			IFile file = getFileEditorInput().getFile();
			if (resourceListener != null) {
				file.getWorkspace().addResourceChangeListener(resourceListener);
			}
		}
	}

	public void removeResourceChangeListener() {
		if (isFileBased()) {
			IFile file = getFileEditorInput().getFile();
			if (resourceListener != null) {
				file.getWorkspace().removeResourceChangeListener(resourceListener);
			}
		}
	}

	/**
	 * Example: the first command marks the resource modified, so the flag goes false to true and
	 * PROP_DIRTY fires; further commands fire nothing; after a save the clean branch fires
	 * PROP_DIRTY each time it runs.
	 */
	public void updateDirtyFlag() {
		if (this.isDirty()) {
			if (!savePreviouslyNeeded()) {
				setSavePreviouslyNeeded(true);
				firePropertyChange(IEditorPart.PROP_DIRTY);
			}
		} else {
			setSavePreviouslyNeeded(false);
			firePropertyChange(IEditorPart.PROP_DIRTY);
		}
	}

	/**
	 * Updates the dirty flag and refreshes the selection when the command stack changes.
	 */
	public void commandStackChanged(EventObject event) {
		super.commandStackChanged(event);
		this.updateDirtyFlag();
		SelectionRefresher.refreshSelection();
	}

	private void setSavePreviouslyNeeded(boolean value) {
		savePreviouslyNeeded = value;
	}

	private boolean savePreviouslyNeeded() {
		return savePreviouslyNeeded;
	}

	/**
	 * Handles the case when the file underlying the editor diagram is deleted. Either saves the
	 * resource under the new name or closes the editor.
	 * 
	 * @return true if successfully save as
	 */
	private boolean handleFileDeletedEvent() {
		// Stamp checking is switched off here and not switched back on in this method.
		setModificationStampEnabled(false);
		Shell shell = getSite().getShell();

		// The tracker is disabled around refreshLocal so the REMOVED delta it produces does not
		// trigger a second closeEditor.
		resourceListener.disable();
		try {
			getFileEditorInput().getFile().refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException e) {
			Trace.catching(UMLVisualizerPlugin.getInstance(),//
				UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,//
				this.getClass(), //
				"handleEditorInputChanged", e); //$NON-NLS-1$			
		}
		resourceListener.enable();

		String title = Messages.getString("DiagramEditor.handleDeleteEvent.dialog.title"); //$NON-NLS-1$
		String message = Messages.getString("DiagramEditor.handleDeleteEvent.dialog.message"); //$NON-NLS-1$
		String[] buttons = {
				Messages.getString("DiagramEditor.handleDeleteEvent.dialog.button.save"), //$NON-NLS-1$
				Messages.getString("DiagramEditor.handleDeleteEvent.dialog.button.close")}; //$NON-NLS-1$
		MessageDialog dialog = new MessageDialog(shell, title, null, message, MessageDialog.QUESTION,
			buttons, 0);

		// Index 0 is the save button, which is also the dialog's default; save-as runs with
		// originalDeleted true, so it always writes a copy and skips the open-editor check.
		if (dialog.open() == 0) {
			return performSaveAs(new NullProgressMonitor(), true);
		} else {
			closeEditor(false);
		}
		return false;
	}

	/**
	 * Handles partActivated event for this editor's parent.
	 */
	private void handleEditorPartActivation() {
		// Only acts when this editor is the last activated part. Example: after refreshEditor the
		// stamp is -1, so the next activation just stores the current time; a later activation
		// that reads a different time asks the user whether to reload.
		if (getActiveWorkbenchPart() != this) {
			return;
		}

		long currentModificationStamp = computeModificationStamp();
		if (getModificationStamp() == -1) {
			setModificationStamp(currentModificationStamp);
		} else if (getModificationStamp() != currentModificationStamp) {
			handleEditorInputChanged(true);
		}
	}

	private long computeModificationStamp() {
		// Storage inputs always give -1, so handleEditorPartActivation stores -1 again on each
		// activation and never prompts for them.
		if (isFileBased()) {
			IFile file = getFileEditorInput().getFile();
			return computeModificationStamp(file);
		} else {
			return -1;
		}
	}

	/**
	 * Determines if the file is deleted from the system. Checks the workspace and the file
	 * system.
	 * 
	 * @return true if the file is missing from the workspace or the file system
	 */
	private boolean isDeleted() {
		// The file counts as deleted unless both the workspace and the disk report it; for
		// example, a file removed on disk but not yet refreshed in the workspace gives exists()
		// true and a missing system file, so the result is true.
		IFile file = getFileEditorInput().getFile();
		IPath path = file.getLocation();
		boolean existsInFileSystem = false;

		if (path != null) {
			File systemFile = new File(path.toOSString());
			existsInFileSystem = systemFile.exists();
		}
		boolean existsInWorkspace = file.exists();

		boolean deleted = true;

		if (existsInWorkspace && existsInFileSystem) {
			deleted = false;
		}
		return deleted;
	}

	/**
	 * When the file has a local location, the disk's lastModified time replaces the workspace
	 * stamp, so edits made outside the workspace are noticed before a refresh; only a file without
	 * a location falls back to the workspace stamp.
	 */
	private long computeModificationStamp(IFile file) {
		long stamp = file.getModificationStamp();
		IPath path = file.getLocation();

		if (path == null) {
			return stamp;
		}

		File systemFile = path.toFile();
		stamp = systemFile.lastModified();

		return stamp;
	}

	/**
	 * A deleted file goes to the save-or-close dialog. Otherwise the editor reloads, silently or
	 * after a yes, and clears the conflict; or on a no it marks the conflict. Both paths store the
	 * current disk time, so the same external change is not reported twice.
	 */
	private void handleEditorInputChanged(boolean prompt) {
		if (!isFileBased()) {
			return;
		} else if (isDeleted()) {
			getSite().getShell().getDisplay().syncExec(new Runnable() {
				public void run() {
					handleFileDeletedEvent();
				}
			});
			return;
		}
		boolean answer = true;

		if (prompt) {
			String title = Messages.getString("DiagramEditor.activated.outofsync.dialog.title"); //$NON-NLS-1$
			String msg = Messages.getString("DiagramEditor.activated.outofsync.dialog.message"); //$NON-NLS-1$
			Shell shell = getSite().getShell();

			answer = MessageDialog.openQuestion(shell, title, msg);
		}

		if (answer) {
			try {
				// The workspace is synced with the disk first so that refreshEditor reloads the
				// new file contents.
				getFileEditorInput().getFile().refreshLocal(IResource.DEPTH_ZERO, null);
			} catch (CoreException e) {
				Trace.catching(UMLVisualizerPlugin.getInstance(),//
					UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,//
					this.getClass(), //
					"handleEditorInputChanged", e); //$NON-NLS-1$			
			}
			refreshEditor(getFileEditorInput());
			setUpdateConflict(false);
			setModificationStamp(computeModificationStamp());

		} else {
			setUpdateConflict(true);
			setModificationStamp(computeModificationStamp());
		}
	}

	/**
	 * @see EditorPart#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor progressMonitor) {

		// Do not save if there is an update conflict and user chooses
		// to not overwrite model file
		if (validateUpdateConflict()) {
			// Overwrite contents of model file
			try {
				IFile file = getFileEditorInput().getFile();
				if (file.exists()) {
					// Stamp checks stay off during the write so activations caused by progress or
					// error dialogs do not compare against a half-written file.
					setModificationStampEnabled(false);
					doSave(file, false, progressMonitor);
					setModificationStamp(computeModificationStamp());
					setModificationStampEnabled(true);
				} else {
					// If the file no longer exists, the user is asked for a new location instead
					// of the file being recreated at the old path.
					performSaveAs(progressMonitor);
				}
				// Syncs the workspace with what was just written; any exception from the save or
				// the refresh goes to Util.reportException.
				file.refreshLocal(IResource.DEPTH_ZERO, null);
			} catch (Exception e) {
				Util.reportException(e, null, null);
			}
		}
	}

	/**
	 * Performs save as:
	 * <ul>
	 * <li>Prompts the user for a new model name</li>
	 * <li>Saves the contents of the diagram under the new name and resets the file change
	 * listeners</li>
	 * <li>Notifies that save has occurred by firing a PROP_DIRTY property change event</li>
	 * </ul>
	 */
	public void doSaveAs() {
		performSaveAs(new NullProgressMonitor());
	}

	public boolean isDirty() {
		return isSaveOnCloseNeeded();
	}

	/**
	 * @return true
	 */
	public boolean isSaveAsAllowed() {
		return true;
	}

	/**
	 * Performs a save as. Checks through all open editors to determine if an editor for the
	 * target file already exists.
	 */
	protected boolean performSaveAs(IProgressMonitor progressMonitor, final boolean originalDeleted) {
		SaveAsDialog dialog = new SaveAsDialog(getSite().getWorkbenchWindow().getShell());
		if (isFileBased()) {
			dialog.setOriginalFile(getFileEditorInput().getFile());
		}
		dialog.open();

		// A null result means the dialog was cancelled: the monitor is marked cancelled and false
		// is returned.
		IPath path = dialog.getResult();
		if (path == null) {
			if (progressMonitor != null) {
				progressMonitor.setCanceled(true);
			}
			return false;
		}
		final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);

		boolean sameFile = false;

		// When the original still exists, sameFile compares locations, and a different target
		// already open in another registered editor is refused with an error box.
		if (!originalDeleted && isFileBased()) {
			sameFile = ((IFile)getEditorInput().getAdapter(IFile.class)).getLocation().equals(
				file.getLocation());

			// The editor is not replaced if the target file is already
			// open in another editor.
			if (!sameFile) {
				List editors = EditorService.getInstance().getRegisteredEditorParts();
				for (Iterator iter = editors.iterator(); iter.hasNext();) {
					IEditorPart editor = (IEditorPart)iter.next();
					IFile editorFile = (IFile)editor.getEditorInput().getAdapter(IFile.class);
					if (editorFile.getLocation().toString().equals(file.getLocation().toString())) {
						MessageBox mb = new MessageBox(getSite().getWorkbenchWindow().getShell(),
							SWT.APPLICATION_MODAL | SWT.OK | SWT.ICON_ERROR);

						mb
							.setMessage(path
								+ " " + Messages.getString("DiagramEditor.performSaveAs.message")); //$NON-NLS-1$ //$NON-NLS-2$
						mb.open();
						if (progressMonitor != null) {
							progressMonitor.setCanceled(true);
						}
						return false;
					}
				}
			}

		}

		// Example: saving onto the current file's path gives sameFile true and clone false; a new
		// path, or any save after deletion, gives clone true.
		final boolean clone = originalDeleted ? originalDeleted : !sameFile;

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

			public void execute(IProgressMonitor monitor)
					throws CoreException {
				try {
					doSave(file, clone, monitor);
				} catch (Exception e) {
					Util.reportException(e, null, null);
				}
			}
		};
		try {
			// Runs the save in the UI thread (fork false) with cancel enabled, inside a workspace
			// operation so its changes are reported together.
			new ProgressMonitorDialog(getSite().getWorkbenchWindow().getShell()).run(false, true, op);
			// After writing to another file, the editor reloads on that file so later saves and
			// stamp checks follow the new location.
			if (!sameFile) {
				refreshEditor(new FileEditorInput(file));
			}
			setModificationStamp(computeModificationStamp());
		} catch (Exception e) {
			Trace.catching(UMLVisualizerPlugin.getInstance(),//
				UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,//
				this.getClass(), //
				"performSaveAs", e); //$NON-NLS-1$			
		}
		// Clears the cancelled flag so callers treat the save-as as completed.
		if (progressMonitor != null) {
			progressMonitor.setCanceled(false);
		}
		return true;
	}

	/**
	 * Regular save-as: the original is assumed to exist, so the same-file and open-editor checks
	 * apply.
	 */
	protected boolean performSaveAs(IProgressMonitor progressMonitor) {
		return performSaveAs(progressMonitor, false);
	}

	private boolean validateUpdateConflict() {
		// True when there is no conflict, or when the user agrees to overwrite the file that
		// changed on disk.
		boolean answer = true;
		// Prompt user for overwrite if there is an update conflict
		if (isUpdateConflict()) {
			String title = Messages.getString("DiagramEditor.save.outofsync.dialog.title"); //$NON-NLS-1$
			String msg = Messages.getString("DiagramEditor.save.outofsync.dialog.message"); //$NON-NLS-1$
			Shell shell = getSite().getShell();

			answer = MessageDialog.openQuestion(shell, title, msg);
		}
		return answer;
	}

	private long getModificationStamp() {
		return modificationStamp;
	}

	private void setModificationStamp(long modificationStamp) {
		this.modificationStamp = modificationStamp;
	}

	/**
	 * @return true if there is an update conflict
	 */
	private boolean isUpdateConflict() {
		return updateConflict;
	}

	/**
	 * Set the updateConflict flag.
	 * 
	 * @param updateConflict -
	 *        the updateConflict to set.
	 */
	private void setUpdateConflict(boolean updateConflict) {
		this.updateConflict = updateConflict;
	}

	/**
	 * @return Returns the activePart.
	 */
	private IWorkbenchPart getActiveWorkbenchPart() {
		return activeWorkbenchPart;
	}

	/**
	 * @param activePart -
	 *        The activePart to set.
	 */
	private void setActiveWorkbenchPart(IWorkbenchPart activePart) {
		this.activeWorkbenchPart = activePart;
	}

	/**
	 * Checks whether it is a valid operation to edit this element. Essentially this is a pass-through
	 * to FileChangeManager, but it is convenient to be able to access it from the editor.
	 * 
	 * @param modificationRequest -
	 *        the requested modification
	 * @return true if editing operation valid
	 */
	public boolean okToEdit(String modificationRequest) {
		// Storage-backed diagrams are never editable; file inputs defer to FileChangeManager for
		// the single file.
		if (isFileBased()) {
			return FileChangeManager.getInstance().okToEdit(
				new IFile[] {((IFileEditorInput)getEditorInput()).getFile()}, modificationRequest);
		} else {
			return false;
		}
	}

	private boolean isModificationStampEnabled() {
		return modificationStampEnabled;
	}

	private void setModificationStampEnabled(boolean modificationStampEnabled) {
		this.modificationStampEnabled = modificationStampEnabled;
	}

	protected void refreshEditor(IFileEditorInput fileEditorInput) {
		// Order matters: the stamp is reset, the command stack flushed and the viewer emptied
		// before setInput unloads the old resource and loads the new one, and the viewer is
		// repopulated only afterwards.
		setModificationStamp(-1);
		getCommandStack().flush();
		clearGraphicalViewerContents();
		setInput(fileEditorInput);
		initializeGraphicalViewerContents();
		getDiagramGraphicalViewer().deselectAll();
	}
}
