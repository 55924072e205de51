/*
 * Extends the EJB wizard model with an ordered list of SubSystemMethods; addSubSystemMethods
 * appends, duplicates included, and the getter hands back the live list itself, so changes made by
 * callers show up in the model.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.SubSystemMethods;

import java.util.ArrayList;

import org.eclipse.jdt.core.IMethod;

public class TestSFPWizardModel extends EJBTPWizardModel{

	ArrayList subSystemMethodsList = new ArrayList();
	IMethod createMethodElement;
	
	public TestSFPWizardModel() {
		super();
	}

	public void addSubSystemMethods(SubSystemMethods subSystemMethods){
	    subSystemMethodsList.add(subSystemMethods);
	}
	
	public ArrayList getSubSystemMethodsList(){
	    return subSystemMethodsList;
	}
}
