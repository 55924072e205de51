package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SERelationshipInfo;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SEUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.uml2.UML2Package;

/**
 * Create Generalization Relationship between two non-connected Classifiers
 * (from the *ONLY* Java source code of one of the end types).
 */
public class CreateJ2SEGeneralizationCommand extends
        CreateJ2SERelationshipCommand implements IRunnableWithProgress, IAMUIConstants
{

	public CreateJ2SEGeneralizationCommand(J2SERelationshipInfo psmInfo)
	{
		super( J2SEResourceManager.getI18NString("Command.Create_Generalization"), psmInfo); //$NON-NLS-1$
	}

	protected CommandResult doRedo()
	{
		// Dirty editors on the file are saved before the buffer is edited, and the command is
		// cancelled if that save is refused.
		if ( !J2SEUtil.saveEditPartFileEditorIfOpenAndDirty(sourceType, true))
    	{
    	    return newCancelledCommandResult();
    	}
		
		try {
		    // The dialog runs in the UI thread (not forked) and can be cancelled. Exceptions from
		    // run are wrapped as unchecked exceptions.
		    new ProgressMonitorDialog(J2SEUtil.getShell()).run(false, true, this);
		} catch (InvocationTargetException e) {
			Trace.catching(UMLJDTUIPlugin.getDefault(),
					UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, CreateJ2SEGeneralizationCommand.class,
					"doRedo", e); //$NON-NLS-1$
			RuntimeException re = new RuntimeException(e.getMessage());
			Trace.throwing(UMLJDTUIPlugin.getDefault(), UMLJDTUIDebugOptions.EXCEPTIONS_THROWING,
					CreateJ2SEGeneralizationCommand.class, "doRedo", re); //$NON-NLS-1$
			throw re;
		} catch (InterruptedException e) {
			Trace.catching(UMLJDTUIPlugin.getDefault(),
					UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, CreateJ2SEGeneralizationCommand.class,
					"doRedo", e); //$NON-NLS-1$
			RuntimeException re = new RuntimeException(e.getMessage());
			Trace.throwing(UMLJDTUIPlugin.getDefault(), UMLJDTUIDebugOptions.EXCEPTIONS_THROWING,
					CreateJ2SEGeneralizationCommand.class, "doRedo", re); //$NON-NLS-1$
			throw re;
		}
	
		// A second save after the edit brings an open editor in line with the committed file.
		J2SEUtil.saveEditPartFileEditorIfOpenAndDirty(sourceType, false);

		return newOKCommandResult();
	}

	/*
	 * OPERATION
	 * will undo the creation of this generalization relationship
	 * 
	 */
	protected CommandResult doUndo()
	{
	    // Save any editors open on this file
	    if ( !J2SEUtil.saveEditPartFileEditorIfOpenAndDirty(sourceType, true))
	    	{
	    	    return newCancelledCommandResult();
	    	}
	   
        ICompilationUnit createdWorkingCopy = null;
        try {
            ICompilationUnit cu = sourceType.getCompilationUnit(); // original file
            IFile file = (IFile) cu.getUnderlyingResource();
            J2SEUtil.checkoutIfReadOnlyFile(file);
            
            cu.becomeWorkingCopy(null, null); // the original file becomes a working copy
            createdWorkingCopy = cu;
            
            IBuffer buffer = createdWorkingCopy.getBuffer();
            
            // the declaration text that follows the type name
            StringBuffer newDeclaration = new StringBuffer();

            int nameEnd = 0;
            if (sourceType.isInterface()) 
            {
                // get the Interfaces information if the source type is derived from more than one interface.
                String[] superInterfaceNames = sourceType.getSuperInterfaceNames();
                // With a single super interface, that interface must be the target. The whole
                // extends clause is then removed by falling through to a plain " ".
                if(superInterfaceNames.length>1)
                {
                	newDeclaration.append(" extends "); //$NON-NLS-1$
                	boolean bSkippedTarget = false;
                    for (int j = 0; j < superInterfaceNames.length; j++) {
                    	// resolve the fully qualified name to compare it with the target
                    	final String fQName = J2SEUtil.getFullyQualifiedName(sourceType, superInterfaceNames[j]);
                    	// An unresolved name stops the undo before the buffer is touched. The
                    	// finally block still discards the working copy.
                    	if(fQName == null)
                    	{
                    		return newCancelledCommandResult();		
                    	}
                    	// Only the entry that resolves to the target is dropped. For "extends A,
                    	// T, B" with T as the target, A gets ", " (not skipped yet, 0+2 < 3), T is
                    	// skipped, and B gets " " (skipped, 2+1 = 3), giving " extends A, B ".
                    	if (fQName.equals(targetType.getFullyQualifiedName()))
                    	{
                    		bSkippedTarget = true;
                    		continue; // This is the one we're removing
                    	}
                    	// Before the target is skipped, one more name still has to be dropped, so
                    	// the test looks two ahead. After the skip, it looks one ahead. This keeps
                    	// a trailing comma off the last name kept.
                    	if ((bSkippedTarget && (j+1) < superInterfaceNames.length)
                    			|| (!bSkippedTarget && (j+2) < superInterfaceNames.length)) {
                    		// more names follow, separate them with a comma
                    		newDeclaration.append(superInterfaceNames[j]).append(", ") ; //$NON-NLS-1$
                    	} else {
                    		// last remaining name
                    		newDeclaration.append(superInterfaceNames[j]).append(" ") ; //$NON-NLS-1$
                    	}
                    }
                } 
                else 
                {
                    newDeclaration.append(" "); //$NON-NLS-1$
                }
            } 
            else {
                // For a class, everything from the name up to '{' is replaced by the name, a
                // space and any implements clause. This removes the extends clause only.
                newDeclaration.append(" "); //$NON-NLS-1$
                String[] superInterfaceNames = sourceType.getSuperInterfaceNames();
                if (superInterfaceNames.length > 0)
                {
                    newDeclaration.append("implements "); //$NON-NLS-1$
                    for (int j = 0; j < superInterfaceNames.length; j++) {
                        newDeclaration.append(superInterfaceNames[j]).append((j + 1) < superInterfaceNames.length ? ", " : " "); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            }

            // replace the declaration from the type name up to '{' with the remaining clause
            nameEnd = buffer.getContents().indexOf("{",  //$NON-NLS-1$
                    sourceType.getNameRange().getOffset());

            // The length runs from the start of the name to the first '{' after it. For "Foo
            // extends Bar {" at offset 10 with '{' at 26, the 16 characters "Foo extends Bar " are
            // replaced.
            buffer.replace(sourceType.getNameRange().getOffset(),
                    (nameEnd - sourceType.getNameRange().getOffset()), 
                    new StringBuffer(sourceType.getElementName()).append(
                            newDeclaration.toString()).toString());
            
            // now we can reconcile
            synchronized(createdWorkingCopy)
            {
                createdWorkingCopy.reconcile(ICompilationUnit.NO_AST, true, null, null);
            }

            if(unimplementedMethodsAdded!=null)
            {
                // Stubs are removed only if the forward run recorded that it added some.
                undoAddUnimplMethods(createdWorkingCopy.getType(sourceType.getElementName()));
            }
            
            // and commit the changes
            createdWorkingCopy.commitWorkingCopy(false, null);
            
        } 
        catch (Exception e)
        {
            Trace.catching(UMLJDTUIPlugin.getDefault(),
                     UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "doUndo", e); //$NON-NLS-1$
            return newCancelledCommandResult();
        }
        finally
        {
        	 if (createdWorkingCopy != null) try  {
        		 createdWorkingCopy.discardWorkingCopy();
        	 }
        	 catch (JavaModelException e2) {
        		    Trace.catching(UMLJDTUIPlugin.getDefault(),
                            UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, this.getClass(),
                            "doUndo", e2); //$NON-NLS-1$
        	 }
        }
        
        // As in doRedo, this brings any open editor in line with the file just committed.
        J2SEUtil.saveEditPartFileEditorIfOpenAndDirty(sourceType, false);
        return newOKCommandResult();
	}

    
    /*
     * OPERATION
     * The actual execution of the command
     * 
     */
    public void run(IProgressMonitor monitor) throws InvocationTargetException,
            InterruptedException
    {
    	ICompilationUnit createdWorkingCopy = null;
    	try {
        	
        	ICompilationUnit cu = sourceType.getCompilationUnit(); // original file
            IFile file = (IFile) cu.getUnderlyingResource();
            J2SEUtil.checkoutIfReadOnlyFile(file);
                                               
            cu.becomeWorkingCopy(null, null); // the original file becomes a working copy
            createdWorkingCopy = cu;
            
            final IImportDeclaration superImport = cu.getImport(targetType.getFullyQualifiedName());
            String existingImportName = null;
            
            if (superImport.exists()) { // if it does exist, find the import declaration for this fully qualified name
            	existingImportName = superImport.getElementName();
            } else {
            	// look for a single-type import of another type with the target's simple name
            	IImportDeclaration[] imports = cu.getImports();
            	for (int i = 0; i < imports.length; i++) {
            		String importName = imports[i].getElementName();
            		if (!imports[i].isOnDemand() && importName.endsWith("." + targetType.getElementName())) { //$NON-NLS-1$
            			existingImportName = importName;
            		}
            	}
            }
                
            IBuffer buffer = createdWorkingCopy.getBuffer();
            int typeNameLength = sourceType.getElementName().length();
            
            // get the information about the inheritance's hierarchy
            StringBuffer newDeclaration = new StringBuffer();
            boolean bAddedFQName = false;
            if (sourceType.isInterface()) 
            {   
            	// We always use extends rather than implements for interfaces
            	newDeclaration.append(" extends "); //$NON-NLS-1$
                // get the current interfaces this one extends, if any
                String[] superInterfaceNames = sourceType.getSuperInterfaceNames();
                
            	boolean bAlreadyExtendsSameTypeName = false;
                for (int i = 0; i < superInterfaceNames.length; i++) {
                	// Both sides here are simple names. A super interface already written with the
                	// target's simple name forces the new entry to be fully qualified.
                	if (superInterfaceNames[i].equals(targetType.getElementName())) {
                		bAlreadyExtendsSameTypeName = true; // we already inherit from a type with the same elementname as target, need to fully qualify in this case
                	}
                	// Every existing super interface is kept with a trailing comma, because the
                	// target is always appended last.
                	newDeclaration.append(superInterfaceNames[i]).append(", ") ; //$NON-NLS-1$
                }
            	// Use the fully qualified name where the simple name would clash with another type
                if ((existingImportName != null &&!existingImportName.equals(targetType.getFullyQualifiedName()))
                		|| (existingImportName == null && sourceType.getElementName().equals(targetType.getElementName())) || bAlreadyExtendsSameTypeName) {
                	// The fully qualified name is used when a different type is imported under the
                	// target's name, or when the source type has the target's simple name.
                	newDeclaration.append(targetType.getFullyQualifiedName()).append(" ") ; //$NON-NLS-1$
                	bAddedFQName = true;
                } else {
                	newDeclaration.append(targetType.getElementName()).append(" ") ; //$NON-NLS-1$
                }
                
                // replace the declaration from the type name up to '{'
                int nameEnd = buffer.getContents().indexOf("{",  //$NON-NLS-1$
                        sourceType.getNameRange().getOffset());
    
                buffer.replace(sourceType.getNameRange().getOffset(),
                        (nameEnd - sourceType.getNameRange().getOffset()), 
                        new StringBuffer(sourceType.getElementName()).append(
                                newDeclaration.toString()).toString());
            }
            else
            {   
            	// Is Class extends target class
            	newDeclaration.append(" extends ") ; //$NON-NLS-1$
            	
            	// Use the fully qualified name where the simple name would clash with another type
            	if ( (existingImportName != null && !existingImportName.equals(targetType.getFullyQualifiedName())) || (existingImportName==null && sourceType.getElementName().equals(targetType.getElementName()))) {
            		newDeclaration.append(targetType.getFullyQualifiedName()) ; 
            		bAddedFQName = true;
            	} else {
            		newDeclaration.append(targetType.getElementName()) ;
            	}
                // insert the extends clause right after the type name
                buffer.replace(sourceType.getNameRange().getOffset(), typeNameLength, 
                		new StringBuffer(sourceType.getElementName()).append(newDeclaration.toString()).toString());
            }
            
            // Import the target type if it wasn't written fully qualified and lives in another package
            if (!bAddedFQName && !sourceType.getPackageFragment().equals(targetType.getPackageFragment())) {
            	createdWorkingCopy.createImport(targetType.getFullyQualifiedName(), null, new SubProgressMonitor(monitor, 1));
            }
                
            // now we can reconcile
            synchronized(createdWorkingCopy)
            {
                // Reconciling updates the working copy's model so that the type fetched next sees
                // the new supertype.
                createdWorkingCopy.reconcile(ICompilationUnit.NO_AST, true, null, new SubProgressMonitor(monitor, 1));
            }
            
            // Add stubs for unimplemented methods when a class extends an abstract type
            if (!sourceType.isInterface() && Flags.isAbstract(targetType.getFlags())) {
            	// Here the type is looked up by simple name in the working copy, not taken from
            	// sourceType.
            	addUnimplMethods(createdWorkingCopy.getType(sourceType.getElementName()), monitor);
            }
            
            // and commit the changes
            createdWorkingCopy.commitWorkingCopy(true, new SubProgressMonitor(monitor, 1));

            // Set the shape to dirty, so we get the new inheritance decls added
            EObject ebc = UMLVisualizationService.getInstance().adapt(sourceType,UML2Package.eINSTANCE.getClassifier());
            ((IVizElement)ebc).setDirty(UML2Package.eINSTANCE.getClassifier_Generalization(), null);
        }
        catch (Exception e)
        {
            // Failures are logged and rethrown, so doRedo does not report OK after a failed
            // edit.
            Trace.catching(UMLJDTUIPlugin.getDefault(),
                     UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "run", e); //$NON-NLS-1$
            throw new InvocationTargetException(e);
        }
        finally
        {
        	 // Every becomeWorkingCopy has to be matched by a discard, whether or not the commit
        	 // was reached. Otherwise the unit stays a working copy.
        	 if (createdWorkingCopy != null) try  {
        		 createdWorkingCopy.discardWorkingCopy();
        	 }
        	 catch (JavaModelException e2) {
        		    Trace.catching(UMLJDTUIPlugin.getDefault(),
                            UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, this.getClass(),
                            "run", e2); //$NON-NLS-1$
        	 }
        	// The monitor is closed on every path, including failure.
        	monitor.done();
        }
    }
}
