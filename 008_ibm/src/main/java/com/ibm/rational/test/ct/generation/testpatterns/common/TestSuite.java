package com.ibm.rational.test.ct.generation.testpatterns.common;

import com.ibm.rational.test.ct.generation.testpatterns.common.jet.JETTestSuite;
import com.ibm.rational.test.ct.generation.testpatterns.common.jet.JETTestSuiteInterface;

import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.core.formatter.DefaultCodeFormatterConstants;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;

/**
 * TestSuite The TestSuite is the main entry for any generation. It stores the
 * different test pattern objects and object informations (SUT, Controller for
 * pattern, interface mode test, interface names)
 * 
 */
public class TestSuite {

	/**
	 * The Patterns controller
	 */
	private TestPatternController testPatternController;

	/**
	 * TestSuite name
	 */
	private String name;

	/**
	 * SUT Package name
	 */
	private String packageName;

	/**
	 * Is this test suite generated to respect an interface
	 */
	private boolean interfaceMode = false;

	/**
	 * The Interface this test suite should implement
	 */
	private String testInterfaceName = ""; //$NON-NLS-1$

	/**
	 * Default constructor
	 * 
	 * @param thename
	 *            ucm test suite
	 */
	public TestSuite(String thename, TestPatternController evenBase, String pkgName) {
		testPatternController = evenBase;
		name = thename;
		packageName = pkgName;
	}

	/**
	 * Constructor
	 * 
	 * @param thename
	 *            ucm test suite
	 */
	public TestSuite(String thename, TestPattern evenBase) {
		this.testPatternController = new TestPatternController(evenBase);
		name = thename;
	}

	/**
	 * In charge of generating the final source to create the test.
	 */
	public String generateTest() {
		String tt;
		// The interface template is used only in interface mode with no interface name set; if a
		// name is set, the plain suite template runs.
		if (this.isInterfaceMode() && testInterfaceName.equalsIgnoreCase("")) //$NON-NLS-1$
		{
			tt = new JETTestSuiteInterface().generate(this);

		}
		else
		{
			tt = new JETTestSuite().generate(this);
		}
		
		try {
			IDocument doc = new Document(tt);
			// Formats with the Java conventions profile; the last null argument is the line
			// separator, which leaves the choice to the formatter.
			CodeFormatter formatter = ToolFactory.createCodeFormatter(DefaultCodeFormatterConstants.getJavaConventionsSettings());

		    // Formats the whole text (offset 0 through its length) as a compilation unit with
		    // indentation level 0.
		    TextEdit edit = formatter.format(CodeFormatter.K_COMPILATION_UNIT,tt, 0, tt.length(), 0, null);
		    // A null edit, which the formatter returns when it cannot parse the text, throws here
		    // and leaves tt unformatted.
		    edit.apply(doc);
		    tt = doc.get();
		}catch(Throwable t)
		{
			//Keep the unformatted source if formatting fails
			
		}
			
			
			
		return tt;		
	}

	/**
	 * Returns the package name for this TestSuite
	 * 
	 * @return String Package name
	 */

	public String getPackageName() {
		return packageName;
	}

	/**
	 * Returns the pattern Controller
	 */

	public TestPatternController getTestPatternController() {
		return testPatternController;
	}

	/**
	 * Returns the name of this TestSuite
	 * 
	 * @return String TestSuite name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the package name
	 */

	public void setPackageName(String string) {
		packageName = string;
	}

	/**
	 * Sets the pattern controller
	 */

	public void setTestPatternController(TestPatternController group) {
		testPatternController = group;
	}

	/**
	 * Sets the name of the TestSuite
	 */
	public void setName(String string) {
		name = string;
	}

	/**
	 * Sets whether the mode of the creation is interface mode
	 * 
	 * @param b
	 *            boolean true signifies interface mode
	 */
	public void setInterfaceMode(boolean b) {
		interfaceMode = b;
	}

	/**
	 * Returns the interface mode
	 * 
	 * @return true signifies interface mode
	 */
	public boolean isInterfaceMode() {
		return interfaceMode;
	}

	/**
	 * Sets the name of the interface for the TestSuite
	 */
	public void setTestInterfaceName(String string) {
		testInterfaceName = string;
	}

	/**
	 * Returns the name of the Interface
	 * 
	 * @return String of the interface
	 */
	public String getTestInterfaceName() {
		return testInterfaceName;
	}

}
