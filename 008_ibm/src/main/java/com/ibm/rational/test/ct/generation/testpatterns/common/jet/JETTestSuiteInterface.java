/*
 * Builds the source text of an abstract JUnit base class from a TestSuite. It follows the same
 * order as JETTestSuite, but it always imports junit.framework and always extends TestCase. A
 * package line is written only for a non-null, non-empty package name. The import list and the
 * test body come from the suite's TestPatternController.
 */
package com.ibm.rational.test.ct.generation.testpatterns.common.jet;

import com.ibm.rational.test.ct.generation.testpatterns.common.TestPatternController;
import com.ibm.rational.test.ct.generation.testpatterns.common.TestSuite;

public class JETTestSuiteInterface {
    protected final String NL = System.getProperties().getProperty("line.separator");
    protected final String TEXT_1 = "";
    protected final String TEXT_2 = NL;
    protected final String TEXT_3 = NL + NL + "import junit.framework.*;" + NL;
    protected final String TEXT_4 = NL;
    protected final String TEXT_5 = NL + NL + NL + "public abstract class ";
    /**
     * This fragment ends the header and opens the body, so the suite name is placed between
     * "public abstract class" and it.
     */
    protected final String TEXT_6 = " extends TestCase{" + NL;
    protected final String TEXT_7 = NL + "}";
    protected final String TEXT_8 = NL;

    public String generate(Object argument)
    {
        final StringBuffer stringBuffer = new StringBuffer();
        TestSuite testSuite = (TestSuite) argument;

        stringBuffer.append(TEXT_1);
        
	// Get the package name
	String packageName = testSuite.getPackageName();
	if ((packageName != null) && (!(packageName.equals(""))))
		stringBuffer.append( "package " + testSuite.getPackageName() + ";");

        stringBuffer.append(TEXT_2);
        
	TestPatternController tpc = testSuite.getTestPatternController();

        stringBuffer.append(TEXT_3);
        stringBuffer.append(TEXT_4);
        stringBuffer.append( tpc.getImportList());
        stringBuffer.append(TEXT_5);
        stringBuffer.append( testSuite.getName());
        stringBuffer.append(TEXT_6);
        // The generated tests sit inside the body, which TEXT_7 then closes.
        stringBuffer.append( tpc.generateTest());
        stringBuffer.append(TEXT_7);
        stringBuffer.append(TEXT_8);
        return stringBuffer.toString();
    }
}
