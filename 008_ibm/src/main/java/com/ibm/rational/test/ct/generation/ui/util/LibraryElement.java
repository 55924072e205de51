/*
 * Table entry for one chosen library, built either from a workspace package fragment root (kind 0)
 * or from a file system path (kind 1). Each constructor leaves the other source null. The kind
 * selects the icon and the label format, and getPath returns a path for either source.
 */
package com.ibm.rational.test.ct.generation.ui.util;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.ISharedImages;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.swt.graphics.Image;

public class LibraryElement implements INXTElement {
	
	// 0 = library inside the workspace, 1 = external library on the file system
	private int kind;
	
	private IPath path;
	
	private IPackageFragmentRoot packageFragmentRoot;
	
	public LibraryElement(int kind, IPath path) {
		this.kind = kind;
		this.path = path;
		this.packageFragmentRoot = null;
	}
	
	public LibraryElement(int kind, IPackageFragmentRoot pfr) {
		this.kind = kind;
		this.path = null;
		this.packageFragmentRoot = pfr;
	}

	public Image getImage() {
		Image image = null;
		ISharedImages images = JavaUI.getSharedImages();
		
		// Any kind other than 0 or 1 leaves the image null.
		switch(kind) {
			case 0:
				image = images.getImage(ISharedImages.IMG_OBJS_JAR);
				break;
			case 1:
				image = images.getImage("org.eclipse.jdt.ui.jar_l_obj.gif"); //$NON-NLS-1$
				break;
		}
		
		return image;
	}

	public String getLabel() {
		String label = ""; //$NON-NLS-1$
	
		switch(kind) {
			case 0:
				// A kind 0 entry without a root shows an empty label.
				if(packageFragmentRoot == null) 
						return label;
				label = packageFragmentRoot.getElementName();
				break;
			case 1:
				label = getPathString(path, true);
				break;
		}
		
		return label;
	}
	
	/**
	 * Formats a path as its last segment, " - ", then its parent. For /opt/libs/a.jar this gives
	 * "a.jar - /opt/libs" with OS separators, or "a.jar - opt/libs" when bOSString is false. A
	 * null path gives an empty string.
	 */
	private String getPathString(IPath path, boolean bOSString) {
		if(path == null) {
			return ""; //$NON-NLS-1$
		}
		
		IPath parectPath = path.removeLastSegments(1);
		String parentPathString = ""; //$NON-NLS-1$
		
		if(bOSString)
			parentPathString = parectPath.toOSString();
		else 
			parentPathString = parectPath.makeRelative().toString();

		String fullPathString = new String(path.lastSegment() + " - " + parentPathString); //$NON-NLS-1$

		return fullPathString;
	}

	public String getDescription() {
		return null;
	}
	
	/**
	 * External entries return their stored path. Workspace entries return the absolute path of the
	 * root's raw classpath entry. The result is null when there is no root, or when the lookup
	 * fails, in which case the failure is logged.
	 */
	public IPath getPath() {
		if(path != null) {
			return path;
		}
		IPath rawPath = null;
		
		try {
			if(packageFragmentRoot != null) {
				rawPath = packageFragmentRoot.getRawClasspathEntry().getPath().makeAbsolute();
			}
		} catch(JavaModelException ex) {	
			Log.error(NXTGenerationPlugin.getDefault(), 8052, "Error"); //$NON-NLS-1$
		}
		return rawPath;
	}
	
	public IPackageFragmentRoot getPackageFragmentRoot() {
		return packageFragmentRoot;
	}

}
