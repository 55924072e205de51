package com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.resources.FileChangeManager;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.refactoring.RefactoringHelper;
import com.ibm.xtools.msl.core.internal.services.model.ApplicationConfiguration;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.xmi.impl.XMLHelperImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLLoadImpl;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.uml2.Profile;

public abstract class BaseChange extends Change {

	protected static final String ERROR_MESSAGE = ResourceManager.getI18NString("Refactoring.ErrorMessage"); //$NON-NLS-1$

	/**
	 * Lower-cased for matching, while the profile extension is compared exactly as configured.
	 */
	protected static final String MODEL_FILE_EXTENSION = ApplicationConfiguration.getFileExtensionForType("Model").toLowerCase(); //$NON-NLS-1$

	public static final String PROFILE_FILE_EXTENSION = ApplicationConfiguration.getFileExtensionForType("Profile"); //$NON-NLS-1$

	protected static final String DNX_DIAGRAM_EXTENSION = "dnx"; //$NON-NLS-1$

	protected static final String TPX_DIAGRAM_EXTENSION = "tpx"; //$NON-NLS-1$

	protected static final String[] supportedModelFileExtensions = {
	    MODEL_FILE_EXTENSION, DNX_DIAGRAM_EXTENSION, TPX_DIAGRAM_EXTENSION, PROFILE_FILE_EXTENSION};

	/**
	 * Checks if is supported file extension.
	 * 
	 * @param extension the extension
	 * 
	 * @return true, if is supported file extension
	 */
	protected static boolean isSupportedFileExtension(String extension) {
		// The comparison is exact and case-sensitive; a null extension never matches.
		for (int i = 0; i < supportedModelFileExtensions.length; i++) {
			if (supportedModelFileExtensions[i].equals(extension)) {
				return true;
			}
		}

		return false;
	}

	protected static final RefactoringStatus OK_STATUS = new RefactoringStatus();

	protected static final IProgressMonitor NULL_PROGRESS_MONITOR = new NullProgressMonitor();

	/**
	 * Reads the encoding declared by an XML model file.
	 */
	private static class FileEncodingDetector extends XMLLoadImpl {

		/**
		 * Instantiates a new file encoding detector.
		 */
		FileEncodingDetector() {
			super(new XMLHelperImpl());
		}

		/**
		 * Gets the encoding.
		 * 
		 * @param file the file
		 * 
		 * @return the encoding
		 * 
		 * @throws IOException Signals that an I/O exception has occurred.
		 */
		String getEncoding(IFile file) throws IOException {
			// Points the inherited input stream at the file just long enough to read its XML
			// declaration, then always closes it and clears the field.
			try {
				is = new FileInputStream(file.getLocation().toFile());

				return getEncoding();
			} finally {
				if (is != null) {
					is.close();
					is = null;
				}
			}
		}
	}

	protected static final int NONE = -1;

	protected static final int BUFFER_SIZE = 65536;

	private FileEncodingDetector fileEncodingDetector;

	private boolean updateRefs;

	private String name;

	private Object modifiedElement;

	private Collection referencingClosedModelFiles;

	private Collection referencingOpenedModelFiles;

	private RefactoringStatus executionStatus;

	private Collection originalWorkspaceResources;

	private Collection originalContainedModels;

	private Collection originalOpenedModels;

	private Map originalOpenedModelsFilesToEResourceMap;

	private Collection originalOpenedModelFiles;

	private Collection originalClosedModelFiles;

	private Map oldStringNewStringMap;

	private IFile[] affectedFiles;

	private Map updatedReferencingClosedModelFilesMap;

	private Map updatedReferencingOpenedModelFilesMap;

	private Map updatedOriginalContainedOpenModelFilesMap;

	private Map updatedOriginalContainedClosedModelFilesMap;

	/**
	 * @param name name
	 * @param modifiedElement modified element
	 * @param originalWorkspaceResources resources
	 * @param updateRefs update references flag
	 */
	protected BaseChange(String name, Object modifiedElement, Collection originalWorkspaceResources, boolean updateRefs) {
		this.name = name;
		this.modifiedElement = modifiedElement;
		this.originalWorkspaceResources = originalWorkspaceResources;
		this.updateRefs = updateRefs;
	}

	/**
	 * The old string handler map.
	 * 
	 * @return The old string handler map.
	 * @throws Exception
	 */
	protected abstract Map getOldStringHandlerMap()
			throws Exception;

	/**
	 * The new string handler map.
	 * 
	 * @return The new string handler map.
	 * @throws Exception
	 */
	protected abstract Map getNewStringHandlerMap()
			throws Exception;

	/**
	 * Replace uri string of updated original contained open models
	 * 
	 * @throws Exception
	 */
	protected abstract void replaceURIStringOfUpdatedOriginalContainedOpenModels()
			throws Exception;

	/**
	 * Replace strings in updated original closed models
	 * 
	 * @throws Exception
	 */
	protected abstract void replaceStringsInUpdatedOriginalClosedModels()
			throws Exception;

	/**
	 * The updated original contained model files map, which corresponds to the map with
	 * the original contained files as map key, mapped to the same file updated.
	 * 
	 * @return The updated original contained model files map.
	 * @throws Exception
	 */
	protected abstract Map getUpdatedOriginalContainedModelFilesMap()
			throws Exception;

	/**
	 * Creates the refactoring change.
	 * 
	 * @param pm progress monitor
	 * 
	 * @return the created refactoring change
	 * 
	 * @throws Exception
	 */
	protected abstract Change doPerform(IProgressMonitor pm)
			throws Exception;

	/**
	 * Creates a new URI.
	 * 
	 * @param fragment fragment.
	 * @param uriString URI string.
	 * 
	 * @return A new URI.
	 */
	protected abstract URI makeURI(String fragment, String uriString);

	/**
	 * Gets the URI string the given EObject and EResource.
	 * 
	 * @param eObject eObject
	 * @param eResource the eResource
	 * 
	 * @return URI string
	 */
	protected abstract String getURIString(InternalEObject eObject, Resource eResource);

	/**
	 * The referencing opened model directly referencing the modified element.
	 * 
	 * @return The referencing opened model directly referencing the modified element.
	 * @throws Exception
	 */
	protected abstract Collection getDirectlyReferencingOpenedModels()
			throws Exception;

	/**
	 * The target location opened model.
	 * 
	 * @return The target location opened model, null by default.
	 */
	protected Resource getTargetOpenedModel()
			throws Exception {
		return null;
	}

	/**
	 * Gets the file encoding detector.
	 * 
	 * @return the file encoding detector
	 */
	protected FileEncodingDetector getFileEncodingDetector() {
		if (fileEncodingDetector == null) {
			fileEncodingDetector = new FileEncodingDetector();
		}

		return fileEncodingDetector;
	}

	/**
	 * Sets the execution status.
	 * 
	 * @param ex the execution status original exception.
	 */
	protected void setExecutionStatus(Throwable ex) {
		// A throwable without a message is reported with the generic ERROR_MESSAGE.
		String message = ex.getMessage();

		if (message == null) {
			message = ERROR_MESSAGE;
		}

		final Status status = new Status(IStatus.ERROR, ModelerPlugin.getPluginId(), IStatus.ERROR, message, ex);

		setExecutionStatus(RefactoringStatus.create(status));
	}

	public String getName() {
		return name;
	}

	public void initializeValidationData(IProgressMonitor pm) {
	}

	public RefactoringStatus isValid(IProgressMonitor pm)
			throws CoreException, OperationCanceledException {
		// Before perform runs, no status is set and the change counts as valid.
		if (getExecutionStatus() == null) {
			return OK_STATUS;
		}

		return getExecutionStatus();
	}

	public Object getModifiedElement() {
		return modifiedElement;
	}

	/**
	 * Gets the affected model files.
	 * 
	 * @return the affected model files
	 * @throws Exception 
	 */
	protected IFile[] getAffectedModelFiles()
			throws Exception {
		// Cached on first use; later calls return the same array even if the inputs change.
		if (affectedFiles == null) {
			Set files = new HashSet(getOriginalContainedModelFiles());

			Resource res = getTargetOpenedModel();

			if (res != null) {
				IFile file = EObjectResourceUtil.getFile(res);

				if (file != null) {
					files.add(file);
				}
			}

			if (isUpdateRefs()) {
				files.addAll(getReferencingClosedModelFiles());
				files.addAll(getReferencingOpenedModelFiles());
				files.addAll(getModelFiles(getDirectlyReferencingOpenedModels()));
			}

			affectedFiles = (IFile[])files.toArray(new IFile[files.size()]);
		}

		return affectedFiles;
	}

	/**
	 * Gets the execution status.
	 * 
	 * @return the execution status
	 */
	protected RefactoringStatus getExecutionStatus() {
		return executionStatus;
	}

	/**
	 * Sets the execution status.
	 * 
	 * @param executionStatus the new execution status
	 */
	protected void setExecutionStatus(RefactoringStatus executionStatus) {
		this.executionStatus = executionStatus;
	}

	/**
	 * Gets the referencing closed model files.
	 * 
	 * @return the referencing closed model files
	 * @throws Exception 
	 */
	protected Collection getReferencingClosedModelFiles()
			throws Exception {
		if (referencingClosedModelFiles == null) {
			referencingClosedModelFiles = getReferencingClosedModelFiles(getOldStringHandlerMap().values());
		}

		return referencingClosedModelFiles;
	}

	/**
	 * Gets the referencing opened model files.
	 * 
	 * @return the referencing opened model files
	 * @throws Exception 
	 */
	protected Collection getReferencingOpenedModelFiles()
			throws Exception {
		if (referencingOpenedModelFiles == null) {
			referencingOpenedModelFiles = getReferencingOpenedModelFiles(getOldStringHandlerMap().values());
		}

		return referencingOpenedModelFiles;
	}

	/**
	 * Replace strings in closed models.
	 * 
	 * @throws Exception 
	 */
	protected void replaceStringsInClosedModels()
			throws Exception {
		if (!getReferencingClosedModelFiles().isEmpty()) {
			List pairs = new ArrayList();

			// Strings are computed against each file's updated location from the map values,
			// because the file may already have been moved or renamed by doPerform.
			for (Iterator it = getUpdatedReferencingClosedModelFilesMap().values().iterator(); it.hasNext();) {
				pairs.addAll(getReplacementStringPairs(((IFile)it.next()), getOldStringHandlerNewStringHandlerMap()));
			}

			replaceStrings(pairs);
		}
	}

	/**
	 * Gets the updated referencing closed model files map.
	 * 
	 * @return the updated referencing closed model files map
	 * @throws Exception 
	 */
	protected Map getUpdatedReferencingClosedModelFilesMap()
			throws Exception {
		if (updatedReferencingClosedModelFilesMap == null) {
			// Each referencing file maps to its new location when it is one of the moved contained
			// files, otherwise to itself.
			updatedReferencingClosedModelFilesMap = updateFiles(getReferencingClosedModelFiles());
		}

		return updatedReferencingClosedModelFilesMap;
	}

	/**
	 * Gets the updated referencing opened model files map.
	 * 
	 * @return the updated referencing opened model files map
	 * @throws Exception 
	 */
	protected Map getUpdatedReferencingOpenedModelFilesMap()
			throws Exception {
		if (updatedReferencingOpenedModelFilesMap == null) {
			updatedReferencingOpenedModelFilesMap = updateFiles(getReferencingOpenedModelFiles());
		}

		return updatedReferencingOpenedModelFilesMap;
	}

	/**
	 * Gets the updated original contained closed model files map.
	 * 
	 * @return the updated original contained closed model files map
	 * @throws Exception 
	 */
	protected Map getUpdatedOriginalContainedClosedModelFilesMap()
			throws Exception {
		if (updatedOriginalContainedClosedModelFilesMap == null) {
			updatedOriginalContainedClosedModelFilesMap = new HashMap();

			Iterator it = getUpdatedOriginalContainedModelFilesMap().entrySet().iterator();
			Map.Entry entry = null;

			IFile originalFile = null;

			Collection originalClosedModelsFiles = getOriginalClosedModelsFiles();

			while (it.hasNext()) {
				entry = (Map.Entry)it.next();

				originalFile = (IFile)entry.getKey();

				if (originalClosedModelsFiles.contains(originalFile)) {
					updatedOriginalContainedClosedModelFilesMap.put(originalFile, entry.getValue());
				}
			}
		}

		return updatedOriginalContainedClosedModelFilesMap;
	}

	/**
	 * Gets the updated original contained open model files map.
	 * 
	 * @return the updated original contained open model files map
	 * @throws Exception 
	 */
	protected Map getUpdatedOriginalContainedOpenModelFilesMap()
			throws Exception {
		if (updatedOriginalContainedOpenModelFilesMap == null) {
			updatedOriginalContainedOpenModelFilesMap = new HashMap();

			Iterator it = getUpdatedOriginalContainedModelFilesMap().entrySet().iterator();
			Map.Entry entry = null;

			IFile originalFile = null;

			Collection originalOpenModelsFiles = getOriginalOpenedModelsFiles();

			while (it.hasNext()) {
				entry = (Map.Entry)it.next();

				originalFile = (IFile)entry.getKey();

				if (originalOpenModelsFiles.contains(originalFile)) {
					updatedOriginalContainedOpenModelFilesMap.put(originalFile, entry.getValue());
				}
			}
		}

		return updatedOriginalContainedOpenModelFilesMap;
	}

	/**
	 * Update files.
	 * 
	 * @param files files.
	 * 
	 * @return Map files
	 * @throws Exception 
	 */
	protected Map updateFiles(Collection files)
			throws Exception {
		IFile file = null;
		IFile updatedFile = null;
		Map resourceOldToNewMap = new HashMap();

		for (Iterator it = files.iterator(); it.hasNext();) {
			file = (IFile)it.next();

			// Files absent from the subclass map are kept under their own handle, so every input
			// file appears as a key.
			updatedFile = (IFile)getUpdatedOriginalContainedModelFilesMap().get(file);

			if (updatedFile != null) {
				resourceOldToNewMap.put(file, updatedFile);
			} else {
				resourceOldToNewMap.put(file, file);
			}
		}

		return resourceOldToNewMap;
	}

	/**
	 * Replace uri strings in open models.
	 * 
	 * @throws Exception 
	 */
	protected void replaceURIStringsInOpenModels()
			throws Exception {
		if (!getReferencingOpenedModelFiles().isEmpty()) {
			List pairs = new ArrayList();

			for (Iterator it = getUpdatedReferencingOpenedModelFilesMap().values().iterator(); it.hasNext();) {
				pairs.addAll(getReplacementURIStringPairs(((IFile)it.next()), getOldStringHandlerNewStringHandlerMap()));
			}

			replaceURIStrings(pairs);
		}
	}

	/**
	 * Replace strings.
	 * 
	 * @throws Exception the exception
	 */
	protected void replaceStrings()
			throws Exception {
		// Order matters: closed files are rewritten on disk first, then proxy URIs in open models,
		// then the subclass steps for the moved files themselves.
		replaceStringsInClosedModels();
		replaceURIStringsInOpenModels();
		replaceURIStringOfUpdatedOriginalContainedOpenModels();
		replaceStringsInUpdatedOriginalClosedModels();
	}

	public Change perform(final IProgressMonitor pm)
			throws CoreException {
		// Single-element arrays let the anonymous runnables hand the result and any failure back
		// to perform, since captured locals must be final.
		final Exception[] exceptionOccured = new Exception[1];
		final Change[] change = new Change[1];

		pm.beginTask(getName(), 5);

		// The whole change runs in one undo interval and as a single write operation, so the model
		// edits of doPerform and the reference updates undo together.
		MUndoInterval undoInterval = OperationUtil.runInUndoInterval("", new Runnable() {

			public void run() {
				try {
					OperationUtil.runAsWrite(new Runnable() {

						public void run() {
							try {
								// Initialize lists, maps and so on...
								getOriginalContainedModelFiles();

								if (isOkToEdit()) {
									setExecutionStatus(OK_STATUS);

									pm.worked(1);

									// Calls the template's callback.
									change[0] = doPerform(pm);

									pm.worked(1);

									// doPerform may record a failure in the execution status
									// instead of throwing; references are then neither rewritten
									// nor saved.
									if (getExecutionStatus().isOK()) {
										// Update the references in the affected models.
										if (isUpdateRefs() && getAffectedModelFiles().length > 0) {
											replaceStrings();

											pm.worked(2);

											saveModels();
										}
									}
								}
							} catch (Exception ex) {
								exceptionOccured[0] = ex;
							}
						}
					});
				} catch (MSLActionAbandonedException ex) {
					exceptionOccured[0] = ex;
				}
			}
		});

		// Flush happens before any failure is reported, so the undo interval is closed on both the
		// success and the error path.
		undoInterval.flush();

		// An exception from inside the write operation becomes a CoreException; a message of null
		// falls back to ERROR_MESSAGE.
		if (exceptionOccured[0] != null) {
			Trace.catching(ModelerPlugin.getInstance(), ModelerDebugOptions.EXCEPTIONS_CATCHING, getClass(), "perform", exceptionOccured[0]); //$NON-NLS-1$

			Trace.throwing(ModelerPlugin.getInstance(), ModelerDebugOptions.EXCEPTIONS_THROWING, getClass(), "perform", exceptionOccured[0]); //$NON-NLS-1$

			String message = exceptionOccured[0].getMessage();

			if (message == null) {
				message = ERROR_MESSAGE;
			}

			final Status status = new Status(IStatus.ERROR, ModelerPlugin.getPluginId(), IStatus.ERROR, message, exceptionOccured[0]);

			throw new CoreException(status);
		} else if (getExecutionStatus() != null && !getExecutionStatus().isOK()) {
			String message = getExecutionStatus().getMessageMatchingSeverity(getExecutionStatus().getSeverity());

			if (message == null) {
				message = ERROR_MESSAGE;
			}

			final Status status = new Status(IStatus.ERROR, ModelerPlugin.getPluginId(), IStatus.ERROR, message, exceptionOccured[0]);

			throw new CoreException(status);
		}

		// On failure the method throws before this point, so done is only called on success.
		pm.done();

		return change[0];
	}

	/**
	 * Saves the editors of the affected opened, non profile models.
	 * 
	 * @throws Exception 
	 */
	protected void saveModels()
			throws Exception {
		// Without an active window or page nothing is saved.
		if (Workbench.getInstance().getActiveWorkbenchWindow() != null) {
			IWorkbenchPage workbenchPage = Workbench.getInstance().getActiveWorkbenchWindow().getActivePage();

			if (workbenchPage != null) {
				Map fileToResMap = getOriginalOpenedModelsFilesToEResourceMap();

				Set resources = new HashSet();

				IFile[] files = getAffectedModelFiles();
				for (int i = 0; i < files.length; i++) {
					// Check for closed model, no need to save.
					Resource res = (Resource)fileToResMap.get(files[i]);
					if (res != null) {
						resources.add(res);
					}
				}

				// Profile models are not saved here, matching the skipping of profiles in both
				// replacement passes.
				resources = removeProfileModels(resources);

				RefactoringHelper.touchResouce(resources);

				for (Iterator it = resources.iterator(); it.hasNext();) {
					Resource eResource = (Resource)it.next();

					IFile file = EObjectResourceUtil.getFile(eResource);

					IEditorPart editor = EObjectResourceUtil.getEditor(file);

					if (editor != null) {
						// Saves without asking the user.
						workbenchPage.saveEditor(editor, false);
					}
				}
			}
		}
	}

	/**
	 * Removes the profile models.
	 * 
	 * @param models the models
	 * 
	 * @return the models that are not profiles
	 */
	protected Set removeProfileModels(Collection models) {
		Set nonProfileModels = new HashSet();

		for (Iterator it = models.iterator(); it.hasNext();) {
			Resource eResource = (Resource)it.next();

			if (!(ResourceUtil.getFirstRoot(eResource) instanceof Profile)) {
				nonProfileModels.add(eResource);
			}
		}

		return nonProfileModels;
	}

	/**
	 * Checks the read-only status of the models to be changed.
	 * 
	 * @return True if it is okay to edit in the read-only sense.
	 * @throws Exception 
	 */
	protected boolean isOkToEdit()
			throws Exception {
		return FileChangeManager.getInstance().okToEdit(getAffectedModelFiles(), getName());
	}

	/**
	 * The original workspace resources to update.
	 * 
	 * @return The original workspace resources to update.
	 */
	protected Collection getOriginalWorkspaceResources() {
		return originalWorkspaceResources;
	}

	/**
	 * Gets the original contained model files.
	 * 
	 * @return the original contained model files
	 * @throws Exception 
	 */
	protected Collection getOriginalContainedModelFiles()
			throws Exception {
		if (originalContainedModels == null) {
			originalContainedModels = getContainedModelFiles((IResource[])getOriginalWorkspaceResources().toArray(new IResource[getOriginalWorkspaceResources().size()]));
		}

		return originalContainedModels;
	}

	/**
	 * Gets the old string handler new string handler map, which corresponds the map of the 
	 * old string handler mapped to the new string handler.
	 * 
	 * @return The old string handler new string handler map.
	 * @throws Exception 
	 */
	protected Map getOldStringHandlerNewStringHandlerMap()
			throws Exception {
		if (oldStringNewStringMap == null) {
			oldStringNewStringMap = new HashMap();

			Iterator entriesIt = getNewStringHandlerMap().entrySet().iterator();
			Map.Entry entry = null;

			while (entriesIt.hasNext()) {
				entry = (Map.Entry)entriesIt.next();

				// Pairs each old handler with the new handler of the same key; a key missing from
				// the old map gives a null key here.
				oldStringNewStringMap.put(getOldStringHandlerMap().get(entry.getKey()), entry.getValue());
			}
		}

		return oldStringNewStringMap;
	}

	/**
	 * Gets the replacement string couples from the given old string new string map,
	 * which can be used to replace strings in the given model file.
	 * 
	 * @param file the file
	 * @param old2NewStringMap the old2 new string map
	 * 
	 * @return The replacement string pairs.
	 */
	protected Collection getReplacementStringPairs(IFile file, Map old2NewStringMap) {
		List stringPairs = new ArrayList();

		Iterator handlersIt = old2NewStringMap.entrySet().iterator();
		Map.Entry entry = null;
		String oldString = null;
		String newString = null;

		while (handlersIt.hasNext()) {
			entry = (Map.Entry)handlersIt.next();

			oldString = ((IStringHandler)entry.getKey()).getString(file);
			newString = ((IStringHandler)entry.getValue()).getString(file);

			// Pairs whose old and new text are equal are dropped, so unchanged files produce no
			// rewrite.
			if (!oldString.equals(newString)) {
				stringPairs.add(new StringPair(file, oldString, newString));
			}
		}

		return stringPairs;
	}

	/**
	 * Gets the replacement uri string couples from the given old string and new string mapping,
	 * which can be used to replace uri strings in the given model file.
	 * 
	 * @param file the file
	 * @param old2NewStringMap the old2 new string map
	 * 
	 * @return The replacement uri string pairs.
	 */
	protected Collection getReplacementURIStringPairs(IFile file, Map old2NewStringMap) {
		List stringPairs = new ArrayList();

		Iterator handlersIt = old2NewStringMap.entrySet().iterator();
		Map.Entry entry = null;
		String oldString = null;
		String newString = null;

		while (handlersIt.hasNext()) {
			entry = (Map.Entry)handlersIt.next();

			oldString = ((IStringHandler)entry.getKey()).getURIString();
			newString = ((IStringHandler)entry.getValue()).getURIString();

			// The URI strings do not depend on the file, so every file gets the same candidate
			// pairs.
			if (!oldString.equals(newString)) {
				stringPairs.add(new StringPair(file, oldString, newString));
			}
		}

		return stringPairs;
	}

	/**
	 * Gets the referencing closed model files.
	 * 
	 * @param oldStringHandlers old string handlers.
	 * 
	 * @return The referencing closed model files.
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws FileNotFoundException The Class FileNotFoundException.
	 * @throws CoreException The Class CoreException.
	 */
	protected Set getReferencingClosedModelFiles(Collection oldStringHandlers)
			throws CoreException, FileNotFoundException, IOException {
		Collection closedModelsFiles = getOriginalClosedModelsFiles();

		if (!closedModelsFiles.isEmpty()) {
			Set referencingClosedModelResource = new HashSet();

			IFile file = null;

			for (Iterator it = closedModelsFiles.iterator(); it.hasNext();) {
				file = (IFile)it.next();

				// A closed file is treated as referencing when any old string occurs on any single
				// line; a string split across lines is not found.
				if (containsAnyString(file, getContainedStrings(file, oldStringHandlers))) {
					referencingClosedModelResource.add(file);
				}
			}

			return referencingClosedModelResource;
		} else {
			return Collections.EMPTY_SET;
		}
	}

	/**
	 * The old strings.
	 * 
	 * @param file the file
	 * @param oldStringHandlers oldStringHandlers
	 * 
	 * @return the contained strings
	 */
	protected Collection getContainedStrings(IFile file, Collection oldStringHandlers) {
		List strings = new ArrayList();

		for (Iterator handlersIt = oldStringHandlers.iterator(); handlersIt.hasNext();) {
			strings.add(((IStringHandler)handlersIt.next()).getString(file));
		}

		return strings;
	}

	/**
	 * The old string URI strings.
	 * 
	 * @param oldStringHandlers oldStringHandlers
	 * 
	 * @return the contained URI string
	 */
	protected Collection getContainedURIString(Collection oldStringHandlers) {
		List strings = new ArrayList();

		for (Iterator handlersIt = oldStringHandlers.iterator(); handlersIt.hasNext();) {
			strings.add(((IStringHandler)handlersIt.next()).getURIString());
		}

		return strings;
	}

	/**
	 * Gets the referencing opened model files.
	 * 
	 * @param oldStringHandlers old string handlers.
	 * 
	 * @return The referencing opened model files.
	 */
	protected Set getReferencingOpenedModelFiles(Collection oldStringHandlers) {
		Set referencingOpenedModels = new HashSet();

		Resource eResource = null;

		Collection strings = getContainedURIString(oldStringHandlers);

		for (Iterator it = getOriginalOpenedModels().iterator(); it.hasNext();) {
			eResource = (Resource)it.next();

			if (containsAnyURIString(eResource, strings)) {
				referencingOpenedModels.add(eResource);
			}
		}

		return getModelFiles(referencingOpenedModels);
	}

	/**
	 * Indicates whether the given eResource contains any of the given URI strings.
	 * 
	 * @param eResource the eResource
	 * @param stringsSet the strings set
	 * 
	 * @return True if the given eResource contains any of the given URI strings.
	 */
	protected boolean containsAnyURIString(Resource eResource, Collection stringsSet) {
		// With no strings to look for, the model is not walked at all.
		if (stringsSet.isEmpty()) {
			return false;
		}

		String[] strings = (String[])stringsSet.toArray(new String[stringsSet.size()]);

		Iterator it = eResource.getAllContents();
		EObject eObject;
		EList objects;
		Iterator refIt;
		Iterator objIt;
		EReference reference;
		String uriPath;

		while (it.hasNext()) {

			eObject = (EObject)it.next();

			for (refIt = eObject.eClass().getEAllReferences().iterator(); refIt.hasNext();) {

				reference = (EReference)refIt.next();

				// Only changeable, non-containment, non-derived references are inspected, because
				// only those can hold a cross-model proxy that can be rewritten.
				if (isValidReference(reference)) {
					if (eObject.eIsSet(reference)) {

						if (reference.isMany()) {

							// Values are read without resolving, so proxies keep their URIs and no
							// other model is loaded by the scan.
							for (objects = (EList)eObject.eGet(reference, false), objIt = getIterator(objects); objIt.hasNext();) {

								InternalEObject eObj = (InternalEObject)objIt.next();
								uriPath = getURIString(eObj, eResource);

								if (uriPath != null) {
									for (int i = 0; i < strings.length; i++) {
										// Matching is by substring on the URI, so one old string
										// can match several different targets.
										if (uriPath.indexOf(strings[i]) != -1) {
											return true;
										}
									}
								}
							}

						} else {
							InternalEObject eObj = (InternalEObject)eObject.eGet(reference, false);
							uriPath = getURIString(eObj, eResource);

							if (uriPath != null) {
								for (int i = 0; i < strings.length; i++) {
									if (uriPath.indexOf(strings[i]) != -1) {
										return true;
									}
								}
							}
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Indicates whether the given file contains any of the given strings.
	 * 
	 * @param file the file
	 * @param stringsSet the strings set
	 * 
	 * @return True if the given file contains any of the given strings.
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws FileNotFoundException The Class FileNotFoundException.
	 */
	protected boolean containsAnyString(IFile file, Collection stringsSet)
			throws FileNotFoundException, IOException {
		if (stringsSet.isEmpty()) {
			return false;
		}

		String[] strings = (String[])stringsSet.toArray(new String[stringsSet.size()]);

		// The reader uses the encoding declared in the file itself, so non-ASCII text matches the
		// same way it was written.
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file.getLocation().toFile()), getFileEncodingDetector().getEncoding(file)), BUFFER_SIZE);

		try {
			String line = reader.readLine();

			while (line != null) {
				for (int i = 0; i < strings.length; i++) {
					if (line.indexOf(strings[i]) != -1) {
						return true;
					}
				}

				line = reader.readLine();
			}

			return false;
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}

	/**
	 * Gets the original opened models.
	 * 
	 * @return the original opened models
	 */
	protected Collection getOriginalOpenedModels() {
		if (originalOpenedModels == null) {
			originalOpenedModels = getOriginalOpenedModelsFilesToEResourceMap().values();
		}

		return originalOpenedModels;
	}

	/**
	 * Gets the files of the original opened models.
	 * 
	 * @return the files of the original opened models.
	 */
	protected Collection getOriginalOpenedModelsFiles() {
		if (originalOpenedModelFiles == null) {
			originalOpenedModelFiles = getOriginalOpenedModelsFilesToEResourceMap().keySet();
		}

		return originalOpenedModelFiles;
	}

	/**
	 * Gets the original non opened models.
	 * 
	 * @return the original non opened models
	 * @throws CoreException 
	 */
	protected Collection getOriginalClosedModelsFiles()
			throws CoreException {
		// Closed model files are every supported file in open projects that is not currently
		// loaded. The result is cached for the life of this change.
		if (originalClosedModelFiles == null) {
			originalClosedModelFiles = new HashSet();

			IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			Collection openModelsFiles = getOriginalOpenedModelsFiles();

			for (int i = 0; i < projects.length; i++) {
				if (projects[i].isOpen()) {
					getClosedModelsFiles(projects[i], openModelsFiles, originalClosedModelFiles);
				}
			}
		}

		return originalClosedModelFiles;
	}

	/**
	 * Gets the closed models files.
	 * 
	 * @param container container
	 * @param openModelsFiles open models fiels
	 * @param closedModelsFiles closed models files
	 * 
	 * @throws CoreException Class CoreException.
	 */
	protected void getClosedModelsFiles(IContainer container, Collection openModelsFiles, Collection closedModelsFiles)
			throws CoreException {
		Set containedModels = new HashSet();

		getContainedModelFiles(container, containedModels);

		Iterator it = containedModels.iterator();
		IFile file = null;

		while (it.hasNext()) {
			file = (IFile)it.next();

			if (!openModelsFiles.contains(file)) {
				closedModelsFiles.add(file);
			}
		}
	}

	/**
	 * Gets the model files.
	 * 
	 * @param eObjects the e objects
	 * 
	 * @return the model files
	 */
	protected static Set getModelFiles(EObject[] eObjects) {
		Set files = new HashSet();

		IFile file = null;

		for (int i = 0; i < eObjects.length; i++) {
			file = EObjectResourceUtil.getFile(eObjects[i]);

			if (file != null) {
				files.add(file);
			}
		}

		return files;
	}

	/**
	 * Gets the model files.
	 * 
	 * @param eResources the e resources
	 * 
	 * @return the model files
	 */
	protected Set getModelFiles(Collection eResources) {
		Set files = new HashSet();

		IFile file = null;

		for (Iterator it = eResources.iterator(); it.hasNext();) {
			file = EObjectResourceUtil.getFile((Resource)it.next());

			if (file != null) {
				files.add(file);
			}
		}

		return files;
	}

	/**
	 * Gets the iterator.
	 * 
	 * @param objects the objects
	 * 
	 * @return the iterator
	 */
	protected Iterator getIterator(EList objects) {
		// Basic iterators avoid resolving proxies while the lists are walked.
		if (objects instanceof InternalEList) {
			return ((InternalEList)objects).basicIterator();

		} else if (objects instanceof BasicEList) {
			// data() is the raw backing array and can be longer than the list, so trailing entries
			// may be null.
			return Arrays.asList(((BasicEList)objects).data()).iterator();

		} else {
			return objects.iterator();
		}
	}

	/**
	 * Replace the URI strings.
	 * 
	 * @param stringPairs the string pairs
	 * @throws Exception 
	 */
	protected void replaceURIStrings(Collection stringPairs)
			throws Exception {
		Set visitedFiles = new HashSet();
		StringPair pair = null;

		for (Iterator it = stringPairs.iterator(); it.hasNext();) { // Visit String Pairs.

			pair = (StringPair)it.next();

			// Each file is rewritten once, using all pairs for that file; profile files are never
			// rewritten.
			if (!visitedFiles.contains(pair.file) && !isProfile(pair.file)) {
				visitedFiles.add(pair.file);

				Resource eResource = ResourceUtil.findResource(pair.file.getLocation().toString());

				// Only loaded resources are edited in memory; a closed file is handled by the
				// on-disk text replacement.
				if (eResource != null && eResource.isLoaded()) { // Check for the model is opened.

					EObject eObject;
					EList objects;
					Iterator refIt;
					Iterator objIt;
					EReference reference;
					String uriPath;
					StringBuffer stringBuffer;

					for (Iterator resIt = eResource.getAllContents(); resIt.hasNext();) { // Visit eResource contents.

						eObject = (EObject)resIt.next();

						for (refIt = eObject.eClass().getEAllReferences().iterator(); refIt.hasNext();) {

							reference = (EReference)refIt.next();

							if (isValidReference(reference)) {
								if (eObject.eIsSet(reference)) {

									if (reference.isMany()) {

										for (objects = (EList)eObject.eGet(reference, false), objIt = getIterator(objects); objIt.hasNext();) {

											InternalEObject eObj = (InternalEObject)objIt.next();
											uriPath = getURIString(eObj, eResource);

											if (uriPath != null) {
												stringBuffer = getReplacementStringBuffer(pair.file, uriPath, stringPairs);

												if (stringBuffer != null) {
													// Replace the URI string.
													eObj.eSetProxyURI(makeURI(eObj.eProxyURI().fragment(), stringBuffer.toString()));
												}
											}
										}
									} else {
										InternalEObject eObj = (InternalEObject)eObject.eGet(reference, false);
										uriPath = getURIString(eObj, eResource);

										if (uriPath != null) {
											stringBuffer = getReplacementStringBuffer(pair.file, uriPath, stringPairs);

											if (stringBuffer != null) {
												// Replace the URI string.
												eObj.eSetProxyURI(makeURI(eObj.eProxyURI().fragment(), stringBuffer.toString()));
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Checks if is valid reference.
	 * 
	 * @param reference the reference
	 * 
	 * @return true, if is valid reference
	 */
	protected boolean isValidReference(EReference reference) {
		if (reference.isChangeable() &&// Only changeable references
				!reference.isContainment() &&// No containment reference
				!reference.isDerived()) {// No derived reference

			return true;
		}

		return false;
	}

	/**
	 * Replacement string couple, that handle replacement for file.
	 */
	public static class StringPair {

		/**
		 * Instantiates a new string pair
		 * 
		 * @param file the file
		 * @param oldString the old string
		 * @param newString the new string
		 */
		public StringPair(IFile file, String oldString, String newString) {
			this.file = file;
			this.oldString = oldString;
			this.newString = newString;
		}

		String oldString;

		String newString;

		IFile file;
	}

	/**
	 * Gets the replacement string buffer for the given line.
	 * 
	 * @param file the file
	 * @param string the string
	 * @param stringPairs the string pairs
	 * 
	 * @return the replacement string buffer
	 */
	protected StringBuffer getReplacementStringBuffer(IFile file, String string, Collection stringPairs) {
		// Stays null when no pair matches, which callers read as "leave the text unchanged".
		StringBuffer stringBuffer = null;

		int index = NONE;

		StringPair pair = null;

		for (Iterator it = stringPairs.iterator(); it.hasNext();) {
			pair = (StringPair)it.next();

			// Only pairs built for this file are applied; pairs of other files in the same
			// collection are skipped.
			if (pair.file.equals(file)) {

				// Once an earlier pair has changed the text, later pairs search the buffer, not
				// the original string, so the pairs of one file apply in sequence and each sees
				// the result of the ones before it.
				index = stringBuffer == null ? string.indexOf(pair.oldString) : stringBuffer.indexOf(pair.oldString);

				if (index != NONE) {
					if (stringBuffer == null) {
						stringBuffer = new StringBuffer(string);
					}

					// Replace every occurrence, then search again just past the inserted text, so
					// a new string that contains the old one is never rewritten twice. Example:
					// with old "ab" and new "xaby" on "ab", the text becomes "xaby" and the search
					// resumes at index 4, ending the loop.
					do {
						stringBuffer.replace(index, index + pair.oldString.length(), pair.newString);
						index = stringBuffer.indexOf(pair.oldString, index + pair.newString.length());
					} while (index != NONE);
				}
			}
		}

		return stringBuffer;
	}

	/**
	 * Return true if the given file is a profile.
	 * 
	 * @param file the file
	 * 
	 * @return true, if is profile
	 */
	protected boolean isProfile(IFile file) {
		// A file without an extension would give null here and fail.
		return file.getFileExtension().equals(PROFILE_FILE_EXTENSION);
	}

	/**
	 * Replace strings.
	 * 
	 * @param stringPairs the string pairs
	 * @throws Exception 
	 */
	protected void replaceStrings(Collection stringPairs)
			throws Exception {
		Set visitedFiles = new HashSet();
		StringPair pair = null;
		String encoding = null;
		BufferedReader reader = null;
		File tempFile = null;
		BufferedWriter writer = null;
		String line = null;
		StringBuffer stringBuffer = null;

		for (Iterator it = stringPairs.iterator(); it.hasNext();) { // Visit String Pairs.

			pair = (StringPair)it.next();

			// Each file is rewritten once with all its pairs; profiles are skipped here too.
			if (!visitedFiles.contains(pair.file) && !isProfile(pair.file)) {
				// Prepare the file to be modified.
				visitedFiles.add(pair.file);

				encoding = getFileEncodingDetector().getEncoding(pair.file);
				reader = null;
				tempFile = null;
				writer = null;

				try {
					reader = new BufferedReader(new InputStreamReader(new FileInputStream((pair.file).getLocation().toFile()), encoding), BUFFER_SIZE);
					// Lines go through a temporary file so that the workspace file is only
					// replaced once the whole rewrite has succeeded.
					tempFile = File.createTempFile(pair.file.getName(), null);
					tempFile.deleteOnExit();
					writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tempFile), encoding));

					line = reader.readLine();

					while (line != null) { // Visit the file lines. 
						stringBuffer = getReplacementStringBuffer(pair.file, line, stringPairs);

						if (stringBuffer != null) {
							writer.write(stringBuffer.toString());
						} else {
							writer.write(line);
						}

						// Each line is written with the platform line separator, so the original
						// line endings are not kept.
						writer.newLine();

						line = reader.readLine();
					}

					writer.close();
					writer = null;
					reader.close();
					reader = null;

					// Replace the file contents by the temporary file.
					pair.file.setContents(new BufferedInputStream(new FileInputStream(tempFile)), true, false, NULL_PROGRESS_MONITOR);
					tempFile.delete();
					tempFile = null;

				} catch (Exception ex) {
					// Close the writer, reader before leaving...
					if (writer != null) {
						writer.close();
					}

					if (reader != null) {
						reader.close();
					}

					// Delete the temporary file before leaving...
					if (tempFile != null) {
						tempFile.delete();
					}

					throw ex;
				}
			}
		}
	}

	/**
	 * Returns the models files contains within the given containers.
	 * 
	 * @param resources Returns the resources for which we will return the model files.
	 * 
	 * @return The models files contains within the given containers.
	 * @throws CoreException Class CoreException
	 */
	protected final Set getContainedModelFiles(IResource[] resources)
			throws CoreException {
		Set containedModels = new HashSet();

		for (int i = 0; i < resources.length; i++) {
			// Files of other extensions are ignored; any non-file is walked as a container.
			if (resources[i].getType() == IResource.FILE) {
				if (isSupportedFileExtension(resources[i].getFileExtension())) {
					containedModels.add(resources[i]);
				}
			} else {
				getContainedModelFiles((IContainer)resources[i], containedModels);
			}
		}

		return containedModels;
	}

	/**
	 * Collects the models files contained within the given container.
	 * 
	 * @param container The container whose model files are collected.
	 * @param models The collection receiving the model files.
	 * 
	 * @throws CoreException Class CoreException
	 */
	protected final void getContainedModelFiles(IContainer container, Collection models)
			throws CoreException {
		// Closed projects and missing folders contribute no files.
		if (container.isAccessible()) { // Check for opened project.
			IResource[] members = container.members();

			for (int i = 0; i < members.length; i++) {
				if (members[i] instanceof IFile) {
					if (isSupportedFileExtension(members[i].getFileExtension())) {
						models.add(members[i]);
					}
				} else {
					getContainedModelFiles((IContainer)members[i], models);
				}
			}
		}
	}

	/**
	 * Gets the resource (IFile) set corresponding to all the models opened in the modeler.
	 * 
	 * @return The resource (IFile) set corresponding to all the models opened in the modeler.
	 */
	protected Map getOriginalOpenedModelsFilesToEResourceMap() {
		if (originalOpenedModelsFilesToEResourceMap == null) {
			originalOpenedModelsFilesToEResourceMap = new HashMap();

			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

			for (Iterator it = ResourceUtil.getResourceSet().getResources().iterator(); it.hasNext();) {
				Resource eResource = (Resource)it.next();

				// Only fully loaded resources count as open; a model that is only partly loaded is
				// treated as closed.
				if (eResource.isLoaded()) { // Check for resource fully loaded.

					IFile file = EObjectResourceUtil.getFile(eResource);

					if (file != null) {
						// The key is the workspace member found by path, so it is equal to the
						// IFile handles used in the other collections.
						IResource memberResource = workspaceRoot.findMember(file.getFullPath());
						if (memberResource != null && isSupportedFileExtension(memberResource.getFileExtension())) {
							originalOpenedModelsFilesToEResourceMap.put(memberResource, eResource);
						}
					}
				}
			}
		}

		return originalOpenedModelsFilesToEResourceMap;
	}

	/**
	 * Indicates whether the refactoring should also be applied on referencing (and referenced) files,
	 * which means UML elements referencing or referenced by one of the contained UML elements.
	 * 
	 * @return True if the refactoring should also be applied on references (and referer) files. 
	 */
	public final boolean isUpdateRefs() {
		return updateRefs;
	}

}
