package com.ibm.rational.test.ct.infrastructure.java.codeassist;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.ICompletionRequestor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.compiler.IProblem;

/**
 * Utils class to help user obtain help during coding phase.
 * <p>
 * This class's methods allow API user to obtain contextual
 * information (code completion) about what they are currently coding.
 */
public class CodeCompletionUtils {

	/**
	 * Created lazily without synchronization, so concurrent first calls may create more than one
	 * instance; the class holds no state, so this is harmless.
	 */
	private static CodeCompletionUtils singleton = null;
	
	/**
	 * Private constructor. Use {@link #getInstance()} to get an object of
	 * this class.
	 */
	private CodeCompletionUtils(){
		super();
	}
	
	/**
	 * Factory method to get an object of this helper class.
	 */
	public static CodeCompletionUtils getInstance(){
		// First call creates the instance; later calls return the same one.
		if (singleton == null){
			singleton = new CodeCompletionUtils();
		}
		return singleton;
	}
	
	/**
	 * This method allows the retrieval of code completion (primary candidates) for a given context.
	 * @param cu Compilation unit in which completion is requested.
	 * @param offset int Offset within the document for which completion is requested.
	 * @param requestor Completion requestor to collect/transform/present results.
	 * @throws JavaModelException Unable to acces needed document and/or compilation unit.
	 * @throws CoreException Occurs if no requestor is provided or if offset is negative.
	 */
	public void complete(ICompilationUnit cu, 
			int offset, 
			ICompletionRequestor requestor) throws JavaModelException, CoreException{
		// Both checks run before codeComplete, so a bad offset or a missing requestor is reported
		// as a CoreException instead of reaching the compilation unit.
		if (offset < 0){
			throw new CoreException(new Status(IStatus.ERROR, InfrastructurePlugin.getPluginId(), IStatus.ERROR, "Offset musn't be negative.", null));
		}
		if (requestor == null){
			throw new CoreException(new Status(IStatus.ERROR, InfrastructurePlugin.getPluginId(), IStatus.ERROR, "Requestor cannot be null.", null));
		}
		// Results are delivered by callback to requestor; this method returns nothing. A null cu
		// causes a NullPointerException here.
		cu.codeComplete(offset, requestor);
	}
	
	//---------------------------------------------------------------------
	// HELPERS
	//---------------------------------------------------------------------	
	
	/**
	 * Completion requestor that prints every proposal to standard output.
	 */
	private class CTACompletionRequestor implements ICompletionRequestor{

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.ICompletionRequestor#acceptAnonymousType(char[], char[], char[][], char[][], char[][], char[], int, int, int, int)
		 */
		public void acceptAnonymousType(char[] superTypePackageName,
										char[] superTypeName,
										char[][] parameterPackageNames,
										char[][] parameterTypeNames,
										char[][] parameterNames,
										char[] completionName,
										int modifiers,
										int completionStart,
										int completionEnd,
										int relevance) {
			// The String overload prints two blank lines first, which separates each proposal in
			// the output.
			print("acceptAnonymousType", ":::::::::::");
			print("superTypePackageName", superTypePackageName);
			print("superTypeName", superTypeName);
			for (int i = 0; i < parameterPackageNames.length; i++){
				print("parameterPackageNames", parameterPackageNames[i]);
			}
			for (int i = 0; i < parameterTypeNames.length; i++){
				print("parameterTypeNames", parameterTypeNames[i]);
			}
			for (int i = 0; i < parameterNames.length; i++){
				print("parameterNames", parameterNames[i]);
			}
			print("completionName", completionName);
			print("modifiers", modifiers);
			print("completionStart", completionStart);
			print("completionEnd", completionEnd);
			print("relevance", relevance);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.ICompletionRequestor#acceptClass(char[], char[], char[], int, int, int, int)
		 */
		public void acceptClass(char[] packageName, 
								char[] className,
								char[] completionName,
								int modifiers,
								int completionStart,
								int completionEnd,
								int relevance) {
			print("acceptClass", ":::::::::::");
			print("packageName", packageName);
			print("className", className);
			print("completionName", completionName);
			print("modifiers", modifiers);
			print("completionStart", completionStart);
			print("completionEnd", completionEnd);
			print("relevance", relevance);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.ICompletionRequestor#acceptError(IProblem)
		 */
		public void acceptError(IProblem error) {
			//not used
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.ICompletionRequestor#acceptField(char[], char[], char[], char[], char[], char[], int, int, int, int)
		 */
		public void acceptField(char[] declaringTypePackageName,
								char[] declaringTypeName,
								char[] name,
								char[] typePackageName,
								char[] typeName,
								char[] completionName,
								int modifiers,
								int completionStart,
								int completionEnd,
								int relevance) {
			// declaringTypeName is not printed, unlike the method callbacks.
			print("acceptField", ":::::::::::");
			print("declaringTypePackageName", declaringTypePackageName);
			print("name", name);
			print("typePackageName", typePackageName);
			print("typeName", typeName);
			print("completionName", completionName);
			print("modifiers", modifiers);
			print("completionStart", completionStart);
			print("completionEnd", completionEnd);
			print("relevance", relevance);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.ICompletionRequestor#acceptInterface(char[], char[], char[], int, int, int, int)
		 */
		public void acceptInterface(char[] packageName,
									char[] interfaceName,
									char[] completionName,
									int modifiers,
									int completionStart,
									int completionEnd,
									int relevance) {
			print("acceptInterface", ":::::::::::");
			print("packageName", packageName);
			print("interfaceName", interfaceName);
			print("completionName", completionName);
			print("modifiers", modifiers);
			print("completionStart", completionStart);
			print("completionEnd", completionEnd);
			print("relevance", relevance);
		}

	    /* (non-Javadoc)
	     * @see org.eclipse.jdt.core.ICompletionRequestor#acceptKeyword(char[], int, int, int)
	     */
	    public void acceptKeyword(char[] keywordName, 
		    						int completionStart, 
		    						int completionEnd, 
		    						int relevance) {
			print("acceptKeyword", ":::::::::::");
			print("keywordName", keywordName);
			print("completionStart", completionStart);
			print("completionEnd", completionEnd);
			print("relevance", relevance);
	    }

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.ICompletionRequestor#acceptLabel(char[], int, int, int)
		 */
	    public void acceptLabel(char[] labelName, 
									int completionStart, 
									int completionEnd, 
									int relevance) {
			// Only the label and relevance are printed; the completion range is ignored.
			print("acceptLabel", ":::::::::::");
			print("labelName", labelName);
			print("relevance", relevance);
	    }

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.ICompletionRequestor#acceptLocalVariable(char[], char[], char[], int, int, int, int)
		 */
		public void acceptLocalVariable(char[] name, 
										char[] typePackageName, 
										char[] typeName,
										int modifiers, 
										int completionStart, 
										int completionEnd,
										int relevance) {
			// Modifiers and the completion range are not printed for local variables.
			print("acceptLocalVariable", ":::::::::::");
			print("name", name);
			print("typePackageName", typePackageName);
			print("typeName", typeName);
			print("relevance", relevance);
		}
		
	    /* (non-Javadoc)
	     * @see org.eclipse.jdt.core.ICompletionRequestor#acceptMethod(char[], char[], char[], char[][], char[][], char[][], char[], char[], char[], int, int, int, int)
	     */
	    public void acceptMethod(char[] declaringTypePackageName, 
			    					char[] declaringTypeName,
			    					char[] selector, 
			    					char[][] parameterPackageNames,
			    					char[][] parameterTypeNames,
			    					char[][] parameterNames,
									char[] returnTypePackageName, 
									char[] returnTypeName, 
									char[] completionName,
									int modifiers, 
									int completionStart, 
									int completionEnd, 
									int relevance) {
			print("acceptMethod", ":::::::::::");
			print("declaringTypePackageName", declaringTypePackageName);
			print("declaringTypeName", declaringTypeName);
			print("selector", selector);
			for (int i = 0; i < parameterPackageNames.length; i++){
				print("parameterPackageNames", parameterPackageNames[i]);			
			}
			for (int i = 0; i < parameterTypeNames.length; i++){
				print("parameterTypeNames", parameterTypeNames[i]);			
			}
			for (int i = 0; i < parameterNames.length; i++){	
				print("parameterNames", parameterNames[i]);			
			}
			print("returnTypePackageName", returnTypePackageName);
			print("returnTypeName", returnTypeName);
			print("completionName", completionName);
			print("modifiers", modifiers);
			print("completionStart", completionStart);
			print("completionEnd", completionEnd);
			print("relevance", relevance);
	    }

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.ICompletionRequestor#acceptMethodDeclaration(char[], char[], char[], char[][], char[][], char[][], char[], char[], char[], int, int, int, int)
		 */
		public void acceptMethodDeclaration(char[] declaringTypePackageName,
											char[] declaringTypeName,
											char[] selector,
											char[][] parameterPackageNames,
											char[][] parameterTypeNames, 
											char[][] parameterNames,
											char[] returnTypePackageName,
											char[] returnTypeName,
											char[] completionName,
											int modifiers,
											int completionStart,
											int completionEnd,
											int relevance) {
			print("acceptMethodDeclaration", ":::::::::::");
			print("declaringTypePackageName", declaringTypePackageName);
			print("declaringTypeName", declaringTypeName);
			print("selector", selector);
			for (int i = 0; i < parameterPackageNames.length; i++){
				print("parameterPackageNames", parameterPackageNames[i]);			
			}
			for (int i = 0; i < parameterTypeNames.length; i++){
				print("parameterTypeNames", parameterTypeNames[i]);			
			}
			for (int i = 0; i < parameterNames.length; i++){	
				print("parameterNames", parameterNames[i]);			
			}
			print("returnTypePackageName", returnTypePackageName);
			print("returnTypeName", returnTypeName);
			print("completionName", completionName);
			print("modifiers", modifiers);
			print("completionStart", completionStart);
			print("completionEnd", completionEnd);
			print("relevance", relevance);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.ICompletionRequestor#acceptModifier(char[], int, int, int)
		 */
		public void acceptModifier(char[] modifierName, 
 									int completionStart,
 									int completionEnd,
 									int relevance) {
			print("acceptModifier", ":::::::::::");
			print("modifierName", modifierName);
			print("completionStart", completionStart);
			print("completionEnd", completionEnd);
			print("relevance", relevance);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.ICompletionRequestor#acceptPackage(char[], char[], int, int, int)
		 */
		public void acceptPackage(char[] packageName, 
 								char[] packageName2, 
 								int completionStart,
								int completionEnd,
								int relevance) {
			// The second package name argument is not printed.
			print("acceptPackage", ":::::::::::");
			print("packageName", packageName);
			print("completionStart", completionStart);
			print("completionEnd", completionEnd);
			print("relevance", relevance);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.ICompletionRequestor#acceptType(char[], char[], char[], int, int, int)
		 */
		public void acceptType(	char[] packageName,
								char[] className,
								char[] completionName,
								int completionStart,
								int completionEnd,
								int relevance) {
			print("acceptType", ":::::::::::");
			print("packageName", packageName);
			print("typeName", className);
			print("completionName", completionName);
			print("completionStart", completionStart);
			print("completionEnd", completionEnd);
			print("relevance", relevance);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.ICompletionRequestor#acceptVariableName(char[], char[], char[], char[], int, int, int)
		 */
		public void acceptVariableName(	char[] typePackageName,
										char[] typeName,
										char[] name,
										char[] completionName,
										int completionStart,
										int completionEnd,
										int relevance) {
			print("acceptVariableName", ":::::::::::");
			print("typePackageName", typePackageName);
			print("typeName", typeName);
			print("name", name);
			print("completionName", completionName);
			print("completionStart", completionStart);
			print("completionEnd", completionEnd);
			print("relevance", relevance);
		}
		
	}
	
	//---------------------------------------------------------------------
	// PRIVATE
	//---------------------------------------------------------------------	
	
	/**
	 * Prints a label followed by the given characters.
	 */
	private void print(String text, char[] c){
		// Builds a String from the characters, so a null array raises a NullPointerException.
		System.out.println(text + " : " + new String(c));
	}

	private void print(String text, int i){
		System.out.println(text + " : " + i);
	}
	
	private void print(String text, String s){
		System.out.println("\n\n" + text + " : " + s);
	}
}
