/*
 * Describes a class by its constructors that take parameters, and generates a constructor call
 * that rebuilds it. canSupportClass and getDefiningAttributes both try the Java model first,
 * through MethodClassification over the project's constructors. Both fall back to runtime
 * reflection with Class.forName when the project is null, the model finds no parameterized
 * constructor, or it throws. getDefiningAttributes makes one entry per parameterized constructor,
 * ordered upward from ORDER, with one attribute per parameter holding its type, name and array
 * dimension. getCode passes the attribute names, in order, as the constructor arguments.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

import com.ibm.rational.test.ct.infrastructure.java.codegen.MethodClassification;
import com.ibm.rational.test.ct.infrastructure.valueclasses.ValueclassesPlugin;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.JavaCoreUtils;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.CodeFactoryHelper;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesCodeFactory;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.RegisteredConverters;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.Signature;

public class ConstructorBasedDAManager implements IDefiningAttributesManager,
		IDefiningAttributesCodeFactory {

	/**
	 * Prefix for attribute names on the reflection path, followed by the parameter index: ARG +
	 * "0", ARG + "1" and so on.
	 */
	private static final String ARG = ValueclassesPlugin.getString("CONSTRUCTOR_BASED_DA_MGR_ARG_TXT"); //$NON-NLS-1$

	// by definition an object signature starts with 'L'
	private static final char OBJECT_SIGNATURE_PREFIX = 'L';

	// The ORDER is used to order the list
	private static final int ORDER = 9000;

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes
	 * .IDefiningAttributesManager#canSupportClass(org.eclipse.jdt.core.IJavaProject, java.lang.String)
	 */
	public boolean canSupportClass(IJavaProject jp,String className) {
		boolean found = false;
		
		// A null project skips the model and goes straight to reflection.
		if (jp != null && className != null) {
			try {
				MethodClassification mc = new MethodClassification(className, jp);
				if ( mc != null){
					List methods  = mc.getAllConstruct();
					if (methods != null) {
						Iterator it = methods.iterator();
						Object object;
						while (it.hasNext()) {
							object = it.next();
							if (!found){
								// The first constructor with parameters sets found, and the next
								// iteration breaks out.
								if (((IMethod)object).getNumberOfParameters() > 0)
									found = true;
							}
							else break;
						}
					}
				}
			}catch(Throwable e){
				// Any failure of the model path, including errors, falls through to reflection.
				found = false;
			}
		}
		
		if (!found) {
			Constructor[] constructors;
			try {
				Class cls = Class.forName(className);
				constructors = cls.getConstructors();
				// getConstructors returns only public constructors, so a class whose public ones
				// all take no parameters ends up false.
				if (constructors.length == 0)
					return false;
				else {
					for (int i = 0; i < constructors.length; i++)
						if (constructors[i].getParameterTypes().length > 0)
							return true;
					found = false;
				}
				
			} catch (ClassNotFoundException e) {
				found = false;
			}
		}
		return found;
		
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes
	 * .IDefiningAttributesManager#getDefiningAttributes(org.eclipse.jdt.core.IJavaProject, java.lang.String)
	 */
	public IDefiningAttributesSet getDefiningAttributes(IJavaProject jp,String className) {
		
		DefiningAttributesSet attributesSet = new DefiningAttributesSet();
		// The flag means "use reflection"; a null class name leaves it false, so an empty set is
		// returned.
		boolean success = className != null;
		
		if( jp != null && className != null) {
			try {
				MethodClassification mc = new MethodClassification(className,jp);
				if ( mc != null) {
					List methods = mc.getAllConstruct();
					int nComp = 0;
					if (methods != null) {
						Iterator it = methods.iterator();
						Object object = null;
						while (it.hasNext()) {
							object = it.next();
							IMethod method = (IMethod) object;
							int nParm = method.getNumberOfParameters();
							
							// Types come back in signature form, for example "I" or "QString;",
							// and Signature.toString turns them into readable names.
							String[] parmsType =  method.getParameterTypes();
							String[] parmName = method.getParameterNames();
							
							
							if (nParm > 0) {
								
								String construction = " (";  //$NON-NLS-1$
								for (int i = 0; i < nParm; i++) {
									String parm = parmsType[i];
									construction += Signature.toString(parm);
									construction += " " +parmName[i];  //$NON-NLS-1$
									// Parameters are comma-separated with no space, so (int x,
									// String s) gives " (int x,String s)".
									if (i < parmsType.length-1) 
										construction += ",";  //$NON-NLS-1$
								}
								construction += ")";  //$NON-NLS-1$
								
								String description = ValueclassesPlugin.getString(
										"CONSTRUCTOR_BASED_DA_MGR_USECTOR_TXT",construction); //$NON-NLS-1$

								// nComp counts only parameterized constructors, so model-path
								// orders are consecutive: 9000, 9001, and so on.
								DefiningAttributes daAttributes = new DefiningAttributes(className,
																		ORDER+nComp, 
																		description,
																		this);
								
								for (int i = 0; i < nParm; i++) {
									
									// The raw parameter signature is resolved to a fully qualified
									// one before it is split. "[[Ljava.lang.String;" gives element
									// type java.lang.String and dimension 2.
									String signature =  JavaCoreUtils.getFullyQualifiedSignature(jp, className, parmsType[i]);
									String type = Signature.getElementType(signature);
									int nbDim = Signature.getArrayCount(signature);
									type = Signature.toString(type);
									Attribute attr = new Attribute(type, parmName[i], nbDim);
									daAttributes.addAttribute(attr);
								}
								
								attributesSet.add(daAttributes);
								nComp++;
							}
							
						}
					}
					// Reflection runs only if the model produced no entry.
					success = (nComp == 0);
				}
				
			} catch (Throwable throwable) {	
				// The flag really means that the model path failed or found nothing: any throwable
				// sends the method to the reflection fallback, and sets already added stay in the result.
				success = true;
			}
		}
		
		if (success) {
			Constructor[] constructors;
			Class cls = null;
			try {
				cls = Class.forName(className);
				constructors = cls.getConstructors();
	
				// Here nComp is the index in the getConstructors array, so a skipped no-argument
				// constructor leaves a gap. With a no-argument constructor at index 0, the first
				// entry's order is 9001.
				for (int nComp = 0; nComp < constructors.length; nComp++) {
					Class parms[] = constructors[nComp].getParameterTypes();
					if (parms.length == 0) {
						// constructors without parameters are skipped
					} else {
						if (Modifier.isPublic(constructors[nComp].getModifiers())) {
							// The description is Constructor.toString, which shows the modifiers,
							// class name and parameter types.
							DefiningAttributes daAttributes = new DefiningAttributes(className, ORDER + nComp, constructors[nComp].toString(), this);
							for (int i = 0; i < parms.length; i++) {
								int nbDim = 0;
								// fullName is in the given by format, in case of
								// array : "[[Ljava.lang.String;"
								String fullName = parms[i].getName();
								// For an object array the name looks like "[[Ljava.lang.String;",
								// so the count of leading '[' is the dimension count, and the
								// rest is an element signature, object or primitive.
								if (parms[i].isArray()) {
									// the count of '[' is the number of
									// dimensions; the rest is converted to a type name
									nbDim = fullName.lastIndexOf('[') + 1;
									// For "[[Ljava.lang.String;", lastIndexOf('[') is 1, so nbDim
									// is 2 and "Ljava.lang.String;" becomes "java.lang.String".
									// For "[I", nbDim is 1 and "I" becomes "int".
									fullName = Signature.toString(fullName.substring(nbDim));
								}
								// A non-array parameter keeps its Class.getName value, such as
								// "int" or "java.lang.String".
								Attribute attr = new Attribute(fullName, ARG + Integer.toString(i), nbDim);
								daAttributes.addAttribute(attr);
							}
							attributesSet.add(daAttributes);
						}
					}
				}
			} catch (ClassNotFoundException e) {
				// An unloadable class returns null instead of a set, and entries already found by
				// the model path are dropped.
				return null;
			}
			
		}
		
		return attributesSet;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes
	 * .IDefiningAttributesCodeFactory
	 * #getCode(com.ibm.rational.test.ct.infrastructure
	 * .valueclasses.definingattributes.IDefiningAttributes, java.lang.String, java.lang.String)
	 */
	public String[] getCode(IDefiningAttributes daAttributes, String varName,
			String indent) {
        Object obj = null;
		String[] body;
		String[] lines;
		
		ArrayList list = daAttributes.getAttributes();
		body = new String[list.size()];
		String rootGeneration = RegisteredConverters.getRootGeneration();
		// The counter advances once per attribute: starting at 3 with two attributes, the names
		// get 3 and 4 and the counter ends at 5.
		for (int i = 0; i < list.size(); i++) {
			Attribute attribute = (Attribute) list.get(i);
			String attrName = attribute.getName();
			if(rootGeneration!=null){
				int value = RegisteredConverters.getGloblalCptDeclaration();
				attrName = rootGeneration + value + "_" +attrName;
				RegisteredConverters.setGloblalCptDeclaration(value+1);
				// changes the attribute name
				attribute.setName(attrName);
				
			}
			body[i] = attrName;
		}

		lines = new String[1];
		// Arguments appear in attribute order, which matches the constructor's parameter order.
		lines[0] = CodeFactoryHelper.getConstructorCall(daAttributes.getClassName(), indent, varName, body);

		return CodeFactoryHelper.addWrapperCode(indent, varName, daAttributes, lines);
	}
}
