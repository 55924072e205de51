package com.ibm.r2a.internal.command.line.execution.impl;

import com.ibm.r2a.internal.command.line.execution.ExecutionPackage;
import com.ibm.r2a.internal.command.line.execution.IDocumentReport;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.w3c.dom.Document;

/**
 * <!-- begin-user-doc --> An implementation of the model object ' <em><b>IDocument Report</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.r2a.internal.command.line.execution.impl.IDocumentReportImpl#getDocument <em>Document</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class IDocumentReportImpl extends IReportImpl implements IDocumentReport {
	/**
	 * The default value of the '{@link #getDocument() <em>Document</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getDocument()
	 * @generated
	 * @ordered
	 */
	protected static final Document DOCUMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDocument() <em>Document</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getDocument()
	 * @generated
	 * @ordered
	 */
	protected Document document = DOCUMENT_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected IDocumentReportImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ExecutionPackage.eINSTANCE.getIDocumentReport();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Document getDocument() {
		return document;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDocument(Document newDocument) {
		Document oldDocument = document;
		document = newDocument;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ExecutionPackage.IDOCUMENT_REPORT__DOCUMENT, oldDocument,
					document));
	}

	/**
	 * @generated NOT
	 */
	public Document toXml() {
		return this.getDocument();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case ExecutionPackage.IDOCUMENT_REPORT__REPORT_TYPE:
			return getReportType();
		case ExecutionPackage.IDOCUMENT_REPORT__REPORT_NAME:
			return getReportName();
		case ExecutionPackage.IDOCUMENT_REPORT__DOCUMENT:
			return getDocument();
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
		case ExecutionPackage.IDOCUMENT_REPORT__REPORT_TYPE:
			setReportType((String) newValue);
			return;
		case ExecutionPackage.IDOCUMENT_REPORT__REPORT_NAME:
			setReportName((String) newValue);
			return;
		case ExecutionPackage.IDOCUMENT_REPORT__DOCUMENT:
			setDocument((Document) newValue);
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
		case ExecutionPackage.IDOCUMENT_REPORT__REPORT_TYPE:
			setReportType(REPORT_TYPE_EDEFAULT);
			return;
		case ExecutionPackage.IDOCUMENT_REPORT__REPORT_NAME:
			setReportName(REPORT_NAME_EDEFAULT);
			return;
		case ExecutionPackage.IDOCUMENT_REPORT__DOCUMENT:
			setDocument(DOCUMENT_EDEFAULT);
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
		case ExecutionPackage.IDOCUMENT_REPORT__REPORT_TYPE:
			return REPORT_TYPE_EDEFAULT == null ? reportType != null : !REPORT_TYPE_EDEFAULT.equals(reportType);
		case ExecutionPackage.IDOCUMENT_REPORT__REPORT_NAME:
			return REPORT_NAME_EDEFAULT == null ? reportName != null : !REPORT_NAME_EDEFAULT.equals(reportName);
		case ExecutionPackage.IDOCUMENT_REPORT__DOCUMENT:
			return DOCUMENT_EDEFAULT == null ? document != null : !DOCUMENT_EDEFAULT.equals(document);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (document: ");
		result.append(document);
		result.append(')');
		return result.toString();
	}

} // IDocumentReportImpl
