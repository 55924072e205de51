/*
 * Supplies what the base SBF creation operation needs to annotate one value object's bean class.
 * The compilation unit comes from the given sub data model. The annotation gets the SBF name as
 * "match" and the SDO name as "value-objects".
 */
package com.ibm.etools.ejb.sbf.annotations.gen;

import com.ibm.etools.annotations.gen.Annotation;
import com.ibm.etools.ejb.sdo.annotations.gen.EJBSDOCreationDataModel;

import org.eclipse.jdt.core.ICompilationUnit;

public class SecondarySBFCreationOperation extends AbstractSBFCreationOperation {

    protected EJBSDOCreationDataModel sdoDataModel;

    public SecondarySBFCreationOperation(SBFCreationDataModel dataModel, EJBSDOCreationDataModel sdoDataModel) {
        super(dataModel);
        this.sdoDataModel = sdoDataModel;
    }

    protected ICompilationUnit getCompilationUnit() {
        return sdoDataModel.getBeanClassSourceType();
    }

    protected void addProperties(Annotation annotation) {
        annotation.setAttribute("match", getSBFCreationDataModel().getSBFName());//$NON-NLS-1$
        annotation.setAttribute("value-objects", sdoDataModel.getSDOName());//$NON-NLS-1$
    }

    protected String getKeyAttributeName() {
        // "match" holds the SBF name set in addProperties.
        return "match"; //$NON-NLS-1$
    }

}
