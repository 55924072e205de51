/*
 * Collects a class name, source folder and existing-class flag from key/value input. getClassInfo
 * packages them into a ClassInfo and then clears the name and folder.
 */
package com.ibm.r2a.internal.refactoring.wizards.data.impl;

import com.ibm.r2a.internal.refactoring.encapsulation.ClassInfo;
import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;

/**
 * Notifier that defines a model for extracting and creating
 * a class.
 * 
 */
public final class ClassInfoNotifier implements IInputNotifier {

    private String className;
    private String sourceFolder;
    private boolean existingClass;
    
    /**
     * Ignores the key and clears the name and folder, but leaves existingClass as it was.
     */
    public void reset(final String key) {
        className = null;
        sourceFolder = null;
    }

    public void setInput(final String key, final String value) {
        // Keys match case-sensitively and unknown keys are ignored. Any value other than "true" in
        // any letter case makes existingClass false.
        if(key.equals("class"))
            className = value;
        else if(key.equals("SourceFolder"))
            sourceFolder = value;
        else if(key.equals("ExistingClass"))
            existingClass = Boolean.valueOf(value).booleanValue();
    }
    
    public ClassInfo getClassInfo() {
        ClassInfo returnValue = new ClassInfo(className, sourceFolder, existingClass);
        className = null;
        sourceFolder = null;
        return returnValue;
    }
}
