/*
 * Describes one call target for generated code: a method binding, an enterprise bean held as a
 * plain Object, an optional create method and an integer kind. The name getters resolve interfaces
 * through the EJBModelUtility singleton. They choose the local home and local interfaces when kind
 * is 0 or 1, and the home and remote interfaces for any other kind. getJNDIName makes the same
 * choice and adds a prefix in the local case. getUniqueName relies on the create method's
 * parameter names gathered by getAllVariableNames.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ejb.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.dom.IMethodBinding;

// Information on a Method, an EnterpriseBean, and an optionnal Create Method
public class SubSystemElement{
	
	/**
	 * Optional; when null, getAllVariableNames returns an empty list.
	 */
	public IMethod createMethodElement;
	public IMethodBinding method;
	public int kind;
	public Object enterpriseBean;
	public boolean generate = true;
	List parameters;
	
	public Object getEnterpriseBean(){ return enterpriseBean;}
	public IMethodBinding getMethod(){ return method;}

	public void setEnterpriseBean(Object enterpriseBean){ this.enterpriseBean = enterpriseBean;}
	public void setMethod(IMethodBinding method){ this.method = method;}
	
	public SubSystemElement(){
		
	}
	
	public IMethod getCreateMethodElement() {
		return createMethodElement;
	}
	
	public int getKind(){return kind;}
	
	// kinds 0 and 1 use the local interfaces, all other kinds the remote ones
	public String getHomeInterfaceName() throws CoreException{
		EJBModelUtility ejbUtility = EJBModelUtility.getInstance();
		// Example: kind 1 resolves the local home interface and kind 2 the home interface; the
		// three getters below repeat the same split.
		return (kind == 0 || kind == 1)?
				ejbUtility.getJavaClassName(ejbUtility.getLocalHomeInterface(enterpriseBean)):
				ejbUtility.getJavaClassName(ejbUtility.getHomeInterface(enterpriseBean));
	}
	
	public String getHomeInterfaceQualifiedName() throws CoreException{
		EJBModelUtility ejbUtility = EJBModelUtility.getInstance();
		return (kind == 0 || kind == 1)?
			ejbUtility.getJavaClassQualifiedName(ejbUtility.getLocalHomeInterface(enterpriseBean)):
			ejbUtility.getJavaClassQualifiedName(ejbUtility.getHomeInterface(enterpriseBean));
	}
	
	public String getBusinessInterfaceName() throws CoreException{
		EJBModelUtility ejbUtility = EJBModelUtility.getInstance();
		return (kind == 0 || kind == 1)?
			ejbUtility.getJavaClassName(ejbUtility.getLocalInterface(enterpriseBean)):
			ejbUtility.getJavaClassName(ejbUtility.getRemoteInterface(enterpriseBean));
	}
	
	public String getBusinessInterfaceQualifiedName() throws CoreException{
		EJBModelUtility ejbUtility = EJBModelUtility.getInstance();
		return (kind == 0 || kind == 1)?
			ejbUtility.getJavaClassQualifiedName(ejbUtility.getLocalInterface(enterpriseBean)):
			ejbUtility.getJavaClassQualifiedName(ejbUtility.getRemoteInterface(enterpriseBean));
	}
	
	public String getJNDIName() throws CoreException{
		EJBModelUtility ejbUtility = EJBModelUtility.getInstance();
		// determine the home interface
		Object homeInterface = null;
		// Determine whether we use the local home interface (EJBLocalHome)
		// This is the case for kinds 0 and 1
		boolean useLocalHomeClass = kind == 0 || kind == 1;
		if (useLocalHomeClass){
			homeInterface = ejbUtility.getLocalHomeInterface(enterpriseBean);
		}else{
			homeInterface = ejbUtility.getHomeInterface(enterpriseBean);
		}
		// The prefix is added only for local kinds, so kind 0 yields "local:ejb/" followed by the
		// utility's name, while kind 3 returns the utility's name unchanged.
		return (useLocalHomeClass? "local:ejb/":"")+ejbUtility.getJNDIName(enterpriseBean, homeInterface);
	}
	
	public ArrayList getAllVariableNames() throws CoreException{
		ArrayList result = new ArrayList();
		IMethod method = getCreateMethodElement();
		// Without a create method no names are collected, so the result is an empty list rather
		// than null.
		if(method!=null){
			String[] parameters=method.getParameterNames();
			for(int i=0; i<parameters.length; i++) {
				result.add(parameters[i]);
			}
		}
		return result;
	}
	
	/**
     * <p>Return a new unique name (for the compilation unit we work on).
	 */
	public String getUniqueName(String initialName) throws CoreException {
		EJBModelUtility ejbUtility=EJBModelUtility.getInstance();
		// Recomputes the parameter names on each call and hands them to the utility together with
		// the requested name.
		return ejbUtility.getUniqueName(initialName,getAllVariableNames());
	}
	
}
