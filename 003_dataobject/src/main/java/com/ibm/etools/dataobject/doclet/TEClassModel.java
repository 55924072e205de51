package com.ibm.etools.dataobject.doclet;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>TE Class Model</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.etools.dataobject.doclet.DataObjectDocletPackage#getTEClassModel()
 * @generated
 */
public interface TEClassModel extends EObject{
} // TEClassModel
