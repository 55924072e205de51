package com.ibm.xtools.transform.uml2.xsd;

/**
 * This class is a container of configurations (e.g. default values) for different level of features
 * 
 */
public class UmlToXsdConfiguration {

    /*
     * This property specifies whether nested class should be converted implicitly.
     */
    private boolean convertNestedClassImplicitly = false;

    /*
     * This configuration controls whether those classes stereotyped as neither simpleContent nor complexType
     * should be processed as complexType
     */
    private boolean processUnmarkedClass = true;

    /* Specifies whether packages not stereotyped as schema are transformed. */
    private boolean processUnmarkedPackage = true;

    /*
     * If no target namespace defined, this value specifies the default targetNamespace.
     */
    private String defaultTargetNamespace = null;

    /*
     * If no target namespace prefix defined, this value specifies the corresponding prefix. This parameter should
     * be used together with defaultTargetNamespace.
     */
    private String defaultTargetNamespacePrefix = null;

    /**
     * The getters return the stored values unchanged. The namespace and prefix are null until they
     * are set.
     */
    public boolean getConvertNestedClassImplicitly() {
        return convertNestedClassImplicitly;
    }

    public String getDefaultTargetNamespace() {
        return defaultTargetNamespace;
    }

    public String getDefaultTargetNamespacePrefix() {
        return defaultTargetNamespacePrefix;
    }

    public boolean getProcessUnmarkedClass() {
        return processUnmarkedClass;
    }

    public boolean getProcessUnmarkedPackage() {
        return processUnmarkedPackage;
    }

    public void setConvertNestedClassImplicitly(boolean value) {
        this.convertNestedClassImplicitly = value;
    }

    /**
     * Stored as given, so null or an empty string is not rejected here.
     */
    public void setDefaultTargetNamespace(String zNamespace) {
        this.defaultTargetNamespace = zNamespace;
    }

    /**
     * Should be set together with the default namespace; nothing here checks that they match.
     */
    public void setDefaultTargetNamespacePrefix(String zPrefix) {
        this.defaultTargetNamespacePrefix = zPrefix;
    }

    public void setProcessUnmarkedClass(boolean value) {
        this.processUnmarkedClass = value;
    }

    public void setProcessUnmarkedPackage(boolean value) {
        this.processUnmarkedPackage = value;
    }

}
