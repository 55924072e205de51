/*
 * Gives a JET template what it needs to generate a session facade test: a create method and a list
 * of SubSystemMethods whose sessionMethod entries are the facade methods to call. Both are set
 * from outside before generation. getAllVariableNames collects the parameter names of the create
 * method and of every session method, so that getUniqueName can choose variable names that do not
 * clash with them. checkPatternIntegrity always passes.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.jet.JETTestSessionFacadePattern;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.SubSystemMethods;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;

import javax.rmi.PortableRemoteObject;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;

public class TestSessionFacadePattern extends EJBTesPattern {

    private IMethod createMethodElement;

    /**
     * Must be set before getAllVariableNames or getUniqueName is called; a null list makes them
     * throw NullPointerException, which is not caught there.
     */
    ArrayList subSystemMethodsList;

    public TestSessionFacadePattern() {
        super();
    }

    public TestSessionFacadePattern(Object sut) {
        super(sut);
    }

    public String generateTest() throws CoreException {
        try {
            return new JETTestSessionFacadePattern().generate(this);
        } catch (Throwable ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
            return null;
        }
    }

    public boolean checkPatternIntegrity() throws CoreException {
        return true;
    }

    public String getLibrary() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public IMethod getCreateMethodElement() {
        return createMethodElement;
    }

    public ArrayList getSubSystemMethodsList() {
        return subSystemMethodsList;
    }

    public void setSubSystemMethodsList(ArrayList subSystemMethodsList) {
        this.subSystemMethodsList = subSystemMethodsList;
    }

    public void setCreateMethodElement(Object createMethodElement) {
        // A non-IMethod argument makes this cast throw ClassCastException; null is stored as null.
        this.createMethodElement = (IMethod) createMethodElement;
    }

    public String getImportList() throws CoreException {
        String str = super.getImportList();
        if (isLocal()) {
            // For local beans an import line for javax.rmi.PortableRemoteObject is added to the
            // base class's list.
            str += "import " + PortableRemoteObject.class.getName() + ";\n";
        }
        return str;
    }

    public ArrayList getAllVariableNames() throws CoreException {
        ArrayList arrayList = new ArrayList();
        IMethod createMethod = this.getCreateMethodElement();
        if (createMethod != null) {
            // getParameterNames can throw JavaModelException, a CoreException, which propagates to
            // the caller.
            String[] parmeterNames = createMethod.getParameterNames();
            for (int i = 0; i < parmeterNames.length; i++)
                arrayList.add(parmeterNames[i]);
        }

        for (int i = 0; i < subSystemMethodsList.size(); i++) {
            SubSystemMethods subSystemMethods = (SubSystemMethods) subSystemMethodsList.get(i);
            // The session method is read straight from the public field of each list entry.
            IMethod method = subSystemMethods.sessionMethod;
            String[] parmeterNames = method.getParameterNames();
            for (int j = 0; j < parmeterNames.length; j++)
                arrayList.add(parmeterNames[j]);
        }

        return arrayList;
    }

    public String getUniqueName(String name) throws CoreException {
        return EJBModelUtility.getInstance().getUniqueName(name, this.getAllVariableNames());
    }
}
