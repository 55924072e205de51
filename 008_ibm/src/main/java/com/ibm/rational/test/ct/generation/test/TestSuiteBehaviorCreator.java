package com.ibm.rational.test.ct.generation.test;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.builder.NXTBuilder;
import com.ibm.rational.test.ct.core.java.merge.ModelFactory;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.behavior.impl.NXTTestSuiteBehaviorImpl;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;

/**
 * This class is currently used as an entry point to create a NXTTestSuiteBehavior model
 * from a script source.
 * @see NXTTestSuiteBehavior
 */
public class TestSuiteBehaviorCreator {

    /**
     * Converts the given script source file into a NXTTestSuiteBehavior model.
     * 
     * @param javaSource
     *            The Java source file containing the model behavior to be
     *            converted
     * @param extendedMode
     *            Indicates if the source is an extended script; otherwise the
     *            NXTTestSuiteBehavior model is saved to the file system
     * @param monitor
     *            Progress monitor for long running processes
     * @throws CoreException
     *             if cannot find java source, or problems occur during the
     *             conversion
     * @see #makeTestScript(ICompilationUnit, boolean, IProgressMonitor)
     */
    public static void makeTestScript(
            final IFile javaSource,
            final boolean extendedMode,
            final IProgressMonitor monitor)
            throws CoreException {
        // Eight units: one for creating the compilation unit and seven passed to the overload.
        monitor.beginTask(
                NXTGenerationPlugin
                        .getString("NeXTModelCreator.monitor.makeTestScriptTask"), 8); //$NON-NLS-1$
        try {

            final ICompilationUnit jCU = JavaCore
                    .createCompilationUnitFrom(javaSource);

            // Unlike the stub path, a null unit is thrown here, so the overload is never reached
            // with null.
            if (jCU == null) {
                Log
                        .throwException(
                                NXTGenerationPlugin.getDefault(),
                                "Failed to convert javaSource into a Compilation Unit"); //$NON-NLS-1$
            }
            monitor.worked(1);
            makeTestScript(jCU, extendedMode, new SubProgressMonitor(monitor, 7));

        } finally {
            monitor.done();
        }
    }

    /**
     * Converts the given script source file into a NXTTestSuiteBehavior model.
     * 
     * @param javaSource
     *            The Java source file containing the model behavior to be
     *            converted
     * @param extendedMode
     *            Indicates if the source is an extended script; otherwise the
     *            NXTTestSuiteBehavior model is saved to the file system
     * @param monitor
     *            Progress monitor for long running processes
     * @throws CoreException
     *             if cannot find java source, or problems occur during the
     *             conversion
     */
    public static void makeTestScript(
            final ICompilationUnit javaSource,
            final boolean extendedMode,
            final IProgressMonitor monitor)
            throws CoreException {
        // Seven units: one for registration, five for filling the model and one for save and
        // rollback.
        monitor.beginTask(
                NXTGenerationPlugin
                        .getString("NeXTModelCreator.monitor.makeTestScriptTask"), 7); //$NON-NLS-1$
        try {
            final IFile jIFile = (IFile) javaSource.getCorrespondingResource();
            NXTTestSuiteBehavior model = null;
            try {
                model = BehaviorUtils
                        .createTestSuiteBehavior(jIFile);
            } catch (final Exception e) {
                // Rethrown, so model is not null past this point.
                Log
                        .throwException(
                                NXTGenerationPlugin.getDefault(),
                                "Failed to register Test Suite Behavior for javaSource", e); //$NON-NLS-1$
            }
            monitor.worked(1);
            ((NXTTestSuiteBehaviorImpl) model).setSkipDataValidation(true);
            try {
                // Extended scripts are not saved here; the file is refreshed and rebuilt so the
                // builder produces the model, which then replaces the one just filled.
                if (extendedMode) {
                    ModelFactory.createModelFromExtendedScript(
                            javaSource,
                            model);
                    /* Refresh and rebuild the resource, then reload the model */
                    {
                        // DEPTH_ONE refreshes the file itself before the build reads it.
                        jIFile.refreshLocal(
                                IResource.DEPTH_ONE,
                                null);
                        NXTBuilder
                        .buildNow(jIFile);
                        model = BehaviorUtils.getTestSuiteBehavior(jIFile);
                    }
                } else {
                    ModelFactory.createModelFromScript(
                            javaSource,
                            model);
                    // The second argument is passed as 1; its meaning belongs to ModelFactory.
                    ModelFactory.fillModel(
                            model,
                            1);
                }
            } catch (final Exception e) {
                Log
                        .throwException(
                                NXTGenerationPlugin.getDefault(),
                                "Failed to register refactor javaSource code", e); //$NON-NLS-1$
            } finally {
                ((NXTTestSuiteBehaviorImpl) model).setSkipDataValidation(false);
                // Counted even on failure, so the monitor advances whichever branch runs.
                monitor.worked(5);
            }

            // Only the script path saves here, because the extended path already reloads the model
            // from the builder.
            if (!extendedMode) {
                /*
                 * Try Save - if cannot, destroy the registered test suite
                 * behavior and report the failure.
                 */
                try {
                    // When saving fails, the registered behavior is destroyed and both failures
                    // are reported together in one MultiStatus.
                    BehaviorUtils
                            .saveResource(model);
                } catch (final ModelException e2) {
                    final MultiStatus multi = new MultiStatus(
                            NXTGenerationPlugin.getPluginId(),
                            IStatus.OK,
                            "Failed to save TestSuiteBehavior model", //$NON-NLS-1$ 
                            null);
                    multi.add(new Status(
                            IStatus.ERROR,
                            NXTGenerationPlugin.getPluginId(),
                            IStatus.OK,
                            "Failed to save TestSuiteBehavior model", //$NON-NLS-1$ 
                            e2));

                    try {
                        BehaviorUtils
                              .destroyTestSuiteBehavior(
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
            }
            monitor.worked(1);
        } finally {
            monitor.done();
        }
    }

}
