package com.ibm.r2a.internal.reporting;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.ILocationProvider;

/**
 * 
 * Abstract report that provides infrastructure for Ui Report
 *
 */
public abstract class UiReport implements IUiReport {

	/**
	 * Method open.
	 * @param howMode
	 * @throws PartInitException
	 */
	public void open(int howMode) throws PartInitException {
		// DO_NOT_OPEN, LOAD_IN_R2A_VIEW and unknown values fall through with no action.
		switch (howMode) {
			case IUiReport.OPEN_AS_EXTERNAL :
				openAsExternal();
				break;
			case IUiReport.OPEN_WITH_SYTEM :
				openWithSystem();
				break;
		}

	}

	/**
	 * Launches this report with the preferred system editor.
	 * If there's no such editor, a default editor will be set.
	 * @throws PartInitException in case there's no default editor.
	 */
	private void openAsExternal() throws PartInitException {
		// Assumes getDocumentFile() is non-null; a report that is never stored throws
		// NullPointerException here.
		String filename = getDocumentFile().getName();

		//
		// get default editor for this file
		//
		IWorkbench workbench = PlatformUI.getWorkbench();
		// The lookup is by file name only, so the editor is picked from the extension.
		IEditorDescriptor editorDesc =
			workbench.getEditorRegistry().getDefaultEditor(filename);
		// A ".txt" name is used to get the plain text editor when nothing is registered for this
		// extension.
		if (null == editorDesc) {
			// no editor description "foo.txt" is the one recognized by
			// the default editor.
			editorDesc =
				workbench.getEditorRegistry().getDefaultEditor("foo.txt");
		}

		//
		// No we have the editor descriptor open this specific editor
		//
		workbench
			.getActiveWorkbenchWindow()
			.getActivePage()
			.openEditor(
				new ExternalFileEditorInput(getDocumentFile()),
				editorDesc.getId());
	}

	/**
	 * Requests the OS to open the report
	 */
	private void openWithSystem() {
		// The OS picks the program from the file's association; the launch result is ignored.
		Program.launch(getDocumentFile().getAbsolutePath());
	}

	/**
	 * Editor input wrapping a file outside the workspace.
	 */
	private static class ExternalFileEditorInput
		implements IEditorInput, ILocationProvider {

		/**
		 * Identity of this input: equals and hashCode use only this file.
		 */
		private File file;

		public ExternalFileEditorInput(File file) {
			this.file = file;
		}

		/**
		 * @see org.eclipse.ui.IEditorInput#exists()
		 */
		public boolean exists() {
			return file.exists();
		}

		/**
		 * @see org.eclipse.ui.IEditorInput#getImageDescriptor()
		 */
		public ImageDescriptor getImageDescriptor() {
			// No icon of its own; the editor uses its default.
			return null;
		}

		/**
		 * @see org.eclipse.ui.IEditorInput#getName()
		 */
		public String getName() {
			return file.getName();
		}

		/**
		 * @see org.eclipse.ui.IEditorInput#getPersistable()
		 */
		public IPersistableElement getPersistable() {
			// Null means the editor is not restored when the workbench restarts.
			return null;
		}

		/**
		 * @see org.eclipse.ui.IEditorInput#getToolTipText()
		 */
		public String getToolTipText() {
			return file.getAbsolutePath();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
		 */
		public Object getAdapter(Class adapter) {
			// Loaded lazily and cached in a static field shared by all instances.
			if (locationProviderClass == null) {
				// class not yet loaded
				locationProviderClass =
					loadClass("org.eclipse.ui.editors.text.ILocationProvider");
			}

			// Answers the location-provider adapter itself so text editors can find the file path;
			// other types go to the platform adapter manager.
			if (locationProviderClass.equals(adapter))
				return this;
			else
				return Platform.getAdapterManager().getAdapter(
					this,
					adapter);
		}

		/**
		 * @see org.eclipse.ui.editors.text.ILocationProvider#getPath(java.lang.Object)
		 */
		public IPath getPath(Object element) {
			// Gives a path only for inputs of this class and null for anything else.
			if (element instanceof ExternalFileEditorInput) {
				ExternalFileEditorInput input =
					(ExternalFileEditorInput) element;
				return new Path(input.file.getAbsolutePath());
			}
			return null;
		}

		/**
		 * Inputs for the same file are equal, so the workbench reuses an open editor instead of
		 * opening a second one.
		 */
		public boolean equals(Object other) {
			if (other == this)
				return true;

			if (other instanceof ExternalFileEditorInput) {
				ExternalFileEditorInput input =
					(ExternalFileEditorInput) other;
				return file.equals(input.file);
			}
			return false;
		}

		/**
		 * Consistent with equals, as both use only the file.
		 */
		public int hashCode() {
			return file.hashCode();
		}
	}

	/**
	 * Unsynchronized cache; a race only loads the same class twice.
	 */
	static Class locationProviderClass;

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an Error keeping the original cause, so callers need not
			// catch a checked exception.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(
				e);
		}
	}
}
