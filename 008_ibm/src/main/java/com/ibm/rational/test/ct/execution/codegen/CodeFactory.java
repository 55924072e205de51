package com.ibm.rational.test.ct.execution.codegen;

import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion.CodeImage;
import com.ibm.rational.test.ct.infrastructure.codegen.drivers.OutputDriverIFile;
import com.ibm.rational.test.ct.infrastructure.java.util.JavaProjectHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Factory of Java source code from a java model and a Java stub file 
 *
 */
public class CodeFactory {

	/**
	 * Returns the unit with breakpoint markers prepared, or the given unit unchanged when it is
	 * null or when preparation returns null.
	 */
	private static ICompilationUnit prepareBreakpointsToStubFile(ICompilationUnit compilationUnit, Object behaviorOrStub) throws CoreException, IOException{
		ICompilationUnit ast=compilationUnit;
		if(ast == null){
			return compilationUnit;
		}
		
		ast=Mark.prepareBreakpoint(ast,behaviorOrStub);
		if(ast != null){
			return ast;
		}
		return compilationUnit;
	}

	/**
	 * Only the new unit and file are used; oldCU is ignored. Nothing is released when either is
	 * null.
	 */
	private static void finishBreakpointStubFile(ICompilationUnit newCU, ICompilationUnit oldCU, IFile newFile) throws CoreException{
		if(newCU != null && newFile != null){
			Mark.releaseBreakpoints(newFile.getRawLocation().toOSString(),newCU);
		}
	} 

	/**
	 * create a java file given a Java Model and the associated stub file
	 * @param stub the stub file model
	 * @param cu the java model AST
	 * @param newFl the file to create
	 * @throws IOException
	 * @throws JavaModelException
	 * @throws CoreException
	 */
	private static void createFileFromStubAndModel(NXTStubFile stub , ICompilationUnit cu,IFile newFl)
	throws IOException,JavaModelException,CoreException{
		ICompilationUnit ast=prepareBreakpointsToStubFile(cu,stub);
		
		List ret = new StubExpander().extract(ast,stub);
		// The source file's charset is reused for the output, so the generated file keeps the same
		// encoding.
		IFile currentFl=(IFile)cu.getCorrespondingResource();

		OutputDriverIFile driver = new OutputDriverIFile(newFl,currentFl.getCharset());
		new CodeImage(driver,ast.getSource(),ret);
		finishBreakpointStubFile(ast, cu, newFl);
	}


	/**
	 * create a java file given a Java Model and the associated stub file
	 * @param cu the java model AST
	 * @param container the container of the file to create
	 * @throws IOException
	 * @throws JavaModelException
	 * @throws CoreException
	 */
	public static void createFileFromStubAndModel(ICompilationUnit cu,IContainer container) throws IOException,JavaModelException,CoreException{
		NXTStubFile stub = ConfigurationUtils.getStubFile(cu);
		// A unit in the default package has no package declaration and gets the empty name.
		String packageName = (cu.getPackageDeclarations().length > 0) ? cu.getPackageDeclarations()[0].getElementName() : "";
		IJavaProject javaProject=JavaCore.create(container.getProject());
		if(javaProject == null){
			return;
		}
		
		// Creates, or reuses, the package under the container's project-relative path, so the
		// output mirrors the source package.
		IPackageFragment pkg = JavaProjectHelper.createPackage(javaProject,packageName,container.getProjectRelativePath().toString());
		IFolder cont=(IFolder) pkg.getCorrespondingResource();
		IFile newFl = cont.getFile(cu.getElementName());
		createFileFromStubAndModel(stub,cu,newFl);
	}

	/**
	 * create a java file given a Java Model and the associated stub file
	 * @param cu the java model AST
	 * @param outputFile the file to create
	 * @throws IOException
	 * @throws JavaModelException
	 * @throws CoreException
	 */
	public static void createFileFromStubAndModel(ICompilationUnit cu,IFile outputFile) throws IOException,JavaModelException,CoreException{
		NXTStubFile stub = ConfigurationUtils.getStubFile(cu);
		createFileFromStubAndModel(stub,cu,outputFile);
	}

	/**
	 * create a java file given a Java Model and the associated script file
	 * @param model the script file model
	 * @param cu the java model AST
	 * @param newFl the file to create
	 * @param ts the test suite of the main model
	 * @param ancestorModels the list of testSuiteBehavior parent of model
	 * @throws IOException
	 * @throws JavaModelException
	 * @throws CoreException
	 */
	private static ActionExpanderOutput createFileFromScriptAndModel(NXTTestSuiteBehavior model,ICompilationUnit cu,IFile newFl, TPFTestSuite ts, List ancestorModels)
	throws IOException,JavaModelException,CoreException{
		// The null test suite passed for ancestors flows into the expander unchanged.
		ICompilationUnit ast=prepareBreakpointsToStubFile(cu,model);
		ActionExpanderOutput ret = new SeparateActionExpander().extract(ast,model, ts,ancestorModels);
		List methods=ret.getDeltaList();
		IFile currentFl=(IFile)cu.getCorrespondingResource();

		OutputDriverIFile driver = new OutputDriverIFile(newFl,currentFl.getCharset());
		new CodeImage(driver, ast.getSource(), methods);
		finishBreakpointStubFile(ast, cu, newFl);
		// Clears the deltas so callers hold only the datapool flag and the generated files.
		ret.setDeltaList(null);
		return ret;
	}

	/**
	 * create a java file given a Java Model and the associated script file
	 * @param cu the java model AST
	 * @param container the container of the file to create
	 * @param ts the test suite of the main model
	 * @param ancestorModels the list of testSuiteBehavior parent of model
	 * @throws IOException
	 * @throws JavaModelException
	 * @throws CoreException
	 */
	private static ActionExpanderOutput createFileFromScriptAndModel(ICompilationUnit cu,IContainer container, TPFTestSuite ts, List ancestorModels)
	throws IOException,JavaModelException,CoreException{
		NXTTestSuiteBehavior model = BehaviorUtils.getTestSuiteBehavior(cu);
		String packageName = (cu.getPackageDeclarations().length > 0) ? cu.getPackageDeclarations()[0].getElementName() : "";
		IJavaProject javaProject=JavaCore.create(container.getProject());
		// Returns null when there is no Java project; the ancestor loop dereferences the result,
		// so a null there throws.
		if(javaProject == null){
			return null;
		}
		
		IPackageFragment pkg = JavaProjectHelper.createPackage(javaProject,packageName,container.getProjectRelativePath().toString());
		IFolder cont=(IFolder) pkg.getCorrespondingResource();
		IFile newFl = cont.getFile(cu.getElementName());
		ActionExpanderOutput ret = createFileFromScriptAndModel(model,cu,newFl,ts,ancestorModels);
		ret.addGeneratedFile(newFl);
		return ret;
	}

	/**
	 * create the java files given a test suite and its ancestors' script files
	 * @param ts the test suite of the main model
	 * @param container the container of the files to create
	 * @param ancestorModels the list of testSuiteBehavior parent of model
	 * @throws IOException
	 * @throws JavaModelException
	 * @throws CoreException
	 */
	public static ActionExpanderOutput createFileFromScriptAndModel(TPFTestSuite ts,IContainer container, List ancestorModels)
	throws IOException,JavaModelException,CoreException{
		// Generates the main suite first and then each ancestor in turn. Results are merged so
		// that datapoolUsed is true if any file uses a datapool, and the generated files list the
		// main file first. The method returns null only when the main unit cannot be created.
		NXTTestSuiteBehavior model = TestSuiteFacade.getTestSuiteBehavior(ts);
		ICompilationUnit cu=JavaCore.createCompilationUnitFrom(BehaviorUtils.getJavaBehavior(model));
		ActionExpanderOutput ret = null;
		if(cu == null){
			return ret;
		}
		ret=createFileFromScriptAndModel(cu,container, ts, ancestorModels);
		NXTTestSuiteBehavior currentModel = model.getAncestor();
		while(currentModel != null){
			ICompilationUnit currentCU=JavaCore.createCompilationUnitFrom(BehaviorUtils.getJavaBehavior(currentModel));
			if(currentCU != null){
				ActionExpanderOutput current = createFileFromScriptAndModel(currentCU,container,null,ancestorModels);
				ret.setDatapoolUsed(ret.isDatapoolUsed() || current.isDatapoolUsed());
				if(current.getGeneratedFiles() != null){
					for(Iterator i = current.getGeneratedFiles().iterator() ; i.hasNext() ;){
						ret.addGeneratedFile((IFile)i.next());
					}
				}
			}
			currentModel = currentModel.getAncestor();
		}		
		return ret;
	}
}
