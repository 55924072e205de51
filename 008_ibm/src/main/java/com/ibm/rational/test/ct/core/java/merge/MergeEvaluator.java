package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTMethod;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.core.ws.merge.WSStubAggregate;
import com.ibm.rational.test.ct.core.ws.merge.WSStubFileExec;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

/**
 * The entry point in evaluating the details of a conflict or of a
 * change that has to be resolved.
 * It is responsible to provide details about the source refactoring (detected during the conflicts/changes)
 * on the objects that have to be resolved (we are interested if the source model element supports the conflict
 * resolution respect the destination model element).
 *
 */
public class MergeEvaluator {

	/* The evaluator that has to return the compatibility of the merge
	 * refactoring (source/dest)
	 */
	private RefactorStatus status = null;
	// determines if the Java type refactoring must be evaluated
	private static boolean packageRefactorEvaluation = true;
	// the current project
	private static IJavaProject project = null;
	
	/**
	 * Sets the package refactoring evaluation status
	 * @param b if TRUE the evaluation of the package has to be taken into account
	 */
	public static void setPackageRefactorEvaluation(boolean b) {
		packageRefactorEvaluation = b;
	}
	
	/**
	 * Evaluates if there are compatible refactorings between the source node
	 * and the destination node
	 * @param source
	 * @param dest
	 * @return the state of the refactoring according to the source and the destination node
	 */
	public RefactorStatus evaluateRefactor(Object source, Object dest) {
		// create a new instance of the refactoring status in order to store the information
        // about the refactorings
		status = new RefactorStatus();
		// no changes detected so far
		status.setStatus(RefactorStatus.NO_CHANGE);
		
		// start evaluating the source and the destination node
		evaluate(source, dest);
		return status;
	}
	
	/**
	 * Evaluation of the source and dest objects (refactoring properties
	 * compatibility)
	 * @param source
	 * @param dest
	 */
	private void evaluate(Object source, Object dest) {
		// Both arguments are checked for null here, before instanceof and casts, so null input
		// gives status UNKNOWN and not an exception.
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		
		if (source instanceof EList && dest instanceof EList) {
			EList sList = (EList)source;
			EList dList = (EList)dest;
			// Lists of different length cannot be paired one to one, so the merge is incompatible.
			if (sList.size() != dList.size()) {
				this.status.setStatus(RefactorStatus.NO_REFACTOR);
				return;
			}
			Iterator sIter = sList.iterator();
			Iterator dIter = dList.iterator();
			while (sIter.hasNext() && dIter.hasNext()) {
				evaluate(sIter.next(), dIter.next());
				// Stops on the first pair that is incompatible (0) or in error (6); all other
				// statuses carry on so that the same refactoring can be checked on the rest of the
				// elements.
				switch (this.status.getStatus()) {
					case RefactorStatus.NO_REFACTOR:
					case RefactorStatus.UNKNOWN:
						return ;
				}
			}
			return;
		}
		
		int kind1, kind2;
		kind1 = MergerUtility.getModelElementKind(source);
		kind2 = MergerUtility.getModelElementKind(dest);
		// Elements of different kinds can never be the same refactoring.
		if (kind1 != kind2) {
			this.status.setStatus(RefactorStatus.NO_REFACTOR);
			return;
		}
		
		switch(kind1) {
		// the positions
		case 1 :
			evaluate((NXTPosition)source, (NXTPosition)dest);
			break;
		// the stub methods that represent the model assets
		case 4 :
			evaluate((NXTStubMethod)source, (NXTStubMethod)dest);
			break;
		// the stub parameters/arguments
		case 2 :
			evaluate((NXTStubParameter)source, (NXTStubParameter)dest);
			break;
		case 5:
			evaluate((NXTStub)source, (NXTStub)dest);
			break;
		case 6:
			// Before a stub file or test suite is walked, the static project is set from the
			// storage file, so that type lookups in splitTypeName and splitVariableName resolve in
			// that project. The source file is tried first, then the destination.
			if (isPackageRefactorEvaluation()) {
				IFile sSource = ConfigurationUtils.getJavaStub((NXTStubFile)source);
				if (sSource == null) sSource = ConfigurationUtils.getJavaStub((NXTStubFile)dest);
				project = JavaCore.create(sSource.getProject());
			}
			evaluate((NXTStubFile)source, (NXTStubFile)dest);
			break;
		case 7:
			evaluate((NXTException)source, (NXTException)dest);
			break;
		case 8:
			if (isPackageRefactorEvaluation()) {
				IFile sSource = BehaviorUtils.getStorageFile((NXTTestSuiteBehavior)source);
				if (sSource == null) sSource = BehaviorUtils.getStorageFile((NXTTestSuiteBehavior)dest);
				project = JavaCore.create(sSource.getProject());
			}
			evaluate((NXTTestSuiteBehavior)source, (NXTTestSuiteBehavior)dest);
			break;
			// the test cases contained by the test suite
		case 9:
			evaluate((NXTTestCaseBehavior)source, (NXTTestCaseBehavior)dest);
			break;
			// the blocks inside test cases or test suites
		case 10:
			evaluate((NXTBlock)source, (NXTBlock)dest);
			break;
			// the actions that are inside blocks
		case 11:
			evaluate((NXTExpression)source, (NXTExpression)dest);
			break;
			// the variable initialization points
		case 12:
			evaluate((NXTInitializationPoint)source, (NXTInitializationPoint)dest);
			break;
			// the variable verification points
		case 13:
			evaluate((NXTVerificationPoint)source, (NXTVerificationPoint)dest);
			break;
			// the variable timers initialization points
		case 14:
			evaluate((NXTTimerInitializationPoint)source, (NXTTimerInitializationPoint)dest);
			break;
			// the variable timer verification points
		case 15:
			evaluate((NXTTimerVerificationPoint)source, (NXTTimerVerificationPoint)dest);
			break;
			// the actions and the items from the contents of the test assets
		case 16:
			evaluate((NXTMethod)source, (NXTMethod)dest);
			break;
			// the arguments of the method invocations
		case 17:
			evaluate((NXTArgument)source, (NXTArgument)dest);
			break;
		case 18:
			evaluate((WSStubFileExec)source, (WSStubFileExec)dest);
			break;
		case 19:
			evaluate((WSStubAggregate)source, (WSStubAggregate)dest);
			break;
		// An unknown element kind is reported as an error.
		default:
			status.setStatus(RefactorStatus.UNKNOWN);
			break;
		}
	}
	private void evaluate(NXTExpression source, NXTExpression dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		// obtain the arguments of the expression
		EList sArgs = source.getArguments();
		EList dArgs = dest.getArguments();
		int status;
		
		// check both the arguments and the method chain
		if (sArgs.size() != dArgs.size()) {
			// try to set the change signature as status propagating the
			// arguments
			status = this.status.getStatus();
			switch(status) {
				case 5:
					this.status.setStatus(RefactorStatus.CHANGE_PARAMETER);
					break;
				default:
					this.status.setStatus(RefactorStatus.NO_REFACTOR);
					return;
			}
		} else {
			evaluate(sArgs, dArgs);
			status = this.status.getStatus();
			switch (status) {
				case 0 :
				case 6 :
					return ;
			}
		}
		
		// the self methods must be the same
		EList sMethods = source.getMethods();
		EList dMethods = dest.getMethods();
		
		// The method chain must keep its length; the methods are then compared pairwise by name.
		if (sMethods.size() != dMethods.size()) {
			this.status.setStatus(RefactorStatus.NO_REFACTOR);
			return;
		}
		evaluate(sMethods, dMethods);
	}
	private void evaluate(NXTMethod source, NXTMethod dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		
		String sMethod = source.getName();
		String dMethod = dest.getName();
		
		// A changed name starts a method rename, or must match the rename already recorded. Under
		// a type rename the names are compared with the base names, so a constructor call that
		// follows a class rename is allowed.
		if (!dMethod.equals(sMethod)) {
			switch (status.getStatus()) {
			case RefactorStatus.NO_CHANGE:
				status.setStatus(RefactorStatus.RENAME_METHOD);
				status.setOldName(sMethod);
				status.setNewName(dMethod);
				break;
			case RefactorStatus.RENAME_TYPE:
				if (sMethod.equals(status.getOldBaseName()) && dMethod.equals(status.getNewBaseName())) {
					
				} else {
					// the previous refactoring that is similar with our new refactoring is not
					// the same refactoring - we can not resolve this...
					status.setStatus(RefactorStatus.NO_REFACTOR);
					return;
				}
				break;
			case RefactorStatus.RENAME_METHOD:
				if (sMethod.equals(status.getOldName()) && dMethod.equals(status.getNewName())) {
					
				} else {
					// the previous refactoring that is similar with our new refactoring is not
					// the same refactoring - we can not resolve this...
					status.setStatus(RefactorStatus.NO_REFACTOR);
					return;
				}
				break;
			default:
				status.setStatus(RefactorStatus.NO_REFACTOR);
				return;
			}
		}
	}
	
	//the case of timers variables renaming
	private void evaluate(NXTTimerVerificationPoint source, NXTTimerVerificationPoint dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		
		// variable name tokens
		evaluateBasicVariableName(source.getName(), dest.getName());
	}
	
	//the case of timer initializations for the renaming operation
	private void evaluate(NXTTimerInitializationPoint source, NXTTimerInitializationPoint dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		
		evaluateBasicVariableName(source.getTimerName(), dest.getTimerName());
	}
	
	private void evaluate(NXTVerificationPoint source, NXTVerificationPoint dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		// variable name tokens
		evaluateVariableTyped(source.getName(), dest.getName(),
				source.getType(), dest.getType());
	}
	/**
	 * A plain name comparison: the first difference records a variable rename (4), and every later
	 * difference must be the same old/new pair.
	 */
	private void evaluateBasicVariableName(String s, String d) {
		if (!d.equals(s)) {
			switch (status.getStatus()) {
				case RefactorStatus.NO_CHANGE:
					status.setStatus(RefactorStatus.RENAME_VARIABLE);
					status.setOldName(s);
					status.setNewName(d);
					break;
				case RefactorStatus.RENAME_VARIABLE:
					if (s.equals(status.getOldName()) && d.equals(status.getNewName())) {
						
					} else {
						// the previous refactoring that is similar with our new refactoring is not
						// the same refactoring - we can not resolve this...
						status.setStatus(RefactorStatus.NO_REFACTOR);
						return;
					}
					break;
				default:
					status.setStatus(RefactorStatus.NO_REFACTOR);
					return;
			}
		}
		
	}
	private void evaluateAdvandcedVariableName(String s, String d) {
		// With package evaluation on, names such as "pkg.Type.var" are split so that the variable,
		// type and package are each checked; with it off, the whole strings are compared.
		if (packageRefactorEvaluation) {
			String[] vSToks, vDToks;
			vSToks = splitVariableName(s);
			vDToks = splitVariableName(d);
			String vSName, vDName;
			String vSType, vDType;
			String vSPkg, vDPkg;
			// variable name
			vSName = vSToks[2];
			vDName = vDToks[2];
			// variable type
			vSType = vSToks[1];
			vDType = vDToks[1];
			// package
			vSPkg = vSToks[0];
			vDPkg = vDToks[0];
		
			if (!vDName.equals(vSName)) {
				switch (status.getStatus()) {
					case RefactorStatus.NO_CHANGE:
						status.setStatus(RefactorStatus.RENAME_VARIABLE);
						status.setOldName(vSName);
						status.setNewName(vDName);
						break;
					case RefactorStatus.RENAME_VARIABLE:
						if (vSName.equals(status.getOldName()) && vDName.equals(status.getNewName())) {
							
						} else {
							// the previous refactoring that is similar with our new refactoring is not
							// the same refactoring - we can not resolve this...
							status.setStatus(RefactorStatus.NO_REFACTOR);
							return;
						}
						break;
					default:
						status.setStatus(RefactorStatus.NO_REFACTOR);
						return;
				}
			}
			// After the variable name, the type and package parts go through the same rules.
			evaluateType(vSType, vSPkg, vDType, vDPkg);
			switch(status.getStatus()) {
			case RefactorStatus.UNKNOWN:
			case RefactorStatus.NO_REFACTOR:
				return;
			}
		} else {
			evaluateBasicVariableName(s, d);
		}
	}
	public static String[] splitTypeName(String vName) {
		// The result holds {package, simple type}; a null name or a name without a dot keeps the
		// package empty.
		String []result = new String[]{"", vName};
		if (vName == null) {
			return result;
		}
		// find the '.' delimiter
		int md;
		md = vName.lastIndexOf('.');
		if (md == -1) {
			// no delimiters = no package
			return result;
		}
		int vLoop;
		boolean vRet = false;
		int idx = -1;
		int vDimensions = vName.lastIndexOf(']');
		String type = vName;
		
		if (vDimensions != -1) {
			vDimensions = 0;
			// Scans backwards over the trailing "[]" pairs, counting dimensions and keeping the
			// index of the leftmost '[' of the suffix; the first other character ends the scan.
			// For "java.util.List[][]" this gives 2 dimensions and the type "java.util.List".
			for (vLoop = vName.length()-1;vLoop >= 0 && vRet == false;vLoop--) {
				switch(vName.charAt(vLoop)) {
				case '[':
					idx = vLoop;
					break;
				case ']':
					vDimensions ++;
					break;
				default:
					vRet = true;
				}
			}
			// The separator index found above on the whole name is reused on this shortened type,
			// so it only lines up when the dot comes before the brackets.
			type = vName.substring(0, idx);
		}
		IType mType = null;
		try {
			// Resolution goes through the static project, which is set by setProject or while
			// evaluating a stub file or test suite; a failing lookup leaves the input whole as the
			// type with an empty package.
			mType = project.findType(type);
		} catch (Exception jmException) {
			return result;
		}
		if (mType == null) {
			// If the type is not found in the project, the split is purely textual, e.g. "a.b.C"
			// gives package "a.b" and name "C".
			result[1] = type.substring(md+1);
			result[0] = type.substring(0, md);
		} else {
			result[1] = mType.getElementName();
			result[0] = mType.getPackageFragment().getElementName();
		}
		// The array dimensions are put back on the simple name, so "a.b.C[][]" ends as {"a.b",
		// "C[][]"}.
		if (vDimensions != 0) {
			StringBuffer sb = new StringBuffer(result[1]);
			for (vLoop = 0;vLoop < vDimensions;vLoop ++) {
				sb.append("[]");
			}
			result[1] = sb.toString();
		}
		return result;
	}
	public static String[] splitVariableName(String vName) {
		// The result holds {package, type, variable}; a null name or a name without a dot is only
		// a variable name.
		String []result = new String[]{"", "", vName};
		if (vName == null) {
			return result;
		}
		// find the last '.' delimiter
		int md;
		md = vName.lastIndexOf('.');
		if (md == -1) {
			// no delimiters = no package && no type
			return result;
		}
		// Everything before the last dot is taken as the declaring type, and the part after it as
		// the variable.
		String type = vName.substring(0, md);
		IType mType = null;
		try {
			// On a lookup failure the result keeps the whole input as the variable name, with
			// empty package and type.
			mType = project.findType(type);
		} catch (Exception jmException) {
			return result;
		}
		result[2] = vName.substring(md+1);
		if (mType == null) {
			// maybe this is something like: package1.Type -> a std
			// type
			int sep = type.lastIndexOf('.');
			if (sep == -1) {
				// only the type is present
				result[1] = type;
			} else {
				// package & type present
				result[1] = type.substring(sep+1);
				result[0] = type.substring(0, sep);
			}
		} else {
			result[1] = mType.getElementName();
			result[0] = mType.getPackageFragment().getElementName();
		}
		return result;
	}
	/**
	 * With package evaluation on, each type is split and compared by package and simple name. With
	 * it off, the full strings are compared, and after a rename is recorded, later pairs must
	 * equal the recorded base names.
	 */
	private void evaluateType(String s, String d) { // simple & fully qualified
		if (packageRefactorEvaluation) {
			String[] vSToks, vDToks;
			vSToks = splitTypeName(s);
			vDToks = splitTypeName(d);
			String vSName, vDName;
			String vSPkg, vDPkg;
			// type name
			vSName = vSToks[1];
			vDName = vDToks[1];
			// package
			vSPkg = vSToks[0];
			vDPkg = vDToks[0];
			evaluateType(vSName, vSPkg, vDName, vDPkg);
		} else {
			if (!d.equals(s)) {
				switch (status.getStatus()) {
				case RefactorStatus.NO_CHANGE:
					status.setStatus(RefactorStatus.RENAME_TYPE);
					status.setOldName(s);
					status.setOldBaseName(extractBaseName(s));
					status.setNewName(d);
					status.setNewBaseName(extractBaseName(d));
					break;
				case RefactorStatus.RENAME_TYPE:
					if (s.equals(status.getOldBaseName()) && d.equals(status.getNewBaseName())) {
						
					} else {
						// the previous refactoring that is similar with our new refactoring is not
						// the same refactoring - we can not resolve this...
						status.setStatus(RefactorStatus.NO_REFACTOR);
						return;
					}
					break;
				default:
					status.setStatus(RefactorStatus.NO_REFACTOR);
					return;
				}
			}
		}
	}
	private void evaluateType (String vSName, String vSPkg, String vDName, String vDPkg) {
		// The package is checked before the simple name. After a package change (8) is recorded, a
		// differing simple name goes to the default case and is rejected, so a single merge cannot
		// both move a type and rename it.
		if (!vSPkg.equals(vDPkg)) {
			switch (status.getStatus()) {
			case RefactorStatus.NO_CHANGE:
				status.setStatus(RefactorStatus.RENAME_PACKAGE);
				status.setOldName(vSPkg);
				status.setNewName(vDPkg);
				break;
				case RefactorStatus.RENAME_PACKAGE:
					if (vSPkg.equals(status.getOldName()) && vDPkg.equals(status.getNewName())) {
					
					} else {
						// the previous refactoring that is similar with our new refactoring is not
						// the same refactoring - we can not resolve this...
						status.setStatus(RefactorStatus.NO_REFACTOR);
						return;
					}
					break;
				default:
					status.setStatus(RefactorStatus.NO_REFACTOR);
					return;
			}
		}
		if (!vDName.equals(vSName)) {
			switch (status.getStatus()) {
			case RefactorStatus.NO_CHANGE:
				status.setStatus(RefactorStatus.RENAME_TYPE);
				status.setOldName(vSName);
				status.setOldBaseName(extractBaseName(vSName));
				status.setNewName(vDName);
				status.setNewBaseName(extractBaseName(vDName));
				break;
			case RefactorStatus.RENAME_TYPE:
				if (vSName.equals(status.getOldBaseName()) && vDName.equals(status.getNewBaseName())) {
					
				} else {
					// the previous refactoring that is similar with our new refactoring is not
					// the same refactoring - we can not resolve this...
					status.setStatus(RefactorStatus.NO_REFACTOR);
					return;
				}
				break;
			default:
				status.setStatus(RefactorStatus.NO_REFACTOR);
				return;
			}
		}
	}
	private void evaluateVariableTyped(String s, String d, String sType, String dType) {
		int vStatus;
		// The type is evaluated first, so a type rename it records can be matched by the variable
		// checks that follow; an error or incompatibility stops the walk here.
		evaluateType(sType, dType);
		vStatus = status.getStatus();
		switch (vStatus) {
			case 6:
			case 0:
				return;
		}
		evaluateAdvandcedVariableName(s, d);
		vStatus = status.getStatus();
		switch (vStatus) {
			case 6:
			case 0:
				return;
		}
	}
	/**
	 * Parameters and arguments are compared by the plain name, without package or type splitting
	 * of the name.
	 */
	private void evaluateParameterTyped(String s, String d, String sType, String dType) {
		int vStatus;
		evaluateType(sType, dType);
		vStatus = status.getStatus();
		switch (vStatus) {
			case 6:
			case 0:
				return;
		}
		evaluateBasicVariableName(s, d);
		vStatus = status.getStatus();
		switch (vStatus) {
			case 6:
			case 0:
				return;
		}
		
	}
	private void evaluate(NXTInitializationPoint source, NXTInitializationPoint dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		
		evaluateVariableTyped(source.getName(), dest.getName(), source.getType(), dest.getType());
	}
	private void evaluate(NXTArgument source, NXTArgument dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		evaluateParameterTyped(source.getName(), dest.getName(), source.getType(), dest.getType());
	}
	private void evaluate(NXTBlock source, NXTBlock dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		// evaluate the actions that are inside the blocks
		EList sActions, dActions;
		sActions = source.getActions();
		dActions = dest.getActions();
		evaluate(sActions, dActions);
	}
	private void evaluate(NXTTestCaseBehavior source, NXTTestCaseBehavior dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		// check if the test case method changed
		String sTCMethod, dTCMethod;
		sTCMethod = source.getMethodName();
		dTCMethod = dest.getMethodName();
		if (!dTCMethod.equals(sTCMethod)) {
			switch (status.getStatus()) {
				case RefactorStatus.NO_CHANGE:
					status.setStatus(RefactorStatus.RENAME_METHOD);
					status.setOldName(sTCMethod);
					status.setNewName(dTCMethod);
					break;
				case RefactorStatus.RENAME_TYPE:
					if (sTCMethod.equals(status.getOldBaseName()) && dTCMethod.equals(status.getNewBaseName())) {
						
					} else {
						// the previous refactoring that is similar with our new refactoring is not
						// the same refactoring - we can not resolve this...
						status.setStatus(RefactorStatus.NO_REFACTOR);
						return;
					}
					break;
				case RefactorStatus.RENAME_METHOD:
					if (sTCMethod.equals(status.getOldName()) && dTCMethod.equals(status.getNewName())) {
						
					} else {
						// the previous refactoring that is similar with our new refactoring is not
						// the same refactoring - we can not resolve this...
						status.setStatus(RefactorStatus.NO_REFACTOR);
						return;
					}
					break;
				default:
					status.setStatus(RefactorStatus.NO_REFACTOR);
					return;
			}
		}
		// check for main blocks and apply the rules on them
		NXTBlock sBlock, dBlock;
		sBlock = source.getMainBlock();
		dBlock = dest.getMainBlock();
		evaluate(sBlock, dBlock);
	}
	private void evaluate(NXTTestSuiteBehavior source, NXTTestSuiteBehavior dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		// treat each test case
		// find first the number of test cases
		EList sTestCases, dTestCases;
		sTestCases = source.getTestCaseBehaviors();
		dTestCases = dest.getTestCaseBehaviors();
		if (sTestCases.size() != dTestCases.size()) {
			status.setStatus(RefactorStatus.NO_REFACTOR);
			return;
		}
		evaluate(sTestCases, dTestCases);
	}
	private void evaluate(NXTStubParameter source, NXTStubParameter dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		// check for the types and names equality (renaming refactorings)
		evaluateParameterTyped(source.getName(), dest.getName(), source.getType(), dest.getType());
	}
	private void evaluate(NXTStubMethod source, NXTStubMethod dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		// check if the method changed
		String sMethod, dMethod;
		sMethod = source.getName();
		dMethod = dest.getName();
		if (!dMethod.equals(sMethod)) {
			switch (status.getStatus()) {
				case RefactorStatus.NO_CHANGE:
					status.setStatus(RefactorStatus.RENAME_METHOD);
					status.setOldName(sMethod);
					status.setNewName(dMethod);
					break;
				case RefactorStatus.RENAME_TYPE:
					if (sMethod.equals(status.getOldBaseName()) && dMethod.equals(status.getNewBaseName())) {
						
					} else {
						// the previous refactoring that is similar with our new refactoring is not
						// the same refactoring - we can not resolve this...
						status.setStatus(RefactorStatus.NO_REFACTOR);
						return;
					}
					break;
				case RefactorStatus.RENAME_METHOD:
					if (sMethod.equals(status.getOldName()) && dMethod.equals(status.getNewName())) {
						
					} else {
						// the previous refactoring that is similar with our new refactoring is not
						// the same refactoring - we can not resolve this...
						status.setStatus(RefactorStatus.NO_REFACTOR);
						return;
					}
					break;
				default:
					status.setStatus(RefactorStatus.NO_REFACTOR);
					return;
			}
		}
		// check the parameters -> we expect the parameters to stay the same
		EList sParams, dParams;
		sParams = source.getParameters();
		dParams = dest.getParameters();
		// A change in the parameter count is only accepted as the first change, and becomes status
		// 9.
		if (sParams.size() != dParams.size()) {
			// try to set the change signature as status propagating the
			// parameters
			int status = this.status.getStatus();
			switch(status) {
				case 5:
					this.status.setStatus(RefactorStatus.CHANGE_STUB_PARAMETER_NUMBER);
					break;
				default:
					this.status.setStatus(RefactorStatus.NO_REFACTOR);
					return;
			}
		} else {
			evaluate(sParams, dParams);
			int status = this.status.getStatus();
			switch (status) {
				case 0 :
				case 6 :
					return ;
			}
		}
		// check the exceptions - we expect similar exceptions
		EList sExceptions, dExceptions;
		sExceptions = source.getThrowableExceptions();
		dExceptions = dest.getThrowableExceptions();
		// The thrown exceptions must keep their count; each pair is then compared by qualified
		// name.
		if (sExceptions.size() != dExceptions.size()) {
			status.setStatus(RefactorStatus.NO_REFACTOR);
			return;
		}
		evaluate(sExceptions, dExceptions);
	}
	private void evaluate(NXTStubFile source, NXTStubFile dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		EList sStubs, dStubs;
		sStubs = source.getStubClasses();
		dStubs = dest.getStubClasses();
		if (sStubs.size() != dStubs.size()) {
			status.setStatus(RefactorStatus.NO_REFACTOR);
			return;
		}
		// evaluate the stub classes deeply
		evaluate(sStubs, dStubs);
	}
	private void evaluate(WSStubFileExec source, WSStubFileExec dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		EList sStubs, dStubs;
		sStubs = source.getStubFile().getStubClasses();
		dStubs = dest.getStubFile().getStubClasses();
		if (sStubs.size() != dStubs.size()) {
			status.setStatus(RefactorStatus.NO_REFACTOR);
			return;
		}
		// evaluate the stub classes deeply
		evaluate(sStubs, dStubs);
	}
	private void evaluate(WSStubAggregate source, WSStubAggregate dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		EList sStubs, dStubs;
		sStubs = source.getStubExecs();
		dStubs = dest.getStubExecs();
		if (sStubs.size() != dStubs.size()) {
			status.setStatus(RefactorStatus.NO_REFACTOR);
			return;
		}
		// evaluate the stub executions deeply
		evaluate(sStubs, dStubs);
	}
	private void evaluate(NXTPosition source, NXTPosition dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		// positions are not compared; the status is left unchanged
	}
	/**
	 * Gives the parent folder name of the source stub's Java file, or else of the destination's,
	 * with a trailing dot; it gives "" when neither yields a name, so the result can be put in
	 * front of a class name directly.
	 */
	private String getPackagePrefixName(NXTStub src, NXTStub dest) {
	    String pckg = null;
	    
	    if (src != null) {
	        IFile javaStub = ConfigurationUtils.getJavaStub(src.getStubFile());
	        if (javaStub != null) {
	            pckg = javaStub.getParent().getName();
		        if (pckg != null && pckg.length() != 0) {
		            pckg = pckg + '.';
		        } else {
		            pckg = null;
		        }
	        }
	    }
	    
	    if (pckg == null && dest != null) {
	        IFile javaStub = ConfigurationUtils.getJavaStub(dest.getStubFile());
	        if (javaStub != null) {
	            pckg = javaStub.getParent().getName();
		        if (pckg != null && pckg.length() != 0) {
		            pckg = pckg + '.';
		        } else {
		            pckg = null;
		        }
	        }
	    }
	    
	    if (pckg == null) {
	        return "";
	    }
	    
	    return pckg;
	}
	/**
	 * Gives the part after the last dot, e.g. "a.b.C" gives "C"; a name without a dot is returned
	 * whole, and null stays null.
	 */
	private String extractBaseName(String name) {
		if (name == null) return null;
		int lastDotIdx = name.lastIndexOf(".");
		if (lastDotIdx == -1) {
			return name;
		}
		return name.substring(lastDotIdx + 1);
	}
	private void evaluate(NXTStub source, NXTStub dest) {
		if (source == null && dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		// get the methods and check if they pair between them -> if no -> source incompatible
		EList sMethods, dMethods;
		sMethods = source.getMethods();
		dMethods = dest.getMethods();
		if (sMethods.size() != dMethods.size()) {
			status.setStatus(RefactorStatus.NO_REFACTOR);
			return;
		}
		// evaluate the name of the current type -> maybe it was changed
		String sBaseClassName, dBaseClassName;
		sBaseClassName = source.getClassName();
		dBaseClassName = dest.getClassName();
		// A class rename is only accepted as the first change. The full names carry the package
		// prefix, and the base names stay bare so that later method and constructor names can be
		// matched against them.
		if (!dBaseClassName.equals(sBaseClassName)) {
			switch (status.getStatus()) {
				case RefactorStatus.NO_CHANGE:
					status.setStatus(RefactorStatus.RENAME_TYPE);
					String pckg = getPackagePrefixName(source, dest);
					status.setOldName(pckg + sBaseClassName);
					status.setNewName(pckg + dBaseClassName);
					status.setOldBaseName(sBaseClassName);
					status.setNewBaseName(dBaseClassName);
					break;
				default:
					status.setStatus(RefactorStatus.NO_REFACTOR);
					return;
			}
		}
		// evaluate the stub methods
		evaluate(sMethods, dMethods);
	}
	private void evaluate(NXTException source, NXTException dest) {
		// get out with error... the two objects must be NON-null
		if (source == null && dest == null) {
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		if (source == null || dest == null) {
			// get out with error... the two objects must be NON-null
			status.setStatus(RefactorStatus.UNKNOWN);
			return;
		}
		// get the fully qualified exceptions names
		String sExcptnName, dExcptnName;
		sExcptnName = source.getQualifiedName();
		dExcptnName = dest.getQualifiedName();
		if (!sExcptnName.equals(dExcptnName)) {
			switch (status.getStatus()) {
				case RefactorStatus.NO_CHANGE:
					status.setStatus(RefactorStatus.RENAME_TYPE);
					status.setOldName(sExcptnName);
					status.setNewName(dExcptnName);
					status.setOldBaseName(extractBaseName(sExcptnName));
					status.setNewBaseName(extractBaseName(dExcptnName));
					break;
				case RefactorStatus.RENAME_TYPE:
					// Exceptions compare against the full recorded names, unlike the other type
					// checks, which compare against base names.
					if (sExcptnName.equals(status.getOldName()) && dExcptnName.equals(status.getNewName())) {
						
					} else {
						// the previous refactoring that is similar with our new refactoring is not
						// the same refactoring - we can not resolve this...
						status.setStatus(RefactorStatus.NO_REFACTOR);
						return;
					}
					break;
				// This branch falls through without returning; that has the same effect, since
				// nothing follows.
				default:
					status.setStatus(RefactorStatus.NO_REFACTOR);
					break;
			}
		}
	}
	/**
	 * @return Returns the packageRefactorEvaluation.
	 */
	public static boolean isPackageRefactorEvaluation() {
		return packageRefactorEvaluation;
	}
	/**
	 * @param project The project to set.
	 */
	public static void setProject(IJavaProject project) {
		MergeEvaluator.project = project;
	}
	/**
	 * Get the current project used by the merger to resolve different
	 * Java refactorings.
	 * @return the reference to the java project
	 * @see IJavaProject
	 */
	public static IJavaProject getProject() {
		return project;
	}
}
