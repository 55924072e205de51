/*
 * Featureless EMF object whose metaclass comes from the package's TEClassModel entry;
 * EClassTagsImpl instances reference it through their model feature.
 */
package com.ibm.etools.dataobject.doclet.impl;

import com.ibm.etools.dataobject.doclet.DataObjectDocletPackage;
import com.ibm.etools.dataobject.doclet.TEClassModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class TEClassModelImpl extends EObjectImpl implements TEClassModel {
    protected TEClassModelImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return DataObjectDocletPackage.eINSTANCE.getTEClassModel();
    }

} //TEClassModelImpl
