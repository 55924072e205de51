package com.ibm.r2a.internal.refactoring.wizards.utils;

/** This class defines the different constants used by the refactoring wizards. */
public final class WizardsConstants 
{
    /**
     * Keys shared by the wizards; changing a value breaks any stored or exchanged data that uses
     * the old key.
     */
    public static final String CHARSET_KEY = "charSet";
    public static final String RETURN_PROPERTY_KEY = "returnPropertyType";
    public static final String DEFAULT_VALUE_KEY = "defaultValue";
    public static final String CLASS_KEY = "class";
    public static final String EXISTING_CLASS_KEY = "ExistingClass";
    public static final String SOURCE_FOLDER_KEY = "SourceFolder";
    public static final String JAVA_ELEM_KEY = "JavaElement";
    /**
     * Tab-aligned with the key below it; both name logging entries.
     */
    public static final String LOG_LEVEL_KEY 	= "LogLevel";
    public static final String LOG_MESSAGE_KEY 	= "LogMessage";
        
    // This class should not be instantiated
    private WizardsConstants() {
        // Do nothing
    }
}
