package com.ibm.rational.test.ct.generation.stub;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.java.merge.ModelFactory;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.impl.NXTStubFileImpl;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;

/**
 * This class is currently used as an entry point to create a NXTStubFile model
 * from a script source.
 * @see NXTStubFile
 */
public class StubModelCreator {

    /**
     * Converts the given script source file into a NXTStubFile model.
     * 
     * @param javaSource
     *            The Java source file containing the model behavior to be
     *            converted
     * @param clearModel
     *            Indicates if an existing stub model is destroyed before the
     *            new one is created
     * @param monitor
     *            Progress monitor for long running processes
     * @throws CoreException
     *             if cannot find java source, or problems occur during the
     *             conversion
     * @see #makeStubScript(ICompilationUnit, boolean, IProgressMonitor)
     */
    public static void makeStubScript(
            final IFile javaSource,
            final boolean clearModel,
            final IProgressMonitor monitor)
            throws CoreException {
        // Allots nine units: one for creating the compilation unit here and eight handed to the
        // overload through a SubProgressMonitor.
        monitor.beginTask(
                NXTGenerationPlugin
                        .getString("NeXTModelCreator.monitor.makeStubModelTask"), 9); //$NON-NLS-1$
        try {
            final ICompilationUnit jCU = JavaCore
                    .createCompilationUnitFrom(javaSource);

            // A null unit is only logged, not thrown, so the overload below still runs with null
            // and will fail there on the first call made on it.
            if (jCU == null) {
                Log
                        .error(
                                NXTGenerationPlugin.getDefault(),
                                8002,
                                "Failed to convert javaSource into a Compilation Unit"); //$NON-NLS-1$
            }
            monitor.worked(1);
            makeStubScript(jCU, clearModel, new SubProgressMonitor(monitor, 8));
        } finally {
            // Runs even when the conversion throws, so the caller's monitor is always closed.
            monitor.done();
        }
    }

    /**
     * Converts the given script source file into a NXTStubFile model.
     * 
     * @param javaSource
     *            The Java source file containing the model behavior to be
     *            converted
     * @param clearModel
     *            Indicates if an existing stub model is destroyed before the
     *            new one is created
     * @param monitor
     *            Progress monitor for long running processes
     * @throws CoreException
     *             if cannot find java source, or problems occur during the
     *             conversion
     */
    public static void makeStubScript(
            final ICompilationUnit javaSource,
            final boolean clearModel,
            final IProgressMonitor monitor)
            throws CoreException {
        // Eight units: one for the optional destroy, one for registration, four for building the
        // model, one for save and one left for the rollback destroy.
        monitor.beginTask(
                NXTGenerationPlugin
                        .getString("NeXTModelCreator.monitor.makeStubModelTask"), 8); //$NON-NLS-1$

        NXTStubFile model = null;
        try {
            try {
                final IFile jIFile = (IFile) javaSource.getCorrespondingResource();
                // An existing stub is removed only when clearModel is set and the file is already
                // registered as a stub; otherwise the unit is still consumed to keep the total at
                // eight.
                if ((clearModel) && (ConfigurationUtils.isStub(jIFile))) {
                    ConfigurationUtils.destroyStubFile(jIFile, new SubProgressMonitor(monitor, 1));
                } else {
                    monitor.worked(1);
                }
                model = ConfigurationUtils.createStubFile(
                        (IFile) javaSource.getCorrespondingResource()
                );
            } catch (final Exception e) {
                // Any failure while destroying or registering is rethrown through Log, so model is
                // never used while still null after this point.
                Log
                        .throwException(
                                NXTGenerationPlugin.getDefault(),
                                "Failed to register StubFile for javaSource", e); //$NON-NLS-1$
            }
            monitor.worked(1);

            ((NXTStubFileImpl) model).setSkipDataValidation(true);
            try {
                ModelFactory.createModelFromStub(javaSource, model);
            } finally {
                ((NXTStubFileImpl) model).setSkipDataValidation(false);
            }
            monitor.worked(4);

            /*
             * Try Save - if cannot, destroy the registered stub file and
             * report the failure.
             */
            try {
                // When saving fails, the freshly registered stub file is destroyed so no unsaved
                // registration is left behind, and both failures go into one MultiStatus.
                ConfigurationUtils.saveResource(model);
            } catch (final ModelException e2) {
                final MultiStatus multi = new MultiStatus(
                        NXTGenerationPlugin.getPluginId(),
                        IStatus.OK,
                        "Failed to save StubFile model", //$NON-NLS-1$ 
                        null);
                multi.add(new Status(
                        IStatus.ERROR,
                        NXTGenerationPlugin.getPluginId(),
                        IStatus.OK,
                        "Failed to save StubFile model", //$NON-NLS-1$ 
                        e2));

                // Errors from the rollback are added to the status rather than thrown, so the
                // original save error is still the one reported.
                try {
                    ConfigurationUtils.destroyStubFile(
                            model,
                            new SubProgressMonitor(monitor, 1));
                } catch (final Exception e3) {
                    multi.add(new Status(
                            IStatus.ERROR,
                            NXTGenerationPlugin.getPluginId(),
                            IStatus.OK,
                            "Caught an exception while undoing Model changes after the saving operation failed", //$NON-NLS-1$
                            e3));
                }

                Log.throwException(multi);
            }
            monitor.worked(1);
        } finally {
            monitor.done();
        }
    }

}
