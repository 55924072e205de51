/*
 * Wizard model for the life cycle pattern that builds, for each bean field, a table entry pairing
 * the field with the tested business interface's public methods that could read or write it. BMP
 * entity and stateful session beans use the bean class fields matched by type only; CMP entity
 * beans use CMP fields matched by type and accessor name. Each entry preselects a getter and a
 * setter index for the page to show.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.CoreException;

public class TestBLCPWizardModel extends EJBTPWizardModel {
	/**
	 * Last table built by getTableEntry or set by setTableEntry; clear resets it to null.
	 */
	FieldGetterEntry[]tableEntry=null;
	
	public void clear() {
		super.clear();
		tableEntry=null;
	}
	public FieldGetterEntry[] getTableEntry() throws CoreException {
		EJBModelUtility modelUtility= EJBModelUtility.getInstance();
		Object[] fields= null;
		// A bean kind not covered by any of these branches makes the method return null with no
		// table built.
		if (this.isEntityBMP() || this.isSessionStateFull())
			fields=modelUtility.getBeanFields(modelUtility.getBeanClass(getEjb().getElement()));
		else if (isEntityCMP()) {
				fields=modelUtility.getCMPFields(getEjb().getElement());
			}
			else if(isSession()){
					// nothing to do a session without animation data is useless
			}
			else
				return null;
		
		tableEntry=new FieldGetterEntry[fields.length];
		
		if (this.isEntityBMP() || this.isSessionStateFull()){
			for (int i=0;i<tableEntry.length;i++){
				// Labels read name : qualified type, e.g. balance : java.math.BigDecimal; getters
				// are public methods returning that type and setters are those taking it as a
				// parameter.
				Data field= new Data(modelUtility.getFieldImplName(fields[i])+" : "+modelUtility.getFieldTypeQualifiedName(fields[i]),fields[i]);
				Object[]getters=modelUtility.getPublicMethodsWithGivenReturnType(getTestedBusinessInterface(),modelUtility.getFieldTypeQualifiedName(fields[i]));
				Object[]setters=modelUtility.getPublicMethodsWithGivenParameterType(getTestedBusinessInterface(), modelUtility.getFieldTypeQualifiedName(fields[i]));
				tableEntry[i]=new FieldGetterEntry(field,getters,setters);
				}
		}
		else if (isEntityCMP()){
				for(int i=0;i<tableEntry.length;i++){
					// For CMP fields, candidates must also carry the field's getter or setter
					// name, not just the matching type.
					Object[]getters=modelUtility.getPublicMethodsWithGivenReturnTypeNamed(getTestedBusinessInterface(),modelUtility.getCMPFieldTypeQualifiedName(fields[i]),modelUtility.getCMPFieldGetterName(fields[i]));
					Object[]setters=modelUtility.getPublicMethodsWithGivenParameterTypeNamed(getTestedBusinessInterface(), modelUtility.getCMPFieldTypeQualifiedName(fields[i]),modelUtility.getCMPFieldSetterName(fields[i]));
					Data field= new Data(modelUtility.getCMPFieldName(fields[i])+" : "+modelUtility.getCMPFieldTypeQualifiedName(fields[i]),fields[i]);
					tableEntry[i]=new FieldGetterEntry(field,getters,setters);
				}
			}
		
		return tableEntry;

	}
	public void setTableEntry(FieldGetterEntry[] entry){
		this.tableEntry=entry;
	}
	public class FieldGetterEntry{
		Data field;
		Object[]getterList;
		Object[]setterList;
		int defaultGetter;
		int defaultSetter;
		
		/**
		 * Default indexes are computed once here; a failure is logged and leaves them at 0.
		 */
		FieldGetterEntry(Data field,Object[]getterList,Object[]setterList){
			this.field=field;
			this.getterList=getterList;
			this.setterList=setterList;

			try{
				defaultGetter=this.getDefaultGetter();
				defaultSetter=this.getDefaultSetter();
			}
			catch(Throwable t){
				Log.error(NXTGenerationEtoolsPlugin.getDefault(),9440,"",t);
			}
		}

		public int getDefaultGetter() throws CoreException{
			EJBModelUtility modelUtility= EJBModelUtility.getInstance();
			
			if (isEntityBMP() || isSessionStateFull()){
				for (int i=0;i<getterList.length;i++){
					// The match ignores case, so for field balance a method named getBalance or
					// getbalance is chosen; the first match in list order wins.
					if ((modelUtility.getMethodImplName(getterList[i])).equalsIgnoreCase("get"+modelUtility.getFieldImplName(field.element))){
						return i;
					}
				}
			}
			// With no match, or for CMP beans whose candidates are already filtered by name, the
			// first candidate at index 0 is used.
			return 0;
		}
		public int getDefaultSetter() throws CoreException{
			EJBModelUtility modelUtility= EJBModelUtility.getInstance();
			
			if (isEntityBMP() || isSessionStateFull()){
				for (int i=0;i<setterList.length;i++){
					if ((modelUtility.getMethodImplName(setterList[i])).equalsIgnoreCase("set"+modelUtility.getFieldImplName(field.element))){
						return i;
					}
				}
			}
			return 0;
		}
		
		/**
		 * Wraps each candidate with its signature as the label, keeping the order the default
		 * index refers to.
		 */
		public Data[] getGetters() throws CoreException{
			EJBModelUtility modelUtility= EJBModelUtility.getInstance();
			Data[] getters= new Data[getterList.length];
			for(int i=0;i<getterList.length;i++)
				getters[i]=new Data(modelUtility.getMethodSignature(getterList[i]),getterList[i] );
			return getters;
		}
		public Data[] getSetters() throws CoreException{
			EJBModelUtility modelUtility= EJBModelUtility.getInstance();
			Data[] setters= new Data[setterList.length];
			for(int i=0;i<setterList.length;i++)
				setters[i]=new Data(modelUtility.getMethodSignature(setterList[i]),setterList[i] );
			return setters;
		}
		
		public Data getField() {
			return field;
		}

		public void setField(Data field) {
			this.field=field;
		}

	}
	
}
