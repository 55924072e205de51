package com.ibm.r2a.internal.rules.saber.impl;

import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.ResourceType;
import com.ibm.r2a.internal.jdt.proxy.IClassProxy;
import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;
import com.ibm.r2a.internal.jdt.proxy.Modifier;
import com.ibm.r2a.internal.jdt.proxy.ProxyFactory;
import com.ibm.r2a.internal.rules.saber.FieldPropertiesEnum;
import com.ibm.r2a.internal.rules.saber.INeverStoreObjectInField;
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
import com.ibm.r2a.internal.jdt.proxy.IFieldProxy;

public class INeverStoreObjectInFieldImpl extends ISaberRuleWrapperImpl implements INeverStoreObjectInField {
  /**
   * The default value of the '{@link #getStaticFields() <em>Static Fields</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getStaticFields()
   * @generated
   * @ordered
   */
  protected static final FieldPropertiesEnum STATIC_FIELDS_EDEFAULT = FieldPropertiesEnum.IRRELEVANT_LITERAL;

  /**
   * The cached value of the '{@link #getStaticFields() <em>Static Fields</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getStaticFields()
   * @generated
   * @ordered
   */
  protected FieldPropertiesEnum staticFields = STATIC_FIELDS_EDEFAULT;

  /**
   * The default value of the '{@link #getTransientFields() <em>Transient Fields</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getTransientFields()
   * @generated
   * @ordered
   */
  protected static final FieldPropertiesEnum TRANSIENT_FIELDS_EDEFAULT = FieldPropertiesEnum.IRRELEVANT_LITERAL;

  /**
   * The cached value of the '{@link #getTransientFields() <em>Transient Fields</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getTransientFields()
   * @generated
   * @ordered
   */
  protected FieldPropertiesEnum transientFields = TRANSIENT_FIELDS_EDEFAULT;

  /**
   * The default value of the '{@link #getFinalFields() <em>Final Fields</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getFinalFields()
   * @generated
   * @ordered
   */
  protected static final FieldPropertiesEnum FINAL_FIELDS_EDEFAULT = FieldPropertiesEnum.IRRELEVANT_LITERAL;

  /**
   * The cached value of the '{@link #getFinalFields() <em>Final Fields</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getFinalFields()
   * @generated
   * @ordered
   */
  protected FieldPropertiesEnum finalFields = FINAL_FIELDS_EDEFAULT;

  /**
   * The default value of the '{@link #getVolatileFields() <em>Volatile Fields</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getVolatileFields()
   * @generated
   * @ordered
   */
  protected static final FieldPropertiesEnum VOLATILE_FIELDS_EDEFAULT = FieldPropertiesEnum.IRRELEVANT_LITERAL;

  /**
   * The cached value of the '{@link #getVolatileFields() <em>Volatile Fields</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getVolatileFields()
   * @generated
   * @ordered
   */
  protected FieldPropertiesEnum volatileFields = VOLATILE_FIELDS_EDEFAULT;

  /**
   * The default value of the '{@link #getIncludedModifier() <em>Included Modifier</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getIncludedModifier()
   * @generated
   * @ordered
   */
  protected static final Modifier INCLUDED_MODIFIER_EDEFAULT = Modifier.ANY_LITERAL;

  /**
   * The cached value of the '{@link #getIncludedModifier() <em>Included Modifier</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getIncludedModifier()
   * @generated
   * @ordered
   */
  protected Modifier includedModifier = INCLUDED_MODIFIER_EDEFAULT;

  /**
   * The default value of the '{@link #getFieldName() <em>Field Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getFieldName()
   * @generated
   * @ordered
   */
  protected static final String FIELD_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getFieldName() <em>Field Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getFieldName()
   * @generated
   * @ordered
   */
  protected String fieldName = FIELD_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #isIncludeFieldTypeSubtypes() <em>Include Field Type Subtypes</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isIncludeFieldTypeSubtypes()
   * @generated
   * @ordered
   */
  protected static final boolean INCLUDE_FIELD_TYPE_SUBTYPES_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isIncludeFieldTypeSubtypes() <em>Include Field Type Subtypes</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isIncludeFieldTypeSubtypes()
   * @generated
   * @ordered
   */
  protected boolean includeFieldTypeSubtypes = INCLUDE_FIELD_TYPE_SUBTYPES_EDEFAULT;

  /**
   * The default value of the '{@link #getExcludedModifier() <em>Excluded Modifier</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getExcludedModifier()
   * @generated
   * @ordered
   */
  protected static final Modifier EXCLUDED_MODIFIER_EDEFAULT = Modifier.ANY_LITERAL;

  /**
   * The cached value of the '{@link #getExcludedModifier() <em>Excluded Modifier</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getExcludedModifier()
   * @generated
   * @ordered
   */
  protected Modifier excludedModifier = EXCLUDED_MODIFIER_EDEFAULT;

  /**
   * The cached value of the '{@link #getObjectType() <em>Object Type</em>}' containment reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getObjectType()
   * @generated
   * @ordered
   */
  protected IComponentTypeProxy objectType = null;

  /**
   * The default value of the '{@link #isIncludeObjectSubtypes() <em>Include Object Subtypes</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isIncludeObjectSubtypes()
   * @generated
   * @ordered
   */
  protected static final boolean INCLUDE_OBJECT_SUBTYPES_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isIncludeObjectSubtypes() <em>Include Object Subtypes</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isIncludeObjectSubtypes()
   * @generated
   * @ordered
   */
  protected boolean includeObjectSubtypes = INCLUDE_OBJECT_SUBTYPES_EDEFAULT;

  /**
   * The default value of the '{@link #getClassLoader() <em>Class Loader</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getClassLoader()
   * @generated
   * @ordered
   */
  protected static final String CLASS_LOADER_EDEFAULT = "Application";

  /**
   * The cached value of the '{@link #getClassLoader() <em>Class Loader</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getClassLoader()
   * @generated
   * @ordered
   */
  protected String classLoader = CLASS_LOADER_EDEFAULT;

  /**
   * The cached value of the '{@link #getFieldType() <em>Field Type</em>}' containment reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getFieldType()
   * @generated
   * @ordered
   */
  protected IComponentTypeProxy fieldType = null;

  /**
   * The cached value of the '{@link #getEnabledRootMethods() <em>Enabled Root Methods</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getEnabledRootMethods()
   * @generated
   * @ordered
   */
  protected EList enabledRootMethods = null;

  /**
   * The cached value of the '{@link #getExcludedFieldTypes() <em>Excluded Field Types</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getExcludedFieldTypes()
   * @generated
   * @ordered
   */
  protected EList excludedFieldTypes = null;

  /**
   * The cached value of the '{@link #getExcludedObjectTypes() <em>Excluded Object Types</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getExcludedObjectTypes()
   * @generated
   * @ordered
   */
  protected EList excludedObjectTypes = null;

  /**
   * The cached value of the '{@link #getExcludedFieldPackages() <em>Excluded Field Packages</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getExcludedFieldPackages()
   * @generated
   * @ordered
   */
  protected EList excludedFieldPackages = null;

  /**
   * The cached value of the '{@link #getExcludedObjectPackages() <em>Excluded Object Packages</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getExcludedObjectPackages()
   * @generated
   * @ordered
   */
  protected EList excludedObjectPackages = null;

  /**
   * The cached value of the '{@link #getExcludedFields() <em>Excluded Fields</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getExcludedFields()
   * @generated
   * @ordered
   */
  protected EList excludedFields = null;

  /**
   * The cached value of the '{@link #getCustomFilters() <em>Custom Filters</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getCustomFilters()
   * @generated
   * @ordered
   */
  protected EList customFilters = null;

  private static IMethodProxy[] _servletRootMethods = null;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected INeverStoreObjectInFieldImpl() {
    super();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected EClass eStaticClass() {
    return SaberPackage.eINSTANCE.getINeverStoreObjectInField();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public FieldPropertiesEnum getStaticFields() {
    return staticFields;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setStaticFields(FieldPropertiesEnum fpe) {
    FieldPropertiesEnum oldStaticFields = staticFields;
    staticFields = fpe == null ? STATIC_FIELDS_EDEFAULT : fpe;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 10, oldStaticFields, staticFields));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public FieldPropertiesEnum getTransientFields() {
    return transientFields;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setTransientFields(FieldPropertiesEnum fpe) {
    FieldPropertiesEnum oldTransientFields = transientFields;
    transientFields = fpe == null ? TRANSIENT_FIELDS_EDEFAULT : fpe;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 11, oldTransientFields, transientFields));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public FieldPropertiesEnum getFinalFields() {
    return finalFields;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setFinalFields(FieldPropertiesEnum fpe) {
    FieldPropertiesEnum oldFinalFields = finalFields;
    finalFields = fpe == null ? FINAL_FIELDS_EDEFAULT : fpe;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 12, oldFinalFields, finalFields));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public FieldPropertiesEnum getVolatileFields() {
    return volatileFields;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setVolatileFields(FieldPropertiesEnum fpe) {
    FieldPropertiesEnum oldVolatileFields = volatileFields;
    volatileFields = fpe == null ? VOLATILE_FIELDS_EDEFAULT : fpe;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 13, oldVolatileFields, volatileFields));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Modifier getIncludedModifier() {
    return includedModifier;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setIncludedModifier(Modifier modifier) {
    Modifier oldIncludedModifier = includedModifier;
    includedModifier = modifier == null ? INCLUDED_MODIFIER_EDEFAULT : modifier;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 14, oldIncludedModifier, includedModifier));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getFieldName() {
    return fieldName;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setFieldName(String fieldName) {
    String oldFieldName = this.fieldName;
    this.fieldName = fieldName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 15, oldFieldName, this.fieldName));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean isIncludeFieldTypeSubtypes() {
    return includeFieldTypeSubtypes;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setIncludeFieldTypeSubtypes(boolean includeFieldTypeSubtypes) {
    boolean oldIncludeFieldTypeSubtypes = this.includeFieldTypeSubtypes;
    this.includeFieldTypeSubtypes = includeFieldTypeSubtypes;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 16, oldIncludeFieldTypeSubtypes, this.includeFieldTypeSubtypes));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Modifier getExcludedModifier() {
    return excludedModifier;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setExcludedModifier(Modifier modifier) {
    Modifier oldExcludedModifier = excludedModifier;
    excludedModifier = modifier == null ? EXCLUDED_MODIFIER_EDEFAULT : modifier;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 17, oldExcludedModifier, excludedModifier));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public IComponentTypeProxy getObjectType() {
    return objectType;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public NotificationChain basicSetObjectType(IComponentTypeProxy newObjectType, NotificationChain msgs) {
    IComponentTypeProxy oldObjectType = objectType;
    objectType = newObjectType;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 18, oldObjectType, newObjectType);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setObjectType(IComponentTypeProxy newObjectType) {
    if (newObjectType != objectType) {
      NotificationChain msgs = null;
      if (objectType != null)
        msgs = ((InternalEObject)objectType).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 18, null, msgs);
      if (newObjectType != null)
        msgs = ((InternalEObject)newObjectType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 18, null, msgs);
      msgs = basicSetObjectType(newObjectType, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 18, newObjectType, newObjectType));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean isIncludeObjectSubtypes() {
    return includeObjectSubtypes;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setIncludeObjectSubtypes(boolean includeObjectSubtypes) {
    boolean oldIncludeObjectSubtypes = this.includeObjectSubtypes;
    this.includeObjectSubtypes = includeObjectSubtypes;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 19, oldIncludeObjectSubtypes, this.includeObjectSubtypes));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getClassLoader() {
    return classLoader;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setClassLoader(String classLoader) {
    String oldClassLoader = this.classLoader;
    this.classLoader = classLoader;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 20, oldClassLoader, this.classLoader));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public IComponentTypeProxy getFieldType() {
    return fieldType;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public NotificationChain basicSetFieldType(IComponentTypeProxy newFieldType, NotificationChain msgs) {
    IComponentTypeProxy oldFieldType = fieldType;
    fieldType = newFieldType;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 21, oldFieldType, newFieldType);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setFieldType(IComponentTypeProxy newFieldType) {
    if (newFieldType != fieldType) {
      NotificationChain msgs = null;
      if (fieldType != null)
        msgs = ((InternalEObject)fieldType).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 21, null, msgs);
      if (newFieldType != null)
        msgs = ((InternalEObject)newFieldType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 21, null, msgs);
      msgs = basicSetFieldType(newFieldType, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 21, newFieldType, newFieldType));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EList getEnabledRootMethods() {
    if (enabledRootMethods == null) {
      enabledRootMethods = new EObjectContainmentEList(IMethodProxy.class, this, 22);
    }
    return enabledRootMethods;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EList getExcludedFieldTypes() {
    if (excludedFieldTypes == null) {
      excludedFieldTypes = new EObjectContainmentEList(IComponentTypeProxy.class, this, 23);
    }
    return excludedFieldTypes;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EList getExcludedObjectTypes() {
    if (excludedObjectTypes == null) {
      excludedObjectTypes = new EObjectContainmentEList(IComponentTypeProxy.class, this, 24);
    }
    return excludedObjectTypes;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EList getExcludedFieldPackages() {
    if (excludedFieldPackages == null) {
      excludedFieldPackages = new EObjectContainmentEList(IPackageProxy.class, this, 25);
    }
    return excludedFieldPackages;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EList getExcludedObjectPackages() {
    if (excludedObjectPackages == null) {
      excludedObjectPackages = new EObjectContainmentEList(IPackageProxy.class, this, 26);
    }
    return excludedObjectPackages;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EList getExcludedFields() {
    if (excludedFields == null) {
      excludedFields = new EObjectContainmentEList(IFieldProxy.class, this, 27);
    }
    return excludedFields;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EList getCustomFilters() {
    if (customFilters == null) {
      customFilters = new EObjectContainmentEList(IClassProxy.class, this, 28);
    }
    return customFilters;
  }

  /**
   * Builds once, then returns, the HttpServlet methods that may act as analysis roots.
   */
  public IMethodProxy[] getServletRootMethods() {
    if (_servletRootMethods == null) {
    IPackageProxy servletPkg = ProxyFactory.eINSTANCE.createIPackageProxy();
    servletPkg.setIncludeSubPackages(false);
    servletPkg.setName("javax.servlet.http"); //$NON-NLS-1$

    IClassProxy httpServleClz = ProxyFactory.eINSTANCE.createIClassProxy();
    httpServleClz.setName("HttpServlet"); //$NON-NLS-1$
    httpServleClz.setPackageProxy(servletPkg);

    // METHOD PROXY DEFs
    IMethodProxy doDelete = ProxyFactory.eINSTANCE.createIMethodProxy();
    doDelete.setAllMethodsWithName(true);
    doDelete.setName("doDelete"); //$NON-NLS-1$
    doDelete.setComponentProxy(httpServleClz);

    IMethodProxy doGet = ProxyFactory.eINSTANCE.createIMethodProxy();
    doGet.setAllMethodsWithName(true);
    doGet.setName("doGet"); //$NON-NLS-1$
    doGet.setComponentProxy(httpServleClz);

    IMethodProxy doHead = ProxyFactory.eINSTANCE.createIMethodProxy();
    doHead.setAllMethodsWithName(true);
    doHead.setName("doHead"); //$NON-NLS-1$
    doHead.setComponentProxy(httpServleClz);

    IMethodProxy doOptions = ProxyFactory.eINSTANCE.createIMethodProxy();
    doOptions.setAllMethodsWithName(true);
    doOptions.setName("doOptions"); //$NON-NLS-1$
    doOptions.setComponentProxy(httpServleClz);

    IMethodProxy doPost = ProxyFactory.eINSTANCE.createIMethodProxy();
    doPost.setAllMethodsWithName(true);
    doPost.setName("doPost"); //$NON-NLS-1$
    doPost.setComponentProxy(httpServleClz);

    IMethodProxy doPut = ProxyFactory.eINSTANCE.createIMethodProxy();
    doPut.setAllMethodsWithName(true);
    doPut.setName("doPut"); //$NON-NLS-1$
    doPut.setComponentProxy(httpServleClz);

    IMethodProxy doTrace = ProxyFactory.eINSTANCE.createIMethodProxy();
    doTrace.setAllMethodsWithName(true);
    doTrace.setName("doTrace"); //$NON-NLS-1$
    doTrace.setComponentProxy(httpServleClz);

    IMethodProxy getLastModified = ProxyFactory.eINSTANCE.createIMethodProxy();
    getLastModified.setAllMethodsWithName(true);
    getLastModified.setName("getLastModified"); //$NON-NLS-1$
    getLastModified.setComponentProxy(httpServleClz);

    IMethodProxy service = ProxyFactory.eINSTANCE.createIMethodProxy();
    service.setAllMethodsWithName(true);
    service.setName("service"); //$NON-NLS-1$
    service.setComponentProxy(httpServleClz);

    // GenericServlet METHODS
    IMethodProxy getServletInfo = ProxyFactory.eINSTANCE.createIMethodProxy();
    getServletInfo.setAllMethodsWithName(true);
    getServletInfo.setName("getServletInfo"); //$NON-NLS-1$
    getServletInfo.setComponentProxy(httpServleClz);

    IMethodProxy destroy = ProxyFactory.eINSTANCE.createIMethodProxy();
    destroy.setAllMethodsWithName(true);
    destroy.setName("destroy"); //$NON-NLS-1$
    destroy.setComponentProxy(httpServleClz);

    IMethodProxy getInitParameterNames = ProxyFactory.eINSTANCE.createIMethodProxy();
    getInitParameterNames.setAllMethodsWithName(true);
    getInitParameterNames.setName("getInitParameterNames"); //$NON-NLS-1$
    getInitParameterNames.setComponentProxy(httpServleClz);

    IMethodProxy getServletConfig = ProxyFactory.eINSTANCE.createIMethodProxy();
    getServletConfig.setAllMethodsWithName(true);
    getServletConfig.setName("getServletConfig"); //$NON-NLS-1$
    getServletConfig.setComponentProxy(httpServleClz);

    IMethodProxy getServletContext = ProxyFactory.eINSTANCE.createIMethodProxy();
    getServletContext.setAllMethodsWithName(true);
    getServletContext.setName("getServletContext"); //$NON-NLS-1$
    getServletContext.setComponentProxy(httpServleClz);

    IMethodProxy getServletName = ProxyFactory.eINSTANCE.createIMethodProxy();
    getServletName.setAllMethodsWithName(true);
    getServletName.setName("getServletName"); //$NON-NLS-1$
    getServletName.setComponentProxy(httpServleClz);

    IMethodProxy init = ProxyFactory.eINSTANCE.createIMethodProxy();
    init.setAllMethodsWithName(true);
    init.setName("init"); //$NON-NLS-1$
    init.setComponentProxy(httpServleClz);

    IMethodProxy log = ProxyFactory.eINSTANCE.createIMethodProxy();
    log.setAllMethodsWithName(true);
    log.setName("log"); //$NON-NLS-1$
    log.setComponentProxy(httpServleClz);

    _servletRootMethods = new IMethodProxy[] { doDelete, doGet, doHead, doOptions, doPost,
        doPut, doTrace, getLastModified, service, getServletInfo, destroy, getInitParameterNames,
        getServletConfig, getServletContext, getServletName, init, log};
    }

    return _servletRootMethods;
  }

  public boolean isEnabledRootMethod(IMethodProxy methodProxy) {
    return getEnabledRootMethods().contains(methodProxy);
  }

  public void setEnabledRootMethod(IMethodProxy methodProxy, boolean enabled) {
    boolean exists = getEnabledRootMethods().contains(methodProxy);
    if (enabled) {
      if (!exists) {
        enabledRootMethods.add(methodProxy);
      }
    } else if (exists) {
      enabledRootMethods.remove(methodProxy);
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 6:
          return ((InternalEList)getResourceFilters()).basicRemove(otherEnd, msgs);
        case 18:
          return basicSetObjectType(null, msgs);
        case 21:
          return basicSetFieldType(null, msgs);
        case 22:
          return ((InternalEList)getEnabledRootMethods()).basicRemove(otherEnd, msgs);
        case 23:
          return ((InternalEList)getExcludedFieldTypes()).basicRemove(otherEnd, msgs);
        case 24:
          return ((InternalEList)getExcludedObjectTypes()).basicRemove(otherEnd, msgs);
        case 25:
          return ((InternalEList)getExcludedFieldPackages()).basicRemove(otherEnd, msgs);
        case 26:
          return ((InternalEList)getExcludedObjectPackages()).basicRemove(otherEnd, msgs);
        case 27:
          return ((InternalEList)getExcludedFields()).basicRemove(otherEnd, msgs);
        case 28:
          return ((InternalEList)getCustomFilters()).basicRemove(otherEnd, msgs);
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
        return getStaticFields();
      case 11:
        return getTransientFields();
      case 12:
        return getFinalFields();
      case 13:
        return getVolatileFields();
      case 14:
        return getIncludedModifier();
      case 15:
        return getFieldName();
      case 16:
        return isIncludeFieldTypeSubtypes() ? Boolean.TRUE : Boolean.FALSE;
      case 17:
        return getExcludedModifier();
      case 18:
        return getObjectType();
      case 19:
        return isIncludeObjectSubtypes() ? Boolean.TRUE : Boolean.FALSE;
      case 20:
        return getClassLoader();
      case 21:
        return getFieldType();
      case 22:
        return getEnabledRootMethods();
      case 23:
        return getExcludedFieldTypes();
      case 24:
        return getExcludedObjectTypes();
      case 25:
        return getExcludedFieldPackages();
      case 26:
        return getExcludedObjectPackages();
      case 27:
        return getExcludedFields();
      case 28:
        return getCustomFilters();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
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
        setStaticFields((FieldPropertiesEnum)newValue);
        return;
      case 11:
        setTransientFields((FieldPropertiesEnum)newValue);
        return;
      case 12:
        setFinalFields((FieldPropertiesEnum)newValue);
        return;
      case 13:
        setVolatileFields((FieldPropertiesEnum)newValue);
        return;
      case 14:
        setIncludedModifier((Modifier)newValue);
        return;
      case 15:
        setFieldName((String)newValue);
        return;
      case 16:
        setIncludeFieldTypeSubtypes(((Boolean)newValue).booleanValue());
        return;
      case 17:
        setExcludedModifier((Modifier)newValue);
        return;
      case 18:
        setObjectType((IComponentTypeProxy)newValue);
        return;
      case 19:
        setIncludeObjectSubtypes(((Boolean)newValue).booleanValue());
        return;
      case 20:
        setClassLoader((String)newValue);
        return;
      case 21:
        setFieldType((IComponentTypeProxy)newValue);
        return;
      case 22:
        getEnabledRootMethods().clear();
        getEnabledRootMethods().addAll((Collection)newValue);
        return;
      case 23:
        getExcludedFieldTypes().clear();
        getExcludedFieldTypes().addAll((Collection)newValue);
        return;
      case 24:
        getExcludedObjectTypes().clear();
        getExcludedObjectTypes().addAll((Collection)newValue);
        return;
      case 25:
        getExcludedFieldPackages().clear();
        getExcludedFieldPackages().addAll((Collection)newValue);
        return;
      case 26:
        getExcludedObjectPackages().clear();
        getExcludedObjectPackages().addAll((Collection)newValue);
        return;
      case 27:
        getExcludedFields().clear();
        getExcludedFields().addAll((Collection)newValue);
        return;
      case 28:
        getCustomFilters().clear();
        getCustomFilters().addAll((Collection)newValue);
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
    switch (eDerivedStructuralFeatureID(eFeature)) {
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
        setStaticFields(STATIC_FIELDS_EDEFAULT);
        return;
      case 11:
        setTransientFields(TRANSIENT_FIELDS_EDEFAULT);
        return;
      case 12:
        setFinalFields(FINAL_FIELDS_EDEFAULT);
        return;
      case 13:
        setVolatileFields(VOLATILE_FIELDS_EDEFAULT);
        return;
      case 14:
        setIncludedModifier(INCLUDED_MODIFIER_EDEFAULT);
        return;
      case 15:
        setFieldName(FIELD_NAME_EDEFAULT);
        return;
      case 16:
        setIncludeFieldTypeSubtypes(INCLUDE_FIELD_TYPE_SUBTYPES_EDEFAULT);
        return;
      case 17:
        setExcludedModifier(EXCLUDED_MODIFIER_EDEFAULT);
        return;
      case 18:
        setObjectType((IComponentTypeProxy)null);
        return;
      case 19:
        setIncludeObjectSubtypes(INCLUDE_OBJECT_SUBTYPES_EDEFAULT);
        return;
      case 20:
        setClassLoader(CLASS_LOADER_EDEFAULT);
        return;
      case 21:
        setFieldType((IComponentTypeProxy)null);
        return;
      case 22:
        getEnabledRootMethods().clear();
        return;
      case 23:
        getExcludedFieldTypes().clear();
        return;
      case 24:
        getExcludedObjectTypes().clear();
        return;
      case 25:
        getExcludedFieldPackages().clear();
        return;
      case 26:
        getExcludedObjectPackages().clear();
        return;
      case 27:
        getExcludedFields().clear();
        return;
      case 28:
        getCustomFilters().clear();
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
    switch (eDerivedStructuralFeatureID(eFeature)) {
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
        return staticFields != STATIC_FIELDS_EDEFAULT;
      case 11:
        return transientFields != TRANSIENT_FIELDS_EDEFAULT;
      case 12:
        return finalFields != FINAL_FIELDS_EDEFAULT;
      case 13:
        return volatileFields != VOLATILE_FIELDS_EDEFAULT;
      case 14:
        return includedModifier != INCLUDED_MODIFIER_EDEFAULT;
      case 15:
        return FIELD_NAME_EDEFAULT == null ? fieldName != null : !FIELD_NAME_EDEFAULT.equals(fieldName);
      case 16:
        return includeFieldTypeSubtypes != INCLUDE_FIELD_TYPE_SUBTYPES_EDEFAULT;
      case 17:
        return excludedModifier != EXCLUDED_MODIFIER_EDEFAULT;
      case 18:
        return objectType != null;
      case 19:
        return includeObjectSubtypes != INCLUDE_OBJECT_SUBTYPES_EDEFAULT;
      case 20:
        return CLASS_LOADER_EDEFAULT == null ? classLoader != null : !CLASS_LOADER_EDEFAULT.equals(classLoader);
      case 21:
        return fieldType != null;
      case 22:
        return enabledRootMethods != null && !enabledRootMethods.isEmpty();
      case 23:
        return excludedFieldTypes != null && !excludedFieldTypes.isEmpty();
      case 24:
        return excludedObjectTypes != null && !excludedObjectTypes.isEmpty();
      case 25:
        return excludedFieldPackages != null && !excludedFieldPackages.isEmpty();
      case 26:
        return excludedObjectPackages != null && !excludedObjectPackages.isEmpty();
      case 27:
        return excludedFields != null && !excludedFields.isEmpty();
      case 28:
        return customFilters != null && !customFilters.isEmpty();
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
    result.append(" (staticFields: ");
    result.append(staticFields);
    result.append(", transientFields: ");
    result.append(transientFields);
    result.append(", finalFields: ");
    result.append(finalFields);
    result.append(", volatileFields: ");
    result.append(volatileFields);
    result.append(", includedModifier: ");
    result.append(includedModifier);
    result.append(", fieldName: ");
    result.append(fieldName);
    result.append(", includeFieldTypeSubtypes: ");
    result.append(includeFieldTypeSubtypes);
    result.append(", excludedModifier: ");
    result.append(excludedModifier);
    result.append(", includeObjectSubtypes: ");
    result.append(includeObjectSubtypes);
    result.append(", classLoader: ");
    result.append(classLoader);
    result.append(')');
    return result.toString();
  }

  /**
   * Name of the analysis object that runs this rule.
   */
  public String getAOName() {
    return "com.ibm.r2a.saber.internal.analysis.general.BadStores"; //$NON-NLS-1$
  }

} //INeverStoreObjectInFieldImpl
