/*
 * Eclipse editor part that loads one UML model resource from a workspace file, an external file
 * location or a read-only storage, and shows it in a form, or shows a read-only error form when
 * loading fails. The model is loaded in createPartControl after init has bound the input, and it
 * is unloaded in dispose. An EventListener forwards model and element notifications, which are
 * marshalled onto the UI thread and passed to the form. A file observer plus a modification stamp
 * detect outside changes to the file, which lead to a reload or an update conflict. Save, Save As,
 * move and rename all go through saveModel, and the observer is detached while the editor writes
 * so that its own writes are not taken as outside changes.
 */
package com.ibm.xtools.modeler.ui.editors.internal;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.content.ViewerContentService;
import com.ibm.xtools.common.core.internal.util.ConsoleUtil;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.StringStatics;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.action.global.GlobalActionId;
import com.ibm.xtools.common.ui.internal.actions.global.GlobalActionManager;
import com.ibm.xtools.common.ui.internal.editors.IRevertiblePart;
import com.ibm.xtools.common.ui.internal.resources.FileChangeManager;
import com.ibm.xtools.common.ui.internal.resources.IFileObserver;
import com.ibm.xtools.common.ui.internal.services.editor.EditorService;
import com.ibm.xtools.common.ui.internal.services.marker.MarkerNavigationService;
import com.ibm.xtools.common.ui.internal.views.explorer.StructuredViewPart;
import com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.MObjectState;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;
import com.ibm.xtools.emf.query.internal.statements.FROM;
import com.ibm.xtools.emf.query.internal.statements.QueryStatement;
import com.ibm.xtools.emf.query.internal.statements.SELECT;
import com.ibm.xtools.emf.query.internal.statements.WHERE;
import com.ibm.xtools.emf.query.internal.util.EObjectSource;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.utils.DependentElementsUtil;
import com.ibm.xtools.modeler.ui.editors.internal.forms.ModelEditorForm;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;
import com.ibm.xtools.msl.core.internal.events.ModelOpenedListener;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.properties.ui.internal.views.PropertiesBrowserPage;
import com.ibm.xtools.uml.ui.internal.utils.OpenDiagramUtil;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.FeatureNotFoundException;
import org.eclipse.emf.ecore.xmi.PackageNotFoundException;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.editors.text.ILocationProvider;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.uml2.Namespace;

/**
 * A model editor is capable of presenting the content of a particular model.
 */
public class ModelEditor
		extends EditorPart
		implements IEventListener, IFileObserver, ITabbedPropertySheetPageContributor, IGotoMarker, ISelectionProvider,
		IRevertiblePart {

	/**
	 * Titles and messages for the dialogs shown when a model holds content this release does not
	 * recognize. They are read once when the class loads.
	 */
	private static String TITLE_OPEN = ResourceManager.getI18NString("compatibility.title_open"); //$NON-NLS-1$

	private static String MESSAGE1_OPEN = ResourceManager.getI18NString("compatibility.message1_open"); //$NON-NLS-1$

	private static String MESSAGE2_OPEN = ResourceManager.getI18NString("compatibility.message2_open"); //$NON-NLS-1$

	private static String MESSAGE3_OPEN = ResourceManager.getI18NString("compatibility.message3_open"); //$NON-NLS-1$

	private static String TITLE_SAVE = ResourceManager.getI18NString("compatibility.title_save"); //$NON-NLS-1$

	private static String MESSAGE1_SAVE = ResourceManager.getI18NString("compatibility.message1_save"); //$NON-NLS-1$

	private static String MESSAGE2_SAVE = ResourceManager.getI18NString("compatibility.message2_save"); //$NON-NLS-1$

	private static String NONWORKSPACE_TITLE = ResourceManager.getI18NString("nonworkspace.title_open"); //$NON-NLS-1$

	private static String NONWORKSPACE_MESSAGE1 = ResourceManager.getI18NString("nonworkspace.message1_open"); //$NON-NLS-1$

	private static String NONWORKSPACE_MESSAGE2 = ResourceManager.getI18NString("nonworkspace.message2_open"); //$NON-NLS-1$

	/**
	 * Message pattern shown in the error form when the workspace file behind the input is missing
	 * on disk; {0} is the OS path.
	 */
	private static String RESOURCE_DOES_NOT_EXIST = ResourceManager
			.getI18NString("ModelEditor.ResourceDiesNotExist.Message"); //$NON-NLS-1$

	/**
	 * The model editor form used to layout the editor form.
	 */
	protected ModelEditorForm modelEditorForm;

	/**
	 * The loaded model. It stays null when openModel fails, and every null check on getModel()
	 * guards against that error-form state.
	 */
	private Resource model = null;

	/**
	 * Set only for storage inputs. A non-null value makes isDirty always report false.
	 */
	private IStorage storage = null;

	/**
	 * Fingerprint of the on-disk file, made of its modification time rounded down to the whole
	 * second, its length and its absolute path. It is compared against the live file to tell an
	 * outside change from the editor's own writes.
	 */
	private class ModificationStamp {

		/**
		 * Starts at -1 with an empty path, so any real file compares as changed until
		 * setModificationStamp has run once.
		 */
		private Timestamp timestamp = new Timestamp(-1);

		private long length = 0;

		private String path = ""; //$NON-NLS-1$

		public ModificationStamp() {
			super();
		}

		/**
		 * A null file leaves the stamp untouched. Zeroing the nanos drops the sub-second part: a
		 * lastModified of 1234567 ms becomes 1234000 ms, so only whole-second changes count.
		 */
		public void setModificationStamp(File file) {

			if (file == null) {
				return;
			}
			timestamp.setTime(file.lastModified());
			length = file.length();
			path = file.getAbsolutePath();
			// Guards the path so that isFileChanged can call path.equals without a null check.
			if (path == null) {
				path = ""; //$NON-NLS-1$
			}
			timestamp.setNanos(0);
		}

		/**
		 * Returns false for null, which covers non-file inputs. Otherwise the file counts as
		 * changed if its whole-second time, its length or its absolute path differs from the
		 * recorded one, so a rewrite of the same size within the same second goes unnoticed.
		 */
		public boolean isFileChanged(File file) {

			if (file == null) {
				return false;
			}

			Timestamp newTimestamp = new Timestamp(file.lastModified());
			// Same rounding as setModificationStamp, so that both sides are compared at
			// whole-second precision.
			newTimestamp.setNanos(0);
			long newLength = file.length();
			String newPath = file.getAbsolutePath();
			return timestamp.getTime() != newTimestamp.getTime() || length != newLength
					|| !path.equals(newPath);
		}
	}

	/**
	 * Reset after every load, save and reload. handleFileChanged compares against it to decide
	 * whether to react.
	 */
	ModificationStamp modificationStamp = new ModificationStamp();

	/**
	 * Set when the user declines to reload a dirty editor after an outside change. doSave then
	 * asks again before it overwrites the file.
	 */
	private boolean updateConflict = false;

	/**
	 * Subscribes this editor to model events. It listens only between startListening in
	 * createPartControl and stopListening in dispose.
	 */
	private EventListener eventListener = new EventListener(this, this);

	private static final String saveAsProblemDialogTitle = ResourceManager
			.getInstance().getString(
					"ModelEditor.SaveAsProblemDialog.Title"); //$NON-NLS-1$

	/**
	 * Read-only target message built from three parts. The {0} placeholder receives the target's
	 * full workspace path in doSaveAs.
	 */
	private static final String saveAsProblemDialogMessage = ResourceManager
			.getInstance().getString(
					"ModelEditor.SaveAsProblemDialog.Message.part1") //$NON-NLS-1$
			+ "\n\n" //$NON-NLS-1$
			+ ResourceManager.getInstance()
					.getString(
							"ModelEditor.SaveAsProblemDialog.Message.part2") //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ ResourceManager.getInstance()
					.getString(
							"ModelEditor.SaveAsProblemDialog.Message.part3"); //$NON-NLS-1$

	private static final String createFileErrorMessage = ResourceManager
			.getI18NString("ModelEditor.CreateFileErrorMessage"); //$NON-NLS-1$

	/**
	 * Pattern printed to the console after a successful load, with {0} set to the model's file
	 * path.
	 */
	private String openedCreatedModelMessage = ResourceManager.getInstance()
			.getString("ModelEditor.OpenedCreatedModelMessage"); //$NON-NLS-1$

	private String outputProviderCategory = ResourceManager
			.getInstance()
			.getString(
					"ModelEditor.OutputService.RationalModeling_OutputCategory.Name"); //$NON-NLS-1$

	/**
	 * Question shown when an outside change hits a dirty editor. {0} is the file name.
	 */
	String storageUnitDirtyTitle = ResourceManager.getInstance()
			.getString("ModelEditor.StorageUnitDirtyDialog.Title"); //$NON-NLS-1$

	String storageUnitDirtyMessage = ResourceManager.getInstance()
			.getString("ModelEditor.StorageUnitDirtyDialog.Message"); //$NON-NLS-1$

	/**
	 * Question shown by doSave while an update conflict is pending. {0} is the file name.
	 */
	private String updateConflictTitle = ResourceManager.getInstance()
			.getString("ModelEditor.UpdateConflictDialog.Title"); //$NON-NLS-1$

	private String updateConflictMessage = ResourceManager.getInstance()
			.getString("ModelEditor.UpdateConflictDialog.Message"); //$NON-NLS-1$

	/**
	 * The four parts of the warning shown before dependent diagrams are closed. Parts 2 and 3 are
	 * format patterns that take the diagram list and the model file name.
	 */
	private static final String CLOSE_MESSAGE_PART1 = ResourceManager
			.getInstance().getString(
					"ModelEditor.CannotCloseMessageBox.Message.part1"); //$NON-NLS-1$

	private static final String CLOSE_MESSAGE_PART2 = ResourceManager
			.getInstance().getString(
					"ModelEditor.CannotCloseMessageBox.Message.part2"); //$NON-NLS-1$

	private static final String CLOSE_MESSAGE_PART3 = ResourceManager
			.getInstance().getString(
					"ModelEditor.CannotCloseMessageBox.Message.part3"); //$NON-NLS-1$

	private static final String CLOSE_MESSAGE_PART4 = ResourceManager
			.getInstance().getString(
					"ModelEditor.CannotCloseMessageBox.Message.part4"); //$NON-NLS-1$

	private static final String CLOSE_CAPTION = ResourceManager.getInstance()
			.getString("ModelEditor.CannotCloseMessageBox.Title"); //$NON-NLS-1$

	/**
	 * String key for this model editor.
	 */
	public static final String MODEL_EDITOR_ID = "com.ibm.xtools.modeler.ui.editors.internal.ModelEditor"; //$NON-NLS-1$

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {

		// Called before openModel, and its return value is not used.
		ModelerPlugin.getInstance().getPathVariableManager();
		// A non-null result is the text to show in place of the model. On that path no listener,
		// file observer or global action handler is set up.
		String message = openModel();
		if (message != null) {
			createErrorForm(parent, message);
			// The site still gets a selection provider, so the error form also reports the empty
			// selection.
			getSite().setSelectionProvider(this);
			return;
		}
		// The form must exist before the listener starts, because every event handler calls
		// modelEditorForm.handleEvent.
		createForm(parent);
		eventListener.startListening();
		// Only workspace files are observed. External and storage inputs get no change, move or
		// delete callbacks.
		if (getFile() != null) {
			FileChangeManager.getInstance().addFileObserver(this, getFile());
		}

		// Deferred with asyncExec so that the main diagram opens after this part has finished
		// creating its controls.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				openMainDiagram();
			}
		});

		setGlobalActionHandlers();
		getSite().setSelectionProvider(this);
	}

	/**
	 * Undo and redo actions are bound to this editor part, while Revert is bound to the whole
	 * workbench page.
	 */
	protected void setGlobalActionHandlers() {
		getEditorSite().getActionBars().setGlobalActionHandler(ActionFactory.UNDO.getId(),
				GlobalActionManager.getInstance().createActionHandler(this, GlobalActionId.UNDO));
		getEditorSite().getActionBars().setGlobalActionHandler(ActionFactory.REDO.getId(),
				GlobalActionManager.getInstance().createActionHandler(this, GlobalActionId.REDO));
		if (getSite() != null) {
			getEditorSite().getActionBars().setGlobalActionHandler(ActionFactory.REVERT.getId(),
					GlobalActionManager.getInstance().createActionHandler(getSite().getPage(), GlobalActionId.REVERT));
		}
	}

	/**
	 * Creates the form contents.
	 * 
	 * @param parent
	 *            composite to create the form
	 */
	protected void createForm(Composite parent) {
		modelEditorForm = new ModelEditorForm(this, parent);
		modelEditorForm.createFormContent();
	}

	/**
	 * Creates the error form contents.
	 * 
	 * @param parent
	 *            composite to create the form
	 */
	protected void createErrorForm(Composite parent, String message) {
		// Reuses the normal form container but fills it with a single column that holds one
		// non-editable text with the message, in place of createFormContent.
		modelEditorForm = new ModelEditorForm(this, parent);

		Composite body = modelEditorForm.getForm().getBody();
		FormToolkit toolkit = modelEditorForm.getToolkit();
		TableWrapLayout layout = new TableWrapLayout();
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = true;
		body.setLayout(layout);
		Section section = toolkit.createSection(body, Section.DESCRIPTION);
		toolkit.createCompositeSeparator(section);
		Text text = toolkit.createText(section, message);
		text.setEditable(false);
		section.setClient(text);

		TableWrapData td = new TableWrapData(TableWrapData.FILL_GRAB);
		section.setLayoutData(td);
		SectionPart sectionPart = new SectionPart(section);
		modelEditorForm.addPart(sectionPart);
	}

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#dispose()
	 */
	public void dispose() {
		// Unregistered first, so that the registered-editor list used while closing dependents no
		// longer contains this editor.
		EditorService.getInstance().unregisterEditor(this);

		super.dispose();

		// Close dependent diagrams and models when model is closed
		if (getModel() != null) {
			List modelsToClose = new ArrayList();
			modelsToClose.add(getModel());
			List dependentResources = DependentElementsUtil.getDependentResources(modelsToClose);
			if (dependentResources.size() > 0) {
				try {
					// By default isCloseAllDependentResourcesEnforced is false, so only the
					// dependent diagrams are closed, after a warning. A subclass can close whole
					// dependent model editors.
					if (isCloseAllDependentResourcesEnforced()) {
						closeDependentModelingResources(dependentResources);
					} else {
						List dependentDiagrams = DependentElementsUtil.getDependentDiagrams(modelsToClose, dependentResources);
						if (dependentDiagrams.size() > 0) {
							closeDependentDiagrams(dependentDiagrams);
						}
					}
				} catch (Exception e) {
					handleException(e);
				}
			}
		}

		// Listener and file observer are removed before unloading, so that unload notifications do
		// not reach a disposed form.
		if (eventListener != null) {
			eventListener.stopListening();
		}
		FileChangeManager.getInstance().removeFileObserver(this);
		if (modelEditorForm != null) {
			modelEditorForm.dispose();
		}
		if (getModel() != null) {
			ResourceUtil.unload(getModel());
		}
	}

	/**
	 * Decides whether a save keeps content the loader did not recognize. This only applies when
	 * the resource is an XMLResource whose extension map is not empty. The preference defaults to
	 * "prompt", which asks the user. "always" keeps the content without asking, and any other
	 * value drops it.
	 */
	private boolean keepUnrecognizedData(Resource resource) {
		boolean bKeepUnrecognizedData = false;

		if (resource instanceof XMLResource
				&& !((XMLResource) resource).getEObjectToExtensionMap().isEmpty()) {
			IPreferenceStore prefs = PresentationPlugin.getInstance()
					.getPreferenceStore();
			prefs.setDefault(
					"Global.saveUnrecognizedVersions", //$NON-NLS-1$
					"prompt"); //$NON-NLS-1$

			String szOption = prefs
					.getString("Global.saveUnrecognizedVersions"); //$NON-NLS-1$
			if ("prompt".equals(szOption)) { //$NON-NLS-1$

				String display = MESSAGE1_SAVE + StringStatics.PLATFORM_NEWLINE
						+ StringStatics.PLATFORM_NEWLINE + MESSAGE2_SAVE;
				MessageDialogWithToggle dlg = MessageDialogWithToggle
						.openYesNoQuestion(Display.getDefault()
								.getActiveShell(), TITLE_SAVE, display,
								null, // message
								// for
								// toggle
								// button
								false, // initial
								// toggle
								// state
								null, // preference store
								null); // preference key
				// Yes keeps the unrecognized data; any other way of closing the dialog drops it.
				bKeepUnrecognizedData = dlg.getReturnCode() == IDialogConstants.YES_ID;
				if (dlg.getToggleState()) {
					prefs.setValue(
							"Global.saveUnrecognizedVersions", //$NON-NLS-1$
							szOption);
				}
			} else if ("always".equals(szOption)) { //$NON-NLS-1$
				bKeepUnrecognizedData = true;
			}
		}

		return bKeepUnrecognizedData;
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {

		// Storage and external-location inputs have no workspace file. They are saved straight
		// away, with no conflict check and no observer handling.
		if (getFile() == null) {
			saveModel(getModel(), null, monitor);
			return;
		}

		// Saving goes ahead only if any pending update conflict is confirmed and the file change
		// manager allows the write. Otherwise nothing is written and the stamp is left unchanged.
		if (isUpdateConflict(true)
				&& FileChangeManager.getInstance().okToSave(getFile())) {
			// The observer is detached during the write so that the editor's own save does not
			// come back through handleFileChanged as an outside change. The finally block
			// reattaches it even if the save throws.
			FileChangeManager.getInstance().removeFileObserver(this);
			try {
				saveModel(getModel(), null, monitor);
			} finally {
				FileChangeManager.getInstance().addFileObserver(this,
						getFile());
			}
			// Restamped after the write, so the new file time and length become the baseline for
			// later change checks.
			modificationStamp.setModificationStamp(getJavaIoFile());
		}
	}

	/**
	 * Runs the save inside a workspace operation and a model read section. It saves in place when
	 * newLocation is null and to that OS path otherwise. The keep-default-content option is added
	 * only when keepUnrecognizedData agreed. All exceptions are logged and swallowed, so callers
	 * cannot tell that a save failed.
	 */
	private void saveModel(final Resource resource,
			final String newLocation, final IProgressMonitor progressMonitor) {
		// Asked before the operation starts, so any prompt appears on the calling thread and
		// outside the workspace operation.
		final boolean bKeepUnrecognizedData = keepUnrecognizedData(resource);
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {

			/**
			 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(IProgressMonitor)
			 */
			protected void execute(final IProgressMonitor monitor) {
				// Run UI Editor Save Action
				try {
					OperationUtil.runAsRead(new MRunnable() {

						/**
						 * @see com.ibm.xtools.emf.msl.internal.MRunnable#run()
						 */
						public Object run() {
							// Fires the dirty property change before the save itself.
							ModelEditor.this.firePropertyChange(IEditorPart.PROP_DIRTY);
							if (bKeepUnrecognizedData) {
								Map options = new HashMap();
								options
										.put(
												XMLResource.OPTION_KEEP_DEFAULT_CONTENT,
												Boolean.TRUE);
								// A non-null newLocation is the OS path chosen in Save As; a
								// null newLocation saves in place.
								if (newLocation != null) {
									ResourceUtil.saveAs(resource, newLocation, options);
								} else {
									ResourceUtil.save(resource, options);
								}
							} else {
								if (newLocation != null) {
									ResourceUtil.saveAs(resource, newLocation);
								} else {
									ResourceUtil.save(resource);
								}
							}
							return null;
						}

					});
				} catch (Exception e) {
					// Errors raised inside the operation are logged here and do not reach
					// operation.run.
					handleException(e);
				}
			}
		};
		try {
			operation.run(progressMonitor);
		} catch (Exception exception) {
			handleException(exception);
		}
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPart#doSaveAs()
	 */
	public void doSaveAs() {
		// Asks for a workspace target, creates it if needed, rejects read-only targets and then
		// delegates to handleSaveAs. Every early return leaves the current input unchanged.
		Shell shell = getSite().getShell();
		SaveAsDialog dialog = new SaveAsDialog(shell);
		IEditorInput input = getEditorInput();
		// Only file inputs can preselect the current file in the dialog. Storage and external
		// inputs open it with no default.
		IFile original = input instanceof IFileEditorInput ? ((IFileEditorInput) input)
				.getFile()
				: null;
		if (original != null) {
			dialog.setOriginalFile(original);
		}
		dialog.create();

		if (dialog.open() == Window.CANCEL) {
			return;
		}
		IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(
				dialog.getResult());
		if (newFile == null) {
			return;
		}

		// Create an empty file if the target does not exist yet
		if (!newFile.exists()) {
			try {
				newFile.create(new ByteArrayInputStream(new byte[0]), false,
						new NullProgressMonitor());
			} catch (CoreException e) {
				ErrorDialog.openError(getSite().getShell(),
						saveAsProblemDialogTitle, createFileErrorMessage, e
								.getStatus());
				return;
			}
		}

		// A read-only target is rejected with a message that names its full workspace path.
		if (newFile.exists() && newFile.isReadOnly()) {
			MessageDialog.openError(shell, saveAsProblemDialogTitle,
					MessageFormat.format(saveAsProblemDialogMessage, newFile
							.getFullPath().toString()));
			return;
		}
		handleSaveAs(newFile);
	}

	/**
	 * Writes the model to the new file's OS location and then rebinds the editor to that file. It
	 * is shared by Save As and by move or rename handling. The observer is detached for the whole
	 * switch and attached again for the new file at the end.
	 */
	protected void handleSaveAs(IFile newFile) {
		FileChangeManager.getInstance().removeFileObserver(this);
		final String newLocation = newFile.getLocation().toOSString();
		try {
			// Runs on the UI thread and not cancelable. Save errors are logged and the input switch below
			// still happens.
			new ProgressMonitorDialog(getSite().getShell()).run(false, false,
					new IRunnableWithProgress() {

						public void run(final IProgressMonitor monitor)
								throws InvocationTargetException,
								InterruptedException {
							saveModel(getModel(),
											newLocation,
											monitor);
						}
					});
		} catch (Exception exception) {
			handleException(exception);
		}

		IEditorInput newInput = new FileEditorInput(newFile);
		// The new input is set even when the save failed, because saveModel only logs its errors.
		setInput(newInput);
		// Input, title and dirty changes are fired separately so that tabs, titles and Save state
		// all pick up the new file.
		firePropertyChange(IEditorPart.PROP_INPUT);
		setPartName(newInput.getName());
		firePropertyChange(IWorkbenchPart.PROP_TITLE);
		firePropertyChange(IEditorPart.PROP_DIRTY);
		modificationStamp.setModificationStamp(getJavaIoFile());

		// The bytes were written through the OS path, so the workspace is refreshed for them
		// before the observer is attached to the new file.
		refreshLocal(getFile());
		FileChangeManager.getInstance().addFileObserver(this, getFile());
	}

	/**
	 * @see org.eclipse.ui.ide.IGotoMarker#gotoMarker(org.eclipse.core.resources.IMarker)
	 */
	public final void gotoMarker(IMarker marker) {
		MarkerNavigationService.getInstance().gotoMarker(this, marker);
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite,
	 *      org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {

		// The input must be set before getFile works. A file input whose project is gone has no
		// location, so init fails rather than opening.
		setSite(site);
		setInput(input);
		setPartName(input.getName());
		if (getFile() != null && getFile().getLocation() == null) {
			throw new PartInitException(
					"Project has been deleted from the workspace"); //$NON-NLS-1$
		}
		// Registration makes this editor visible to EditorService, which
		// closeDependentModelingResources uses to find other model editors.
		EditorService.getInstance().registerEditor(this);
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#isDirty()
	 */
	public boolean isDirty() {
		// An editor that failed to load, or one backed by storage, never reports dirty, so Save is
		// never offered for them.
		if (getModel() == null) {
			return false;
		}

		if (storage != null) {
			return false;
		}

		return getModel().isModified();
	}

	/**
	 * Returns true. Model editor supports Save As.
	 */
	public boolean isSaveAsAllowed() {

		return true;
	}

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus() {
		if (modelEditorForm != null) {
			modelEditorForm.setFocus();
		}
	}

	/**
	 * Returns the workspace file of the editor input, or null if the input is
	 * not a file editor input.
	 */
	protected IFile getFile() {
		if (getEditorInput() instanceof IFileEditorInput) {
			return ((IFileEditorInput) getEditorInput()).getFile();
		}
		return null;
	}

	/**
	 * Walks the given elements and their contents depth first. For a notification of type 1000
	 * whose notifier is detached, closed or in this editor's file, it deletes the bookmark markers
	 * on this file whose "elementId" attribute matches a visited element's ID. The count grows by
	 * one per level and descent stops once it reaches 200. Starting from 0, elements 200 levels
	 * down are checked but their children are not.
	 */
	final void recursiveUpdate(List elements, Notification notification,
			int count) {

		// Only EObject notifiers have a state to check. Any other notifier ends the walk before
		// any element is visited.
		if (!(notification.getNotifier() instanceof EObject)) {
			return;
		}
		MObjectState state = EObjectUtil.getState((EObject) notification
				.getNotifier());
		for (Iterator it = elements.iterator(); it.hasNext();) {
			Object obj = it.next();
			// Every entry in the list must be an EObject.
			Assert.isTrue(obj instanceof EObject);
			EObject element = (EObject) obj;

			if (notification.getEventType() == 1000
					&& (state == MObjectState.DETACHED
							|| state == MObjectState.CLOSED || getFile()
							.equals(
									EObjectResourceUtil
											.getFile(((EObject) notification
													.getNotifier())
													.eResource())))) {
				IMarker[] bookmarks = (IMarker[]) null;
				try {
					// Bookmarks, including subtype markers, are looked up across the whole file
					// again for each visited element.
					bookmarks = getFile().findMarkers(
							"com.ibm.xtools.common.ui.bookmark", true, //$NON-NLS-1$
							IResource.DEPTH_INFINITE);
				} catch (CoreException e) {
					handleException(e);
				}
				Assert.isNotNull(bookmarks);

				for (Iterator i = Arrays.asList(bookmarks).iterator(); i
						.hasNext();) {
					IMarker bookmark = (IMarker) i.next();
					String guid = bookmark.getAttribute(
							"elementId", ""); //$NON-NLS-1$ //$NON-NLS-2$
					String elemID = EObjectUtil.getID(element);
					if (elemID.equals(guid)) {
						try {
							bookmark.delete();
						} catch (CoreException e1) {
							handleException(e1);
						}
					}
				}
			}
			// Recurses only into elements that have contents and only while the depth counter is
			// below 200.
			if (element.eContents().size() > 0 && count < 200) {
				recursiveUpdate(element.eContents(), notification, count + 1);
			}
		}
	}

	/**
	 * Traces the exception and logs only its message. It never rethrows, so every caller carries
	 * on after a failure.
	 */
	final void handleException(Exception e) {
		Trace
				.catching(ModelerUIEditorsPlugin.getInstance(),
						ModelerUIEditorsDebugOptions.EXCEPTIONS_CATCHING,
						getClass(), "handleException", e); //$NON-NLS-1$
		Log.error(ModelerUIEditorsPlugin.getInstance(),
				10, e.getMessage());
	}

	/**
	 * Sets a wildcard filter on the event listener of this editor.
	 */
	public void addFilter() {
		// Replaces the listener's filter with a wildcard filter.
		eventListener.setFilter(new MFilter.WildCard());
	}

	/**
	 * The Model Editor has registered for model closed events.
	 * 
	 * @param notification
	 * @param resource
	 */
	public void handleModelClosedEvent(final Notification notification,
			Resource resource, EObject modelRoot) {
		// The listener may call from a non-UI thread. syncExec runs the form update on the UI
		// thread and blocks the caller until it is done.
		Display.getDefault().syncExec(new Runnable() {

			public void run() {
                modelEditorForm.handleEvent(notification);                
                }
		});
	}

	public void handleModelDirtiedEvent(Notification notification,
			Resource resource) {
		// Only the dirtied resource of this editor triggers a dirty-state refresh. Events for
		// other models are ignored.
		if (resource.equals(getModel())) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					firePropertyChange(IEditorPart.PROP_DIRTY);
				}
			});
		}
	}

	public void handleModelOpenedEvent(final Notification notification,
			Resource resource) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				modelEditorForm.handleEvent(notification);
			}
		});
	}

	public void handleModelSavedEvent(final Notification notification,
			Resource resource) {
		// Also covers saves not made through this editor. Restamping makes sure the write does not
		// later look like an outside change.
		if (resource.equals(getModel())) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					modificationStamp.setModificationStamp(getJavaIoFile());
					// The workspace is refreshed before the dirty state and the form are updated.
					refreshLocal(getFile());
					firePropertyChange(IEditorPart.PROP_DIRTY);
					modelEditorForm.handleEvent(notification);
				}
			});
		}
	}
	public void handleModelImportEvent(final Notification notification,
			Resource resource) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				modelEditorForm.handleEvent(notification);
			}
		});
	}

	/**
	 * Export events are received and ignored.
	 */
	public void handleModelExportEvent(final Notification notification,
			Resource resource) {	
	}
	
	public void handleElementCreatedEvent(final Notification notification,
			EObject owner, EObject newElement) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				modelEditorForm.handleEvent(notification);
			}
		});
	}

	public void handleElementDeletedEvent(final Notification notification,
			EObject owner, EObject oldElement) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				modelEditorForm.handleEvent(notification);
			}
		});
	}

	public void handleElementModifiedEvent(final Notification notification,
			EObject element) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				modelEditorForm.handleEvent(notification);
			}
		});
	}

	/**
	 * Returns the model being edited.
	 * 
	 * @return the model being edited
	 */
	public Resource getModel() {
		return model;
	}

	private void setModel(Resource model) {
		this.model = model;
	}

	/**
	 * Runs when the observed file is moved or renamed. If the new file differs from the current
	 * one, the model is saved there and the editor rebinds to it later on the UI thread. If they
	 * are the same file, nothing happens.
	 */
	public void handleMoveOrRename(final IFile file) {

		if (!getFile().equals(file)) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					handleSaveAs(file);
				}
			});
		}
	}

	/**
	 * A null file, which means a non-file input, is skipped.
	 */
	private void refreshLocal(IFile file) {
		if (file != null) {
			FileChangeManager.getInstance().refreshLocal(file);
		}
	}

	/**
	 * Loads the model for the current input. It returns null on success and otherwise the text for
	 * the error form. Workspace files and external locations are loaded by OS path, and storage
	 * inputs from their contents under a name of full path, "/" and name. A load failure caused by
	 * an unknown package, class or feature can be retried in compatibility mode, while other load
	 * failures are reported in a dialog and returned.
	 */
	private String openModel() {
        String filename = null;
        if (getFile() != null) {
                // The workspace is refreshed first, so a file deleted on disk is caught here as
                // missing rather than later during the load.
                refreshLocal(getFile());
                if (!getFile().getLocation().toFile().exists()) {
                        String resource = getFile().getLocation().toOSString();
                        return MessageFormat.format(RESOURCE_DOES_NOT_EXIST, new String[] { resource });
                }
                filename = getFile().getLocation().toOSString();
        } else if (getEditorInput() instanceof ILocationProvider) {
                // If the file is outside the workspace and read-only,
                // inform the user
                filename = ((ILocationProvider) getEditorInput()).getPath(
                                getEditorInput()).toOSString();

                IPath path = new Path(filename);
                // External files outside the workspace that cannot be written only produce an
                // informational dialog. Loading still continues.
                if (path != null && !path.isEmpty() && path.segmentCount() > 0) {
                        IWorkspaceRoot workspaceRoot = ResourcesPlugin
                                        .getWorkspace().getRoot();
                        if (workspaceRoot.getFileForLocation(path) == null) {
                                File file = new File(filename);
                                if (file != null && !file.canWrite()) {
                                        MessageDialog.openInformation(Display
                                                        .getDefault()
                                                        .getActiveShell(), NONWORKSPACE_TITLE,
                                                        NONWORKSPACE_MESSAGE1
                                                                        + StringStatics.PLATFORM_NEWLINE
                                                                        + StringStatics.PLATFORM_NEWLINE
                                                                        + NONWORKSPACE_MESSAGE2);

                                }
                        }
                }
        } else if (!(getEditorInput() instanceof IStorageEditorInput)) {
                // Any other input type fails this assertion.
                Assert
                                .isNotNull(
                                                null,
                                                "Invalid Input: Must be IFileEditorInput or ILocationProvider or IStorageEditorInput"); //$NON-NLS-1$
                return ""; //$NON-NLS-1$
        }
        Resource aModel = null;
        try {
                // A null filename at this point means the input is an IStorageEditorInput, so the
                // model is read from the storage contents.
                if (filename == null) {
                        storage = ((IStorageEditorInput) getEditorInput())
                                        .getStorage();
                        aModel = ResourceUtil.load(new StringBuffer(storage
                                        .getFullPath().toString()).append('/')
                                        .append(storage.getName()).toString(), 1, storage.getContents());

                } else {
                        aModel = ResourceUtil.load(filename);
                }
        } catch (MSLRuntimeException e) {
                // May be a non-fatal error. First attempt to load model in
                // compatibility mode.
                if (aModel != null) {
                        ResourceUtil.unload(aModel);
                }
                // The message is taken from the cause, or from the exception itself when there is
                // no cause. It is captured before an IOWrappedException is unwrapped, so the text
                // shown comes from the outer cause.
                Throwable causeError = e.getCause();
                if (causeError == null) {
                        causeError = e;
                }
                String errMsg = causeError.getLocalizedMessage();
                // Are there any packages that are not registered ?
                if (causeError instanceof Resource.IOWrappedException) {
                        // Unwrapped only for the type test below. A null wrapped exception keeps
                        // the outer cause.
                        Exception exc = ((Resource.IOWrappedException) causeError)
                                        .getWrappedException();
                        if (exc != null) {
                                causeError = exc;
                        }
                }
                // Only unknown package, class or feature errors are offered the compatibility
                // retry. Any other load failure is shown in a dialog and returned as the error
                // text.
                if (causeError instanceof PackageNotFoundException
                                || causeError instanceof org.eclipse.emf.ecore.xmi.ClassNotFoundException
                                || causeError instanceof FeatureNotFoundException) {

                        // Check preference as well as query user on whether to
                        // attempt to load the model in compatibility mode or
                        // not.
                        if (shouldLoadInCompatibilityMode(errMsg)) {
                                try {
                                        if (filename == null) {
                                                storage = ((IStorageEditorInput) getEditorInput())
                                                                .getStorage();
                                                aModel = ResourceUtil.load(
                                                                new StringBuffer(
                                                                                storage
                                                                                                .getFullPath()
                                                                                                .toString())
                                                                                .append('/').append(
                                                                                                storage
                                                                                                                .getName())
                                                                                .toString(),
                                                                9,
                                                                storage
                                                                                .getContents());

                                        } else {
                                                // Retry for a file path, using a different load mode
                                                // value than the storage retry above.
                                                aModel = ResourceUtil.load(filename,
										8);
                                        }
                                } catch (Exception ex) {
                                        if (aModel != null) {
                                                ResourceUtil.unload(aModel);
                                        }
                                        handleException(ex);
                                        // For file inputs a failed retry ends with an error form
                                        // showing "filename : message". A failed storage retry
                                        // only logs the exception.
                                        if (filename != null) {
                                                return new StringBuffer()
                                                                .append(filename)
                                                                .append(" : ") //$NON-NLS-1$
                                                                .append(ex.getMessage()).toString();
                                        }
                                }

                        } else {
                                // Cannot load in compatibility mode
                                if (errMsg != null && errMsg.trim().length() > 0) {
                                        return errMsg;
                                }
                                return MESSAGE2_OPEN;
                        }
                } else {
                        // A blank message is replaced with the dialog title, so both the dialog
                        // and the returned error text are never empty.
                        if (errMsg == null || errMsg.trim().length() == 0) {
                                errMsg = TITLE_OPEN;
                        }
                        StringBuffer displayErrors = new StringBuffer();
                        displayErrors.append(MESSAGE1_OPEN);
                        displayErrors.append(StringStatics.PLATFORM_NEWLINE);
                        displayErrors.append(StringStatics.PLATFORM_NEWLINE);
                        displayErrors.append(errMsg);
                        MessageDialog.openError(getSite().getShell(), TITLE_OPEN,
                                        displayErrors.toString());
                        return errMsg;
                }
        } catch (CoreException e) {
                if (aModel != null) {
                        ResourceUtil.unload(aModel);
                }
                handleException(e);
        }
        // Success requires a loaded model here; the stamp then records the freshly opened file.
        Assert.isNotNull(aModel);
        setModel(aModel);
        String message = MessageFormat.format(openedCreatedModelMessage,
                        ResourceUtil.getFilePath(getModel()));
        ConsoleUtil.println(outputProviderCategory, message);
        // For non-file inputs getJavaIoFile returns null and the stamp is left unchanged.
        modificationStamp.setModificationStamp(getJavaIoFile());
        return null;
}

	/**
	 * Decides whether to retry a failed load in compatibility mode. The preference defaults to
	 * "prompt", which asks the user with the error text. If the toggle is checked, the answer is
	 * saved as "always" or "never". For any other preference value, the result is true only for
	 * "always".
	 */
	private boolean shouldLoadInCompatibilityMode(String errMsg) {
		boolean bLoadAgain = false;

		IPreferenceStore prefs = PresentationPlugin.getInstance()
				.getPreferenceStore();
		prefs.setDefault(
				"Global.openUnrecognizedVersions", //$NON-NLS-1$
				"prompt"); //$NON-NLS-1$

		// Check preference as well as query user on
		// whether
		// to attempt to load the model
		// in
		// compatibility mode or not.
		String szOption = prefs
				.getString("Global.openUnrecognizedVersions"); //$NON-NLS-1$
		if ("prompt".equals(szOption)) { //$NON-NLS-1$
			StringBuffer displayErrors = new StringBuffer();
			displayErrors.append(MESSAGE1_OPEN);
			displayErrors.append(StringStatics.PLATFORM_NEWLINE);
			// The load message is added only when it is not blank, so the dialog never shows an
			// empty line in its place.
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
					.openYesNoQuestion(Display.getDefault()
							.getActiveShell(), TITLE_OPEN, displayErrors
							.toString(), null, // message
							// for
							// toggle
							// button
							false, // initial
							// toggle
							// state
							null, // preference store
							null); // preference key
			bLoadAgain = dlg.getReturnCode() == IDialogConstants.YES_ID;
			if (dlg.getToggleState()) {
				String state = "always"; //$NON-NLS-1$
				if (!bLoadAgain) {
					state = "never"; //$NON-NLS-1$
				}
				prefs.setValue(
						"Global.openUnrecognizedVersions", //$NON-NLS-1$
						state);
			}
		} else {
			bLoadAgain = "always".equals(szOption); //$NON-NLS-1$
		}
		return bLoadAgain;
	}

	protected void openMainDiagram() {

		IPreferenceStore store = PresentationPlugin.getInstance()
				.getPreferenceStore();
		boolean openMainDiagram = store
				.getBoolean("DiagramCreationPreference.open_default_diagram_on_model_open"); //$NON-NLS-1$
		// The main diagram is skipped when the preference is off or when this open is part of
		// loading a referenced resource.
		if (openMainDiagram && !ModelOpenedListener.isOpeningReferencedResource()) {

			try {
				OperationUtil.runAsRead(new Runnable() {

					public void run() {
						// The model may have failed to load or been unloaded by the time this
						// deferred call runs, so both conditions are checked again.
						if (getModel() != null && getModel().isLoaded()) {
							EObject root = ResourceUtil
									.getFirstRoot(getModel());
							Assert.isNotNull(root);
							// Only a Namespace root can have a main diagram. Any other root opens
							// nothing.
							if (root instanceof Namespace) {
								Diagram mainDiagram = NamespaceOperations
										.getMainDiagram((Namespace) root);
								if (mainDiagram != null) {
									OpenDiagramUtil.open(mainDiagram);
								}
							}
						}
					}
				});
			} catch (MSLActionAbandonedException e) {
				Log.error(ModelerUIEditorsPlugin.getInstance(),
						4, e
								.getMessage(), e);
			}
		}
	}

	/**
	 * Called by the file change manager. It acts only when the stamp shows a real change to time,
	 * length or path, and it handles the change later on the UI thread.
	 */
	public void handleFileChanged(final IFile file) {

		if (modificationStamp.isFileChanged(getJavaIoFile())) {
			getSite().getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					// A clean editor reloads without asking. A dirty one asks first, because a
					// reload would throw away the unsaved edits.
					if (isDirty()) {
						final String title = storageUnitDirtyTitle;
						final String msg = storageUnitDirtyMessage;
						Shell shell = getSite().getShell();
						boolean answer = MessageDialog
								.openQuestion(shell, title, MessageFormat
										.format(msg, getFile().getName()));
						// If the user keeps the local edits, the conflict flag is set and the
						// stamp moved to the new file state. The same outside change is therefore
						// not asked about again, and doSave later asks for confirmation before it
						// overwrites the file.
						if (!answer) {
							setUpdateConflict(true);
							modificationStamp
									.setModificationStamp(getJavaIoFile());
							return;
						}
					}
					OperationUtil.runAsRead(new MRunnable() {

						public Object run() {
							reloadModel();
							return null;
						}
					});
				}
			});
		}
	}

	public void handleFileDeleted(IFile file) {
		final IEditorPart editor = this;
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				// Closes without saving, since the file backing the model no longer exists.
				getSite().getPage().closeEditor(editor, false);
			}
		});
	}

	public void handleFileMoved(IFile oldFile, IFile file) {
		handleMoveOrRename(file);
	}

	public void handleFileRenamed(IFile oldFile, IFile file) {
		handleMoveOrRename(file);
	}

	/**
	 * Null for storage and external inputs, and for a file whose project has no location. Both
	 * stamp methods treat null as nothing to record or compare.
	 */
	final File getJavaIoFile() {
		if (getFile() == null) {
			return null;
		}
		IPath path = getFile().getLocation();
		if (path == null) {
			return null;
		}
		return path.toFile();
	}

	private boolean isUpdateConflict() {
		return updateConflict;
	}

	final void setUpdateConflict(boolean updateConflict) {
		this.updateConflict = updateConflict;
	}

	/**
	 * With prompt false this is the raw conflict flag. With prompt true it returns whether to go
	 * ahead: true when there is no conflict, otherwise the user's answer to the conflict question.
	 */
	private boolean isUpdateConflict(boolean prompt) {

		if (!prompt) {
			return isUpdateConflict();
		}
		boolean answer = true;
		if (isUpdateConflict()) {
			final String title = updateConflictTitle;
			final String msg = updateConflictMessage;
			Shell shell = getSite().getShell();
			answer = MessageDialog.openQuestion(shell, title,
					MessageFormat.format(msg, getFile().getName()));
		}
		return answer;
	}

	public void handleMarkerAdded(IMarker marker) {
		modelEditorForm.handleEvent(marker);
	}

	/**
	 * The marker is already deleted, so its element ID is read from the attribute map passed in
	 * rather than from the marker.
	 */
	public void handleMarkerDeleted(IMarker marker, Map attributes) {
		refreshModelExplorerForMarkerChanges(marker, attributes);
		modelEditorForm.handleEvent(marker);
	}

	/**
	 * Changed markers only refresh the model explorer labels; the form is not told.
	 */
	public void handleMarkerChanged(IMarker marker) {
		refreshModelExplorerForMarkerChanges(marker, null);
	}

	/**
	 * Finds the model element named by the marker's "elementId" and refreshes its label in every
	 * open model explorer view, inside a read section. Missing IDs, missing elements or no view
	 * references end the refresh quietly.
	 */
	private void refreshModelExplorerForMarkerChanges(final IMarker marker,
			final Map attributes) {
		Assert.isNotNull(marker);

		try {
			OperationUtil.runAsRead(new Runnable() {

				public void run() {

					String elementId;
					if (attributes != null) {
						elementId = (String) attributes
								.get("elementId"); //$NON-NLS-1$
					} else {
						elementId = marker
								.getAttribute(
										"elementId", //$NON-NLS-1$
										""); //$NON-NLS-1$
					}
					if (elementId == null) {
						return;
					}

					EObject element = ResourceUtil.findObject(getModel(),
							elementId);
					if (element == null) {
						return;
					}

					IViewReference[] viewRefs = PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getActivePage()
							.getViewReferences();

					if (viewRefs == null) {
						return;
					}

					for (int i = 0; i < viewRefs.length; i++) {
						// getPart(false) returns null for views that have not been created, so
						// those views are skipped rather than restored.
						IWorkbenchPart part = viewRefs[i].getPart(false);
						if (isModelExplorer(part) && part instanceof StructuredViewPart) {
							IViewerElement[] viewerElement = ViewerContentService
									.getInstance()
									.getCorrespondingElements(
											new ViewPartInstanceId(part
													.getSite().getId(),
													((StructuredViewPart) part)
															.getViewer(), null),
											new Object[] { element }, true);
							// Only the first corresponding viewer element is updated, and only its
							// label, with no structural refresh.
							if (viewerElement != null
									&& viewerElement.length > 0) {
								((StructuredViewPart) part).getViewer()
										.update(viewerElement[0], null);
							}
						}
					}
				}
			});
		} catch (MSLActionAbandonedException e) {
			Log.error(ModelerUIEditorsPlugin.getInstance(),
					4, e.getMessage(),
					e);
		}
	}

	private boolean isModelExplorer(IWorkbenchPart part) {
		if (part == null) {
			return false;
		}
		String partId = part.getSite().getId();
		return partId
				.equals("com.ibm.xtools.modeler.ui.views.modelexplorer.ModelExplorer"); //$NON-NLS-1$
	}

	/**
	 * Class objects resolved by name on first use and cached in these static fields. The lookups
	 * are not synchronized.
	 */
	static Class propertySheetPageClass;

	static Class resourceClass;

	static Class modelEditorClass;

	/**
	 * @see org.eclipse.ui.IWorkbenchPart#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		// Each request for a property sheet page gets a new properties page for this editor. Other
		// adapter types go to the superclass.
		Class c = propertySheetPageClass;
		if (c == null) {
			try {
				c = Class
						.forName("org.eclipse.ui.views.properties.IPropertySheetPage"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			propertySheetPageClass = c;
		}
		if (adapter == c) {
			return new PropertiesBrowserPage(this);
		}
		return super.getAdapter(adapter);
	}

	/**
	 * @see com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor#getContributorId()
	 */
	public String getContributorId() {
		return "com.ibm.xtools.modeler.ui.properties"; //$NON-NLS-1$
	}

	public void handleUndoIntervalClosedEvent(Notification notification,
			MUndoInterval undoInterval) {
	}

	public void handleUndoIntervalsFlushedEvent(Notification notification,
			MUndoInterval undoInterval) {

	}

	/**
	 * Override this method to enforce the closing of dependent modeling
	 * resources (close their editors). By default only dependent diagrams are
	 * closed.
	 * 
	 * @return true for enforced closing of dependent modeling resources, and
	 *         false to only close dependent diagrams
	 */
	protected boolean isCloseAllDependentResourcesEnforced() {
		return false;
	}

	/**
	 * For each dependent entry that is a Resource, closes the first registered model editor whose
	 * model is that same instance, with a save prompt. Editors of other types are skipped.
	 */
	protected void closeDependentModelingResources(List dependentResources) {
		List editors = EditorService.getInstance()
				.getRegisteredEditorParts();

		for (Iterator resIt = dependentResources.iterator(); resIt.hasNext();) {
			Object tmpObj = resIt.next();
			Class c = resourceClass;
			if (c == null) {
				try {
					c = Class
							.forName("org.eclipse.emf.ecore.resource.Resource"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				resourceClass = c;
			}
			if (!c.isInstance(tmpObj)) {
				continue;
			}
			Resource res = (Resource) tmpObj;

			for (Iterator editorIt = editors.iterator(); editorIt.hasNext();) {
				IEditorPart editorPart = (IEditorPart) editorIt.next();
				Class c1 = modelEditorClass;
				if (c1 == null) {
					try {
						c1 = Class
								.forName("com.ibm.xtools.modeler.ui.editors.internal.ModelEditor"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					modelEditorClass = c1;
				}
				if (!c1.isInstance(editorPart)) {
					continue;
				}

				Resource currentRes = ((ModelEditor) editorPart).getModel();
				// Matched by identity, so an editor that has loaded its own copy of the same file
				// is not closed.
				if (res == currentRes) {
					ModelerPlugin.getActivePage().closeEditor(editorPart, true);
					break;
				}
			}
		}
	}

	/**
	 * Lists at most ten diagram qualified names, one per tab-indented line. For 12 diagrams the
	 * list holds the first ten names followed by a "\t..." line. The warning is shown and the
	 * diagrams are closed only when there is an active page.
	 */
	protected void closeDependentDiagrams(List dependentDiagrams) {
		StringBuffer diagrams = new StringBuffer();
		for (int i = 0; i < dependentDiagrams.size(); i++) {
			if (i >= 10) {
				diagrams.append("\t...\n"); //$NON-NLS-1$
				break;
			}
			diagrams.append('\t');
			EObject diagram = (EObject) dependentDiagrams.get(i);
			diagrams.append(EObjectUtil.getQName(diagram, true));
			diagrams.append('\n');
		}

		if (ModelerPlugin.getActivePage() != null) {

			String message = CLOSE_MESSAGE_PART1 + "\n\n" //$NON-NLS-1$
					+ MessageFormat.format(CLOSE_MESSAGE_PART2, diagrams
							.toString())
					+ "\n" //$NON-NLS-1$
					+ MessageFormat.format(CLOSE_MESSAGE_PART3, getFile()
							.getName()) + "\n\n" //$NON-NLS-1$
					+ CLOSE_MESSAGE_PART4;

			MessageDialog.openWarning(getSite().getShell(), CLOSE_CAPTION, message);

			DependentElementsUtil.closeDependentDiagrams(dependentDiagrams);
		}
	}

	/**
	 * @see org.eclipse.jface.viewers.ISelectionProvider#addSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		// simply ignore selection events, we don't want to care
	}

	/**
	 * @see org.eclipse.jface.viewers.ISelectionProvider#getSelection()
	 */
	public ISelection getSelection() {
		// The editor never publishes a selection of its own, so the properties view and other
		// listeners always see an empty selection.
		return StructuredSelection.EMPTY;
	}

	/**
	 * @see org.eclipse.jface.viewers.ISelectionProvider#removeSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
	 */
	public void removeSelectionChangedListener(
			ISelectionChangedListener listener) {
		// simply ignore selection events, we don't want to care
	}

	/**
	 * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse.jface.viewers.ISelection)
	 */
	public void setSelection(ISelection selection) {
		// ignore
	}

	/**
	 * Replaces the model with a fresh load from the same file path and refreshes the form. If the
	 * active editor is a diagram editor showing a diagram of this model, that diagram's ID is
	 * recorded before the unload, and after the reload any diagram found by the query with that ID
	 * is opened again.
	 */
	final void reloadModel() {

		IEditorPart activeEditor = ModelerPlugin.getActiveEditor();

		String diagramId = null;
		if (activeEditor instanceof ModelerDiagramEditor) {
			Diagram diagram = ((ModelerDiagramEditor) activeEditor).getDiagram();
			// Only a diagram that belongs to this editor's model is remembered. Diagrams from
			// other resources are left alone.
			if (diagram.eResource().equals(getModel())) {
				diagramId = MSLUtil.getID(diagram);
			}
		}
		String path = ResourceUtil.getFilePath(getModel());
		// The path is read before the unload, because the old resource is reloaded by path and not
		// in place.
		ResourceUtil.unload(getModel());
		setModel(ResourceUtil.load(path));
		modelEditorForm.refresh();

		if (diagramId == null) {
			return;
		}

		// Searches from the first root of the new model, so diagrams are matched by ID, not by the
		// old object instances.
		QueryStatement query = getQuery(ResourceUtil.getFirstRoot(getModel()));
		if (query == null) {
			return;
		}

		Set diagrams = query.execute();
		for (Iterator i = diagrams.iterator(); i.hasNext();) {
			Diagram aDiagram = (Diagram) i.next();

			String aDiagramId = MSLUtil.getID(aDiagram);
			if (aDiagramId.equals(diagramId)) {
				OpenDiagramUtil.open(aDiagram);
			}
		}

	}

	/**
	 * Builds a query over the given element's contents that selects only Diagram objects.
	 */
	private QueryStatement getQuery(EObject modelElement) {
		return new SELECT(new FROM(new EObjectSource(modelElement.eContents())), new WHERE(new EObjectCondition() {
			public boolean isSatisfied(EObject eObject) {
				return eObject instanceof Diagram;
			}
		}));
	}

	public void doRevertToSaved() {
		// Dependents are gathered from the current model before reloadModel unloads it, and are
		// refreshed after the new model is in place.
		List modelsToRevert = Collections.singletonList(getModel());
		List dependentResources = DependentElementsUtil.getDependentResources(modelsToRevert);
		List dependentDiagrams = DependentElementsUtil.getDependentDiagrams(modelsToRevert, dependentResources);

		reloadModel();
		DependentElementsUtil.refreshDependentDiagrams(dependentDiagrams);
	}

}
