package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.ResourceType;

import java.net.URL;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>IRule</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IRuleImpl#isUserDefined <em>User Defined</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.engine.impl.IRuleImpl#isMetaRule <em>Meta Rule</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class IRuleImpl extends IEngineAlgorithmImpl implements IRule {
	/**
	 * The default value of the '{@link #isUserDefined() <em>User Defined</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUserDefined()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USER_DEFINED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUserDefined() <em>User Defined</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUserDefined()
	 * @generated
	 * @ordered
	 */
	protected boolean userDefined = USER_DEFINED_EDEFAULT;

	/**
	 * The default value of the '{@link #isMetaRule() <em>Meta Rule</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMetaRule()
	 * @generated
	 * @ordered
	 */
	protected static final boolean META_RULE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMetaRule() <em>Meta Rule</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMetaRule()
	 * @generated
	 * @ordered
	 */
	protected boolean metaRule = META_RULE_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected IRuleImpl() {
		super();
		setUserDefined(false);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return EnginePackage.eINSTANCE.getIRule();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isUserDefined() {
		return userDefined;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setUserDefined(boolean newUserDefined) {
		boolean oldUserDefined = userDefined;
		userDefined = newUserDefined;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRULE__USER_DEFINED, oldUserDefined, userDefined));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isMetaRule() {
		return metaRule;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMetaRule(boolean newMetaRule) {
		boolean oldMetaRule = metaRule;
		metaRule = newMetaRule;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EnginePackage.IRULE__META_RULE, oldMetaRule, metaRule));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated not
	 */
	public void getDescription(IMatch iMatch) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case EnginePackage.IRULE__RESOURCE_FILTERS:
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IRULE__NAME:
				return getName();
			case EnginePackage.IRULE__CATEGORY_PATH:
				return getCategoryPath();
			case EnginePackage.IRULE__RESOURCE_TYPE:
				return getResourceType();
			case EnginePackage.IRULE__XML_FILE_URL:
				return getXmlFileURL();
			case EnginePackage.IRULE__SUPPORTED_FILE_EXTENSIONS:
				return getSupportedFileExtensions();
			case EnginePackage.IRULE__QUICK:
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case EnginePackage.IRULE__RESOURCE_FILTERS:
				return getResourceFilters();
			case EnginePackage.IRULE__USER_DEFINED:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case EnginePackage.IRULE__META_RULE:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IRULE__NAME:
				setName((String)newValue);
				return;
			case EnginePackage.IRULE__CATEGORY_PATH:
				setCategoryPath((String[])newValue);
				return;
			case EnginePackage.IRULE__RESOURCE_TYPE:
				setResourceType((ResourceType)newValue);
				return;
			case EnginePackage.IRULE__XML_FILE_URL:
				setXmlFileURL((URL)newValue);
				return;
			case EnginePackage.IRULE__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions((String[])newValue);
				return;
			case EnginePackage.IRULE__QUICK:
				setQuick(((Boolean)newValue).booleanValue());
				return;
			case EnginePackage.IRULE__RESOURCE_FILTERS:
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case EnginePackage.IRULE__USER_DEFINED:
				setUserDefined(((Boolean)newValue).booleanValue());
				return;
			case EnginePackage.IRULE__META_RULE:
				setMetaRule(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IRULE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case EnginePackage.IRULE__CATEGORY_PATH:
				setCategoryPath(CATEGORY_PATH_EDEFAULT);
				return;
			case EnginePackage.IRULE__RESOURCE_TYPE:
				setResourceType(RESOURCE_TYPE_EDEFAULT);
				return;
			case EnginePackage.IRULE__XML_FILE_URL:
				setXmlFileURL(XML_FILE_URL_EDEFAULT);
				return;
			case EnginePackage.IRULE__SUPPORTED_FILE_EXTENSIONS:
				setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case EnginePackage.IRULE__QUICK:
				setQuick(true);
				return;
			case EnginePackage.IRULE__RESOURCE_FILTERS:
				getResourceFilters().clear();
				return;
			case EnginePackage.IRULE__USER_DEFINED:
				setUserDefined(USER_DEFINED_EDEFAULT);
				return;
			case EnginePackage.IRULE__META_RULE:
				setMetaRule(META_RULE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case EnginePackage.IRULE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case EnginePackage.IRULE__CATEGORY_PATH:
				return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case EnginePackage.IRULE__RESOURCE_TYPE:
				return resourceType != RESOURCE_TYPE_EDEFAULT;
			case EnginePackage.IRULE__XML_FILE_URL:
				return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case EnginePackage.IRULE__SUPPORTED_FILE_EXTENSIONS:
				return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case EnginePackage.IRULE__QUICK:
				return !quick;
			case EnginePackage.IRULE__RESOURCE_FILTERS:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case EnginePackage.IRULE__USER_DEFINED:
				return userDefined != USER_DEFINED_EDEFAULT;
			case EnginePackage.IRULE__META_RULE:
				return metaRule != META_RULE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (userDefined: "); //$NON-NLS-1$
		result.append(userDefined);
		result.append(", metaRule: "); //$NON-NLS-1$
		result.append(metaRule);
		result.append(')');
		return result.toString();
	}

} //IRuleImpl
