package com.ibm.rational.test.ct.generation.testpatterns.java;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.common.TestPattern;
import com.ibm.rational.test.ct.generation.testpatterns.java.jet.JETTestStandardJavaInterface;
import com.ibm.rational.test.ct.generation.testpatterns.java.jet.JETTestStandardJavaMulti;
import com.ibm.rational.test.ct.generation.testpatterns.java.jet.JETTestStandardJavaPreScript;
import com.ibm.rational.test.ct.generation.testpatterns.java.jet.JETTestStandardJavaSingle;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethod;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethodList;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * Main class for test scripts generation.
 * This class is the main entry into the test scripts generation. 
 * It is responsible for transforming a list of IMethod into actual Java code.
 *
 */
public class TestScriptGenerator extends TestPattern{
	/**
	 * Indicates whether the script is single or multiple test case.
	 */
	private boolean singleTestCaseMode = false; 
	/**
	 * Indicates whether the script includes a pre table of subitems.
	 */
	private boolean preScriptMode = false; 
	/**
	 * Indicates whether the script includes an interface.
	 */
	private boolean interfaceMode = false;
	/**
	 * Indicates whether the script generation is called for update.
	 */
	private boolean updateMode = false;
	/**
	 * Interface name.
	 */
	private String interfaceName = "DefaultInterface";
	/**
	 *  list of method names.
	 */
	private List MethodNames = new ArrayList();
	/**
	 * List imports.
	 */
	private List imports = new ArrayList();
	
	/**
	 * Generator constructor.
	 * @param sut The list of IMethod
	 * @param testMode Indicates whether the script represents several test cases or a single one.
	 * @param pMode Indicates whether the script is preceded by a table
	 * of subitems.
	 */
	public TestScriptGenerator(List sut, boolean testMode, boolean pMode){
		// The import list is built here from the constructor mode; preScriptMode is set just
		// above, so a later setPreScriptMode call does not rebuild the imports.
		super (sut);
		singleTestCaseMode = testMode;
		preScriptMode = pMode;
		setImportList(sut);
	}
	
	/**
	 * Tells whether the script generation is called for update.
	 */
	public boolean isUpdateMode() {
		return updateMode;
	}

	/**
	 * Sets whether the script generation is called for update.
	 * @param updateMode
	 */
	public void setUpdateMode(boolean updateMode) {
		this.updateMode = updateMode;
	}

	/**
	 * Indicates whether the script is preceded by a table
	 * of subitems.
	 */
	public boolean isPreScriptMode() {
		return preScriptMode;
	}

	/**
	 * Sets preScriptMode property.
	 * @param preScriptMode
	 */
	public void setPreScriptMode(boolean preScriptMode) {
		this.preScriptMode = preScriptMode;
	}

	/**
	 * Indicates whether the script represents several test cases 
	 * or a single one.
	 * @return boolean
	 */
	public boolean isSingleTestCaseMode() {
		return singleTestCaseMode;
	}

	/**
	 * Sets the singleTestCaseMode property.
	 * @param singleTestCaseMode
	 */
	public void setSingleTestCaseMode(boolean singleTestCaseMode) {
		this.singleTestCaseMode = singleTestCaseMode;
	}

	/**
	 * Indicates whether the script includes an interface.
	 * @return boolean
	 */
	public boolean isInterfaceMode() {
		return interfaceMode;
	}

	/**
	 * Sets interfaceMode property.
	 * @param interfaceMode
	 */
	public void setInterfaceMode(boolean interfaceMode) {
		this.interfaceMode = interfaceMode;
	}

	public void setInterfaceName(String name){
		interfaceName = name;
	}

	public void setMethodNames(List list){
		this.MethodNames = list;
	}

	public List getMethodNames(){
		return this.MethodNames;
	}
	
	/**
	 * On a JavaModelException the error is logged and the previous import list is kept, an empty
	 * list on first use.
	 */
	public void setImportList(List sut){
		try {
			if (preScriptMode) {
				// In pre-script mode the SUT holds TestMethod wrappers, so it is unwrapped to
				// IMethod before the imports are analysed.
				this.imports = TSGToolBox.getUsedImports(preScriptSut2Sut(sut));
			}
			else {
				this.imports = TSGToolBox.getUsedImports(sut);
			}
		} catch (JavaModelException e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9012,
					"Error while analyzing imports", e);
		}
	}

	/**
	 * Duplicates are skipped so each fully qualified name is imported once.
	 */
	public void addToImportList(IType type){
		String name = type.getFullyQualifiedName();
		if (!imports.contains(name)) imports.add(name);
	}

	public void addToImportList(String name){
		if (!imports.contains(name)) imports.add(name);
	}
	
	/**
	 * Convert the list of TestMethod into a list of IMethod.
	 * @param sut The SUT list of TestMethod
	 * @return List of IMethod
	 */
	public List preScriptSut2Sut(List sut) {
		List result = new ArrayList();
		// Only a TestMethodList is unwrapped; null or any other list gives an empty result.
		if ((sut == null) || !(sut instanceof TestMethodList))
			return result;
		for (Iterator iter = sut.iterator(); iter.hasNext();) {
			TestMethod tm = (TestMethod) iter.next();
			IMethod m = (IMethod)tm.getMethod();
			// A method wrapped by several TestMethod entries appears once, keeping the order of
			// first occurrence.
			if (result.contains(m))
				continue;
			result.add(m);
		}
		return result;
	}
	

	/**
	 * Return the types contained in the SUT list.
	 * @param sut The SUT list
	 * @return List of String types
	 */
	public List getPreScriptTypes(List sut) {
		List result = new ArrayList();
		if ((sut == null) || !(sut instanceof TestMethodList))
			return result;
		for (Iterator iter = sut.iterator(); iter.hasNext();) {
			TestMethod tm = (TestMethod) iter.next();
			// Only constructor entries contribute a type name.
			if (tm.getKind() == TestMethodList.CTOR_KIND) {
				String type = "";
				try {
					IMethod m = (IMethod)tm.getMethod();
					// A constructor yields its own name; any other method yields its return type
					// with array dimensions removed by getElementType.
					if (m.isConstructor())
						type = m.getElementName();
					else
						type = Signature.toString(Signature.getElementType(m.getReturnType()));
					// Package qualification is dropped, so "java.util.List" becomes "List".
					int p = type.lastIndexOf(".");
					if (p != -1)
						type = type.substring(p+1);
				} catch (JavaModelException e) {
					Log.error(NXTGenerationPlugin.getDefault(), 9013,
							"JavaModelexception during getPrescriptTypes", e);
				}
				// If a JavaModelException occurred, the empty string is still added once as a
				// type.
				if (result.contains(type))
					continue;
				result.add(type);
			}
		}
		return result;
	}
	
	
	

	/**
	 * Verify that all the elements required to run the generation 
	 * are in place.
	 * @return boolean
	 */
	public boolean checkPatternIntegrity(){
		try{
			// Integrity means only that the SUT list is non-null; any Throwable is logged and
			// reported as false.
			if (this.getTheSUT() !=null)
				return true;			
		}
		catch(Throwable e){
			Log.error(NXTGenerationPlugin.getDefault(), 9014,
					"Unable to check pattern integrity", e);
		}
		return false;
	}
	

	@Override
	public String generateTest() {
		String result = "";
		try {
			// Interface mode overrides both pre-script and single mode; pre-script wins over
			// single when the interface is off.
			if (isPreScriptMode() && (!isInterfaceMode()))
				result = new JETTestStandardJavaPreScript().generate(this);
			else if (isSingleTestCaseMode() && (!isInterfaceMode()))
				result = new JETTestStandardJavaSingle().generate(this);
			else if (isInterfaceMode())
				result = new JETTestStandardJavaInterface().generate(this);
			else
				result = new JETTestStandardJavaMulti().generate(this);
		}
		catch(Throwable e) {
			Log.error(NXTGenerationPlugin.getDefault(), 9015,
					"Error while generatig test script", e);
		}
		// On any generation failure the empty string is returned after logging.
		return result;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public String getImportList() {
		// Make sure that the image of the commands have been
		// loaded. If it is not the case it could happen that the commands are
		// not translated and generate something like %X.
		ActionAnalyser.Commands.initialize();
		String result = "";
		// ComponentTest is always imported because the generated scripts reference it; the list is
		// mutated so the check avoids duplicates on repeated calls.
		if (!imports.contains("com.ibm.rational.test.ct.execution.runtime.ComponentTest"))
			imports.add("com.ibm.rational.test.ct.execution.runtime.ComponentTest");
	    for (Iterator iter = imports.iterator(); iter.hasNext();){
	    	String imp = (String)iter.next();
	    	// Direct java.lang classes are skipped: the last dot at index 9 means nothing follows
	    	// "java.lang." but the class name, so "java.lang.String" is skipped while
	    	// "java.lang.reflect.Method" is kept.
	    	if ((!imp.startsWith("java.lang.") || (imp.lastIndexOf('.') != 9))){
		       	 result += "import " + imp + ";\n";
	    	}         		
	    }
		return result;
	}

	@Override
	public String getLibrary() {
		return null;
	}

	/**
	 * Retrieve the interface name for current SUT.
	 * @return String The interface name
	 */
	public String getInterfaceName(){
		return interfaceName;
	}


}
