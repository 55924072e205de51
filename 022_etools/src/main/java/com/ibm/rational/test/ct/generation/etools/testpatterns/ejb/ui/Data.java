/*
 * Pairs a display label with an arbitrary element object; the wizard model uses it for the
 * selected EJB and for each create method.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

public class Data {
	
	String label;
	Object element;
	
	Data(String label, Object element)
	{
		this.label = label;
		this.element = element;
	}

	public Object getElement() {
		return element;
	}

	public String getLabel() {
		return label;
	}

	public void setElement(Object object) {
		element = object;
	}

	public void setLabel(String string) {
		label = string;
	}

}
