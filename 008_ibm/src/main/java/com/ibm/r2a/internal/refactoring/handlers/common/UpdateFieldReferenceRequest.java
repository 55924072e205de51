package com.ibm.r2a.internal.refactoring.handlers.common;

import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.r2a.internal.refactoring.ast.utils.collectors.ASTCollector;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.IFieldAccessFilter;
import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.FieldAccessBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.AbstractRefactoringRequest;
import com.ibm.r2a.internal.refactoring.search.impl.SearchEngineUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.IBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.internal.corext.dom.NodeFinder;
import org.eclipse.text.edits.TextEditGroup;

/**
 * 
 * <p>
 * Replaces references to the field with 
 * 'newFieldExpression.fieldName'.
 */
public final class UpdateFieldReferenceRequest extends AbstractRefactoringRequest
{
	private final String newFieldExpression;
	private final IField field;
	
	/**
	 * Creates a new {@code UpdateFieldReferenceRequest}.
	 * @param newPrefixExpression The new prefix expression
	 * @param fieldEntryPoint The old field
	 */
	public UpdateFieldReferenceRequest(final String newPrefixExpression, final IField fieldEntryPoint)
	{
		this.newFieldExpression = newPrefixExpression;
		this.field = fieldEntryPoint;
	}
	
	public void execute(TextEditGroup group, IProgressMonitor monitor) throws CoreException
	{
		// Three units of work: two go to the reference search through the sub-monitor, and the
		// last is reported once every result has been turned into an edit.
		monitor.beginTask(null, 3);
		processResults(SearchEngineUtils.searchAllReferences(
				field, new SubProgressMonitor(monitor, 2)).
				getResults().entrySet());
		monitor.worked(1);
	}

	/*
	 * Builds the access 'newFieldExpression.fieldElementName'.
	 */
	private IExpressionBuilder createNewExpression(String fieldElementName)
	{
		// The qualifier is built as a single simple name holding the whole prefix text, so a
		// dotted class name is emitted exactly as given.
		return new FieldAccessBuilder(new SimpleNameBuilder(newFieldExpression), fieldElementName);
	}
	
	private void processResults(final Set set) throws CoreException
	{
		ITextChanger textChanger;
		Map.Entry entry;
		// Each added edit returns the request that the next one must be added to, so the edits for
		// all references form one chain that starts at this request.
		AbstractRefactoringRequest request = this;
		
		for (Iterator iterator = set.iterator(); iterator.hasNext();) 
		{
			entry = (Map.Entry) iterator.next();
			// The search results map each compilation unit to the list of members in it that
			// reference the field; one text changer is obtained per unit.
			textChanger = getTextChanger((ICompilationUnit)entry.getKey());
			for (Iterator i = ((List)entry.getValue()).iterator(); i.hasNext();)
					request = processResult(textChanger, (IMember) i.next(), request);
		}
	}

	private AbstractRefactoringRequest processResult(final ITextChanger changer,
													final IMember member, final AbstractRefactoringRequest request) 
													throws CoreException
	{
		// Field accesses are collected only inside the source range of the referencing member, not
		// across the whole unit.
		Expression[] expressions = ASTCollector.collectFieldAccess(
				NodeFinder.perform(changer.getCompilationUnitNode(), member.getSourceRange()), 
				new FieldAccessFilter(field.getDeclaringType().getFullyQualifiedName('.'), 
									field.getElementName()));
		
		// Every name-shaped access within a member is replaced, each edit chained onto the
		// previous one. Plain FieldAccess nodes are skipped.
		AbstractRefactoringRequest result = request;
		for (int i = 0; i < expressions.length; i++)
			if (expressions[i].getNodeType() == ASTNode.QUALIFIED_NAME || expressions[i].getNodeType() == ASTNode.SIMPLE_NAME)
				result = result.add(changer,
								EngineMessages.get(AbstractRefactoringRequest.class, "Update.References"),
								new ASTNodeReplace(expressions[i], createNewExpression(field.getElementName())));
		
		return result;
	}
	
	/**
	 * Filters the accesses to the field.
	 */
	private static final class FieldAccessFilter implements IFieldAccessFilter
	{
		private String typeName;
		private String fieldName;
		
		/**
		 * Creates a new {@code FieldAccessFilter}.
		 * @param nodeTypeName The name of the type declaring the field
		 * @param fieldName The name of the field to filter
		 */
		public FieldAccessFilter(final String nodeTypeName, final String fieldName)
		{
			this.typeName = nodeTypeName;
			this.fieldName = fieldName;
		}

		/**
		 * Returns <code>true</code> if the field access must be
		 * collected.
		 * @param node The fieldAccess node to filter
		 * @return <code>true</code> If the filtered solution
		 * 			has to be added.
		 */
		public boolean satisfies(final FieldAccess node)
		{
			// Only accesses whose receiver is a name are checked further; any other receiver, such
			// as a method call or this, is rejected.
			if (node.getExpression() instanceof Name)
				return satisfies((Name)node.getExpression());
			return false;
		}
		
		/**
		 * Used to filter an expression of the form:
		 * <li> TYPE.fieldName
		 * @param node The name of the expression to filter
		 * @return <code>true</code>, if the last segment is the field
		 * 			and the qualifier is accepted.
		 */
		public boolean satisfies(final QualifiedName node)
		{
			if (!node.getName().getIdentifier().equals(this.fieldName))
				return false;
			// The qualifier is checked through its binding; a qualifier whose binding does not
			// resolve to a type is rejected.
			return satisfies(node.getQualifier());
		}

		
		/**
		 * Compares the name of the binding of the given name
		 * with the type name.
		 * @param name the name of the expression to filter
		 * @return <code>true</code>, if the binding name equals
		 * 			the type name
		 */
		private boolean satisfies(final Name name)
		{
			// typeName holds the fully qualified name, so it is compared with the qualified name
			// of the type binding.
			IBinding binding = name.resolveBinding();
			return binding instanceof ITypeBinding
					&& ((ITypeBinding) binding).getQualifiedName().equals(typeName);
		}
	}
}
