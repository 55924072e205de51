/*
 * Holds one way of describing a class: its name, a sort order, a display label, the manager that
 * produced it and an ordered list of Attribute entries. Managers build it and fill the list
 * through addAttribute, and compareTo ranks alternatives by the order number. clone gives a copy
 * with its own list of cloned attributes, and createObject hands the object back to its manager
 * when that manager is also an object factory.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributes;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesManager;
import com.ibm.rational.test.ct.execution.runtime.vc.IDefiningAttributesObjectFactory;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;

import java.util.ArrayList;

public class DefiningAttributes implements IDefiningAttributes, Cloneable, IModelElement {

	private int m_iOrder = 0;
	private String m_sClassName = null;
	private ArrayList m_alAttributeList = null;
	private String m_sDisplay = null;
	private IDefiningAttributesManager m_DAManager = null;

	public DefiningAttributes( String className , int order , String display, IDefiningAttributesManager dam  )
	{
		m_iOrder = order;
		m_sClassName = className;
		m_DAManager = dam;
		m_sDisplay = display;		
		m_alAttributeList = new ArrayList();
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.rational.test.ct.execution.runtime.vc.manager.IDefiningAttributes#getAttributes()
	 */
	public ArrayList getAttributes() {		
		return m_alAttributeList;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return m_sDisplay;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo( Object o) {
		// Only the order numbers count, e.g. order 1 sorts before 9000; any object of another type
		// compares as equal and gives 0.
		if( o instanceof DefiningAttributes )
		{
			Integer order1 = new Integer(m_iOrder);
			Integer order2 = new Integer(((DefiningAttributes)o).m_iOrder);
			return order1.compareTo(order2);
		}
		return 0;
	}
	public void addAttribute(Attribute attr)
	{
		// Null attributes are ignored, and the list is recreated first if it is null.
		if(attr != null)
		{
			if(m_alAttributeList==null)
				m_alAttributeList = new ArrayList();
			m_alAttributeList.add(attr); 
		}
	}
	public void addAttributes(ArrayList values) {
		if(values != null)
			{
			m_alAttributeList.addAll(values);
		}
	}

	public String getClassName() {
		return m_sClassName;
	}
	public Object createObject() {
		Object theObject = null;
		try {
			// Any Throwable, including a ClassCastException when the manager is not a factory,
			// makes this return null.
			IDefiningAttributesObjectFactory daof = (IDefiningAttributesObjectFactory)m_DAManager;
			return daof.createObject(this);
		} catch (Throwable t) {
			return null;
		}		
	}
	public String getManagerClassName() {
		return m_DAManager.getClass().getName();
	}
	public IDefiningAttributesManager getManager() {	
		return m_DAManager;
	}
	/**
	 * @return Returns the m_iOrder.
	 */
	public int getOrder() {
		return m_iOrder;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {

		// super.clone already copies the fields; the list is then replaced by a new one holding a
		// clone of each Attribute, so the copy shares neither the list nor the Attribute objects
		// with this one.
		DefiningAttributes obj = (DefiningAttributes) super.clone();
		obj.m_sClassName = m_sClassName;
		obj.m_DAManager = m_DAManager;
		obj.m_iOrder = m_iOrder;
		obj.m_sDisplay = m_sDisplay;

		// need to copy the array list of attributes in order to obey deep clone since ArrayList.clone 
		// does not perform a deep clone.
		obj.m_alAttributeList = new ArrayList();

		for (int i = 0; i < m_alAttributeList.size(); i++) {
			Attribute da = (Attribute) m_alAttributeList.get(i);
			Attribute copy = (Attribute) da.clone();
			obj.m_alAttributeList.add(copy);
		}
		return obj;
	}
	public void clearAttributes() {
		// Each attribute loses its value and gets back its original name, data type and dimension,
		// which leaves the list in its described state with no values.
		for (int i = 0; i < m_alAttributeList.size(); i++) {
			Attribute da = (Attribute) m_alAttributeList.get(i); 
			da.clearValue();
			da.restoreOriginalName();
			da.restoreOriginalDataType();
			da.restoreOriginalDimension();
		}
		
	}
}
