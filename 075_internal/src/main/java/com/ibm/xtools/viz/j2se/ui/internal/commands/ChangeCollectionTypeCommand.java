/*
 * An undoable command that changes a field's collection element type. It writes a collection-type
 * annotation naming the chosen type into the field's source, then pushes the type and
 * many-multiplicity into the cached UML Property. The constructor captures both the new type info
 * and the field's current type info before anything is changed, so undo can restore the old state.
 * Execute and undo follow the same path: make the file writable, save a dirty editor, run or undo
 * the annotation writer, then sync the Property with the new or the old type info.
 */
package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.adapters.ClassAdapter;
import com.ibm.xtools.viz.j2se.internal.adapters.FieldAdapter;
import com.ibm.xtools.viz.j2se.internal.adapters.FieldAdapter.FieldTypeInfo;
import com.ibm.xtools.viz.j2se.internal.annotation.AnnotationWriterCommand;
import com.ibm.xtools.viz.j2se.internal.sync.SyncHelper;
import com.ibm.xtools.viz.j2se.internal.util.CollectionTypeHelper;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SEUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Property;

/**
 * ChangeCollectionTypeCommand is the appropriate command for users to use when changing collection types. For
 * undo/redo support.
 */
public class ChangeCollectionTypeCommand extends AbstractCommand {
	/**
	 * Package-private, so the connector-managing subclass in this package can reach it.
	 */
	IField field;

	/**
	 * Passed to validateEdit as the UI context for making a read-only file writable.
	 */
	private Shell shell;
	/**
	 * Captured in the constructor before the annotation is written, so undo can restore the
	 * pre-change type and multiplicity.
	 */
	private FieldTypeInfo oldTypeInfo;
	private FieldTypeInfo newTypeInfo;
	/**
	 * Writes the annotation map into the field. Its doExecute and doUndo add and restore the
	 * annotation.
	 */
	private AnnotationWriterCommand command;

	/**
	 * @param field
	 * @param elementToAdapt
	 * @param shell
	 */
	public ChangeCollectionTypeCommand(IField field, IType elementToAdapt, Shell shell) {
		super(J2SEResourceManager.getI18NString("Commands.Change_Collection_Type")); //$NON-NLS-1$
		this.field = field;
		this.shell = shell;
		newTypeInfo = new FieldTypeInfo();
		// A collection-typed field is always synced as multiplicity many, whatever the adapted
		// classifier says.
		newTypeInfo.forceMultiplicityMany = true;
		// A one-element array lets the anonymous Runnable hand its result out, because captured
		// locals must be final. The array is read as soon as runAsUnchecked returns.
		final Classifier[] classifier = new Classifier[1];
		final IType type = elementToAdapt;

		OperationUtil.runAsUnchecked(new Runnable() {

			public void run() {
				ClassAdapter adapter = ClassAdapter.getInstance();
				classifier[0] = (Classifier) adapter.adapt(type, null);

			}
		});
		// This may be null if adaptation fails. In that case forcePropertyTypeSync does nothing on
		// execute.
		newTypeInfo.type = classifier[0];

		// The helper is discarded in finally, so it is released even when getFieldTypeInfo throws.
		SyncHelper helper = new SyncHelper(field.getDeclaringType());
		try {
			oldTypeInfo = FieldAdapter.getFieldTypeInfo(field, helper);
		} finally {
			helper.discard();
		}

		// The map holds a single key mapped to a one-element array of the fully qualified name.
		// For a type pkg.Order, the value is {"pkg.Order"}.
		Map map = new HashMap(1);
		map.put(CollectionTypeHelper.COLLECTION_TYPE_ANNOTATION, new String[] { elementToAdapt
				.getFullyQualifiedName() });
		command = new AnnotationWriterCommand(map, field);

	}

	/**
	 * Updates only a Property that is already in the semantic cache. With no type or no cached
	 * Property, it returns without change.
	 */
	private void forcePropertyTypeSync(final FieldTypeInfo typeInfo) {
		if (typeInfo.type == null)
			return;

		VizRef vr = FieldAdapter.createVizRef(field);
		final Property prop = (Property) SemanticCache.getCachedElement(new VizRefSemanticKey(vr));
		if (prop == null)
			return;

		int options = 30;
		OperationUtil.runWithOptions(new MRunnable() {
			public Object run() {
				try {
					System.out.println(prop.getName() + ": changed type to " + typeInfo.type.getName()); //$NON-NLS-1$
					// A JavaModelException here is traced and swallowed, so the command still
					// reports success after the annotation write.
					FieldAdapter.syncTypeAndMultiplicity(field, prop, typeInfo);

				} catch (JavaModelException e) {
					Trace.catching(UMLJDTUIPlugin.getDefault(),
						UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING,
						getClass(), "forcePropertyTypeSync", e); //$NON-NLS-1$
				}
				return null;
			}
		}, options);
	}

	/**
	 * The progress monitor is not used by this method.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		IFile file = (IFile) field.getCompilationUnit().getResource();

		// validateEdit may make the file writable, so read-only is checked again afterward. A
		// cancel yields a cancelled result; any other failure yields an error that names the file.
		if (file.isReadOnly()) {
			IStatus status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { file }, this.shell);
			if (file.isReadOnly()) {
				return (status.getSeverity() == IStatus.CANCEL
						? newCancelledCommandResult()
						: newErrorCommandResult(MessageFormat.format(
							J2SEResourceManager.getI18NString("Commands.Change_Collection_Type.File_is_read_only"), //$NON-NLS-1$
							new Object[] { file.getName() })));
			}
		}

		// Open unsaved edits are saved before the source is rewritten. A false return is reported
		// as cancellation and nothing is written.
		if (!J2SEUtil.saveEditPartFileEditorIfOpenAndDirty(field.getDeclaringType(), true)) {
			return newCancelledCommandResult();
		}

		// The Property is synced only after a successful write. A failed write reports the
		// writer's own error message.
		boolean ok = command.doExecute();
		if (ok) {
			forcePropertyTypeSync(newTypeInfo);
		}
		return ok
				? newOKCommandResult()
				: newErrorCommandResult(command.getErrorMessage());
	}

	/**
	 * Redo repeats the whole execute path, including the read-only check, the save and the
	 * annotation write.
	 */
	protected CommandResult doRedo() {
		return doExecute(new NullProgressMonitor());
	}

	/**
	 * This mirrors doExecute, but reverts the annotation and resyncs with the type info captured
	 * before the change.
	 */
	protected CommandResult doUndo() {
		IFile file = (IFile) field.getCompilationUnit().getResource();

		if (file.isReadOnly()) {
			IStatus status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { file }, shell);
			if (file.isReadOnly()) {
				return (status.getSeverity() == IStatus.CANCEL
						? newCancelledCommandResult()
						: newErrorCommandResult(MessageFormat.format(
							J2SEResourceManager.getI18NString("Commands.Change_Collection_Type.File_is_read_only"), //$NON-NLS-1$
							new Object[] { file.getName() })));
			}
		}
		if (!J2SEUtil.saveEditPartFileEditorIfOpenAndDirty(field.getDeclaringType(), true)) {
			return newCancelledCommandResult();
		}
		boolean ok = command.doUndo();
		if (ok) {
			forcePropertyTypeSync(oldTypeInfo);
		}
		return ok
				? newOKCommandResult()
				: newErrorCommandResult(command.getErrorMessage());
	}

	/**
	 * Always true, whatever state the command is in.
	 */
	public boolean isExecutable() {
		return true;
	}

	public boolean isRedoable() {
		return true;
	}

	public boolean isUndoable() {
		return true;
	}

}
