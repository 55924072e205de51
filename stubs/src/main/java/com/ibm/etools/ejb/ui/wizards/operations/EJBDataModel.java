/*
 * Stands in for the outside J2EE tooling's data model of methods of beans (the exclude list's),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards.operations;

import com.ibm.etools.ejb.AssemblyDescriptor;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ExcludeList;
import com.ibm.etools.ejb.MethodElement;
import com.ibm.etools.ejb.impl.EjbPackageImpl;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Methods ({@link #METHOD_ELEMENTS}, an array of {@link MethodElement}s, other entries are
 * ignored) of beans ({@link #BEANS}, an array) of a jar. Its operation makes them the exclude list's
 * methods of these beans.
 */
public class EJBDataModel extends EditModelOperationDataModel {

	public static final String EJB_JAR = "EJBDataModel.EJB_JAR"; //$NON-NLS-1$

	public static final String BEANS = "EJBDataModel.BEANS"; //$NON-NLS-1$

	public static final String METHOD_ELEMENTS = "EJBDataModel.METHOD_ELEMENTS"; //$NON-NLS-1$

	/** The editing domain of the descriptor's model. */
	public static final String EDITING_DOMAIN = "ModelModifierOperationDataModel.EDITING_DOMAIN"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		super.initValidBaseProperties();
		addValidBaseProperty(EJB_JAR);
		addValidBaseProperty(BEANS);
		addValidBaseProperty(METHOD_ELEMENTS);
		addValidBaseProperty(EDITING_DOMAIN);
	}

	/** The array of the objects of an array property (empty when not set). */
	List getList(String propertyName) {
		Object value = getProperty(propertyName);
		return value instanceof Object[] ? Arrays.asList((Object[]) value) : value instanceof List ? (List) value : new ArrayList();
	}

	/** The method elements of {@link #METHOD_ELEMENTS}. */
	List getMethodElements() {
		List elements = new ArrayList();
		List all = getList(METHOD_ELEMENTS);
		for (int i = 0; i < all.size(); i++)
			if (all.get(i) instanceof MethodElement)
				elements.add(all.get(i));
		return elements;
	}

	/** The method elements with the beans they belong to, as the wizard lists them. */
	public Object[] getMethodElementsAndParentBeans(List methodElements) {
		List result = new ArrayList();
		for (int i = 0; i < methodElements.size(); i++) {
			MethodElement element = (MethodElement) methodElements.get(i);
			if (element.getEnterpriseBean() != null && !result.contains(element.getEnterpriseBean()))
				result.add(element.getEnterpriseBean());
			result.add(element);
		}
		return result.toArray();
	}

	/** The beans of the method elements, each once. */
	public Object[] getEnterpriseBeans(Object[] methodElements) {
		List beans = new ArrayList();
		for (int i = 0; i < methodElements.length; i++) {
			EnterpriseBean bean = ((MethodElement) methodElements[i]).getEnterpriseBean();
			if (bean != null && !beans.contains(bean))
				beans.add(bean);
		}
		return beans.toArray();
	}

	/** A new method element of the bean: <code>*</code> stands for all its methods. */
	public static MethodElement createMethodElement(EnterpriseBean bean, String name) {
		MethodElement element = (MethodElement) EjbPackageImpl.MODEL.create(EjbPackageImpl.METHOD_ELEMENT);
		element.setName(name);
		element.setEnterpriseBean(bean);
		return element;
	}

	/** The assembly descriptor of the jar, made when it has none. */
	static AssemblyDescriptor getAssemblyDescriptor(EJBJar jar) {
		if (jar.getAssemblyDescriptor() == null)
			jar.setAssemblyDescriptor((AssemblyDescriptor) EjbPackageImpl.MODEL.create(EjbPackageImpl.ASSEMBLY_DESCRIPTOR));
		return jar.getAssemblyDescriptor();
	}

	public WTPOperation getDefaultOperation() {
		return new DescriptorOperation(this) {
			protected void change(EJBJar jar) {
				AssemblyDescriptor descriptor = getAssemblyDescriptor(jar);
				ExcludeList list = descriptor.getExcludeList();
				if (list == null) {
					list = (ExcludeList) EjbPackageImpl.MODEL.create(EjbPackageImpl.EXCLUDE_LIST);
					descriptor.setExcludeList(list);
				}
				List beans = getList(BEANS);
				for (int i = 0; i < beans.size(); i++)
					list.getMethodElements().removeAll(list.getMethodElements((EnterpriseBean) beans.get(i)));
				list.getMethodElements().addAll(copies(getMethodElements()));
			}
		};
	}

	/** The elements, copied where they are held by another holder already. */
	static List copies(List elements) {
		List result = new ArrayList();
		for (int i = 0; i < elements.size(); i++) {
			MethodElement element = (MethodElement) elements.get(i);
			if (element.eContainer() != null) {
				MethodElement copy = createMethodElement(element.getEnterpriseBean(), element.getName());
				copy.setParms(element.getParms());
				copy.setType(element.getType());
				element = copy;
			}
			result.add(element);
		}
		return result;
	}
}
