package com.ibm.rational.test.ct.generation.etools.ejb.stub;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jem.java.JavaClass;

public class EjbStubCodegenUtils 
{
	

    /**
     * Retrieve the Jndi Name for the specified Bean.
     * 
     * @param bean
     *            the enterprise bean
     * @throws CoreException
     */
    public static String getEjbJndiName(EnterpriseBean bean) throws CoreException {
        // The JNDI name is looked up against the remote home interface only, so a bean with only a
        // local home passes null here.
        EJBModelUtility ejbModelUtil = EJBModelUtility.getInstance();
        // Only the remote home interface is used here.
        return ejbModelUtil.getJNDIName(bean, bean.getHomeInterface());
    }
    
    
    /**
     * Get the package name for the Ejb Bean.
     * 
     * @param bean
     * @return the package of the home interface, else of the local home
     *         interface, or null if the bean has neither
     */
    public static String getEjbPackageName(EnterpriseBean bean)
    {
    	String ejbPkgName = null; 
        JavaClass homeInterface = bean.getHomeInterface();
        JavaClass localHomeInterface = bean.getLocalHomeInterface();
        // The remote home wins when both interfaces exist; the result is null when the bean has
        // neither home interface.
        if (homeInterface != null)
        {
            ejbPkgName = new String (homeInterface.getJavaPackage().getName());
        }
        else if (localHomeInterface != null)
        {
            ejbPkgName = new String (localHomeInterface.getJavaPackage().getName());
        }   
    	
    	return ejbPkgName;
    }

}
