/*
 * Creates a workspace text file at a given path from a document's contents, and returns a change
 * that undoes it. perform resolves the target IFile and fills in the encoding from that file when
 * none was given. performChangeCreation then chooses one of two cases. If the file already exists,
 * it runs a composite that deletes the file and recreates it. Otherwise it writes the document
 * bytes and returns a DeleteFileChange as the undo. DeleteFileChange in turn undoes to a
 * CreateTextFileChange, so the two classes undo each other.
 */
package com.ibm.r2a.internal.refactoring.changes.impl;

import com.ibm.r2a.internal.engine.util.EngineMessages;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaModelStatusConstants;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

public final class CreateTextFileChange extends AbstractJDTChange {
    
	private final IPath path;

	private final IDocument document;

	/**
	 * Null means the charset is looked up from the target file when perform runs; once set, it is
	 * reused by the nested change for an existing file.
	 */
	private String encoding;

	/**
	 * True only when the charset came from the file's own explicit setting or from the workspace
	 * fallback; it decides whether the new file gets setCharset after creation.
	 */
	private boolean explicitEncoding;
	
	/**
	 * Carried along only to build the DeleteFileChange undo.
	 */
	private ICompilationUnit cpUnit;

    public CreateTextFileChange(IPath path, IDocument document, String encoding, ICompilationUnit unit) {
        this.path= path;
        this.document= document;
        this.encoding= encoding;
        this.cpUnit = unit;
    }
    
	/**
	 * Leaves the encoding null, so it is resolved from the target file at perform time.
	 */
	public CreateTextFileChange(IPath path, IDocument document, ICompilationUnit unit) {
        this(path, document, null,  unit);
	}

	public Object getModifiedElement() {
		return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
	}
	
	public String getName() {
		return EngineMessages.get(getClass(), "Change.CreateFile", path.toString()); //$NON-NLS-1$
	}
	
	/**
	 * No preconditions are checked; the status is always empty (OK).
	 */
	public RefactoringStatus isValid(IProgressMonitor pm) {
		return new RefactoringStatus();
	}
	
	public Change perform(IProgressMonitor pm) throws CoreException {
		InputStream source= null;
		try {
			// Two units of work: one after resolving the file, and one given to the
			// SubProgressMonitor for setCharset, which runs only when the encoding is explicit.
			pm.beginTask(null, 2);
			IFile file= ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			pm.worked(1);
			if (encoding == null) {
				initializeEncoding(file);
			}
			return performChangeCreation(source, file, pm);
		} finally {
			pm.done();
			try {
				if (source != null)
					source.close();
			} catch (IOException e) {
				throw new JavaModelException(e, IJavaModelStatusConstants.IO_EXCEPTION);
            }
        }
	}

	public IDocument getDocument() {
		return document;
	}

	/**
	 * getCharset(false) returns only a charset set on the file itself, or null. getCharset(true)
	 * falls back to inherited defaults. For an existing file with no own charset, the first call
	 * gives null, the second gives the inherited one, and explicitEncoding stays false. If lookup
	 * throws, the workspace encoding is used and marked explicit.
	 */
	private void initializeEncoding(IFile file) {
		try {
			if (file.exists()) {
				encoding= file.getCharset(false);
				if (encoding == null) {
					encoding= file.getCharset(true);
				} else {
					explicitEncoding= true;
				}
			} else {
				encoding= file.getCharset(true);
			}
		} catch (CoreException exception) {
			encoding= ResourcesPlugin.getEncoding();
			explicitEncoding= true;
		}
	}
	
	private Change performChangeCreation(InputStream source, IFile file, IProgressMonitor monitor) throws CoreException {
		if (file.exists()) {
			// An existing file is replaced by deleting it first. The nested create then finds no
			// file and takes the else branch. The undo is whatever the composite returns.
			CompositeChange composite= new CompositeChange(getName());
			composite.add(new DeleteFileChange(file, cpUnit));
			// The already-resolved encoding is passed, so the nested change skips
			// initializeEncoding.
			composite.add(new CreateTextFileChange(path, document, encoding, cpUnit));
			return composite.perform(monitor);
		} else {
			try {
				// Transform document contents to stream
				file.create(new ByteArrayInputStream(document.get().getBytes(encoding)), false, monitor);
				// An inherited charset is not written, so the new file keeps inheriting from its
				// parent.
				if (explicitEncoding)
					file.setCharset(encoding, new SubProgressMonitor(monitor, 1));
			} catch (UnsupportedEncodingException exception) {
				// Raised when getBytes does not know the charset name.
				throw new JavaModelException(exception, IJavaModelStatusConstants.IO_EXCEPTION);
			}
			// Undoing a creation deletes the file that was just made.
			return new DeleteFileChange(file, cpUnit);
		}
	}
}
