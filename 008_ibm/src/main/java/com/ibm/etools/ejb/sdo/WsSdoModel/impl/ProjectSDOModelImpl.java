/*
 * Keeps a project's SDO model: a root EMF object that contains bean class models, each holding
 * named SDO models. Lookups go from an EJB bean name or container-managed entity to its EJB class.
 * They then go from that class's qualified name to the bean class model in the owning XML
 * resource, and finally to a named or default SDO model. It also derives generated package and
 * factory names from the first bean class model's package.
 */
package com.ibm.etools.ejb.sdo.WsSdoModel.impl;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelPackage;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jem.java.JavaClass;

public class ProjectSDOModelImpl extends EObjectImpl implements ProjectSDOModel {

	/**
	 * Filled lazily by getProject from this object's location and kept after that.
	 */
	private IProject project;
	/**
	 * The cached value of the '{@link #getBeanClassSdoModels() <em>Bean Class Sdo Models</em>}' containment reference list.
	 */
	protected EList beanClassSdoModels = null;


	protected ProjectSDOModelImpl() {

		super();

	}


	protected EClass eStaticClass() {
		return WsSdoModelPackage.eINSTANCE.getProjectSDOModel();
	}

	public EList getBeanClassSdoModels() {
		if (beanClassSdoModels == null) {
			// A containment list, so models added here get this object as their container.
			beanClassSdoModels = new EObjectContainmentEList(BeanClassSDOModel.class, this, WsSdoModelPackage.PROJECT_SDO_MODEL__BEAN_CLASS_SDO_MODELS);
		}
		return beanClassSdoModels;

	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative ID denotes the container link rather than one of this class's features, so it
		// falls through to clearing the container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case WsSdoModelPackage.PROJECT_SDO_MODEL__BEAN_CLASS_SDO_MODELS :
					return ((InternalEList)getBeanClassSdoModels()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}

		}
		return eBasicSetContainer(null, featureID, msgs);

	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSdoModelPackage.PROJECT_SDO_MODEL__BEAN_CLASS_SDO_MODELS :
				return getBeanClassSdoModels();
		}
		return eDynamicGet(eFeature, resolve);

	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSdoModelPackage.PROJECT_SDO_MODEL__BEAN_CLASS_SDO_MODELS :
				// The list is replaced wholesale: old models are removed before the new collection
				// is added.
				getBeanClassSdoModels().clear();
				getBeanClassSdoModels().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);

	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSdoModelPackage.PROJECT_SDO_MODEL__BEAN_CLASS_SDO_MODELS :
				getBeanClassSdoModels().clear();
				return;
		}
		eDynamicUnset(eFeature);

	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WsSdoModelPackage.PROJECT_SDO_MODEL__BEAN_CLASS_SDO_MODELS :
				// Reads the field directly so that checking never creates the list; an empty list
				// counts as unset.
				return beanClassSdoModels != null && !beanClassSdoModels.isEmpty();
		}
		return eDynamicIsSet(eFeature);

	}

	public IProject getProject() {
		if(project == null)
			project = ProjectUtilities.getProject(this);
		return project;
	}

	public BeanClassSDOModel getBeanClassModel(String qualifiedClassName) {
		// Returns null when the list was never created, even if the resource could resolve the
		// name.
		if (qualifiedClassName == null || beanClassSdoModels == null) {
			return null;
		}
		// Casts to XMLResource, so the model must live in an XML resource. The qualified class
		// name is passed as the URI fragment, which requires each bean class model to be
		// addressable by that name.
		XMLResource res = (XMLResource) eResource();
		return res == null ? null : (BeanClassSDOModel) res.getEObject(qualifiedClassName);
	}


	public SDOModel getModelByClass(String qualifiedClassName, String modelName) {
		BeanClassSDOModel bcsdo = getBeanClassModel(qualifiedClassName);
		return bcsdo == null ? null : bcsdo.getSdoModel(modelName);
	}

	private SDOModel findDefaultModelByClass(String qualifiedClassName) {
		BeanClassSDOModel bcsdo = getBeanClassModel(qualifiedClassName);
		return bcsdo == null ? null : bcsdo.getDefaultSDOModel();
	}

	public String getSDOPackageQualifiedName() {
		StringBuffer buf = new StringBuffer();
		// StringBuffer appends a null package as "null", so with no bean class models this yields
		// "null.SdoPackage". With package "a.b" it yields "a.b.SdoPackage".
		buf.append(getSDOPackageJavaPackage()).append(".").append(getSDOPackageName());
		return buf.toString();
	}

	public String getSDOPackageJavaPackage() {
		if (beanClassSdoModels == null || beanClassSdoModels.isEmpty()) {
			return null;
		}
		// the package of the first bean class model is used
		for (int i = 0; i < beanClassSdoModels.size(); ++i) {
			return ((BeanClassSDOModel) beanClassSdoModels.get(i)).getPackageName();
		}
		return null;
	}

	public String getSDOPackageName() {
		return "SdoPackage";
	}

	public String getSDOFactoryName() {
		return "SdoFactory";
	}

	public String getEcoreSDOPackageName() {
		return "SDOPackage";
	}

	public String getSDOClientFactoryName() {
		return "SdoClientFactory";
	}

	public String getSDOClientFactoryQualifiedName() {
		StringBuffer b = new StringBuffer();
		// With package "a.b" this gives "a.b.util.SdoClientFactory".
		b.append(getSDOPackageJavaPackage()).append(".util.").append(getSDOClientFactoryName());
		return b.toString();
	}

	/**
	 * @see com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel#getModelByBean(java.lang.String, java.lang.String)
	 */
	public SDOModel getModelByBean(String nonQualifiedBeanName, String modelName) {
		EJBJar jar = getEJBJar();
		if (jar == null) {
			return null;
		}
		EnterpriseBean bean = jar.getEnterpriseBeanNamed(nonQualifiedBeanName);
		// Only container-managed entities have models; a missing bean or any other bean kind gives
		// null.
		return (bean == null || !bean.isContainerManagedEntity()) ? null : getModelByBean((ContainerManagedEntity) bean, modelName);
	}

	/**
	 * @see com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel#getModelByBean(com.ibm.etools.ejb.ContainerManagedEntity, java.lang.String)
	 */
	public SDOModel getModelByBean(ContainerManagedEntity cmp, String modelName) {
		JavaClass ejbClass = cmp.getEjbClass();
		return ejbClass == null ? null : getModelByClass(ejbClass.getQualifiedName(), modelName);
	}

	/**
	 * @see com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel#findDefaultModel(com.ibm.etools.ejb.ContainerManagedEntity)
	 */
	public SDOModel findDefaultModel(ContainerManagedEntity cmp) {
		JavaClass ejbClass = cmp.getEjbClass();
		return ejbClass == null ? null : findDefaultModelByClass(ejbClass.getQualifiedName());
	}

	public EJBJar getEJBJar() {
		// The EJB jar comes from the project's EJB nature runtime, and a project without one
		// yields null.
		EJBNatureRuntime ejbNature = EJBNatureRuntime.getRuntime(getProject());
		return ejbNature == null ? null : ejbNature.getEJBJar();
	}

	public void withBeanClassSDOModelsDo(final BeanClassSDOModel.Function aFunction) {
		if (beanClassSdoModels == null) {
			return;
		}
		for (int i = 0; i < beanClassSdoModels.size(); ++i) {
			// Visits bean class models in list order. Nothing is visited if the list was never
			// created.
			aFunction.execute((BeanClassSDOModel) beanClassSdoModels.get(i));
		}
	}

	public void withAllSDOModelsDo(final SDOModel.Function aFunction) {
		withBeanClassSDOModelsDo(new BeanClassSDOModel.Function() {
			public void execute(BeanClassSDOModel bcsdo) {
				bcsdo.withSDOModelsDo(aFunction);
			}
		});
	}

	public SDOModel findSDOModel(final String modelName) {
		if (modelName == null) {
			return null;
		}
		// A one-element array lets the anonymous callback write a result that this method can read
		// back.
		final SDOModel[] result = new SDOModel[1];
		withAllSDOModelsDo(new SDOModel.Function() {
			public void execute(SDOModel sdo) {
				// Keeps the first model whose name matches in traversal order. The walk still
				// visits every remaining model, but later matches are ignored.
				if (result[0] == null && modelName.equals(sdo.getSdoName())) {
					result[0] = sdo;
				}
			}
		});
		return result[0];
	}

	public String getSDOUtilPackageJavaPackage() {
		String pk = getSDOPackageJavaPackage();
		if(pk == null){
			return null;
		}
		StringBuffer b = new StringBuffer();
		// With package "a.b" this returns "a.b.util", matching the util package used in
		// getSDOClientFactoryQualifiedName.
		b.append(pk).append(".util");
		return b.toString(); 
	}
} //ProjectSDOModelImpl
