package com.ibm.rational.test.ct.generation.etools.ejb.stub;

import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;

import org.eclipse.core.runtime.CoreException;

public class EjbStubUtility {

    private static EjbStubUtility instance = null;
    /**
     * @return the instance of this class.
     */
    public static EjbStubUtility getInstance(){
        // Lazy creation with no synchronization; callers must not depend on a single instance
        // across threads.
        if (instance == null){
            instance = new EjbStubUtility();
        }
        return instance;
    }
    private EjbStubUtility() {
        super();
    }
    
    
    /**
     *  Check if the supplied object can be stubbed.
     *  
     * @param Object which needs to be checked to see if 
     * it can be stubbed.
     * @return true if it needs to be stubbed; false 
     * otherwise.
     */
    public boolean isStubbable(Object o) throws CoreException{
        EJBModelUtility ejbModelUtil = EJBModelUtility.getInstance();
        // Any object the EJB model recognises as an enterprise bean is stubbable, whatever its
        // bean type.
        if(ejbModelUtil.instanceOfEnterpriseBean(o)){
            return true;
        }else{
            return false;
        }
    }
    
}
