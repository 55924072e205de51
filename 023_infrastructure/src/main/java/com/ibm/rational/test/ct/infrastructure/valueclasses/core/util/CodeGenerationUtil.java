package com.ibm.rational.test.ct.infrastructure.valueclasses.core.util;

import com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion.CodeDelta;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.CodeFactoryHelper;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IArrayCodeFactory;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesCodeFactory;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.RegisteredConverters;

public class CodeGenerationUtil {
	
	
	/**
	 * This flag is never read here; root set-up goes through RegisteredConverters on every call.
	 */
	private static boolean root_initialized=false;
	/**
	 * Adds to a to-be-saved script the corresponding generated code, for the defining attributes (of elements of) of the persistedObject.(
	 * Assumes at least declareVariable=true or declareVariable=false has already been addressed.)
	 */
	public static void addValueClassesCode(String persistedObject, CodeDelta delta, String var_name, String var_type, String sindent, boolean declareVariable, boolean log, String root_name){
		StringBuffer sb = new StringBuffer();
		addValueClassesCode(persistedObject, sb, var_name, var_type, sindent, declareVariable, log, root_name);
		delta.addTxt(sb);
	}

	/**
	 * Adds to a to-be-saved script (in stringBuffer) the corresponding generated code, for the defining attributes (of elements of) of the persistedObject.(
	 * Assumes at least declareVariable=true or declareVariable=false has already been addressed.) 
	 */	
	public static void addValueClassesCode(String persistedObject, StringBuffer sb, String var_name, String var_type, String sindent, boolean declareVariable, boolean log, String root_name){
		// The object is rebuilt from its persisted string on each call. It can match both branches
		// below if it implements both interfaces.
		Object o = ValueClassesUtil.persistObjectFromString(persistedObject);
		
		// The root name is set before any factory generates code, because the generated code
		// refers to this root variable.
		RegisteredConverters.inititalizeRootGeneration(root_name); //ILM root to be used as defining attributes root variable
		CodeFactoryHelper.setLogCallsGeneration(log);

//		The variable using the persisted object may not have been (yet) created;
//		well IDefiningAttributes is a value class; it may make sense to create it
//		in the code generation preceeding this call (but may want to create it later if not used to hold .A.)
		
		//Deal with cases where ILM is the direct defining attribute of the variable
		if (o instanceof IDefiningAttributes) {
			IDefiningAttributes ida =(IDefiningAttributes) o;
			// This check can never succeed, since instanceof already excluded null. Generation
			// silently stops when there is no manager.
			if (ida ==  null)
				return;
			IDefiningAttributesManager manager = ida.getManager();
			if (manager == null)
				return;
			if (manager instanceof IDefiningAttributesCodeFactory) {
				//create the code to reproduce this defining attribute manager and attributes, for the variable var_name (using "declareVariable")
				String[] code = ((IDefiningAttributesCodeFactory)manager).getCode(ida, var_name,var_type);
				if (code != null && code.length != 0) {
					String sindent_code = sindent;
					// Declared variables and their code get two extra spaces of indent beyond
					// sindent.
					if (declareVariable) {
						sindent_code = sindent + "  ";
						//declare the variable (initially as null); may redeclare in loop, if using standard input					
						sb.append(sindent_code + var_type + " " + var_name +" = null;\n");
					}
					for (int i = 0;i < code.length; i++)
						sb.append(sindent_code + code[i] +"\n");
				}
			}
		} 
		//Deal with cases where ILM is an element of a collection
			
		if (o instanceof IArrayCodeFactory) {
			IArrayCodeFactory aManager =(IArrayCodeFactory) o;
			// A missing type skips array code generation without error.
			if (var_type == null || var_type.length() ==0)
				return;

			//Get array depth and the underlying class needed by the IArrayCodeFactory interface 
			int array_depth = 0;
			StringBuffer var_type_array_base = new StringBuffer();
			// Each '[' adds one level of depth and ']' is skipped, so "int[][]" gives base "int"
			// with depth 2.
			for (int i = 0; i < var_type.length(); i++) {
				char sig_char = var_type.charAt(i);
				switch (sig_char) {
					case '[':
						array_depth++;
						break;
					case ']':
						break;
					default:
						var_type_array_base.append(sig_char);
				}
			}
			String[] code = aManager.getCode(var_type_array_base.toString(), array_depth, var_name, declareVariable);
		if (code == null || code.length == 0)
				return;
			for (int i = 0;i < code.length; i++)
				sb.append(sindent +code[i] +"\n");
			
		}
	}

	
	

	
	
}
