package de.galvirix.mlsdm.interpreter.searchModel;

import de.galvirix.expressions.interpreter.core.ExpressionAnalyzerManager;
import de.galvirix.expressions.interpreter.core.ExpressionInterpreterManager;
import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityNode;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMFacadeFactory;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMReferenceAdapter;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBuilder;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.sdm.interpreter.core.SDMException;
import de.galvirix.sdm.interpreter.core.notifications.NotificationEmitter;
import de.galvirix.sdm.interpreter.core.variables.NotifierVariablesScope;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The MLSDM interpreter that matches story patterns with search models. It holds what all its
 * matchers share: the interpreter parameters, the notification emitter, the facades, the
 * expression interpreters and analyzers by language, and the optional reference adapter.
 * {@link #execute(Activity, List)} runs an activity.
 */
public class MLSDMSearchModelBasedInterpreter
{
	/**
	 * Boolean; absent means true. Adds to every object typed by an EClass a constraint that its
	 * instance lies in the instance model (needs a reference adapter).
	 */
	public static final String ENABLE_DOMAIN_MATCHING = "ENABLE_DOMAIN_MATCHING";

	/**
	 * Boolean; absent means false. Matches ICL constraints on staged indices one parameter prefix
	 * at a time.
	 */
	public static final String ENABLE_STAGED_INDEX_MATCHING = "ENABLE_STAGED_INDEX_MATCHING";

	private final Map<String, Object> interpreterParameters;

	/**
	 * One emitter for the interpreter, so listeners also get the events of activities run through
	 * call actions.
	 */
	private final NotificationEmitter<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> notificationEmitter = new NotificationEmitter<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>();

	private final MLSDMFacadeFactory facadeFactory = new MLSDMFacadeFactory();

	/**
	 * Expressions are dispatched by their language string, which must equal the ID an interpreter
	 * or analyzer was registered under, such as "OCL".
	 */
	private final ExpressionInterpreterManager<EClassifier, MLExpression> expressionInterpreterManager = new ExpressionInterpreterManager<EClassifier, MLExpression>(MLExpression::getExpressionLanguage);

	private final ExpressionAnalyzerManager<EClassifier, MLExpression> expressionAnalyzerManager = new ExpressionAnalyzerManager<EClassifier, MLExpression>(MLExpression::getExpressionLanguage);

	/**
	 * Must be set before execute to take effect; every matcher created afterwards sees the same
	 * adapter.
	 */
	private MLSDMReferenceAdapter referenceAdapter;

	/**
	 * @param interpreterParameters
	 *            the parameters by key, or null for none
	 */
	public MLSDMSearchModelBasedInterpreter(Map<String, Object> interpreterParameters)
	{
		// A given map is kept, not copied, so later changes to it are seen here.
		this.interpreterParameters = interpreterParameters == null ? new HashMap<String, Object>() : interpreterParameters;
	}

	public Map<String, Object> getInterpreterParameters()
	{
		return this.interpreterParameters;
	}

	public NotificationEmitter<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> getNotificationEmitter()
	{
		return this.notificationEmitter;
	}

	public MLSDMFacadeFactory getFacadeFactory()
	{
		return this.facadeFactory;
	}

	public ExpressionInterpreterManager<EClassifier, MLExpression> getExpressionInterpreterManager()
	{
		return this.expressionInterpreterManager;
	}

	public ExpressionAnalyzerManager<EClassifier, MLExpression> getExpressionAnalyzerManager()
	{
		return this.expressionAnalyzerManager;
	}

	/**
	 * Null if none was set; the matchers then do without reverse traversal, link lookup and domain
	 * constraints.
	 */
	public MLSDMReferenceAdapter getReferenceAdapter()
	{
		return this.referenceAdapter;
	}

	public void setReferenceAdapter(MLSDMReferenceAdapter referenceAdapter)
	{
		this.referenceAdapter = referenceAdapter;
	}

	/**
	 * A new matcher that binds its matches in the scope; one serves all story nodes of an activity
	 * execution.
	 */
	public MLSDMSearchModelBasedMatcher createMatcher(
			NotifierVariablesScope<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> variablesScope)
	{
		// Each matcher gets a search model builder of its own.
		return new MLSDMSearchModelBasedMatcher(this, variablesScope, new MLSDMSearchModelBuilder());
	}

	/**
	 * Runs the activity in a new variables scope that starts with the given variables: its IN and
	 * INOUT parameters and any others, such as "this".
	 * 
	 * @return the OUT and INOUT parameters by name
	 */
	public Map<String, Variable<EClassifier>> execute(Activity activity, List<? extends Variable<EClassifier>> parameters) throws SDMException
	{
		// Every call makes a new execution with its own scope and matcher, so nested and recursive
		// calls do not share variables.
		return new MLSDMActivityExecution(this, activity).execute(parameters);
	}
}
