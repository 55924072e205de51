package com.ibm.xtools.uml.core.internal.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.PackageImport;

/**
 * Questions on the UML2 metamodel as a model that others import.
 */
public class MetamodelUtil {

	/** The path map of the UML2 metamodels. */
	public static final String UML2_METAMODELS = "UML2_METAMODELS"; //$NON-NLS-1$

	private MetamodelUtil() {
		super();
	}

	/**
	 * @param element an element
	 * @return whether it is the import of the UML2 metamodel: of a model
	 *         marked as metamodel, or from the metamodels path map
	 */
	public static boolean isUml2MetamodelImport(EObject element) {
		if (!(element instanceof PackageImport)) {
			return false;
		}
		org.eclipse.uml2.Package imported = ((PackageImport) element).getImportedPackage();
		if (imported == null) {
			return false;
		}
		Resource resource = imported.eResource();
		// A URI still in path-map form contains UML2_METAMODELS. The test matches the name
		// anywhere in the URI string.
		if (resource != null && resource.getURI() != null
			&& resource.getURI().toString().indexOf(UML2_METAMODELS) >= 0) {
			return true;
		}
		// Otherwise only a Model marked as a metamodel and outside the workspace counts. A plain
		// package from elsewhere does not.
		return imported instanceof Model
			&& UMLModelUtil.isMetamodelAndNotInWorkspace((Model) imported);
	}
}
