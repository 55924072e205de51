/*
 * Defines the EMF model object for a rule that one method must be called after another. It holds
 * two method-proxy references (before and after) and a trackReturn flag. Typed setters store these
 * values and raise EMF SET notifications. Reflective eGet, eSet, eUnset and eIsSet route by
 * feature ID: IDs 0 to 9 reach features inherited from the rule wrapper, and IDs 10 to 12 reach
 * this class's own features. getTitle builds a localized display name from both methods, and
 * getAOName gives the analysis class name as a constant string.
 */
package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.jdt.converter.ShortMethodProxyStringConverter;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod;
import com.ibm.r2a.internal.rules.saber.SaberPackage;
import com.ibm.r2a.internal.util.converter.IStringConverter;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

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
 * An implementation of the model object '<em><b>IMust Call Method After Method</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod#getBeforeMethod <em>Before Method</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod#getAfterMethod <em>After Method</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.saber.IMustCallMethodAfterMethod#isTrackReturn <em>Track Return</em>}</li>
 * </ul>
 * </p>
 */
public class IMustCallMethodAfterMethodImpl extends ISaberRuleWrapperImpl implements IMustCallMethodAfterMethod {
	/**
	 * The cached value of the '{@link #getBeforeMethod() <em>Before Method</em>}' reference.
	 * @see #getBeforeMethod()
	 */
	protected IMethodProxy beforeMethod = null;

	/**
	 * The cached value of the '{@link #getAfterMethod() <em>After Method</em>}' reference.
	 * @see #getAfterMethod()
	 */
	protected IMethodProxy afterMethod = null;

	/**
	 * The default value of the '{@link #isTrackReturn() <em>Track Return</em>}' attribute.
	 * @see #isTrackReturn()
	 */
	protected static final boolean TRACK_RETURN_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isTrackReturn() <em>Track Return</em>}' attribute.
	 * @see #isTrackReturn()
	 */
	protected boolean trackReturn = TRACK_RETURN_EDEFAULT;

	/**
	 * Falls back to the inherited name unless both methods are set. The message arguments put the
	 * after method first and the before method second, each shortened by the method-proxy string
	 * converter.
	 */
	public String getTitle() {
		IMethodProxy before = getBeforeMethod();
		IMethodProxy after = getAfterMethod();
		String res = super.getName();
		if (before != null && after != null) {
			res = SaberValidatorPlugin.getPlugin().getString(IMustCallMethodAfterMethod.class, "NAME", //$NON-NLS-1$
				new Object[] {((IStringConverter)ShortMethodProxyStringConverter.INSTANCE).toString(after),
				((IStringConverter)ShortMethodProxyStringConverter.INSTANCE).toString(before)});
		}
		return res;
	}

	/**
	 * Protected, so code outside this package and its subclasses cannot construct the object
	 * directly.
	 */
	protected IMustCallMethodAfterMethodImpl() {
		super();
	}

	/**
	 * Returns the EClass that eDerivedStructuralFeatureID uses to map features to the numeric IDs
	 * switched on below.
	 */
	protected EClass eStaticClass() {
		return SaberPackage.eINSTANCE.getIMustCallMethodAfterMethod();
	}

	public IMethodProxy getBeforeMethod() {
		return beforeMethod;
	}

	/**
	 * Assigns the field with no inverse handling. When listeners exist, it either starts the
	 * notification chain or appends to it, using feature ID 10. The caller owns the returned chain
	 * and must dispatch it.
	 */
	public NotificationChain basicSetBeforeMethod(IMethodProxy newBeforeMethod, NotificationChain msgs) {
		IMethodProxy oldBeforeMethod = beforeMethod;
		beforeMethod = newBeforeMethod;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldBeforeMethod, newBeforeMethod);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setBeforeMethod(IMethodProxy newBeforeMethod) {
		// The test compares identity, not equals. Setting the same object again skips the inverse
		// calls but still sends a SET notification whose old and new values match, if any listener
		// requires it.
		if (newBeforeMethod != beforeMethod) {
			NotificationChain msgs = null;
			// one-way reference: opposite feature id is derived from this feature's id
			if (beforeMethod != null)
				msgs = ((InternalEObject)beforeMethod).eInverseRemove(this, -11, null, msgs);
			// The new target gets eInverseAdd with the same negative ID that the old target got
			// for removal, so the two calls stay symmetric.
			if (newBeforeMethod != null)
				msgs = ((InternalEObject)newBeforeMethod).eInverseAdd(this, -11, null, msgs);
			// The field is assigned only after both inverse calls, so their notifications and this
			// SET end up in one chain that is dispatched once.
			msgs = basicSetBeforeMethod(newBeforeMethod, msgs);
			// The chain stays null when no notification was needed, in which case nothing is
			// dispatched.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, newBeforeMethod, newBeforeMethod));
	}

	public IMethodProxy getAfterMethod() {
		return afterMethod;
	}

	public NotificationChain basicSetAfterMethod(IMethodProxy newAfterMethod, NotificationChain msgs) {
		IMethodProxy oldAfterMethod = afterMethod;
		afterMethod = newAfterMethod;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 11, oldAfterMethod, newAfterMethod);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Mirrors setBeforeMethod, using notification ID 11 and the negative ID -12 for the inverse
	 * calls.
	 */
	public void setAfterMethod(IMethodProxy newAfterMethod) {
		if (newAfterMethod != afterMethod) {
			NotificationChain msgs = null;
			// one-way reference: opposite feature id is derived from this feature's id
			if (afterMethod != null)
				msgs = ((InternalEObject)afterMethod).eInverseRemove(this, -12, null, msgs);
			if (newAfterMethod != null)
				msgs = ((InternalEObject)newAfterMethod).eInverseAdd(this, -12, null, msgs);
			msgs = basicSetAfterMethod(newAfterMethod, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, newAfterMethod, newAfterMethod));
	}

	public boolean isTrackReturn() {
		return trackReturn;
	}

	/**
	 * Unlike the reference setters, this has no equality check and no inverse handling. Every call
	 * notifies listeners, if any, with the old and new boolean values.
	 */
	public void setTrackReturn(boolean newTrackReturn) {
		boolean oldTrackReturn = trackReturn;
		trackReturn = newTrackReturn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldTrackReturn, trackReturn));
	}

	/**
	 * For non-negative IDs, feature 6 removes the other end from the resource-filter list.
	 * Features 10 and 11 clear the reference through the basic setters, so no further inverse call
	 * is made. Other features go to dynamic handling.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 6:
					return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
				case 10:
					return basicSetBeforeMethod(null, msgs);
				case 11:
					return basicSetAfterMethod(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID is handed to eBasicSetContainer with a null container.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Boolean features are returned as the shared Boolean.TRUE or Boolean.FALSE instances. IDs not
	 * matched here fall through to dynamic lookup.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
				return getBeforeMethod();
			case 11:
				return getAfterMethod();
			case 12:
				return isTrackReturn() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each case casts newValue to the feature's type, so a value of the wrong type throws
	 * ClassCastException. Boolean features are unboxed before the setter is called.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
				// The resource-filter list is replaced in place: cleared, then filled from the
				// given Collection, instead of having a new list assigned.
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
				setBeforeMethod((IMethodProxy)newValue);
				return;
			case 11:
				setAfterMethod((IMethodProxy)newValue);
				return;
			case 12:
				setTrackReturn(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to the default that eIsSet compares against. Name becomes "default",
	 * quick becomes true, userDefined and metaRule become false, and the references become null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName("default"); //$NON-NLS-1$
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
				setBeforeMethod((IMethodProxy)null);
				return;
			case 11:
				setAfterMethod((IMethodProxy)null);
				return;
			case 12:
				setTrackReturn(TRACK_RETURN_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Each case must match the default used in eUnset, or an unset feature would still report as
	 * set. For example, quick defaults to true, so it counts as set only when false.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return !"default".equals(name); //$NON-NLS-1$
			case 1:
				// Handles a null default. If CATEGORY_PATH_EDEFAULT is null, any non-null
				// categoryPath counts as set; otherwise equals decides.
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
				// A null or empty filter list counts as unset, which matches the clear() done in
				// eUnset.
				return resourceFilters != null && !resourceFilters.isEmpty();
			case 7:
				return userDefined;
			case 8:
				return metaRule;
			case 9:
				return severity != SEVERITY_EDEFAULT;
			case 10:
				return beforeMethod != null;
			case 11:
				return afterMethod != null;
			case 12:
				// trackReturn defaults to true. For example, after setTrackReturn(false) this
				// returns true, and after eUnset it returns false again.
				return trackReturn != TRACK_RETURN_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy returns only the inherited text. Otherwise a suffix is appended, such as "
	 * (trackReturn: true)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (trackReturn: "); //$NON-NLS-1$
		result.append(trackReturn);
		result.append(')');
		return result.toString();
	}

	/**
	 * Always returns the same fully qualified class-name string, whatever the field values are.
	 */
	public String getAOName() {
		return "com.ibm.r2a.saber.internal.analysis.general.MustHappenAfterCalls"; //$NON-NLS-1$
	}

} //IMustCallMethodAfterMethodImpl
