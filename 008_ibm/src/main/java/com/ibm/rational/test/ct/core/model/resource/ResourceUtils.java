package com.ibm.rational.test.ct.core.model.resource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * Base of the model utility classes: finds the model files of one kind under a resource.
 */
public class ResourceUtils {

	/**
	 * Told of each model file found.
	 */
	public interface IFileVisitor {
		void visit(IFile file);
	}

	/**
	 * Calls the visitor on every accessible file with that extension at or under the resource.
	 */
	public static void getResources(IResource resource, final IFileVisitor visitor, final String extension) throws CoreException {
		// A null or inaccessible resource visits nothing and throws nothing.
		if (resource == null || !resource.isAccessible())
			return;
		// Proxies avoid building a resource for every member, and requestResource is called only
		// for matching files.
		resource.accept(new IResourceProxyVisitor() {
			public boolean visit(IResourceProxy proxy) {
				if (proxy.getType() == IResource.FILE) {
					String name = proxy.getName();
					// The extension is given without its dot, and the match is case-sensitive. For
					// example, "model" matches "a.model" but not "a.MODEL".
					if (name.endsWith("." + extension))
						visitor.visit((IFile)proxy.requestResource());
					// Files have no members. Returning true for folders and projects walks down
					// into them.
					return false;
				}
				return true;
			}
		}, IResource.NONE);
	}
}
