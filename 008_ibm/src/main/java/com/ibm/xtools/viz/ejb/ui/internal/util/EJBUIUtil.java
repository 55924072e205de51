/*
 * Static helpers for the EJB visualization UI. They find the workspace file and project behind a
 * model object, and sort design types into bean kinds or CMP relationship kinds. They also change
 * the case of a name's first letter, turn JDT type signatures into Java source type names, and
 * check the active workbench page for deployment descriptor and diagram editors. Finally, they
 * find or create a project's default class diagram. The helpers keep no state: getCurrentProject
 * builds on getDiagramFile, and getDefaultDiagram passes getShell to diagram creation.
 */
package com.ibm.xtools.viz.ejb.ui.internal.util;

import com.ibm.etools.ejb.ui.presentation.EJBMultiEditor;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;
import com.ibm.xtools.uml.diagram.internal.util.AbstractUMLDiagramFileCreator;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ui.internal.util.VizDiagramFileCreator;
import com.ibm.xtools.viz.ui.internal.util.VizDiagramUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;

/**
 * UI utility class
 * 
 */
public class EJBUIUtil {

    /**
     * Assumes an active workbench window exists, since its result is dereferenced without a check;
     * getDefaultDiagram passes this shell to diagram creation.
     */
    public static Shell getShell() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    }

    // Get the IFile associated to an input EObject
    public static IFile getDiagramFile(EObject inEObj) {
        // A null object yields null here rather than failing on eResource().
        if (inEObj == null) {
            return null;
        }
        // Resolves the EObject's resource to a file-system location, then maps it back to a
        // workspace file; returns null if the resource has no file or it lies outside the workspace.
        String fileLoc = ResourceUtil.getFilePath(inEObj.eResource());
        if (fileLoc == null) {
            return null;
        }
        Path eclipsePath = new Path(fileLoc);
        return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(
                eclipsePath);
    }

    /**
     * Yields null whenever getDiagramFile finds no workspace file, so callers must check before
     * using the project.
     */
    public static IProject getCurrentProject(EObject inEObj) {
        IFile iFile = getDiagramFile(inEObj);
        if (iFile != null) {
            return iFile.getProject();
        } else {
            return null;
        }
    }

    /**
     * True for the seven relationship kinds, both bidirectional and directed; every other design
     * type, and null, gives false.
     */
    public static boolean isCMPRelationshipKind(EJBDesignType designtype) {
        if (designtype == EJBDesignType.EJB_RELATION_ONE_TO_ONE
                || designtype == EJBDesignType.EJB_RELATION_ONE_TO_MANY
                || designtype == EJBDesignType.EJB_RELATION_MANY_TO_MANY
                || designtype == EJBDesignType.EJB_RELATION_DIRECTED_ONE_TO_ONE
                || designtype == EJBDesignType.EJB_RELATION_DIRECTED_ONE_TO_MANY
                || designtype == EJBDesignType.EJB_RELATION_DIRECTED_MANY_TO_ONE
                || designtype == EJBDesignType.EJB_RELATION_DIRECTED_MANY_TO_MANY) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * True for the six bean kinds (session, the CMP variants, message and BMP); relationship kinds
     * and null give false.
     */
    public static boolean isBeanKind(EJBDesignType designtype) {
        if (designtype == EJBDesignType.EJB_SESSION
                || designtype == EJBDesignType.EJB_CMP_11
                || designtype == EJBDesignType.EJB_CMP
                || designtype == EJBDesignType.EJB_CMP_20
                || designtype == EJBDesignType.EJB_MESSAGE
                || designtype == EJBDesignType.EJB_BMP) {
            return true;
        } else {
            return false;
        }
    }

    // Make the input string to be first letter lower case
    public static String setFirstAsLowercase(String s) {
        // Null and empty strings come back as given; otherwise only the first char changes, so
        // "CustomerId" becomes "customerId".
        if ((s == null) || (s.length() == 0)) {
            return s;
        }
        char[] paramChar = s.toCharArray();
        paramChar[0] = Character.toLowerCase(paramChar[0]);
        return new String(paramChar);
    }

    // Make the input string to be first letter upper case
    public static String setFirstAsUppercase(String s) {
        // Only the first char changes, so "name" becomes "Name"; null and empty strings pass
        // through.
        if ((s == null) || (s.length() == 0)) {
            return s;
        }
        char[] paramChar = s.toCharArray();
        paramChar[0] = Character.toUpperCase(paramChar[0]);
        return new String(paramChar);
    }

    /**
     * Translates each signature in order, so result positions match inSigs; resolution failures
     * propagate as JavaModelException.
     */
    public static List translateParamTypesFromJDT2MOF(IType inIType,
            String[] inSigs) throws JavaModelException {
        List result = new ArrayList(inSigs.length);

        for (int i = 0; i < inSigs.length; i++) {
            String s = translateTypeSignatureFromJDT2MOF(inIType, inSigs[i]);
            result.add(s);
        }

        return result;
    }

    /**
     * Single-letter primitive codes become keywords, class signatures lose their L or Q prefix and
     * trailing semicolon, and array signatures recurse; any other string is returned unchanged.
     */
    public static String translateTypeSignatureFromJDT2MOF(IType inIType,
            String inSig) throws JavaModelException {
        String result = inSig;

        if (inSig.compareTo("B") == 0) {//$NON-NLS-1$
            result = new String("byte");//$NON-NLS-1$
        } else if (inSig.compareTo("C") == 0) {//$NON-NLS-1$
            result = new String("char");//$NON-NLS-1$
        } else if (inSig.compareTo("D") == 0) {//$NON-NLS-1$
            result = new String("double");//$NON-NLS-1$
        } else if (inSig.compareTo("F") == 0) {//$NON-NLS-1$
            result = new String("float");//$NON-NLS-1$
        } else if (inSig.compareTo("I") == 0) {//$NON-NLS-1$
            result = new String("int");//$NON-NLS-1$
        } else if (inSig.compareTo("J") == 0) {//$NON-NLS-1$
            result = new String("long");//$NON-NLS-1$ 
        } else if (inSig.compareTo("S") == 0) {//$NON-NLS-1$
            result = new String("short");//$NON-NLS-1$
        } else if (inSig.compareTo("V") == 0) {//$NON-NLS-1$
            result = new String("void");//$NON-NLS-1$
        } else if (inSig.compareTo("Z") == 0) {//$NON-NLS-1$
            result = new String("boolean");//$NON-NLS-1$
        } else if (inSig.compareTo("Z") == 0) {//$NON-NLS-1$
            result = new String("boolean");//$NON-NLS-1$
        } else if ((inSig.startsWith("L") || inSig.startsWith("Q"))//$NON-NLS-1$ //$NON-NLS-2$
                && inSig.endsWith(";")) { //$NON-NLS-1$
            // For "QString;" this yields "String", and for "Ljava.util.List;" it yields
            // "java.util.List".
            String abbrevType = inSig.substring(1, inSig.length() - 1);
            result = abbrevType;
            // Names that already contain a dot are taken as qualified and returned as stripped.
            if (abbrevType.indexOf('.') == -1) {
                //No package, fully qualify it
                String[][] fully = inIType.resolveType(abbrevType);
                Assert.isTrue(fully.length == 1);
                result = fully[0][0] + '.' + fully[0][1];
            }
        } else if (inSig.startsWith("[")) { //$NON-NLS-1$
            // Strips one bracket per call and appends one "[]" per level, so "[[I" becomes
            // "int[][]".
            String abbrevType = inSig.substring(1, inSig.length());
            String jdtStyleArrayType = translateTypeSignatureFromJDT2MOF(
                    inIType, abbrevType);
            result = jdtStyleArrayType + "[]"; //$NON-NLS-1$ 
        }

        return result;
    }

    // Is deployment descriptor editor the current active editor?
    public static boolean isDeploymentDesciptorEditorActive() {
        // Assumes an active window and page exist; true only when the focused editor is an EJB
        // multi-page editor.
        IWorkbenchPage activePage = UMLEjbUIPlugin.getDefault().getWorkbench()
                .getActiveWorkbenchWindow().getActivePage();
        IEditorPart activeEditor = activePage.getActiveEditor();
        if (activeEditor instanceof EJBMultiEditor) {
            return true;
        } else {
            return false;
        }
    }

    // Is deployment descriptor editor open in the active page?
    public static boolean isDeploymentDesciptorEditorOpen() {
        IWorkbenchPage activePage = UMLEjbUIPlugin.getDefault().getWorkbench()
                .getActiveWorkbenchWindow().getActivePage();

        IEditorReference[] editorRefs = activePage.getEditorReferences();
        for (int i = 0; i < editorRefs.length; i++) {
            // getEditor(false) does not restore editors, so an EJB editor that is listed but not
            // yet instantiated returns null and is not counted.
            IEditorPart editor = editorRefs[i].getEditor(false);
            if (editor instanceof EJBMultiEditor) {
                return true;
            }
        }
        return false;
    }


    public static DiagramEditPart getOpenedDiagramEditPart() {
        IWorkbench wb = PlatformUI.getWorkbench();
        IWorkbenchWindow window = wb.getActiveWorkbenchWindow();
        // Yields null when no window is active or when the active editor is not a diagram
        // workbench part.
        if (window != null) {
            IEditorPart editor = window.getActivePage().getActiveEditor();
            if (editor instanceof IDiagramWorkbenchPart) {
                DiagramEditPart diagramEditPart = ((IDiagramWorkbenchPart) editor)
                        .getDiagramEditPart();
                return diagramEditPart;
            }
        }
        return null;
    }

    /**
     * Only ERROR severity counts as invalid; WARNING, INFO and CANCEL statuses pass as valid, as
     * OK does.
     */
    public static boolean isValid(IStatus status) {
        if (status.isOK()) {
            return true;
        }
        if (status.getSeverity() == IStatus.ERROR) {
            return false;
        }
        return true;
    }

    // Get the default diagram under the given project
    // If the default diagram is not there, create it if createIfNotExists is
    // true.
    public static IFile getDefaultDiagram(IProject project,
            IProgressMonitor monitor, boolean createIfNotExists) {

        AbstractUMLDiagramFileCreator fileCreator = VizDiagramFileCreator
                .getInstance();
        // The file sits directly under the project root and is named from the localized default
        // diagram label plus the diagram extension.
        String diagramFileName = EJBResourceManager.getI18NString("DefaultDiagramName.label"); //$NON-NLS-1$
        IPath diagramFilePath = project.getFullPath().append(
                fileCreator.appendExtensionToFileName(diagramFileName));
        IFile diagramFile = IDEWorkbenchPlugin.getPluginWorkspace().getRoot()
                .getFile(diagramFilePath);
        if (diagramFile.exists()) {
            return diagramFile;
        } else {
            if (createIfNotExists) {
                // Creates a class-kind diagram in the project root with the same localized label
                // and initial contents, using getShell() and the caller's monitor.
                return VizDiagramUtil.createNewDiagramFile(
                        VizDiagramFileCreator.getInstance(), project
                                .getFullPath(), EJBResourceManager
                                .getI18NString("DefaultDiagramName.label"), //$NON-NLS-1$
                        VizDiagramUtil.getInitialContents(),
                        UMLDiagramKind.CLASS_LITERAL, getShell(), monitor);
            }
            // A missing file with creation not requested gives null.
            return null;
        }
    }
}
