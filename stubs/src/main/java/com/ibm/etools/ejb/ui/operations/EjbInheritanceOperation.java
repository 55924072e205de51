/*
 * Stands in for the outside J2EE tooling's operation that changes the supertype of a bean, which
 * no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.operations;

import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.ejs.models.base.extensions.ejbext.EjbGeneralization;
import com.ibm.ejs.models.base.extensions.ejbext.impl.EjbextPackageImpl;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Entity;
import com.ibm.wtp.common.operation.WTPOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;

/**
 * Records the bean's supertype in the jar's extensions (or removes it, making the bean a root
 * bean with the key class named), then saves the extensions and the descriptor.
 */
public class EjbInheritanceOperation extends WTPOperation {

	public EjbInheritanceOperation(EjbInheritanceDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		EjbInheritanceDataModel model = (EjbInheritanceDataModel) operationDataModel;
		EnterpriseBean bean = model.getCurrentBean();
		EJBJarExtension extension = EjbExtensionsHelper.getEJBJarExtension(bean.getEjbJar());
		EjbGeneralization generalization = extension.getGeneralizationForSubtype(bean);
		if (model.getBooleanProperty(EjbInheritanceDataModel.MAKE_ROOT)) {
			if (generalization != null)
				EcoreUtil.remove(generalization);
			String key = model.getStringProperty(EjbInheritanceDataModel.KEY_CLASS_NAME);
			String pkg = model.getStringProperty(EjbInheritanceDataModel.PACKAGE_NAME);
			if (bean instanceof Entity && key != null && key.length() > 0) {
				String qualified = pkg == null || pkg.length() == 0 || key.indexOf('.') >= 0 ? key : pkg + "." + key; //$NON-NLS-1$
				((Entity) bean).setPrimaryKey((JavaClass) JavaRefFactory.eINSTANCE.reflectType(qualified, bean));
			}
		} else {
			if (generalization == null) {
				generalization = (EjbGeneralization) EjbextPackageImpl.MODEL.create(EjbextPackageImpl.EJB_GENERALIZATION);
				((EObject) generalization).eSet(((EObject) generalization).eClass().getEStructuralFeature("subtype"), bean); //$NON-NLS-1$
				((java.util.List) extension.eGet(extension.eClass().getEStructuralFeature("generalizations"))).add(generalization); //$NON-NLS-1$
			}
			EnterpriseBean superType = model.getSuperType();
			((EObject) generalization).eSet(((EObject) generalization).eClass().getEStructuralFeature("supertype"), superType); //$NON-NLS-1$
			if (bean instanceof Entity && superType instanceof Entity && ((Entity) superType).getPrimaryKey() != null)
				((Entity) bean).setPrimaryKey(((Entity) superType).getPrimaryKey());
		}
		Ejb11RelationshipCreationOperation.save(extension);
		if (bean.eResource() != null)
			Ejb11RelationshipCreationOperation.save(bean);
	}
}
