package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.command.line.mode.R2ACommandLineModePlugin;
import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IDocumentReport;
import com.ibm.r2a.internal.command.line.execution.IReport;
import com.ibm.r2a.internal.command.line.execution.IXmlPersister;
import com.ibm.r2a.internal.command.line.internal.utils.XmlEmfUtils;

import java.io.File;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.w3c.dom.Document;

public class IXmlPersisterImpl extends IFilePersisterImpl implements
                IXmlPersister {
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected IXmlPersisterImpl() {
        super();
        setFileExtension("xml"); //$NON-NLS-1$
        setPersistancetypeName("xml"); //$NON-NLS-1$
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected EClass eStaticClass() {
        return ExecutionPackage.eINSTANCE.getIXmlPersister();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case ExecutionPackage.IXML_PERSISTER__PERSISTANCETYPE_NAME:
            return getPersistancetypeName();
        case ExecutionPackage.IXML_PERSISTER__FILE_EXTENSION:
            return getFileExtension();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case ExecutionPackage.IXML_PERSISTER__PERSISTANCETYPE_NAME:
            setPersistancetypeName((String) newValue);
            return;
        case ExecutionPackage.IXML_PERSISTER__FILE_EXTENSION:
            setFileExtension((String) newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case ExecutionPackage.IXML_PERSISTER__PERSISTANCETYPE_NAME:
            setPersistancetypeName("");
            return;
        case ExecutionPackage.IXML_PERSISTER__FILE_EXTENSION:
            setFileExtension(FILE_EXTENSION_EDEFAULT);
            return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case ExecutionPackage.IXML_PERSISTER__PERSISTANCETYPE_NAME:
            return "" == null ? persistancetypeName != null
                            : !""
                                            .equals(persistancetypeName);
        case ExecutionPackage.IXML_PERSISTER__FILE_EXTENSION:
            return FILE_EXTENSION_EDEFAULT == null ? fileExtension != null
                            : !FILE_EXTENSION_EDEFAULT.equals(fileExtension);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc --> Saves the document to the file
     * 
     * @param document
     * @param file
     * @generated NOT
     */
    protected void save(Document document, File file) {
        try {
            XmlEmfUtils.saveXMLDocument(document, file);
        } catch (Exception e) {
            R2ACommandLineModePlugin.getDefault().error(e);
        }
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated NOT
     */
    protected void saveToFile(IReport report, File reportFile) {
        try {
            save(((IDocumentReport) report).toXml(), reportFile);
        } catch (Exception e) {
            R2ACommandLineModePlugin.getDefault().error(e);
        }
    }

}
