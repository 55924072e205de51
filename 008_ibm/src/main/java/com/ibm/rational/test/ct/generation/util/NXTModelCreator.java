package com.ibm.rational.test.ct.generation.util;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.J2EEStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.JavaStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.core.facade.test.TestCaseFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.java.merge.ModelAnalyser;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;

/**
 * Static helpers that create or load stub handles and add test cases to test suites.
 */
public class NXTModelCreator {

    /**
     * Create a Java Stub behavior based on a java resource. The IJavaElement passed as parameter is the current selection in the package explorer.
     * The main Java file used to generate the Java Stub is passed as the first parameter
     * 
     * @param behaviorResource
     *            the generated Java model (stub or class) used to generate the Java Stub
     * @param currentSelectedElement
     *            the element currently selected in the package explorer
     * @return the stub.
     * @throws CoreException
     */
    public static IStubHandle createJavaStub(IFile behaviorResource, IJavaElement currentSelectedElement) throws CoreException {
        JavaStubHandle result;

        // The component file name is the resource name without its extension, so "Foo.java" gives
        // "Foo". A resource with no extension passes null here.
        result = (JavaStubHandle) StubFacade.getStubFactory().createStub(
                "com.ibm.rational.test.ct.stub.java",
                behaviorResource.getParent(),
                getTestComponentFileNameForJavaStub(behaviorResource));
        result.setMainJavaStub(behaviorResource);
        result.setOriginalJavaElement(currentSelectedElement);
        // The name is set only after the main stub and original element are attached, and save()
        // comes last so every setting is stored.
        result.setName(result.getSuggestedName());
        result.save();

        return result;
    }

    /**
     * Create a a J2EE Stub behavior based on a java resource.
     * @param behaviorResource the generated Java model (stub or class) used to generate the Java Stub
     * @param name the name of the j2ee stub.
     * @return the stub.
     * @throws CoreException
     */
    public static IStubHandle createJ2eeStub(IFile behaviorResource, String name, IJavaElement currentSelectedElement) throws CoreException {
        J2EEStubHandle result;

        // Uses the same file-name rule as createJavaStub, so a J2EE stub can later be found again
        // by getJ2eeStub.
        result = (J2EEStubHandle) StubFacade.getStubFactory().createStub(
                "com.ibm.rational.test.ct.stub.j2ee",
                behaviorResource.getParent(),
                getTestComponentFileNameForJavaStub(behaviorResource));
        result.setMainJavaStub(behaviorResource);
        result.setOriginalJavaElement(currentSelectedElement);
        result.setName(name);
        result.save();

        return result;
    }

    /**
     * Load the J2EE Stub behavior that belongs to a java resource.
     * @param behaviorResource the generated Java model (stub or class) used to generate the Java Stub
     * @return the stub.
     * @throws CoreException
     */
    public static IStubHandle getJ2eeStub(IFile behaviorResource) throws CoreException {
        J2EEStubHandle result;

        // the test component file sits next to the java resource
        IFile file = behaviorResource.getParent().getFile(new Path(getTestComponentFileNameForJavaStub(behaviorResource) + "." + "testcomponent"));
        result = (J2EEStubHandle) StubFacade.getStubFactory().loadStub(file);

        return result;
    }

    /**
     * Produces a stub file name based on IResource object.
     * The stub file name is produced by replacing the extension from
     * the IResource name with an empty string.
     * 
     * @param resource the resource that generates the java stub
     * @return the file name produced, or null if the resource has no extension.
     */
    private static String getTestComponentFileNameForJavaStub(IFile resource) {
        // Only the last extension is removed, so "a.b.java" gives "a.b". Without an extension the
        // result is null, and callers build a file name from it anyway.
        if (resource.getFileExtension() != null) {
            String name = resource.getName();
            return name.substring(0, name.lastIndexOf(".")); //$NON-NLS-1$
        }

        return null;
    }

    /**
     * Generate default test cases for a given test suite.
     * @param testSuite the test suite.
     * @throws CoreException
     */
    public static void generateDefaultTestCases(TPFTestSuite testSuite) throws CoreException {
        // add test cases to behaviour
        try {
            // Only visible test cases are added. Each one gets a name suggested from its method
            // name.
            List testCaseCollection = ModelAnalyser.getVisibleTestCase(TestSuiteFacade.getTestSuiteBehavior(testSuite));

            for (Iterator it = testCaseCollection.iterator(); it.hasNext();) {
                NXTTestCaseBehavior current = (NXTTestCaseBehavior) it.next();
                // create test case and change its name to something more meaningful
                TestSuiteFacade.addTestCase(testSuite, current).setName(TestCaseFacade.suggestTestCaseName(current.getMethodName()));
            }

        } catch (ModelException e) {
            
            // A ModelException is reported through Log.throwException. Test cases added before the
            // failure stay in the suite.
            Log.throwException(
                    
                    NXTGenerationPlugin.getDefault(),
                    "Failed to create default Test Cases, the Test Suite will be empty or incomplete",
                    e);
        }
    }
    
    
    /**
     * Adds a test case for each new IMethod to every suite that uses testBehavior, then saves each
     * suite. Nothing is thrown; all failures are only logged.
     */
    public static void populateTestSuitesWithNewTestCases(IFile testBehavior, List newTestMethods)
    {
        try 
        {
            List suites = TestSuiteUtils.findTestSuitesUsingBehavior(testBehavior);
         
            for (Iterator it = suites.iterator(); it.hasNext();) 
            {
                // Each suite has its own try block, so a failure in one suite does not stop the
                // others. A suite that fails is not saved.
                try
                {
                    TPFTestSuite testSuite = (TPFTestSuite)it.next();
                    
                    for(Iterator it2 = newTestMethods.iterator(); it2.hasNext();)
                    {
                        IMethod testMehod = (IMethod)it2.next();
                        
                        // create test case and set its name
                        TestSuiteFacade.addTestCase(testSuite, testMehod).setName(TestCaseFacade.suggestTestCaseName(testMehod.getElementName()));
                    }
                    
                    TestSuiteUtils.saveResource(testSuite);
                }
                catch(Throwable e)
                {
                    // protect each update so that one error does not affect the other
                    Log.error(
                            NXTGenerationPlugin.getDefault(),
                            -1,
                            "Unable to add Test Cases to dependent Test Suite",
                            e);
                }
            }
        }
        catch(Throwable e)
        {
            // Reached only when the lookup of dependent suites itself fails, so no suite is
            // updated.
            Log.error(
                    NXTGenerationPlugin.getDefault(),
                    -1,
                    "Unable to update dependent Test Suites",
                    e);
        }
        
    }

}
