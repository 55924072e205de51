/*
 * Business Logic Coverage pattern for session beans whose test source comes from the
 * JETLCForSessionStateFull template. checkPatternIntegrity accepts the pattern only when the first
 * SUT element is a session bean that has a create method. The import list is the inherited one
 * unchanged, and failures are logged and give null or false.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.jet.JETLCForSessionStateFull;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.CoreException;

/**
 * Represents the Business Logic Coverage test pattern for session beans.
 */
public class TestBLCPForSessionBean extends TestBLCPattern {
	
	/**
	 * default constructor
	 */
	public TestBLCPForSessionBean() {
		super();
	}

	public TestBLCPForSessionBean(Object productionObject) {
		super(productionObject);		
	}

	public String generateTest()throws CoreException {
		try{
			// The template receives this pattern and reads its names and imports back from it.
			return new JETLCForSessionStateFull().generate(this);
		}catch(Throwable t){
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
		}
		return null;
	}

    /**
     * 
     * checks the Prooduction object pointed to by the TestPattter exists and corresponds the the pamttern specification 
     */
    public boolean checkPatternIntegrity()throws CoreException {
    	try{
			// A missing SUT collection is rejected; an empty one throws on the next line, and that
			// exception is caught, logged and gives false.
			if (getTheSUT() == null) return false;
			
			Object bean = getTheSUT().iterator().next();
						
			if (bean == null) { 
				return false;
			}
			//session
			if (!EJBModelUtility.getInstance().isSession(bean)) { 
				return false;
			}
			// A session bean is accepted only when an inherited create method lookup finds a
			// method.
			if (getCreateMethodElement() !=null) return true;			
	    	
	    	return false;
    	}catch(Throwable t ){
    		Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
    	}
    	return false;
    }
    
 	public String getDescription() {
		return null;
    }
	
	public String getLibrary() {
	   return null;
	}	
	
	
	/**
	 * Adds nothing to the inherited import list, unlike the entity patterns.
	 */
	public String getImportList() throws CoreException {
		return super.getImportList();	
	}
	
}
