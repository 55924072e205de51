package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTMethod;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.core.model.resource.EMFResourceUtils;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.core.ws.merge.WSStubAggregate;
import com.ibm.rational.test.ct.core.ws.merge.WSStubFileExec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Decides whether two model elements match, taking the current refactoring status into account.
 */
public class MergerMatch {
	private RefactorStatus currentStatus = null;

	public MergerMatch(RefactorStatus newStatus) {
	   this.currentStatus = newStatus;
	}

	/**
	 * Dispatches on the model element kind so that each pair is compared by the overload for its
	 * concrete type. Both values null counts as a match, and only one null does not. The nested
	 * loops elsewhere pass plain elements through this method, so it is the entry point for every
	 * child comparison.
	 */
	public boolean match(Object source, Object cible, boolean deep) {
		if(source==null&&cible==null) {
			return true;
		} else if(source==null||cible==null) {
			return false;
		} else {
			// During a package refactor evaluation with no project set yet, the project is taken
			// from the resource of the first EObject compared. If the source has no file, the
			// target's file is used instead. Either way the project is set only once, because
			// later calls see it as non-null.
			if(MergeEvaluator.isPackageRefactorEvaluation()&&MergeEvaluator.getProject()==null) {
				if(source instanceof EObject) {
					IFile file = EMFResourceUtils.getFile((EObject)source);
					if(file==null){
						file = EMFResourceUtils.getFile((EObject)cible);
					}
					MergeEvaluator.setProject(JavaCore.create(file.getProject()));
				}
			}
			// The two kinds must be equal before casting, so the casts below cannot mix types.
			// Kinds not listed here never match.
			int kind1 = MergerUtility.getModelElementKind(source);
			int kind2 = MergerUtility.getModelElementKind(cible);
			if(kind1!=kind2) return false;
			switch(kind1) {
			case 18 : return match((WSStubFileExec) source, (WSStubFileExec) cible, deep);
			case 19 : return match((WSStubAggregate) source, (WSStubAggregate) cible, deep);
			case 6 : return match((NXTStubFile) source, (NXTStubFile) cible, deep);
			case 5 : return match((NXTStub) source, (NXTStub) cible, deep);
			case 4 : return match((NXTStubMethod) source, (NXTStubMethod) cible, deep);
			case 2 : return match((NXTStubParameter) source, (NXTStubParameter) cible);
			case 7 : return match((NXTException) source, (NXTException) cible);
			case 8 : return match((NXTTestSuiteBehavior) source, (NXTTestSuiteBehavior) cible, deep);
			case 9 : return match((NXTTestCaseBehavior) source, (NXTTestCaseBehavior) cible, deep);
			case 10 : return match((NXTBlock) source, (NXTBlock) cible, deep);
			case 11 : return match((NXTExpression) source, (NXTExpression) cible, deep);
			case 12 : return match((NXTInitializationPoint) source, (NXTInitializationPoint) cible);
			case 13 : return match((NXTVerificationPoint) source, (NXTVerificationPoint) cible);
			case 14 : return match((NXTTimerInitializationPoint) source, (NXTTimerInitializationPoint) cible);
			case 15 : return match((NXTTimerVerificationPoint) source, (NXTTimerVerificationPoint) cible);
			case 16 : return match((NXTMethod) source, (NXTMethod) cible, deep);
			case 17 : return match((NXTArgument) source, (NXTArgument) cible);
			default : return false;
			}
		}
	}

	/**
	 * Expressions match when every source argument matches some target argument and every source
	 * method matches some target method. The list sizes must also be equal. Order is ignored, and
	 * two source elements may match the same target element.
	 */
	public boolean match(NXTExpression source, NXTExpression cible, boolean deep) {
		if(source==null&&cible==null) {
			return true;
		} else if(source==null||cible==null) {
			return false;
		} else {
			List<NXTArgument> arguments = source.getArguments();
			List<NXTArgument> arguments2 = cible.getArguments();
			if(arguments2.size()!=arguments.size()) return false;
			Iterator<NXTArgument> iter = arguments.iterator();
			while(iter.hasNext()) {
				NXTArgument argument = iter.next();
				boolean find = false;
				Iterator<NXTArgument> iter2 = arguments2.iterator();
				while(iter2.hasNext()&&!find) {
					NXTArgument arg2 = iter2.next();
					find = match(argument, arg2);
				}
				if(!find) return find;
			}
			List<NXTMethod> methods = source.getMethods();
			List<NXTMethod> methods2 = cible.getMethods();
			if(methods.size()!=methods2.size()) return false;
			Iterator<NXTMethod> methodIter = methods.iterator();
			while(methodIter.hasNext()) {
				NXTMethod method = methodIter.next();
				boolean find = false;
				Iterator<NXTMethod> iter2 = methods2.iterator();
				while(iter2.hasNext()&&!find) {
					NXTMethod method2 = iter2.next();
					find = match(method, method2, deep);
				}
				if(!find) return find;
			}
		}
		return true;
	}

	/**
	 * Method names must be equal unless the status is RENAME_METHOD and the pair is exactly the old name to
	 * the new name. Exceptions are compared only when deep is true.
	 */
	public boolean match(NXTMethod source, NXTMethod cible, boolean deep) {
		if(source==null&&cible==null) {
			return true;
		} else if(source==null||cible==null) {
			return false;
		} else {
			String name = source.getName();
			String name2 = cible.getName();
			if(!name.equals(name2)){
				if(currentStatus.getStatus()!=RefactorStatus.RENAME_METHOD||!name.equals(currentStatus.getOldName())||!name2.equals(currentStatus.getNewName())){
					return false;
				}
			}
			if(deep){
				List<NXTException> exceptions = source.getExceptions();
				List<NXTException> exceptions2 = cible.getExceptions();
				if(exceptions.size()!=exceptions2.size()) return false;
				Iterator<NXTException> iter = exceptions.iterator();
				while(iter.hasNext()) {
					NXTException exception = iter.next();
					boolean find = false;
					Iterator<NXTException> iter2 = exceptions2.iterator();
					while(iter2.hasNext()&&!find) {
						NXTException exception2 = iter2.next();
						// Child elements are compared in the same any-order way as in the
						// expression overload.
						find = match(exception, exception2);
					}
					if(!find) return find;
				}
			}
		}
		return true;
	}


	/**
	 * Timer points compare by name only, with the variable rename rule: status RENAME_VARIABLE accepts old name
	 * to new name.
	 */
	public boolean match(NXTTimerVerificationPoint source, NXTTimerVerificationPoint cible) {
		if(source==null&&cible==null) {
			return true;
		} else if(source==null||cible==null) {
			return false;
		} else {
			String value = source.getName();
			String value2 = cible.getName();
			return evaluateBasicVariableName(value, value2);
		}
	}

	public boolean match(NXTTimerInitializationPoint source, NXTTimerInitializationPoint cible) {
		if(source==null&&cible==null) {
			return true;
		} else if(source==null||cible==null) {
			return false;
		} else {
			String value = source.getTimerName();
			String value2 = cible.getTimerName();
			return evaluateBasicVariableName(value, value2);
		}
	}

	/**
	 * Equal names always match. With status RENAME_VARIABLE, the pair also matches when the first name is the
	 * current old name and the second is the current new name. Otherwise the result is false.
	 */
	private boolean evaluateBasicVariableName(String name1, String name2) {
		if(!name2.equals(name1)){
			switch(currentStatus.getStatus()) {
			case RefactorStatus.RENAME_VARIABLE: if(name1.equals(currentStatus.getOldName())&&name2.equals(currentStatus.getNewName())){
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Both parts must pass. The type part may differ only under status RENAME_PACKAGE with the old name to new
	 * name pair. The base part may differ only under status RENAME_TYPE with the old base name to new base
	 * name pair.
	 */
	private boolean evaluateType(String baseTypeName1, String typeName1, String baseTypeName2, String typeName2) {
			if(!typeName1.equals(typeName2)){
				if(currentStatus.getStatus()!=RefactorStatus.RENAME_PACKAGE||!typeName1.equals(currentStatus.getOldName())||!typeName2.equals(currentStatus.getNewName())){
					return false;
				}
			}
			if(!baseTypeName2.equals(baseTypeName1)){
				switch(currentStatus.getStatus()) {
				case RefactorStatus.RENAME_TYPE: if(baseTypeName1.equals(currentStatus.getOldBaseName())&&baseTypeName2.equals(currentStatus.getNewBaseName())){
						return true;
					}
				}
				return false;
			}
			return true;
	}
	/**
	 * In a package refactor evaluation, the name is split into a type part (index 0) and a base
	 * part (index 1), and each part is checked on its own. Otherwise the whole name may differ
	 * only under status RENAME_TYPE with the old base name to new base name pair.
	 */
	private boolean evaluateType(String name1, String name2) {
		if(MergeEvaluator.isPackageRefactorEvaluation()) {
			String[] typeNames1 = MergeEvaluator.splitTypeName(name1);
			String[] typeNames2 = MergeEvaluator.splitTypeName(name2);
			String baseName1 =  typeNames1[1];
			String baseName2 =  typeNames2[1];
			String typeName1 = typeNames1[0];
			String typeName2 = typeNames2[0];
			return evaluateType(baseName1, typeName1, baseName2, typeName2);
		} else {
			if(!name2.equals(name1)){
				switch(currentStatus.getStatus()) {
				case RefactorStatus.RENAME_TYPE: if(name1.equals(currentStatus.getOldBaseName())&&name2.equals(currentStatus.getNewBaseName())){
						return true;
					}
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * The type is checked before the name, so a type mismatch short-circuits the name check.
	 */
	private boolean evaluateParameterTyped(String name1, String name2, String typeName1, String typeName2) {
		boolean sameType = evaluateType(typeName1, typeName2);
		if(!sameType) return sameType;
		else return evaluateBasicVariableName(name1, name2);
	}

	/**
	 * In a package refactor evaluation, a variable name is split into a type part (index 0), a
	 * base part (index 1) and a value (index 2). The value may differ only under status RENAME_VARIABLE with the
	 * old name to new name pair, and then the type parts are checked. Outside a package refactor,
	 * the basic name rule applies.
	 */
	private boolean evaluateAdvandcedVariableName(String name1, String name2) {
		if(MergeEvaluator.isPackageRefactorEvaluation()) {
			String[] names1 = MergeEvaluator.splitVariableName(name1);
			String[] names2 = MergeEvaluator.splitVariableName(name2);
			String value1 = names1[2];
			String value2 = names2[2];
			String typeBaseName1 = names1[1];
			String typeBaseName2 = names2[1];
			String typeName1 = names1[0];
			String typeName2 = names2[0];
			if(!value2.equals(value1)){
				if(currentStatus.getStatus()!=RefactorStatus.RENAME_VARIABLE||!value1.equals(currentStatus.getOldName())||!value2.equals(currentStatus.getNewName())){
					return false;
				}
			}
			return evaluateType(typeBaseName1, typeName1, typeBaseName2, typeName2);
		} else {
			return evaluateBasicVariableName(name1, name2);
		}
	}
	/**
	 * The declared type is checked first, then the variable name, which may itself carry type
	 * parts.
	 */
	private boolean evaluateVariableTyped(String name1, String name2, String typeName1, String typeName2) {
		boolean sameType = evaluateType(typeName1, typeName2);
		if(!sameType) return sameType;
		else return evaluateAdvandcedVariableName(name1, name2);
	}

	public boolean match(NXTVerificationPoint source, NXTVerificationPoint cible) {
		if(source==null&&cible==null) {
			return true;
		} else if(source==null||cible==null) {
			return false;
		} else {
			if(MergeEvaluator.isPackageRefactorEvaluation()) {
			}
			return evaluateVariableTyped(source.getName(), cible.getName(), source.getType(), cible.getType());
		}
	}

	public boolean match(NXTInitializationPoint source, NXTInitializationPoint cible) {
		if(source==null&&cible==null) {
			return true;
		} else if(source==null||cible==null) {
			return false;
		} else {
			return evaluateVariableTyped(source.getName(), cible.getName(), source.getType(), cible.getType());
		}
	}

	/**
	 * Test case method names follow the same status RENAME_METHOD rename rule as methods. The main blocks are
	 * compared only when deep is true, so a shallow match looks only at names.
	 */
	public boolean match(NXTTestCaseBehavior source, NXTTestCaseBehavior cible, boolean deep) {
		if(source==null&&cible==null) {
			return true;
		} else if(source==null||cible==null) {
			return false;
		} else {
			String name = source.getMethodName();
			String name2 = cible.getMethodName();
			if(!name.equals(name2)){
				if(currentStatus.getStatus()!=RefactorStatus.RENAME_METHOD||!name.equals(currentStatus.getOldName())||!name2.equals(currentStatus.getNewName())){
					return false;
				}
			}
			NXTBlock block = source.getMainBlock();
			if(deep){
				return match(source.getMainBlock(), cible.getMainBlock(), deep);
			} else return true;
		}
	}

	/**
	 * A shallow comparison of two non-null suites always matches. A deep comparison requires equal
	 * counts, and every source test case must match some target test case.
	 */
	public boolean match(NXTTestSuiteBehavior source, NXTTestSuiteBehavior cible, boolean deep) {
		if(source==null&&cible==null) {
			return true;
		} else if(source==null||cible==null) {
			return false;
		} else if(deep){
			List<NXTTestCaseBehavior> behaviors = source.getTestCaseBehaviors();
			List<NXTTestCaseBehavior> behaviors2 = cible.getTestCaseBehaviors();
			if(behaviors.size()!=behaviors2.size()) return false;
			Iterator<NXTTestCaseBehavior> iter = behaviors.iterator();
			while(iter.hasNext()) {
				NXTTestCaseBehavior behavior = iter.next();
				boolean find = false;
				Iterator<NXTTestCaseBehavior> iter2 = behaviors2.iterator();
				while(iter2.hasNext()&&!find) {
					NXTTestCaseBehavior testCaseBehavior = iter2.next();
					find = match(behavior, testCaseBehavior, deep);
				}
				if(!find) return find;
			}
		}
		return true;
	}

	/**
	 * Actions are compared through the generic dispatcher, so an action of a kind not handled
	 * there never matches.
	 */
	public boolean match(NXTBlock source, NXTBlock cible, boolean deep) {
		if(source==null&&cible==null) {
			return true;
		} else if(source==null||cible==null) {
			return false;
		} else if(deep){
			List<NXTAction> actions = source.getActions();
			List<NXTAction> actions2 = cible.getActions();
			if(actions.size()!=actions2.size()) return false;
			Iterator<NXTAction> iter = actions.iterator();
			while(iter.hasNext()) {
				NXTAction action = iter.next();
				boolean find = false;
				Iterator<NXTAction> iter2 = actions2.iterator();
				while(iter2.hasNext()&&!find) {
					NXTAction action2 = iter2.next();
					find = match(action, action2, deep);
				}
				if(!find) return find;
			}
		}
		return true;
	}

	public boolean match(NXTArgument source, NXTArgument cible) {
		if(source==null&&cible==null) {
			return true;
		} else if(source==null||cible==null) {
			return false;
		} else {
			return evaluateParameterTyped(source.getName(), cible.getName(), source.getType(), cible.getType());
		}
	}

	/**
	 * Aggregates always compare their executions, whatever the value of deep. Deep is only passed
	 * down to the executions.
	 */
	public boolean match(WSStubAggregate source, WSStubAggregate cible, boolean deep) {
		if(source==null&&cible==null) {
			return true;
		} else if(source==null||cible==null) {
			return false;
		} else {
			List<WSStubFileExec> executions = source.getStubExecs();
			List<WSStubFileExec> executions2 = cible.getStubExecs();
			if(executions.size()!=executions2.size()) return false;
			Iterator<WSStubFileExec> iter = executions.iterator();
			while(iter.hasNext()) {
				WSStubFileExec stubFileExec = iter.next();
				boolean find = false;
				Iterator<WSStubFileExec> iter2 = executions2.iterator();
				while(iter2.hasNext()&&!find) {
					WSStubFileExec stubFileExec2 = iter2.next();
					find = match(stubFileExec, stubFileExec2, deep);
				}
				if(!find) return find;
			}
			return true;
		}
	}

	/**
	 * The Java stub names resolved from each stub file may differ only under status RENAME_TYPE with the old
	 * base name to new base name pair. The stub files themselves are compared only when deep is
	 * true.
	 */
	public boolean match(WSStubFileExec source, WSStubFileExec cible, boolean deep) {
		if(source==null&&cible==null) {
			return true;
		} else if(source==null||cible==null) {
			return false;
		} else {
			NXTStubFile file1 = source.getStubFile();
			NXTStubFile file2 = cible.getStubFile();
			String value1 = ConfigurationUtils.getJavaStub(file1).getName();
			String value2 = ConfigurationUtils.getJavaStub(file2).getName();
			if(!value1.equals(value2)){
					if(currentStatus.getStatus()!=RefactorStatus.RENAME_TYPE||!value1.equals(currentStatus.getOldBaseName())||!value2.equals(currentStatus.getNewBaseName())){
						return false;
					}
			} if(deep) return match(source.getStubFile(), cible.getStubFile(), deep);
			else return true;
		}
	}

	public boolean match(NXTStubParameter source, NXTStubParameter cible) {
		if(source==null&&cible==null) {
			return true;
		} else if(source==null||cible==null) {
			return false;
		} else {
			return evaluateParameterTyped(source.getName(), cible.getName(), source.getType(), cible.getType());
		}
	}

	public boolean match(NXTException source, NXTException cible) {
		if(source==null&&cible==null) {
			return true;
		} else if(source==null||cible==null) {
			return false;
		} else {
			return evaluateType(source.getQualifiedName(), cible.getQualifiedName());
		}
	}

	public boolean match(NXTStubFile source, NXTStubFile cible, boolean deep) {
		if(source==null&&cible==null) {
			return true;
		} else if(source==null||cible==null) {
			return false;
		} else {
			if(deep){
				List<NXTStub> behaviors = source.getStubClasses();
				List<NXTStub> behaviors2 = cible.getStubClasses();
				if(behaviors.size()!=behaviors2.size()) return false;
				Iterator<NXTStub> iter = behaviors.iterator();
				while(iter.hasNext()) {
					NXTStub behavior = iter.next();
					boolean find = false;
					Iterator<NXTStub> iter2 = behaviors2.iterator();
					while(iter2.hasNext()&&!find) {
						NXTStub testCaseBehavior = iter2.next();
						find = match(behavior, testCaseBehavior, deep);
					}
					if(!find) return find;
				}
			}
			return true;
		}
	}

	/**
	 * Here name1 is the target's class name and name2 is the source's. Under status RENAME_TYPE, the source
	 * must hold the old base name and the target must hold the new base name.
	 */
	public boolean match(NXTStub source, NXTStub cible, boolean deep) {
		if(cible==null&&source==null) {
			return true;
		} else if(cible==null||source==null) {
			return false;
		} else {
			String name1 = cible.getClassName();
			String name2 = source.getClassName();
			if(!name1.equals(name2)){
				if(currentStatus.getStatus()!=RefactorStatus.RENAME_TYPE||!name2.equals(currentStatus.getOldBaseName())||!name1.equals(currentStatus.getNewBaseName())){
					return false;
				}
			}
			if(deep){
				List<NXTStubMethod> methods1 = source.getMethods();
				List<NXTStubMethod> methods2 = cible.getMethods();
				if(methods1.size()!=methods2.size()) return false;
				Iterator<NXTStubMethod> iter = methods1.iterator();
				while(iter.hasNext()) {
					NXTStubMethod exception = iter.next();
					boolean find = false;
					Iterator<NXTStubMethod> iter2 = methods2.iterator();
					while(iter2.hasNext()&&!find) {
						NXTStubMethod exception2 = iter2.next();
						find = match(exception, exception2, deep);
					}
					if(!find) return find;
				}
			}
			return true;
		}
	}

	/**
	 * Test if two names are the same or are the same under the current refactoring
	 * @param oldTypeName the first type name
	 * @param newTypeName the second type name
	 * @param newBaseName the name the second name has to equal for a package refactor
	 * @return The result of the test.
	 */
	public boolean matchName(String oldTypeName, String newTypeName, String newBaseName){
		// Status RENAME_METHOD accepts the old base name to new base name pair. Status RENAME_TYPE accepts it only when
		// the second name also equals newBaseName. Every other status needs equal names.
		if(oldTypeName==null && newTypeName== null) {
			return true;
		} else if(oldTypeName==null||newTypeName== null) {
			return false;
		}
		if(oldTypeName.equals(newTypeName)) {
			return true;
		}
		switch(currentStatus.getStatus()) {
		case RefactorStatus.RENAME_METHOD: if(oldTypeName.equals(currentStatus.getOldBaseName())&&newTypeName.equals(currentStatus.getNewBaseName())){
				return true;
			}
			break;
		case RefactorStatus.RENAME_TYPE: if(newTypeName.equals(newBaseName)&&oldTypeName.equals(currentStatus.getOldBaseName())&&newTypeName.equals(currentStatus.getNewBaseName())){
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Splits a string defining parameter types. Using the signatures format.
	 * @param signature The signature string
	 * @return a list of type names
	 */
	private String[] decodeSignature(String signature) {
		// Parentheses are skipped, and each comma ends one type name. For example, "(int,String,)"
		// gives the two names "int" and "String". A null or empty signature gives an empty array.
		if(signature==null||signature.length()==0) return new String[0];
		List<String> list = new ArrayList<>();
		int length = signature.length();
		char c;
		StringBuffer buffer = new StringBuffer();
		for(int i=0; i<length; i++) {
			c = signature.charAt(i);
			switch(c) {
			case '(' : break;
			case ')' : break;
			case ',' : list.add(buffer.toString());
			buffer = new StringBuffer();
			break;
			default : buffer.append(c);
			}
		}
		String[] result = new String[list.size()];
		int i=0;
		Iterator<String> iter = list.iterator();
		while(iter.hasNext()) {
			String str = iter.next();
			result[i] = str;
			i++;
		}
		return result;
	}

	/**
	 * Test if two signatures contains the same types in the same order, taking the current
	 * refactoring into account
	 * @param sig1 The first signature
	 * @param sig2 The second signature
	 * @return The test result.
	 */
	public boolean matchSignature(String sig1, String sig2){
		// Types are compared position by position, so order matters here, unlike the child lists.
		// Two empty signatures match.
		String[] types1 = decodeSignature(sig1);
		String[] types2 = decodeSignature(sig2);
		if(types1==null&&types2==null){
			return true;
		} else if(types1==null||types2==null){
			return false;
		}
		int size = types1.length;
		if(size!=types2.length){
			return false;
		}
		for(int i=0; i<size; i++){
			if(!evaluateType(types1[i], types2[i])) {
				return false;
			}
		}
		return true;
	}
	/**
	 * A stub method whose target has no owning stub never matches. The target stub's class name is
	 * the required new base name under status RENAME_TYPE.
	 */
	public boolean match(NXTStubMethod source, NXTStubMethod cible, boolean deep) {
		if(cible==null&&source==null) {
			return true;
		} else if(cible==null||source==null) {
			return false;
		} else {
			String name = cible.getName();
			String name2 = source.getName();
			NXTStub stub = cible.getStub();
			if(stub==null) return false;
			if(!matchName(name2, name, stub.getClassName())){
				return false;
			}
			if(!matchSignature(source.getUniqueName(), cible.getUniqueName())){
				return false;
			}
			List<NXTStubParameter> parameters = cible.getParameters();
			List<NXTStubParameter> parameters2 = source.getParameters();
			// This check rejects a pair where exactly one of the two lists is null.
			if((parameters==null||parameters2==null)&&(parameters!=null||parameters2!=null)){
				return false;
			}
			// Parameter counts must be equal even in a shallow comparison. Only the element
			// comparison depends on deep.
			if(parameters.size()!=parameters2.size()) return false;
			if(deep){
				Iterator<NXTStubParameter> iter = parameters.iterator();
				while(iter.hasNext()) {
					NXTStubParameter exception = iter.next();
					boolean find = false;
					Iterator<NXTStubParameter> iter2 = parameters2.iterator();
					while(iter2.hasNext()&&!find) {
						NXTStubParameter exception2 = iter2.next();
						// With three arguments this call resolves to the generic dispatcher, which
						// then uses the two-argument parameter overload.
						find = match(exception, exception2, deep);
					}
					if(!find) return find;
				}
			}
			List<NXTException> exceptions = cible.getThrowableExceptions();
			List<NXTException> exceptions2 = source.getThrowableExceptions();
			if((exceptions==null||exceptions2==null)&&(exceptions!=null||exceptions2!=null)){
				return false;
			}
			// Exception counts must be equal even when deep is false.
			if(exceptions.size()!=exceptions2.size()) return false;
			if(deep){
				Iterator<NXTException> iter = exceptions.iterator();
				while(iter.hasNext()) {
					NXTException exception = iter.next();
					boolean find = false;
					Iterator<NXTException> iter2 = exceptions2.iterator();
					while(iter2.hasNext()&&!find) {
						NXTException exception2 = iter2.next();
						find = match(exception, exception2, deep);
					}
					if(!find) return find;
				}
			}
			return true;
		}
	}
}
