package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;
import com.ibm.r2a.internal.rules.saber.INeverCallFunctionFromMethod;
import com.ibm.r2a.internal.rules.saber.ISaberTemporalRuleWrapper;
import com.ibm.r2a.internal.rules.saber.SaberPackage;

import java.net.URL;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>INever Call Function From Method</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.ibm.r2a.internal.rules.saber.impl.INeverCallFunctionFromMethodImpl#getExcludedMethods <em>Excluded Methods</em>}</li>
 *     <li>{@link com.ibm.r2a.internal.rules.saber.impl.INeverCallFunctionFromMethodImpl#getExcludedTypes <em>Excluded Types</em>}</li>
 *     <li>{@link com.ibm.r2a.internal.rules.saber.impl.INeverCallFunctionFromMethodImpl#getExcludedPackages <em>Excluded Packages</em>}</li>
 *     <li>{@link com.ibm.r2a.internal.rules.saber.impl.INeverCallFunctionFromMethodImpl#getMethod <em>Method</em>}</li>
 *   </ul>
 * </p>
 *
 * @generated
 */
public class INeverCallFunctionFromMethodImpl extends ISaberFunctionRuleWrapperImpl implements INeverCallFunctionFromMethod {
	/**
	 * The cached value of the '{@link #getExcludedMethods() <em>Excluded Methods</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExcludedMethods()
	 * @generated
	 * @ordered
	 */
	protected EList excludedMethods = null;

	/**
	 * The cached value of the '{@link #getExcludedTypes() <em>Excluded Types</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExcludedTypes()
	 * @generated
	 * @ordered
	 */
	protected EList excludedTypes = null;

	/**
	 * The cached value of the '{@link #getExcludedPackages() <em>Excluded Packages</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExcludedPackages()
	 * @generated
	 * @ordered
	 */
	protected EList excludedPackages = null;

	/**
	 * The cached value of the '{@link #getMethod() <em>Method</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethod()
	 * @generated
	 * @ordered
	 */
	protected IMethodProxy method = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected INeverCallFunctionFromMethodImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return SaberPackage.eINSTANCE.getINeverCallFunctionFromMethod();
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getExcludedMethods() {
		if (excludedMethods == null)
		{
			excludedMethods = new EObjectContainmentEList(IMethodProxy.class, this, 13);
		}
		return excludedMethods;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getExcludedTypes() {
		if (excludedTypes == null)
		{
			excludedTypes = new EObjectContainmentEList(IComponentTypeProxy.class, this, 14);
		}
		return excludedTypes;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getExcludedPackages() {
		if (excludedPackages == null)
		{
			excludedPackages = new EObjectContainmentEList(IPackageProxy.class, this, 15);
		}
		return excludedPackages;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IMethodProxy getMethod() {
		return method;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetMethod(IMethodProxy newMethod, NotificationChain msgs) {
		IMethodProxy oldMethod = method;
		method = newMethod;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 16, oldMethod, newMethod);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMethod(IMethodProxy newMethod) {
		if (newMethod != method)
		{
			NotificationChain msgs = null;
			if (method != null)
				msgs = ((InternalEObject)method).eInverseRemove(this, -17, null, msgs);
			if (newMethod != null)
				msgs = ((InternalEObject)newMethod).eInverseAdd(this, -17, null, msgs);
			msgs = basicSetMethod(newMethod, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, newMethod, newMethod));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated not
	 */
	public String getAOName() {
		return "com.ibm.r2a.saber.internal.analysis.general.BadMethodCalls";  //$NON-NLS-1$
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 6:
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				case 10:
					return ((InternalEList)getMethodsProvidingFunction()).basicRemove(otherEnd, msgs);
				case 11:
					return ((InternalEList)getTypesProvidingFunction()).basicRemove(otherEnd, msgs);
				case 12:
					return ((InternalEList)getPackagesProvidingFunction()).basicRemove(otherEnd, msgs);
				case 13:
					return ((InternalEList)getExcludedMethods()).basicRemove(otherEnd, msgs);
				case 14:
					return ((InternalEList)getExcludedTypes()).basicRemove(otherEnd, msgs);
				case 15:
					return ((InternalEList)getExcludedPackages()).basicRemove(otherEnd, msgs);
				case 16:
					return basicSetMethod(null, msgs);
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
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getName();
			case 1:
				return getCategoryPath();
			case 2:
				return getResourceType();
			case 3:
				return getXmlFileURL();
			case 4:
				return getSupportedFileExtensions();
			case 5:
				return isQuick() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return getResourceFilters();
			case 7:
				return isUserDefined() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				return isMetaRule() ? Boolean.TRUE : Boolean.FALSE;
			case 9:
				return getSeverity();
			case 10:
				return getMethodsProvidingFunction();
			case 11:
				return getTypesProvidingFunction();
			case 12:
				return getPackagesProvidingFunction();
			case 13:
				return getExcludedMethods();
			case 14:
				return getExcludedTypes();
			case 15:
				return getExcludedPackages();
			case 16:
				return getMethod();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setCategoryPath((String[])newValue);
				return;
			case 2:
				setResourceType((ResourceType)newValue);
				return;
			case 3:
				setXmlFileURL((URL)newValue);
				return;
			case 4:
				setSupportedFileExtensions((String[])newValue);
				return;
			case 5:
				setQuick(((Boolean)newValue).booleanValue());
				return;
			case 6:
				getResourceFilters().clear();
				getResourceFilters().addAll((Collection)newValue);
				return;
			case 7:
				setUserDefined(((Boolean)newValue).booleanValue());
				return;
			case 8:
				setMetaRule(((Boolean)newValue).booleanValue());
				return;
			case 9:
				setSeverity((ProblemSeverity)newValue);
				return;
			case 10:
				getMethodsProvidingFunction().clear();
				getMethodsProvidingFunction().addAll((Collection)newValue);
				return;
			case 11:
				getTypesProvidingFunction().clear();
				getTypesProvidingFunction().addAll((Collection)newValue);
				return;
			case 12:
				getPackagesProvidingFunction().clear();
				getPackagesProvidingFunction().addAll((Collection)newValue);
				return;
			case 13:
				getExcludedMethods().clear();
				getExcludedMethods().addAll((Collection)newValue);
				return;
			case 14:
				getExcludedTypes().clear();
				getExcludedTypes().addAll((Collection)newValue);
				return;
			case 15:
				getExcludedPackages().clear();
				getExcludedPackages().addAll((Collection)newValue);
				return;
			case 16:
				setMethod((IMethodProxy)newValue);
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
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setName("default");
				return;
			case 1:
				setCategoryPath(CATEGORY_PATH_EDEFAULT);
				return;
			case 2:
				setResourceType(RESOURCE_TYPE_EDEFAULT);
				return;
			case 3:
				setXmlFileURL(XML_FILE_URL_EDEFAULT);
				return;
			case 4:
				setSupportedFileExtensions(SUPPORTED_FILE_EXTENSIONS_EDEFAULT);
				return;
			case 5:
				setQuick(true);
				return;
			case 6:
				getResourceFilters().clear();
				return;
			case 7:
				setUserDefined(false);
				return;
			case 8:
				setMetaRule(false);
				return;
			case 9:
				setSeverity(SEVERITY_EDEFAULT);
				return;
			case 10:
				getMethodsProvidingFunction().clear();
				return;
			case 11:
				getTypesProvidingFunction().clear();
				return;
			case 12:
				getPackagesProvidingFunction().clear();
				return;
			case 13:
				getExcludedMethods().clear();
				return;
			case 14:
				getExcludedTypes().clear();
				return;
			case 15:
				getExcludedPackages().clear();
				return;
			case 16:
				setMethod((IMethodProxy)null);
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
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return !"default".equals(name);
			case 1:
				return CATEGORY_PATH_EDEFAULT == null ? categoryPath != null : !CATEGORY_PATH_EDEFAULT.equals(categoryPath);
			case 2:
				return resourceType != RESOURCE_TYPE_EDEFAULT;
			case 3:
				return XML_FILE_URL_EDEFAULT == null ? xmlFileURL != null : !XML_FILE_URL_EDEFAULT.equals(xmlFileURL);
			case 4:
				return SUPPORTED_FILE_EXTENSIONS_EDEFAULT == null ? supportedFileExtensions != null : !SUPPORTED_FILE_EXTENSIONS_EDEFAULT.equals(supportedFileExtensions);
			case 5:
				return !quick;
			case 6:
				return resourceFilters != null && !resourceFilters.isEmpty();
			case 7:
				return userDefined;
			case 8:
				return metaRule;
			case 9:
				return severity != SEVERITY_EDEFAULT;
			case 10:
				return methodsProvidingFunction != null && !methodsProvidingFunction.isEmpty();
			case 11:
				return typesProvidingFunction != null && !typesProvidingFunction.isEmpty();
			case 12:
				return packagesProvidingFunction != null && !packagesProvidingFunction.isEmpty();
			case 13:
				return excludedMethods != null && !excludedMethods.isEmpty();
			case 14:
				return excludedTypes != null && !excludedTypes.isEmpty();
			case 15:
				return excludedPackages != null && !excludedPackages.isEmpty();
			case 16:
				return method != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == ISaberTemporalRuleWrapper.class)
		{
			switch (derivedFeatureID)
			{
				case 13: return 10;
				case 14: return 11;
				case 15: return 12;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == ISaberTemporalRuleWrapper.class)
		{
			switch (baseFeatureID)
			{
				case 10: return 13;
				case 11: return 14;
				case 12: return 15;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

} //INeverCallFunctionFromMethodImpl
