/*
 * Holds one parameter as three strings and joins them with commas in the type, dimension, name
 * order that ParamList parses.
 */
package com.ibm.xtools.viz.j2se.ui.internal.util;

public class ParamData implements IAMUIConstants {

	public String Type;
	public String Dim;
	public String Name;

	public ParamData(String type, String dim, String name) {
		super();
		
		
			Type = type;
			Dim = dim;
			Name = name;
		
	}
	
	public String getAsParamData() {
		String result;
		
		result = Type + "," + Dim + "," + Name;
		
		return result;
	}
	
}
