/*
 * Turns a change to the annotation details of a visualized element into a command that rewrites
 * the annotations of the Java type holding it. matchesEmitCriteria admits only deltas on the
 * annotation details feature. isEditable refuses edits when the resolved Java element is
 * read-only. doEmit gathers the string detail entries and hands them to
 * ChangeTypeAnnotationsCommand.
 */
package com.ibm.xtools.viz.j2se.internal.annotation;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.commands.UnexecutableCommand;
import com.ibm.xtools.viz.core.internal.delta.VizDelta;
import com.ibm.xtools.viz.core.internal.services.AbstractCodeProvider;
import com.ibm.xtools.viz.core.internal.services.ICodeProvider;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.internal.commands.ChangeTypeAnnotationsCommand;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Display;

/**
 * Code provider that writes changes to the annotation details of a
 * visualized element back to the Java type it belongs to.
 *
 */
public class AnnotationCodeProvider
    extends AbstractCodeProvider
    implements ICodeProvider
{

   /**
    * Defaults to editable when the owner has no VizRef; otherwise the result is the inverse of the
    * resolved element's read-only flag.
    */
   public boolean isEditable(VizDelta delta) {
      boolean retVal = true;
      IVizElement owner = (IVizElement)delta.getOwner();
      VizRef vr = owner.getVizRef();
      if (vr != null) {
         IJavaElement psmElement = (IJavaElement)VizRefManager.resolveToPSMElement(owner.getVizRef());
         retVal = !psmElement.isReadOnly();
      }
      return retVal;
   }

   protected ICommand doEmit(VizDelta delta)
      throws Exception
   {
      ICommand retVal = UnexecutableCommand.getInstance();

     // The type is resolved from the owner's container, because the delta's owner is the annotated
     // element inside the visualized type.
     IVizElement vizEl = (IVizElement)delta.getOwner().eContainer();
     IType type = (IType) VizRefManager.resolveToPSMElement(vizEl.getVizRef());
      // Without a type or a compilation unit there is no source to write into, so the unexecutable
      // command is returned.
      if (type == null || type.getCompilationUnit() == null) {
         return retVal;
      }
      EAnnotation an = ((EModelElement)delta.getOwner()).getEAnnotation("J2SE Visualization"); //$NON-NLS-1$
      // If the element has no such annotation, an empty map is passed on.
      Map annotations = Collections.EMPTY_MAP;
      if (an != null) {
         annotations = new HashMap();
         EMap emap = an.getDetails();
         for (Iterator it=emap.keySet().iterator(); it.hasNext();) {
            Object key = it.next();
            // Only entries whose key and value are both strings are copied; any other entry is
            // dropped.
            if (key instanceof String) {
               Object value = emap.get(key);
               if (value instanceof String) {
                  annotations.put(key, value);
               }
            }
         }
      }

      retVal = new ChangeTypeAnnotationsCommand(type, annotations, Display.getDefault().getActiveShell());

      return retVal;
   }

   protected boolean matchesEmitCriteria(VizDelta delta)
   {
      return (delta.getFeature() == EcorePackage.eINSTANCE.getEAnnotation_Details());
   }

}
