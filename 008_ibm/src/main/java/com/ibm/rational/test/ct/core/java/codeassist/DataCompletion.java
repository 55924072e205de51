/*
 * Offers Java code completion for an expression the user is typing into a test-behavior or stub
 * model element. It splices a temporary variable declaration into the element's Java source and
 * asks JDT to complete at the end of the typed text. completeData stores the typed text, the
 * expected type and the requestor in instance fields. It then picks an overload by the element's
 * package and classifier ID, and each overload finds the Java source and an anchor offset.
 * insertExpressionAndComplete builds the edited source text, and
 * computeDataCompletionFromModifiedCodeBuffer loads it into a working copy and calls codeComplete.
 * One shared instance serves all calls, and each call overwrites its fields.
 */
package com.ibm.rational.test.ct.core.java.codeassist;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTArgument;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpectedException;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStubException;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion.CodeDelta;
import com.ibm.rational.test.ct.infrastructure.codegen.codeExpansion.CodeImage;
import com.ibm.rational.test.ct.infrastructure.codegen.drivers.OutputDriverToString;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.ICompletionRequestor;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class DataCompletion {

    /**
     * Name of the variable declared by the inserted statement. Completion runs just after the text
     * that follows "=", so proposals are for the right-hand side of an assignment to this
     * variable.
     */
    public static final String PIPO_VARIABLE_NAME = "internal_nxt_syntaxverification_foo_temporary_1299_variable____internal"; //$NON-NLS-1$

    private static final String unhandledexception = "Unhandled exception in DataCompletion"; //$NON-NLS-1$

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static DataCompletion singleton = null;

    /**
     * The working copy holding the modified source. Replacing it through
     * setTestBehaviorCompilationUnit discards the previous one.
     */
    private ICompilationUnit testBehaviorCompilationUnit = null;
    /**
     * These three fields are state for one completion: completeData sets them, and the insertion
     * and completion steps read them. The next call overwrites them.
     */
    private String _stringToComplete = null;
    private String _expressionType = null;
    private ICompletionRequestor _requestor = null;

    private DataCompletion() {
    }

    public static DataCompletion getInstance() {
        if (singleton == null) {
            singleton = new DataCompletion();
        }
        return singleton;
    }

    public void completeData(
            NXTValuedElement element, String stringToComplete, String expressionType, ICompletionRequestor oRequestor)
            throws CoreException {
        // An empty expression type is rejected because it becomes the declared type of the
        // temporary variable. An empty stringToComplete is allowed and completes right after "=".
        // This check is outside the try, so its exception reaches the caller.
        if (element == null || stringToComplete == null || expressionType == null || expressionType.equals("") || oRequestor == null) { //$NON-NLS-1$
            Log.throwException(NXTCore.getDefault(),
                    "invalid argument passed to completeData(...). Some arguments may be null!"); //$NON-NLS-1$
        }

        // Any Throwable raised here, including CoreExceptions rethrown by the overloads, is caught
        // and only logged. Past the argument check, failures reach the caller as a log entry, not
        // an exception.
        try {
            this._stringToComplete = stringToComplete;
            this._expressionType = expressionType;
            this._requestor = oRequestor;

            // Classifier IDs are only unique within a package, so the package name picks the
            // switch first. For example, ID 9 under "behavior" is an argument, but under "stub" it
            // has no case and is logged as ignored. A package with any other name does nothing.
            int value = element.eClass().getClassifierID();
            String packageName = element.eClass().getEPackage().getName();
            if (packageName.equals("behavior")) //$NON-NLS-1$
            {
                switch (value) {
	                case 6:
	                    complete((NXTTimerVerificationPoint) element);
	                    break;

	                // IDs 7 and 8 both go to the NXTAction overload, which picks the real handler
	                // by runtime type.
	                case 7:
	                case 8:
	                	complete ((NXTAction) element);
	                	break;

	                case 9:
	                    complete((NXTArgument) element);
	                    break;

	                case 13:
	                	break;	// nothing to complete

	                case 15:
	                    complete((NXTExpectedException) element);
	                    break;

	                default:
	                    // An unlisted ID is logged and no completion is requested, so the
	                    // requestor receives nothing.
	                    Log.error(NXTCore.getDefault(), 110, "NXTValuedElement ID :" + value + " ignored"); //$NON-NLS-1$ //$NON-NLS-2$
	                    break;
                }
            } 
            else if (packageName.equals("stub")) { //$NON-NLS-1$
                switch (value) {
                case 2:
                    complete((NXTStubParameter) element);
                    break;

                case 3:
                    complete((NXTStubException) element);
                    break;

                default:
                    Log.error(NXTCore.getDefault(), 111, "NXTValuedElement ID :" + value + " ignored"); //$NON-NLS-1$ //$NON-NLS-2$
                    break;
                }
            }
        }
        catch (Throwable t) {
            Log.error(NXTCore.getDefault(), 112, unhandledexception, t);
        }
    }

    /**
     * Uses the Java behavior of the test suite that owns the argument's expression, anchored at
     * the end of that expression's action position.
     */
    private void complete(NXTArgument parameter) throws CoreException {
        try {
            ICompilationUnit wc = JavaCore.createCompilationUnitFrom(
                    BehaviorUtils.getJavaBehavior(parameter.getNXTExpression().getTestCaseBehavior().getTestSuiteBehavior())
                    );
            insertExpressionAndComplete(wc, parameter.getNXTExpression().getActionPosition().getEnd());
        }
        catch (Throwable t) {
            Log.throwException(NXTCore.getDefault(), unhandledexception, t);
        }

    }

    /**
     * Uses the Java stub file of the parameter's method, anchored at the end of the method's
     * lookup call position.
     */
    private void complete(NXTStubParameter parameter) throws CoreException {
        try {
            ICompilationUnit wc = JavaCore.createCompilationUnitFrom(
                    ConfigurationUtils.getJavaStub(parameter.getMethod().getStub().getStubFile())
                    );
            insertExpressionAndComplete(
                    wc, parameter.getMethod().getLookupCallPosition().getEnd());
        }
        catch (Throwable t) {
            Log.throwException(NXTCore.getDefault(), unhandledexception, t);
        }

    }

    /**
     * An action that is neither an initialization point nor a verification point is reported
     * through Log.throwException.
     */
    private void complete(NXTAction action) throws CoreException {
    	if (action instanceof NXTInitializationPoint) {
    		complete ((NXTInitializationPoint) action);
    	}
    	else if (action instanceof NXTVerificationPoint) {
    		complete ((NXTVerificationPoint) action);
    	}
    	else {
            Log.throwException(NXTCore.getDefault(), "Wrong Action Type");
    	}
    }

    private void complete(
            NXTVerificationPoint verificationpoint) throws CoreException {
        try {
            ICompilationUnit wc = JavaCore.createCompilationUnitFrom(
                    BehaviorUtils.getJavaBehavior(verificationpoint.getTestCaseBehavior().getTestSuiteBehavior())
                    );
            insertExpressionAndComplete(wc, verificationpoint.getActionPosition().getEnd());
        }
        catch (Throwable t) {
            Log.throwException(NXTCore.getDefault(), unhandledexception, t);
        }

    }

    private void complete(
            NXTInitializationPoint initializationpoint) throws CoreException {
        try {
            ICompilationUnit wc = JavaCore.createCompilationUnitFrom(
                    BehaviorUtils.getJavaBehavior(initializationpoint.getTestCaseBehavior().getTestSuiteBehavior())
                    );
            insertExpressionAndComplete(wc, initializationpoint.getActionPosition().getEnd());
        }
        catch (Throwable x) {
            Log.throwException(NXTCore.getDefault(), unhandledexception, x);
        }

    }

    /**
     * Anchors at the start of the variable position, where most of the other overloads anchor at
     * an end position.
     */
    private void complete(
            NXTExpectedException exception) throws CoreException {
        try {
            ICompilationUnit wc = JavaCore.createCompilationUnitFrom(
                    BehaviorUtils.getJavaBehavior(exception.getNXTExpression().getTestCaseBehavior().getTestSuiteBehavior())
                    );
            insertExpressionAndComplete(wc, exception.getVariablePosition().getStart());
        }
        catch (Throwable x) {
            Log.throwException(NXTCore.getDefault(), unhandledexception, x);
        }
    }

    /**
     * Uses the stub file the way the stub-parameter overload does, but anchors at the start of the
     * exception's variable position.
     */
    private void complete(
            NXTStubException exception) throws CoreException {
        try {
            ICompilationUnit wc = JavaCore.createCompilationUnitFrom(
                    ConfigurationUtils.getJavaStub(exception.getMethod().getStub().getStubFile())
                    );
            insertExpressionAndComplete(wc, exception.getVariablePosition().getStart());
        }
        catch (Throwable t) {
            Log.throwException(NXTCore.getDefault(), unhandledexception, t);
        }

    }

    private void complete(
            NXTTimerVerificationPoint timerverificationpoint) throws CoreException {
        try {
            ICompilationUnit wc = JavaCore.createCompilationUnitFrom(
                    BehaviorUtils.getJavaBehavior(
                            timerverificationpoint.getTestCaseBehavior().getTestSuiteBehavior())
                    );
            insertExpressionAndComplete(wc, timerverificationpoint.getActionPosition().getEnd());
        }
        catch (Throwable x) {
            Log.throwException(NXTCore.getDefault(), unhandledexception, x);
        }

    }
    /**
     * Builds the statement "type name=text". For type "int" and text "a.b", it is "int " followed
     * by PIPO_VARIABLE_NAME and "=a.b". An anchor of 100 becomes an insertion offset of 102.
     */
    private void insertExpressionAndComplete(
            ICompilationUnit wc, int iOffset) throws JavaModelException, CoreException {
        String istringtosubmit = this._expressionType
                + " " + PIPO_VARIABLE_NAME + "=" + this._stringToComplete; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        // insert two characters after the anchor position
        iOffset++;
        iOffset++;
        insertExpressionAndComplete(wc, iOffset, istringtosubmit);
    }

    private void insertExpressionAndComplete(
            ICompilationUnit wc, int iOffset, String strExpression) throws JavaModelException, CoreException {
        // The check runs after the two-step shift, so an anchor of -2 passes as offset 0.
        if (iOffset < 0) {
            Log.throwException(NXTCore.getDefault(), "Offset musn't be negative."); //$NON-NLS-1$
        } else {
            OutputDriverToString outDriverString = new OutputDriverToString();
            List lDeltas = new ArrayList();

            // A single delta at the offset carries the statement followed by a newline.
            lDeltas.add(new CodeDelta(iOffset, strExpression + "\n", ""));  //$NON-NLS-1$ //$NON-NLS-2$

            try {
                // The CodeImage object is not kept. The edited text is read back through the
                // static OutputDriverToString.getString, not from outDriverString.
                new CodeImage(outDriverString, wc.getSource(), lDeltas);
            }
            catch (IOException x) {
                Log.throwException(NXTCore.getDefault(), "driver error", x); //$NON-NLS-1$
            }

            // The completion offset is the insertion offset plus the statement length, which is
            // right after the typed text and before the added newline. For example, 102 plus a
            // 90-character statement gives 192. getWorkingCopy gives a copy whose buffer can be
            // replaced without changing the original unit.
            computeDataCompletionFromModifiedCodeBuffer(
                    OutputDriverToString.getString(), wc.getWorkingCopy(null), iOffset + strExpression.length());
        }
    }

    /**
     * The order matters: the working copy is installed first, which discards the previous one,
     * then its buffer is replaced. codeComplete must run last so the offset refers to the modified
     * text.
     */
    private void computeDataCompletionFromModifiedCodeBuffer(
            String contents, ICompilationUnit wcf, int iOffset) throws JavaModelException {
        this.setTestBehaviorCompilationUnit(wcf);
        this.getTestBehaviorCompilationUnit().getBuffer().setContents(contents);

        this.getTestBehaviorCompilationUnit().codeComplete(iOffset, this._requestor);
    }

    public ICompilationUnit getTestBehaviorCompilationUnit() {
        return testBehaviorCompilationUnit;
    }

    /**
     * Only one working copy is held at a time. The old one is discarded before the reference
     * changes, and an error while discarding it is ignored.
     */
    public void setTestBehaviorCompilationUnit(
            ICompilationUnit testBehaviorCompilationUnit) {
        if (this.testBehaviorCompilationUnit != null) {
            try {
                this.testBehaviorCompilationUnit.discardWorkingCopy();
            }
            catch (JavaModelException e) {}
        }
        this.testBehaviorCompilationUnit = testBehaviorCompilationUnit;
    }

}
