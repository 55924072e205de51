/*
 * Collects creation changes (classpath entry, folder, Java file, package) in the order they are
 * requested. createChanges copies them into a caller's list.
 */
package com.ibm.r2a.internal.refactoring.changes.impl;

import com.ibm.r2a.internal.refactoring.changes.IJDTChanger;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.text.IDocument;

final class JDTChanger implements IJDTChanger {
	public void addToClassPath(IJavaProject jProject, String path) {
		changesList.add(new AddToClassPathChange(jProject, path));
	}

	/**
	 * Appends to the caller's list without clearing changesList, so a second call appends the same
	 * change objects again.
	 */
	public void createChanges(List binaryChanges) {
		binaryChanges.addAll(changesList);		
	}

	public void createFolder(IFolder folder) {
		changesList.add(new CreateFolderChange(folder));		
	}

	/**
	 * Uses the constructor without an encoding, so the file's charset is resolved when the change
	 * runs.
	 */
	public void createJavaFile(IPath path, IDocument doc, ICompilationUnit unit) {
		changesList.add(new CreateTextFileChange(path, doc, unit));				
	}

	public void createPackage(IPackageFragment frag) {
		changesList.add(new CreatePackageChange(frag));		
	}
	/**
	 * Insertion order here is the order the changes are handed out.
	 */
	private List changesList = new LinkedList();	
}
