/*
 * Merges a freshly extracted stub file into an existing one and seeds default data for stub
 * methods. mergeSourceChange compares the two files, displays the result, then links an updater
 * and a reconciler that refer to each other and picks between them by status. createDefaultState
 * gives each stub method one state with an id unique within the file, and gives each generated
 * parameter an output value for that state.
 */
package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.java.datagen.ValueGenerator;
import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTOutputData;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTValueDirection;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.core.model.stub.NXTStubState;
import com.ibm.rational.test.ct.core.model.stub.StubFactory;
import com.ibm.rational.test.ct.infrastructure.java.codegen.GenerationConfig;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

public class StubMerger {

	public StubMerger() {
		super();
	}

	/**
	 * @param newStub
	 * @param ctStub
	 * @throws CoreException
	 */
	public void mergeSourceChange(NXTStubFile newStub, NXTStubFile ctStub)
			throws CoreException {
		// 1. Evaluate changes between the two stub files
		MergeEvaluator evaluator = new MergeEvaluator();
		// The evaluated status drives both the display and the choice of merge path.
		RefactorStatus refactorStatus = evaluator.evaluateRefactor(newStub,
				ctStub);

		MergerUtility.displayRefactorStatus(refactorStatus);

		// 2. Updates
		MergerUpdate updater = new MergerUpdate(refactorStatus);
		MergerReconcile reconcile = new MergerReconcile(refactorStatus, updater);
		// Updater and reconciler reference each other, so this link must be made before the switch
		// calls either one.
		updater.setReconcile(reconcile);

		// Status NO_REFACTOR reconciles, the listed codes update in place, UNKNOWN leaves both files unchanged,
		// and any other code is an error.
		switch (refactorStatus.getStatus()) {
		case RefactorStatus.NO_REFACTOR:
			// The existing file is passed first and the new one second, here and in the update
			// call.
			reconcile.reconcileMerger(ctStub, newStub);
			break;
		case RefactorStatus.RENAME_METHOD:
		case RefactorStatus.RENAME_TYPE:
		case RefactorStatus.RENAME_VARIABLE:
		case RefactorStatus.NO_CHANGE:
		case RefactorStatus.RENAME_PACKAGE:
		case RefactorStatus.CHANGE_STUB_PARAMETER_NUMBER:
			updater.update(ctStub, newStub, true);
			break;
		case RefactorStatus.UNKNOWN:
			break;
		default:
			Log.throwException(NXTCore.getDefault(), "unknown kind of merge");
		}
	}

	/**
	 * Initialize a default generation state with literals for each stub
	 * method.
	 */
	public static void createDefaultState(NXTStubFile model) {
		// A null model is ignored.
		if (model == null) {
			return;
		}

		StubFactory factory = ActionUtils.getStubFactory();
		DataFactory datafactory = ActionUtils.getDataFactory();

		// generate one state per method
		int uniqueId_table = 0;
		NXTStubMethod currentMethod;
		NXTStubParameter currentParam;
		for (Iterator iter = model.getStubClasses().iterator(); iter.hasNext();) {
			NXTStub element = (NXTStub) iter.next();

			for (Iterator iterator = element.getMethods().iterator(); iterator
					.hasNext();) {
				currentMethod = (NXTStubMethod) iterator.next();
				NXTStubState currentState = factory.createNXTStubState();
				currentState.setUniqueId(uniqueId_table++);
				List methods = currentMethod.getStates();
				methods.add(currentState);
				for (Iterator iterator2 = currentMethod.getParameters()
						.iterator(); iterator2.hasNext();) {
					currentParam = (NXTStubParameter) iterator2.next();

					// Only generated parameters, such as a method's return value, receive data;
					// check parameters get none.
					if (currentParam.getKind() == NXTValueDirection.GENERATE_LITERAL) {

						// Create value
						NXTOutputData newData = datafactory
								.createNXTOutputData();

						// Create table column
						newData.setDataColumn(currentState);

						// Add it to parameter
						List datas = currentParam.getDatas();
						datas.add(newData);

						// Create value
						NXTSingleValue newValue = datafactory
								.createNXTSingleValue();
						newValue.setComplex(false);
						// Kind 0 gives a random value and kind 1 a default value, both chosen by
						// parameter type; any other kind leaves the value unset but still
						// attached.
						int initKind = GenerationConfig.getInitKind();

						switch (initKind) {
						case 0:
							newValue.setValue(ValueGenerator
									.randomValueGenerator(currentParam
											.getType()));
							break;
						case 1:
							newValue.setValue(ValueGenerator
									.defaultValueGenerator(currentParam
											.getType()));
							break;
						default:
							// do nothing
						}

						// set value to state/parameter value
						newData.setOutputValue(newValue);

					}
				}
			}

		}
	}
}
