/*
 * Collects the home and business methods to call in a generated EJB test and passes them to a JET
 * template. addTestMethod records each method in call order and copies the return array depth of a
 * home method to later business methods that share its instance name. Before the template receives
 * the list through getAllTestMethod, checkUpdateInstanceUniqueName renames home-method instances
 * whose names clash with a method parameter name or another home instance, and rewrites every
 * entry that carries that name. Other getters build source fragments such as the combined throws
 * list and the instance declarations.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.jet.JETTestMethodsPattern;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.JDTUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;

public class TestMethodsPattern extends EJBTesPattern {

    /**
     * TestMethod entries in insertion order, which every output below keeps.
     */
    private ArrayList testMethods = new ArrayList();

    /**
     * Null means the name is derived from the bean name in getTestMethodName.
     */
    private String testMethodName;

    public TestMethodsPattern(Object sut) {
        super(sut);
    }

    public String getDescription() {
        return null;
    }

    public boolean checkPatternIntegrity() {
        return true;
    }

    public String getLibrary() {
        return null;
    }

    public String generateTest() throws CoreException {
        try {
            return new JETTestMethodsPattern().generate(this);
        } catch (Throwable ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
            return null;
        }

    }

    public void addTestMethod(String instanceName, Object method, int kind) throws CoreException {
        TestMethod testMethod = new TestMethod(instanceName, method, kind);
        testMethods.add(testMethod);

        if (kind == TestMethod.HOME_METHOD_KIND) {
            // Home methods take their array depth from their own return type; a failed lookup
            // stores -1.
            testMethod.arrayCount = testMethod.getMethodReturnTypeArrayCount();
        } else if (kind == TestMethod.BUSINESS_METHOD_KIND) {
            // A business method copies arrayCount from the first earlier home entry with the same
            // instance name, so that home method must be added first; with no match it stays 0.
            for (int i = 0; i < testMethods.size(); i++) {
                TestMethod tm = (TestMethod) testMethods.get(i);
                if (tm.getKind() == TestMethod.HOME_METHOD_KIND) {
                    if (tm.instanceName.equals(instanceName)) {
                        testMethod.arrayCount = tm.arrayCount;
                        break;
                    }
                }
            }
        }

    }

    public TestMethod[] getAllTestMethod() throws CoreException {
        try {
            TestMethod[] allTestMethods = new TestMethod[testMethods.size()];
            for (int i = 0; i < allTestMethods.length; i++)
                allTestMethods[i] = (TestMethod) testMethods.get(i);
            // Renaming runs after the array is filled, but the array holds the same objects, so
            // the new names are visible to the caller; each call runs the check again.
            checkUpdateInstanceUniqueName();
            return allTestMethods;
        } catch (RuntimeException ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
            return null;
        }
    }

    public String getAllExceptionThrown() throws CoreException {
        try {
            String exceptions = "";
            JDTUtility jdtUtility = JDTUtility.getInstance();
            for (int i = 0; i < testMethods.size(); i++) {
                TestMethod testMethod = (TestMethod) testMethods.get(i);
                String expcetionList = jdtUtility.getExceptionThrownListNames(testMethod.getMethod());
                if (expcetionList != null && expcetionList.length() > 0) {
                    // A comma goes only between non-empty lists, e.g. "IOException" and
                    // "RemoteException" give "IOException,RemoteException"; duplicates are kept.
                    if (exceptions.length() > 0)
                        exceptions += ",";
                    exceptions += expcetionList;
                }
            }
            return exceptions;
        } catch (CoreException ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
            return null;
        }
    }

    public String getAllBusinessInstancesDeclaration() throws CoreException {
        try {
            String allBusinessInstances = "";
            for (int i = 0; i < testMethods.size(); i++) {
                TestMethod testMethod = (TestMethod) testMethods.get(i);
                // Only home-method entries get a declaration, typed with the business interface
                // and set to null.
                if (testMethod.getKind() != TestMethod.HOME_METHOD_KIND)
                    continue;
                allBusinessInstances += this.getBusinessInterfaceName() + " " + testMethod.getInstanceName() + "=null;\n";
            }
            return allBusinessInstances;
        } catch (CoreException ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
            return null;
        }
    }

    public ArrayList getAllVariableParameterNames() throws CoreException {
        try {
            ArrayList list = new ArrayList();
            for (int i = 0; i < testMethods.size(); i++) {
                IMethod method = ((TestMethod) testMethods.get(i)).getMethod();
                // getParameterNames can throw JavaModelException, a CoreException, which the catch
                // below logs.
                String[] parameterNames = method.getParameterNames();
                for (int k = 0; k < parameterNames.length; k++)
                    list.add(parameterNames[k]);
            }
            return list;
        } catch (CoreException ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
            return null;
        }

    }

    public ArrayList getAllInstanceNamesExceptOne(String name) throws CoreException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < testMethods.size(); i++) {

            TestMethod tm = (TestMethod) testMethods.get(i);
            if (tm.getKind() != TestMethod.HOME_METHOD_KIND)
                continue;
            // Every entry equal to name is left out, so repeated uses of one instance name are not
            // counted as clashes with itself.
            if (!tm.instanceName.equals(name))
                list.add(tm.instanceName);
        }
        return list;
    }

    public void checkUpdateInstanceUniqueName() throws CoreException {
        ArrayList allVariables = this.getAllVariableParameterNames();
        for (int i = 0; i < testMethods.size(); i++) {
            TestMethod tm = (TestMethod) testMethods.get(i);
            if (tm.getKind() != TestMethod.HOME_METHOD_KIND)
                continue;
            String instanceName = tm.getInstanceName();
            ArrayList list = getAllInstanceNamesExceptOne(instanceName);
            // The candidate is checked against all method parameter names plus the other home
            // instance names.
            String newName = EJBModelUtility.getInstance().getUniqueName(instanceName, mergeList(allVariables, list));
            if (!newName.equals(instanceName)) {
                // Every entry with the old name is renamed, including business entries, and later
                // iterations see the new name because the list is read again each time.
                updateInstanceName(instanceName, newName);
            }
        }
    }

    public void updateInstanceName(String current, String newName) {
        for (int i = 0; i < testMethods.size(); i++) {
            TestMethod test = (TestMethod) testMethods.get(i);
            if (test.instanceName.equals(current))
                test.instanceName = newName;
        }
    }

    /**
     * Plain concatenation that keeps duplicates and leaves both inputs unchanged.
     */
    private ArrayList mergeList(ArrayList list1, ArrayList list2) {
        ArrayList newList = new ArrayList();
        for (int i = 0; i < list1.size(); i++) {
            newList.add(list1.get(i));
        }
        for (int i = 0; i < list2.size(); i++) {
            newList.add(list2.get(i));
        }
        return newList;
    }

    public String getUniqueName(String name) throws CoreException {
        // Checks only against parameter names, not against instance names.
        return EJBModelUtility.getInstance().getUniqueName(name, getAllVariableParameterNames());
    }

    public String getTestMethodName() {
        try {
            if (testMethodName != null)
                return testMethodName;
            // Example: a bean named Account gives "testMethodsAccount".
            return "testMethods" + getEnterpriseBeanName();
        } catch (CoreException ex) {
            // The failure is logged as an error rather than thrown, and null is returned.
            Log.error(NXTGenerationEtoolsPlugin.getDefault(), -1, ex.getMessage());
            return null;
        }
    }

    public void setTestMethodName(String testMethodName) {
        this.testMethodName = testMethodName;
    }
}
