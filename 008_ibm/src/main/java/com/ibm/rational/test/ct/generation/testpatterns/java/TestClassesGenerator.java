/*
 * Gathers the import statements that a generated test class needs, then has the JET template
 * JETTestStandardClasses render the test from this object. The constructor records the interface
 * type and builds the import list at once: the imports from TSGToolBox.getUsedImports, then the
 * class of the first method, then the interface type. generateTest returns the template's text, or
 * null if anything is thrown.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.common.TestPattern;
import com.ibm.rational.test.ct.generation.testpatterns.java.jet.JETTestStandardClasses;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethod;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.util.TestMethodList;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class TestClassesGenerator extends TestPattern {
  
  private IType iut; 
  private List imports = new ArrayList();
  
  public TestClassesGenerator(List sut, IType iut) {
    super(sut);
    this.iut = iut;
    setImportList(sut);
  }
  
  /**
   * Replaces the whole list, so a later call discards any types previously added through
   * addToImportList.
   */
  public void setImportList(List sut) {
    try {
      imports = TSGToolBox.getUsedImports(sut);
      
      
      String testdriverCls = null;
      // The test driver class is taken from the first element; an empty sut yields none.
      Object o = sut.isEmpty() ? null : sut.get(0);
      // Only an IMethod first element supplies a test driver class; anything else leaves it null
      // and adds no import for it.
      if (o instanceof IMethod) {
        testdriverCls =  ((IType)((IMethod)o).getParent()).getFullyQualifiedName();
      }
      
      if (!imports.contains(testdriverCls)) {
        if (testdriverCls!=null) {
          imports.add(testdriverCls);
        }
      }

      String mainCls = iut.getFullyQualifiedName();
      imports.add(mainCls);
    } catch (JavaModelException e) {
      Log.error(NXTGenerationPlugin.getDefault(), 9012, "Error while analyzing imports", e); //$NON-NLS-1$
    }    
  }
  
  public void addToImportList(IType iut){
    String clsName = iut.getFullyQualifiedName();
    if (!imports.contains(clsName)) imports.add(clsName);
  }

  public List preScriptSut2Sut(List sut) {
    List methodList = new ArrayList();
    // Any list that is not a TestMethodList, including a plain List of IMethods, yields an empty
    // result.
    if ((sut==null) || (!(sut instanceof TestMethodList))) return methodList;
    
    Iterator it = sut.iterator();
    while (it.hasNext()) {
      TestMethod tmwas = (TestMethod) it.next();
      IMethod mwas = (IMethod) tmwas.getMethod();
      // Keeps the first occurrence of each method in order, so a method selected in several
      // TestMethod entries appears once.
      if (!methodList.contains(mwas)) {
        methodList.add(mwas);
      }
    }
    return methodList;
  }

   public boolean checkPatternIntegrity() {
    try {
      if (getTheSUT() == null) { return false; }
      if (getTheSUT().size() == 0) { return false; }
    } catch (Throwable e) {
      // NEVER REACHED
      Log.error(NXTGenerationPlugin.getDefault(), 9010, "Dead code reached", e); //$NON-NLS-1$
      return false;
    }
    return true;
  }

  public String generateTest() {
    String retTC = "";//$NON-NLS-1$
    try {
      JETTestStandardClasses jet_TCGE = new JETTestStandardClasses();

      // Calls the JET generator
      retTC = jet_TCGE.generate(this);
    } catch (Throwable e) {
      Log.error(NXTGenerationPlugin.getDefault(), 9011, "Unable to generate test behavior", e); //$NON-NLS-1$
      // Failure is reported as null rather than an empty string, so callers can tell it apart from
      // an empty template result.
      retTC = null;
    }

    return retTC;
  }

  public String getDescription() {
    return null;
  }

  public String getImportList() {
    String imps = "";//$NON-NLS-1$
    Iterator it =imports.iterator();
    while(it.hasNext()){
      String s = (String)it.next();
      // java.lang types directly in that package need no import
      if (!s.startsWith("java.lang.") || s.lastIndexOf('.') != "java.lang.".length()-1) { //$NON-NLS-1$
        imps += "import "+s+";\n";//$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    
    return imps;
  }

  public String getLibrary() {
    return null;
  }
  
  public String getInterfaceName(){
    return iut.getElementName();
  }
}
