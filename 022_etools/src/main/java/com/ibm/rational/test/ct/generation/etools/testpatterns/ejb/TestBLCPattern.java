/*
 * Holds the state shared by the create-method-based EJB test patterns: a chosen create method and
 * two maps from bean fields to their getter and setter methods. Callers fill the maps with
 * setGetter and setSetter and set the create method. A template then reads them back as
 * FieldToGetterMapping arrays and as source fragments built by EJBModelUtility.
 * getAllVariableNames gathers the create parameters, the setter mapping parameter names and "key",
 * so that getUniqueName can avoid names already used in the generated test. Most methods log any
 * Throwable and return null.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;

public abstract class TestBLCPattern extends EJBTesPattern {
    /**
     * Keyed by field model element, valued by its getter method element; the no-argument
     * constructor leaves both maps null, so a put through setGetter or setSetter then throws and
     * is passed to Log.throwException.
     */
    protected HashMap getterMap;
    protected HashMap setterMap;

    private Object createMethodElement;    

    public TestBLCPattern() {
    }

    /**
     * The maps are stored as given, so later changes made by the caller show through here.
     */
    public TestBLCPattern(Object sut, boolean local, Object createMethodElement, HashMap getterMap, HashMap setterMap) {
        super(sut, local);
        this.getterMap = getterMap;
        this.setterMap = setterMap;
        this.createMethodElement = createMethodElement;
    }

    public TestBLCPattern(Object sut) {
        super(sut);
        getterMap = new HashMap();
        setterMap = new HashMap();
    }

    public void setGetter(Object fieldName, Object getter) throws CoreException {
        try {
            getterMap.put(fieldName, getter);
        } catch (Throwable ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
        }
    }

    public void setSetter(Object fieldName, Object setter) throws CoreException {
        try {
            setterMap.put(fieldName, setter);
        } catch (Throwable ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
        }
    }

    public FieldToGetterMapping[] getGetterMapByName() throws CoreException {
        try {
            if (getterMap != null) {
                int count = getterMap.keySet().size();
                Iterator iterator = getterMap.keySet().iterator();
                // The array is sized from the key count and filled in HashMap iteration order,
                // which is not the order the setters were called in.
                FieldToGetterMapping[] mapByName = new FieldToGetterMapping[count];
                int i = 0;
                for(i = 0; iterator.hasNext();){
                    Object key = iterator.next();
                    String fieldName = EJBModelUtility.getInstance().getFieldImplName(key);
                    Object getter = getterMap.get(key);
                    String getterSig = EJBModelUtility.getInstance().getMethodImplName(getter);
                    // Getters are rendered as a call with no arguments, e.g. a getter named
                    // getName gives "getName()".
                    getterSig += "()";
                    // Getter mappings use the five-argument constructor, with nulls for the
                    // declaration and parameter text and the field's qualified type name last.
                    mapByName[i] = new FieldToGetterMapping(fieldName, getterSig, null, null,
                            EJBModelUtility.getInstance().getFieldTypeQualifiedName(key));
                    i++;
                }
                return mapByName;
            }
            // A null map gives an empty array while an exception gives null, which is why callers
            // such as getAllVariableNames check for null.
            return new FieldToGetterMapping[0];
        } catch (Throwable ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
            return null;
        }
    }

    public FieldToGetterMapping[] getSetterMapByName() throws CoreException {
        try {
            if (setterMap != null) {
                int count = setterMap.keySet().size();
                Iterator iterator = setterMap.keySet().iterator();
                FieldToGetterMapping[] mapByName = new FieldToGetterMapping[count];
                int i = 0;
                for(i = 0; iterator.hasNext();){
                    Object key = iterator.next();
                    String fieldName = EJBModelUtility.getInstance().getFieldImplName(key);
                    Object setter = setterMap.get(key);
                    String getterSig = EJBModelUtility.getInstance().getMethodImplName(setter);
                    // Example: a setter setName whose parameter text is "name" gives the signature
                    // "setName(name)".
                    getterSig += "(" + EJBModelUtility.getInstance().getMethodParametersByName(setter) + ")";
                    String otherString = EJBModelUtility.getInstance().getVariableDeclarationListForMethod(setter);
                    String parameters = EJBModelUtility.getInstance().getMethodParametersByName(setter);
                    // The declaration list and parameter text are kept with the mapping so the
                    // template can declare the setter's arguments and pass them.
                    mapByName[i] = new FieldToGetterMapping(fieldName, getterSig, otherString, parameters);
                    i++;
                }
                return mapByName;
            }
            return new FieldToGetterMapping[0];
        } catch (Throwable ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
            return null;
        }
    }

    /**
     * Subclasses may override this to look the create method up and store it when it is first
     * needed.
     */
    public Object getCreateMethodElement() throws CoreException {
        return createMethodElement;
    }

    public void setCreateMethodElement(Object createMethodElement) {
        this.createMethodElement = createMethodElement;
    }

    public String getVariableDeclarationListForCreateMethod() throws CoreException {
        try {
            Object method = null;
            method = this.getCreateMethodElement();
            return EJBModelUtility.getInstance().getVariableDeclarationListForMethod(method);
        } catch (Throwable ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
            return null;
        }
    }

    public String getCreateParametersByName() throws CoreException {
        try {
            Object method = this.getCreateMethodElement();
            return EJBModelUtility.getInstance().getMethodParametersByName(method);
        } catch (Throwable ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
            return null;
        }
    }
    
    public String getCreateSignatureParameters() throws CoreException {
        try {
            Object method = this.getCreateMethodElement();
            return EJBModelUtility.getInstance().getMethodSignatureParameters(method);
        } catch (Throwable ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
            return null;
        }
    }      

    public ArrayList getAllVariableNames() throws CoreException {
        ArrayList arrayList = new ArrayList();
        Object createMethod = this.getCreateMethodElement();
        // Without a create method, only the setter parameters and "key" are collected.
        if (createMethod != null) {
            String[] parmeterNames = EJBModelUtility.getInstance().getParametersName(createMethod);
            for (int i = 0; i < parmeterNames.length; i++)
                arrayList.add(parmeterNames[i]);
        }
        FieldToGetterMapping[] fieldToGetterName = this.getSetterMapByName();
        if (fieldToGetterName != null)
            for (int i = 0; i < fieldToGetterName.length; i++)
                arrayList.add(fieldToGetterName[i].parameterName);
        // "key" is always added, so getUniqueName never hands it out.
        arrayList.add("key");        
        return arrayList;
    }

    public String getUniqueName(String name) throws CoreException {
        // The name is checked against the create parameters, the setter parameters and "key".
        return EJBModelUtility.getInstance().getUniqueName(name, getAllVariableNames());
    }

    public String getInitializationPointForCreateMethod() throws CoreException {
        String str = "";
        // Reads the field directly rather than through getCreateMethodElement, so a create method
        // must already have been stored before this is called.
        String[] parmeterNames = EJBModelUtility.getInstance().getParametersName(this.createMethodElement);
        for (int i = 0; i < parmeterNames.length; i++) {
            // Example: create parameters a and b give the two lines Internal.Init("a","a"); and
            // Internal.Init("b","b");.
            str += "Internal.Init(\"" + parmeterNames[i] + "\"" + "," + "\"" + parmeterNames[i] + "\"" + ");\n";
        }
        return str;
    }

}
