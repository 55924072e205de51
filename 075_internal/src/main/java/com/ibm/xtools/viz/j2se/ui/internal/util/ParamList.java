/*
 * Collects ParamData entries, builds them from a flat array or a comma-separated string of type,
 * dimension, name triples, and joins them back into one string.
 */
package com.ibm.xtools.viz.j2se.ui.internal.util;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class ParamList implements IAMUIConstants {
	
	private ArrayList params;

	public ParamList() {
		super();
		params = new ArrayList();
	}
	
	public ParamList(String[] List) {
		params = new ArrayList();
		buildList(List);
	}
	
	public ParamList(String List) {
		params = new ArrayList();
		buildList(List);
	}
	
	public ArrayList getArrayList(){
		return params;
	}
	
	/**
	 * Reads three entries for each parameter; if the length is not a multiple of three, the
	 * exception is printed and the parameters added before it remain.
	 */
	private void buildList(String []List){
		try {
			
			if(List != null){
				for(int i=0; i < List.length;){
					String type = List[i++];
					String dim = List[i++];
					String name = List[i++];
					
					addParam(new ParamData(type,dim,name));
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void buildList(String List){
		try {
			
			if(List != null){
				// StringTokenizer skips empty tokens, so consecutive commas shift the triples; a
				// short final triple stops parsing, as in the array version.
				StringTokenizer tokenizer = new StringTokenizer(List,",");

				while(tokenizer.hasMoreTokens()) {
					String type = tokenizer.nextToken();
					String dim = tokenizer.nextToken();
					String name = tokenizer.nextToken();
					
					addParam(new ParamData(type,dim,name));
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void addParam(ParamData param) {
		params.add(param);
	}
	
	public String BuildParamListAsString() {
		// Starts with a space, so two parameters give " int,0,a,String,1,b".
		String dataAsString = " ";
		
		try {
			int size = 0; 
			Object obj = null;
		
			size = params.size();
			
			for(int i = 0; i < size; i++){
				if (i > 0) {
					dataAsString += ",";
				}
				
				obj = params.get(i);
				dataAsString += ((ParamData)obj).getAsParamData();
				
								
			} 

		} catch(Exception e){
			e.printStackTrace();
			return dataAsString;
		}
		
		return dataAsString;
	}

}
