package de.galvirix.mlsdm.interpreter.searchModel;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityEdgeGuardEnum;
import de.galvirix.mlsdm.ActivityFinalNode;
import de.galvirix.mlsdm.ActivityNode;
import de.galvirix.mlsdm.ActivityNodeContainer;
import de.galvirix.mlsdm.ActivityParameter;
import de.galvirix.mlsdm.ActivityParameterDirectionEnum;
import de.galvirix.mlsdm.DecisionMergeNode;
import de.galvirix.mlsdm.ExpressionActivityNode;
import de.galvirix.mlsdm.FlowFinalNode;
import de.galvirix.mlsdm.ForkJoinNode;
import de.galvirix.mlsdm.InitialNode;
import de.galvirix.mlsdm.OutputParameterValue;
import de.galvirix.mlsdm.StoryNode;
import de.galvirix.mlsdm.StoryNodeSemanticsEnum;
import de.galvirix.mlsdm.StructuredNode;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.notifications.NotificationEmitter;
import de.galvirix.sdm.interpreter.core.variables.NotifierVariablesScope;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * One run of an activity: walks its nodes from the initial node along the edges, in its own
 * variables scope, with one matcher for all its story nodes. Forked branches run one after the
 * other; a join lets the flow go on with the branch that arrives last.
 */
public class MLSDMActivityExecution
{
	private final Activity activity;

	/**
	 * Belongs to this execution alone, so nested activity calls never see or change its variables.
	 */
	private final NotifierVariablesScope<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> variablesScope;

	private final NotificationEmitter<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> notificationEmitter;

	/**
	 * One matcher is shared by all story nodes, so for-each fresh-match state stays with it
	 * between visits.
	 */
	private final MLSDMSearchModelBasedMatcher matcher;

	// The branches that have arrived at each join so far.
	private final Map<ForkJoinNode, Integer> arrivals = new HashMap<ForkJoinNode, Integer>();

	// Set by a final node: every flow of the activity (or of the structured node running) stops.
	private boolean finished;

	public MLSDMActivityExecution(MLSDMSearchModelBasedInterpreter interpreter, Activity activity)
	{
		this.activity = activity;
		this.notificationEmitter = interpreter.getNotificationEmitter();
		// No parent scope, and no variables until execute binds them.
		this.variablesScope = new NotifierVariablesScope<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(
				this.notificationEmitter, null, Collections.<String, Variable<EClassifier>> emptyMap());
		this.matcher = interpreter.createMatcher(this.variablesScope);
	}

	/**
	 * Binds the variables, runs the activity and returns its OUT and INOUT parameters by name.
	 */
	public Map<String, Variable<EClassifier>> execute(List<? extends Variable<EClassifier>> parameters) throws SDMException
	{
		// Copies, so that the caller's variables do not change with the scope's.
		for (Variable<EClassifier> parameter : parameters)
		{
			this.variablesScope.createVariable(parameter.getName(), parameter.getClassifier(), parameter.getValue());
		}

		for (ActivityParameter parameter : this.activity.getParameters())
		{
			// OUT parameters need not be given; every IN and INOUT parameter must be, or the run
			// does not start.
			if (parameter.getDirection() != ActivityParameterDirectionEnum.OUT && this.variablesScope.getVariable(parameter.getName()) == null)
			{
				throw new SDMException("No value for parameter " + parameter.getName() + " of activity " + this.activity.getName());
			}
		}

		this.notificationEmitter.executingActivity(this.activity, this.variablesScope, this);
		// No stop node, so the top-level flow runs until a final node or a dead end.
		this.runFlow(this.getInitialNode(this.activity), null);

		Map<String, Variable<EClassifier>> outParameters = new LinkedHashMap<String, Variable<EClassifier>>();
		for (ActivityParameter parameter : this.activity.getParameters())
		{
			if (parameter.getDirection() != ActivityParameterDirectionEnum.IN)
			{
				Variable<EClassifier> variable = this.variablesScope.getVariable(parameter.getName());
				// An OUT parameter that was never set comes back with a null value, typed by the
				// parameter's declared type.
				outParameters.put(parameter.getName(),
						new Variable<EClassifier>(parameter.getName(), parameter.getType(), variable == null ? null : variable.getValue()));
			}
		}
		return outParameters;
	}

	/**
	 * Runs the flow from the node until it ends at a final node or at a join that waits for other
	 * branches, or until it reaches the stop node (the for-each node whose loop body it is).
	 */
	private void runFlow(ActivityNode start, ActivityNode stop) throws SDMException
	{
		ActivityNode node = start;

		// Checked before each node, so a final node reached in any branch stops this loop at once.
		while (node != null && node != stop && !this.finished)
		{
			node = this.executeNode(node, stop);
		}
	}

	/**
	 * Executes the node and returns the node the flow goes on with, or null if the flow ends here.
	 */
	private ActivityNode executeNode(ActivityNode node, ActivityNode stop) throws SDMException
	{
		this.notificationEmitter.executingActivityNode(node, this.variablesScope, this);

		if (node instanceof StoryNode)
		{
			return this.executeStoryNode((StoryNode) node);
		}
		else if (node instanceof DecisionMergeNode)
		{
			return this.traverse(this.selectEdge((DecisionMergeNode) node));
		}
		else if (node instanceof ExpressionActivityNode)
		{
			for (MLExpression expression : ((ExpressionActivityNode) node).getExpressions())
			{
				// The values are dropped; the expressions run only for what they do.
				this.matcher.evaluate(expression, null, null);
			}
		}
		else if (node instanceof ForkJoinNode)
		{
			return this.executeForkJoinNode((ForkJoinNode) node, stop);
		}
		else if (node instanceof StructuredNode)
		{
			// A final node inside ends the structured node only.
			this.runFlow(this.getInitialNode((StructuredNode) node), null);
			// Cleared so that the flow around the structured node goes on after it.
			this.finished = false;
		}
		else if (node instanceof ActivityFinalNode)
		{
			this.setOutputParameters((ActivityFinalNode) node);
			this.finished = true;
			return null;
		}
		else if (node instanceof FlowFinalNode)
		{
			return null;
		}

		// Reached by initial, expression and structured nodes and any other kind not handled
		// above. They may not branch.
		if (node.getOutgoingEdges().size() != 1)
		{
			throw new SDMException(this.label(node) + " needs exactly one outgoing edge");
		}
		return this.traverse(node.getOutgoingEdges().get(0));
	}

	/**
	 * A single match takes the SUCCESS or FAILURE edge, or else the unguarded one. A for-each node
	 * runs the FOR_EACH edge's loop body once per fresh match, then takes the END edge (if any).
	 */
	private ActivityNode executeStoryNode(StoryNode node) throws SDMException
	{
		StoryPattern storyPattern = node.getStoryPattern();

		if (node.getSemantics() == StoryNodeSemanticsEnum.FOR_EACH_FRESH_MATCH)
		{
			ActivityEdge body = this.findEdge(node, ActivityEdgeGuardEnum.FOR_EACH);
			// Each matched binding comes up once. With no FOR_EACH edge the loop still runs until
			// the matches run out.
			while (this.matcher.matchFresh(storyPattern))
			{
				if (body != null)
				{
					// The body stops when it comes back to this node instead of running the node a
					// second time.
					this.runFlow(this.traverse(body), node);
				}
				if (this.finished)
				{
					// The loop is left before the matches ran out, so their record for this
					// pattern is reset here.
					this.matcher.resetFreshMatches(storyPattern);
					return null;
				}
			}
			ActivityEdge end = this.findEdge(node, ActivityEdgeGuardEnum.END);
			return end == null ? null : this.traverse(end);
		}

		boolean matched = this.matcher.match(storyPattern);
		// A guarded edge for the outcome wins. Otherwise the unguarded edge is taken whatever the
		// outcome.
		ActivityEdge edge = this.findEdge(node, matched ? ActivityEdgeGuardEnum.SUCCESS : ActivityEdgeGuardEnum.FAILURE);
		if (edge == null)
		{
			edge = this.findEdge(node, ActivityEdgeGuardEnum.NONE);
		}
		if (edge == null)
		{
			throw new SDMException(this.label(node) + " has no edge to take when its pattern " + (matched ? "matches" : "does not match"));
		}
		return this.traverse(edge);
	}

	/**
	 * The first BOOLEAN edge whose guard holds, or else the ELSE (or unguarded) edge.
	 */
	private ActivityEdge selectEdge(DecisionMergeNode node) throws SDMException
	{
		ActivityEdge otherwise = null;

		for (ActivityEdge edge : node.getOutgoingEdges())
		{
			// Every edge that is not BOOLEAN counts as the fallback; with several, the last one
			// wins. Guards are evaluated in edge order, and evaluation stops at the first that
			// holds.
			if (edge.getGuardType() != ActivityEdgeGuardEnum.BOOLEAN)
			{
				otherwise = edge;
			}
			else if (this.holds(edge.getGuardExpression(), "The guard of an edge of " + this.label(node)))
			{
				return edge;
			}
		}
		if (otherwise == null)
		{
			throw new SDMException("No guard holds at " + this.label(node));
		}
		return otherwise;
	}

	/**
	 * A join (several incoming edges) ends every branch but the last to arrive, which goes on. A
	 * fork (several outgoing edges) runs its branches one after the other.
	 */
	private ActivityNode executeForkJoinNode(ForkJoinNode node, ActivityNode stop) throws SDMException
	{
		int incoming = node.getIncomingEdges().size();

		if (incoming > 1)
		{
			// Counts arrivals per join. With three incoming edges, the first two branches end here
			// and the third goes on.
			int arrived = this.arrivals.merge(node, 1, Integer::sum);
			if (arrived < incoming)
			{
				return null;
			}
			// Cleared so that the join can fire again when a loop reaches it once more.
			this.arrivals.remove(node);
		}

		List<ActivityEdge> outgoing = node.getOutgoingEdges();
		// A node with one outgoing edge goes on in the current flow.
		if (outgoing.size() == 1)
		{
			return this.traverse(outgoing.get(0));
		}
		for (ActivityEdge edge : outgoing)
		{
			if (this.finished)
			{
				break;
			}
			// Each branch gets the same stop node, so inside a for-each body it ends at the loop
			// node. The fork's own flow then ends, since its branches ran on their own.
			this.runFlow(this.traverse(edge), stop);
		}
		return null;
	}

	/**
	 * Evaluates all output parameter values first, then sets the parameters' variables.
	 */
	private void setOutputParameters(ActivityFinalNode node) throws SDMException
	{
		Map<ActivityParameter, Object> values = new LinkedHashMap<ActivityParameter, Object>();

		for (OutputParameterValue value : node.getOutputParameterValues())
		{
			// All values are evaluated before any is set, so none sees another's new value.
			// Returning b as a and a as b thus swaps them.
			values.put(value.getParameter(), this.matcher.evaluate(value.getExpression(), null, null));
		}
		for (Map.Entry<ActivityParameter, Object> entry : values.entrySet())
		{
			this.variablesScope.createVariable(entry.getKey().getName(), entry.getKey().getType(), entry.getValue());
		}
	}

	/**
	 * Traverses the edge, checking its assertions, and returns its target.
	 */
	private ActivityNode traverse(ActivityEdge edge) throws SDMException
	{
		this.notificationEmitter.traversingActivityEdge(edge, this.variablesScope, this);

		for (MLExpression assertion : edge.getAssertionExpressions())
		{
			// Checked in order; the first that fails stops the run.
			if (!this.holds(assertion, "An assertion of the edge from " + this.label(edge.getSource())))
			{
				throw new SDMException("An assertion of the edge from " + this.label(edge.getSource()) + " to " + this.label(edge.getTarget())
						+ " does not hold");
			}
		}
		return edge.getTarget();
	}

	private boolean holds(MLExpression condition, String what) throws SDMException
	{
		Object value = this.matcher.evaluate(condition, null, null);

		// Null counts as not Boolean.
		if (!(value instanceof Boolean))
		{
			throw new SDMException(what + " is not a Boolean: " + value);
		}
		return (Boolean) value;
	}

	private ActivityEdge findEdge(ActivityNode node, ActivityEdgeGuardEnum guardType)
	{
		// The first outgoing edge of that type; others of the same type are never taken.
		for (ActivityEdge edge : node.getOutgoingEdges())
		{
			if (edge.getGuardType() == guardType)
			{
				return edge;
			}
		}
		return null;
	}

	private InitialNode getInitialNode(ActivityNodeContainer container) throws SDMException
	{
		InitialNode initialNode = null;

		for (ActivityNode node : container.getNodes())
		{
			if (node instanceof InitialNode)
			{
				if (initialNode != null)
				{
					// A container must have exactly one initial node.
					throw new SDMException(this.label((EObject) container) + " has more than one initial node");
				}
				initialNode = (InitialNode) node;
			}
		}
		if (initialNode == null)
		{
			throw new SDMException(this.label((EObject) container) + " has no initial node");
		}
		return initialNode;
	}

	private String label(EObject element)
	{
		String name = element instanceof MLNamedElement ? ((MLNamedElement) element).getName() : null;
		return element.eClass().getName() + (name == null ? "" : " " + name);
	}
}
