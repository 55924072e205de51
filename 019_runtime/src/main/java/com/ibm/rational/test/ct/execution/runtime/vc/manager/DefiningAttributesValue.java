/*
 * Saves, restores, compares and copies DefiningAttributes values for the test result framework.
 * persistIn rebuilds one from five named fields and instantiates its manager by class name.
 * compare checks that both sides describe the same class through the same manager and order before
 * comparing their attribute lists. createValue returns a clone rather than the object passed in.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.values.SimpleCheckValue;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IAuxiliaryDataManager;
import com.ibm.rational.test.ct.execution.runtime.vc.core.ICompareValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IManageValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.IPersistInNamed;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.CompareNotSupportedException;

import java.util.ArrayList;

/**
 * Test result persistor for DefiningAttributes class
 *
 */
public class DefiningAttributesValue implements IManageValueClass {
	
	private static final String THISCLASSNAME = "com.ibm.rational.test.ct.execution.runtime.vc.manager.DefiningAttributes"; //$NON-NLS-1$
	private static final String CANONICALNAME = ".DefiningAttributes"; //$NON-NLS-1$

	/**
	 * These keys name the fields read by persistIn, so they must match the names under which the
	 * values were written.
	 */
	private static final String DAMANAGER     = "DefiningAttributesManager"; //$NON-NLS-1$
	private static final String CLASSNAME     = "Classname"; //$NON-NLS-1$
	private static final String DISPLAY       = "Display"; //$NON-NLS-1$
	private static final String ORDER         = "Order"; //$NON-NLS-1$
	private static final String ATTRIBUTES    = "Attributes"; //$NON-NLS-1$

	public Object persistIn(IPersistInNamed factory, IAuxiliaryDataManager auxiliaryDataManager, NXTLog logger) {
		String managerClassname = (String)factory.read(DAMANAGER);
		String className = (String)factory.read(CLASSNAME);
		String display   = (String)factory.read(DISPLAY);
		int order        = factory.readInt(ORDER);
		ArrayList attributes = (ArrayList)factory.read(ATTRIBUTES);
		
		DefiningAttributes da = null;		
	 	
		Class daManagerC = null;
		try {
			// The stored manager name is passed through RegisteredManager.getTranslation before
			// loading, and the manager is created through its no-argument constructor.
			daManagerC = logger.getClassGetter().getRuntimeClass(RegisteredManager.getTranslation(managerClassname));
			IDefiningAttributesManager daManager = (IDefiningAttributesManager) daManagerC.newInstance();
			da = new DefiningAttributes(className, order, display, daManager);
			// Attributes are added in their stored order, and addAttribute skips any null entries.
			for( int i = 0 ; i < attributes.size(); i++ )
			{				
				Attribute att = (Attribute)attributes.get(i);
				da.addAttribute(att);
			}
			
		} catch (IllegalAccessException e1) {
		} catch (InstantiationException e) {
		} catch (ClassNotFoundException e) {
		}
		 
			
		// If the manager class cannot be loaded or instantiated, the exception is swallowed and
		// null is returned instead of a DefiningAttributes with no manager.
		return da;
		
		
		
	}

	public void compare(Object reference, Object copy, ICompareValueClass ProcessCompareVC, IModelElement me,NXTLog logger, boolean processXOR) throws CompareNotSupportedException {

		String expected = RegisteredManager.toString(reference);
		String actual   = RegisteredManager.toString(copy);
		
		SimpleCheckValue v = new SimpleCheckValue(expected,actual);
				
		// A reference of any other type logs an exception and returns without logging a check
		// value.
		if(!(reference instanceof DefiningAttributes))
		{
			logger.logException(new CompareNotSupportedException());
			return;// should never happen
		}
				
		if(!(copy instanceof DefiningAttributes))
		{					
			v.setPassed(ProcessCompareVC.XOR(processXOR, false));
			logger.logValue(v);
			return;
		} 
				
		DefiningAttributes daReference = (DefiningAttributes)reference;
		DefiningAttributes daCopy = (DefiningAttributes)copy;
		// All three must match before the attributes are looked at: two ConstructorBasedDAManager
		// descriptions of one class built from different constructors differ in order, 9000
		// against 9001, and fail here.
		if((daReference.getClassName().equals(daCopy.getClassName()))&&
		   (daReference.getManagerClassName().equals(daCopy.getManagerClassName()))&&
		   (daReference.getOrder() == daCopy.getOrder()))
		{						
			ProcessCompareVC.compare(daReference.getAttributes(),daCopy.getAttributes(), me, logger, processXOR);			
		} else
		{			
			v.setPassed(ProcessCompareVC.XOR(processXOR, false));
			logger.logValue(v);			
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.execution.runtime.values.IManageValueClass#createValue(java.lang.Object)
	 */
	public Object createValue(Object nonValue) {
		// nonValue must be a DefiningAttributes or the cast throws ClassCastException; a failed
		// clone yields null.
		DefiningAttributes definingAttributes = (DefiningAttributes) nonValue;
		try {
			return definingAttributes.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.execution.runtime.values.IManageValueClass#getCanonicalName()
	 */
	public String getCanonicalName() {
		return CANONICALNAME;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.execution.runtime.values.IManageValueClass#getClassname()
	 */
	public String getClassName() {
		return THISCLASSNAME;
	}



}
