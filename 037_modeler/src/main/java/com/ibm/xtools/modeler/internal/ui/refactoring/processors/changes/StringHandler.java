/*
 * Builds the text one model file uses to point at another: a relative path with "../" steps when
 * both files are in the same project, otherwise an absolute platform:/resource URI, with each path
 * segment URI-encoded. getString picks the form by comparing the two projects, and subclasses
 * supply the rest of IStringHandler.
 */
package com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes;

import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;

abstract class StringHandler implements IStringHandler{
	
	protected static final int NONE = -1;
	protected static final String PARENT_DIR = "../"; //$NON-NLS-1$
	protected static final String HREF_PREFIX = " href=\""; //$NON-NLS-1$
	protected static final String HREF_PATH_SUFFIX = "#"; //$NON-NLS-1$
	
	protected static final String PLATFORM_URI_PREFIX = "platform:/resource"; //$NON-NLS-1$
	protected static final String FORWARD_SLASH = "/"; //$NON-NLS-1$
	
	private IFile file;
	private IPath relativePath;
	private String[] relativePathSegments;
	private Object id;
	
	StringHandler(Object id, IFile file){
		this.id = id;
		this.file = file;
		// The referenced file's project-relative path and its segments are cached here because
		// getStringInSameProject compares against them on every call.
		this.relativePath = file.getProjectRelativePath();
		this.relativePathSegments = relativePath.segments();
	}

	public Object getId(){
		return id;
	}

	public IFile getFile(){
		return file;
	}	

	public String getStringInSameProject(IFile otherFile) {
		if (otherFile.getParent().equals(getFile().getParent())) {
			return encodeFileName(getFile().getName());
		} else {
			String[] otherSegments = otherFile.getProjectRelativePath()
				.segments();
			int lesserCount = Math.min(
				otherSegments.length,
				relativePathSegments.length);
			int commonFirstSegements = 0;
			// Stops at the first index where the two segment lists differ and keeps that index.
			for (int i = 0; i < lesserCount; i++) {
				if (!otherSegments[i].equals(relativePathSegments[i])) {
					commonFirstSegements = i;
					break;
				}
			}
			String path = encodeFilePath(relativePath
				.removeFirstSegments(commonFirstSegements).toString());
			// Example: this file a/b/x.emx and other file a/c/y.emx differ at index 1, so the path
			// becomes b/x.emx and segmentDiff is 3-1-1=1, giving ../b/x.emx.
			int segmentDiff = otherSegments.length - commonFirstSegements - 1;
			if (segmentDiff > 0) {
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < segmentDiff; i++) {
					buffer.append(PARENT_DIR);
				}
				return buffer.append(path).toString();
			}
			return path;
		}
	}

	public String getStringInDifferentProject(IFile otherFile) {
		// Example: full path /P/m/x.emx gives platform:/resource/P/m/x.emx.
		return new StringBuffer(PLATFORM_URI_PREFIX)
			.append(encodeFilePath(getFile().getFullPath().toString()))
			.toString();
	}

	public String getString(IFile otherFile) {
		if (otherFile.getProject().equals(getFile().getProject())) {
			return getStringInSameProject(otherFile);
		}
		return getStringInDifferentProject(otherFile);
	}

	protected String encodeFileName(String filename) {
		return URI.encodeSegment(filename, true);
	}

	protected String encodeFilePath(String filepath) {
		StringBuffer buffer = new StringBuffer();
		// Returning the delimiters as tokens keeps every slash, including leading and doubled
		// ones, while only the text between slashes is encoded.
		StringTokenizer tokenizer = new StringTokenizer(
			filepath,
			FORWARD_SLASH,
			true);
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			if (token.equals(FORWARD_SLASH)) {
				buffer.append(token);
			} else {
				buffer.append(URI.encodeSegment(token, true));
			}
		}
		return buffer.toString();
	}
}
