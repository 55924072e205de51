package com.ibm.rational.test.ct.ui.dataeditor.sdt;

import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.core.model.stub.NXTStubException;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

/**
 * The model representation of the SDT node that holds the exception thrown by
 * a stub method.<br>
 * This is a composite node since can host a complex data structure. Such a
 * structure is defined via the inherited <code>getComplexSkeleton()</code>
 * method.<br>
 */
public class SDTStubExceptionNode extends AbstractSDTNode {

    /**
     * The reference to the NXT Stub Exception associated with this node
     */
    private NXTStubException nxtStubException = null;

    /**
     * Creates a new instance of this class
     * 
     * @param sodxNode the node that must be wrapped by this node
     */
    public SDTStubExceptionNode(NXTStubException sodxNode) {
        nxtStubException = sodxNode;
        if (nxtStubException != null) {
            nxtStubException.eAdapters().add(this);
        }
    }

    /**
     * Returns the name of this node
     * 
     * @return a string
     */
    public String getName() {
        // The user name is returned here, while setName writes the model name, so a value set may
        // not read back the same.
        return (nxtStubException != null ? nxtStubException.getUserName() : null);
    }

    /**
     * Sets the name of this node
     * 
     * @param name a string
     */
    public void setName(String name) {
        if (nxtStubException != null) {
            nxtStubException.setName(name);
        }
    }

    /**
     * Returns the type of this node
     * 
     * @return a string
     */
    public String getType() {
        return (nxtStubException != null ? nxtStubException.getType() : null);
    }

    /**
     * Sets the type of this node
     * 
     * @param type A string
     */
    public void setType(String type) {
        if (nxtStubException != null) {
            nxtStubException.setType(type);
        }
    }

    /**
     * Returns the NXT Datas list associated with this node
     * 
     * @return an EList or null if there is no stub exception
     */
    public EList getNXTDatas() {
        return (nxtStubException != null ? nxtStubException.getDatas() : null);
    }

    /**
     * Returns the number of the stub states defined for this node. The number
     * is determined from the stub state number defined for the containing stub
     * method
     * 
     * @return the number of stub states for this exception node
     */
    public int getStubStateNumber() throws CoreException {
        NXTStubMethod stubMethod = null;
        EList stubStates = null;

        if (nxtStubException != null) {
            stubMethod = nxtStubException.getMethod();
            if (stubMethod != null) {
                stubStates = stubMethod.getStates();
                if (stubStates != null) {
                    return stubStates.size();
                }
            }
        }
        // This is reached whenever the method or state list is missing; the return of 0 only runs
        // if throwException does not throw.
        Log.throwException(DataPlugin.getDefault(), "Cannot get the correct stub states number for the thrown exception: " + this); // No NLS //$NON-NLS-1$
        return 0;
    }

    /**
     * Returns a list of the exceptions allowed for the current exception node
     * 
     * @return a list, or null if there is no containing stub method
     */
    public List getAllowedExceptions() {
        NXTStubMethod stubMethod = null;
    
        // The allowed exceptions are the ones that can be thrown by the NXT
        // Stub Method that contains the current thrown exception
        if (nxtStubException != null) {
            stubMethod = nxtStubException.getMethod();
            if (stubMethod != null) {
                return stubMethod.getThrowableExceptions();
            }
        }
        return null;
    }

    /**
     * Removes this object as a listener from the SODX tree
     * 
     * @return boolean
     */
    public boolean removeModelListening() {
        // With no wrapped exception there is nothing to detach, so true is reported.
        return (nxtStubException != null ? nxtStubException.eAdapters().remove(this) : true);
    }

    /**
     * Not supported for this node: always throws an
     * UnsupportedOperationException.
     */
    public void delete() {
        // The exception node exists only as long as its method and cannot be deleted from the SDT
        // on its own.
        throw new UnsupportedOperationException("The delete action on a SDTStubExceptionNode should be never called"); // No NLS //$NON-NLS-1$
    }

    /**
     * Tests if the given object is linked to this data element.
     * 
     * @param value an object
     * @return true when the value is linked to this element. It can be used to
     *         check if the element must be deleted.
     */
    public boolean isLinkedWith(Object value) {
        if (value instanceof NXTStubException) {
            // Linking is by identity, not by equals, so only the exact wrapped instance matches.
            if (value == nxtStubException) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the complex data structure skeleton
     * 
     * @return an String
     */
    public String getComplexSkeleton() {
        return (nxtStubException != null ? nxtStubException.getComplexSkeleton() : null);
    }

    /**
     * Sets the complex data structure skeleton
     * 
     * @param value a String
     */
    public void setComplexSkeleton(String value) {
        if (nxtStubException != null) {
            nxtStubException.setComplexSkeleton(value);
        }
    }


    public boolean isExpanded() {
        return (nxtStubException != null ? nxtStubException.isExpanded() : false);
    }

    public void setExpanded(boolean isExpanded) {
        if (nxtStubException != null) {
            nxtStubException.setExpanded(isExpanded);
        }
    }

    public NXTValuedElement getNXTValuedElement() {
        return nxtStubException;
    }
}
