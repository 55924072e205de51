/*
 * Holds a session facade model as an EMF object: a resolvable reference to the session facade
 * doclet, plus resolving lists of value-object SDO models and query models. Reflective EMF access
 * maps these three features to typed getters and setters that send notifications. Names, view
 * types and the Java source type are read from the doclet. Qualified bean, interface and home
 * names join the source package with the doclet name unless the doclet gives one. The EJB jar of
 * the owning project is then searched for the matching session bean or container-managed entity.
 */
package com.ibm.etools.ejb.sbf.WsSbfModel.impl;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.sbf.WsSbfDoclet.SessionFacadeClass;
import com.ibm.etools.ejb.sbf.WsSbfModel.QueryModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.SBFModel;
import com.ibm.etools.ejb.sbf.WsSbfModel.WsSbfModelPackage;
import com.ibm.etools.ejb.sbf.util.SBFUtil;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;

/**
 * The implementation of the '<em><b>SBF Model</b></em>' model object.
 */
public class SBFModelImpl extends EObjectImpl implements SBFModel {

	/**
	 * The cached value of the '{@link #getSessionFacadeDoclet() <em>Session Facade Doclet</em>}' reference.
	 * @see #getSessionFacadeDoclet()
	 */
	protected SessionFacadeClass sessionFacadeDoclet = null;

	/**
	 * The cached value of the '{@link #getValueObjects() <em>Value Objects</em>}' reference list.
	 * @see #getValueObjects()
	 */
	protected EList valueObjects = null;

	/**
	 * The cached value of the '{@link #getQueries() <em>Queries</em>}' reference list.
	 * @see #getQueries()
	 */
	protected EList queries = null;

	protected SBFModelImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WsSbfModelPackage.eINSTANCE.getSBFModel();
	}

	public SessionFacadeClass getSessionFacadeDoclet() {
		// A resolved proxy is stored back, so later calls skip the resolution; RESOLVE is sent
		// only when the object changed.
		if (sessionFacadeDoclet != null && sessionFacadeDoclet.eIsProxy()) {
			SessionFacadeClass oldSessionFacadeDoclet = sessionFacadeDoclet;
			sessionFacadeDoclet = (SessionFacadeClass)eResolveProxy((InternalEObject)sessionFacadeDoclet);
			if (sessionFacadeDoclet != oldSessionFacadeDoclet) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, WsSbfModelPackage.SBF_MODEL__SESSION_FACADE_DOCLET, oldSessionFacadeDoclet, sessionFacadeDoclet));
			}
		}
		return sessionFacadeDoclet;
	}

	/**
	 * No proxy resolution, so callers may see a proxy.
	 */
	public SessionFacadeClass basicGetSessionFacadeDoclet() {
		return sessionFacadeDoclet;
	}

	public void setSessionFacadeDoclet(SessionFacadeClass newSessionFacadeDoclet) {
		SessionFacadeClass oldSessionFacadeDoclet = sessionFacadeDoclet;
		sessionFacadeDoclet = newSessionFacadeDoclet;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WsSbfModelPackage.SBF_MODEL__SESSION_FACADE_DOCLET, oldSessionFacadeDoclet, sessionFacadeDoclet));
	}

	public EList getValueObjects() {
		if (valueObjects == null) {
			// A resolving list resolves proxies as elements are read.
			valueObjects = new EObjectResolvingEList(SDOModel.class, this, WsSbfModelPackage.SBF_MODEL__VALUE_OBJECTS);
		}
		return valueObjects;
	}

	/**
	 * Created on first call, like the value-object list; its elements are QueryModel instances.
	 */
	public EList getQueries() {
		if (queries == null) {
			queries = new EObjectResolvingEList(QueryModel.class, this, WsSbfModelPackage.SBF_MODEL__QUERIES);
		}
		return queries;
	}

	public Object eGet(EStructuralFeature featureID, boolean resolve) {
		switch (eDerivedStructuralFeatureID(featureID)) {
			// The doclet reference honours the resolve flag; the lists are returned as they are.
			case WsSbfModelPackage.SBF_MODEL__SESSION_FACADE_DOCLET:
				if (resolve) return getSessionFacadeDoclet();
				return basicGetSessionFacadeDoclet();
			case WsSbfModelPackage.SBF_MODEL__VALUE_OBJECTS:
				return getValueObjects();
			case WsSbfModelPackage.SBF_MODEL__QUERIES:
				return getQueries();
		}
		return eDynamicGet(featureID, resolve);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(EStructuralFeature featureID, Object newValue) {
		switch (eDerivedStructuralFeatureID(featureID)) {
			case WsSbfModelPackage.SBF_MODEL__SESSION_FACADE_DOCLET:
				setSessionFacadeDoclet((SessionFacadeClass)newValue);
				return;
			case WsSbfModelPackage.SBF_MODEL__VALUE_OBJECTS:
				// The content is replaced in place and the list object stays the same; newValue
				// must be a Collection.
				getValueObjects().clear();
				getValueObjects().addAll((Collection)newValue);
				return;
			case WsSbfModelPackage.SBF_MODEL__QUERIES:
				getQueries().clear();
				getQueries().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(featureID, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature featureID) {
		switch (eDerivedStructuralFeatureID(featureID)) {
			case WsSbfModelPackage.SBF_MODEL__SESSION_FACADE_DOCLET:
				setSessionFacadeDoclet((SessionFacadeClass)null);
				return;
			case WsSbfModelPackage.SBF_MODEL__VALUE_OBJECTS:
				getValueObjects().clear();
				return;
			case WsSbfModelPackage.SBF_MODEL__QUERIES:
				getQueries().clear();
				return;
		}
		eDynamicUnset(featureID);
	}

	@Override
	public boolean eIsSet(EStructuralFeature featureID) {
		switch (eDerivedStructuralFeatureID(featureID)) {
			case WsSbfModelPackage.SBF_MODEL__SESSION_FACADE_DOCLET:
				return sessionFacadeDoclet != null;
			case WsSbfModelPackage.SBF_MODEL__VALUE_OBJECTS:
				// Reads the fields directly, so checking never creates the lists; an empty list
				// counts as unset.
				return valueObjects != null && !valueObjects.isEmpty();
			case WsSbfModelPackage.SBF_MODEL__QUERIES:
				return queries != null && !queries.isEmpty();
		}
		return eDynamicIsSet(featureID);
	}

	public String getName() {
		// Calls the resolving getter up to twice and returns null when no doclet is set.
		if (getSessionFacadeDoclet() != null) {
			return getSessionFacadeDoclet().getName();
		}

		return null;
	}

	public String getViewType() {
		// Assumes a doclet with a view type is set; the view type's name is returned.
		return getSessionFacadeDoclet().getViewType().getName();
	}

	private int getViewTypeID() {
		// This numeric value drives both hasRemoteViewType and hasLocalViewType.
		return getSessionFacadeDoclet().getViewType().getValue();
	}

	public boolean hasRemoteViewType() {
		// view type 0 counts as both remote and local
		switch (getViewTypeID()) {
			// Example: value 1 gives false here and true from hasLocalViewType.
			case 0 :
			case 2 :
				return true;
			default :
				return false;
		}
	}

	public boolean hasLocalViewType() {
		// view type 0 counts as both remote and local
		switch (getViewTypeID()) {
			case 0 :
			case 1 :
				return true;
			default :
				return false;
		}
	}

	public boolean hasValueObjectReference(SDOModel vo) {
		// The direct value objects are checked first, then each query's root SDOs, and the first
		// match wins.
		if (getValueObjects().contains(vo)) {
			return true;
		}
		List queries = getQueries();
		for (int i = 0; i < queries.size(); i++) {
			QueryModel query = (QueryModel) queries.get(i);
			if (query.hasValueObjectReference(vo)) {
				return true;
			}
		}
		return false;
	}
	
  public Collection getDeepValueObjectsFlattened()
  {
    // Passes the field itself rather than getValueObjects, so the list is not created here.
    return SBFUtil.INSTANCE.getDeepValueObjectsFlattened(valueObjects);
  }

	public IType getSourceType() {
		return (IType) AnnotationUtil.INSTANCE.getJavaElementFromDoclet(getSessionFacadeDoclet());
	}

	public String getPackageName() {
		// The package is that of the source type's package fragment, so the doclet must resolve to
		// a Java type.
		return getSourceType().getPackageFragment().getElementName();
	}

	public String getQualifiedBeanName() {
		// Example: package com.acme and name Cart give com.acme.CartBean.
		StringBuffer name = new StringBuffer();
		name.append(getPackageName());
		name.append('.');
		name.append(getName());
		name.append("Bean"); //$NON-NLS-1$
		return name.toString();
	}

	/**
	 * Finds the session bean whose class is the facade bean class, or else the first
	 * session bean whose class derives from it.
	 */
	public Session getSessionEJB() {
		Session session = null;
		IProject project = getProject();
		// With no EJB nature or no EJB jar on the project, no session bean can be found and null
		// is returned.
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		if (nature == null) {
			return null;
		}
		EJBJar ejbJar = nature.getEJBJar();
		if (ejbJar == null) {
			return null;
		}
		// The bean class is reflected by qualified name in this object's context, and its wrapper
		// is what gets compared with the session bean classes.
		JavaClass beanClass = (JavaClass)JavaRefFactory.eINSTANCE.reflectType(getQualifiedBeanName(), this).getWrapper();
		if (beanClass == null) {
			return null;
		}
		// An exact match on the bean class comes first. Only if there is none are the session
		// beans scanned in order, and the loop condition stops at the first whose class derives
		// from the bean class.
		session = (Session) ejbJar.getEnterpriseBeanWithReference(beanClass);
		if (session == null) {
			List beans = ejbJar.getSessionBeans();
			for (int i = 0; i < beans.size() && session == null; i++) {
				Session sessionEjb = (Session) beans.get(i);
				if (beanClassIsSubtype(sessionEjb, beanClass)) {
					session = sessionEjb;
				}
			}
		}
		return session;
	}

	private boolean beanClassIsSubtype(Session sessionEjb, JavaClass beanClass) {
		JavaClass ejbClass = sessionEjb.getEjbClass();
		// Starts at the EJB class and moves to its supertype before each comparison, so true means
		// the bean class is a proper ancestor; reaching a null supertype gives false.
		do {
			if (ejbClass == null) {
				return false;
			}
			ejbClass = ejbClass.getSupertype();
		} while (ejbClass != beanClass);

		return true;
	}

	public IProject getProject() {
		return AnnotationUtil.INSTANCE.getProject(this);
	}

	public String getQualifiedRemoteName() {
		String remoteName = getSessionFacadeDoclet().getInterfaceRemoteClass();
		// A name given on the doclet wins; a null or empty one falls back to package.nameRemote,
		// e.g. com.acme.CartRemote.
		if (remoteName == null || remoteName.length() == 0) {
			StringBuffer buff = new StringBuffer();
			buff.append(getPackageName());
			buff.append('.');
			buff.append(getName());
			buff.append("Remote"); //$NON-NLS-1$
			remoteName = buff.toString();
		}
		return remoteName;
	}

	public String getQualifiedRemoteHomeName() {
		String homeName = getSessionFacadeDoclet().getHomeRemoteClass();
		// Same fallback rule as the remote name, with the suffix Home.
		if (homeName == null || homeName.length() == 0) {
			StringBuffer buff = new StringBuffer();
			buff.append(getPackageName());
			buff.append('.');
			buff.append(getName());
			buff.append("Home"); //$NON-NLS-1$
			homeName = buff.toString();
		}
		return homeName;
	}

	public String getQualifiedLocalName() {
		String localName = getSessionFacadeDoclet().getInterfaceLocalClass();
		// Same fallback rule, with the suffix Local.
		if (localName == null || localName.length() == 0) {
			StringBuffer buff = new StringBuffer();
			buff.append(getPackageName());
			buff.append('.');
			buff.append(getName());
			buff.append("Local"); //$NON-NLS-1$
			localName = buff.toString();
		}
		return localName;
	}

	public String getQualifiedLocalHomeName() {
		String localHomeName = getSessionFacadeDoclet().getHomeLocalClass();
		// Same fallback rule, with the suffix LocalHome, e.g. com.acme.CartLocalHome.
		if (localHomeName == null || localHomeName.length() == 0) {
			StringBuffer buff = new StringBuffer();
			buff.append(getPackageName());
			buff.append('.');
			buff.append(getName());
			buff.append("LocalHome"); //$NON-NLS-1$
			localHomeName = buff.toString();
		}
		return localHomeName;
	}

	public ContainerManagedEntity getPrimaryContainerManagedEntity() {
		ContainerManagedEntity cme = null;
		EJBJar ejb = getEJBJar();
		if (ejb != null) {
			// The jar is searched with the facade source type's own class, not the Bean-suffixed
			// name that getSessionEJB uses; a bean that is not a container-managed entity gives
			// null.
			EnterpriseBean ejbEntity = ejb.getEnterpriseBeanWithReference(getPrimaryBeanClass());
			if (ejbEntity != null && ejbEntity.isContainerManagedEntity()) {
				cme = (ContainerManagedEntity) ejbEntity;
			}
		}
		return cme;
	}

	private EJBJar getEJBJar() {
		IProject project = getProject();
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		// Null when the project has no EJB nature.
		return nature == null ? null : nature.getEJBJar();
	}

	private JavaClass getPrimaryBeanClass() {
		JavaClass beanClass = null;
		IType sessionClass = getSourceType();
		// Without a source type no class is reflected and null is returned.
		if (sessionClass != null) {
			String qualifiedName = sessionClass.getFullyQualifiedName();
			beanClass = (JavaClass)JavaRefFactory.eINSTANCE.reflectType(qualifiedName, this);
		}
		return beanClass;
	}

}
