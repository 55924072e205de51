/*
 * Shared helpers for annotation processing, reached through INSTANCE. They find the
 * container-managed entity bean behind a source file, map primitive type names to wrapper class
 * names, write generated Java source through an annotation processor, and merge nested SDO models
 * into one set. GEN_SRC_PATH holds a relative gen/src path, and the methods keep no mutable state
 * between calls.
 */
package com.ibm.etools.ejb.sbf.util;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.sdo.WsSdoModel.SDOModel;
import com.ibm.ws.rd.annotations.core.IAnnotationProcessor;
import com.ibm.ws.rd.annotations.util.JavaSourceContainer;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.workbench.utility.JemProjectUtilities;

public class SBFUtil {
	public static final IPath GEN_SRC_PATH = new Path("gen/src");
	public static final SBFUtil INSTANCE = new SBFUtil();
	
	/**
	 * Goes from the file's project runtime to its EJB jar, then to the file's Java class, then to
	 * the bean that references that class. A null at any step returns null, and so does a bean
	 * that is found but is not a container-managed entity.
	 */
	public ContainerManagedEntity getCMP(IFile file) {
		EJBJar ejbJar = null;
		EnterpriseBean enterpriseBean = null;
		JavaClass theJavaClass = null;

		EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(file.getProject());
		if(runtime != null) {
			ejbJar = runtime.getEJBJar();
			if(ejbJar != null) {
				theJavaClass = JemProjectUtilities.getJavaClass(file);
				if(theJavaClass != null)
					enterpriseBean = ejbJar.getEnterpriseBeanWithReference(theJavaClass);
				else
					return null;
			}
			else
				return null;				
		}
		else
			return null;
		
		
		if (enterpriseBean != null && enterpriseBean.isContainerManagedEntity()) {
			return (ContainerManagedEntity) enterpriseBean;
		}			
		return null;
		
	}
	/**
	 * Recognizes exactly six names. Null and any other name, char and byte included, give false.
	 */
	public boolean isJavaPrimitive(String typeName) {
		if (typeName == null) {
			return false;
		}
		if (typeName.equals("int") || typeName.equals("short") || typeName.equals("long") || typeName.equals("boolean") || typeName.equals("float") || typeName.equals("double") ) {
			return true;
		}
		return false;
	}
	/**
	 * For example, "long" gives "java.lang.Long", while any other name comes back unchanged. A
	 * null typeName throws NullPointerException here, unlike in isJavaPrimitive.
	 */
	public String getJavaPrimitiveObjectType(String typeName) {
		if (typeName.equals("int"))
			return "java.lang.Integer";
		if (typeName.equals("short"))
			return "java.lang.Short";
		if (typeName.equals("long"))
			return "java.lang.Long";
		if (typeName.equals("float"))
			return "java.lang.Float";
		if (typeName.equals("double"))
			return "java.lang.Double";		
		if (typeName.equals("boolean"))
			return "java.lang.Boolean";
		return typeName;
	}
	/**
	 * The last flag is ignored: the container is always marked as needing a rebuild before the
	 * processor writes it for the given file.
	 */
	public void generateResource(IAnnotationProcessor processor,String packageName, String javaTemplate,  IFile file, boolean needsRebuildIsUnused) {
		JavaSourceContainer container = new JavaSourceContainer(packageName,  javaTemplate);
		container.setNeedsRebuild(true);
		processor.generateResource(container, file);
	}
	
	/**
	 * Null or empty input returns the shared immutable empty list. Otherwise each model adds its
	 * flattened models to one HashSet, so duplicates collapse and order is lost.
	 */
	public Collection getDeepValueObjectsFlattened(List models) {
		if (models == null || models.isEmpty()) {
			return Collections.EMPTY_LIST;
		} 
		HashSet result = new HashSet(models.size() * 2);
		for(int i = 0 ; i < models.size(); i++) {
			SDOModel model = (SDOModel) models.get(i);
			model.getDeepSDOModelListFlattened(result);
		}
		return result;
	}
}
