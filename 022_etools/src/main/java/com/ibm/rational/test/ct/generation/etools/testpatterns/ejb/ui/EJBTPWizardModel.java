/*
 * Holds the wizard's current choice: the EJB, wrapped as a Data whose element is the model object,
 * and flags for local and remote testing. Every query delegates to the EJBModelUtility singleton
 * using ejb.element, so setEjb must be given non-null data first, or those queries throw
 * NullPointerException. Where a query picks between interfaces, localTest selects the local home
 * or local interface, and anything else selects the remote home or remote interface.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jem.java.impl.MethodImpl;

public class EJBTPWizardModel
{
	Data ejb = null;
	
	boolean localTest = false;
	boolean remoteTest = false;
	
	/**
	 * Returns the model to its initial state: no EJB and both flags false.
	 */
	public void clear()
	{	
		ejb = null;
		
		localTest = false;
		remoteTest = false;	
	}
	
	// => Data(method label, MethodImpl)
	public Data[] getAllCreateMethods() throws CoreException
	{
		EJBModelUtility emUtility = EJBModelUtility.getInstance();
		Object homeItf = null;
		
		if(localTest)
		{
			homeItf = emUtility.getLocalHomeInterface(ejb.element);
		}
		else
		{
			homeItf = emUtility.getHomeInterface(ejb.element);
		}
		MethodImpl[] createMethods =  emUtility.getCreateMethods(homeItf);
		
		Data[] allCreateMethods = new Data[createMethods.length];
		for(int i=0;i<createMethods.length;i++)
		{
			String label = emUtility.getMethodSignature(createMethods[i]);
			Object element = createMethods[i];
			allCreateMethods[i] = new Data(label,element); 
		}
		
		return allCreateMethods;
	}
	
	public String getLocalHomeInterfaceName() throws CoreException
	{
		EJBModelUtility emUtility = EJBModelUtility.getInstance();
		return emUtility.getJavaClassName(emUtility.getLocalHomeInterface(ejb.element));
	}
	
	public String getHomeInterfaceName() throws CoreException
	{
		EJBModelUtility emUtility = EJBModelUtility.getInstance();
		return emUtility.getJavaClassName(emUtility.getHomeInterface(ejb.element));
	}
	
	public String getLocalInterfaceName() throws CoreException
	{
		EJBModelUtility emUtility = EJBModelUtility.getInstance();
		return emUtility.getJavaClassName(emUtility.getLocalInterface(ejb.element));
	}
	
	public String getRemoteInterfaceName() throws CoreException
	{
		EJBModelUtility emUtility = EJBModelUtility.getInstance();
		return emUtility.getJavaClassName(emUtility.getRemoteInterface(ejb.element));
	}
	
	/**
	 * Only localTest is consulted; when it is false the remote home name is returned whatever
	 * remoteTest holds.
	 */
	public String getTestedHomeInterfaceName() throws CoreException
	{
		if(localTest)
		{
			return getLocalHomeInterfaceName();
		}
		else
		{
			return getHomeInterfaceName();
		}
	}
	
	public Object getTestedHomeInterface() throws CoreException
	{
		EJBModelUtility emUtility = EJBModelUtility.getInstance();
		Object homeItf = null;
		
		if(localTest)
		{
			homeItf = emUtility.getLocalHomeInterface(ejb.element);
		}
		else
		{
			homeItf = emUtility.getHomeInterface(ejb.element);
		}
		return homeItf;		
	}
	
	public Object getTestedBusinessInterface() throws CoreException
	{
		EJBModelUtility emUtility = EJBModelUtility.getInstance();
		Object businessItf = null;
		
		if(localTest)
		{
			businessItf = emUtility.getLocalInterface(ejb.element);
		}
		else
		{
			businessItf = emUtility.getRemoteInterface(ejb.element);
		}
		return businessItf;		
	}
	
	public String getTestedBusinessInterfaceName() throws CoreException
	{
		if(localTest)
		{
			return getLocalInterfaceName();
		}
		else
		{
			return getRemoteInterfaceName();
		}
	}
	
	/**
	 * True only when both the local home and the local business interface exist for the EJB.
	 */
	public boolean hasLocalInterfaces() throws CoreException
	{
		EJBModelUtility emUtility = EJBModelUtility.getInstance();
		if(emUtility.getLocalHomeInterface(ejb.element)==null)
			return false;
		
		if(emUtility.getLocalInterface(ejb.element)==null)
			return false;
					
		return true;
	}
	
	/**
	 * True only when both the remote home and the remote business interface exist for the EJB.
	 */
	public boolean hasRemoteInterfaces() throws CoreException
	{
		EJBModelUtility emUtility = EJBModelUtility.getInstance();
		if(emUtility.getHomeInterface(ejb.element)==null)
			return false;
		
		if(emUtility.getRemoteInterface(ejb.element)==null)
			return false;
					
		return true;
	}
	
	public boolean isSessionStateLess() throws CoreException
	{
		EJBModelUtility emUtility = EJBModelUtility.getInstance();
		return emUtility.isSessionStateLess(ejb.element);
	}
	
	public boolean isSessionStateFull() throws CoreException
	{
		EJBModelUtility emUtility = EJBModelUtility.getInstance();
		return emUtility.isSessionStateFull(ejb.element);
	}
	
	public boolean isEntityCMP() throws CoreException
	{
		EJBModelUtility emUtility = EJBModelUtility.getInstance();
		return emUtility.isEntityCMP(ejb.element);
	}
	
	public boolean isEntityBMP() throws CoreException
	{
		EJBModelUtility emUtility = EJBModelUtility.getInstance();
		return emUtility.isEntityBMP(ejb.element);
	}
	
	public boolean isSession() throws CoreException
	{
		EJBModelUtility emUtility = EJBModelUtility.getInstance();
		return emUtility.isSession(ejb.element);
	}
	
	public Data getEjb() {
		return ejb;
	}
	
	public boolean isLocalTest() {
		return localTest;
	}

	public boolean isRemoteTest() {
		return remoteTest;
	}

	public void setLocalTest(boolean test) {
		localTest = test;
	}

	public void setRemoteTest(boolean test) {
		remoteTest = test;
	}

	public void setEjb(Data data) {
		ejb = data;
	}
}
