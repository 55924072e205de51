/*
 * Lists the contributed model libraries that a package does not import yet. It collects the URI
 * strings of the resources holding the package's imported packages, then keeps each registry
 * descriptor whose path is not among them. The match is exact string equality between the resource
 * URI and the descriptor path.
 */
package com.ibm.xtools.uml2.msl.internal.operations;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.PackageImport;

import com.ibm.xtools.uml2.msl.internal.util.UML2LibraryDescriptor;
import com.ibm.xtools.uml2.msl.internal.util.UML2ResourceManager;

/**
 * Operations on UML packages.
 */
public class PackageOperations {

	private PackageOperations() {
		super();
	}

	/**
	 * @param pkg a package
	 * @return the descriptors of the contributed model libraries that the
	 *         package does not import yet
	 */
	public static List getAvailableLibraryDescriptors(org.eclipse.uml2.Package pkg) {
		Set imported = new HashSet();
		for (Iterator i = pkg.getPackageImports().iterator(); i.hasNext();) {
			org.eclipse.uml2.Package importedPackage = ((PackageImport) i.next()).getImportedPackage();
			// An import with no imported package, or with a package outside any resource, adds no
			// URI, so it excludes no library.
			Resource resource = importedPackage == null ? null : importedPackage.eResource();
			if (resource != null && resource.getURI() != null) {
				imported.add(resource.getURI().toString());
			}
		}
		// A new list in registry order; with no imports, it holds every contributed descriptor.
		List result = new ArrayList();
		for (Iterator i = UML2ResourceManager.getLibraryDescriptors().iterator(); i.hasNext();) {
			UML2LibraryDescriptor descriptor = (UML2LibraryDescriptor) i.next();
			if (!imported.contains(descriptor.getPath())) {
				result.add(descriptor);
			}
		}
		return result;
	}
}
