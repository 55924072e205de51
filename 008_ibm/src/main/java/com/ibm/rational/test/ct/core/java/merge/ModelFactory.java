/*
 * Builds test-suite and stub models from Java compilation units and merges each new model with its
 * ancestor. Script and extended-script paths extract actions into the given suite and then run
 * fillModel with kind 0. The stub path extracts the stub and then resets it through
 * StubMerger.createDefaultState. The extended-script variants also take the extractor's code delta
 * and feed it, with the unit's source, to a CodeImage bound to a file or string output driver.
 */
package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.StubFactory;
import com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion.CodeImage;
import com.ibm.rational.test.ct.infrastructure.codegen.drivers.OutputDriverToFile;
import com.ibm.rational.test.ct.infrastructure.codegen.drivers.OutputDriverToString;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;

public class ModelFactory
{
// Builds a stub model from the source in 'file' and returns the refactoring
// detected between 'old_stub' and that model.
  public static RefactorStatus evaluateRefactor(IFile file, NXTStubFile old_stub) throws CoreException
  {
    ICompilationUnit unit = JavaCore.createCompilationUnitFrom(file);
    NXTStubFile stub = StubFactory.eINSTANCE.createNXTStubFile();
    createModelFromStub(unit, stub);
    MergeEvaluator n_evaluator = new MergeEvaluator();
    return n_evaluator.evaluateRefactor(old_stub, stub);
  }

  public static void createModelFromScript(ICompilationUnit unit, NXTTestSuiteBehavior testsuite)
  throws CoreException
  {
  	ActionExtractor n_extractor = new ActionExtractor();
  	n_extractor.extract(unit, testsuite);
  	fillModel(testsuite, 0);
  }

  public static void createModelFromScript(ICompilationUnit unit, NXTTestSuiteBehavior testsuite, IProject project)
  throws CoreException
  {
  	ActionExtractor n_extractor = new ActionExtractor(project);
  	n_extractor.extract(unit, testsuite);
  	fillModel(testsuite, 0);
  }

  public static void createModelFromStub(ICompilationUnit unit, NXTStubFile stubfile)
  throws CoreException
  {
  	StubExtractor n_extractor = new StubExtractor();
  	n_extractor.extract(unit, stubfile);
  	StubMerger.createDefaultState(stubfile);
  }

  /**
   * The work is done inside the DefaultModelFill constructor; the created object is not kept.
   */
  public static void fillModel(NXTTestSuiteBehavior testsuite, int kind)
  {
    DefaultModelFill default_fill = new DefaultModelFill(testsuite, kind);
  }

  public static void fillModel(NXTStubFile stubfile, int kind)
  {
    DefaultModelFill default_fill = new DefaultModelFill(stubfile, kind);
  }

  /**
   * If either side is null, the other is returned unchanged, so two nulls give null. Otherwise the
   * merge is applied in place to testsuite, which is then filled and returned.
   */
  public static NXTTestSuiteBehavior mergeModel(NXTTestSuiteBehavior testsuite, NXTTestSuiteBehavior ancestor)
  throws CoreException
  {
    if (null == testsuite)
      return ancestor;
    if (null == ancestor)
      return testsuite;
    ActionMerger n_merger = new ActionMerger();
    n_merger.mergeSourceChange(testsuite, ancestor);
    fillModel(testsuite, 0);
    return testsuite;
  }

  /**
   * Arguments reach StubMerger in the order ancestor, then stub. That order is the reverse of
   * mergeModel's call to ActionMerger, and the stub is changed in place.
   */
  public static NXTStubFile mergeStub(NXTStubFile stub, NXTStubFile stub_ancestor)
  throws CoreException
  {
    if (null == stub)
      return stub_ancestor;
    if (null == stub_ancestor)
      return stub;
    StubMerger n_merger = new StubMerger();
    n_merger.mergeSourceChange(stub_ancestor, stub);
    return stub;
  }

  /**
   * reGenerateScript is called before extract, so the extractor is configured before it reads the
   * unit. The code delta read afterwards comes from that extraction.
   */
  public static void createModelFromExtendedScript(ICompilationUnit unit, String completeFilename, NXTTestSuiteBehavior testsuite)
  throws IOException, CoreException
  {
    ActionExtractor n_extractor = new ActionExtractor();
	n_extractor.reGenerateScript();
	n_extractor.extract(unit, testsuite);
    List Actions = n_extractor.getCodeDelta();
    OutputDriverToFile output = new OutputDriverToFile(completeFilename);
    String value = unit.getSource();
    CodeImage code = new CodeImage(output, value, Actions);
    fillModel(testsuite, 0);
  }

  /**
   * The new source is read from OutputDriverToString's static getString rather than from the
   * output instance. It is written into the unit's buffer and saved with force set to false, so
   * the save does not force past a file out of sync with the workspace.
   */
  public static void createModelFromExtendedScript(ICompilationUnit unit, NXTTestSuiteBehavior testsuite)
  throws IOException, CoreException
  {
    ActionExtractor n_extractor = new ActionExtractor();
	n_extractor.reGenerateScript();
	n_extractor.extract(unit, testsuite);
    List Actions = n_extractor.getCodeDelta();
    OutputDriverToString output = new  OutputDriverToString();
    String value = unit.getSource();
    CodeImage code = new CodeImage(output, value, Actions);
	unit.getBuffer().setContents(OutputDriverToString.getString());
	unit.save(new NullProgressMonitor(), false);
    fillModel(testsuite, 0);
  }

}
