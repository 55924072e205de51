package com.ibm.rational.test.ct.generation.etools.testpatterns.ws;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ws.jet.JETTestWebServiceMethLev;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ws.jet.JETTestWebServicePreScript;
import com.ibm.rational.test.ct.generation.testpatterns.java.AnalyzeSUT;
import com.ibm.rational.test.ct.generation.testpatterns.java.TestScriptGenerator;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethod;
import com.ibm.rational.test.ct.infrastructure.java.analysis.CodeAnaUtil;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;

/**
 * Generates the test script for web service methods.
 */
public class WSTestScriptGenerator extends TestScriptGenerator {

	public final String URL_STRING_NAME_IN_TDT = "webServiceUrlString";

	private HashMap locators = new HashMap();

	public WSTestScriptGenerator(List methods, AnalyzeSUT sut,
			boolean locatorHasArgument, boolean script) {
		super(methods, false, script);

		// The URL import and locators are only set up outside script mode; in script mode the
		// locator map stays empty.
		if (!script) {
			addToImportList("java.net.URL");
			computeLocators(methods, sut.getCtors(), locatorHasArgument, script);
		}
	}

	/**
	 * For any of the methods provided, determine the best locator and store that in a hash map for later use.
	 * 
	 * @param methods
	 * @param ctors
	 * @param locatorHasArg
	 * @param script
	 */
	private void computeLocators(List methods, List ctors,
			boolean locatorHasArg, boolean script) {
		Iterator iter = methods.iterator();
		while (iter.hasNext()) {
			IMethod method = null;
			// In script mode the list holds TestMethod wrappers; otherwise it holds IMethod
			// objects directly.
			if (script) {
				method = (IMethod) ((TestMethod) iter.next()).getMethod();
			} else {
				method = (IMethod) iter.next();
			}
			// Locators are cached per declaring type, so a type is resolved once no matter how
			// many of its methods are listed.
			if (!(locators.containsKey(method.getDeclaringType()))) {
				IMethod locator = null;
				locator = computeBestLocator(method.getDeclaringType(), ctors,
						locatorHasArg);
				// A type with no matching locator gets no entry, so later lookups for its methods
				// return null.
				if (locator != null) {
					// we found the best locator
					locators.put(method.getDeclaringType(), locator);
					super.addToImportList(locator.getDeclaringType());
				}
			}
		}
	}

	/**
	 * Compute the best locator for the given class.
	 * 
	 * @param type
	 * @param ctors
	 * @param locatorHasArg
	 * @return the matching locator, or null if none matches or a candidate cannot be analyzed
	 */
	private IMethod computeBestLocator(IType type, List ctors, boolean locatorHasArg) {
		IMethod result = null;
		Iterator iter = ctors.iterator();

		while (iter.hasNext()) {
			IMethod ctor = null;
			ctor = (IMethod) iter.next();
			try {
				// The return type of each candidate is resolved by name relative to the
				// candidate's own declaring type, then compared to the target type.
				IType retType = CodeAnaUtil.findType(Signature
					    .toString(Signature.getElementType(ctor.getReturnType())), ctor.getDeclaringType());
				if (type.equals(retType)) {
					// matched constructor

					String[] args = ctor.getParameterTypes();
					// With no-argument locators wanted, only a zero-parameter candidate qualifies;
					// with an argument wanted, only a one-parameter one. Other arities are
					// skipped.
					if ((args.length == 0) && !locatorHasArg) {
						return ctor; // found the best locator
					}
					if ((args.length == 1) && (locatorHasArg)) {
						return ctor; // found the best locator
					}
				}
			} catch (Exception e) {
				// found something that we don't understand
				return null;
			}
		}
		return result;
	}

	public String generateTest() {
		String content = "";
		try {
			if (super.isPreScriptMode()){
				JETTestWebServicePreScript template = new JETTestWebServicePreScript();
				content = template.generate(this);
			}else{
				JETTestWebServiceMethLev template = new JETTestWebServiceMethLev();
				content = template.generate(this);
			}   						
		}catch(Throwable t){
			Log.error (NXTGenerationPlugin.getDefault(), 9015,  "Error while generatig test script", t);
		}
		return content;
	}

	/**
	 * @return Returns the locators.
	 */
	public HashMap getLocators() {
		return locators;
	}

}
