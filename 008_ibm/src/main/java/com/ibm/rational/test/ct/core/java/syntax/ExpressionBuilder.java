/*
 * Reports Java syntax errors in test-table cell values as markers on the generated behavior or
 * stub Java file. The public entry points walk suites, test cases, actions, stub files and methods
 * down to each NXTData. validateData dispatches on the model classifier of the cell's element to a
 * validate overload. That overload splices the value into the compilation unit's source at the
 * cell's recorded position, as an assignment, cast, declaration, throw or try block. It then
 * parses the result in a working copy and turns each error into a marker over the cell's range.
 * Fields set by validateData or discardData are read when markers are added and deleted, so one of
 * them must run first.
 */
package com.ibm.rational.test.ct.core.java.syntax;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.builder.INXTScriptValidator;
import com.ibm.rational.test.ct.core.builder.NXTMarker;
import com.ibm.rational.test.ct.core.java.merge.ActionVisitorOptions;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTExpectedExceptionData;
import com.ibm.rational.test.ct.core.model.data.NXTGeneratedExceptionData;
import com.ibm.rational.test.ct.core.model.data.NXTInOutData;
import com.ibm.rational.test.ct.core.model.data.NXTInputData;
import com.ibm.rational.test.ct.core.model.data.NXTOutputData;
import com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue;
import com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue;
import com.ibm.rational.test.ct.core.model.data.NXTSetValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTTimerData;
import com.ibm.rational.test.ct.core.model.data.NXTTimerValue;
import com.ibm.rational.test.ct.core.model.data.NXTTypeValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubException;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion.CodeDelta;
import com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion.CodeImage;
import com.ibm.rational.test.ct.infrastructure.codegen.drivers.OutputDriverToString;
import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.CodeGenerationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.compiler.IProblem;

/**
 *
 * Adds error markers when java syntax errors are found in the values filled in the cells.
 * For this, the value is inserted into a working copy of the generated java code at the
 * position of the cell, the working copy is compiled and its problems are reported as markers.
 * <ul>
 * <li> Input values are checked as an assignment to the variable, e.g. (name=value)
 *
 *      Semicolon NOT ALLOWED
 *
 * <li> Output values and verification points are checked with a cast, e.g. ((type)value)
 *
 * <li> Complex values are expanded with the value classes code inside a try/catch block
 *
 * </ul>
 *
 * */


public class ExpressionBuilder implements INXTScriptValidator{

	//be careful : if one of the local variables has this name, this will result in a duplicate variable error
	public static final String PIPO_VARIABLE_NAME = "internal_nxt_syntaxverification_foo_temporary_1299_variable____internal" ;

	/**
	 * Marker texts are read once from the NXTCore string resources when the class is initialised.
	 * exclusion_error_message is also used to find exclusion markers by exact text when deleting
	 * them, so adding and deleting must use the same string.
	 */
	public static final String exclusion_error_message = NXTCore.getString("ExpressionBuilder.1"); //$NON-NLS-1$

	public static final String unhandledexception = NXTCore.getString("ExpressionBuilder.2"); //$NON-NLS-1$
	public static final String faildeletingmarkers = NXTCore.getString("ExpressionBuilder.3"); //$NON-NLS-1$
	public static final String failaddingwarning = NXTCore.getString("ExpressionBuilder.4") ;	 //$NON-NLS-1$
	public static final String prefixbuilderrormessage = NXTCore.getString("ExpressionBuilder.5"); //$NON-NLS-1$
	public static final String semicommaerror = NXTCore.getString("ExpressionBuilder.6"); //$NON-NLS-1$
	public static final String svaborted = NXTCore.getString("ExpressionBuilder.7"); //$NON-NLS-1$


	/**
	 * Cell currently being validated. It is set by validateData and discardData, and stored as a
	 * persistent pointer on every marker added. deleteMarkers compares it by identity, and its
	 * data column selects the sibling cells used in the exclusion checks.
	 */
	protected NXTData _data ;
	/**
	 * Complex-value validation sets this, and only validateData resets it. It therefore stays on
	 * for any later value of the same data, and while it is on, _displayName is ignored by
	 * addProblem.
	 */
	private boolean filterErrorMessage = false;  //used to remove AT1234 from error messages
	/**
	 * Name that addProblem puts in place of PIPO_VARIABLE_NAME in problem messages. The
	 * declaration and throw checks set it, and validateData resets it to null.
	 */
	private String _displayName = null; //used to display name in error messages

	public ExpressionBuilder(){

	}


	/**
	 * Validates every cell of each valued element of the action, one element at a time, through
	 * validateValuedElement.
	 */
	public void validateAction(NXTAction action) {
		NXTValuedElement[] elements = action.getValuedElements() ;
		for(int i=0; i<elements.length; i++){
			validateValuedElement(elements[i]) ;
		}
	}

	/**
	 * Direction stored on every marker. validateData starts each cell at 2; for in/out cells it
	 * switches to 0 while the input value is checked and to 1 while the output value is checked.
	 */
	protected	int cellDirection ;

	/**
	 * Entry point for one cell. It clears the cell's own error markers, applies the
	 * output/exception exclusion rule where the element has one, then validates each value of the
	 * cell. Every Throwable is caught and logged, so one failing cell does not stop a caller
	 * looping over the others.
	 */
	public void validateData(NXTData data) {

		try{

			IFile file = BehaviorUtils.findJavaBehavior(data) ;
            // Reset for each cell so that a direction left by a previous in/out cell is not stored
            // on this cell's markers.
            cellDirection = 2;
			_data = data ;
			filterErrorMessage = false; //Used to remove AT1234
			// Reset before this cell's old markers are removed and new ones added, so a flag or
			// name from the previous cell does not change these messages.
			_displayName = null;

			/* delete nxt markers */
			deleteMarkers(file) ;

			NXTValuedElement element = data.getValuedElement() ;
			int element_id = element.eClass().getClassifierID() ;
			// getValues gives one value per side of the cell, input first for in/out cells. Values
			// of classifier 20 are already dropped; nulls are kept and each overload returns early
			// on them.
			NXTValue[] values = getValues(data);
			int data_id = data.eClass().getClassifierID();

			// The EMF package of the element decides which model the classifier id belongs to,
			// behavior for test scripts and stub for stub files. The same number names a different
			// type in each package.
			String packageName = element.eClass().getEPackage().getName() ;
			if(packageName.equals("behavior")){ //$NON-NLS-1$
				// Ids are matched by the casts below: 9 argument, 15 expected exception, 6 timer
				// verification point, and 7 or 8 action. Id 13 is accepted and nothing is checked
				// for it.
				switch(element_id){
					case 9:
						NXTArgument argument = (NXTArgument)element ;
						// If this output and the expected exception of the same column are both
						// filled, an error marker covers the expression's semantic range.
						// Otherwise any exclusion marker left on that exception cell is removed,
						// because the conflict is gone.
						if(isCellExclusionStatusViolated(argument)){
							// Without a semantic position no range can be computed, so the whole
							// cell is skipped, its values included.
							if (argument.getNXTExpression().getSemanticPosition() == null) return ;
							int startPos = getStartSemanticPosition(argument.getNXTExpression()) ;
							int endPos = getEndSemanticPosition(argument.getNXTExpression()) ;
							addErrorMarker(file, exclusion_error_message, startPos, endPos) ;
						}
						else{
							deleteMarkers(file,getAssociatedData(argument), exclusion_error_message);
						}
						// An in/out cell (data id 3) is checked with its first value as input (id
						// 4) and its second as output (id 5), so only the output side gets the
						// cast form. E.g. values [a, b] give validate(arg, a, 4) with direction 0,
						// then validate(arg, b, 5) with direction 1.
						for (int j = 0; j < values.length; j++) {
							if (data_id == 3) {
								if (j == 0) {
									this.cellDirection = 0;
									validate(argument, values[j], 4);
								}	else {
									this.cellDirection = 1;
									validate(argument, values[j], 5);
								}
							} else {
								validate(argument, values[j], data_id);
							}
						}
						break ;
					case 13 :
						break ;
					case 15:
						NXTExpectedException exception = (NXTExpectedException)element ;
						// The exception cell is in conflict when its type is filled and the first
						// argument output cell of the column is filled too. The marker uses the
						// same expression range as for arguments.
						if(isCellExclusionStatusViolated(exception)){
							if (exception.getNXTExpression().getSemanticPosition() == null) return ;
							int startPos = getStartSemanticPosition(exception.getNXTExpression()) ;
							int endPos = getEndSemanticPosition(exception.getNXTExpression()) ;
							addErrorMarker(file, exclusion_error_message, startPos, endPos) ;
						}
						else{
							deleteMarkers(file,getAssociatedData(exception), exclusion_error_message);
						} 
						for(int j = 0 ; j < values.length ; j++){
							// Values here come from NXTExpectedExceptionData.getType, hence the
							// cast to NXTTypeValue.
							validate(exception, (NXTTypeValue)values[j]) ;
						}
						break ;
					case 6:
						NXTTimerVerificationPoint vp = (NXTTimerVerificationPoint)element ;
						//No exclusion restriction with timer
						for(int j = 0 ; j < values.length ; j++){
							validate(vp, (NXTTimerValue)values[j]) ;
						}
						break ;
					case 7:
					case 8:
						// Both ids are handled as actions; validate(NXTAction, NXTValue) then
						// separates initialization points from verification points.
						NXTAction action = (NXTAction)element ;
						//No exclusion restriction with initialization or verification points
						for(int j = 0 ; j < values.length ; j++){
							validate(action, values[j]) ;
						}
						break ;
					default:
						// Unknown classifiers are logged and skipped, and no marker is added for
						// them.
						Log.error(NXTCore.getDefault(), 7100, "NXTValuedElement ID :"+element_id+" ignored") ; //$NON-NLS-1$ //$NON-NLS-2$
						break ;

				}
			}
			else if (packageName.equals("stub")){ //$NON-NLS-1$
				switch(element_id){
					case 2:
						// Stub parameter: the exclusion marker goes over the parameter's variable
						// position. For in/out data the direction is set per side, as for
						// arguments, but every value goes through the same overload with no data
						// id.
						NXTStubParameter parameter = (NXTStubParameter)element ;
						if(isCellExclusionStatusViolated(parameter)){
							NXTPosition variablePosition = parameter.getVariablePosition() ;
							if (variablePosition == null) return ;
							int startPos = variablePosition.getStart() ;
							int endPos = variablePosition.getEnd() ;
							//we don't check type as we don't know it for parameter cells
							addErrorMarker(file, exclusion_error_message, startPos, endPos) ;
						}
						else{
							deleteMarkers(file, getAssociatedData(parameter), exclusion_error_message);
						}
						for(int j = 0 ; j < values.length ; j++){
							if (data_id == 3) {
								if (j == 0) {
									this.cellDirection = 0;
								}	else {
									this.cellDirection = 1;
								}
							}
							validate(parameter, values[j]) ;
						}
						break ;
					case 3:
						// Stub thrown exception: in conflict when its generated value is filled
						// and the first parameter output cell of the column is filled too.
						NXTStubException exception = (NXTStubException)element ;
						if(isCellExclusionStatusViolated(exception)){
							NXTPosition variablePosition = exception.getVariablePosition() ;
							if (variablePosition == null) return ;
							int startPos = variablePosition.getStart() ;
							int endPos = variablePosition.getEnd() ;
							addErrorMarker(file, exclusion_error_message, startPos, endPos) ;
						}
						else{
							deleteMarkers(file, getAssociatedData(exception), exclusion_error_message);
						}
						for(int j = 0 ; j < values.length ; j++){
							validate(exception, (NXTSingleValue)values[j]) ;
						}
						break ;
					default:
						Log.error(NXTCore.getDefault(), 7101, "NXTValuedElement ID :"+element_id+" ignored") ; //$NON-NLS-1$ //$NON-NLS-2$
						break ;
				}
			}
		}
		catch(Throwable e){
			// Catching Throwable means cast or model errors on one cell are only logged.
			Log.error(NXTCore.getDefault(), 7102, unhandledexception, e) ;
		}

	}


	/**
	 * Every NXT marker of the stub's Java file is removed first, warnings included. Only methods
	 * that use a lookup table are then validated.
	 */
	public void validateStubFile(NXTStubFile stubFile){

		try{
			deleteAllNxtMarker(ConfigurationUtils.getJavaStub(stubFile)) ;
		}catch (Throwable e){
			Log.error(NXTCore.getDefault(), 7103, faildeletingmarkers ,e) ;
		}

		Iterator itStub = stubFile.getStubClasses().iterator() ;
		while(itStub.hasNext()){
			NXTStub stub = (NXTStub)itStub.next() ;
			Iterator itMethod = stub.getMethods().iterator() ;
			while(itMethod.hasNext()){
				NXTStubMethod method = (NXTStubMethod)itMethod.next() ;
				if(method.isLookupTableUsed()){
					validateStubMethod(method) ;
				}
			}
		}

	}

	/**
	 * The lookup-table test is repeated because this method is public and can be called on its
	 * own. Parameters are validated before the thrown exception cell.
	 */
	public void validateStubMethod(NXTStubMethod method){
		if(method.isLookupTableUsed()){
			Iterator itParam = method.getParameters().iterator() ;
			while(itParam.hasNext()){
				NXTStubParameter param = (NXTStubParameter)itParam.next() ;
				validateValuedElement(param) ;
			}
			validateValuedElement(method.getThrownException()) ;
		}
	}

	/**
	 * No file-wide marker deletion happens here; each cell's error markers are cleared inside
	 * validateData.
	 */
	public void validateTestCaseBehavior(NXTTestCaseBehavior behavior){

        Iterator it = behavior.getMainBlock().getActions().iterator() ;
        while(it.hasNext()){
            NXTAction action = (NXTAction)it.next() ;
            validateAction(action) ;
        }
	}

	/**
	 * Clears every NXT marker of the behavior file, warnings included, before revalidating each
	 * test case. The file therefore ends up holding only the markers produced by this run.
	 */
	public void validateTestSuiteBehavior(NXTTestSuiteBehavior behavior){
		try{
			deleteAllNxtMarker(BehaviorUtils.getJavaBehavior(behavior)) ;
		}catch (Throwable e){
			Log.error(NXTCore.getDefault(), 7104, faildeletingmarkers ,e) ;
		}

		Iterator it = behavior.getTestCaseBehaviors().iterator() ;
		while(it.hasNext()){
			NXTTestCaseBehavior behaviorCase = (NXTTestCaseBehavior)it.next() ;
			validateTestCaseBehavior(behaviorCase) ;
		}
	}



	/**
	 * Validates each NXTData of the element, in list order.
	 */
	public void validateValuedElement(NXTValuedElement element) {
			Iterator itData = element.getDatas().iterator() ;
			while(itData.hasNext()){
				NXTData data = (NXTData)itData.next() ;
				validateData(data) ;
			}
	}

	/**
	 * Only adds the skip-verification warning, and only when valid is false. Unlike the test suite
	 * variant it removes no markers, and a failure is logged rather than thrown.
	 */
	public void updateStubFileValidationStatus(NXTStubFile stubFile,boolean valid){

		try{
			IFile file = ConfigurationUtils.getJavaStub(stubFile) ;
			if(!valid){
				addSkipVerificationWarning(file) ;
			}
		}catch (Throwable e){
			Log.error(NXTCore.getDefault(), 7105, failaddingwarning, e) ;
		}

}

	/**
	 * Clears every NXT marker of the behavior file, then adds the warning when valid is false.
	 * With valid true the file is left with no NXT markers at all.
	 */
	public void updateTestSuiteBehaviorValidationStatus(NXTTestSuiteBehavior behavior , boolean valid){
		try{
			deleteAllNxtMarker(BehaviorUtils.getJavaBehavior(behavior)) ;
			if(!valid){
				addSkipVerificationWarning(BehaviorUtils.getJavaBehavior(behavior)) ;
			}
		}catch (Throwable e){
			Log.error(NXTCore.getDefault(), 7106, failaddingwarning ,e) ;
		}
	}


	/**
	 * Sets _data so that deleteMarkers matches this cell, then removes its error markers without
	 * revalidating. Exclusion markers on sibling cells are not touched.
	 */
	public void discardData(NXTData data){
		try {
			IFile file = BehaviorUtils.findJavaBehavior(data) ;
			_data = data ;
			deleteMarkers(file) ;
		} catch (CoreException e) {
			Log.error(NXTCore.getDefault(), 7107, unhandledexception ,e) ;
		}

	}

	/**
	 * Builds the edited source text by handing CodeImage the unit's saved source and one CodeDelta
	 * at start, holding the new expression and the text it takes the place of. The result is read
	 * back from the static OutputDriverToString.getString(). Callers pass as toReplace the
	 * original text, a padding string of the same length, or an empty string for a pure insertion.
	 */
	private String insertExpression(ICompilationUnit comp,int start,String toReplace,String expression) throws JavaModelException, CoreException{
		OutputDriverToString driver = new OutputDriverToString() ;
		CodeDelta delta = new CodeDelta(start, expression, toReplace);
		ArrayList deltas = new ArrayList(1);
		deltas.add(delta) ;
		try {
			new CodeImage(driver,comp.getSource(),deltas);
		} catch (IOException e) {
			Log.throwException(NXTCore.getDefault(), "driver error", e);
		}
		return OutputDriverToString.getString() ;
	}

	/**
	 * Parses the edited text in a working copy of the unit, so the file itself is not changed, and
	 * reports each problem through addProblem on the original resource. Every problem is placed
	 * over the same start..end cell range rather than at its own offsets, which refer to the
	 * edited text. A failure on one problem is logged and the rest are still reported.
	 */
	private void build(ICompilationUnit comp,String script, int startPos, int endPos) throws JavaModelException {

        IResource correspondingResource = comp.getCorrespondingResource();

		int start = startPos ;
		int end = endPos ;

		ICompilationUnit workingCopy = comp.getWorkingCopy(null) ;

		workingCopy.getBuffer().setContents(script);
		IProblem[] problems = LowLevelUtil.getASTCompilationUnit(workingCopy).getProblems();
		for(int i=0;i<problems.length;i++){
            try {
				addProblem(correspondingResource,problems[i],start,end);
			} catch (Throwable e) {
				Log.error(NXTCore.getDefault(), 7116, unhandledexception ,e) ;
			}
		}
		// Discarding the working copy means the next check starts again from the saved source.
		workingCopy.discardWorkingCopy();
	}

	/**
	 * Dispatches an argument value by classifier: 8 single, 9 set (each member checked), 11 range
	 * check (needs min and max), 10 range generation (needs min, max and step). Nothing is checked
	 * when the value or the argument's variable position is null. Range bounds are themselves
	 * values and are checked recursively with the same data id.
	 */
	public void validate(NXTArgument argument, NXTValue value, int data_id) throws CoreException{

		if(value == null) return ;
		if(argument.getVariablePosition() == null) return ;

		switch(value.eClass().getClassifierID()){

		case 8:
			NXTSingleValue single = (NXTSingleValue)value ;
			validate(argument, single, data_id) ;
			break ;

		case 9:
			NXTSetValue set = (NXTSetValue)value ;
			Iterator itSingleValues = set.getValues().iterator() ;
			while(itSingleValues.hasNext()){
				NXTSingleValue singleAsSet = (NXTSingleValue)itSingleValues.next() ;
				validate(argument, singleAsSet, data_id) ;
			}
			break ;

		case 11 :

			NXTRangeCheckValue rangeCheckValue = (NXTRangeCheckValue)value ;
			// Range markers go on the argument's variable position, not on the expression's
			// semantic range.
			IFile javaBehavior = BehaviorUtils.getJavaBehavior(argument.getNXTExpression().getTestCaseBehavior().getTestSuiteBehavior()) ;

			//cross check that Min and Max are filled
			if(	rangeCheckValue.getMin() == null ||
				rangeCheckValue.getMin().getValue() == null ||
				rangeCheckValue.getMin().getValue().equals("") || //$NON-NLS-1$
				rangeCheckValue.getMax() == null ||
				rangeCheckValue.getMax().getValue() == null ||
				rangeCheckValue.getMax().getValue().equals("") //$NON-NLS-1$
			 ){
				//Add marker and return
  				addErrorMarker(javaBehavior, NXTCore.getString("ExpressionBuilder.RangeMinMaxNotFilled"), argument.getVariablePosition().getStart(), argument.getVariablePosition().getEnd()) ; //$NON-NLS-1$
				// A missing bound gives one marker, and the bounds that are filled are not
				// compiled.
				return ;
			}

			//validate Min and Max
			validate(argument, rangeCheckValue.getMin(), data_id) ;
			validate(argument, rangeCheckValue.getMax(), data_id) ;
			break ;

		case 10 :
			NXTRangeGenerateValue rangeGenerateValue = (NXTRangeGenerateValue)value ;
			IFile javaBehavior2 = BehaviorUtils.getJavaBehavior(argument.getNXTExpression().getTestCaseBehavior().getTestSuiteBehavior()) ;

			//cross check that Min, Max and Step are filled
			if(	rangeGenerateValue.getMin() == null ||
				rangeGenerateValue.getMin().getValue() == null ||
				rangeGenerateValue.getMin().getValue().equals("") || //$NON-NLS-1$
				rangeGenerateValue.getMax() == null ||
				rangeGenerateValue.getMax().getValue() == null ||
				rangeGenerateValue.getMax().getValue().equals("") || //$NON-NLS-1$
				rangeGenerateValue.getStep() == null ||
				rangeGenerateValue.getStep().getValue() == null ||
				rangeGenerateValue.getStep().getValue().equals("") //$NON-NLS-1$
			 ){
				//Add marker and return
				addErrorMarker(javaBehavior2, NXTCore.getString("ExpressionBuilder.RangeMinMaxStepNotFilled"),  argument.getVariablePosition().getStart(),   argument.getVariablePosition().getEnd()) ; //$NON-NLS-1$
				return ;
			}

			//validate Min, Max and Step
			validate(argument, rangeGenerateValue.getMin(), data_id) ;
			validate(argument, rangeGenerateValue.getMax(), data_id) ;
			validate(argument, rangeGenerateValue.getStep(), data_id) ;
			break ;

		default:
			Log.error(NXTCore.getDefault(), 7108, "NXTValue ID :"+value.eClass().getClassifierID()+" ignored.") ; //$NON-NLS-1$ //$NON-NLS-2$
			break ;

		}

	}

	/**
	 * Start of an expression's marker range. A mandatory expression that is not last starts at the
	 * end of its semantic position; any other starts at its start. E.g. with semantic 10..25:
	 * optional gives 10, mandatory not last gives 25, mandatory last gives 10.
	 */
	private int getStartSemanticPosition(NXTExpression expression){

		int start = 0 ;

		if(expression.isMandatory() && !expression.isLast()){
			start = expression.getSemanticPosition().getEnd() ;
		}
		else{
			start = expression.getSemanticPosition().getStart() ;
		}

		return start ;
	}

	/**
	 * End of the range. A mandatory last expression ends at its semantic start; any other ends at
	 * its end. With semantic 10..25 the full ranges are 10..25 for optional, 25..25 for mandatory
	 * not last and 10..10 for mandatory last, so a mandatory expression gets an empty range at one
	 * edge.
	 */
	private int getEndSemanticPosition(NXTExpression expression){

		int end = 0 ;

		if(expression.isMandatory() && expression.isLast()){
			end = expression.getSemanticPosition().getStart() ;
		}
		else{
			end = expression.getSemanticPosition().getEnd() ;
		}

		return end ;
	}


	/**
	 * CodeGenerationUtil expands a complex argument value into value-class code wrapped in
	 * try{...}catch(Throwable ...){}. The catch absorbs checked exceptions the generated calls may
	 * throw, while syntax and type errors still appear. The block replaces the expression's
	 * semantic range.
	 */
	private void validateComplexValue(NXTArgument argument, NXTSingleValue value) throws CoreException{
		filterErrorMessage = true; //Will remove AT1234

		String val = value.getValue() ;

		// An empty complex value is not compiled, but filterErrorMessage has already been switched
		// on by then.
		if(val != null && !val.equals("")){ //$NON-NLS-1$
			IFile javaFile = BehaviorUtils.getJavaBehavior(argument.getNXTExpression().getTestCaseBehavior().getTestSuiteBehavior()) ;
			ICompilationUnit comp = JavaCore.createCompilationUnitFrom(javaFile) ;

			StringBuffer expression = new StringBuffer("try{") ; //$NON-NLS-1$

			String name = argument.getName() ;
			String type = argument.getType() ;
			int start = getStartSemanticPosition(argument.getNXTExpression()) ;
			int end = getEndSemanticPosition(argument.getNXTExpression()) ;

			// The argument's generated flag and the configured generated-variable prefix are
			// passed on; addProblem later strips names built from that prefix out of the messages.
			CodeGenerationUtil.addValueClassesCode(value.getValue(), expression, name, type, "", argument.isGenerated(),false ,ActionVisitorOptions.INSTANCE.getGeneratedVariablesPrefix()) ; //$NON-NLS-1$

			expression.append("}catch(Throwable "+PIPO_VARIABLE_NAME+"){}"); //$NON-NLS-1$ //$NON-NLS-2$

			String code = expression.toString() ;

					String toReplace = "" ; //$NON-NLS-1$
					// The padding is end-start 'x' characters standing for the replaced text; e.g.
					// start 40 and end 52 give twelve x's. For a mandatory expression the range is
					// empty, so the block is inserted without replacing anything.
					for(int j=start ; j<end ; j++){
						toReplace = toReplace + 'x';
					}

					String code_full = insertExpression(comp, start, toReplace, code);

					build(comp, code_full, start, end);
		}
	}


	/**
	 * Checks a simple argument value. If the variable lies after the action start and the argument
	 * is not generated, the name is replaced in place: output cells (data id 5) get a cast
	 * ((type)value), others an assignment (name=value). Otherwise the text from the variable to
	 * the end of the action is replaced by name=value, or by the bare value for a generated
	 * argument.
	 */
	private void validate(NXTArgument argument, NXTSingleValue value, int data_id) throws CoreException{

		if(value.isComplex()){
			validateComplexValue(argument, value) ;
			return ;
		}

		String val = value.getValue() ;

		if(val == null || val.equals("")){ //$NON-NLS-1$
			return ;
		}

		int start = argument.getVariablePosition().getStart() ;
		String name = argument.getName() ;
		IFile javaFile = BehaviorUtils.getJavaBehavior(argument.getNXTExpression().getTestCaseBehavior().getTestSuiteBehavior()) ;
		ICompilationUnit comp = JavaCore.createCompilationUnitFrom(javaFile) ;

		//we check semicomma error
		if( val.indexOf(";") >= 0){ //$NON-NLS-1$
			addErrorMarker(javaFile, semicommaerror, start, start+name.length()) ;
			return ;
		}
		try{
			
			// E.g. name count, type int, value 3 gives (count=3) for input and ((int)3) for
			// output, each replacing the five characters of count.
			if(start > argument.getNXTExpression().getActionPosition().getStart() && !argument.isGenerated() ){
				
			 if ( data_id == 5 ) {
 					 	 	
				val = "((" + argument.getType() + ")" + val +
				")";
			 }

			 else {
					val = "(" + name + "=" + val + ")";
				}
			}
			else{				
			 if ( !argument.isGenerated() ) {
					val = name + "=" + val;
			 }
				
				// the whole action text is replaced by the expression
				String toReplace = "" ; //$NON-NLS-1$
				// The padding length is the action end minus start. E.g. a variable at 100 in an
				// action ending at 130 gives 30 x's, and because name becomes this padding the
				// marker range is 100..130.
				for(int j=0 ; j<argument.getNXTExpression().getActionPosition().getEnd() - start ; j++){					
					toReplace = toReplace + 'x';
				}
				name = toReplace ;
			 }
			
			String code = insertExpression(comp,start, name, val) ;
	
			build(comp,code,start,start+name.length()) ;

		}catch (Throwable e){
			Log.throwException(NXTCore.getDefault(), unhandledexception, e) ;
		}

	}


	/**
	 * Stub parameters are checked as a declaration, not an assignment. The text "type
	 * PIPO_VARIABLE_NAME=value;" is inserted at the variable start, replacing nothing, and the
	 * marker covers the variable position. E.g. type int and value 3 insert int followed by that
	 * name, =3 and a semicolon.
	 */
	public void validate(NXTStubParameter parameter, NXTSingleValue value) throws CoreException{

		if(value.isComplex()){
			validateComplexValue(parameter,value) ;
		}
		else{
			int start = parameter.getVariablePosition().getStart() ;
			String name = parameter.getName() ;
			String val = value.getValue() ;
			if(val == null || val.equals("")){ //$NON-NLS-1$
				return ;
			}

			IFile javaFile = ConfigurationUtils.getJavaStub(parameter.getMethod().getStub().getStubFile()) ;
			ICompilationUnit comp = JavaCore.createCompilationUnitFrom(javaFile) ;

			// A null parameter name gives a zero-length semicolon marker at start instead of
			// failing on name.length().
			int nameSize = name == null ? 0 : name.length() ;

            // Semi-colon is not supported
			if(val.indexOf(";")>=0){ //$NON-NLS-1$
				addErrorMarker(javaFile, semicommaerror, start, start + nameSize) ;
				return ;
			}

			try{
					_displayName = parameter.getName(); //set display name to displayName (parameter name instead of internal_..._tempral_...)
					String code = insertExpression(comp,start, "", parameter.getType() + " " + PIPO_VARIABLE_NAME +"="+val+";" ) ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					build(comp,code,start,parameter.getVariablePosition().getEnd()) ;
			}catch (Throwable e){
				Log.throwException(NXTCore.getDefault(), unhandledexception, e) ;
			}

		}
	}

	/**
	 * Complex stub value: the try block is inserted at the start of the method's lookup call,
	 * replacing nothing, and the marker covers the whole call. The generated flag passed to
	 * CodeGenerationUtil is true only when the parameter's generated-variable kind has value 0.
	 */
	private void validateComplexValue(NXTStubParameter parameter,NXTSingleValue value) throws CoreException{
		filterErrorMessage = true;
		String val = value.getValue() ;
		if(val == null || val.equals("")) return ; //$NON-NLS-1$

			IFile javaFile = ConfigurationUtils.getJavaStub(parameter.getMethod().getStub().getStubFile()) ;
			ICompilationUnit comp = JavaCore.createCompilationUnitFrom(javaFile) ;

			StringBuffer expression = new StringBuffer("try{") ; //$NON-NLS-1$

			String name = parameter.getName() ;
			String type = parameter.getType() ;
			int start = parameter.getMethod().getLookupCallPosition().getStart() ;
			int end = parameter.getMethod().getLookupCallPosition().getEnd() ;


			CodeGenerationUtil.addValueClassesCode(value.getValue(), expression, name, type, "", (parameter.getGeneratedVariableKind().getValue() == 0) ? true : false,false ,ActionVisitorOptions.INSTANCE.getGeneratedVariablesPrefix()) ; //$NON-NLS-1$

			expression.append("}catch(Throwable "+PIPO_VARIABLE_NAME+"){}"); //$NON-NLS-1$ //$NON-NLS-2$

			String code = expression.toString() ;

			String code_full = insertExpression(comp,start, "", code) ; //$NON-NLS-1$
			build(comp,code_full,start, end) ;

	}

	/**
	 * Same dispatch as for arguments but with no data id. Nothing is checked when the parameter's
	 * method exists and does not use a lookup table. Markers for unfilled range bounds go on the
	 * parameter's variable position.
	 */
	public void validate(NXTStubParameter parameter, NXTValue value) throws CoreException{

		if(value == null) return ;
		if(parameter.getVariablePosition() == null) return ;
		if(parameter.getMethod() != null && ! parameter.getMethod().isLookupTableUsed()){
			return ;
		}

		//converter : transforms a value that could be in a foreach statement
		//to a simple value for compilation

		switch(value.eClass().getClassifierID()){

		case 8:
			NXTSingleValue single = (NXTSingleValue)value ;
			validate(parameter, single) ;
			break ;

		case 9:
			NXTSetValue setValue = (NXTSetValue)value ;
			Iterator itSingleValues = setValue.getValues().iterator() ;
			while(itSingleValues.hasNext()){
				NXTSingleValue singleAsSet = (NXTSingleValue)itSingleValues.next() ;
				validate(parameter, singleAsSet) ;
			}
			break ;

		case 11 :
			NXTRangeCheckValue rangeCheckValue = (NXTRangeCheckValue)value ;
			IFile javaStub = ConfigurationUtils.getJavaStub(parameter.getMethod().getStub().getStubFile()) ;

			//cross check that Min and Max are filled
			if(	rangeCheckValue.getMin() == null ||
				rangeCheckValue.getMin().getValue() == null ||
				rangeCheckValue.getMin().getValue().equals("") || //$NON-NLS-1$
				rangeCheckValue.getMax() == null ||
				rangeCheckValue.getMax().getValue() == null ||
				rangeCheckValue.getMax().getValue().equals("") //$NON-NLS-1$
			 ){
				//Add marker and return

				addErrorMarker(javaStub, NXTCore.getString("ExpressionBuilder.RangeMinMaxNotFilled"), parameter.getVariablePosition().getStart(), parameter.getVariablePosition().getEnd()) ; //$NON-NLS-1$
				return ;
			}

			//validate Min and Max
			validate(parameter, rangeCheckValue.getMin()) ;
			validate(parameter, rangeCheckValue.getMax()) ;
			break ;


		case 10 :
			NXTRangeGenerateValue rangeGenerateValue = (NXTRangeGenerateValue)value ;
			IFile javaStub2 = ConfigurationUtils.getJavaStub(parameter.getMethod().getStub().getStubFile()) ;

			//cross check that Min, Max and Step are filled
			if(	rangeGenerateValue.getMin() == null ||
				rangeGenerateValue.getMin().getValue() == null ||
				rangeGenerateValue.getMin().getValue().equals("") || //$NON-NLS-1$
				rangeGenerateValue.getMax() == null ||
				rangeGenerateValue.getMax().getValue() == null ||
				rangeGenerateValue.getMax().getValue().equals("") || //$NON-NLS-1$
				rangeGenerateValue.getStep() == null ||
				rangeGenerateValue.getStep().getValue() == null ||
				rangeGenerateValue.getStep().getValue().equals("") //$NON-NLS-1$
			 ){
				//Add marker and return
				addErrorMarker(javaStub2, NXTCore.getString("ExpressionBuilder.RangeMinMaxStepNotFilled"), parameter.getVariablePosition().getStart() , parameter.getVariablePosition().getEnd()) ; //$NON-NLS-1$
				return ;
			}

			//validate Min, Max and Step
			validate(parameter, rangeGenerateValue.getMin()) ;
			validate(parameter, rangeGenerateValue.getMax()) ;
			validate(parameter, rangeGenerateValue.getStep()) ;
			break ;

		default:
			Log.error(NXTCore.getDefault(), 7109, "NXTValue ID :"+value.eClass().getClassifierID()+" ignored.") ; //$NON-NLS-1$ //$NON-NLS-2$
			break ;

		}

	}

	/**
	 * Any action that is not an NXTInitializationPoint is cast to NXTVerificationPoint, and a null
	 * variable position skips it. Range markers cover that variable position; bounds and set
	 * members are checked recursively, down to the single-value overload.
	 */
	public void validate(NXTAction action, NXTValue value) throws CoreException {

		if(value == null) return ;

		if(action instanceof NXTInitializationPoint){
			if( ((NXTInitializationPoint)action).getVariablePosition() == null ) return ;
		}
		else{
			if( ((NXTVerificationPoint)action).getVariablePosition() == null ) return ;
		}

		//switch in order to handle a possible choice with foreach

		switch(value.eClass().getClassifierID()){

		case 8:
			NXTSingleValue single = (NXTSingleValue)value ;
			validate(action, single) ;
			break ;

		case 9:
			NXTSetValue setValue = (NXTSetValue)value ;
			Iterator itSingleValues = setValue.getValues().iterator() ;
			while(itSingleValues.hasNext()){
				NXTSingleValue singleAsSet = (NXTSingleValue)itSingleValues.next() ;
				validate(action, singleAsSet) ;
			}
			break ;

		case 11 :
			NXTRangeCheckValue rangeCheckValue = (NXTRangeCheckValue)value ;
			IFile javaBehavior = BehaviorUtils.getJavaBehavior(action.getTestCaseBehavior().getTestSuiteBehavior()) ;
			int start = 0 ;
			int end = 0 ;
			if(action instanceof NXTInitializationPoint){
				start = ((NXTInitializationPoint)action).getVariablePosition().getStart() ;
				end = ((NXTInitializationPoint)action).getVariablePosition().getEnd() ;
			}
			else{
				start = ((NXTVerificationPoint)action).getVariablePosition().getStart() ;
				end = ((NXTVerificationPoint)action).getVariablePosition().getEnd() ;
			}

			//cross check that Min and Max are filled
			if(	rangeCheckValue.getMin() == null ||
				rangeCheckValue.getMin().getValue() == null ||
				rangeCheckValue.getMin().getValue().equals("") || //$NON-NLS-1$
				rangeCheckValue.getMax() == null ||
				rangeCheckValue.getMax().getValue() == null ||
				rangeCheckValue.getMax().getValue().equals("") //$NON-NLS-1$
			 ){
				//Add marker and return
				addErrorMarker(javaBehavior,  NXTCore.getString("ExpressionBuilder.RangeMinMaxNotFilled"),
								start,
					            end) ; //$NON-NLS-1$
				return ;
			}

			//validate Min and Max
			validate(action, rangeCheckValue.getMin()) ;
			validate(action, rangeCheckValue.getMax()) ;
			break ;

		case 10 :
			NXTRangeGenerateValue rangeGenerateValue = (NXTRangeGenerateValue)value ;
			IFile javaBehavior2 = BehaviorUtils.getJavaBehavior(action.getTestCaseBehavior().getTestSuiteBehavior()) ;
			int start2 = 0 ;
			int end2 = 0 ;
			if(action instanceof NXTInitializationPoint){
				start2 = ((NXTInitializationPoint)action).getVariablePosition().getStart() ;
				end2 = ((NXTInitializationPoint)action).getVariablePosition().getEnd() ;
			}
			else{
				start2 = ((NXTVerificationPoint)action).getVariablePosition().getStart() ;
				end2 = ((NXTVerificationPoint)action).getVariablePosition().getEnd() ;
			}

			//cross check that Min, Max and Step are filled
			if(	rangeGenerateValue.getMin() == null ||
				rangeGenerateValue.getMin().getValue() == null ||
				rangeGenerateValue.getMin().getValue().equals("") || //$NON-NLS-1$
				rangeGenerateValue.getMax() == null ||
				rangeGenerateValue.getMax().getValue() == null ||
				rangeGenerateValue.getMax().getValue().equals("") || //$NON-NLS-1$
				rangeGenerateValue.getStep() == null ||
				rangeGenerateValue.getStep().getValue() == null ||
				rangeGenerateValue.getStep().getValue().equals("") //$NON-NLS-1$
			 ){
				//Add marker and return
				addErrorMarker(javaBehavior2,  NXTCore.getString("ExpressionBuilder.RangeMinMaxStepNotFilled"),
											start2,
			                		        end2 ); //$NON-NLS-1$
				return ;
			}

			//validate Min, Max and Step
			validate(action, rangeGenerateValue.getMin()) ;
			validate(action, rangeGenerateValue.getMax()) ;
			validate(action, rangeGenerateValue.getStep()) ;
			break ;

		default:
			Log.error(NXTCore.getDefault(), 7110, "NXTValue ID :"+value.eClass().getClassifierID()+" ignored.") ; //$NON-NLS-1$ //$NON-NLS-2$
			break ;

		}
	}


	/**
	 * Chooses the point-specific overload; any other action type is handed to Log.throwException.
	 */
	public void validate(NXTAction action, NXTSingleValue value) throws CoreException{

		if(action instanceof NXTInitializationPoint)
			validate((NXTInitializationPoint)action, value) ;
		else if(action instanceof NXTVerificationPoint)
			validate((NXTVerificationPoint)action, value) ;
		else
			Log.throwException(NXTCore.getDefault(), "Wrong Action Type") ;
	}

	/**
	 * A simple verification value is checked as a cast in place of the name. E.g. name res, type
	 * String, value "x" gives ((String)"x"), with the marker over the three characters of res.
	 */
	private void validate(NXTVerificationPoint point, NXTSingleValue value) throws CoreException{

		if(value.isComplex()){
			validateComplexValue(point,value) ;
		}
		else{

			int start = point.getVariablePosition().getStart() ;
			String name = point.getName() ;
			String val = value.getValue() ;

			if(val == null || val.equals("")){ //$NON-NLS-1$
				return ;
			}
			IFile javaFile = BehaviorUtils.getJavaBehavior(point.getTestCaseBehavior().getTestSuiteBehavior()) ;
			ICompilationUnit comp = JavaCore.createCompilationUnitFrom(javaFile) ;
			String code = insertExpression(comp,start, name, "((" + point.getType() + ")" + val + ")" ) ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			build(comp,code,start,start+name.length()) ;

		}
	}

	/**
	 * Complex verification value: the try block is inserted at the action start, replacing
	 * nothing, with the generated flag false. The marker covers the whole action position.
	 */
	private void validateComplexValue(NXTVerificationPoint point,NXTSingleValue value) throws CoreException{
		filterErrorMessage = true; //Will remove AT1234

		String val = value.getValue() ;
		if(val == null || val.equals("")) return ; //$NON-NLS-1$

			int start = point.getActionPosition().getStart() ;
			int end = point.getActionPosition().getEnd() ;

			StringBuffer expression = new StringBuffer("try{") ; //$NON-NLS-1$
			CodeGenerationUtil.addValueClassesCode(value.getValue(), expression, point.getName(), point.getType(), "", false,false ,ActionVisitorOptions.INSTANCE.getGeneratedVariablesPrefix()) ; //$NON-NLS-1$
			expression.append("}catch(Throwable "+PIPO_VARIABLE_NAME+"){}"); //$NON-NLS-1$ //$NON-NLS-2$

			String code = expression.toString() ;


			IFile javaFile = BehaviorUtils.getJavaBehavior(point.getTestCaseBehavior().getTestSuiteBehavior()) ;
			ICompilationUnit comp = JavaCore.createCompilationUnitFrom(javaFile) ;
			
			String insertedExpression = "";
            
            insertedExpression = insertExpression(comp,start , "", code) ; //$NON-NLS-1$
				
			build(comp,insertedExpression,start, end) ;

	}

	/**
	 * A simple initialization value replaces the name with name=value; e.g. x and 5 give x=5, with
	 * the marker over the name.
	 */
	private void validate(NXTInitializationPoint point, NXTSingleValue value) throws CoreException{
		if(value.isComplex()){
			validateComplexValue(point,value) ;
		}
		else{
			int start = point.getVariablePosition().getStart() ;
			String name = point.getName() ;
			String val = value.getValue() ;

			if(val == null || val.equals("")){ //$NON-NLS-1$
				return ;
			}

			ICompilationUnit comp = JavaCore.createCompilationUnitFrom(BehaviorUtils.getJavaBehavior(point.getTestCaseBehavior().getTestSuiteBehavior())) ;

			String code = insertExpression(comp,start, name, name + "=" + val) ; //$NON-NLS-1$

			build(comp,code,start,start+name.length()) ;
		}
	}

	/**
	 * Same shape as for verification points: the block is inserted at the action start and the
	 * marker covers the whole action.
	 */
	private void validateComplexValue(NXTInitializationPoint point,NXTSingleValue value) throws CoreException{
		filterErrorMessage = true; //Will remove AT1234

		String val = value.getValue() ;
		if(val == null || val.equals("")) return ; //$NON-NLS-1$

			int start = point.getActionPosition().getStart() ;
			int end = point.getActionPosition().getEnd() ;

			StringBuffer expression = new StringBuffer("try{") ; //$NON-NLS-1$
			CodeGenerationUtil.addValueClassesCode(value.getValue(), expression, point.getName(), point.getType(), "", false,false ,ActionVisitorOptions.INSTANCE.getGeneratedVariablesPrefix()) ; //$NON-NLS-1$
			expression.append("}catch(Throwable "+PIPO_VARIABLE_NAME+"){}"); //$NON-NLS-1$ //$NON-NLS-2$
			String code = expression.toString() ;


			ICompilationUnit comp = JavaCore.createCompilationUnitFrom(BehaviorUtils.getJavaBehavior(point.getTestCaseBehavior().getTestSuiteBehavior())) ;

				code = insertExpression(comp,start , "", code) ; //$NON-NLS-1$
				build(comp,code,start,end) ;

	}

	/**
	 * An expected exception type is checked by inserting the declaration "type
	 * PIPO_VARIABLE_NAME;" at the variable start, so an unknown or misspelt type gives a
	 * resolution error. Markers cover the whole action of the expression, not just the type cell.
	 */
	private void validate(NXTExpectedException e ,NXTTypeValue value) throws CoreException{
		if(value == null || e.getVariablePosition() == null) return ;
		int start = e.getVariablePosition().getStart() ;
		String type = value.getType() ;

		if(type == null || type.equals("")){ //$NON-NLS-1$
			return ;
		}

		ICompilationUnit comp = JavaCore.createCompilationUnitFrom(BehaviorUtils.getJavaBehavior(e.getNXTExpression().getTestCaseBehavior().getTestSuiteBehavior())) ;
		try{
				_displayName = e.getName(); //set display name to displayName (parameter name instead of internal_..._tempral_...)
				String code = insertExpression(comp,start, "", type + " "+PIPO_VARIABLE_NAME+";" ) ; //$NON-NLS-1$ //
				build(comp,code,e.getNXTExpression().getActionPosition().getStart(),e.getNXTExpression().getActionPosition().getEnd()) ;
		}catch (Throwable ee){
			Log.throwException(NXTCore.getDefault(), unhandledexception, ee) ;
		}

	}

	/**
	 * A generated stub exception is checked as a throw statement, "throw value;", which takes the
	 * place of the lookup call. Nothing is checked when the value or variable position is null,
	 * when the method does not use a lookup table, or when the value is empty.
	 */
	private void validate(NXTStubException e ,NXTSingleValue value) throws CoreException{
		if(value == null || e.getVariablePosition() == null) return ;

		if(e.getMethod() != null && ! e.getMethod().isLookupTableUsed())
			return ;

		int start = e.getMethod().getLookupCallPosition().getStart() ;
		int end = e.getMethod().getLookupCallPosition().getEnd() ;
		String val = value.getValue() ;
		if(val == null || val.equals("")) return ; //$NON-NLS-1$
		ICompilationUnit comp = JavaCore.createCompilationUnitFrom(ConfigurationUtils.getJavaStub(e.getMethod().getStub().getStubFile())) ;
		try{
				_displayName = e.getName(); //set display name to displayName (parameter name instead of internal_..._tempral_...)
				// The replaced text is given as end-start zero chars, the length of the lookup
				// call; e.g. a call at 200..230 gives 30 chars. The marker covers the same
				// 200..230 range.
				char[] fillCar = new char[end-start];
				String code = insertExpression(comp,start, new String(fillCar), "throw "+val+ ";" ) ; //$NON-NLS-1$ //
				build(comp,code,start,end) ;
		}catch (Throwable ee){
			Log.throwException(NXTCore.getDefault(), unhandledexception, ee) ;
		}

	}

	/**
	 * A timer value is checked as the argument of an Internal.checkTimer(...) call put in place of
	 * the name, so it must compile as a call argument. The marker covers the name.
	 */
	private void validate(NXTTimerVerificationPoint point,NXTTimerValue value) throws CoreException{
		if(value == null || point.getVariablePosition() == null) return ;
		int start = point.getVariablePosition().getStart() ;
		String name = point.getName() ;
		String val = value.getValue() ;
		if(val == null || val.equals("")) return ; //$NON-NLS-1$
		ICompilationUnit comp = JavaCore.createCompilationUnitFrom(BehaviorUtils.getJavaBehavior(point.getTestCaseBehavior().getTestSuiteBehavior())) ;
		try{
				String code = insertExpression(
						comp,start, name,
						"com.ibm.rational.test.ct.execution.runtime.Internal.checkTimer(" //$NON-NLS-1$
						+val+")"); //$NON-NLS-1$
				build(comp,code,start,start+name.length()) ;
		}catch (Throwable e){
			Log.throwException(NXTCore.getDefault(), unhandledexception, e) ;
		}

	}

	/**
	 * Collects a cell's values by data classifier: 4 input, 5 output, 3 in/out (input then
	 * output), 2 timer, 6 expected exception type, 12 generated exception. Id 13 gives none;
	 * unknown ids give none and are logged. Values of classifier 20 are then removed while nulls
	 * are kept, so the result can be shorter than the number of sides.
	 */
	private NXTValue[] getValues(NXTData data) {

		int data_id = data.eClass().getClassifierID() ;
		NXTValue[] values = null ;

		switch(data_id){

		case 4 :
			values = new NXTValue[]{((NXTInputData)data).getInputValue()} ;
			break ;

		case 5 :
			values = new NXTValue[]{((NXTOutputData)data).getOutputValue()} ;
			break ;

		case 3 :
			values = new NXTValue[]{((NXTInOutData)data).getInputValue(),((NXTInOutData)data).getOutputValue()} ;
			break;

		case 13 :
			values = new NXTValue[0] ;
			break ;

		case 2:
			values = new NXTValue[]{((NXTTimerData)data).getValue()} ;
			break ;

		case 6 :
			values = new NXTValue[]{((NXTExpectedExceptionData)data).getType()} ;
			break ;

		case 12 :
			values = new NXTValue[]{((NXTGeneratedExceptionData)data).getValue()} ;
			break ;

		default:
			Log.error(NXTCore.getDefault(), 7111, "NXTData ID :"+data_id+" ignored.") ; //$NON-NLS-1$ //$NON-NLS-2$
			values = new NXTValue[0] ;
		}

		ArrayList list = new ArrayList();
		for(int i=0;i<values.length;i++){
			if(values[i] == null || (values[i] != null && values[i].eClass().getClassifierID() != 20 )) //skip values of kind 20
				list.add(values[i]);
		}
		return values = (NXTValue[])list.toArray(new NXTValue[list.size()]);

	}

	/**
	 * Only error-severity problems become markers, and two problem ids are never reported. With
	 * filterErrorMessage on, each prefix_ATT_<digits>_ is removed from the message; e.g. with
	 * prefix P, "P_ATT_12_a" becomes "a". Otherwise PIPO_VARIABLE_NAME is replaced by _displayName
	 * when that is set.
	 */
	public void addProblem(IResource file,IProblem prob, int start, int end) throws CoreException
	{
		if(!prob.isError()) {
			return ;
		}


		// these problem ids are not reported
		if((prob.getID() == 83886247)
			|| (prob.getID() == 536871073) ){
			return ;
		}


		String message = prob.getMessage();
		if (filterErrorMessage) {
			//removes the generated attribute names
			message = message.replaceAll(
				ActionVisitorOptions.INSTANCE.getGeneratedVariablesPrefix() +
				"_ATT_" + "[0-9]+" + "_", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		else {
			if(_displayName != null && !_displayName.equals("")) { //$NON-NLS-1$
				message = message.replaceAll(PIPO_VARIABLE_NAME, _displayName);
			}
		}


		addErrorMarker(file, message, start, end) ;

	}

	/**
	 * Creates the marker inside a workspace runnable scheduled on the file, so all its attributes
	 * are set as one workspace change. Besides message, severity and range, it stores a persistent
	 * pointer to _data, which deleteMarkers resolves to find the marker's cell, and the current
	 * cellDirection. If setting any attribute fails, the partly built marker is deleted and the
	 * failure goes to Log.throwException.
	 */
	public void addErrorMarker(final IResource file,final String message, final int start, final int end) throws CoreException {

		ResourcesPlugin.getWorkspace().run(
				new IWorkspaceRunnable(){
					public void run(IProgressMonitor monitor) throws CoreException {
						IMarker marker = null;
						try {

							marker = file.createMarker("com.ibm.rational.test.ct.core.svmarker") ; //$NON-NLS-1$
							marker.setAttribute(IMarker.MESSAGE,prefixbuilderrormessage+ message) ;
							marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR) ;
							marker.setAttribute(IMarker.CHAR_START, start) ;
							marker.setAttribute(IMarker.CHAR_END, end) ;
							marker.setAttribute("com.ibm.rational.test.ct.core.NXTDataMarkerAttribute", NXTCore.getModelPersistentPointerTo(_data)) ; //$NON-NLS-1$
							marker.setAttribute("com.ibm.rational.test.ct.core.NXTDirectionMarkerAttribute", cellDirection); //$NON-NLS-1$
						} catch(Throwable th) {
							if(marker != null)
								marker.delete();
							Log.throwException(NXTCore.getDefault(), "Fail adding marker", th) ;
						}
					}
				},
				file,
				IResource.NONE,
				new NullProgressMonitor());

	}


	/**
	 * Adds nothing when any NXT marker of the file already has warning severity, so repeated calls
	 * do not stack warnings. The warning sits on the file's first character, 0..1.
	 */
	public void addSkipVerificationWarning(final IResource javaFile) throws CoreException{
		IMarker[] markers = NXTMarker.getMarkers(javaFile);

		for (int i = 0; i < markers.length; i++) {
			if(((Integer)markers[i].getAttribute(IMarker.SEVERITY)).intValue() == IMarker.SEVERITY_WARNING){
				return ;
			}
		}


		ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable(){
			public void run(IProgressMonitor monitor) throws CoreException {
				IMarker marker = javaFile.createMarker("com.ibm.rational.test.ct.core.svmarker") ; //$NON-NLS-1$
				marker.setAttribute(IMarker.MESSAGE,prefixbuilderrormessage + svaborted) ;
				marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING) ;
				marker.setAttribute(IMarker.CHAR_START, 0) ;
				marker.setAttribute(IMarker.CHAR_END, 1) ;
			}
		},
		javaFile,
		IResource.NONE,
		new NullProgressMonitor());


	}


	/**
	 * Deletes the error markers of the current _data, found by resolving each marker's stored
	 * pointer and comparing it by identity; warnings are kept. A marker whose pointer cannot be
	 * resolved is deleted and the scan ends there, leaving any later markers for the next call.
	 */
	private void deleteMarkers(IFile file) throws CoreException{
		IMarker[] markers = NXTMarker.getMarkers(file) ;
		for(int i=0; i<markers.length; i++){
			if(((Integer)markers[i].getAttribute(IMarker.SEVERITY)).intValue() == IMarker.SEVERITY_ERROR){
				NXTData data = null ;
				try{
					Object ob = NXTCore.resolveScriptPersistentPointer(file,(String)markers[i].getAttribute("com.ibm.rational.test.ct.core.NXTDataMarkerAttribute")) ; //$NON-NLS-1$
					data = (NXTData)ob ;
				}catch(Throwable e){
					markers[i].delete() ;
					return ;
				}
				if(data == _data){
					markers[i].delete() ;
				}
			}
		}
	}

	/**
	 * Works like deleteMarkers(IFile) but for the given sibling cell, and only on markers whose
	 * message equals prefixbuilderrormessage + message, so other errors on that cell stay. A null
	 * cell removes nothing.
	 */
	private void deleteMarkers(IFile file, NXTData data, String message) throws CoreException{
		if(data == null) return ;
		IMarker[] markers = NXTMarker.getMarkers(file) ;
		for(int i=0; i<markers.length; i++){
			if(((Integer)markers[i].getAttribute(IMarker.SEVERITY)).intValue() == IMarker.SEVERITY_ERROR){
				NXTData data_ = null ;
				try{
					Object ob = NXTCore.resolveScriptPersistentPointer(file,(String)markers[i].getAttribute("com.ibm.rational.test.ct.core.NXTDataMarkerAttribute")) ; //$NON-NLS-1$
					data_ = (NXTData)ob ;
				}catch(Throwable e){
					markers[i].delete() ;
					return ;
				}
				String messageMarker = (String) markers[i].getAttribute(IMarker.MESSAGE);
				if(data_ == data && messageMarker.equals(prefixbuilderrormessage + message)){
					markers[i].delete() ;
				}
			}
		}
	}

	/**
	 * Deletes every marker that NXTMarker returns for the file, errors and warnings alike.
	 */
	private void deleteAllNxtMarker(IFile file) throws CoreException{
		IMarker[] markers = NXTMarker.getMarkers(file) ;
		for(int i=0; i<markers.length; i++){
			markers[i].delete() ;
		}
	}


	/**
	 * Exception-side exclusion test in the column of _data. It is true when the exception type is
	 * non-empty and the first argument output cell is filled, meaning a non-empty single value or
	 * any non-null value of another kind. With no output cell it returns false.
	 */
	public boolean isCellExclusionStatusViolated(NXTExpectedException exceptionCell){

		NXTExpectedExceptionData exceptionData = (NXTExpectedExceptionData)exceptionCell.getData(_data.getDataColumn()) ;

		//Exception cell should be filled out !
		if(		exceptionData.getType() != null &&
				exceptionData.getType().getType() != null &&
				!exceptionData.getType().getType().equals("")	){ //$NON-NLS-1$
			//check if an output cell is filled out
			NXTOutputData data = getAssociatedData(exceptionCell) ;
			if(data == null) return false ;
			NXTValue value = data.getOutputValue() ;

			if(value != null && value.eClass().getClassifierID() == 8){
				if(	((NXTSingleValue)value).getValue() != null &&
					!((NXTSingleValue)value).getValue().equals(""))
					return true ;
			}
			else if(value != null){
				return true ;
			}
		}
		return false ;
	}

	/**
	 * Stub counterpart: the generated exception value must be non-empty, and the first parameter
	 * output cell of the column filled under the same rule.
	 */
	public boolean isCellExclusionStatusViolated(NXTStubException exception){

		NXTGeneratedExceptionData data = (NXTGeneratedExceptionData)exception.getData(_data.getDataColumn()) ;

		if(		data.getValue() != null &&
				data.getValue().getValue() != null &&
				!data.getValue().getValue().equals("")	){
			NXTOutputData outputData = getAssociatedData(exception) ;
			if(outputData == null) return false ;
			NXTValue value = outputData.getOutputValue() ;

			if(value != null && value.eClass().getClassifierID() == 8){
				if(	((NXTSingleValue)value).getValue() != null &&
					!((NXTSingleValue)value).getValue().equals(""))
					return true ;
			}
			else if(value != null){
				return true ;
			}
		}
		return false ;
	}


	/**
	 * Returns the output cell, in the column of _data, of the first argument of the exception's
	 * expression that has one, or null.
	 */
	public NXTOutputData getAssociatedData(NXTExpectedException ef ){
		Iterator it = ef.getNXTExpression().getArguments().iterator() ;
		while(it.hasNext()){
			NXTArgument argument = (NXTArgument)it.next() ;
			NXTData data = argument.getData(_data.getDataColumn()) ;
			if(data instanceof NXTOutputData){
				return (NXTOutputData)data ;
			}
		}
		return null ;
	}

	/**
	 * Returns the output cell of the first stub method parameter that has one in the column of
	 * _data, or null.
	 */
	public NXTOutputData getAssociatedData(NXTStubException stubEx){
		Iterator it = stubEx.getMethod().getParameters().iterator() ;
		while(it.hasNext()){
			NXTStubParameter param = (NXTStubParameter)it.next() ;
			NXTData data = param.getData(_data.getDataColumn()) ;
			if(data instanceof NXTOutputData){
				return (NXTOutputData)data ;
			}
		}
		return null ;
	}

	/**
	 * Argument-side exclusion test. Only an output cell in _data counts: it must be filled under
	 * the same single-value rule, and the expected exception type of the same column must be
	 * non-empty. Input and in/out cells always give false.
	 */
	public boolean isCellExclusionStatusViolated(NXTArgument argument){


		//Check also that exception type and exception expression are not filled together.
		boolean inOutArgRelated = false ;
		if(_data instanceof NXTOutputData){
			NXTValue value = ((NXTOutputData)_data).getOutputValue() ;
			if(value != null && value.eClass().getClassifierID() == 8){
				if(	((NXTSingleValue)value).getValue() != null &&
					!((NXTSingleValue)value).getValue().equals("")){
					inOutArgRelated = true ;
				}
			}
			else if(value != null){
				inOutArgRelated = true ;
			}

			if(inOutArgRelated){

				NXTExpectedExceptionData exceptionData = getAssociatedData(argument) ;
				if(exceptionData == null) return false ;

				//Exception cell should be filled out !
				if(		exceptionData.getType() != null &&
						exceptionData.getType().getType() != null &&
						!exceptionData.getType().getType().equals("")	){ //$NON-NLS-1$
					return true ;
				}
			}
		}
		return false ;
	}


	/**
	 * Stub parameter counterpart, using the non-empty generated value of the method's thrown
	 * exception in the same column.
	 */
	public boolean isCellExclusionStatusViolated(NXTStubParameter parameter) {

		//Check also that exception type and exception expression are not filled together.
		boolean inOutArgRelated = false ;
		if(_data instanceof NXTOutputData){
			NXTValue value = ((NXTOutputData)_data).getOutputValue() ;
			if(value != null && value.eClass().getClassifierID() == 8){
				if(	((NXTSingleValue)value).getValue() != null &&
					!((NXTSingleValue)value).getValue().equals("")
				){
						inOutArgRelated = true ;
				}
			}
			else if(value != null){
				inOutArgRelated = true ;
			}

			if(inOutArgRelated){

				NXTGeneratedExceptionData exceptionData = getAssociatedData(parameter) ;
				if(exceptionData == null) return false ;

				//Exception cell should be filled out !
				if(		exceptionData.getValue() != null &&
						exceptionData.getValue().getValue() != null &&
						!exceptionData.getValue().getValue().equals("")	) //$NON-NLS-1$
					return true ;

			}
		}
		return false ;
	}

	/**
	 * Expected exception cell of the argument's expression in the column of _data, looked up only
	 * when _data is an output cell. Otherwise it is null, so deleteMarkers(file, data, message)
	 * removes nothing.
	 */
	public NXTExpectedExceptionData getAssociatedData(NXTArgument argument){
		if(_data instanceof NXTOutputData){
			return (NXTExpectedExceptionData)argument.getNXTExpression().getExpectedException().getData(_data.getDataColumn()) ;
		}
		return null ;
	}

	/**
	 * Thrown exception cell of the parameter's method in the same column, looked up only for
	 * output cells; otherwise null.
	 */
	public NXTGeneratedExceptionData getAssociatedData(NXTStubParameter parameter){
		if(_data instanceof NXTOutputData){
			return (NXTGeneratedExceptionData)parameter.getMethod().getThrownException().getData(_data.getDataColumn()) ;
		}
		return null ;
	}

}
