package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.ResourceType;

import java.net.URL;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>IMetric</b></em>'.
 * 
 * 
 * <p>
 * 
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.r2a.internal.engine.impl.IMetricImpl#getRelatedRuleNames <em>Related Rule Names</em>}</li>
 * <li>{@link com.ibm.r2a.internal.engine.impl.IMetricImpl#getValue <em>Value</em>}</li>
 * <li>{@link com.ibm.r2a.internal.engine.impl.IMetricImpl#getExpectedMinimum <em>Expected Minimum</em>}</li>
 * <li>{@link com.ibm.r2a.internal.engine.impl.IMetricImpl#getExpectedMaximum <em>Expected Maximum</em>}</li>
 * </ul>
 * 
 * <!-- end-user-doc -->
 * @generated
 */
public class IMetricImpl extends IEngineAlgorithmImpl implements IMetric {
	/**
	 * The cached value of the '{@link #getRelatedRuleNames() <em>Related Rule Names</em>}' attribute list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getRelatedRuleNames()
	 * @generated
	 * @ordered
	 */
	protected EList relatedRuleNames = null;

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected static final Number VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected Number value = VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getExpectedMinimum() <em>Expected Minimum</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getExpectedMinimum()
	 * @generated
	 * @ordered
	 */
	protected static final Number EXPECTED_MINIMUM_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExpectedMinimum() <em>Expected Minimum</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getExpectedMinimum()
	 * @generated
	 * @ordered
	 */
	protected Number expectedMinimum = EXPECTED_MINIMUM_EDEFAULT;

	/**
	 * The default value of the '{@link #getExpectedMaximum() <em>Expected Maximum</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getExpectedMaximum()
	 * @generated
	 * @ordered
	 */
	protected static final Number EXPECTED_MAXIMUM_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExpectedMaximum() <em>Expected Maximum</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getExpectedMaximum()
	 * @generated
	 * @ordered
	 */
	protected Number expectedMaximum = EXPECTED_MAXIMUM_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected IMetricImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return EnginePackage.eINSTANCE.getIMetric();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EList getRelatedRuleNames() {
		if (relatedRuleNames == null) {
			relatedRuleNames = new EDataTypeUniqueEList(String.class,
					this, EnginePackage.IMETRIC__RELATED_RULE_NAMES);
		}
		return relatedRuleNames;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Number getValue() {
		return value;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setValue(Number newValue) {
		Number oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EnginePackage.IMETRIC__VALUE, oldValue, value));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Number getExpectedMinimum() {
		return expectedMinimum;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setExpectedMinimum(Number newExpectedMinimum) {
		Number oldExpectedMinimum = expectedMinimum;
		expectedMinimum = newExpectedMinimum;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EnginePackage.IMETRIC__EXPECTED_MINIMUM,
					oldExpectedMinimum, expectedMinimum));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Number getExpectedMaximum() {
		return expectedMaximum;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setExpectedMaximum(Number newExpectedMaximum) {
		Number oldExpectedMaximum = expectedMaximum;
		expectedMaximum = newExpectedMaximum;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EnginePackage.IMETRIC__EXPECTED_MAXIMUM,
					oldExpectedMaximum, expectedMaximum));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case EnginePackage.IMETRIC__RESOURCE_FILTERS:
				return ((InternalEList) getResourceFilters()).basicRemove(
						otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EnginePackage.IMETRIC__NAME:
			return getName();
		case EnginePackage.IMETRIC__CATEGORY_PATH:
			return getCategoryPath();
		case EnginePackage.IMETRIC__RESOURCE_TYPE:
			return getResourceType();
		case EnginePackage.IMETRIC__XML_FILE_URL:
			return getXmlFileURL();
		case EnginePackage.IMETRIC__SUPPORTED_FILE_EXTENSIONS:
			return getSupportedFileExtensions();
		case EnginePackage.IMETRIC__QUICK:
			return isQuick() ? Boolean.TRUE : Boolean.FALSE;
		case EnginePackage.IMETRIC__RESOURCE_FILTERS:
			return getResourceFilters();
		case EnginePackage.IMETRIC__RELATED_RULE_NAMES:
			return getRelatedRuleNames();
		case EnginePackage.IMETRIC__VALUE:
			return getValue();
		case EnginePackage.IMETRIC__EXPECTED_MINIMUM:
			return getExpectedMinimum();
		case EnginePackage.IMETRIC__EXPECTED_MAXIMUM:
			return getExpectedMaximum();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EnginePackage.IMETRIC__NAME:
			setName((String) newValue);
			return;
		case EnginePackage.IMETRIC__CATEGORY_PATH:
			setCategoryPath((String[]) newValue);
			return;
		case EnginePackage.IMETRIC__RESOURCE_TYPE:
			setResourceType((ResourceType) newValue);
			return;
		case EnginePackage.IMETRIC__XML_FILE_URL:
			setXmlFileURL((URL) newValue);
			return;
		case EnginePackage.IMETRIC__SUPPORTED_FILE_EXTENSIONS:
			setSupportedFileExtensions((String[]) newValue);
			return;
		case EnginePackage.IMETRIC__QUICK:
			setQuick(((Boolean) newValue).booleanValue());
			return;
		case EnginePackage.IMETRIC__RESOURCE_FILTERS:
			getResourceFilters().clear();
			getResourceFilters().addAll((Collection) newValue);
			return;
		case EnginePackage.IMETRIC__RELATED_RULE_NAMES:
			getRelatedRuleNames().clear();
			getRelatedRuleNames().addAll((Collection) newValue);
			return;
		case EnginePackage.IMETRIC__VALUE:
			setValue((Number) newValue);
			return;
		case EnginePackage.IMETRIC__EXPECTED_MINIMUM:
			setExpectedMinimum((Number) newValue);
			return;
		case EnginePackage.IMETRIC__EXPECTED_MAXIMUM:
			setExpectedMaximum((Number) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EnginePackage.IMETRIC__NAME:
			setName(NAME_EDEFAULT);
			return;
		case EnginePackage.IMETRIC__CATEGORY_PATH:
			setCategoryPath(CATEGORY_PATH_EDEFAULT);
			return;
		case EnginePackage.IMETRIC__RESOURCE_TYPE:
			setResourceType(RESOURCE_TYPE_EDEFAULT);
			return;
		case EnginePackage.IMETRIC__XML_FILE_URL:
			setXmlFileURL(XML_FILE_URL_EDEFAULT);
			return;
		case EnginePackage.IMETRIC__SUPPORTED_FILE_EXTENSIONS:
			setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
			return;
		case EnginePackage.IMETRIC__QUICK:
			setQuick(QUICK_EDEFAULT);
			return;
		case EnginePackage.IMETRIC__RESOURCE_FILTERS:
			getResourceFilters().clear();
			return;
		case EnginePackage.IMETRIC__RELATED_RULE_NAMES:
			getRelatedRuleNames().clear();
			return;
		case EnginePackage.IMETRIC__VALUE:
			setValue(VALUE_EDEFAULT);
			return;
		case EnginePackage.IMETRIC__EXPECTED_MINIMUM:
			setExpectedMinimum(EXPECTED_MINIMUM_EDEFAULT);
			return;
		case EnginePackage.IMETRIC__EXPECTED_MAXIMUM:
			setExpectedMaximum(EXPECTED_MAXIMUM_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EnginePackage.IMETRIC__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals(name);
		case EnginePackage.IMETRIC__CATEGORY_PATH:
			return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null
					: !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
		case EnginePackage.IMETRIC__RESOURCE_TYPE:
			return resourceType != RESOURCE_TYPE_EDEFAULT;
		case EnginePackage.IMETRIC__XML_FILE_URL:
			return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null
					: !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
		case EnginePackage.IMETRIC__SUPPORTED_FILE_EXTENSIONS:
			return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null
					: !SUPPORTED_FILE_EXTENSIONS_EDEFAULT
							.equals(supportedFileExtensions);
		case EnginePackage.IMETRIC__QUICK:
			return quick != QUICK_EDEFAULT;
		case EnginePackage.IMETRIC__RESOURCE_FILTERS:
			return resourceFilters != null && !resourceFilters.isEmpty();
		case EnginePackage.IMETRIC__RELATED_RULE_NAMES:
			return relatedRuleNames != null && !relatedRuleNames.isEmpty();
		case EnginePackage.IMETRIC__VALUE:
			return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT
					.equals(value);
		case EnginePackage.IMETRIC__EXPECTED_MINIMUM:
			return EXPECTED_MINIMUM_EDEFAULT == null ? expectedMinimum != null
					: !EXPECTED_MINIMUM_EDEFAULT.equals(expectedMinimum);
		case EnginePackage.IMETRIC__EXPECTED_MAXIMUM:
			return EXPECTED_MAXIMUM_EDEFAULT == null ? expectedMaximum != null
					: !EXPECTED_MAXIMUM_EDEFAULT.equals(expectedMaximum);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (relatedRuleNames: ");
		result.append(relatedRuleNames);
		result.append(", value: ");
		result.append(value);
		result.append(", expectedMinimum: ");
		result.append(expectedMinimum);
		result.append(", expectedMaximum: ");
		result.append(expectedMaximum);
		result.append(')');
		return result.toString();
	}

} //IMetricImpl
