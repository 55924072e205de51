package com.ibm.rational.test.ct.infrastructure.etools.metrics;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.etools.metrics.graph.EJBVertex;
import com.ibm.rational.test.ct.infrastructure.java.metrics.IMetricCalculator;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Vertex;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.java.JavaClass;

public class MetricsCalculator extends com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCalculator{
	
	public MetricsCalculator(){
		super();
	}
	
	// returns the fields of the bean:
	// the CMP fields for a CMP entity, the bean class fields otherwise
	public List getPublicFields(ICompilationUnit authorizedCu) throws JavaModelException{
    	// Stays null on any failure, so callers must handle a null result as well as an empty
    	// list.
    	List publicFields = null;
    	EJBModelUtility ejbUtility = EJBModelUtility.getInstance();
    	JavaClass beanClass;
    	EnterpriseBean enterpriseBean;
		// retrieve the primary type (/!\ we only handle the primary type)
		IType pt = authorizedCu.findPrimaryType();
		try {
		    // Find the current EnterpriseBean/Session/Entity
		    enterpriseBean = EJBModelUtility.getInstance().getEnterpriseBean(pt);
		
		    // retrieve the BEAN class
		    beanClass = ejbUtility.getBeanClass(enterpriseBean);
		    Object[] fields=null;
		    // A CMP entity reports its CMP fields instead of the bean class fields; every other
		    // bean kind falls through to the bean class.
		    if(ejbUtility.isEntityCMP(enterpriseBean)){
		    	fields = ejbUtility.getCMPFields(enterpriseBean);
		    }
		    else {
		    	fields = ejbUtility.getBeanFields(beanClass, false, true);
		    }
		    publicFields = new ArrayList(fields.length);
			for (int i=0; i<fields.length; i++) {
				publicFields.add(fields[i]);					
			}
		} 
		catch (Throwable e) {
			// Every Throwable is caught here, including a null bean or a null field array, so this
			// method never throws at runtime.
			Log.error(InfrastructureEtoolsPlugin.getDefault(),5970, "Error computing WAC",e);
			return null;
		}
		return publicFields;
	}

	protected ICompilationUnit retrieveCompilationUnit(Vertex vertex) {
		ICompilationUnit iCu = null;
		// Vertices of any other type give a null unit, as does a CoreException while looking up
		// the bean class.
		if(vertex instanceof EJBVertex){
			// retrieve the EnterpriseBean
            EnterpriseBean enterpriseBean = (EnterpriseBean)vertex.getAssociatedObject();
	
			// retrieve the associated JavaClass and then the compilationUnit of the vertex
			JavaClass javaClass = null;
	
			try {
				javaClass = EJBModelUtility.getInstance().getBeanClass(enterpriseBean);
	
	            iCu = EJBModelUtility.getInstance().getCompilationUnit(javaClass); // associated compilationUnit
	        } 
	        catch (CoreException e) {
			    Log.error(InfrastructureEtoolsPlugin.getDefault(),5971, "Unable to retrieve the bean class", e);
	        }
		}
		return iCu;
	}

	public Map computeTestSuiteMetrics(IMetricCalculator testSuiteMetricCalc, ICompilationUnit [] compilationUnits) {
		Map result = null;
		try {
			// Construct a Set per Ejb representing the "interface" of this EJB
			// which means the .remote, .home, .localHome, and .local.
			Set[] eJBInterfacesArray = new Set[compilationUnits.length];
			EJBModelUtility ejbUtility = EJBModelUtility.getInstance();
			for (int i=0; i<compilationUnits.length ; i++) {
		        // Find the current EnterpriseBean/Session/Entity
		        EnterpriseBean enterpriseBean =
		            EJBModelUtility.getInstance().getEnterpriseBean(compilationUnits[i].findPrimaryType());
		        // iterate over all interfaces
		        Object remoteInterface = null;
		        Object localInterface = null;
		        Object localHomeInterface = null;
		        Object homeInterface = null;
		        eJBInterfacesArray[i] = new HashSet(); // the bean type and its interfaces: Remote, Local, LocalHome, Home
		        // The bean's own type goes into the set first; each of the four interfaces is
		        // added only when the bean declares it.
		        eJBInterfacesArray[i].add(compilationUnits[i].findPrimaryType().getFullyQualifiedName());
		        // build list of interfaces for this EnterpriseBean
		        // remote interface
		        if((remoteInterface=ejbUtility.getRemoteInterface(enterpriseBean))!=null){
		        	eJBInterfacesArray[i].add(ejbUtility.getCompilationUnit((JavaClass)remoteInterface).findPrimaryType().getFullyQualifiedName());
		        }
		        // local interface
		        if((localInterface=ejbUtility.getLocalInterface(enterpriseBean))!=null){
		        	eJBInterfacesArray[i].add(ejbUtility.getCompilationUnit((JavaClass)localInterface).findPrimaryType().getFullyQualifiedName());
		        }
		        // local home interface
		        if((localHomeInterface=ejbUtility.getLocalHomeInterface(enterpriseBean))!=null){
		        	eJBInterfacesArray[i].add(ejbUtility.getCompilationUnit((JavaClass)localHomeInterface).findPrimaryType().getFullyQualifiedName());
		        }
		        // home interface
		        if((homeInterface=ejbUtility.getHomeInterface(enterpriseBean))!=null){
		        	eJBInterfacesArray[i].add(ejbUtility.getCompilationUnit((JavaClass)homeInterface).findPrimaryType().getFullyQualifiedName());
		        }
			}
			// compute the metric over the interface sets
			result = testSuiteMetricCalc.getResult(eJBInterfacesArray);
            // map each compilation unit's primary type to its measure
			Map result2 = new HashMap();
			for (int i=0; i<compilationUnits.length ; i++) {
				// containsKey from the superclass picks the key in result that matches this type
				// name; the value is re-keyed by the primary type's qualified name.
				result2.put(compilationUnits[i].findPrimaryType().getFullyQualifiedName(), result.get(containsKey(result, compilationUnits[i].findPrimaryType().getFullyQualifiedName())));
			}
			result = result2;
		}
		catch (Throwable e) {
			// Every Throwable is caught, so a single bad unit makes the whole result null instead
			// of a partial map.
			Log.error(InfrastructureEtoolsPlugin.getDefault(),5972, "Error computing TestSuite metric",e);
			return null;
		}
		return result;		
	}
}
