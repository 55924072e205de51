/*
 * Describes a class as a bean, meaning the set of properties readable through its getters, and
 * emits code that builds an instance with a no-argument constructor call and then one setter call
 * per property that has a value. getDefiningAttributes first inspects the class through the JDT
 * source model. It falls back to runtime reflection in reflectiongetDefiningAttributes when the
 * source model does not see a bean. getCode reads and advances the counter shared through
 * RegisteredConverters to rename attributes, so the names it writes depend on earlier calls by
 * other managers.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers;

import com.ibm.rational.test.ct.infrastructure.valueclasses.ValueclassesPlugin;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.JavaCoreUtils;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.BeanInspector;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.CodeFactoryHelper;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.DefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesCodeFactory;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesManager;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.JavaCoreBeanInspector;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.RegisteredConverters;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public class PropertyBasedDAManager implements IDefiningAttributesManager, IDefiningAttributesCodeFactory {

    private static final String DISPLAY = ValueclassesPlugin.getString("PROPERTY_BASED_DA_MGR_DISPLAY_TXT"); //$NON-NLS-1$
    private static final String METHODNAME = "set{0}"; //$NON-NLS-1$
    
    /**
     * The source-model check runs first, and the reflection check runs only when it fails, so a
     * class that only the runtime can load still counts as supported.
     */
    public boolean canSupportClass(IJavaProject javaProject, String className) { 
        
        if (!(JavaCoreBeanInspector.isBean(javaProject, className))) {
            return BeanInspector.isBean(className);
        }
        return true;
    }

    /**
     * Use reflection to get defining attributes.
     */
    public IDefiningAttributesSet reflectiongetDefiningAttributes(String className) {
        
        DefiningAttributesSet das = new DefiningAttributesSet();
        DefiningAttributes defAttributes = new DefiningAttributes(className, 101, DISPLAY, this);
        
        Method aMethod;
        
        ArrayList getters = null;
        
        // When reflection does not see a bean, null is returned instead of an empty set, and
        // getDefiningAttributes can pass that null on to its callers.
        if (BeanInspector.isBean(className)) {
            getters = BeanInspector.getGetters(className); 
            for (int i = 0; i < getters.size(); i++) {
                if (getters.get(i) instanceof Method) {
                    aMethod = (Method)getters.get(i); 
                    
                    // The attribute name is the getter name with its first three characters
                    // removed, e.g. getColor gives Color. The third argument here is the getter's
                    // parameter count.
                    defAttributes.addAttribute(new Attribute (aMethod.getReturnType().getName(), aMethod.getName().substring("get".length()), aMethod.getParameterTypes().length)); //$NON-NLS-1$
                } 
            }
            
            das.add(defAttributes);
            return das;  
        }
        return null;
    }
    
	public IDefiningAttributesSet getDefiningAttributes(IJavaProject javaProject, String className) {
	    
	    DefiningAttributesSet das = new DefiningAttributesSet();
	    DefiningAttributes defAttributes = new DefiningAttributes(className, 101, DISPLAY, this);
	    
	    IMethod aMethod;
	    
	    ArrayList getters = null;
	    
	    if(JavaCoreBeanInspector.isBean(javaProject, className) ){
	        
	        getters = JavaCoreBeanInspector.getGetters(javaProject, className);
	        
	        for (int i = 0; i < getters.size(); i++) {
	            // A getter whose return type cannot be resolved throws JavaModelException and is
	            // skipped by the empty catch, while the remaining getters are still processed.
	            try {
                if (getters.get(i) instanceof IMethod) {
                    aMethod = (IMethod)getters.get(i);
                    
                    // The return type is resolved to a fully qualified signature in the context of
                    // className. The element type and the array count are then split out, e.g. a
                    // String[][] getter gives java.lang.String with count 2.
                    String type = JavaCoreUtils.getFullyQualifiedSignature(javaProject, className, aMethod.getReturnType());
                    String elementType = Signature.toString( Signature.getElementType(type) );
                    
                    defAttributes.addAttribute(new Attribute (elementType, aMethod.getElementName().substring("get".length()), Signature.getArrayCount(type))); //$NON-NLS-1$
                    }
                } catch (JavaModelException e) {}
	        }
	        
	        das.add(defAttributes);
	        
		    // This retries with reflection when the set is still empty after the add; otherwise
		    // the source-model result is returned.
		    if (das.size() == 0) {
		        return reflectiongetDefiningAttributes(className);
		    }
		    return das;  
	    }
        // The class is not a bean in the source model, so the result comes from reflection, which
        // may be null.
        return reflectiongetDefiningAttributes(className);
	}

	/**
	 * The first generated line is the constructor call with null arguments. A setter call follows
	 * for each attribute with a value, in attribute order, and the whole array is then passed
	 * through addWrapperCode.
	 */
	public String[] getCode(IDefiningAttributes attributes, String cvName, String returnType) {

		String methodCall = null;
		
		ArrayList attr = attributes.getAttributes();
		
		ArrayList methodsCall = new ArrayList();
		methodsCall.add(CodeFactoryHelper.getConstructorCall(attributes.getClassName(), returnType, cvName, null));

		String globalCptGen = RegisteredConverters.getRootGeneration();

		for (int i = 0; i < attr.size(); i++) {
			
			String[] paramValue = new String[1];
			Attribute att = (Attribute) attr.get(i);
			
			Object objParam = att.getValue();
			// Attributes that are null or an empty string produce no setter call, so the property
			// keeps whatever the constructor gave it.
			if (objParam == null || (objParam instanceof String && ((String)objParam).length() == 0)) {
				continue;
			}
			String paramName = att.getName();
			
			// With a root generation set, the attribute is renamed to generation + counter + "_" +
			// name and the shared counter is advanced. E.g. generation g, counter 5 and Color give
			// g5_Color, and the counter becomes 6. The rename is written back into the attribute
			// itself.
			if (globalCptGen != null) {
				int globalIndex = RegisteredConverters.getGloblalCptDeclaration();
				String newName = globalCptGen + globalIndex + "_" + paramName; //$NON-NLS-1$
				RegisteredConverters.setGloblalCptDeclaration(globalIndex + 1);
				att.setName(newName);
			}
			paramValue[0] = att.getName();
			// The setter name uses the original name, so it stays setColor after a rename, while
			// the argument is the possibly renamed variable name.
			methodCall = MessageFormat.format(METHODNAME, new Object[] {att.getOriginalName()});
			methodsCall.add(CodeFactoryHelper.getMethodCall(cvName, methodCall, paramValue));
		}

		String[] toR = new String[methodsCall.size()];
		for (int i = 0; i < toR.length; i++) {
			toR[i] = (String) methodsCall.get(i);
		}
		
		// Empty declarations are switched off only for the duration of this wrapper call and
		// switched back on right after. This flag is static state in CodeFactoryHelper, so the
		// switch back must follow each disable.
		CodeFactoryHelper.disableEmptyDeclaration();
		String[] codes = CodeFactoryHelper.addWrapperCode(returnType, cvName, attributes, toR);
		CodeFactoryHelper.enableEmptyDeclaration();
		
		return codes;
	}
}
