package com.ibm.r2a.internal.jdt.ui.propertysheet;

import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;

/**
 * Editor for editing file names.  Presents a 
 * dialog for selecting a file from a list of files.
 */
public class FilePropertyCell extends AbstractJavaElementPropertyCell {
	/**
	 * Editor-hint key whose value must be a String array of extensions without the dot, such as
	 * "java".
	 */
	public static final String EXTENSIONS = "FilePropertyCell.EXTENSIONS";

/**
 * Override parent's method.  Verify that this Java element is a file.
 * Returns true if a file was found, otherwise false.
 */
protected boolean satisfies(Object element)
{
	IFile file = getFile(element);
	
	return file != null && correctExtension(file);
}

/**
 * Return selected object as an IFile (FilePropertyCell only)
 */
protected Object select(Object element) {
	return getFile(element);
}

/**
 * Return IFile element corresponding to the specified java element.
 */
protected IFile getFile(Object element) {
	IFile file = null;

	if (element instanceof IType) {
		// A type's resource is its containing file; the cast assumes that resource is an IFile,
		// and for types with no resource the value is null.
		file = (IFile) ((IType) element).getResource();
	}
	else if (element instanceof IFile) {
		file = (IFile) element;
	}
	else if (element instanceof ICompilationUnit) {
		file = (IFile) ((ICompilationUnit) element).getResource();
	}
	
	return file;
}

private boolean correctExtension(IFile file) {
	String[] extensions = (String[]) getPropertyDescriptor().getEditorHint(EXTENSIONS);
	
	// With no EXTENSIONS hint, any file is accepted.
	if (extensions == null) return true;
	
	// A file with no extension gives null and matches only if the list contains null.
	return Arrays.asList(extensions).contains(file.getFileExtension());
}

}
