package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.ICompareValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.BeanInspector;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesComparator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * this comparator is a basic one
 * and aims at comparing Java beans object following the result
 * set by the getter methods
 */
public class PropertyBasedDAComparator implements IDefiningAttributesComparator {
	
	public PropertyBasedDAComparator() {
		super();
	}

	/** {@inheritDoc}
	 */
	public int compare(Object object1, Object object2, ICompareValueClass comparator) {
		// Scores run from 0 to 100: two nulls score 100, and a single null scores 0.
		if(object1 == null && object2 == null) {
			return 100;
		}else if(object1 == null && object2 != null) {
			return 0;
		}else if(object1 != null && object2 == null) {
			return 0;
		}
		
		/*
		 * object1 and object2 are both different from null
		 */
		Class classe1 = object1.getClass();
		// object2 must be an instance of object1's class, so a subclass compared the other way
		// round may score 0 while this order scores higher.
		if(!classe1.isInstance(object2)) {
			return 0;
		}
		
		String className = classe1.getName();
		if(!canCompareClass(className)) {
			return 0;
		}
		
		int score = 100;
		
		Object attribute1 = null;
		Object attribute2 = null;
		
		ArrayList getters = BeanInspector.getGetters(className);
		
		/* 
		 * we have to distribute the 100% returned value
		 * between all the available properties of the object
		 */
		int constant = (100 + (getters.size() - 1))/getters.size();
		
		// now call all the getters methods
		// for this goal use the BeanInspector
		for(int i = 0 ; i < getters.size() ; i++) {
			Method m = (Method)getters.get(i);
			int event;
			int indexedEvent = 100;
			try {
				if(m.getParameterTypes().length == 0) {
					// simple getter method
					attribute1 = m.invoke(object1, null);
					attribute2 = m.invoke(object2, null);
				}else if(m.getParameterTypes().length == 1) {
					// indexed property getter method
					// we assume that the passed parameter type is a int
					// the loop ends when either object rejects the index, and each element is compared
					int index = 0;
					// The first index that one of the objects rejects ends the loop; if only one
					// object rejects it, the two objects hold a different number of elements.
					while(true) {
						Object[] param = new Object[]{
								new Integer(index)
						};
						Object item1 = null;
						Object item2 = null;
						boolean end1 = false;
						boolean end2 = false;
						try {
							item1 = m.invoke(object1, param);
						}catch(InvocationTargetException ite) {
							end1 = true;
						}
						try {
							item2 = m.invoke(object2, param);
						}catch(InvocationTargetException ite) {
							end2 = true;
						}
						if(end1 || end2) {
							if(end1 != end2) {
								indexedEvent = 0;
							}
							break;
						}
						if(comparator.compare(item1, item2) != 100) {
							indexedEvent = 0;
							break;
						}
						index++;
					}
				}
				// now compare the getting partial results
				// with the comparator
				event = (m.getParameterTypes().length == 1) ? indexedEvent : comparator.compare(attribute1, attribute2);
			}catch(Exception e) {
				// Any failure in a getter or in the comparator makes the whole comparison score 0.
				score = 0;
				break;
			}
			
			if(event != 100) {
				// we have a difference
				score -= constant;
			}
			
			if(score <= 0) {
				break;
			}
		}// end of the getters loop
		
		// Shares can push the score past zero, e.g. 34 three times from 100 gives -2, so it is
		// clamped here.
		if(score < 0) {
			score = 0;
		}
		return score;
	}// end of the compare method

	/** {@inheritDoc}
	 */
	public boolean canCompareClass(String className) {
		return BeanInspector.isBean(className);
	}

}
