/*
 * Merges web-service stub models by overriding the generic update step of MergerUpdate for two
 * model kinds. update(Object, Object, boolean) first checks that both elements are non-null and of
 * the same kind. It then sends aggregates to a pairwise walk over their execs, and sends each exec
 * pair to a source-level merge of the target's Java stub with the source's. That merge may first
 * rename or move the target stub through WSOriginalElementChangeListener.pseudoMoveStub. It then
 * edits the target compilation unit inside a working copy that is committed and, in every case,
 * discarded afterwards.
 */
package com.ibm.rational.test.ct.generation.etools.ws.stub;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.java.merge.MergerUpdate;
import com.ibm.rational.test.ct.core.java.merge.MergerUtility;
import com.ibm.rational.test.ct.core.java.merge.ModelFactory;
import com.ibm.rational.test.ct.core.java.merge.RefactorStatus;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.ws.merge.WSMergerUtility;
import com.ibm.rational.test.ct.core.ws.merge.WSStubAggregate;
import com.ibm.rational.test.ct.core.ws.merge.WSStubFileExec;
import com.ibm.rational.test.ct.generation.stub.StubMerger;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 *    The main purpose of this class is to override some methods of MergerUpdate
 *    that are NOT generic among Java and non-Java merges.
 */
public class WSMergerUpdate extends MergerUpdate {

	/**
	 * The status is handed to the superclass; this class declares no fields of its own.
	 */
	public WSMergerUpdate(RefactorStatus status) {
		super(status);
	}

	@Override
	public void update(Object one, Object two, boolean matched) {
		// Nothing happens when either element is null; elements of different kinds are also
		// ignored rather than passed to the superclass.
		if (!(two == null || one == null)) {
			int oneType = MergerUtility.getModelElementKind(one);
			int twoType = MergerUtility.getModelElementKind(two);

			if (oneType != twoType)
				return;

			// Kind 19 is cast to WSStubAggregate and kind 18 to WSStubFileExec; every other kind
			// falls through to the generic MergerUpdate behaviour.
			switch (oneType) {
			case 19:
				update((WSStubAggregate) one, (WSStubAggregate) two, matched);
				break;
			case 18:
				update((WSStubFileExec) one, (WSStubFileExec) two, matched);
				break;

			default:
				super.update(one, two, matched);
			}
		}
	}


	/*
	 * WSStubAggregate
	 */
	public void update(WSStubAggregate wsStubAggregate, WSStubAggregate wsStubAggregate2, boolean matched) {

		if (wsStubAggregate != null && wsStubAggregate2 != null) {

			List<Object> targetExecs = wsStubAggregate.getStubExecs();
			List<Object> sourceExecs = wsStubAggregate2.getStubExecs();
			// Execs are paired by position, so aggregates whose exec counts differ are skipped
			// entirely.
			if (targetExecs.size() != sourceExecs.size())
				return;

			// Unmatched aggregates are left untouched.
			if (matched) {
				Iterator<Object> execsTrg = targetExecs.iterator();
				Iterator<Object> execsSrc = sourceExecs.iterator();
				while (execsTrg.hasNext() && execsSrc.hasNext()) {
					// Each positional pair is merged with matched forced to true; an element that
					// is not a WSStubFileExec raises ClassCastException here.
					update((WSStubFileExec) execsTrg.next(), (WSStubFileExec) execsSrc.next(), true);
				}
			}
		}
	}

	/*
	 * WSStubFileExec : only the source code of the java main wrapper changes.
	 */
	public void update(WSStubFileExec one, WSStubFileExec two, boolean matched) {
		if (one == null || two == null) {
			return;
		}

		NXTStubFile trg_stub = one.getStubFile();
		NXTStubFile src_stub = two.getStubFile();

		IFile target = ConfigurationUtils.getJavaStub(trg_stub);
		IFile source = ConfigurationUtils.getJavaStub(src_stub);

		// The base name is the text before the first ".java", e.g. "Calc.java" gives "Calc"; a
		// name without ".java" gives indexOf -1 and substring throws.
		String targetFileName = target.getName().substring(0, target.getName().indexOf(".java"));
		String sourceFileName = source.getName().substring(0, source.getName().indexOf(".java"));

		WSMergerUtility.WSDBUG("SourceMerge on : [" + target.getName() + "/" + source.getName() + "]");

		ICompilationUnit source_cu = JavaCore.createCompilationUnitFrom(source);
		// The source package is read before any move, so that the target can be relocated into
		// that package under the source's base name.
		String sourcePackage = WSOriginalElementChangeListener.getPackageName(source_cu);

		// When the base names differ, the target is renamed or moved first, and the stub model and
		// Java file are read again from the exec. A CoreException is only logged, and the merge
		// continues with the target as it stands.
		if (!targetFileName.equals(sourceFileName)) {
			try {
				WSOriginalElementChangeListener.pseudoMoveStub(one.getWsStubHandle(), sourcePackage, sourceFileName);
				trg_stub = one.getStubFile();
				target = ConfigurationUtils.getJavaStub(trg_stub);
			} catch (CoreException ce) {
				Log.error(NXTCore.getDefault(), -1, "Error when pseudo moving ws stub handle in Stub Exec", ce);
			}
		}

		ICompilationUnit target_cu = JavaCore.createCompilationUnitFrom(target);
		// Compilation units are created after the possible move so that they refer to the current
		// files.
		source_cu = JavaCore.createCompilationUnitFrom(source);

		// The merge runs only when the workspace approves editing the target file.
		if (validateFileEditable(target)) {
			try {
				try {
					// StubMerger edits the working copy in memory, and commitWorkingCopy(true,
					// ...) writes it back. The finally block releases the working copy even when
					// evaluation or the merge fails. Any exception is logged rather than
					// propagated.
					target_cu.becomeWorkingCopy(null, new NullProgressMonitor());
					// A refactor status is computed for this file pair from the source file and
					// the target stub model; it is separate from the status given to the
					// constructor.
					RefactorStatus status = ModelFactory.evaluateRefactor(source, trg_stub);
					StubMerger merger = new StubMerger(status, new NullProgressMonitor());
					merger.mergeSource(target_cu, source_cu);
					target_cu.commitWorkingCopy(true, null);
				} finally {
					target_cu.discardWorkingCopy();
				}
			} catch (Exception e) {
				Log.error(NXTCore.getDefault(), -1, "Error when updating WSDL stub model", e);
			}
		}
	}

	/**
	 * validateEdit runs through Display.syncExec, so it executes on the UI thread and can use the
	 * active shell to prompt. The caller blocks until it finishes, and only a severity of exactly
	 * OK counts as editable.
	 */
	private boolean validateFileEditable(IFile file) {
		class ValidateRunnable implements Runnable {

			public IStatus status;

			public void run() {
				Shell shell = Display.getDefault().getActiveShell();
				status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { file }, shell);
			}

		}

		ValidateRunnable runnable = new ValidateRunnable();

		Display.getDefault().syncExec(runnable);

		return (runnable.status.getSeverity() == IStatus.OK);
	}

}
