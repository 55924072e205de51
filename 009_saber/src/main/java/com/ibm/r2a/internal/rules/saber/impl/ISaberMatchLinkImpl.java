package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.engine.impl.IMatchLinkImpl;
import com.ibm.r2a.internal.rules.saber.ISaberMatchLink;
import com.ibm.r2a.internal.rules.saber.LinkTypeEnum;
import com.ibm.r2a.internal.rules.saber.SaberPackage;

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
import com.ibm.r2a.internal.rules.saber.IReason;

/**
 * EMF implementation of a match link: features 0 to 4 come from IMatchLinkImpl, 5 to 11 are
 * declared here, and these IDs must match the notification IDs in the setters and the case labels
 * in the reflective methods.
 */
public class ISaberMatchLinkImpl
    extends IMatchLinkImpl
    implements ISaberMatchLink {
  /**
   * The default value of the '{@link #isAnnotation() <em>Annotation</em>}' attribute.
   * @see #isAnnotation()
   */
  protected static final boolean ANNOTATION_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isAnnotation() <em>Annotation</em>}' attribute.
   * @see #isAnnotation()
   */
  protected boolean annotation = ANNOTATION_EDEFAULT;

  /**
   * The default value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
   * @see #getMethodName()
   */
  protected static final String METHOD_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
   * @see #getMethodName()
   */
  protected String methodName = METHOD_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
   * @see #getClassName()
   */
  protected static final String CLASS_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
   * @see #getClassName()
   */
  protected String className = CLASS_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getFieldName() <em>Field Name</em>}' attribute.
   * @see #getFieldName()
   */
  protected static final String FIELD_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getFieldName() <em>Field Name</em>}' attribute.
   * @see #getFieldName()
   */
  protected String fieldName = FIELD_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getLinkType() <em>Link Type</em>}' attribute.
   * @see #getLinkType()
   */
  protected static final LinkTypeEnum LINK_TYPE_EDEFAULT = LinkTypeEnum.CONTROL_FLOW_LITERAL;

  /**
   * The cached value of the '{@link #getLinkType() <em>Link Type</em>}' attribute.
   * @see #getLinkType()
   */
  protected LinkTypeEnum linkType = LINK_TYPE_EDEFAULT;

  /**
   * This is true if the Link Type attribute has been set.
   */
  protected boolean linkTypeESet = false;

  /**
   * The cached value of the '{@link #getMatchLinks() <em>Match Links</em>}' containment reference list.
   * @see #getMatchLinks()
   */
  protected EList matchLinks = null;

  /**
   * The cached value of the '{@link #getReasons() <em>Reasons</em>}' containment reference list.
   * @see #getReasons()
   */
  protected EList reasons = null;

  protected ISaberMatchLinkImpl() {
    super();
  }

  /**
   * @return The reflective static EClass
   */
  protected EClass eStaticClass() {
    return SaberPackage.eINSTANCE.getISaberMatchLink();
  }

  /**
   * Returns the value of the '<em><b>Annotation</b></em>' attribute.
   * @return the value of the '<em>Annotation</em>' attribute.
   * @see #setAnnotation(boolean)
   */
  public boolean isAnnotation() {
    return annotation;
  }

  /**
   * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#isAnnotation <em>Annotation</em>}' attribute.
   * @param newAnnotation the new value of the '<em>Annotation</em>' attribute.
   * @see #isAnnotation()
   */
  public void setAnnotation(boolean newAnnotation) {
    boolean oldAnnotation = annotation;
    annotation = newAnnotation;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldAnnotation, annotation));
  }

  /**
   * Returns the value of the '<em><b>Method Name</b></em>' attribute.
   * @return the value of the '<em>Method Name</em>' attribute.
   * @see #setMethodName(String)
   */
  public String getMethodName() {
    return methodName;
  }

  /**
   * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getMethodName <em>Method Name</em>}' attribute.
   * @param newMethodName the new value of the '<em>Method Name</em>' attribute.
   * @see #getMethodName()
   */
  public void setMethodName(String newMethodName) {
    String oldMethodName = methodName;
    methodName = newMethodName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMethodName, methodName));
  }

  /**
   * Returns the value of the '<em><b>Class Name</b></em>' attribute.
   * @return the value of the '<em>Class Name</em>' attribute.
   * @see #setClassName(String)
   */
  public String getClassName() {
    return className;
  }

  /**
   * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getClassName <em>Class Name</em>}' attribute.
   * @param newClassName the new value of the '<em>Class Name</em>' attribute.
   * @see #getClassName()
   */
  public void setClassName(String newClassName) {
    String oldClassName = className;
    className = newClassName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7, oldClassName, className));
  }

  /**
   * Returns the value of the '<em><b>Field Name</b></em>' attribute.
   * @return the value of the '<em>Field Name</em>' attribute.
   * @see #setFieldName(String)
   */
  public String getFieldName() {
    return fieldName;
  }

  /**
   * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getFieldName <em>Field Name</em>}' attribute.
   * @param newFieldName the new value of the '<em>Field Name</em>' attribute.
   * @see #getFieldName()
   */
  public void setFieldName(String newFieldName) {
    String oldFieldName = fieldName;
    fieldName = newFieldName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 8, oldFieldName, fieldName));
  }

  /**
   * Returns the value of the '<em><b>Link Type</b></em>' attribute.
   * The literals are from the enumeration {@link com.ibm.r2a.internal.rules.saber.LinkTypeEnum}.
   * @return the value of the '<em>Link Type</em>' attribute.
   * @see com.ibm.r2a.internal.rules.saber.LinkTypeEnum
   * @see #isSetLinkType()
   * @see #unsetLinkType()
   * @see #setLinkType(LinkTypeEnum)
   */
  public LinkTypeEnum getLinkType() {
    return linkType;
  }

  /**
   * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getLinkType <em>Link Type</em>}' attribute.
   * @param newLinkType the new value of the '<em>Link Type</em>' attribute.
   * @see com.ibm.r2a.internal.rules.saber.LinkTypeEnum
   * @see #isSetLinkType()
   * @see #unsetLinkType()
   * @see #getLinkType()
   */
  public void setLinkType(LinkTypeEnum newLinkType) {
    LinkTypeEnum oldLinkType = linkType;
    // A null argument is stored as the default literal, so linkType is never null; the set flag
    // still becomes true, so setting null differs from unsetting.
    linkType = newLinkType == null ? LINK_TYPE_EDEFAULT : newLinkType;
    boolean oldLinkTypeESet = linkTypeESet;
    linkTypeESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 9, oldLinkType, linkType, !oldLinkTypeESet));
  }

  /**
   * Unsets the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getLinkType <em>Link Type</em>}' attribute.
   * @see #isSetLinkType()
   * @see #getLinkType()
   * @see #setLinkType(LinkTypeEnum)
   */
  public void unsetLinkType() {
    // The old value and flag are captured before resetting so the UNSET notification can report
    // both.
    LinkTypeEnum oldLinkType = linkType;
    boolean oldLinkTypeESet = linkTypeESet;
    linkType = LINK_TYPE_EDEFAULT;
    // Clearing the flag is what makes isSetLinkType, eIsSet and toString treat the type as unset
    // even though linkType holds the default value.
    linkTypeESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 9, oldLinkType, LINK_TYPE_EDEFAULT, oldLinkTypeESet));
  }

  /**
   * Returns whether the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getLinkType <em>Link Type</em>}' attribute is set.
   * @return whether the value of the '<em>Link Type</em>' attribute is set.
   * @see #unsetLinkType()
   * @see #getLinkType()
   * @see #setLinkType(LinkTypeEnum)
   */
  public boolean isSetLinkType() {
    return linkTypeESet;
  }

  /**
   * Returns the value of the '<em><b>Match Links</b></em>' containment reference list.
   * The list contents are of type {@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink}.
   * @return the value of the '<em>Match Links</em>' containment reference list.
   */
  public EList getMatchLinks() {
    if (matchLinks == null) {
      matchLinks = new EObjectContainmentEList(ISaberMatchLink.class, this, 10);
    }
    return matchLinks;
  }

  /**
   * Returns the value of the '<em><b>Reasons</b></em>' containment reference list.
   * The list contents are of type {@link com.ibm.r2a.internal.rules.saber.IReason}.
   * @return the value of the '<em>Reasons</em>' containment reference list.
   */
  public EList getReasons() {
    if (reasons == null) {
      // Unlike matchLinks, reasons uses an unsettable list: an explicitly emptied list still
      // counts as set, and only unsetReasons returns it to the unset state.
      reasons = new EObjectContainmentEList.Unsettable(IReason.class, this, 11);
    }
    return reasons;
  }

  /**
   * Unsets the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getReasons <em>Reasons</em>}' containment reference list.
   * @see #isSetReasons()
   * @see #getReasons()
   */
  public void unsetReasons() {
    ((InternalEList.Unsettable)getReasons()).unset();
  }

  /**
   * Returns whether the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getReasons <em>Reasons</em>}' containment reference list is set.
   * @return whether the value of the '<em>Reasons</em>' containment reference list is set.
   * @see #unsetReasons()
   * @see #getReasons()
   */
  public boolean isSetReasons() {
    // Avoids creating the list just to ask; a list that was never created is unset.
    return reasons != null && ((InternalEList.Unsettable)reasons).isSet();
  }

  /**
   * Appends to the containment list, so the added link is moved out of any previous container.
   */
  public void addPathLink(ISaberMatchLink pathElt) {
    getMatchLinks().add(pathElt);
  }

  /**
   * Removes a child being re-parented from the matching containment list; negative IDs clear this
   * object's own container link.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 10:
          return ((InternalEList)getMatchLinks()).basicRemove(otherEnd, msgs);
        case 11:
          return ((InternalEList)getReasons()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getResourceName();
      case 1:
        // Primitive values are boxed to fit the Object return type; the matching eSet cases unbox
        // and throw on null or a wrong wrapper type.
        return new Integer(getStartPosition());
      case 2:
        return new Integer(getEndPosition());
      case 3:
        return new Integer(getLineNumber());
      case 4:
        return new Long(getResourceLastModified());
      case 5:
        return isAnnotation() ? Boolean.TRUE : Boolean.FALSE;
      case 6:
        return getMethodName();
      case 7:
        return getClassName();
      case 8:
        return getFieldName();
      case 9:
        return getLinkType();
      case 10:
        return getMatchLinks();
      case 11:
        return getReasons();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setResourceName((String)newValue);
        return;
      case 1:
        setStartPosition(((Integer)newValue).intValue());
        return;
      case 2:
        setEndPosition(((Integer)newValue).intValue());
        return;
      case 3:
        setLineNumber(((Integer)newValue).intValue());
        return;
      case 4:
        setResourceLastModified(((Long)newValue).longValue());
        return;
      case 5:
        setAnnotation(((Boolean)newValue).booleanValue());
        return;
      case 6:
        setMethodName((String)newValue);
        return;
      case 7:
        setClassName((String)newValue);
        return;
      case 8:
        setFieldName((String)newValue);
        return;
      case 9:
        setLinkType((LinkTypeEnum)newValue);
        return;
      case 10:
        getMatchLinks().clear();
        getMatchLinks().addAll((Collection)newValue);
        return;
      case 11:
        // The list is cleared and refilled so the same instance is kept; clearing an unsettable
        // list leaves it marked set.
        getReasons().clear();
        getReasons().addAll((Collection)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setResourceName(RESOURCE_NAME_EDEFAULT);
        return;
      case 1:
        setStartPosition(0);
        return;
      case 2:
        setEndPosition(0);
        return;
      case 3:
        setLineNumber(0);
        return;
      case 4:
        setResourceLastModified(0L);
        return;
      case 5:
        setAnnotation(ANNOTATION_EDEFAULT);
        return;
      case 6:
        setMethodName(METHOD_NAME_EDEFAULT);
        return;
      case 7:
        setClassName(CLASS_NAME_EDEFAULT);
        return;
      case 8:
        setFieldName(FIELD_NAME_EDEFAULT);
        return;
      case 9:
        // Goes through unsetLinkType rather than setting the default, so the set flag is cleared
        // as well.
        unsetLinkType();
        return;
      case 10:
        getMatchLinks().clear();
        return;
      case 11:
        // Restores the reasons list to the unset state; a plain clear would leave it marked set.
        unsetReasons();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return RESOURCE_NAME_EDEFAULT == null ? resourceName != null : !RESOURCE_NAME_EDEFAULT.equals(resourceName);
      case 1:
        return startPosition!=0;
      case 2:
        return endPosition!=0;
      case 3:
        return lineNumber!=0;
      case 4:
        return resourceLastModified!=0L;
      case 5:
        // Primitive and null-default attributes count as set only when they differ from their
        // defaults, so explicitly setting a default value is indistinguishable from never setting
        // it.
        return annotation != ANNOTATION_EDEFAULT;
      case 6:
        return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
      case 7:
        return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
      case 8:
        return FIELD_NAME_EDEFAULT == null ? fieldName != null : !FIELD_NAME_EDEFAULT.equals(fieldName);
      case 9:
        // Link type and reasons use explicit set tracking, so they can report set while holding
        // their default values.
        return isSetLinkType();
      case 10:
        // Match links have no set flag; an empty list counts as unset.
        return matchLinks != null && !matchLinks.isEmpty();
      case 11:
        return isSetReasons();
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * Match links compare by identity only.
   */
  public boolean equals(Object o) {
    // Two links with equal attributes are still distinct, which keeps list removal and contains
    // checks on EMF lists tied to the exact instance; hashCode is inherited, so the equals and
    // hashCode contract still holds.
    return o == this;
  }

  public String toString() {
    // Proxies print only the superclass form, since their attributes are not loaded.
    if (eIsProxy())
      return super.toString();
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (annotation: ");
    result.append(annotation);
    result.append(", methodName: ");
    result.append(methodName);
    result.append(", className: ");
    result.append(className);
    result.append(", fieldName: ");
    result.append(fieldName);
    result.append(", linkType: ");
    // Prints <unset> when the type was never set or was unset, even though linkType then holds the
    // default literal.
    if (linkTypeESet)
      result.append(linkType);
    else
      result.append("<unset>");
    result.append(')');
    return result.toString();
  }

  public boolean isField() {
    // A link counts as a field link whenever a field name is present, regardless of the method
    // name; both isField and isMethod can be true at once.
    if (getFieldName()!=null)
      return true;
    return false;
  }

  public boolean isMethod() {
    if (getMethodName()!=null)
      return true;
    return false;
  }
}
