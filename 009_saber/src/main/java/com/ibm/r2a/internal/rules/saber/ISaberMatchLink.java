package com.ibm.r2a.internal.rules.saber;

import com.ibm.r2a.internal.engine.IMatchLink;

import org.eclipse.emf.common.util.EList;

/**
 * Link in a match path. The link type is an unsettable attribute, so isSetLinkType distinguishes
 * an explicit value from the default. Reasons are likewise an unsettable list, so an empty list is
 * not the same as unset.
 */
public interface ISaberMatchLink extends IMatchLink {
    /**
     * Returns the value of the '<em><b>Is Annotation</b></em>' attribute.
     * 
     * @return the value of the '<em>Is Annotation</em>' attribute.
     * @see #setAnnotation(boolean)
     */
    public boolean isAnnotation();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#isAnnotation <em>Is Annotation</em>}' attribute.
     * 
     * @see #isAnnotation()
     */
    public void setAnnotation(boolean value);

    /**
     * Returns the value of the '<em><b>Method Name</b></em>' attribute.
     * 
     * @return the value of the '<em>Method Name</em>' attribute.
     * @see #setMethodName(String)
     */
    String getMethodName();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getMethodName <em>Method Name</em>}' attribute.
     * 
     * @see #getMethodName()
     */
    void setMethodName(String value);

    /**
     * Returns the value of the '<em><b>Class Name</b></em>' attribute.
     * 
     * @return the value of the '<em>Class Name</em>' attribute.
     * @see #setClassName(String)
     */
    String getClassName();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getClassName <em>Class Name</em>}' attribute.
     * 
     * @see #getClassName()
     */
    void setClassName(String value);

    /**
     * Returns the value of the '<em><b>Field Name</b></em>' attribute.
     * 
     * @return the value of the '<em>Field Name</em>' attribute.
     * @see #setFieldName(String)
     */
    String getFieldName();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getFieldName <em>Field Name</em>}' attribute.
     * 
     * @see #getFieldName()
     */
    void setFieldName(String value);

    /**
     * Returns the value of the '<em><b>Link Type</b></em>' attribute.
     * 
     * @return the value of the '<em>Link Type</em>' attribute.
     * @see com.ibm.r2a.internal.rules.saber.LinkTypeEnum
     * @see #setLinkType(LinkTypeEnum)
     * @see #isSetLinkType()
     * @see #unsetLinkType()
     */
    LinkTypeEnum getLinkType();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getLinkType <em>Link Type</em>}' attribute.
     * 
     * @see com.ibm.r2a.internal.rules.saber.LinkTypeEnum
     * @see #isSetLinkType()
     * @see #unsetLinkType()
     * @see #getLinkType()
     */
    void setLinkType(LinkTypeEnum value);

    /**
     * Unsets the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getLinkType <em>Link Type</em>}' attribute.
     * 
     * @see #isSetLinkType()
     * @see #getLinkType()
     * @see #setLinkType(LinkTypeEnum)
     */
    void unsetLinkType();

    /**
     * Returns whether the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getLinkType <em>Link Type</em>}' attribute is set.
     * 
     * @see #unsetLinkType()
     * @see #getLinkType()
     * @see #setLinkType(LinkTypeEnum)
     */
    boolean isSetLinkType();

    /**
     * Returns the value of the '<em><b>Match Links</b></em>' reference list.
     * 
     * @return the value of the '<em>Match Links</em>' reference list.
     */
    EList getMatchLinks();

    /**
     * Returns the value of the '<em><b>Reasons</b></em>' reference list.
     * 
     * @return the value of the '<em>Reasons</em>' reference list.
     * @see #isSetReasons()
     * @see #unsetReasons()
     */
    EList getReasons();

    /**
     * Unsets the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getReasons <em>Reasons</em>}' reference list.
     * 
     * @see #isSetReasons()
     * @see #getReasons()
     */
    void unsetReasons();

    /**
     * Returns whether the value of the '{@link com.ibm.r2a.internal.rules.saber.ISaberMatchLink#getReasons <em>Reasons</em>}' reference list is set.
     * 
     * @return whether the value of the '<em>Reasons</em>' reference list is set.
     * @see #unsetReasons()
     * @see #getReasons()
     */
    boolean isSetReasons();

    /**
     * Adds a path link to this link.
     * 
     * @param pathLink the link to add
     */
    void addPathLink(ISaberMatchLink pathLink);

    /**
     * @return whether this link refers to a field.
     */
    boolean isField();

    /**
     * Counterpart to isField for links that refer to a method.
     */
    public boolean isMethod();
}
