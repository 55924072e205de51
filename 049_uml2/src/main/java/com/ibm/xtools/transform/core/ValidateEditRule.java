package com.ibm.xtools.transform.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;

/**
 * Makes the files a run is about to write writable before it writes them
 * (the team provider may check them out): the rules register the files with
 * {@link #addAffectedFile(ITransformContext, IFile)}, this rule asks the
 * workspace to validate the edit of the files registered so far. A refusal
 * ends the run.
 */
public class ValidateEditRule
	extends AbstractRule {

	/** Property of the top-level context holding the registered files. */
	private static final String AFFECTED_FILES = "com.ibm.xtools.transform.core.affectedFiles"; //$NON-NLS-1$

	/**
	 * Creates the rule without id and name.
	 */
	public ValidateEditRule() {
		super();
	}

	/**
	 * @param id
	 *            the rule id
	 * @param name
	 *            the rule's display name
	 */
	public ValidateEditRule(String id, String name) {
		super(id, name);
	}

	/**
	 * Registers a file the run is about to write.
	 * 
	 * @param context
	 *            any context of the run
	 * @param file
	 *            the file, or <code>null</code> (ignored)
	 */
	public static void addAffectedFile(ITransformContext context, IFile file) {
		List files = getAffectedFiles(context);
		// Keeps one entry per file so each file is validated once. Registering n files costs O(n²)
		// comparisons.
		if (file != null && !files.contains(file)) {
			files.add(file);
		}
	}

	/**
	 * Registers files the run is about to write.
	 * 
	 * @param context
	 *            any context of the run
	 * @param files
	 *            the files ({@link IFile})
	 */
	public static void addAffectedFiles(ITransformContext context, Collection files) {
		// addAffectedFile skips null entries. An entry that is not an IFile throws
		// ClassCastException.
		for (Iterator i = files.iterator(); i.hasNext();) {
			addAffectedFile(context, (IFile) i.next());
		}
	}

	/**
	 * The list lives on the top-level context, so that all the steps of a
	 * run share it.
	 */
	private static List getAffectedFiles(ITransformContext context) {
		ITransformContext root = context;
		// Walks up to the root context so that rules running in child contexts all share one list.
		while (root.getParentContext() != null) {
			root = root.getParentContext();
		}
		List files = (List) root.getPropertyValue(AFFECTED_FILES);
		// Made on first use and stored on the root, so later calls from any context of the run see
		// the same list.
		if (files == null) {
			files = new ArrayList();
			root.setPropertyValue(AFFECTED_FILES, files);
		}
		return files;
	}

	/**
	 * Validates the edit of the files registered so far (existing ones; a
	 * new file needs no validation) and forgets them.
	 * 
	 * @param context
	 *            the context
	 * @return <code>null</code>
	 * @throws TransformException
	 *             when the edit is refused
	 */
	protected Object createTarget(ITransformContext context)
		throws Exception {
		List files = getAffectedFiles(context);
		List existing = new ArrayList();
		for (Iterator i = files.iterator(); i.hasNext();) {
			IFile file = (IFile) i.next();
			// Only files that already exist are validated; a file yet to be created has nothing to
			// check out.
			if (file.exists()) {
				existing.add(file);
			}
		}
		// Cleared before validating, so files are not validated again even when validation fails.
		// Files registered after this point wait for the next run of this rule.
		files.clear();
		// With nothing to validate, the workspace is not asked at all.
		if (existing.isEmpty()) {
			return null;
		}
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// VALIDATE_PROMPT lets the team provider ask the user, for example to check files out.
		IStatus status = workspace.validateEdit((IFile[]) existing.toArray(new IFile[existing.size()]),
			IWorkspace.VALIDATE_PROMPT);
		if (!status.isOK()) {
			// Every non-OK status is reported. Only ERROR or CANCEL severity (>= ERROR) ends the
			// run; warnings and info let it go on.
			reportError(status, context);
			if (status.getSeverity() >= IStatus.ERROR) {
				throw new TransformException(status, null, context);
			}
		}
		return null;
	}

	/**
	 * Reports a status of the validation that is not OK; logs it here.
	 * 
	 * @param status
	 *            the status
	 * @param context
	 *            the context
	 */
	protected void reportError(IStatus status, ITransformContext context) {
		// Subclasses can override this to show the status instead. The exception for severe
		// statuses follows either way.
		AbstractTransform.log(status);
	}
}
