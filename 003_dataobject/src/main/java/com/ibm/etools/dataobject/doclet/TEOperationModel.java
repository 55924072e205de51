package com.ibm.etools.dataobject.doclet;

import org.eclipse.emf.ecore.EObject;

/**
 * The data object tag of a source method: how the method maps to a feature (its instance class,
 * type, opposite, containment, default, data type, multiplicity and flags). The values are read
 * and written through the reflective EMF API with the features of
 * {@link DataObjectDocletPackage#getTEOperationModel()}.
 */
public interface TEOperationModel extends EObject {
} // TEOperationModel
