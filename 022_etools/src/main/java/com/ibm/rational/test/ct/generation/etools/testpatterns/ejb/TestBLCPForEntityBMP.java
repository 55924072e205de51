/*
 * Business Logic Coverage pattern for entity beans whose test source comes from the
 * JETLCForEntityBMP template, which is handed this pattern to read. checkPatternIntegrity accepts
 * the pattern only when the first SUT element is an entity bean that has a create method. The
 * import list extends the inherited one with the primary key class, three EJB exceptions and, when
 * setters exist, the transaction package. Failures in these methods are logged and give null or
 * false.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.jet.JETLCForEntityBMP;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Represents the Business Logic Coverage test pattern for EJB Entity Bean.
 */
public class TestBLCPForEntityBMP extends TestBLCPattern {

	/**
	 * default constructor
	 */
	public TestBLCPForEntityBMP() {
		super();
	}

	public TestBLCPForEntityBMP(Object productionObject, boolean isLocal, Object ts, HashMap setters, HashMap getters) {
		super(productionObject,isLocal,ts,getters,setters);		
	}
		
	public TestBLCPForEntityBMP(Object productionObject) {
		super(productionObject);		
	}
	
	public String generateTest() throws CoreException {
		try{
			// The template reads back this pattern's getters, so their null results can appear in
			// the generated text.
			return new JETLCForEntityBMP().generate(this);
		}catch(Throwable t){
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
		}
		return null;
	}

    /**
     * 
     * checks the Prooduction object pointed to by the TestPattter exists and corresponds the the pamttern specification 
     */
    public boolean checkPatternIntegrity() throws CoreException {
    	try{
			// A missing SUT collection is rejected before the first element is read.
			if (getTheSUT() == null) return false;
			
			// An empty collection throws here; the exception is caught, logged and the check
			// returns false.
			Object bean = getTheSUT().iterator().next();
			
			if (bean == null) { 
				return false;
			}
			//entity
			if (!EJBModelUtility.getInstance().isEntity(bean)) { 
				return false;
			}
			// The pattern is accepted only when an inherited create method lookup finds a method.
			if (getCreateMethodElement() !=null) return true;			
	    	
	    	return false;
    	}catch(Throwable t ){
    		Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
    	}
    	return false;
    }
    
	public String getPrimaryKeyClassName() throws CoreException {
		try{
			Object bean = getTheSUT().iterator().next();
			// The primary key class comes from the bean model, and only its simple name is
			// returned.
			return EJBModelUtility.getInstance().getJavaClassName(EJBModelUtility.getInstance().getPrimaryKey(bean));
		}catch(Throwable t ){
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
		}
		return null;
	}
    
	public Object getPrimaryKeyClass() throws CoreException {
		try{
			Object bean = getTheSUT().iterator().next();
			return EJBModelUtility.getInstance().getPrimaryKey(bean);	
		}catch(Throwable t ){
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
		}
		return null;
	}

	public String getImportList()throws CoreException {
		try{
			EJBModelUtility util = EJBModelUtility.getInstance();
			StringBuffer importStr = new StringBuffer();
			// The inherited imports come first, so the primary key and exception imports follow
			// the interface imports.
			importStr.append(super.getImportList());       
			importStr.append("import " + util.getJavaClassQualifiedName(getPrimaryKeyClass()) + ";\n");
			// Emits a marker comment line into the generated source above the exception imports.
			importStr.append("//DO NOT REMOVE THESE IMPORTS.\n");
			importStr.append ("import " + DuplicateKeyException.class.getName()  + ";\n");			
			importStr.append ("import " + FinderException.class.getName()  + ";\n");			
			importStr.append ("import " + RemoveException.class.getName()  + ";\n");						
			// The transaction wildcard import is added only when at least one setter mapping
			// exists.
			if (setterMap.size()>0){
				importStr.append("import javax.transaction.* ;\n");
			}
			return importStr.toString();	
		}catch(Throwable t ){
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
		}
		return null;	
	}
	
	public String getKeyDefaultValue() throws CoreException {
		// The default is looked up from the primary key's simple class name, so
		// getPrimaryKeyClassName must succeed first.
		return EJBModelUtility.getInstance().getDefaultValue(getPrimaryKeyClassName());
	}
	
	public String getDescription() {
		return null;
	}
	
	public String getLibrary() {
		return null;
	}
}
