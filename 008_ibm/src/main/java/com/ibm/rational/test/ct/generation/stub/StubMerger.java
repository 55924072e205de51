/*
 * Merges a reference compilation unit into a stub compilation unit through the Java model. Types,
 * fields and methods are paired by name, and a rename recorded in the RefactorStatus lets an old
 * stub name pair with a new reference name. reconcile walks the reference elements, and each
 * successful match immediately calls mergeSource on the pair. That call renames the stub element
 * or rebuilds it from the reference's declaration while keeping the stub's body. Reference
 * elements with no counterpart get source text from StubImport and are created in the stub. The
 * compilation-unit merge sets currentStub, stubSource and refSource, which the field, type and
 * method rewrites later slice by offset, so it must run before them.
 */
package com.ibm.rational.test.ct.generation.stub;

import com.ibm.rational.test.ct.core.java.merge.RefactorStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * The status given here governs every name comparison this instance makes, and the single
 * StubImport built in the constructor produces all generated source text.
 */
public class StubMerger {

    /**
     * Supplies the refactoring kind and the old/new name pair; a differing name only matches when
     * the kind fits the element and the stub/reference names equal exactly that pair.
     */
    private RefactorStatus status = null;

    /**
     * Kind codes returned by getKind and used to pick the typed match and mergeSource overloads;
     * UNKNOW makes match return false and mergeSource do nothing.
     */
    private static final int UNKNOW = -1;
    private static final int ICOMPILATION_UNIT = 0;
    private static final int ITYPE = 1;
    private static final int IMETHOD = 2;
    private static final int IFIELD = 3;

    private StubImport stubImport = null;
    /**
     * Passed to every Java model rename, create and delete call made during the merge.
     */
    private IProgressMonitor monitor;
    /**
     * Starts false; the public mergeSource sets it true, and that value is then passed to every
     * StubImport generating call.
     */
    private boolean generatePrivate = false;
    /**
     * Set from currentStub by the compilation-unit merge and re-read before each slice, because
     * edits made earlier in the merge shift the offsets that later steps use.
     */
    private String stubSource = null;
    /**
     * Snapshot of the reference unit's source; field rewrites cut the modifiers and type out of it
     * by the reference field's offsets.
     */
    private String refSource = null;
    /**
     * Stub unit being merged; set before any member merge runs, since field and body extraction
     * read its current source.
     */
    private ICompilationUnit currentStub = null;

    public StubMerger(RefactorStatus status, IProgressMonitor monitor) {
        this.status = status;
        this.monitor = monitor;
        this.stubImport = new StubImport();
    }

    private int getKind(Object obj) {
        if (obj instanceof ICompilationUnit)
            return ICOMPILATION_UNIT;
        if (obj instanceof IType)
            return ITYPE;
        if (obj instanceof IMethod)
            return IMETHOD;
        if (obj instanceof IField)
            return IFIELD;
        return UNKNOW;
    }

    /**
     * Returns the elements of B (reference side) that match no element of A (stub side), in B's
     * order. Every pair is tried, so the cost is |A|·|B| match calls, and each success merges the
     * pair as a side effect. Example: stub fields [x], reference fields [x, y] gives [y], after x
     * has been merged.
     */
    private List reconcile(List A, List B)
            throws JavaModelException, CoreException {
        List missing = new ArrayList();
        // A null list on either side yields an empty result, so the caller creates nothing.
        if ((A == null) || (B == null))
            return missing;

        Iterator it1 = B.iterator(); // ref iter...
        while (it1.hasNext()) {
            boolean ok = false;
            Object refObj = it1.next();
            Iterator it2 = A.iterator();
            // Stops at the first stub element that matches, so each reference element is merged
            // into one stub element at most.
            while (it2.hasNext() && ok == false) {
                Object stub = it2.next();
                if (match(stub, refObj))
                    ok = true;
            }
            if (ok == false)
                missing.add(refObj);
        }
        return missing;
    }

    /**
     * Dispatches on element kind. Two lists match when every reference element matches some stub
     * element, and the stub list may hold extra entries. A list never matches a single element,
     * and elements of different kinds never match. A successful single-element match merges the
     * pair before returning.
     */
    private boolean match(Object stub, Object refObj)
            throws JavaModelException, CoreException {
        if ((stub == null) || (refObj == null))
            return false;

        if ((stub instanceof List) && (refObj instanceof List)) {
            List A = (List) stub;
            List B = (List) refObj;

            // A stub list shorter than the reference cannot cover it, e.g. sizes 1 and 2 return
            // false at once.
            if (A.size() < B.size())
                return false;

            Iterator it1 = B.iterator(); // ref iter...
            while (it1.hasNext()) {
                boolean ok = false;
                Object objFromRef = it1.next();
                Iterator it2 = A.iterator();
                while (it2.hasNext() && ok == false) {
                    Object objFromStub = it2.next();
                    if (match(objFromStub, objFromRef)) {
                        mergeSource(objFromStub, objFromRef);
                        ok = true;
                    }
                }
                // One unmatched reference element fails the whole list; elements matched earlier
                // in the loop have already been merged by then.
                if (ok == false) {
                    return false;
                }
            }
            return true;
        }

        if ((stub instanceof List) || (refObj instanceof List))
            return false;

        int kind = getKind(stub);
        if (kind != getKind(refObj))
            return false;

        boolean ret = false;
        switch (kind) {
        case ICOMPILATION_UNIT:
            ret = match((ICompilationUnit) stub, (ICompilationUnit) refObj);
            break;
        case ITYPE:
            ret = match((IType) stub, (IType) refObj);
            break;
        case IMETHOD:
            ret = match((IMethod) stub, (IMethod) refObj);
            break;
        case IFIELD:
            ret = match((IField) stub, (IField) refObj);
            break;
        default:
            return false;
        }

        // Merging happens only on a successful match, so a failed comparison leaves the stub
        // untouched.
        if (ret) {
            mergeSource(stub, refObj);
        }
        return ret;
    }

    /**
     * Requires equal names, or under RENAME_METHOD exactly oldName on m1 and newName on m2, plus
     * identical parameter type signatures in the same order. Return type and exceptions are not
     * compared. Example: foo(I) against foo(I) is true, while foo(I) against foo(J) is false.
     */
    private boolean perfectMatch(IMethod m1, IMethod m2) {
        if ((m1 == null) && (m2 == null))
            return true;

        String m1Name = m1.getElementName();
        String m2Name = m2.getElementName();

        if (m1Name.equals(m2Name) == false) {
            switch (status.getStatus()) {
            case RefactorStatus.RENAME_METHOD: // method rename
                if (!(m1Name.equals(status.getOldName()) && m2Name
                        .equals(status.getNewName())))
                    return false;
                break;
            default:
                return false;
            }
        }

        String[] m1Param = m1.getParameterTypes();
        String[] m2Param = m2.getParameterTypes();

        if (m1Param.length != m2Param.length)
            return false;

        for (int i = 0; i < m1Param.length; i++) {
            if (m1Param[i].equals(m2Param[i]) == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * A looser pairing than perfectMatch. When m1 is not a perfect match, it is refused if any
     * method of m1's declaring type is a perfect match for m2, so that exact counterpart wins.
     * Otherwise a name match (or the recorded rename) is enough, whatever the parameters. Example:
     * stub foo(int) and reference foo(long), with no stub foo(long), match here, and mergeSource
     * then rewrites the declaration.
     */
    private boolean match(IMethod m1, IMethod m2) {
        if (perfectMatch(m1, m2)) {
            return true;
        }

        if ((m1 == null) || (m2 == null)) {
            return false;
        }

        try {
            // search in m1 type if there is no other method in the stub
            // that is the perfect match of m2...
            IMethod[] methods = m1.getDeclaringType().getMethods();

            for (int i = 0; i < methods.length; i++) {
                if (perfectMatch(methods[i], m2)) {
                    return false;
                }
            }
        } catch (JavaModelException jme) {
            // A failure to read the declaring type's methods counts as no match.
            return false;
        }

        String m1Name = m1.getElementName();
        String m2Name = m2.getElementName();

        if (m1Name.equals(m2Name) == false) {
            switch (status.getStatus()) {
            case RefactorStatus.RENAME_METHOD: // method rename
                if (!(m1Name.equals(status.getOldName()) && m2Name
                        .equals(status.getNewName())))
                    return false;
                break;
            default:
                return false;
            }
        }

        return true;
    }

    /**
     * Compilation units are compared by element name only; a different name is accepted only under
     * RENAME_TYPE for the exact old/new pair.
     */
    private boolean match(ICompilationUnit cu1, ICompilationUnit cu2) {
        if ((cu1 == null) && (cu2 == null))
            return true;

        if ((cu1 == null) || (cu2 == null))
            return false;

        String cu1Name = cu1.getElementName();
        String cu2Name = cu2.getElementName();

        if (cu1Name.equals(cu2Name) == false) {
            switch (status.getStatus()) {
            case RefactorStatus.RENAME_TYPE: // type rename
                if (!(cu1Name.equals(status.getOldName()) && cu2Name
                        .equals(status.getNewName())))
                    return false;
                break;
            default:
                return false;
            }
        }
        return true;
    }

    /**
     * Types are compared by simple name only, with RENAME_TYPE allowing the recorded pair;
     * supertypes and modifiers are checked later by classSignatureMatch.
     */
    private boolean match(IType t1, IType t2) {
        if ((t1 == null) && (t2 == null))
            return true;

        if ((t1 == null) || (t2 == null))
            return false;

        String t1Name = t1.getElementName();
        String t2Name = t2.getElementName();

        if (t1Name.equals(t2Name) == false) {
            switch (status.getStatus()) {
            case RefactorStatus.RENAME_TYPE: // type rename
                if (!(t1Name.equals(status.getOldName()) && t2Name.equals(status
                        .getNewName())))
                    return false;
                break;
            default:
                return false;
            }
        }
        return true;
    }

    /**
     * Needs both a name match and a type match. A differing name is accepted only under
     * RENAME_VARIABLE, and a differing type only under RENAME_TYPE. Since the status holds one
     * kind at a time, a field whose name and type both differ never matches.
     */
    private boolean match(IField f1, IField f2) throws JavaModelException,
            CoreException {
        if ((f1 == null) && (f2 == null))
            return true;

        if ((f1 == null) || (f2 == null))
            return false;

        String f1Name = f1.getElementName();
        String f2Name = f2.getElementName();

        if (f1Name.equals(f2Name) == false) {
            switch (status.getStatus()) {
            case RefactorStatus.RENAME_VARIABLE: // field rename
                if (!(f1Name.equals(status.getOldName()) && f2Name
                        .equals(status.getNewName())))
                    return false;
                break;
            default:
                return false;
            }
        }

        // Signature.toString turns an encoded signature such as QFoo; into Foo, so the result can
        // be compared with the plain type names held by the status.
        String f1TypeName = Signature.toString(f1.getTypeSignature());
        String f2TypeName = Signature.toString(f2.getTypeSignature());

        if (f1TypeName.equals(f2TypeName) == false) {
            switch (status.getStatus()) {
            case RefactorStatus.RENAME_TYPE: // type rename
                if (!(f1TypeName.equals(status.getOldName()) && f2TypeName
                        .equals(status.getNewName())))
                    return false;
                break;
            default:
                return false;
            }
        }
        return true;
    }

    /**
     * Public entry: pairs of compilation units, types, methods or fields go to the typed overload,
     * and any other pair, including two lists, falls to UNKNOW and does nothing. Elements of
     * different kinds are also ignored.
     */
    public void mergeSource(Object stub, Object source)
            throws JavaModelException, CoreException {

        generatePrivate = true;

        if ((stub == null) || (source == null))
            return;

        if ((stub instanceof List) && (source instanceof List)) {
        }

        int kind = getKind(stub);
        if (kind != getKind(source))
            return;

        switch (kind) {
        case ICOMPILATION_UNIT:
            mergeSource((ICompilationUnit) stub, (ICompilationUnit) source);
            break;
        case ITYPE:
            mergeSource((IType) stub, (IType) source);
            break;
        case IMETHOD:
            mergeSource((IMethod) stub, (IMethod) source);
            break;
        case IFIELD:
            mergeSource((IField) stub, (IField) source);
            break;
        default:
            return;
        }
    }

    /**
     * A null array gives an empty list, so reconcile then reports every reference element as
     * missing.
     */
    private List toList(Object[] objs) {
        List ret = new ArrayList();
        if (objs != null) {
            for (int i = 0; i < objs.length; i++) {
                ret.add(objs[i]);
            }
        }
        return ret;
    }

    /**
     * Records the stub unit and both sources, then reconciles all types, nested ones included, so
     * every matched type is merged with its members. Of the missing types, only top-level ones are
     * created here, appended at the end of the unit with force set. Missing nested types are added
     * by the type merge of their enclosing type.
     */
    private void mergeSource(ICompilationUnit stub, ICompilationUnit refObj)
            throws JavaModelException, CoreException {

        if ((stub == null) || (refObj == null))
            return;

        // Must be set before reconcile, because the member merges it triggers read currentStub's
        // source.
        currentStub = stub;

        stubSource = stub.getSource();
        refSource = refObj.getSource();

        List A = toList(stub.getAllTypes());
        List B = toList(refObj.getAllTypes());

        List diff = reconcile(A, B);
        if (diff != null) {
            Iterator it = diff.iterator();
            while (it.hasNext()) {
                IType type = (IType) it.next();
                if (type.isMember() == false) {
                    StringBuffer buffer = new StringBuffer();
                    stubImport.getTypeSource(buffer, type, generatePrivate);
                    stub.createType(buffer.toString(), null, true, monitor);
                }
            }
        }

    }

    /**
     * True only when superinterface names, superclass name, simple name and modifier flags all
     * agree. Interfaces are compared as equal-length collections in any order, so [A, B] against
     * [B, A] matches. A stub declared public and a reference declared public final differ in flags
     * and give false.
     */
    private boolean classSignatureMatch(IType type, IType t)
            throws JavaModelException {

        if ((type == null) || (t == null))
            return false;

        String[] Bint = t.getSuperInterfaceNames();
        String[] Aint = type.getSuperInterfaceNames();

        if (Bint == null) {
            if (Aint != null)
                return false;
        } else {
            if (Aint == null)
                return false;
            else {
                if (Bint.length != Aint.length)
                    return false;
                else {
                    for (int i = 0; i < Bint.length; i++) {
                        String element = Bint[i];
                        boolean bool = false;
                        for (int j = 0; (j < Aint.length) && (bool == false); j++) {
                            String element2 = Aint[j];
                            if (element == null) {
                                bool = element2 == null;
                            } else {
                                bool = element.equals(element2);
                            }
                        }
                        if (bool == false)
                            return false;
                    }
                }
            }
        }

        String Bsuperclass = t.getSuperclassName();
        String Asuperclass = type.getSuperclassName();

        // A null superclass on the reference side matches only a null on the stub side.
        if (Bsuperclass == null) {
            if (Asuperclass != null)
                return false;
        } else if (Bsuperclass.equals(Asuperclass) == false)
            return false;

        String Bname = t.getElementName();
        String Aname = type.getElementName();

        if (Bname == null) {
            if (Aname != null)
                return false;
        } else if (Bname.equals(Aname) == false)
            return false;

        if (t.getFlags() != type.getFlags())
            return false;

        return true;
    }

    /**
     * Renames the stub type to the reference name when they differ. It then adds the fields,
     * methods and nested types that the stub lacks, after reconcile has merged the ones that pair
     * up. When the header still differs, the type is rebuilt from the reference's declaration and
     * the stub's body, then put back in its old position.
     */
    private void mergeSource(IType type, IType source)
            throws JavaModelException, CoreException {

        if ((type == null) || (source == null))
            return;

        String tName = type.getElementName();

        if (tName.equals(source.getElementName()) == false) {
            type.rename(source.getElementName(), true, monitor);
            if (type.getDeclaringType() != null) {
                // Java model handles identify elements by name, so after the rename the handle is
                // fetched again under the new name.
                type = type.getDeclaringType().getType(source.getElementName());
            } else {
                type = type.getCompilationUnit().getType(source.getElementName());
            }
        }

        // Fields, methods and nested types are reconciled separately, so an element only pairs
        // with one of its own kind.
        List fields = reconcile(toList(type.getFields()),
                toList(source.getFields()));
        if (fields != null) {
            Iterator it = fields.iterator();
            while (it.hasNext()) {
                IField field = (IField) it.next();
                StringBuffer buffer = new StringBuffer();
                stubImport.getFieldSource(buffer, field, generatePrivate);
                type.createField(buffer.toString(), null, true, monitor);
            }
        }

        List methods = reconcile(toList(type.getMethods()),
                toList(source.getMethods()));
        if (methods != null) {
            Iterator it = methods.iterator();
            while (it.hasNext()) {
                IMethod method = (IMethod) it.next();
                StringBuffer buffer = new StringBuffer();
                stubImport.getMethodSource(buffer, method, generatePrivate);
                type.createMethod(buffer.toString(), null, true, monitor);
            }
        }

        List types = reconcile(toList(type.getTypes()),
                toList(source.getTypes()));
        if (types != null) {
            Iterator it = types.iterator();
            while (it.hasNext()) {
                IType newType = (IType) it.next();
                StringBuffer buffer = new StringBuffer();
                stubImport.getTypeSource(buffer, newType, generatePrivate);
                type.createType(buffer.toString(), null, true, monitor);
            }
        }

        // Runs after the member additions above, so the copied body already contains them;
        // extractTypeBody re-reads the stub source so the offsets fit those edits.
        if (classSignatureMatch(type, source) == false) {
            StringBuffer buffer = new StringBuffer();
            // The header comes from the reference, and the body from the stub's first top-level
            // brace up to its closing brace.
            stubImport.getTypeDeclarativePartSource(buffer, source);

            extractTypeBody(buffer, type);
            buffer.append("\n\n");

            IType declaringType = type.getDeclaringType();

            ICompilationUnit cu = null;
            IType[] siblings = null;

            if (declaringType != null) {
                siblings = declaringType.getTypes();
            } else {
                // A top-level type's parent is its compilation unit, which then also serves as the
                // container for re-creation.
                cu = (ICompilationUnit) type.getParent();
                siblings = cu.getTypes();
            }
            IType nextType = null;
            boolean bool = false;

            // Finds the sibling that follows the type so the rebuilt type is inserted at the same
            // place; for the last sibling nextType stays null and the type is appended.
            for (int i = 0; (i < siblings.length) && (bool == false); i++) {
                if (siblings[i] == type) {
                    if (i + 1 < siblings.length) {
                        nextType = siblings[i + 1];
                    }
                    bool = true;
                }
            }

            // Deleted before re-creation so the new declaration does not clash with the old one of
            // the same name.
            type.delete(true, monitor);

            if (declaringType != null) {
                declaringType.createType(buffer.toString(), nextType, true,
                        monitor);
            } else {
                cu.createType(buffer.toString(), nextType, true, monitor);
            }
        }
    }

    /**
     * Renames the stub field if needed, and rebuilds it when its type signature differs from the
     * reference's. Example: reference private long count; and stub int count = 0; give private
     * long from the reference plus count = 0; from the stub, i.e. private long count = 0;, which
     * replaces the stub field in place.
     */
    private void mergeSource(IField f1, IField f2) throws JavaModelException,
            CoreException {
        if ((f1 == null) || (f2 == null))
            return;

        if (f1.getElementName().equals(f2.getElementName()) == false) {
            f1.rename(f2.getElementName(), true, monitor);
            // Handles are name-based, so the renamed field is looked up again by its new name.
            f1 = f1.getDeclaringType().getField(f2.getElementName());
        }

        if (f1.getTypeSignature().equals(f2.getTypeSignature()) == false) {
            IType declaringType = f1.getDeclaringType();

            StringBuffer buffer = new StringBuffer();

            // Stub slice bounds: from the start of the field name to the end of the field's source
            // range.
            int end = f1.getSourceRange().getOffset()
                    + f1.getSourceRange().getLength();
            int start = f1.getNameRange().getOffset();
            int source = f2.getSourceRange().getOffset();
            int sourceName = f2.getNameRange().getOffset();

            // declaration part (modifiers and type) comes from the reference,
            // name and initializer from the stub
            buffer.append(refSource.substring(source, sourceName));
            // Re-read because the rename above may have changed the stub text and its offsets.
            stubSource = this.currentStub.getSource();
            buffer.append(stubSource.substring(start, end));

            IField nextField = null;
            boolean bool = false;
            IField[] fields = declaringType.getFields();

            // Locates the following field so the rebuilt one is created before it, keeping
            // declaration order; the last field yields null and is appended.
            for (int i = 0; (i < fields.length) && (bool == false); i++) {
                if (fields[i] == f1) {
                    if (i + 1 < fields.length) {
                        nextField = fields[i + 1];
                    }
                    bool = true;
                }
            }

            f1.delete(true, monitor);

            declaringType.createField(buffer.toString(), nextField, true,
                    monitor);
        }
    }

    /**
     * Scans the stub type's text from the start of its range, tracking string and character
     * literals and backslash escapes. It stops at the first brace that sits outside any literal at
     * nesting depth zero. If no such brace is found, nothing is appended.
     */
    private void extractTypeBody(StringBuffer buffer, IType type)
            throws JavaModelException {
        stubSource = currentStub.getSource();

        ISourceRange range = type.getSourceRange();
        int start = range.getOffset();
        // The final character of the range is the type's closing brace and is left out of the
        // scan. The substring appended afterwards runs to the end of the type's range,
        // beginning at the first top-level '{'.
        int length = range.getLength() - 1;
        int end = start + length;
        boolean inDQ = false;
        int inBracket = 0;
        boolean escape = false;
        int bodyStart = -1;
        boolean inSQ = false;
        boolean found = false;
        for (int i = start; (i < end) && (found == false); i++) {
            // A quote only toggles its own literal state while the other literal is closed, and an
            // escaped quote toggles nothing, so braces inside literals in the header are skipped.
            char car = stubSource.charAt(i);
            switch (car) {
            case '\\':
                if (escape) {
                    escape = false;
                } else {
                    escape = true;
                }
                break;
            case '\'':
                if (escape) {
                    escape = false;
                } else {
                    if (inDQ == false) {
                        if (inSQ) {
                            inSQ = false;
                        } else {
                            inSQ = true;
                        }
                    }
                }
                break;
            case '"':
                if (escape) {
                    escape = false;
                } else {
                    if (inSQ == false) {
                        if (inDQ) {
                            inDQ = false;
                        } else {
                            inDQ = true;
                        }
                    }
                }
                break;
            case '{':
                if ((inDQ == false) && (inSQ == false)) {
                    if ((found == false) && (inBracket == 0)) {
                        bodyStart = i;
                        found = true;
                    }
                    inBracket++;
                }
                break;
            case '}':
                if ((inDQ == false) && (inSQ == false)) {
                    inBracket--;
                }
                break;
            default:
                escape = false;
                break;
            }
        }
        if (found) {
            // Appends everything from the body brace to the closing brace of this type.
            buffer.append(stubSource.substring(bodyStart, start + range.getLength()));
        }
    }

    /**
     * Appends the stub method's body text, from its opening brace to the end of the method's
     * range. The scan tracks string and character literals and parenthesis depth, so a brace
     * inside the parameter list or inside annotation arguments is not taken as the body. Example:
     * void f(int[] a) { return; } appends { return; }. A method without a body appends nothing.
     */
    private void extractMethodBody(StringBuffer buffer, IMethod methodStub)
            throws JavaModelException {

        stubSource = currentStub.getSource();

        ISourceRange range = methodStub.getSourceRange();
        int start = range.getOffset();
        int length = range.getLength();
        int end = start + length;
        boolean inDQ = false;
        int inBracket = 0;
        boolean escape = false;
        int bodyStart = -1;
        boolean inSQ = false;
        boolean found = false;
        for (int i = start; (i < end) && (found == false); i++) {
            char car = stubSource.charAt(i);
            switch (car) {
            case '(':
                if ((inDQ == false) && (inSQ == false)) {
                    inBracket++;
                }
                break;
            case ')':
                if ((inDQ == false) && (inSQ == false)) {
                    inBracket--;
                }
                break;

            case '\\':
                if (escape) {
                    escape = false;
                } else {
                    escape = true;
                }
                break;
            case '\'':
                if (escape) {
                    escape = false;
                } else {
                    if (inDQ == false) {
                        if (inSQ) {
                            inSQ = false;
                        } else {
                            inSQ = true;
                        }
                    }
                }
                break;
            case '"':
                if (escape) {
                    escape = false;
                } else {
                    if (inSQ == false) {
                        if (inDQ) {
                            inDQ = false;
                        } else {
                            inDQ = true;
                        }
                    }
                }
                break;
            case '{':
                if ((inDQ == false) && (inSQ == false) && (inBracket == 0)) {
                    // Stored one before the brace and read back with plus one, so the appended
                    // text starts at the brace itself.
                    bodyStart = i - 1;
                    found = true;
                }
                break;
            default:
                escape = false;
                break;
            }
        }
        if (found) {
            buffer.append(stubSource.substring(bodyStart + 1, end));
        }
    }

    /**
     * Compares return type signatures as strings; a null stub return type or a null argument
     * counts as unchanged.
     */
    private boolean returnTypeChanged(IMethod stub, IMethod refMethod)
            throws JavaModelException {
        if ((stub == null) || (refMethod == null))
            return false;

        String stubType = stub.getReturnType();

        if (stubType == null)
            return false;

        return !stubType.equals(refMethod.getReturnType());
    }

    /**
     * Replaces the first occurrence of reg in stubContent and reports whether it did. Without a
     * space, reg is matched literally. With a space, the part before the first space and the part
     * after it may be separated by any run of whitespace. Example: Foo bar() becomes the pattern
     * Foo\s+bar\(\) and matches Foo   bar().
     */
    private boolean replacefirst(StringBuffer stubContent, String reg,
            String replacement) {
        if ((stubContent == null) || (reg == null))
            return false;

        int space = reg.indexOf(' ');

        if (space == -1) {
            /**
             * replace reg by replacement
             */
            int index = stubContent.indexOf(reg);
            if (index == -1)
                return false;
            else {
                index = stubContent.toString().indexOf(reg);
                stubContent.replace(index, index + reg.length(), replacement);
                return true;
            }
        }

        /**
         * regex is a whitespace split...
         */

        String pattern_1 = reg.substring(0, space);
        String pattern_2 = reg.substring(space + 1);

        // Only parentheses are escaped, so other regex characters in reg keep their regex meaning.
        pattern_2 = pattern_2.replaceAll("\\(", "\\\\(");
        pattern_2 = pattern_2.replaceAll("\\)", "\\\\)");

        pattern_2 = pattern_1 + "\\s+" + pattern_2;

        // Splitting with limit 2 cuts at the first match only, and one piece means no match. The
        // replacement is spliced in as plain text rather than as a regex replacement string.
        String[] result = stubContent.toString().split(pattern_2, 2);

        if (result.length == 1)
            return false;
        stubContent.replace(0, stubContent.length(), result[0] + replacement
                + result[1]);

        return true;
    }

    /**
     * Does nothing unless the return type changed. Otherwise it replaces each occurrence of the
     * stub method's lookup call text in the buffer with the reference method's, repeating
     * replacefirst until it reports no more matches.
     */
    private void refactorCallToComponentStub(StringBuffer satumplizerSrc,
            IMethod stub, IMethod satumplizer) throws JavaModelException {

        if ((stub == null) || (satumplizer == null))
            return;

        if (returnTypeChanged(stub, satumplizer) == false)
            return;

        String stubCall = stubImport.getLookupCallCommand(stub).toString();
        String satumplizerCall = stubImport.getLookupCallCommand(satumplizer)
                .toString();

        boolean bool = replacefirst(satumplizerSrc, stubCall, satumplizerCall);
        while (bool) {
            bool = replacefirst(satumplizerSrc, stubCall, satumplizerCall);
        }
    }

    /**
     * Order-sensitive comparison of declared exception signatures: [A, B] against [B, A] counts as
     * changed, as does a length difference or null on only one side.
     */
    private boolean declaredExceptionChanged(IMethod stubMethod,
            IMethod refMethod) throws JavaModelException {
        String[] stub = stubMethod.getExceptionTypes();
        String[] other = refMethod.getExceptionTypes();

        if (stub == null) {
            return other != null;
        }

        if (other == null) {
            return true;
        }

        int size = stub.length;
        if (size != other.length)
            return true;

        for (int i = 0; i < size; i++) {
            String s1 = stub[i];
            String s2 = other[i];

            if (s1 == null) {
                if (s2 != null)
                    return true;
            } else {
                if (s1.equals(s2) == false)
                    return true;
            }
        }

        return false;
    }

    private void mergeSource(IMethod distrib, IMethod source)
            throws JavaModelException, CoreException {
        if ((distrib == null) || (source == null))
            return;

        boolean methodNameChanged = !distrib.getElementName().equals(
                source.getElementName());

        // True when the signature strings differ or the exception lists differ; a rebuild then
        // also covers any name change, since the header comes from the reference.
        boolean signatureChanged = !(distrib.getSignature().equals(source
                .getSignature()) && !(declaredExceptionChanged(distrib, source)));

        if (methodNameChanged && (signatureChanged == false)) {
            distrib.rename(source.getElementName(), true, monitor);
        } else if (signatureChanged) {

            StringBuffer buffer = new StringBuffer();
            stubImport.getMethodDeclarativePartSource(buffer, source,
                    generatePrivate);
            extractMethodBody(buffer, distrib);

            // Works on the whole buffer, header and body together.
            refactorCallToComponentStub(buffer, distrib, source);

            buffer.append("\n\n");

            IType declaringType = distrib.getDeclaringType();

            IMethod[] methods = declaringType.getMethods();

            IMethod nextMethod = null;
            boolean bool = false;

            // Finds the following method so the rebuilt one keeps its position; the last method
            // gives null and is appended.
            for (int i = 0; (i < methods.length) && (bool == false); i++) {
                if (methods[i] == distrib) {
                    if (i + 1 < methods.length) {
                        nextMethod = methods[i + 1];
                    }
                    bool = true;
                }
            }

            distrib.delete(true, monitor);

            declaringType.createMethod(buffer.toString(), nextMethod, true,
                    monitor);
            // Refreshes the resource that encloses the declaring type after the delete-and-create.
            declaringType.getResource().refreshLocal(3,
                    new NullProgressMonitor());
        }
    }
}
