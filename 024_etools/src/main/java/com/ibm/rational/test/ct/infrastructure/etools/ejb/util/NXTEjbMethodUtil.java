package com.ibm.rational.test.ct.infrastructure.etools.ejb.util;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.java.JavaClass;

/**
 * Singleton helper that adds fields, methods and imports to EJB bean classes through the EJB edit
 * model.
 */
public class NXTEjbMethodUtil {
	
	private static NXTEjbMethodUtil instance=null;
	private NXTEjbMethodUtil(){};
	
	public static NXTEjbMethodUtil getInstance(){
		if (instance==null){
			instance=new NXTEjbMethodUtil();
		}
		return instance;
	}
	
	/**************************************************************************
	* Public methods
	**************************************************************************/
	
	/**
	 * Add a business method to the ejb implementation class and promote it
	 * to the remote interface
	 * @param variableCode
	 * @param signature
	 * @param methodCode
	 * @param ejb
	 * @param ejbProject
	 * @param monitor
	 * @throws CoreException
	 */
	public IMethod addBusinessMethodToEjb(String variableCode, String signature, String methodCode, Object ejb, IProject ejbProject, IProgressMonitor monitor) throws CoreException {
		EnterpriseBean anEJB = (EnterpriseBean)ejb;
		IMethod impl=addMethodToEjbBeanImplementationClass(variableCode, signature, methodCode, true, anEJB, ejbProject, monitor);
		// Promotion always targets the remote interface; a bean without one only gets the bean method.
		// This uses a sub-monitor on top of the monitor that the add step has already marked done.
		if (anEJB.getRemoteInterface()!=null)
			NXTEjbMethodPromotion(anEJB.getRemoteInterface(), signature, new SubProgressMonitor(monitor, 1));
		return impl;
	}
	
	/**
	 * Add a method to the ejb implementation class 
	 * @param variableCode
	 * @param header
	 * @param methodCode
	 * @param ejb
	 * @param ejbProject
	 * @param monitor
	 * @throws CoreException
	 */
	public IMethod addSimpleMethodToEjb(String variableCode, String header, String methodCode, Object ejb, IProject ejbProject, IProgressMonitor monitor) throws CoreException {
		return addMethodToEjbBeanImplementationClass(variableCode,header, methodCode, false, (EnterpriseBean)ejb, ejbProject, monitor);
	}

	/**
	 * Add a method to an EJB implementation class
	 * @param variableCode
	 * @param signature
	 * @param methodCode
	 * @param business 
	 * @param anEJB
	 * @param ejbProject
	 * @param monitor
	 * @return the created method
	 * @throws CoreException
	 */
	protected IMethod addMethodToEjbBeanImplementationClass(String variableCode, String signature, String methodCode, boolean business, EnterpriseBean anEJB, IProject ejbProject, IProgressMonitor monitor) throws CoreException {
		try {
			EJBNatureRuntime ejbRuntime = EJBNatureRuntime.getRuntime(ejbProject); 
			// Projects without an EJB nature runtime give null, and no method is created.
			if (ejbRuntime==null) return null;
			// Write access is taken with this as the owner and must be released with the same
			// object, which the finally block does.
			EJBEditModel editModel = ejbRuntime.getEJBEditModelForWrite(this);
			JavaClass bean = anEJB.getEjbClass();
			ICompilationUnit cu=EJBModelUtility.getInstance().getCompilationUnit(bean);
			IMethod method=null;
			try{
				String shortname=getShortName(bean.getJavaName());
				// The edit goes into the edit model's working copy, so the changes reach disk only
				// through the two saves below.
				ICompilationUnit icu = editModel.getWorkingCopy(cu, false);
				IType itype=icu.getType(shortname);
				// A null or empty variableCode adds no field.
				if (variableCode!=null && variableCode.length()!=0){
					itype.createField(new String("\t".concat(variableCode).concat("\n")),null,false,null);
				}
				// The method source is the tab-indented signature, a newline, and the body;
				// methodCode must bring its own braces.
				method=itype.createMethod(new String("\t".concat(signature).concat("\n") + methodCode + "\n"),null, false, null);
				// The edit model is saved before the compilation units; both run while access is
				// still held.
				editModel.save(monitor);
				editModel.saveCompilationUnits(new SubProgressMonitor(monitor,1));
			} catch (Exception e){
				// Failures are rethrown through Log.throwException, and the finally block still
				// releases access.
				Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "Method addition failed in : "+bean.getQualifiedName(), e);
			} finally {
				editModel.releaseAccess(this);
				editModel = null;
				cu = null;				
			}
			return method;
		} finally {
			// The caller's monitor is always marked done, including on early return.
			monitor.done();
		}
	}
	
	/**
	 * promote method to an interface
	 * @param anInterface
	 * @param signature
	 * @param monitor
	 * @throws CoreException
	 */
	protected void NXTEjbMethodPromotion(JavaClass anInterface, String signature, IProgressMonitor monitor) throws CoreException {	
		ICompilationUnit cu=EJBModelUtility.getInstance().getCompilationUnit(anInterface);
		try {
			// The method is appended to the interface's primary type with a RemoteException clause
			// and a forced write; the signature must not already end in ";" or a throws clause.
			cu.findPrimaryType().createMethod(signature.concat(" throws java.rmi.RemoteException;\n"), null, true, new NullProgressMonitor());
		} catch (JavaModelException e) {
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "EJB method promotion failed", e);
		}	
	}

	/**
	 * Add imports to an EJB implementation class
	 * @param importList
	 * @param anEJB
	 * @param ejbProject
	 * @param monitor
	 * @throws CoreException
	 */
	public void addImportsToEjbBeanImplementationClass(List importList, EnterpriseBean anEJB, IProject ejbProject, IProgressMonitor monitor) throws CoreException {
		try {
			EJBNatureRuntime ejbRuntime = EJBNatureRuntime.getRuntime(ejbProject); 
			if (ejbRuntime==null) return;
			EJBEditModel editModel = ejbRuntime.getEJBEditModelForWrite(this);
			JavaClass bean = anEJB.getEjbClass();
			ICompilationUnit cu=EJBModelUtility.getInstance().getCompilationUnit(bean);
			try {
				ICompilationUnit icu = editModel.getWorkingCopy(cu, false);
				Iterator it=importList.iterator();
				while (it.hasNext()){
					String importName=(String) it.next();
					icu.createImport(importName,null,new NullProgressMonitor());
				}
				editModel.save(monitor);
				editModel.saveCompilationUnits(new SubProgressMonitor(monitor,1));
			} catch (Exception ejbex){
				Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "Adding imports to ejb impl class failed : "+bean.getQualifiedName(), ejbex);
			} finally {
				editModel.releaseAccess(this);	
				editModel = null;
				cu = null;
			}
		} finally {
			monitor.done();
		}
	}	
	
	/**************************************************************************
	* Private methods
	**************************************************************************/
	private String getShortName(String longName){
		int index=longName.lastIndexOf(".");
		// Index 0 is treated as having no package, so ".Foo" is returned unchanged.
		if (index>0) return longName.substring(index+1, longName.length());
		else return longName;
	}
	
	/**
	 * Find the enterprise bean whose interfaces or implementation class match the given type
	 */
	public static EnterpriseBean getEnterpriseBean(org.eclipse.jdt.core.IType type) throws CoreException
	{
		try{
			if (type.getJavaProject()==null) return null;
			IProject project = type.getJavaProject().getCorrespondingResource().getProject();
			// Only projects with the EJB nature are searched.
			if (!project.hasNature("com.ibm.wtp.ejb.EJBNature")) return null;

			// J2EE 1.3 or later
			int j2eeVersion = EJBNatureRuntime.getRuntime(project).getJ2EEVersion();
			// Projects below version 13 return null, so earlier modules are never matched.
			if(j2eeVersion < 13) return null;
	
			Iterator beans = ((List) EJBNatureRuntime.getRuntime(project).getEJBJar().getEnterpriseBeans()).iterator();
			while(beans.hasNext())
			{
				EnterpriseBean eb = (EnterpriseBean) beans.next();
				// Each bean is checked against its home, remote, local home, local and bean class,
				// and the first match in that order wins.
				String typeFQN = type.getFullyQualifiedName();
	
				JavaClass bf = eb.getHomeInterface();
				if(bf!=null && typeFQN.equals(bf.getQualifiedName()))
					return eb;
	
				JavaClass bf2 = eb.getRemoteInterface();
				if(bf2!=null && typeFQN.equals(bf2.getQualifiedName()))
					return eb;
	
				JavaClass bf3 = eb.getLocalHomeInterface();
				if(bf3!=null && typeFQN.equals(bf3.getQualifiedName()))
					return eb;
	
				JavaClass bf4 = eb.getLocalInterface();
				if(bf4!=null && typeFQN.equals(bf4.getQualifiedName()))
					return eb;
	
				JavaClass bf5 = eb.getEjbClass();
				if(bf5!=null && typeFQN.equals(bf5.getQualifiedName()))
					return eb;
			}
			return null;	
		} catch (Throwable e){
			Log.throwException(InfrastructureEtoolsPlugin.getDefault(),"Failed to compute Enterprise Bean from artefact", e);
			return null;
		}
	}
  
	/**************************************************************************
	* DATA
	**************************************************************************/
	
	protected EJBNatureRuntime ejbNature=null;
	protected EJBEditModel editModel=null;
	protected String methodCode=null;
	protected boolean isBusiness=false;
	protected EnterpriseBean ejb=null;
	protected IProject ejbProj=null;
	
}
