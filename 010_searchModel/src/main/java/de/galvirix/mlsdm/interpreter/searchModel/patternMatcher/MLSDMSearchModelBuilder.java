/*
 * Translates a story pattern into a search model of pattern nodes and pattern constraints for the
 * search-model-based matcher. createSearchModel first makes one node per story pattern object,
 * skipping non-optional create objects. It then builds constraints in a fixed order: links,
 * attribute and pattern expressions, negative application conditions, and domain checks. Each
 * constraint gets the nodes it depends on, a set of possible matching actions and an explicit
 * check action. Every action takes its id from the shared currentActionId counter, which is reset
 * per search model. setMatcher must be called first, because nearly every step reads facades,
 * parameters, the variables scope or the reference adapter through matcher.
 */
package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityNode;
import de.galvirix.mlsdm.interpreter.searchModel.MLSDMSearchModelBasedInterpreter;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMPatternConstraint;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMPatternNode;
import de.galvirix.mlsdm.interpreter.searchModel.model.MLSDMSearchModel;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMContainerMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMContainmentCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMContainmentMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMDomainCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMDomainMatchMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMExpressionCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMExpressionLinkCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMExpressionLinkTraverseMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMIndexArbitraryMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMIndexLastParameterMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMIndexStagedMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMLinkCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMLinkCheckOptimizedMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMLinkContainmentReverseMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMLinkLookupMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMLinkTraverseMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMLinkTraverseReverseMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMMapCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMMapEntryMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMMapValueMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMNACCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.model.action.MLSDMSPOExpressionCheckMatchingAction;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.expressions.MLSDMICLExpressionAnalyzer;
import de.galvirix.mlsdm.mlindices.Index;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.ContainmentLink;
import de.galvirix.mlstorypatterns.ExpressionLink;
import de.galvirix.mlstorypatterns.MapEntryLink;
import de.galvirix.mlstorypatterns.MatchTypeEnum;
import de.galvirix.mlstorypatterns.MlstorypatternsPackage;
import de.galvirix.mlstorypatterns.ModifierEnum;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.sdm.icl.iCL.ICLConstraint;
import de.galvirix.sdm.icl.iCL.ICLExpression;
import de.galvirix.sdm.icl.iCL.ICLFactory;
import de.galvirix.sdm.icl.iCL.ICLOperation;
import de.galvirix.sdm.icl.iCL.ICLPackage;
import de.galvirix.sdm.icl.iCL.ICLParameter;
import de.galvirix.sdm.icl.iCL.ICLParameterList;
import de.galvirix.sdm.icl.iCL.ICLRange;
import de.galvirix.sdm.icl.iCL.ICLStringExpression;
import de.galvirix.sdm.icl.iCL.ICLValue;
import de.galvirix.sdm.icl.iCL.ICLVariable;
import de.galvirix.sdm.icl.iCL.ICLVariableAttribute;
import de.galvirix.sdm.interpreter.core.notifications.NotificationEmitter;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.PatternNode;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelBasedMatcher;
import de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased.SearchModelBuilder;
import de.galvirix.sdm.interpreter.core.variables.NotifierVariablesScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class MLSDMSearchModelBuilder
		extends
		SearchModelBuilder<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>
{
	/**
	 * Typed view of the matcher given to setMatcher. Every builder method reads facades,
	 * interpreter parameters, the expression analyzer manager and the reference adapter through
	 * this field.
	 */
	protected MLSDMSearchModelBasedMatcher	matcher;

	/**
	 * Running id counter for matching actions. createSearchModel resets it to 0, and each action
	 * constructor call post-increments it, so ids are unique and consecutive within one search
	 * model.
	 */
	protected int							currentActionId;

	/**
	 * Keeps the superclass's matcher in sync and also stores the typed reference. If the argument
	 * is not an MLSDMSearchModelBasedMatcher, this.matcher keeps whatever value it had before.
	 */
	@Override
	public void setMatcher(
			SearchModelBasedMatcher<?, ?, ?, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> matcher)
	{
		super.setMatcher(matcher);

		if (matcher instanceof MLSDMSearchModelBasedMatcher)
		{
			this.matcher = (MLSDMSearchModelBasedMatcher) matcher;
		}
	}

	/**
	 * Nodes are built before constraints because every constraint resolves its dependencies
	 * through the story-pattern-object-to-node map returned by createPatternNodes.
	 */
	@Override
	public MLSDMSearchModel createSearchModel(StoryPattern storyPattern)
	{
		// Resetting here restarts action ids at 0 for each pattern, even when the same builder
		// instance is reused.
		this.currentActionId = 0;

		MLSDMSearchModel searchModel = new MLSDMSearchModel();
		searchModel.setName(storyPattern.getName());

		// create search model nodes
		Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes = this.createPatternNodes(searchModel,
				storyPattern);

		// The returned list is ordered as links, expression constraints, NACs, then domain checks,
		// and the numbering loop below follows that order.
		Collection<MLSDMPatternConstraint> patternConstraints = this.createPatternConstraints(storyPattern, patternNodes);

		// Constraint ids are assigned sequentially from 0 in list order. For example, two link
		// constraints followed by one NAC constraint get ids 0, 1 and 2.
		int constraintId = 0;
		for (MLSDMPatternConstraint pc : patternConstraints)
		{
			pc.setId(constraintId);
			constraintId = constraintId + 1;
		}

		// add pattern nodes
		List<MLSDMPatternNode> nodeList = new ArrayList<MLSDMPatternNode>(patternNodes.values());
		// The HashMap gives its values in no defined order, so the nodes are sorted by the ids
		// assigned in createPatternNodes. This makes the search model list nodes in the story
		// pattern's object order.
		nodeList.sort(new Comparator<MLSDMPatternNode>()
		{
			@Override
			public int compare(MLSDMPatternNode o1, MLSDMPatternNode o2)
			{
				return Integer.compare(o1.getId(), o2.getId());
			}
		});
		searchModel.addPatternNodes(nodeList);

		searchModel.addPatternConstraints(patternConstraints);
		return searchModel;
	}

	/**
	 * Ids are handed out only to story pattern objects that get a node. With objects a (match), b
	 * (non-optional create) and c (match), a gets id 0 and c gets id 1, and b has no entry in the
	 * map.
	 */
	protected Map<AbstractStoryPatternObject, MLSDMPatternNode> createPatternNodes(MLSDMSearchModel searchModel,
			StoryPattern storyPattern)
	{
		// create pattern nodes; ignore non-optional create SPOs
		Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes = new HashMap<AbstractStoryPatternObject, MLSDMPatternNode>();
		int id = 0;

		for (AbstractStoryPatternObject spo : matcher.getSpFacade().getStoryPatternObjects(storyPattern))
		{
			// A non-optional create object has no counterpart in the host graph before the rule
			// applies, so it cannot be matched. An optional create object is kept, because it may
			// still be matched.
			if (matcher.getSpoFacade().isCreate(spo) && !matcher.getSpoFacade().isOptional(spo))
			{
				continue;
			}

			// create pattern node
			MLSDMPatternNode patternNode = new MLSDMPatternNode(id++, searchModel, spo);
			patternNodes.put(spo, patternNode);
		}

		return patternNodes;
	}

	/**
	 * Collects the constraints from the four builders in a fixed order; createSearchModel numbers
	 * them in this order.
	 */
	protected Collection<MLSDMPatternConstraint> createPatternConstraints(
			StoryPattern storyPattern,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes)
	{
		List<MLSDMPatternConstraint> patternConstraints = new ArrayList<MLSDMPatternConstraint>();

		// create pattern constraints for links.
		patternConstraints.addAll(this.createLinkPatternConstraints(storyPattern, patternNodes));

		// create pattern constraints for OCL/ICL expressions in the story
		// pattern.
		patternConstraints.addAll(this.createConstraintPatternConstraints(storyPattern, patternNodes));

		// create pattern constraints for NACs
		patternConstraints.addAll(this.createNACPatternConstraints(storyPattern, patternNodes));

		// create pattern constraints for checking that objects are in the
		// reference model, unless domain matching is disabled.
		if (!matcher.getInterpreterParameters().containsKey(MLSDMSearchModelBasedInterpreter.ENABLE_DOMAIN_MATCHING)
				|| (Boolean) matcher.getInterpreterParameters().get(
						MLSDMSearchModelBasedInterpreter.ENABLE_DOMAIN_MATCHING))
		{
			// Domain checks are added when the ENABLE_DOMAIN_MATCHING parameter is absent or maps
			// to true, so they are on by default. The cast to Boolean assumes that any value
			// stored under that key is a Boolean.
			patternConstraints.addAll(this.createDomainPatternConstraints(storyPattern, patternNodes));
		}

		return patternConstraints;
	}

	/**
	 * Dispatches each link on its exact EClass to one of four builders. A link whose EClass
	 * matches none of the four literals produces no constraint and is dropped silently.
	 */
	protected Collection<MLSDMPatternConstraint> createLinkPatternConstraints(
			StoryPattern storyPattern,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes)
	{
		List<MLSDMPatternConstraint> patternConstraints = new ArrayList<MLSDMPatternConstraint>();

		// A link is skipped if it is a non-optional create link, or if either end belongs to
		// neither this pattern nor its containing pattern. For example, a link whose source sits
		// in a nested pattern and not in this one gets no constraint here.
		for (AbstractStoryPatternLink link : storyPattern.getStoryPatternLinks())
		{
			// continue if the link has a create modifier and is not optional;
			// checking links is only possible for SP LHS elements.
			if ((link.getModifier() == ModifierEnum.CREATE && link.getMatchType() != MatchTypeEnum.OPTIONAL)
					|| (link.getSource().getStoryPattern() != storyPattern && link.getSource().getStoryPattern() != storyPattern
							.getContainingPattern())
					|| (link.getTarget().getStoryPattern() != storyPattern && link.getTarget()
							.getStoryPattern() != storyPattern.getContainingPattern()))
			{
				continue;
			}

			// The comparison uses identity on the exact EClass, not instanceof, so subclasses of
			// these link types fall through every branch.
			EClass eClass = link.eClass();
			MLSDMPatternConstraint patternConstraint = null;

			if (eClass == MlstorypatternsPackage.Literals.STORY_PATTERN_LINK)
			{
				patternConstraint = createLinkPatternConstraint((StoryPatternLink) link, patternNodes);
			}
			else if (eClass == MlstorypatternsPackage.Literals.CONTAINMENT_LINK)
			{
				patternConstraint = createContainmentLinkPatternConstraint((ContainmentLink) link, patternNodes);
			}
			else if (eClass == MlstorypatternsPackage.Literals.MAP_ENTRY_LINK)
			{
				patternConstraint = this.createMapEntryLinkPatternConstraint((MapEntryLink) link, patternNodes);
			}
			else if (eClass == MlstorypatternsPackage.Literals.EXPRESSION_LINK)
			{
				patternConstraint = this.createExpressionLinkPatternConstraint((ExpressionLink) link, patternNodes);
			}

			if (patternConstraint != null)
			{
				// An optional link gives an optional constraint. This mirrors the optional match
				// type of the link, independent of the kind of constraint built for it.
				patternConstraint.setOptional(link.getMatchType() == MatchTypeEnum.OPTIONAL);

				patternConstraints.add(patternConstraint);
			}
		}

		return patternConstraints;
	}

	/**
	 * Builds the actions for a plain feature link between two nodes. Both end nodes are
	 * dependencies. Example: with an EReference that has an opposite and a reference adapter
	 * present, the actions are the optimized check, the forward traversal, the opposite traversal
	 * and a lookup, which takes four action ids.
	 */
	protected MLSDMPatternConstraint createLinkPatternConstraint(
			StoryPatternLink link,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes)
	{
		MLSDMPatternConstraint patternConstraint = new MLSDMPatternConstraint(link);
		// The lookup returns null if an end object is a non-optional create object, because
		// createPatternNodes made no node for it.
		MLSDMPatternNode sourceNode = patternNodes.get(link.getSource());
		MLSDMPatternNode targetNode = patternNodes.get(link.getTarget());

		patternConstraint.addDependency(sourceNode);
		patternConstraint.addDependency(targetNode);

		MLSDMLinkCheckMatchingAction explicitCheckAction;

		// With a reference adapter the optimized check variant is used. Otherwise the plain check
		// is used. In both cases the chosen action is a possible action and also the explicit
		// check action.
		if (matcher.getReferenceAdapter() != null)
		{
			explicitCheckAction = new MLSDMLinkCheckOptimizedMatchingAction(
					currentActionId++,
					matcher,
					patternConstraint,
					link,
					sourceNode,
					targetNode);
		}
		else
		{
			explicitCheckAction = new MLSDMLinkCheckMatchingAction(
					currentActionId++,
					matcher,
					patternConstraint,
					link,
					sourceNode,
					targetNode);
		}

		patternConstraint.addPossibleAction(explicitCheckAction);
		patternConstraint.setExplicitCheckAction(explicitCheckAction);

		// Forward traversal along the link's own feature, from the source node to the target node.
		// It is always offered, whether the feature is a reference or an attribute.
		patternConstraint.addPossibleAction(new MLSDMLinkTraverseMatchingAction(
				currentActionId++,
				matcher,
				patternConstraint,
				link,
				link.getFeature(),
				sourceNode,
				targetNode));

		// The backward alternatives and the lookup apply only to EReference features. An
		// EAttribute link gets just the check and the forward traversal.
		if (link.getFeature() instanceof EReference)
		{
			// The branches are tried in a fixed order, and at most one backward action is added.
			// An EOpposite is preferred: the opposite reference is traversed with the source and
			// target roles swapped. A containment reference is handled next, and a plain reverse
			// traversal is used only as a last resort when a reference adapter exists.
			if (((EReference) link.getFeature()).getEOpposite() != null)
			{
				patternConstraint.addPossibleAction(new MLSDMLinkTraverseMatchingAction(
						currentActionId++,
						matcher,
						patternConstraint,
						link,
						((EReference) link.getFeature()).getEOpposite(),
						targetNode,
						sourceNode));
			}
			else if (((EReference) link.getFeature()).isContainment())
			{
				patternConstraint.addPossibleAction(new MLSDMLinkContainmentReverseMatchingAction(
						currentActionId++,
						matcher,
						patternConstraint,
						link,
						link.getFeature(),
						sourceNode,
						targetNode));
			}
			else if (matcher.getReferenceAdapter() != null)
			{
				// If a reference adapter is present, then we can do backwards
				// traversal.
				patternConstraint.addPossibleAction(new MLSDMLinkTraverseReverseMatchingAction(
						currentActionId++,
						matcher,
						link,
						link.getFeature(),
						sourceNode,
						targetNode));
			}

			// The lookup action is added for every EReference when a reference adapter exists, on
			// top of whichever backward action was chosen above.
			if (matcher.getReferenceAdapter() != null)
			{
				patternConstraint.addPossibleAction(new MLSDMLinkLookupMatchingAction(currentActionId++,
						matcher,
						link,
						sourceNode,
						targetNode));
			}
		}

		return patternConstraint;
	}

	/**
	 * The link source is the containing node and the target is the contained node. Three actions
	 * are created: the check, which also serves as the explicit check, and two matching actions,
	 * all over the same pair of nodes.
	 */
	protected MLSDMPatternConstraint createContainmentLinkPatternConstraint(
			ContainmentLink link,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes)
	{
		MLSDMPatternConstraint patternConstraint = new MLSDMPatternConstraint(link);

		MLSDMPatternNode containingNode = patternNodes.get(link.getSource());
		MLSDMPatternNode containedNode = patternNodes.get(link.getTarget());

		patternConstraint.addDependency(containingNode);
		patternConstraint.addDependency(containedNode);

		MLSDMContainmentCheckMatchingAction explicitCheckAction = new MLSDMContainmentCheckMatchingAction(
				currentActionId++,
				matcher,
				link,
				containingNode,
				containedNode);
		patternConstraint.addPossibleAction(explicitCheckAction);
		patternConstraint.setExplicitCheckAction(explicitCheckAction);

		patternConstraint.addPossibleAction(new MLSDMContainmentMatchingAction(
				currentActionId++,
				matcher,
				link,
				containingNode,
				containedNode));
		patternConstraint.addPossibleAction(new MLSDMContainerMatchingAction(
				currentActionId++,
				matcher,
				link,
				containingNode,
				containedNode));

		return patternConstraint;
	}

	/**
	 * A map entry link has a source node, a key node (the link target) and an optional value node
	 * (valueTarget). Note that the action constructors take the value node before the key node.
	 */
	protected MLSDMPatternConstraint createMapEntryLinkPatternConstraint(
			MapEntryLink link,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes)
	{
		MLSDMPatternConstraint patternConstraint = new MLSDMPatternConstraint(link);
		MLSDMPatternNode sourceNode = patternNodes.get(link.getSource());
		MLSDMPatternNode keyNode = patternNodes.get(link.getTarget());
		// The value node stays null when the link has no value target. It is then left out of the
		// dependencies, and no value-matching action is created.
		MLSDMPatternNode valueNode = link.getValueTarget() != null ? patternNodes.get(link.getValueTarget()) : null;

		patternConstraint.addDependency(sourceNode);
		patternConstraint.addDependency(keyNode);
		if (valueNode != null)
		{
			patternConstraint.addDependency(valueNode);
		}

		// The check action receives valueNode even when it is null, so it must accept the case of
		// a link without a value.
		MLSDMMapCheckMatchingAction explicitCheckAction = new MLSDMMapCheckMatchingAction(currentActionId++,
				matcher,
				link,
				sourceNode,
				valueNode,
				keyNode);
		patternConstraint.addPossibleAction(explicitCheckAction);
		patternConstraint.setExplicitCheckAction(explicitCheckAction);

		// Example: a link with a value target produces three actions (check, value match and entry
		// match). A link without one produces two (check and entry match).
		if (valueNode != null)
		{
			patternConstraint.addPossibleAction(new MLSDMMapValueMatchingAction(currentActionId++,
					matcher,
					link,
					sourceNode,
					valueNode,
					keyNode));
		}
		patternConstraint.addPossibleAction(new MLSDMMapEntryMatchingAction(currentActionId++,
				matcher,
				link,
				sourceNode,
				valueNode,
				keyNode));

		return patternConstraint;
	}

	/**
	 * An expression link depends on both end nodes. It offers its check action, which is also the
	 * explicit check, and one traversal action from the source node to the target node.
	 */
	protected MLSDMPatternConstraint createExpressionLinkPatternConstraint(
			ExpressionLink link,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes)
	{
		MLSDMPatternConstraint patternConstraint = new MLSDMPatternConstraint(link);
		MLSDMPatternNode sourceNode = patternNodes.get(link.getSource());
		MLSDMPatternNode targetNode = patternNodes.get(link.getTarget());

		patternConstraint.addDependency(sourceNode);
		patternConstraint.addDependency(targetNode);

		MLSDMExpressionLinkCheckMatchingAction explicitCheckAction = new MLSDMExpressionLinkCheckMatchingAction(
				currentActionId++,
				matcher,
				link,
				sourceNode,
				targetNode);
		patternConstraint.addPossibleAction(explicitCheckAction);
		patternConstraint.setExplicitCheckAction(explicitCheckAction);

		patternConstraint.addPossibleAction(new MLSDMExpressionLinkTraverseMatchingAction(currentActionId++,
				matcher,
				link,
				sourceNode,
				targetNode));

		return patternConstraint;
	}

	/**
	 * Creates constraints for expressions attached to single story pattern objects, then for
	 * expressions on the pattern as a whole. Before either, a dummy variables scope that declares
	 * every object of the pattern is installed on the expression analyzer manager, so parsing and
	 * variable-name analysis can resolve the object names.
	 */
	protected Collection<MLSDMPatternConstraint> createConstraintPatternConstraints(
			StoryPattern storyPattern,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes)
	{
		List<MLSDMPatternConstraint> patternConstraints = new ArrayList<MLSDMPatternConstraint>();

		// Maps names to non-create objects. Constraint dependencies are resolved by variable name
		// through this map. If two objects share a name, the one visited later replaces the
		// earlier one.
		Map<String, AbstractStoryPatternObject> nonCreateSPOs = new HashMap<String, AbstractStoryPatternObject>();

		NotifierVariablesScope<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> dummyVariablesScope = this
				.createDummyVariablesScope(matcher.getSpFacade().getStoryPatternObjects(storyPattern));
		// This must happen before any parseAST or getVariableNames call below. The analyzer
		// manager keeps this scope afterwards, because nothing here resets it.
		matcher.getExpressionAnalyzerManager().setVariablesScope(dummyVariablesScope);

		for (AbstractStoryPatternObject spo : matcher.getSpFacade().getStoryPatternObjects(storyPattern))
		{
			if (matcher.getSpoFacade().isCreate(spo))
			{
				continue;
			}

			// Create objects are left out of the map, so names referring to them never become
			// dependencies; only objects that exist before the rule applies can constrain a match.
			nonCreateSPOs.put(spo.getName(), spo);
		}

		// handle SPO attribute expressions. Create special pattern constraints
		// for
		// those constraints, because they obviously are only relevant for spo
		// pattern nodes
		for (AbstractStoryPatternObject spo : matcher.getSpFacade().getStoryPatternObjects(storyPattern))
		{
			if (matcher.getSpoFacade().isCreate(spo))
			{
				continue;
			}

			// Each constraint on an object may yield several pattern constraints, for example one
			// per prefix when staged index matching applies. So the results are added with addAll.
			for (MLExpression expression : matcher.getSpoFacade().getConstraints(spo))
			{
				Collection<MLSDMPatternConstraint> spoPatternConstraints = this.createSPOExpressionPatternConstraints(
						spo,
						expression,
						patternNodes,
						nonCreateSPOs);

				patternConstraints.addAll(spoPatternConstraints);
			}
		}

		// Pattern-level expressions are not tied to one object, so their dependencies come from
		// the variable names they use. The dummy scope is passed along for the generic fallback.
		for (MLExpression expression : matcher.getSpFacade().getConstraints(storyPattern))
		{
			Collection<MLSDMPatternConstraint> expressionPatternConstraints = this.createExpressionPatternConstraints(
					expression,
					nonCreateSPOs,
					patternNodes,
					dummyVariablesScope);
			patternConstraints.addAll(expressionPatternConstraints);
		}

		return patternConstraints;
	}

	/**
	 * Builds a child scope of the matcher's variables scope, with one variable per story pattern
	 * object, named after the object, typed by its classifier and holding a null value. The scope
	 * exists only so expressions can be analyzed during search model construction, before any
	 * object is bound.
	 */
	protected NotifierVariablesScope<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> createDummyVariablesScope(
			Collection<AbstractStoryPatternObject> storyPatternObjects)
	{
		NotifierVariablesScope<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> dummyVariablesScope = new NotifierVariablesScope<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(
				new NotificationEmitter(),
				matcher.getVariablesScope(),
				Collections.emptyMap());

		for (AbstractStoryPatternObject spo : storyPatternObjects)
		{
			// Every object is declared here, create objects included, unlike the nonCreateSPOs
			// map.
			dummyVariablesScope.createVariable(spo.getName(), spo.getType(), null);
		}
		return dummyVariablesScope;
	}

	/**
	 * When an analyzer is registered for the expression's language, its AST is fetched from the
	 * expression facade's cache or parsed and cached. ICL expressions then go down the index path.
	 * Any other case, including a language without an analyzer, gets one generic constraint on
	 * this object's node.
	 */
	protected Collection<MLSDMPatternConstraint> createSPOExpressionPatternConstraints(
			AbstractStoryPatternObject spo,
			MLExpression expression,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes,
			Map<String, AbstractStoryPatternObject> nonCreateSPOs)
	{
		String language = expression.getExpressionLanguage();

		if (matcher.getExpressionAnalyzerManager().getAnalyzer(language) != null)
		{
			Object ast = matcher.getFacadeFactory().getExpressionFacade().getExpressionAST(expression);

			if (ast == null)
			{
				// The object's type is passed as the parsing context, so the expression is parsed
				// relative to that object. The AST is then cached on the expression so that later
				// builds skip parsing.
				ast = matcher.getExpressionAnalyzerManager().parseAST(expression, spo.getType());
				matcher.getFacadeFactory().getExpressionFacade().setExpressionAST(expression, ast);
			}

			// Only the language id ICL leads to index handling. In that case the cached or parsed
			// AST must be an ICLExpression, or the cast fails.
			if (language.equals("ICL"))
			{
				return this.createSPOIndexPatternConstraints(spo, expression, (ICLExpression) ast, patternNodes, nonCreateSPOs);
			}
		}

		return Collections.singletonList(createGenericSPOExpressionPatternConstraint(spo, expression, patternNodes));
	}

	/**
	 * Only an ICL constraint whose operation is named CONTAINS is treated as an index access.
	 * Every other ICL expression is checked like any other object expression, by a constraint that
	 * depends only on this object's node.
	 */
	protected Collection<MLSDMPatternConstraint> createSPOIndexPatternConstraints(
			AbstractStoryPatternObject spo,
			MLExpression expression,
			ICLExpression iclExpression,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes,
			Map<String, AbstractStoryPatternObject> nonCreateSPOs)
	{
		if (iclExpression.eClass() == ICLPackage.Literals.ICL_CONSTRAINT
				&& ((ICLConstraint) iclExpression).getOperation().getName().equals("CONTAINS"))
		{
			return this.createIndexContainmentPatternConstraints((ICLConstraint) iclExpression,
					expression,
					patternNodes,
					nonCreateSPOs);
		}

		return Collections.singletonList(createGenericSPOExpressionPatternConstraint(spo, expression, patternNodes));
	}

	/**
	 * The pattern-level counterpart of createSPOIndexPatternConstraints. A CONTAINS constraint is
	 * routed to the index builders, and everything else falls back to a generic expression
	 * constraint whose dependencies come from variable names.
	 */
	protected Collection<MLSDMPatternConstraint> createIndexPatternConstraints(
			MLExpression expression,
			ICLExpression iclExpression,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes,
			Map<String, AbstractStoryPatternObject> nonCreateSPOs,
			NotifierVariablesScope<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> dummyVariablesScope)
	{
		if (iclExpression.eClass() == ICLPackage.Literals.ICL_CONSTRAINT
				&& ((ICLConstraint) iclExpression).getOperation().getName().equals("CONTAINS"))
		{
			return this.createIndexContainmentPatternConstraints((ICLConstraint) iclExpression,
					expression,
					patternNodes,
					nonCreateSPOs);
		}

		return Collections.singletonList(createGenericExpressionPatternConstraint(expression,
				nonCreateSPOs,
				patternNodes,
				dummyVariablesScope));
	}

	/**
	 * Reads the Index from the matcher's variables scope under the constraint's index id; a value
	 * of another type there makes the cast fail. The index access type then selects the builder.
	 * Any access type not named in the switch falls back to the full-key builder.
	 */
	protected Collection<MLSDMPatternConstraint> createIndexContainmentPatternConstraints(
			ICLConstraint iclConstraint,
			MLExpression expression,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes,
			Map<String, AbstractStoryPatternObject> nonCreateSPOs)
	{
		Index index = (Index) matcher.getVariablesScope().getVariable(iclConstraint.getIndexID()).getValue();

		switch (index.getAccessType())
		{
			case FULL_KEY:
				return createFullAccessIndexConstraints(iclConstraint, expression, patternNodes, nonCreateSPOs);
			case STAGED_KEY:
				return createStagedAccessIndexConstraints(iclConstraint, expression, patternNodes, nonCreateSPOs);
			case ARBITRARY_KEY:
				return createArbitraryAccessIndexConstraints(iclConstraint, expression, patternNodes, nonCreateSPOs);
			default:
				break;
		}

		// default to full access index
		return createFullAccessIndexConstraints(iclConstraint, expression, patternNodes, nonCreateSPOs);
	}

	/**
	 * With ENABLE_STAGED_INDEX_MATCHING set to true, one constraint is built per prefix of the
	 * parameter list. Otherwise a single constraint with a staged matching action over all
	 * parameters is built. Unlike domain matching, this option is off unless the key is present
	 * and true.
	 */
	protected Collection<MLSDMPatternConstraint> createStagedAccessIndexConstraints(
			ICLConstraint iclConstraint,
			MLExpression expression,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes,
			Map<String, AbstractStoryPatternObject> nonCreateSPOs)
	{
		List<MLSDMPatternConstraint> patternConstraints = new ArrayList<MLSDMPatternConstraint>();

		// Example: for CONTAINS(a, b, c) with staging enabled, three derived constraints are built
		// over the parameters (a), (a, b) and (a, b, c), each with its own regenerated expression
		// string.
		if (matcher.getInterpreterParameters()
				.containsKey(MLSDMSearchModelBasedInterpreter.ENABLE_STAGED_INDEX_MATCHING)
				&& (Boolean) matcher.getInterpreterParameters().get(
						MLSDMSearchModelBasedInterpreter.ENABLE_STAGED_INDEX_MATCHING))
		{
			// Use successively larger prefixes of the parameter list.
			for (int i = 0; i < iclConstraint.getParameters().getList().size(); i++)
			{
				List<ICLParameter> derivedParameters = new ArrayList<ICLParameter>();
				for (int j = 0; j <= i; j++)
				{
					ICLParameter parameter = (ICLParameter) iclConstraint.getParameters().getList().get(j);
					// Each parameter is copied, so the derived list holds its own parameter
					// objects and does not share them with the original constraint.
					derivedParameters.add((ICLParameter) EcoreUtil.copy(parameter));
				}

				ICLConstraint derivedConstraint = ICLFactory.eINSTANCE.createICLConstraint();
				derivedConstraint.setIndexID(iclConstraint.getIndexID());
				// The operation is copied too, and the index id is reused, so each derived
				// constraint addresses the same index with the same operation as the original.
				derivedConstraint.setOperation((ICLOperation) EcoreUtil.copy(iclConstraint.getOperation()));
				ICLParameterList derivedParameterList = ICLFactory.eINSTANCE.createICLParameterList();
				derivedParameterList.getList().addAll(derivedParameters);
				derivedConstraint.setParameters(derivedParameterList);

				// A new string expression in the same language is built from the derived
				// constraint's text. The staged actions below cast their expression to
				// MLStringExpression, and each prefix needs its own text.
				MLStringExpression derivedExpression = MlexpressionsFactory.eINSTANCE.createMLStringExpression();
				derivedExpression.setExpressionLanguageID(expression.getExpressionLanguage());
				MLSDMICLExpressionAnalyzer analyzer = (MLSDMICLExpressionAnalyzer) matcher
						.getExpressionAnalyzerManager().getAnalyzer(expression.getExpressionLanguage());
				// The analyzer registered for the language is cast to MLSDMICLExpressionAnalyzer,
				// which renders the derived constraint back into a string.
				derivedExpression.setExpressionString(analyzer.getExpressionString(derivedConstraint));

				patternConstraints.add(createStagedAccessIndexConstraint(derivedConstraint,
						derivedExpression,
						patternNodes,
						nonCreateSPOs));
			}

			return patternConstraints;
		}
		else
		{
			// The full set of parameters is used in the given order.

			MLSDMPatternConstraint patternConstraint = new MLSDMPatternConstraint(iclConstraint);

			Map<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> iclValueToPatternNode = this
					.mapICLValuesToPatternNodes(iclConstraint, nonCreateSPOs, patternNodes);

			patternConstraint.addDependencies(flatten(iclValueToPatternNode.values()));

			// Staged matching over the full parameter list in its given order. Its dependencies
			// are the union of the nodes found behind every parameter.
			MLSDMIndexStagedMatchingAction matchingAction = new MLSDMIndexStagedMatchingAction(
					this.currentActionId++,
					this.matcher,
					iclConstraint,
					(MLStringExpression) expression,
					iclValueToPatternNode);
			patternConstraint.addPossibleAction(matchingAction);

			// The check is built from the constraint's current dependencies. That is why
			// addDependencies must run before this point.
			MLSDMExpressionCheckMatchingAction explicitCheckAction = new MLSDMExpressionCheckMatchingAction(currentActionId++,
					matcher,
					expression,
					patternConstraint.getDependencies());
			patternConstraint.setExplicitCheckAction(explicitCheckAction);

			patternConstraints.add(patternConstraint);
			return patternConstraints;
		}
	}

	/**
	 * Builds one constraint for a parameter prefix. Its dependencies come from the prefix's
	 * parameters, and the expression check is both the explicit check and a possible action.
	 */
	protected MLSDMPatternConstraint createStagedAccessIndexConstraint(
			ICLConstraint iclConstraint,
			MLExpression expression,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes,
			Map<String, AbstractStoryPatternObject> nonCreateSPOs)
	{
		MLSDMPatternConstraint patternConstraint = new MLSDMPatternConstraint(iclConstraint);

		Map<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> iclValueToPatternNode = this
				.mapICLValuesToPatternNodes(iclConstraint, nonCreateSPOs, patternNodes);

		patternConstraint.addDependencies(flatten(iclValueToPatternNode.values()));

		// The list is assumed to be non-empty. Every prefix built by the staging loop has at least
		// one parameter.
		int parameterNumber = iclConstraint.getParameters().getList().size();
		// The last-parameter matching action is offered only when the last parameter of the prefix
		// is a plain ICLVariable. Example: for the prefix (a, x) with x a variable it is added,
		// but not when the last parameter is a range or an attribute access.
		if (((ICLParameter) iclConstraint.getParameters().getList().get(parameterNumber - 1)).eClass() == ICLPackage.Literals.ICL_VARIABLE)
		{
			MLSDMIndexLastParameterMatchingAction matchingAction = new MLSDMIndexLastParameterMatchingAction(
					this.currentActionId++,
					this.matcher,
					iclConstraint,
					(MLStringExpression) expression,
					iclValueToPatternNode);
			patternConstraint.addPossibleAction(matchingAction);
		}

		MLSDMExpressionCheckMatchingAction expicitCheckAction = new MLSDMExpressionCheckMatchingAction(
				currentActionId++,
				this.matcher,
				expression,
				patternConstraint.getDependencies());
		patternConstraint.setExplicitCheckAction(expicitCheckAction);
		patternConstraint.addPossibleAction(expicitCheckAction);

		return patternConstraint;
	}

	/**
	 * A full-key index gets no special matching action. The constraint is satisfied only by
	 * evaluating the whole expression once all nodes behind its parameters are bound, through an
	 * action that is both possible and explicit.
	 */
	protected Collection<MLSDMPatternConstraint> createFullAccessIndexConstraints(
			ICLConstraint iclConstraint,
			MLExpression expression,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes,
			Map<String, AbstractStoryPatternObject> nonCreateSPOs)
	{
		MLSDMPatternConstraint patternConstraint = new MLSDMPatternConstraint(iclConstraint);

		Map<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> iclValueToPatternNode = this
				.mapICLValuesToPatternNodes(iclConstraint, nonCreateSPOs, patternNodes);

		patternConstraint.addDependencies(flatten(iclValueToPatternNode.values()));

		MLSDMExpressionCheckMatchingAction matchingAction = new MLSDMExpressionCheckMatchingAction(currentActionId++,
				matcher,
				expression,
				patternConstraint.getDependencies());
		patternConstraint.addPossibleAction(matchingAction);
		patternConstraint.setExplicitCheckAction(matchingAction);

		return Collections.singleton(patternConstraint);
	}

	/**
	 * Offers an arbitrary-key index action over the parameter-to-node map, and keeps the plain
	 * expression evaluation as the explicit check.
	 */
	protected Collection<MLSDMPatternConstraint> createArbitraryAccessIndexConstraints(
			ICLConstraint iclConstraint,
			MLExpression expression,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes,
			Map<String, AbstractStoryPatternObject> nonCreateSPOs)
	{
		MLSDMPatternConstraint patternConstraint = new MLSDMPatternConstraint(iclConstraint);

		Map<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> iclValueToPatternNode = this
				.mapICLValuesToPatternNodes(iclConstraint, nonCreateSPOs, patternNodes);

		patternConstraint.addDependencies(flatten(iclValueToPatternNode.values()));

		MLSDMIndexArbitraryMatchingAction matchingAction = new MLSDMIndexArbitraryMatchingAction(this.currentActionId++,
				this.matcher,
				iclConstraint,
				(MLStringExpression) expression,
				iclValueToPatternNode);
		patternConstraint.addPossibleAction(matchingAction);

		MLSDMExpressionCheckMatchingAction explicitCheckAction = new MLSDMExpressionCheckMatchingAction(currentActionId++,
				matcher,
				expression,
				patternConstraint.getDependencies());
		patternConstraint.setExplicitCheckAction(explicitCheckAction);

		return Collections.singleton(patternConstraint);
	}

	/**
	 * Maps each ICL parameter value to the pattern nodes of the non-create objects its variable
	 * names refer to. Names with no non-create object, such as create objects or outside
	 * variables, are ignored, so a value may map to an empty list.
	 */
	protected Map<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> mapICLValuesToPatternNodes(
			ICLConstraint iclConstraint,
			Map<String, AbstractStoryPatternObject> nonCreateSPOs,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes)
	{
		Map<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> iclValueToPatternNode = new HashMap<ICLValue, List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>>();
		for (ICLParameter parameter : iclConstraint.getParameters().getList())
		{
			// A range contributes two entries, one for its minimum and one for its maximum value,
			// each resolved separately. Example: a range from a.x to b.y maps min to the node of a
			// and max to the node of b.
			if (parameter.eClass() == ICLPackage.Literals.ICL_RANGE)
			{
				ICLRange rangeParameter = (ICLRange) parameter;

				// A set removes duplicate nodes when a value names the same object more than once.
				// The set is then copied into a list whose order is unspecified.
				Set<MLSDMPatternNode> minParameterPatternNodes = new HashSet<MLSDMPatternNode>();
				Collection<String> minNames = getVariableNames(rangeParameter.getMin());
				for (String minName : minNames)
				{
					AbstractStoryPatternObject minSPO = nonCreateSPOs.get(minName);
					if (minSPO != null)
					{
						MLSDMPatternNode patternNode = patternNodes.get(minSPO);
						minParameterPatternNodes.add(patternNode);
					}
				}

				iclValueToPatternNode.put(rangeParameter.getMin(),
						new ArrayList<MLSDMPatternNode>(minParameterPatternNodes));

				Set<MLSDMPatternNode> maxParameterPatternNodes = new HashSet<MLSDMPatternNode>();
				Collection<String> maxNames = getVariableNames(rangeParameter.getMax());
				for (String maxName : maxNames)
				{
					AbstractStoryPatternObject maxSPO = nonCreateSPOs.get(maxName);
					if (maxSPO != null)
					{
						MLSDMPatternNode patternNode = patternNodes.get(maxSPO);
						maxParameterPatternNodes.add(patternNode);
					}
				}

				iclValueToPatternNode.put(rangeParameter.getMax(),
						new ArrayList<MLSDMPatternNode>(maxParameterPatternNodes));
			}
			else
			{
				// Every parameter that is not a range is cast to ICLValue.
				Set<MLSDMPatternNode> parameterPatternNodes = new HashSet<MLSDMPatternNode>();
				Collection<String> names = getVariableNames((ICLValue) parameter);
				for (String name : names)
				{
					AbstractStoryPatternObject spo = nonCreateSPOs.get(name);
					if (spo != null)
					{
						MLSDMPatternNode patternNode = patternNodes.get(spo);
						parameterPatternNodes.add(patternNode);
					}
				}

				iclValueToPatternNode.put(((ICLValue) parameter),
						new ArrayList<MLSDMPatternNode>(parameterPatternNodes));
			}
		}
		return iclValueToPatternNode;
	}

	/**
	 * Merges the per-value node lists into a single set. A node reachable through several
	 * parameters therefore appears only once in the dependencies.
	 */
	protected Collection<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> flatten(
			Collection<List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>> values)
	{
		Set<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> dependencies = new HashSet<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>();

		for (List<? extends PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> value : values)
		{
			dependencies.addAll(value);
		}

		return dependencies;
	}

	/**
	 * Extracts the variable names used by one ICL value. An attribute access yields the name of
	 * its variable, a plain variable yields its own name, and an embedded string expression is
	 * handed to the analyzer manager. Any other value yields no names.
	 */
	protected Collection<String> getVariableNames(ICLValue value)
	{
		if (value.eClass() == ICLPackage.Literals.ICL_VARIABLE_ATTRIBUTE)
		{
			return Collections.singleton(((ICLVariableAttribute) value).getVariable().getName());
		}
		else if (value.eClass() == ICLPackage.Literals.ICL_VARIABLE)
		{
			return Collections.singleton(((ICLVariable) value).getName());
		}
		else if (value.eClass() == ICLPackage.Literals.ICL_STRING_EXPRESSION)
		{
			// The result of the analyzer manager is returned as is. It may be null if the analyzer
			// cannot determine the names.
			return matcher
					.getExpressionAnalyzerManager()
					.getVariableNames(
							((ICLStringExpression) value).getExpression());
		}
		else
		{
			return Collections.emptyList();
		}
	}

	/**
	 * The same flow as createSPOExpressionPatternConstraints, but for expressions on the whole
	 * pattern. ICL expressions go to createIndexPatternConstraints, and everything else gets one
	 * generic constraint whose dependencies come from variable names.
	 */
	protected Collection<MLSDMPatternConstraint> createExpressionPatternConstraints(
			MLExpression expression,
			Map<String, AbstractStoryPatternObject> nonCreateSPOs,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes,
			NotifierVariablesScope<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> dummyVariablesScope)
	{
		String language = expression.getExpressionLanguage();

		if (matcher.getExpressionAnalyzerManager().getAnalyzer(language) != null)
		{
			Object ast = matcher.getFacadeFactory().getExpressionFacade()
					.getExpressionAST(expression);

			if (ast == null)
			{
				// The parsing context is null because a pattern-level expression is not bound to
				// one object. Names are resolved through the dummy variables scope installed
				// earlier.
				ast = matcher.getExpressionAnalyzerManager().parseAST(
						expression,
						null);
				matcher.getFacadeFactory().getExpressionFacade()
						.setExpressionAST(expression, ast);
			}

			if (language.equals("ICL"))
			{
				return this.createIndexPatternConstraints(expression,
						(ICLExpression) ast,
						patternNodes,
						nonCreateSPOs,
						dummyVariablesScope);
			}
		}

		return Collections.singletonList(this.createGenericExpressionPatternConstraint(expression,
				nonCreateSPOs,
				patternNodes,
				dummyVariablesScope));
	}

	/**
	 * An object's expression depends only on that object's node. Its single check action is both
	 * the possible action and the explicit check.
	 */
	protected MLSDMPatternConstraint createGenericSPOExpressionPatternConstraint(
			AbstractStoryPatternObject spo,
			MLExpression expression,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes)
	{
		MLSDMPatternConstraint patternConstraint = new MLSDMPatternConstraint(expression);

		PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> patternNode = patternNodes
				.get(spo);

		patternConstraint.addDependency(patternNode);

		MLSDMSPOExpressionCheckMatchingAction matchingAction = new MLSDMSPOExpressionCheckMatchingAction(
				this.currentActionId++,
				this.matcher,
				expression,
				patternNode);
		patternConstraint.addPossibleAction(matchingAction);
		patternConstraint.setExplicitCheckAction(matchingAction);

		return patternConstraint;
	}

	/**
	 * Resolves the variable names of the expression to nodes of non-create objects. These nodes
	 * become both the dependencies of the constraint and the node set handed to its single check
	 * action.
	 */
	protected MLSDMPatternConstraint createGenericExpressionPatternConstraint(
			MLExpression expression,
			Map<String, AbstractStoryPatternObject> nonCreateSPOs,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes,
			NotifierVariablesScope<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> dummyVariablesScope)
	{
		MLSDMPatternConstraint patternConstraint = new MLSDMPatternConstraint(expression);

		// let the expression analyzer compute the dependencies.
		Collection<String> dependencyNames = matcher.getExpressionAnalyzerManager().getVariableNames(
				expression);

		Collection<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>> dependencies = new HashSet<PatternNode<StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>>();

		// When the analyzer cannot list the names and returns null, the constraint depends on
		// every non-create node, so the check runs only once all of them are bound. Example: the
		// names {a, b} give the nodes of a and b only, while null gives all of them.
		if (dependencyNames != null)
		{
			for (String dependencyName : dependencyNames)
			{
				AbstractStoryPatternObject spo = nonCreateSPOs.get(dependencyName);
				if (spo != null)
				{
					dependencies.add(patternNodes.get(spo));
				}
			}
		}
		else
		{
			for (AbstractStoryPatternObject spo : nonCreateSPOs.values())
			{
				dependencies.add(patternNodes.get(spo));
			}
		}

		patternConstraint.addDependencies(dependencies);

		MLSDMExpressionCheckMatchingAction matchingAction = new MLSDMExpressionCheckMatchingAction(
				this.currentActionId++,
				this.matcher,
				expression,
				dependencies);
		patternConstraint.addPossibleAction(matchingAction);
		patternConstraint.setExplicitCheckAction(matchingAction);
		return patternConstraint;
	}

	/**
	 * Creates a new pattern constraint for each NAC.
	 * 
	 * @param storyPattern
	 * @param patternNodes
	 * @return the NAC pattern constraints
	 */
	protected Collection<MLSDMPatternConstraint> createNACPatternConstraints(
			StoryPattern storyPattern,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes)
	{
		// Each NAC produces exactly one constraint, whose check action is also its only possible
		// action.
		List<MLSDMPatternConstraint> patternConstraints = new ArrayList<MLSDMPatternConstraint>();

		for (StoryPattern nacPattern : storyPattern.getNegativeApplicationConditions())
		{
			MLSDMPatternConstraint patternConstraint = new MLSDMPatternConstraint(nacPattern);

			// The dependencies are the nodes of the outer pattern that the NAC is linked to. The
			// NAC check needs them to be bound before it can run.
			List<MLSDMPatternNode> dependencies = this.getDependencies(storyPattern, nacPattern, patternNodes);
			patternConstraint.addDependencies(dependencies);

			MLSDMNACCheckMatchingAction checkAction = new MLSDMNACCheckMatchingAction(this.currentActionId++,
					this.matcher,
					nacPattern,
					dependencies);
			patternConstraint.addPossibleAction(checkAction);
			patternConstraint.setExplicitCheckAction(checkAction);

			patternConstraints.add(patternConstraint);
		}

		return patternConstraints;
	}

	/**
	 * Collects the links relevant to a NAC: all of the NAC's own links plus the outer pattern's
	 * links that touch a NAC object. Every end of these links that belongs to the outer pattern
	 * becomes a dependency.
	 */
	private List<MLSDMPatternNode> getDependencies(StoryPattern storyPattern,
			StoryPattern nacPattern,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes)
	{
		Set<MLSDMPatternNode> dependencies = new HashSet<MLSDMPatternNode>();
		// A set, so a link that is both a NAC link and found in the outer list is handled once.
		Set<AbstractStoryPatternLink> consideredLinks = new HashSet<AbstractStoryPatternLink>();
		consideredLinks.addAll(nacPattern.getStoryPatternLinks());
		for (AbstractStoryPatternLink link : storyPattern.getStoryPatternLinks())
		{
			// Outer links with neither end in the NAC are irrelevant to it and are skipped.
			if (link.getSource().getStoryPattern() != nacPattern && link.getTarget().getStoryPattern() != nacPattern)
			{
				continue;
			}
			consideredLinks.add(link);
		}
		for (AbstractStoryPatternLink link : consideredLinks)
		{
			// Only ends that belong to the outer pattern count. Example: for a link from outer
			// object a to NAC object n, a becomes a dependency and n does not.
			if (link.getSource().getStoryPattern() == storyPattern)
				dependencies.add(patternNodes.get(link.getSource()));
			if (link.getTarget().getStoryPattern() == storyPattern)
				dependencies.add(patternNodes.get(link.getTarget()));
			// A map entry link has a third end, its value target. An outer object used as the
			// value also becomes a dependency.
			if (link.eClass() == MlstorypatternsPackage.Literals.MAP_ENTRY_LINK)
			{
				MapEntryLink mapLink = (MapEntryLink) link;
				if (mapLink.getValueTarget() != null && mapLink.getValueTarget().getStoryPattern() == storyPattern)
				{
					dependencies.add(patternNodes.get(mapLink.getValueTarget()));
				}
			}
		}
		return new ArrayList<MLSDMPatternNode>(dependencies);
	}

	/**
	 * Create pattern constraints for checking that all objects that are matched
	 * from references are in the reference model.
	 * 
	 * @param storyPattern
	 * @param patternNodes
	 * @return the domain pattern constraints
	 */
	protected Collection<MLSDMPatternConstraint> createDomainPatternConstraints(
			StoryPattern storyPattern,
			Map<AbstractStoryPatternObject, MLSDMPatternNode> patternNodes)
	{
		// Returns an empty list when no reference adapter exists. Otherwise there is one
		// constraint for each matchable object whose type is an EClass.
		List<MLSDMPatternConstraint> patternConstraints = new ArrayList<MLSDMPatternConstraint>();

		if (matcher.getReferenceAdapter() == null)
		{
			// we can only perform checking if a reference adapter is available.
			return patternConstraints;
		}

		for (AbstractStoryPatternObject spo : storyPattern.getStoryPatternObjects())
		{
			// The filter mirrors createPatternNodes: it keeps non-create objects and optional
			// create objects. Objects whose type is not an EClass, such as data types, get no
			// domain constraint.
			if (spo.getType() instanceof EClass
					&& (spo.getModifier() != ModifierEnum.CREATE || spo.getMatchType() == MatchTypeEnum.OPTIONAL))
			{
				MLSDMPatternNode patternNode = patternNodes.get(spo);

				// The constraint is keyed on the object's type, and its only dependency is the
				// node of that object.
				MLSDMPatternConstraint patternConstraint = new MLSDMPatternConstraint(
						((AbstractStoryPatternObject) patternNode.getSpo()).getType());
				patternConstraint.addDependency(patternNode);

				// The check action is both the explicit check and a possible action. The domain
				// match below is offered as a second possible action for the same node.
				MLSDMDomainCheckMatchingAction checkAction = new MLSDMDomainCheckMatchingAction(this.currentActionId++,
						this.matcher,
						patternNode);

				patternConstraint.setExplicitCheckAction(checkAction);
				patternConstraint.addPossibleAction(checkAction);

				// alternatively, match the node from the domain.
				patternConstraint.addPossibleAction(new MLSDMDomainMatchMatchingAction(this.currentActionId++,
						this.matcher,
						patternNode));

				// An optional object makes its domain constraint optional as well.
				patternConstraint.setOptional(((AbstractStoryPatternObject) patternNode.getSpo()).getMatchType() == MatchTypeEnum.OPTIONAL);

				patternConstraints.add(patternConstraint);
			}
		}

		return patternConstraints;
	}

	/**
	 * Overload chosen for callers typed as MLSDMSearchModelBasedMatcher; it sets the superclass's
	 * matcher too.
	 */
	public void setMatcher(MLSDMSearchModelBasedMatcher matcher)
	{
		// Setting both keeps the superclass's matcher and the typed field pointing at the same
		// instance, without the instanceof test of the generic override.
		super.setMatcher(matcher);
		this.matcher = matcher;
	}

}
