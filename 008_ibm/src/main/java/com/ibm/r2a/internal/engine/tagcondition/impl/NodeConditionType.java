/*
 * Tests whether an object is an instance of a named class, resolving the class lazily. Given a
 * Class, the reference is fixed at once. Given a simple name and an import list, the first
 * satisfies call tries each import prefix in turn, using the class loader of the object being
 * evaluated.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class NodeConditionType extends NodeConditionDefault {

    
    public NodeConditionType(String className, List imports) {
        super();
        this.className = className;
        this.imports = imports;
    }


    public NodeConditionType(Class sx) {
        super();
        this.reference = sx;
        imports = new Vector();
        className =sx.getName();
    }

    public boolean satisfies(Object toEvaluate) {
        // Resolution is retried on every call until it succeeds, and while it keeps failing the
        // result is false. A null argument throws NullPointerException on either path.
        if( ! isInitialized() ){
            initializeReference( toEvaluate.getClass().getClassLoader() );
        }
        if( isInitialized() ){
            return reference.isAssignableFrom( toEvaluate.getClass() );
        }
        return false;
    }

    
    protected boolean isInitialized(){
        return reference != null;
    }
    protected void initializeReference( ClassLoader _cl ){
        Iterator iter = imports.iterator();
        Class sx = null;
        while( iter.hasNext() ){            
            try{
                // Example: imports ["java.lang", "java.util"] with name "List" try java.lang.List,
                // fail, then load java.util.List; the first successful load wins, and the class is
                // initialized when it loads.
                sx = Class.forName( ((String)iter.next())+"."+className, true, _cl );
                break;
            }catch( Exception e ){
                // not found in this package, try the next import
            }
        }
        if( sx != null ){
            reference = sx;
        }        
    }
        
    protected Class reference = null;
    
    protected String className;
    
    protected List imports;
}
