package com.ibm.r2a.internal.rules.saber;

import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.Modifier;

import org.eclipse.emf.common.util.EList;

/**
 * Rule over field stores. Each of the static, transient, final and volatile settings takes one
 * FieldPropertiesEnum value (include, exclude or irrelevant). Included and excluded modifiers,
 * field and object types with subtype flags, and several exclusion lists narrow which stores are
 * reported. Root methods can be enabled individually.
 */
public interface INeverStoreObjectInField extends ISaberRuleWrapper {

    /**
     * Returns the value of the '<em><b>Static Fields</b></em>' attribute.
     * 
     * @return the value of the '<em>Static Fields</em>' attribute.
     * @see com.ibm.r2a.internal.rules.saber.FieldPropertiesEnum
     * @see #setStaticFields(FieldPropertiesEnum)
     */
    FieldPropertiesEnum getStaticFields();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getStaticFields <em>Static Fields</em>}' attribute.
     * 
     * @see com.ibm.r2a.internal.rules.saber.FieldPropertiesEnum
     * @see #getStaticFields()
     */
    void setStaticFields(FieldPropertiesEnum value);

    /**
     * Returns the value of the '<em><b>Transient Fields</b></em>' attribute.
     * 
     * @return the value of the '<em>Transient Fields</em>' attribute.
     * @see com.ibm.r2a.internal.rules.saber.FieldPropertiesEnum
     * @see #setTransientFields(FieldPropertiesEnum)
     */
    FieldPropertiesEnum getTransientFields();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getTransientFields <em>Transient Fields</em>}' attribute.
     * 
     * @see com.ibm.r2a.internal.rules.saber.FieldPropertiesEnum
     * @see #getTransientFields()
     */
    void setTransientFields(FieldPropertiesEnum value);

    /**
     * Returns the value of the '<em><b>Final Fields</b></em>' attribute.
     * 
     * @return the value of the '<em>Final Fields</em>' attribute.
     * @see com.ibm.r2a.internal.rules.saber.FieldPropertiesEnum
     * @see #setFinalFields(FieldPropertiesEnum)
     */
    FieldPropertiesEnum getFinalFields();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getFinalFields <em>Final Fields</em>}' attribute.
     * 
     * @see com.ibm.r2a.internal.rules.saber.FieldPropertiesEnum
     * @see #getFinalFields()
     */
    void setFinalFields(FieldPropertiesEnum value);

    /**
     * Returns the value of the '<em><b>Volatile Fields</b></em>' attribute.
     * 
     * @return the value of the '<em>Volatile Fields</em>' attribute.
     * @see com.ibm.r2a.internal.rules.saber.FieldPropertiesEnum
     * @see #setVolatileFields(FieldPropertiesEnum)
     */
    FieldPropertiesEnum getVolatileFields();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getVolatileFields <em>Volatile Fields</em>}' attribute.
     * 
     * @see com.ibm.r2a.internal.rules.saber.FieldPropertiesEnum
     * @see #getVolatileFields()
     */
    void setVolatileFields(FieldPropertiesEnum value);

    /**
     * Returns the value of the '<em><b>Included Modifier</b></em>' attribute.
     * 
     * @return the value of the '<em>Included Modifier</em>' attribute.
     * @see com.ibm.r2a.internal.jdt.proxy.Modifier
     * @see #setIncludedModifier(Modifier)
     */
    Modifier getIncludedModifier();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getIncludedModifier <em>Included Modifier</em>}' attribute.
     * 
     * @see com.ibm.r2a.internal.jdt.proxy.Modifier
     * @see #getIncludedModifier()
     */
    void setIncludedModifier(Modifier value);

    /**
     * Returns the value of the '<em><b>Field Name</b></em>' attribute.
     * 
     * @return the value of the '<em>Field Name</em>' attribute.
     * @see #setFieldName(String)
     */
    String getFieldName();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getFieldName <em>Field Name</em>}' attribute.
     * 
     * @see #getFieldName()
     */
    void setFieldName(String value);

    /**
     * Returns the value of the '<em><b>Include Field Type Subtypes</b></em>' attribute.
     * 
     * @return the value of the '<em>Include Field Type Subtypes</em>' attribute.
     * @see #setIncludeFieldTypeSubtypes(boolean)
     */
    boolean isIncludeFieldTypeSubtypes();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#isIncludeFieldTypeSubtypes <em>Include Field Type Subtypes</em>}'
     * attribute.
     * 
     * @see #isIncludeFieldTypeSubtypes()
     */
    void setIncludeFieldTypeSubtypes(boolean value);

    /**
     * Returns the value of the '<em><b>Excluded Modifier</b></em>' attribute.
     * 
     * @return the value of the '<em>Excluded Modifier</em>' attribute.
     * @see com.ibm.r2a.internal.jdt.proxy.Modifier
     * @see #setExcludedModifier(Modifier)
     */
    Modifier getExcludedModifier();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getExcludedModifier <em>Excluded Modifier</em>}' attribute.
     * 
     * @see com.ibm.r2a.internal.jdt.proxy.Modifier
     * @see #getExcludedModifier()
     */
    void setExcludedModifier(Modifier value);

    /**
     * Returns the value of the '<em><b>Object Type</b></em>' attribute.
     * 
     * @return the value of the '<em>Object Type</em>' attribute.
     * @see #setObjectType(IComponentTypeProxy)
     */
    IComponentTypeProxy getObjectType();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getObjectType <em>Object Type</em>}' attribute.
     * 
     * @see #getObjectType()
     */
    void setObjectType(IComponentTypeProxy value);

    /**
     * Returns the value of the '<em><b>Include Object Subtypes</b></em>' attribute.
     * 
     * @return the value of the '<em>Include Object Subtypes</em>' attribute.
     * @see #setIncludeObjectSubtypes(boolean)
     */
    boolean isIncludeObjectSubtypes();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#isIncludeObjectSubtypes <em>Include Object Subtypes</em>}'
     * attribute.
     * 
     * @see #isIncludeObjectSubtypes()
     */
    void setIncludeObjectSubtypes(boolean value);

    /**
     * Returns the value of the '<em><b>Class Loader</b></em>' attribute.
     * 
     * @return the value of the '<em>Class Loader</em>' attribute.
     * @see #setClassLoader(String)
     */
    String getClassLoader();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getClassLoader <em>Class Loader</em>}' attribute.
     * 
     * @see #getClassLoader()
     */
    void setClassLoader(String value);

    /**
     * Returns the value of the '<em><b>Field Type</b></em>' attribute.
     * 
     * @return the value of the '<em>Field Type</em>' attribute.
     * @see #setFieldType(IComponentTypeProxy)
     */
    IComponentTypeProxy getFieldType();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField#getFieldType <em>Field Type</em>}' attribute.
     * 
     * @see #getFieldType()
     */
    void setFieldType(IComponentTypeProxy value);

    /**
     * Returns the value of the '<em><b>Excluded Field Types</b></em>' attribute list.
     * 
     * @return the value of the '<em>Excluded Field Types</em>' attribute list.
     */
    EList getExcludedFieldTypes();

    /**
     * Returns the value of the '<em><b>Excluded Object Types</b></em>' attribute list.
     * 
     * @return the value of the '<em>Excluded Object Types</em>' attribute list.
     */
    EList getExcludedObjectTypes();

    /**
     * Returns the value of the '<em><b>Excluded Field Packages</b></em>' attribute list.
     * 
     * @return the value of the '<em>Excluded Field Packages</em>' attribute list.
     */
    EList getExcludedFieldPackages();

    /**
     * Returns the value of the '<em><b>Excluded Object Packages</b></em>' attribute list.
     * 
     * @return the value of the '<em>Excluded Object Packages</em>' attribute list.
     */
    EList getExcludedObjectPackages();

    /**
     * Returns the value of the '<em><b>Excluded Fields</b></em>' attribute list.
     * 
     * @return the value of the '<em>Excluded Fields</em>' attribute list.
     */
    EList getExcludedFields();

    /**
     * Returns the value of the '<em><b>Custom Filters</b></em>' attribute list.
     * 
     * @return the value of the '<em>Custom Filters</em>' attribute list.
     */
    EList getCustomFilters();

    /**
     * Returns the servlet root methods of this rule.
     * 
     * @return an array of {@link IMethodProxy}s.
     */
    public IMethodProxy[] getServletRootMethods();

    /**
     * Enables or disables the given method as a root method.
     * 
     * @param method the root method
     * @param b whether the method is enabled
     */
    public void setEnabledRootMethod(IMethodProxy method, boolean b);

    /**
     * @param method the root method
     * @return whether the given method is enabled as a root method
     */
    public boolean isEnabledRootMethod(IMethodProxy method);

    /**
     * Returns the value of the '<em><b>Enabled Root Methods</b></em>' attribute list.
     * 
     * @return the value of the '<em>Enabled Root Methods</em>' attribute list.
     */
    public EList getEnabledRootMethods();
}
