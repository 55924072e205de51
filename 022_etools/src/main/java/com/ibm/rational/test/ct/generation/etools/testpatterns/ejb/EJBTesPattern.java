/*
 * Abstract base for EJB test patterns that turns the bean under test into the names and import
 * text a test generator needs. Each lookup takes the first element of the SUT collection as the
 * bean and asks the EJBModelUtility singleton for its name, home and business interfaces, JNDI
 * name or package. The isLocal flag picks local or remote interfaces in every lookup, so it must
 * be set, by constructor or setIsLocal, before any getter is called. Most getters catch any
 * Throwable, pass it to Log.throwException and return null if that call returns.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.common.TestPattern;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.CoreException;
import java.util.Properties;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public abstract class EJBTesPattern extends TestPattern {
	
	/**
	 * Defaults to false, so the constructors without a flag produce a remote pattern until
	 * setIsLocal is called.
	 */
	private boolean isLocal = false;
	
	public EJBTesPattern(Object pAnTheSUT, boolean isLocal) {
		super(pAnTheSUT);	
		this.isLocal = isLocal;	
	}
	
	public EJBTesPattern() {
		super();		
	}	
	
	public void setIsLocal(boolean isLocal){
		this.isLocal = isLocal;
	}	

	public EJBTesPattern(Object pAnTheSUT) {
		super(pAnTheSUT);		
	}

	public String getEnterpriseBeanName() throws CoreException {
		try{
			// Only the first SUT element is used; an empty collection throws
			// NoSuchElementException, which is caught and logged below.
			Object bean = getTheSUT().iterator().next();
			return EJBModelUtility.getInstance().getEnterpriseBeanName(bean);
		}catch(Throwable t ){
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
		}
		return null;
	}
	
	public Object getHomeInterface()throws CoreException {
		try{
			Object bean = getTheSUT().iterator().next();
			Object homeI = null;
			// A local pattern resolves the local home interface; otherwise the remote home is
			// used.
			if (isLocal())
				homeI = EJBModelUtility.getInstance().getLocalHomeInterface(bean);
			else
				homeI = EJBModelUtility.getInstance().getHomeInterface(bean);
			return homeI;
		}catch(Throwable t ){
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
		}
		return null;
	}
	
	public String getHomeInterfaceName()throws CoreException {
		try{		
			// The home interface is resolved again on each call; if that fails it is logged in
			// getHomeInterface, which returns null before this name lookup.
			return EJBModelUtility.getInstance().getJavaClassName(getHomeInterface());
		}catch(Throwable t ){
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
		}
		return null;		
	}	
	
	public String getHomeInterfaceQualifiedName()throws CoreException {
		try{
			return EJBModelUtility.getInstance().getJavaClassQualifiedName(getHomeInterface());
		}catch(Throwable t ){
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
		}
		return null;
	}
	
	public Object getBusinessInterface()throws CoreException {
		try{
			Object bean = getTheSUT().iterator().next();
			
			Object remoteI = null;
			// Same local-or-remote choice as getHomeInterface, applied to the business interface.
			if (isLocal()){
				remoteI = EJBModelUtility.getInstance().getLocalInterface(bean);
			}
			else{
				remoteI = EJBModelUtility.getInstance().getRemoteInterface(bean);
			}	
			return remoteI;
		}catch(Throwable t ){
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
		}
		return null;		
	}
	
	public String getBusinessInterfaceName()throws CoreException {
		try{
		return EJBModelUtility.getInstance().getJavaClassName(getBusinessInterface());
		}catch(Throwable t ){
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
		}
		return null;		
	}	
	
	public String getBusinessInterfaceQualifiedName() throws CoreException {
		try{
			return EJBModelUtility.getInstance().getJavaClassQualifiedName(getBusinessInterface());
		}catch(Throwable t ){
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
		}
		return null;		
	}	
	
	public boolean isLocal(){
		return isLocal;
	}

	public String getJNDIName() throws CoreException{
		// There is no try block here, so an empty SUT collection or a failing lookup reaches the
		// caller instead of being logged.
		Object bean = getTheSUT().iterator().next();
		String jndiName = EJBModelUtility.getInstance().getJNDIName(bean, getHomeInterface());
		if (isLocal()){
			// For a local bean the name gets a fixed prefix, for example AccountHome becomes
			// local:ejb/AccountHome.
			return ("local:ejb/" + jndiName);
		} 
		return jndiName;
	}
	
	public String getImportList() throws CoreException {
		try{			
			EJBModelUtility util = EJBModelUtility.getInstance();
			StringBuffer importStr = new StringBuffer();
			// Only Business Logic Coverage patterns get the Internal runtime import, and it comes
			// first in the list.
			if (this instanceof TestBLCPattern)
				importStr.append("import com.ibm.rational.test.ct.execution.runtime.Internal;\n");
			ActionAnalyser.Commands.initialize();
			importStr.append("import com.ibm.rational.test.ct.execution.runtime.ComponentTest;\n");
			importStr.append ("import " + Properties.class.getName() + ";\n");
			importStr.append ("import " + InitialContext.class.getName()  + ";\n");
			importStr.append ("import " + NamingException.class.getName()  + ";\n");
			// PortableRemoteObject is imported only for remote patterns.
			if (!isLocal)
				importStr.append ("import " + PortableRemoteObject.class.getName()  + ";\n");				
			// The home and business interface imports come last, and subclasses append their own
			// imports after this text.
			importStr.append("import " + util.getJavaClassQualifiedName(getHomeInterface()) + ";\n");
			importStr.append("import " + util.getJavaClassQualifiedName(getBusinessInterface()) + ";\n");
			return importStr.toString();
		}catch(Throwable t ){
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
		}
		return null;		
	}	

	public String getSUTName() throws CoreException {
		Object bean = getTheSUT().iterator().next();
		return EJBModelUtility.getInstance().getEnterpriseBeanName(bean);
	}

	public String getBeanPackageName() throws CoreException {
		String bname;
		String bpn;
		
		// Get the bean package name from the interface 
		bname = EJBModelUtility.getInstance().getJavaClassQualifiedName(getBusinessInterface());
		
		// A dot at index 0 or no dot (-1) both give an empty package; for pkg.sub.Account the dot
		// is at index 7 and the result is pkg.sub.
		int dot = bname.lastIndexOf(".");
		
		if (dot < 1)
			bpn = "";
		else
			bpn = bname.substring(0, dot);
		
		return bpn;
	}
}
