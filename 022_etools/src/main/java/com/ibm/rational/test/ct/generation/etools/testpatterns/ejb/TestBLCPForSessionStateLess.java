/*
 * Checks whether the object under test is a stateless session bean whose home interface has at
 * least one create method, and if so produces test source through a JET template that is given
 * this pattern object. checkPatternIntegrity takes the first element of the SUT collection and
 * asks the EJB model utility whether it is stateless. It then calls getCreateMethodElement, which
 * both returns and stores the first create method found. Exceptions in these steps are logged and
 * turned into false or null rather than passed on.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.jet.JETLCForSessionStateLess;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jem.java.impl.MethodImpl;

public class TestBLCPForSessionStateLess extends TestBLCPattern {

    public TestBLCPForSessionStateLess() {
        super();
    }

    public TestBLCPForSessionStateLess(Object sut) {
        super(sut);
    }

    public boolean checkPatternIntegrity() throws CoreException {
        try {
            if (getTheSUT() == null)
                return false;
            
            // Only the first element of the SUT collection is checked; an empty collection makes
            // next() throw, and the catch turns that into false.
            Object x = getTheSUT().iterator().next();
            if (x == null)
                return false;
            
            if (EJBModelUtility.getInstance().isSessionStateLess(x) == false)
                return false;
            
            // Besides returning it, this call stores the create method through
            // setCreateMethodElement, so later template calls on the base class can read it.
            Object method = getCreateMethodElement();
            if (method != null)
                return true;
        } catch (Throwable ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
            return false;
        }
        return false;
    }
    
    public String generateTest() throws CoreException {
        try {
            // The template receives this object and reads the create method, field mappings and
            // names through its public getters.
            return new JETLCForSessionStateLess().generate(this);
        } catch (Throwable ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
            return null;
        }
    }    

    public String getDescription() {
        return null;
    }

	public String getImportList() throws CoreException {
		return super.getImportList();	
	}

    public String getLibrary() {
        return null;
    }

    public Object getCreateMethodElement() throws CoreException {
        try {
            EJBModelUtility ejbUtility = EJBModelUtility.getInstance();
            MethodImpl[] createMethods = null;
            Object sut = null;
            
            sut = getTheSUT().iterator().next();
    
            // Use the first create method declared on the home interface
            createMethods= ejbUtility.getCreateMethods(getHomeInterface());                    
            // Only index 0 is kept when several create methods exist; if getCreateMethods returned
            // null, the length check would throw and the catch would return null.
            if (createMethods.length > 0) {
                setCreateMethodElement(createMethods[0]);
                return createMethods[0];            
            } else {
                return null;
            }
        } catch (Throwable ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
            return null;
        }
    }



}
