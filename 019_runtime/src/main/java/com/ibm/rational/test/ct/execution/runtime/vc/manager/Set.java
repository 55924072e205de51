/*
 * Wraps an array of primitives or objects into a list of boxed elements that prints in braces. For
 * example, new int[]{1, 2, 3} prints as {1, 2, 3}. Insertion order and duplicates are kept, as in
 * any ArrayList.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import java.util.ArrayList;
import java.util.Collection;

public class Set extends ArrayList {
	
	public Set(int i[]) {
		for(int x = 0; x < i.length; x++) {
			add(new Integer(i[x]));
		}
	}
	
	public Set(byte b[]) {
		for(int x = 0; x < b.length; x++) {
			add(new Byte(b[x]));
		}
	}
	
	public Set(double d[]) {
		for(int x = 0; x < d.length; x++) {
			add(new Double(d[x]));
		}
	}
	
	public Set(float f[]) {
		for(int x = 0; x < f.length; x++) {
			add(new Float(f[x]));
		}
	}

	public Set(long l[]) {
		for(int x = 0; x < l.length; x++) {
			add(new Long(l[x]));
		}
	}
	
	public Set(short s[]) {
		for(int x = 0; x < s.length; x++) {
			add(new Short(s[x]));
		}
	}
	
	/**
	 * The argument is the initial capacity, not an element, so Set(3) starts empty.
	 */
	public Set(int i)  {
		super(i);
	}

	public Set() {
		super();
	}

	public Set(Collection c) {
		super(c);
	}
		
	public Set(Object os[]) {
		super();
		for(int i = 0; i < os.length; i++) {
			add(os[i]);
		}
	}
	
	/**
	 * The separator goes only between elements, so one element gives {x} and none gives {}.
	 */
	public String toString() {
		String ret = "{";
		for(int i = 0; i < size(); i++) {
			ret += String.valueOf(get(i));
			if(i != (size() - 1)) {
				ret += ", ";
			}
		}
		ret += "}";
		return ret;
	}

}
