/*
 * Container-managed entity pattern that reuses the entity template, integrity check and imports
 * from TestBLCPForEntityBMP. It adds conversion of the inherited getter and setter maps into
 * FieldToGetterMapping arrays, one element per map key, for the template to iterate. A null map
 * gives an empty array; any failure is logged and gives null.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;

/**
 * Represents the Business Logic Coverage test pattern for EJB Entity Bean.
 */
public class TestBLCPForEntityCMP extends TestBLCPForEntityBMP {

	/**
	 * default constructor
	 */
	public TestBLCPForEntityCMP() {
		super();
	}

	public TestBLCPForEntityCMP(Object productionObject) {
		super(productionObject);		
	}
	
	public TestBLCPForEntityCMP(Object productionObject, boolean isLocal, Object ts, HashMap setters, HashMap getters) {
		super(productionObject,isLocal,ts,setters,getters);		
	}

	
	
	public FieldToGetterMapping[] getGetterMapByName()throws CoreException{
		try{
			FieldToGetterMapping[] values = null ;
			// When getterMap is null the result is an empty array rather than null, so callers can
			// loop without a check.
			if (getterMap != null) {
				int l = getterMap.keySet().size();
				// The array order follows the map's key iteration order, not the field order in
				// the bean.
				Iterator i = getterMap.keySet().iterator();
				values = new FieldToGetterMapping[l];
				int count = 0;
				while(i.hasNext()){
					Object key = i.next();
					String fieldName = EJBModelUtility.getInstance().getCMPFieldName(key);
					Object method = getterMap.get(key); 
					String getterName = EJBModelUtility.getInstance().getMethodImplName(method);
					// Turns the implementation method name into call text, for example getBalance
					// becomes getBalance().
					getterName = getterName + "()" ;
					// Getter rows have no declarations or parameters and carry the field's
					// qualified type.
					values[count++] = new FieldToGetterMapping(fieldName,getterName,null,null,EJBModelUtility.getInstance().getCMPFieldTypeQualifiedName(key));
				}        
			}else 
				values = new FieldToGetterMapping[0];
			return values;
		}catch(Throwable t ){
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
		}
		return null;
	}
	
	public FieldToGetterMapping[] getSetterMapByName()throws CoreException{
		try{		
			FieldToGetterMapping[] values = null ;
			if (setterMap != null) {
				int l = setterMap.keySet().size();
				Iterator i = setterMap.keySet().iterator();
				values = new FieldToGetterMapping[l];
				int count = 0;
				while(i.hasNext()){
					Object key = i.next();
					String fieldName = EJBModelUtility.getInstance().getCMPFieldName(key);
					Object method = setterMap.get(key); 
					String getterName = EJBModelUtility.getInstance().getMethodImplName(method);
					// Despite the variable name this holds the setter call text, for example
					// setBalance with parameter text p gives setBalance(p).
					getterName = getterName + "(" +EJBModelUtility.getInstance().getMethodParametersByName(method)+ ")" ;
					String varList = EJBModelUtility.getInstance().getVariableDeclarationListForMethod(method);			
					// The same parameter text is stored on its own so the template can use it
					// apart from the call.
					String parameterName = EJBModelUtility.getInstance().getMethodParametersByName(method);
					// The four-argument form is used, so setter rows keep a null fieldType.
					values[count++] = new FieldToGetterMapping(fieldName,getterName,varList,parameterName);
				}        
			}else 
				values = new FieldToGetterMapping[0];
			return values;
		}catch(Throwable t ){
			Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", t);
		}
		return null;
	}
}
