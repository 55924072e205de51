/*
 * Supplies the lists of valid values offered for annotation tag attributes that concern SDO models
 * on EJB bean classes and their getter methods. Each lookup starts from a Java element, finds the
 * project's SDO model through WsSdoModelFactory, and maps a bean class name to its
 * BeanClassSDOModel. Type attribute index 0 gets proposed new SDO names, made unique against the
 * bean's existing SDOs. Method index 1 gets the bean's existing SDOs that do not yet define the
 * getter's property as a non-derived field, and method index 2 follows a CMR field named like the
 * getter to the related bean and lists that bean's SDOs. Other indexes fall back to the
 * superclass.
 */
package com.ibm.etools.ejb.sdo.handler;

import com.ibm.etools.ejb.CMRField;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.codegen.EJBGenHelpers;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.sdo.WsSdoModel.BeanClassSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.FieldDescriptor;
import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.etools.ejb.sdo.WsSdoModel.WsSdoModelFactory;
import com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelAttributeValuesHelper;
import com.ibm.wtp.annotations.registry.AttributeValuesHelper;
import com.ibm.wtp.annotations.registry.TagAttribSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;

public class SDOAttributeValuesHelper
	extends DynamicModelAttributeValuesHelper {

	private ProjectSDOModel getProjectSDOModel(IJavaElement element) {
		IProject project = element.getJavaProject().getProject();
		return WsSdoModelFactory.eINSTANCE.getProjectSDOModel(project);
	}

	/**
	 * Maps each SDOModel to its SDO name in list order; an empty list yields the shared
	 * EMPTY_VALUES array instead of a new one.
	 */
	protected String[] createSDOModelValues(List models) {
		if (!models.isEmpty()) {
			String[] values = new String[models.size()];			
			for (int i = 0; i < models.size(); i++) {
				SDOModel SDOModel = (SDOModel) models.get(i);
				values[i] = SDOModel.getSdoName();
			}
			return values;
		}
		return AttributeValuesHelper.EMPTY_VALUES;
	}

	protected BeanClassSDOModel getBeanClassSDOModel(IMethod method) {
		IType type = method.getDeclaringType();
		return getBeanClassSDOModel(type);
	}

	protected BeanClassSDOModel getBeanClassSDOModel(IType type) {
		ProjectSDOModel projectModel = getProjectSDOModel(type);
		if (projectModel != null) {
			// Bean models are keyed by the type's fully qualified name.
			return projectModel.getBeanClassModel(type.getFullyQualifiedName());
		} else
			return null;
	}

	protected String[] getValidTypeValues(int index, TagAttribSpec tag, IType element) {
		switch (index) {
		// Only attribute index 0 on a type gets computed names; every other index defers to the
		// superclass.
		case 0 :
			return getPossibleSDONames(element);
		default :
			return super.getValidTypeValues(index, tag, element);
		}
	}

	private String[] getPossibleSDONames(IType bean) {
		BeanClassSDOModel beanSDOModel = getBeanClassSDOModel(bean);
		
		String beanString = bean.getElementName();
		// A trailing "Bean" is stripped, so "CustomerBean" becomes "Customer", which is then
		// passed through EJBGenHelpers.firstAsUppercase.
		if (beanString.endsWith("Bean")) 
			beanString = beanString.substring(0, beanString.length() - 4);
		
		String possibleName = EJBGenHelpers.firstAsUppercase(beanString);
		// Four candidates, such as Customer, CustomerSDO, CustomerLight and CustomerLightSDO, each
		// made unique on its own.
		return new String[] {
			ensureSDOUnique(possibleName, beanSDOModel), 
			ensureSDOUnique(possibleName + "SDO", beanSDOModel),
			ensureSDOUnique(possibleName + "Light", beanSDOModel),
			ensureSDOUnique(new StringBuffer(possibleName).append("LightSDO").toString(), beanSDOModel)};
	}

	/**
	 * Appends a numeric suffix, starting at 1, until the name is not used by
	 * an existing SDO model of the bean.
	 */
	private String ensureSDOUnique(String elementName, BeanClassSDOModel beanSDOModel) {
		String value = elementName;
		if (beanSDOModel != null) {
			// Example: if Customer and Customer1 already exist, the loop tries Customer1 and then
			// Customer2, and returns Customer2; without a bean model the name comes back
			// unchanged.
			int suffix = 0;
			while (beanSDOModel.getSdoModel(value) != null) {
				suffix++;
				value = new StringBuffer().append(elementName).append(suffix).toString();
			}
		}
		return value;
	}

	protected String[] getValidMethodValues(int index, TagAttribSpec tag, IMethod element) {
		switch (index) {
		case 1 :
			return getValidMatchValues(element);
		case 2 :
			return getValidTargetValueObjects(element);
		default :
			return super.getValidMethodValues(index, tag, element);
		}
	}

	private String[] getValidMatchValues(IMethod element) {
		ProjectSDOModel projectModel = getProjectSDOModel(element);
		if (projectModel != null) {
			BeanClassSDOModel beanModel = getBeanClassSDOModel(element);
			if (beanModel != null) {
				// Only SDOs in which the getter's property is absent or derived are offered.
				List models = filterExistingMatches(beanModel.getSdoModels(), element);
				return createSDOModelValues(models);
			}
		}
		return AttributeValuesHelper.EMPTY_VALUES;
	}

	private List filterExistingMatches(List models, IMethod element) {
		String property = getPropertyName(element);
		// For a method that is not a getter, filtering is skipped and every model is kept.
		if (property == null)
			return models;

		List list = null;
		for (int i = 0; i < models.size(); i++) {
			SDOModel model = (SDOModel) models.get(i);
			FieldDescriptor desc = model.getFieldDescriptor(property);
			// A missing or derived descriptor leaves the property free to match, while a
			// non-derived descriptor excludes that SDO.
			if (desc == null || desc.isDerived()) {
				if (list == null)
					list = new ArrayList();
				list.add(model);
			}
		}
		// When nothing qualifies, the shared immutable empty list is returned.
		if (list == null)
			return Collections.EMPTY_LIST;
		return list;
	}

	private String[] getValidTargetValueObjects(IMethod element) {
		String property = getPropertyName(element);
		if (property != null) {
			// find cmr on element's bean that matches property name,
			ContainerManagedEntity role = getRoleTypeForCMRNamed(property, element.getDeclaringType());
			// role is the entity on the other side of the CMR, and its bean class model is looked
			// up in the element's own project.
			if (role != null) {				
				BeanClassSDOModel root = getBeanClassSDOModel(role, element);
				if (root != null) {
					List models = root.getSdoModels();
					return createSDOModelValues(models);
				}
			}
		}
		return AttributeValuesHelper.EMPTY_VALUES;
	}

	/**
	 * Returns the property name of a getter method, or null if the method is not a getter.
	 */
	protected String getPropertyName(IMethod element) {
		String methodName = element.getElementName();
		// Example: getFirstName gives firstName, while a method named just "get", or one not
		// starting with "get", gives null.
		if (methodName.startsWith("get") && methodName.length() > 3) {
			char[] chars = methodName.substring(3).toCharArray();
			chars[0] = Character.toLowerCase(chars[0]);
			return new String(chars);
		} else
			return null;
	}

	private ContainerManagedEntity getRoleTypeForCMRNamed(String name, IType element) {
		EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(element.getJavaProject().getProject());
		if (runtime != null) {
			EJBJar jar = runtime.getEJBJar();
			if (jar != null) {
				ContainerManagedEntity bean = getContainerManagedEntity(element, jar);					
				if (bean != null)
					return getCMRFieldType(name, bean);
			}
		}
		return null;
	}

	protected ContainerManagedEntity getCMRFieldType(String name, ContainerManagedEntity bean) {
		List cmrFields = bean.getCMRFields();
		for (int j = 0; j < cmrFields.size(); j++) {
			CMRField field = (CMRField) cmrFields.get(j);
			// The first CMR field whose name equals the property wins, and its role's type entity
			// is returned.
			if (name.equals(field.getName())) {
				return field.getRole().getTypeEntity();
			}
		}
		return null;
	}

	private ContainerManagedEntity getContainerManagedEntity(IType element, EJBJar jar) {
		// Reflects the type's name within the jar, then looks up the enterprise bean that
		// references that class and casts it to ContainerManagedEntity.
		JavaClass helper = (JavaClass) JavaRefFactory.eINSTANCE.reflectType(element.getFullyQualifiedName(), jar);
		if (helper != null)
			return (ContainerManagedEntity) jar.getEnterpriseBeanWithReference(helper);
		else
			return null;
	}
	
	protected BeanClassSDOModel getBeanClassSDOModel(ContainerManagedEntity bean, IJavaElement pivot) {
		ProjectSDOModel projectModel = getProjectSDOModel(pivot);
		if (projectModel != null) {
			// Looked up by the bean's EJB class name rather than by an IType.
			return projectModel.getBeanClassModel(bean.getEjbClassName());
		} else
			return null;
	}
}
