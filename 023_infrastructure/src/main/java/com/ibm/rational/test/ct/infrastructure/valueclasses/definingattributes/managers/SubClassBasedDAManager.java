/*
 * Offers a placeholder description for any class or interface in the project that is not final.
 * The description is one attribute named subClassType with data type "...", and its order of 10000
 * is much higher than the 1 used by the single-type managers. getCode always first writes a line
 * setting the variable to null. It then adds, only when the attribute holds a value, an assignment
 * from a separately named variable, passing these lines through addWrapperCode.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.ValueclassesPlugin;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.CodeFactoryHelper;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesCodeFactory;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.RegisteredConverters;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class SubClassBasedDAManager implements IDefiningAttributesManager, IDefiningAttributesCodeFactory {

	private static final int ORDER = 10000;
	
	public boolean canSupportClass(IJavaProject javaProject, String className) {
		
		try{
		    
		    // An unknown type (null) and a JavaModelException both yield false.
		    IType type = javaProject.findType(className);
		    
			if(type != null && (type.isClass() || type.isInterface())){
				if(!Flags.isFinal(type.getFlags())){
					return true;
				}    
			}		    
		}
		catch(JavaModelException ex){
			return false;
		}
		return false;
	}
	
	public IDefiningAttributesSet getDefiningAttributes(IJavaProject javaProject, String className) {
		
		DefiningAttributesSet das = new DefiningAttributesSet();
		String useText = ValueclassesPlugin.getString("SUBCLASS_BASED_DA_MGR_USE_TXT"); //$NON-NLS-1$
		DefiningAttributes defAttributes = new DefiningAttributes(className,ORDER, useText, this);
		defAttributes.addAttribute(new Attribute ("...", "subClassType", 0)); //$NON-NLS-1$ //$NON-NLS-2$
		das.add(defAttributes);
		
		return das;
	}

	/**
	 * Replaces each bracket with an underscore so an array-element expression can be used inside
	 * an identifier, e.g. arr[0] becomes arr_0_. Null or empty input is returned unchanged.
	 */
	private String cleanVariableName(String variableName) {
		if (variableName == null || variableName.length() == 0) {
			return variableName;
		}
		StringBuffer buff = new StringBuffer();
		int l = variableName.length();
		for (int i = 0; i < l; i++) {
			char c = variableName.charAt(i);
			switch (c) {
				case '[':
					buff.append('_');
					break;
				case ']':
					buff.append('_');
					break;
				default:
					buff.append(c);
					break;
			}
		}
		return buff.toString();
	}
	
	public String[] getCode(IDefiningAttributes attributes, String variableName, String type) {
		
		String generation = RegisteredConverters.getRootGeneration();
		
		Attribute attr = (Attribute)attributes.getAttributes().get(0);
		String varDec = null;
		
		varDec = cleanVariableName(variableName);
		// With a root generation set, the source variable becomes generation + counter + "_" +
		// cleaned name, e.g. g, 7 and arr[0] give g7_arr_0_. The shared counter is advanced and
		// the attribute takes the new name. Without a generation, the attribute keeps its name.
		if (generation != null) {
			int i = RegisteredConverters.getGloblalCptDeclaration();
			varDec = generation + i + "_" + varDec; //$NON-NLS-1$
			RegisteredConverters.setGloblalCptDeclaration(i + 1);
			attr.setName(varDec);
			
		}
		
		String toL = variableName + " = null;"; //$NON-NLS-1$
		// The wrapper receives the attribute's data type.
		String clazz = attr.getDataType();
		String[] methodsCall = {""}; //$NON-NLS-1$
		
		Object objParam = attr.getValue();
				
		// With no value, the body is a single empty string, so only the null assignment and any
		// wrapper code are produced. With a value, the variable is assigned from varDec.
		if (objParam == null || (objParam instanceof String && ((String)objParam).length() == 0)) {
			methodsCall = new String[] {""}; //$NON-NLS-1$
		}
		else {
			methodsCall = new String[] {variableName + " = " + varDec + ";"}; //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		String[] wc = CodeFactoryHelper.addWrapperCode(clazz, variableName, attributes, methodsCall);
		// The null assignment is placed before all wrapper output, so the variable is reset before
		// anything the wrapper adds.
		String[] toR = new String[wc.length + 1];
		toR[0] = toL;
		for (int i = 0; i < wc.length; i++) {
			toR[i + 1] = wc[i];
		}
		return toR;
	}
	
}
