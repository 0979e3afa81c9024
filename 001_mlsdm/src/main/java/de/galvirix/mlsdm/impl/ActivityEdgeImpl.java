package de.galvirix.mlsdm.impl;

import de.galvirix.mlannotations.MLAnnotation;
import de.galvirix.mlcore.MLAnnotatedElement;
import de.galvirix.mlcore.impl.MLElementWithUUIDImpl;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlsdm.AcquireEdge;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityEdgeGuardEnum;
import de.galvirix.mlsdm.ActivityNode;
import de.galvirix.mlsdm.ActivityNodeContainer;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.MlsdmTables;
import de.galvirix.mlsdm.ReleaseEdge;
import de.galvirix.mlsdm.StoryNode;
import de.galvirix.mlsdm.StoryNodeSemanticsEnum;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.ocl.pivot.evaluation.Executor;
import org.eclipse.ocl.pivot.ids.EnumerationLiteralId;
import org.eclipse.ocl.pivot.ids.IdResolver;
import org.eclipse.ocl.pivot.ids.TypeId;
import org.eclipse.ocl.pivot.library.oclany.OclAnyOclAsTypeOperation;
import org.eclipse.ocl.pivot.library.oclany.OclAnyOclIsKindOfOperation;
import org.eclipse.ocl.pivot.library.oclany.OclAnyOclIsTypeOfOperation;
import org.eclipse.ocl.pivot.library.oclany.OclAnyToStringOperation;
import org.eclipse.ocl.pivot.library.oclany.OclComparableLessThanEqualOperation;
import org.eclipse.ocl.pivot.library.string.CGStringGetSeverityOperation;
import org.eclipse.ocl.pivot.library.string.CGStringLogDiagnosticOperation;
import org.eclipse.ocl.pivot.library.string.StringConcatOperation;
import org.eclipse.ocl.pivot.utilities.ClassUtil;
import org.eclipse.ocl.pivot.utilities.PivotUtil;
import org.eclipse.ocl.pivot.utilities.ValueUtil;
import org.eclipse.ocl.pivot.values.IntegerValue;
import org.eclipse.ocl.pivot.values.InvalidValueException;
import org.eclipse.ocl.pivot.values.TupleValue;

/**
 * An implementation of the model object '<em><b>Edge</b></em>'.
 */
public class ActivityEdgeImpl extends MLElementWithUUIDImpl implements ActivityEdge {
   /**
    * The cached value of the '{@link #getAnnotations() <em>Annotations</em>}' containment reference list.
    *
    * @see #getAnnotations()
    */
   protected EList<MLAnnotation> annotations;

   /**
    * The cached value of the '{@link #getSource() <em>Source</em>}' reference.
    *
    * @see #getSource()
    */
   protected ActivityNode source;

   /**
    * The cached value of the '{@link #getTarget() <em>Target</em>}' reference.
    *
    * @see #getTarget()
    */
   protected ActivityNode target;

   /**
    * The default value of the '{@link #getGuardType() <em>Guard Type</em>}' attribute.
    *
    * @see #getGuardType()
    */
   protected static final ActivityEdgeGuardEnum GUARD_TYPE_EDEFAULT = ActivityEdgeGuardEnum.NONE;

   /**
    * The cached value of the '{@link #getGuardType() <em>Guard Type</em>}' attribute.
    *
    * @see #getGuardType()
    */
   protected ActivityEdgeGuardEnum guardType = GUARD_TYPE_EDEFAULT;

   /**
    * The cached value of the '{@link #getGuardExpression() <em>Guard Expression</em>}' containment reference.
    *
    * @see #getGuardExpression()
    */
   protected MLExpression guardExpression;

   /**
    * The cached value of the '{@link #getAcquireEdges() <em>Acquire Edges</em>}' reference list.
    *
    * @see #getAcquireEdges()
    */
   protected EList<AcquireEdge> acquireEdges;

   /**
    * The cached value of the '{@link #getReleaseEdges() <em>Release Edges</em>}' reference list.
    *
    * @see #getReleaseEdges()
    */
   protected EList<ReleaseEdge> releaseEdges;

   /**
    * The cached value of the '{@link #getAssertionExpressions() <em>Assertion Expressions</em>}' containment reference
    * list.
    *
    * @see #getAssertionExpressions()
    */
   protected EList<MLExpression> assertionExpressions;

   /**
    * Protected, so it is reached only from subclasses or from code in this package. Nothing is set
    * up here: references start null, every list field stays null until its getter first runs, and
    * guardType starts at NONE from GUARD_TYPE_EDEFAULT.
    */
   protected ActivityEdgeImpl() {
      super();
   }

   /**
    * Returns the metadata class that EMF's reflective machinery uses to find this object's
    * features and operations; the numeric feature and operation IDs in the switch statements below
    * must agree with that metadata.
    */
   @Override
   protected EClass eStaticClass() {
      return MlsdmPackage.Literals.ACTIVITY_EDGE;
   }

   /**
    * Creates the annotation list on first call, so an edge without annotations carries no list
    * object. It is a containment list with an inverse: 1 is this edge's feature ID for it and 3 is
    * the opposite feature on the annotation. Adding an annotation therefore makes this edge its
    * container and updates the annotation's side, and an annotation held elsewhere is first
    * detached from its old owner.
    */
   public EList<MLAnnotation> getAnnotations() {
      if (annotations == null) {
         annotations = new EObjectContainmentWithInverseEList<MLAnnotation>(MLAnnotation.class, this, 1, 3);
      }
      return annotations;
   }

   @Override
   public ActivityNode getSource() {
      // Plain field read with no proxy resolution, so whatever node was last stored is returned as
      // is.
      return source;
   }

   /**
    * Assigns the field and records a SET notification for feature 2 but leaves the node's side
    * alone; setSource, eInverseAdd and eInverseRemove call it after they have handled the other
    * end. The notification starts a new chain when msgs is null and is appended otherwise. Nothing
    * is sent here: the caller must dispatch the returned chain.
    */
   public NotificationChain basicSetSource(ActivityNode newSource, NotificationChain msgs) {
      ActivityNode oldSource = source;
      source = newSource;
      // Skips building the notification when no adapter listens, so the returned chain may stay
      // null and callers must check before dispatching.
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldSource, newSource);
         if (msgs == null) {
            msgs = notification;
         } else {
            msgs.add(notification);
         }
      }
      return msgs;
   }

   @Override
   public void setSource(ActivityNode newSource) {
      // Identity comparison: assigning the node that is already stored touches neither end and
      // only emits a SET notification whose old and new values are the same object.
      if (newSource != source) {
         NotificationChain msgs = null;
         // Order matters: the old node first drops this edge from its own feature 2, then the new
         // node adds it, and only then is the field changed. Example: moving an edge from node A
         // to node B queues A's removal, B's addition and this edge's SET, and all of them reach
         // listeners together in the dispatch below.
         if (source != null)
            msgs = ((InternalEObject) source).eInverseRemove(this, 2, ActivityNode.class, msgs);
         if (newSource != null)
            msgs = ((InternalEObject) newSource).eInverseAdd(this, 2, ActivityNode.class, msgs);
         msgs = basicSetSource(newSource, msgs);
         // Dispatching only after every change is made means listeners never observe the edge and
         // its nodes out of step.
         if (msgs != null)
            msgs.dispatch();
      } else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 2, newSource, newSource));
   }

   @Override
   public ActivityNode getTarget() {
      return target;
   }

   /**
    * Target counterpart of basicSetSource, using feature 3; it only assigns and queues the
    * notification, leaving the node's side to the caller.
    */
   public NotificationChain basicSetTarget(ActivityNode newTarget, NotificationChain msgs) {
      ActivityNode oldTarget = target;
      target = newTarget;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldTarget, newTarget);
         if (msgs == null) {
            msgs = notification;
         } else {
            msgs.add(notification);
         }
      }
      return msgs;
   }

   @Override
   public void setTarget(ActivityNode newTarget) {
      // Same protocol as setSource with feature 3 on both sides: detach from the old target,
      // attach to the new one, assign, then dispatch the gathered notifications once.
      if (newTarget != target) {
         NotificationChain msgs = null;
         if (target != null)
            msgs = ((InternalEObject) target).eInverseRemove(this, 3, ActivityNode.class, msgs);
         if (newTarget != null)
            msgs = ((InternalEObject) newTarget).eInverseAdd(this, 3, ActivityNode.class, msgs);
         msgs = basicSetTarget(newTarget, msgs);
         if (msgs != null)
            msgs.dispatch();
      } else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 3, newTarget, newTarget));
   }

   @Override
   public ActivityNodeContainer getActivityNodeContainer() {
      // Returns null unless this edge is held through container feature 4; if some other object
      // contains it through a different feature, eInternalContainer is non-null but this getter
      // still answers null.
      if (eContainerFeatureID() != 4)
         return null;
      return (ActivityNodeContainer) eInternalContainer();
   }

   public NotificationChain basicSetActivityNodeContainer(ActivityNodeContainer newActivityNodeContainer,
         NotificationChain msgs) {
      // eBasicSetContainer records the container together with feature ID 4, which is what
      // getActivityNodeContainer checks; the container's own side is not touched here, and a null
      // argument clears the stored container.
      msgs = eBasicSetContainer((InternalEObject) newActivityNodeContainer, 4, msgs);
      return msgs;
   }

   @Override
   public void setActivityNodeContainer(ActivityNodeContainer newActivityNodeContainer) {
      // Real work is needed when the container object changes, or when the same object already
      // holds this edge through another feature and a non-null container is given. Assigning the
      // current container again through feature 4, or null when there is none, falls to the else
      // branch and only sends a touch notification.
      if (newActivityNodeContainer != eInternalContainer()
            || eContainerFeatureID() != 4
            && newActivityNodeContainer != null) {
         // Rejects a container that lies inside this edge's own containment tree, since holding it
         // would form a cycle; the check runs before any state is changed, so the exception leaves
         // the model as it was.
         if (EcoreUtil.isAncestor(this, newActivityNodeContainer))
            throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
         NotificationChain msgs = null;
         // Leaving the old container first, through whichever feature held this edge, keeps the
         // edge from sitting in two containers at once.
         if (eInternalContainer() != null)
            msgs = eBasicRemoveFromContainer(msgs);
         // Feature 0 is the opposite feature in ActivityNodeContainer's own numbering; the
         // container adds this edge on its side before the local container pointer is switched.
         if (newActivityNodeContainer != null)
            msgs = ((InternalEObject) newActivityNodeContainer).eInverseAdd(this, 0,
                  ActivityNodeContainer.class, msgs);
         msgs = basicSetActivityNodeContainer(newActivityNodeContainer, msgs);
         if (msgs != null)
            msgs.dispatch();
      } else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 4,
               newActivityNodeContainer, newActivityNodeContainer));
   }

   @Override
   public ActivityEdgeGuardEnum getGuardType() {
      // Holds no null when written through setGuardType, eSet or eUnset, since all three route
      // through the setter that maps null to NONE.
      return guardType;
   }

   @Override
   public void setGuardType(ActivityEdgeGuardEnum newGuardType) {
      // A null argument is stored as NONE, so setGuardType never leaves the field null; the
      // validators depend on that when they call guardType.getName(). Unlike the reference setters
      // there is no equality short-cut, so a notification goes out even when the value does not
      // change, and it carries the stored value rather than the raw argument.
      ActivityEdgeGuardEnum oldGuardType = guardType;
      guardType = newGuardType == null ? GUARD_TYPE_EDEFAULT : newGuardType;
      if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 5, oldGuardType, guardType));
   }

   @Override
   public MLExpression getGuardExpression() {
      return guardExpression;
   }

   /**
    * Assigns the contained expression and queues a SET for feature 6 without changing the
    * expression's container; setGuardExpression and eInverseRemove take care of that part.
    */
   public NotificationChain basicSetGuardExpression(MLExpression newGuardExpression, NotificationChain msgs) {
      MLExpression oldGuardExpression = guardExpression;
      guardExpression = newGuardExpression;
      if (eNotificationRequired()) {
         ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldGuardExpression,
               newGuardExpression);
         if (msgs == null) {
            msgs = notification;
         } else {
            msgs.add(notification);
         }
      }
      return msgs;
   }

   @Override
   public void setGuardExpression(MLExpression newGuardExpression) {
      // Containment without a declared opposite: EOPPOSITE_FEATURE_BASE - 6 tells the child it is
      // held through this edge's feature 6. The old expression gives up this edge as its container
      // and the new one takes this edge as container, leaving any earlier container first, before
      // the field is switched and the gathered notifications are dispatched.
      if (newGuardExpression != guardExpression) {
         NotificationChain msgs = null;
         if (guardExpression != null)
            msgs = ((InternalEObject) guardExpression).eInverseRemove(this,
                  EOPPOSITE_FEATURE_BASE - 6, null, msgs);
         if (newGuardExpression != null)
            msgs = ((InternalEObject) newGuardExpression).eInverseAdd(this,
                  EOPPOSITE_FEATURE_BASE - 6, null, msgs);
         msgs = basicSetGuardExpression(newGuardExpression, msgs);
         if (msgs != null)
            msgs.dispatch();
      } else if (eNotificationRequired())
         eNotify(new ENotificationImpl(this, Notification.SET, 6,
               newGuardExpression, newGuardExpression));
   }

   @Override
   public EList<AcquireEdge> getAcquireEdges() {
      // Created on first access. The list does not contain its elements but keeps both sides in
      // step: 7 is this edge's feature and 4 the opposite feature on AcquireEdge, so adding or
      // removing an acquire edge here updates that edge's reference back, and changes started from
      // the acquire edge arrive through eInverseAdd and eInverseRemove below.
      if (acquireEdges == null) {
         acquireEdges = new EObjectWithInverseEList<AcquireEdge>(AcquireEdge.class, this, 7, 4);
      }
      return acquireEdges;
   }

   @Override
   public EList<ReleaseEdge> getReleaseEdges() {
      // Same arrangement as getAcquireEdges, with feature 8 here and feature 4 on ReleaseEdge.
      if (releaseEdges == null) {
         releaseEdges = new EObjectWithInverseEList<ReleaseEdge>(ReleaseEdge.class, this, 8, 4);
      }
      return releaseEdges;
   }

   @Override
   public EList<MLExpression> getAssertionExpressions() {
      if (assertionExpressions == null) {
         // A containment list with no inverse: added expressions get this edge as container and
         // removed ones lose it; feature 9 is also the ID the children report back through
         // eInverseRemove when they move to another owner.
         assertionExpressions = new EObjectContainmentEList<MLExpression>(MLExpression.class, this, 9);
      }
      return assertionExpressions;
   }

   /**
    * Validates the OCL rule quoted below: when the guard type is BOOLEAN and the source is a
    * DecisionMergeNode of any subtype, the source's type must be exactly DecisionMergeNode. Any
    * other guard type, or a source that is not such a node, passes. The diagnostic entry goes to
    * diagnostics, and context is passed through to the logging helper.
    */
   @Override
   public boolean ActivityEdgeBooleanGuard(final DiagnosticChain diagnostics, final Map<Object, Object> context) {
      try {
         // Obtains the OCL executor for this object; every later OCL operation in this method
         // evaluates through it.
         final Executor executor = PivotUtil.getExecutor(this);
         final IdResolver idResolver = executor.getIdResolver();
         // Reads the severity configured for this particular constraint, which is identified by
         // its operation metadata.
         final IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE
               .evaluate(executor, MlsdmPackage.Literals.ACTIVITY_EDGE___ACTIVITY_EDGE_BOOLEAN_GUARD__DIAGNOSTICCHAIN_MAP);
         // A severity of zero or below disables the check: the method returns true without
         // evaluating the constraint or logging anything. Every validator in this class begins
         // with this same test.
         final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0);
         if (le) {
            return true;
         }

         {
            /**
             * (guardType = BOOLEAN and source.oclIsKindOf(DecisionMergeNode))
             *     implies source.oclIsTypeOf(DecisionMergeNode)
             */
            final org.eclipse.ocl.pivot.Class type = idResolver.getClass(MlsdmTables.CLSSid_DecisionMergeNode, null);
            // source and guardType are read once and reused by both sides of the implication.
            final /* @NonInvalid */ ActivityNode source = getSource();
            final /* @NonInvalid */ ActivityEdgeGuardEnum guardType = getGuardType();
            // The enum value is matched by looking up its literal ID from its name and comparing
            // that ID by identity with the BOOLEAN literal constant in MlsdmTables.
            final EnumerationLiteralId enumerationLiteralId_0 = MlsdmTables.ENUMid_ActivityEdgeGuardEnum
                  .getEnumerationLiteralId(ClassUtil.nonNullState(guardType.getName()));
            final /* @NonNull */ boolean eq = enumerationLiteralId_0 == MlsdmTables.ELITid_BOOLEAN;
            final Boolean symbol_0;
            // symbol_0 is the left side of the implication: FALSE_VALUE for any guard type other
            // than BOOLEAN, otherwise whether the source is a DecisionMergeNode or a subtype of
            // it.
            if (eq) {
               final boolean ocl_0 = OclAnyOclIsKindOfOperation.INSTANCE.evaluate(executor, source, type);
               symbol_0 = ocl_0;
            } else {
               symbol_0 = ValueUtil.FALSE_VALUE;
            }
            final Boolean symbol_1;
            {
               final Boolean symbol_2;
               // Implication: a false left side makes the whole constraint true without examining
               // the source again. Otherwise the exact-type test decides, so a source whose class
               // only inherits from DecisionMergeNode fails. Example: guard BOOLEAN with a source
               // of exact type DecisionMergeNode gives true, and guard NONE gives true for any
               // source.
               if (symbol_0 == ValueUtil.FALSE_VALUE) {
                  symbol_2 = ValueUtil.TRUE_VALUE;
               } else {
                  final boolean ocl_1 = OclAnyOclIsTypeOfOperation.INSTANCE.evaluate(executor, source, type);
                  if (ocl_1) {
                     symbol_2 = ValueUtil.TRUE_VALUE;
                  } else if (symbol_0 == null) {
                     symbol_2 = null;
                  } else {
                     symbol_2 = ValueUtil.FALSE_VALUE;
                  }
               }
               symbol_1 = symbol_2;
            }
            final Boolean status;
            final Boolean symbol_3 = symbol_1;
            // The if condition must not be null; a null raises InvalidValueException, which the
            // outer catch reports as a failed validation. A true condition yields status TRUE and
            // a false one yields null, the marker for a violated constraint.
            if (symbol_3 == null) {
               throw new InvalidValueException("Null if condition");
            } else if (symbol_3) {
               status = ValueUtil.TRUE_VALUE;
            } else {
               status = null;
            }
            // eq_0 is true only when the constraint held.
            final /* @NonInvalid */ boolean eq_0 = status == Boolean.TRUE;
            final Object message;
            // On success the message is just TRUE; on failure it is a tuple of readable text and
            // the null status, the text joining a fixed prefix, the edge's string form and a fixed
            // suffix.
            if (eq_0) {
               message = ValueUtil.TRUE_VALUE;
            } else {
               final String name = OclAnyToStringOperation.INSTANCE.evaluate(this);
               final String sum = StringConcatOperation.INSTANCE.evaluate("The BOOLEAN guard of activity edge ", name);
               final String sum_0 = StringConcatOperation.INSTANCE.evaluate(sum, " is only valid for edges starting from a decision/merge node.");
               final TupleValue template = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, sum_0, status);
               message = template;
            }
            // Hands the severity, the TRUE-or-tuple message and the diagnostic chain to the OCL
            // logging helper, whose boolean answer becomes this method's result.
            final boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE.evaluate(executor, TypeId.BOOLEAN,
                  "ActivityEdge::ActivityEdgeBooleanGuard", this, null, diagnostics, context, null, severity_0, message, MlsdmTables.INT_0);
            return logDiagnostic;
         }
      } catch (final Throwable e) {
         // Catches every Throwable, including the InvalidValueException raised above, and turns it
         // into a validation-failure diagnostic under this constraint's name instead of letting it
         // escape to the caller.
         return ValueUtil.validationFailedDiagnostic("ActivityEdge::ActivityEdgeBooleanGuard", this, diagnostics, context, e);
      }
   }

   /**
    * Checks that a SUCCESS guard on an edge leaving a story node (of any subtype) requires that
    * node to have SINGLE_MATCH semantics; edges with other guard types, and SUCCESS edges from
    * other node kinds, pass. The severity gate, status and message steps match
    * ActivityEdgeBooleanGuard.
    */
   @Override
   public boolean ActivityEdgeSuccessGuard(final DiagnosticChain diagnostics, final Map<Object, Object> context) {
      try {
         final Executor executor = PivotUtil.getExecutor(this);
         final IdResolver idResolver = executor.getIdResolver();
         final IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
               MlsdmPackage.Literals.ACTIVITY_EDGE___ACTIVITY_EDGE_SUCCESS_GUARD__DIAGNOSTICCHAIN_MAP);
         final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0);
         if (le) {
            return true;
         }
         {
            /**
             * (guardType = SUCCESS and source.oclIsKindOf(StoryNode))
             *     implies source.oclAsType(StoryNode).semantics = StoryNodeSemanticsEnum::SINGLE_MATCH
             */
            final org.eclipse.ocl.pivot.Class type = idResolver.getClass(MlsdmTables.CLSSid_StoryNode, null);
            final /* @NonInvalid */ ActivityNode source = getSource();
            final /* @NonInvalid */ ActivityEdgeGuardEnum guardType = getGuardType();
            final EnumerationLiteralId enumerationLiteralId_0 = MlsdmTables.ENUMid_ActivityEdgeGuardEnum
                  .getEnumerationLiteralId(ClassUtil.nonNullState(guardType.getName()));
            final /* @NonNull */ boolean eq = enumerationLiteralId_0 == MlsdmTables.ELITid_SUCCESS;
            final Boolean symbol_0;
            if (eq) {
               // Left side of the implication: FALSE_VALUE unless the guard is SUCCESS, otherwise
               // whether the source is a StoryNode or a subtype.
               final boolean ocl_0 = OclAnyOclIsKindOfOperation.INSTANCE.evaluate(executor, source, type);
               symbol_0 = ocl_0;
            } else {
               symbol_0 = ValueUtil.FALSE_VALUE;
            }
            final Boolean symbol_1;
            {
               final Boolean symbol_2;
               if (symbol_0 == ValueUtil.FALSE_VALUE) {
                  symbol_2 = ValueUtil.TRUE_VALUE;
               } else {
                  // The cast and the semantics read run inside their own try: any exception, for
                  // instance getName() failing on a null semantics value, is kept as an invalid
                  // value instead of being thrown at once.
                  Object eq_0;
                  try {
                     final StoryNode storyNode = (StoryNode) OclAnyOclAsTypeOperation.INSTANCE.evaluate(executor, source, type);
                     final StoryNodeSemanticsEnum semantics = storyNode.getSemantics();
                     final EnumerationLiteralId enumerationLiteralId_1 = MlsdmTables.ENUMid_StoryNodeSemanticsEnum
                           .getEnumerationLiteralId(ClassUtil.nonNullState(semantics.getName()));
                     // Compares literal IDs by identity against SINGLE_MATCH; any other semantics
                     // makes the right side false. Example: guard SUCCESS on an edge from a story
                     // node with FOR_EACH_FRESH_MATCH semantics gives status null and the SUCCESS
                     // guard message.
                     final boolean ocl_1 = enumerationLiteralId_1 == MlsdmTables.ELITid_SINGLE_MATCH;
                     eq_0 = ocl_1;
                  } catch (final Exception e) {
                     eq_0 = ValueUtil.createInvalidValue(e);
                  }
                  // A true comparison satisfies the implication. An invalid value is rethrown and
                  // reaches the outer catch, so a story node whose semantics cannot be read is
                  // reported as a validation failure rather than with the SUCCESS guard message.
                  if (eq_0 == ValueUtil.TRUE_VALUE) {
                     symbol_2 = ValueUtil.TRUE_VALUE;
                  } else {
                     if (eq_0 instanceof InvalidValueException) {
                        throw (InvalidValueException) eq_0;
                     } else if (symbol_0 == null) {
                        symbol_2 = null;
                     } else {
                        symbol_2 = ValueUtil.FALSE_VALUE;
                     }
                  }
               }
               symbol_1 = symbol_2;
            }
            final Boolean status;
            final Boolean symbol_3 = symbol_1;
            // Same null check as in the other validators; a null here would end in the outer
            // catch.
            if (symbol_3 == null) {
               throw new InvalidValueException("Null if condition");
            } else if (symbol_3) {
               status = ValueUtil.TRUE_VALUE;
            } else {
               status = null;
            }
            final /* @NonInvalid */ boolean eq_0 = status == Boolean.TRUE;
            final Object message;
            if (eq_0) {
               message = ValueUtil.TRUE_VALUE;
            } else {
               // The failure text is built only on the failing path, so a passing edge never has
               // its string form computed.
               final String name = OclAnyToStringOperation.INSTANCE.evaluate(this);
               final String sum = StringConcatOperation.INSTANCE.evaluate("The SUCCESS guard of activity edge ", name);
               final String sum_0 = StringConcatOperation.INSTANCE.evaluate(sum, " is only valid for edges starting from a story node with SINGLE_MATCH semantics.");
               final TupleValue template = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, sum_0, status);
               message = template;
            }
            final boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE
                  .evaluate(executor, TypeId.BOOLEAN, "ActivityEdge::ActivityEdgeSuccessGuard", this, null,
                        diagnostics, context, null, severity_0, message, MlsdmTables.INT_0);
            return logDiagnostic;
         }
      } catch (final Throwable e) {
         return ValueUtil.validationFailedDiagnostic("ActivityEdge::ActivityEdgeSuccessGuard", this, diagnostics, context, e);
      }
   }

   /**
    * Once its severity is above zero this validator logs with the constant TRUE as message, the
    * same value the other validators pass when their condition holds. It reads no feature of the
    * edge, so its outcome does not depend on the edge's state.
    */
   @Override
   public boolean ActivityEdgeGuardType(final DiagnosticChain diagnostics, final Map<Object, Object> context) {
      try {
         final Executor executor = PivotUtil.getExecutor(this);
         final IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE
               .evaluate(executor, MlsdmPackage.Literals.ACTIVITY_EDGE___ACTIVITY_EDGE_GUARD_TYPE__DIAGNOSTICCHAIN_MAP);
         final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0);
         if (le) {
            return true;
         }
         {
            final boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE
                  .evaluate(executor, TypeId.BOOLEAN, "ActivityEdge::ActivityEdgeGuardType", this, null, diagnostics, context, null,
                        severity_0, ValueUtil.TRUE_VALUE, MlsdmTables.INT_0);
            return logDiagnostic;
         }
      } catch (final Throwable e) {
         return ValueUtil.validationFailedDiagnostic("ActivityEdge::ActivityEdgeGuardType", this, diagnostics, context, e);
      }
   }

   /**
    * Same shape as ActivityEdgeSuccessGuard, but the left side needs guard type FOR_EACH and the
    * source story node must then have FOR_EACH_FRESH_MATCH semantics.
    */
   @Override
   public boolean ActivityEdgeForEachGuard(final DiagnosticChain diagnostics, final Map<Object, Object> context) {
      try {
         final Executor executor = PivotUtil.getExecutor(this);
         final IdResolver idResolver = executor.getIdResolver();
         final IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
               MlsdmPackage.Literals.ACTIVITY_EDGE___ACTIVITY_EDGE_FOR_EACH_GUARD__DIAGNOSTICCHAIN_MAP);
         final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0);
         if (le) {
            return true;
         }
         {
            /**
             * (guardType = FOR_EACH and source.oclIsKindOf(StoryNode))
             *     implies source.oclAsType(StoryNode).semantics = StoryNodeSemanticsEnum::FOR_EACH_FRESH_MATCH
             */
            final org.eclipse.ocl.pivot.Class type = idResolver.getClass(MlsdmTables.CLSSid_StoryNode, null);
            final /* @NonInvalid */ ActivityNode source = getSource();
            final /* @NonInvalid */ ActivityEdgeGuardEnum guardType = getGuardType();
            final EnumerationLiteralId enumerationLiteralId_0 = MlsdmTables.ENUMid_ActivityEdgeGuardEnum
                  .getEnumerationLiteralId(ClassUtil.nonNullState(guardType.getName()));
            final /* @NonNull */ boolean eq = enumerationLiteralId_0 == MlsdmTables.ELITid_FOR_EACH;
            final Boolean symbol_0;
            if (eq) {
               // Left side: FALSE_VALUE unless the guard is FOR_EACH, otherwise whether the source
               // is a StoryNode or a subtype.
               final boolean ocl_0 = OclAnyOclIsKindOfOperation.INSTANCE.evaluate(executor, source, type);
               symbol_0 = ocl_0;
            } else {
               symbol_0 = ValueUtil.FALSE_VALUE;
            }
            final Boolean symbol_1;
            {
               final Boolean symbol_2;
               if (symbol_0 == ValueUtil.FALSE_VALUE) {
                  symbol_2 = ValueUtil.TRUE_VALUE;
               } else {
                  Object eq_0;
                  try {
                     final StoryNode storyNode = (StoryNode) OclAnyOclAsTypeOperation.INSTANCE.evaluate(executor, source, type);
                     final StoryNodeSemanticsEnum semantics = storyNode.getSemantics();
                     final EnumerationLiteralId enumerationLiteralId_1 = MlsdmTables.ENUMid_StoryNodeSemanticsEnum
                           .getEnumerationLiteralId(ClassUtil.nonNullState(semantics.getName()));
                     // Example: a FOR_EACH edge leaving a SINGLE_MATCH story node yields status
                     // null and the FOR_EACH guard message; the same edge with guard SUCCESS
                     // passes this check because the left side is false.
                     final boolean ocl_1 = enumerationLiteralId_1 == MlsdmTables.ELITid_FOR_EACH_FRESH_MATCH;
                     eq_0 = ocl_1;
                  } catch (final Exception e) {
                     eq_0 = ValueUtil.createInvalidValue(e);
                  }
                  // As in ActivityEdgeSuccessGuard, an invalid value from the cast or semantics
                  // read is rethrown here and ends in the outer catch.
                  if (eq_0 == ValueUtil.TRUE_VALUE) {
                     symbol_2 = ValueUtil.TRUE_VALUE;
                  } else {
                     if (eq_0 instanceof InvalidValueException) {
                        throw (InvalidValueException) eq_0;
                     } else if (symbol_0 == null) {
                        symbol_2 = null;
                     } else {
                        symbol_2 = ValueUtil.FALSE_VALUE;
                     }
                  }
               }
               symbol_1 = symbol_2;
            }
            final Boolean status;
            final Boolean symbol_3 = symbol_1;
            if (symbol_3 == null) {
               throw new InvalidValueException("Null if condition");
            } else if (symbol_3) {
               status = ValueUtil.TRUE_VALUE;
            } else {
               status = null;
            }
            final /* @NonInvalid */ boolean eq_0 = status == Boolean.TRUE;
            final Object message;
            if (eq_0) {
               message = ValueUtil.TRUE_VALUE;
            } else {
               final String name = OclAnyToStringOperation.INSTANCE.evaluate(this);
               final String sum = StringConcatOperation.INSTANCE.evaluate("The FOR_EACH guard of activity edge ", name);
               final String sum_0 = StringConcatOperation.INSTANCE.evaluate(sum,
                     " is only valid for edges starting from a story node with FOR_EACH semantics.");
               final TupleValue template = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, sum_0, status);
               message = template;
            }
            final boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE
                  .evaluate(executor, TypeId.BOOLEAN, "ActivityEdge::ActivityEdgeForEachGuard", this, null, diagnostics, context, null,
                        severity_0, message, MlsdmTables.INT_0);
            return logDiagnostic;
         }
      } catch (final Throwable e) {
         return ValueUtil.validationFailedDiagnostic("ActivityEdge::ActivityEdgeForEachGuard", this, diagnostics, context, e);
      }
   }

   /**
    * Like ActivityEdgeGuardType it passes the constant TRUE as message without reading anything,
    * so the source reference is not inspected here.
    */
   @Override
   public boolean ActivityEdgeSource(final DiagnosticChain diagnostics, final Map<Object, Object> context) {
      try {
         final Executor executor = PivotUtil.getExecutor(this);
         final IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE
               .evaluate(executor, MlsdmPackage.Literals.ACTIVITY_EDGE___ACTIVITY_EDGE_SOURCE__DIAGNOSTICCHAIN_MAP);
         final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0);
         if (le) {
            return true;
         }
         {
            final boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE
                  .evaluate(executor, TypeId.BOOLEAN, "ActivityEdge::ActivityEdgeSource", this, null, diagnostics, context, null, severity_0,
                        ValueUtil.TRUE_VALUE, MlsdmTables.INT_0);
            return logDiagnostic;
         }
      } catch (final Throwable e) {
         return ValueUtil.validationFailedDiagnostic("ActivityEdge::ActivityEdgeSource", this, diagnostics, context, e);
      }
   }

   /**
    * Uses if-then-else rather than implication: any guard type other than ELSE passes, and an ELSE
    * guard needs a source whose type is exactly DecisionMergeNode, subtypes not counting.
    */
   @Override
   public boolean ActivityEdgeElseGuard(final DiagnosticChain diagnostics, final Map<Object, Object> context) {
      try {
         final Executor executor = PivotUtil.getExecutor(this);
         final IdResolver idResolver = executor.getIdResolver();
         final IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
               MlsdmPackage.Literals.ACTIVITY_EDGE___ACTIVITY_EDGE_ELSE_GUARD__DIAGNOSTICCHAIN_MAP);
         final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0);
         if (le) {
            return true;
         }
         {
            /**
             * if (guardType = 'ELSE') then source.oclIsTypeOf(DecisionMergeNode)
             * else true
             * endif
             */
            final org.eclipse.ocl.pivot.Class type = idResolver.getClass(MlsdmTables.CLSSid_DecisionMergeNode, null);
            final /* @NonInvalid */ ActivityEdgeGuardEnum guardType = getGuardType();
            final EnumerationLiteralId enumerationLiteralId_0 = MlsdmTables.ENUMid_ActivityEdgeGuardEnum
                  .getEnumerationLiteralId(ClassUtil.nonNullState(guardType.getName()));
            final /* @NonNull */ boolean eq = enumerationLiteralId_0 == MlsdmTables.ELITid_ELSE;
            final Boolean symbol_0;
            if (eq) {
               // The source is read only on the ELSE branch, unlike the implication-based
               // validators, which read it before the guard test.
               final /* @NonInvalid */ ActivityNode source = getSource();
               final boolean ocl_0 = OclAnyOclIsTypeOfOperation.INSTANCE.evaluate(executor, source, type);
               symbol_0 = ocl_0;
            } else {
               // Example: guard ELSE with a source of exact type DecisionMergeNode gives status
               // TRUE; guard ELSE with a story node as source gives null and the ELSE guard
               // message; guard NONE passes here whatever the source.
               symbol_0 = ValueUtil.TRUE_VALUE;
            }
            final Boolean status;
            final Boolean symbol_1 = symbol_0;
            if (symbol_1 == null) {
               throw new InvalidValueException("Null if condition");
            } else if (symbol_1) {
               status = ValueUtil.TRUE_VALUE;
            } else {
               status = null;
            }
            final /* @NonInvalid */ boolean eq_0 = status == Boolean.TRUE;
            final Object message;
            if (eq_0) {
               message = ValueUtil.TRUE_VALUE;
            } else {
               final String name = OclAnyToStringOperation.INSTANCE.evaluate(this);
               final String sum = StringConcatOperation.INSTANCE.evaluate("The ELSE guard of activity edge ", name);
               final String sum_0 = StringConcatOperation.INSTANCE.evaluate(sum, " is only valid for edges starting from a decision/merge node.");
               final TupleValue template = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, sum_0, status);
               message = template;
            }
            final boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE
                  .evaluate(executor, TypeId.BOOLEAN, "ActivityEdge::ActivityEdgeElseGuard", this, null, diagnostics, context, null,
                        severity_0, message, MlsdmTables.INT_0);
            return logDiagnostic;
         }
      } catch (final Throwable e) {
         return ValueUtil.validationFailedDiagnostic("ActivityEdge::ActivityEdgeElseGuard", this, diagnostics, context, e);
      }
   }

   /**
    * Constant-TRUE validator like ActivityEdgeSource; the target reference is not inspected.
    */
   @Override
   public boolean ActivityEdgeTarget(final DiagnosticChain diagnostics, final Map<Object, Object> context) {
      try {
         final Executor executor = PivotUtil.getExecutor(this);
         final IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE
               .evaluate(executor, MlsdmPackage.Literals.ACTIVITY_EDGE___ACTIVITY_EDGE_TARGET__DIAGNOSTICCHAIN_MAP);
         final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0);
         if (le) {
            return true;
         }
         {
            final boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE
                  .evaluate(executor, TypeId.BOOLEAN, "ActivityEdge::ActivityEdgeTarget", this, null, diagnostics, context, null, severity_0,
                        ValueUtil.TRUE_VALUE, MlsdmTables.INT_0);
            return logDiagnostic;
         }
      } catch (final Throwable e) {
         return ValueUtil.validationFailedDiagnostic("ActivityEdge::ActivityEdgeTarget", this, diagnostics, context, e);
      }
   }

   /**
    * Mirrors ActivityEdgeSuccessGuard with FAILURE as the guard type: a FAILURE edge leaving a
    * story node needs that node to have SINGLE_MATCH semantics.
    */
   @Override
   public boolean ActivityEdgeFailureGuard(final DiagnosticChain diagnostics, final Map<Object, Object> context) {
      try {
         final Executor executor = PivotUtil.getExecutor(this);
         final IdResolver idResolver = executor.getIdResolver();
         final IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
               MlsdmPackage.Literals.ACTIVITY_EDGE___ACTIVITY_EDGE_FAILURE_GUARD__DIAGNOSTICCHAIN_MAP);
         final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0);
         if (le) {
            return true;
         }
         {
            /**
             * (guardType = FAILURE and source.oclIsKindOf(StoryNode))
             *     implies source.oclAsType(StoryNode).semantics = StoryNodeSemanticsEnum::SINGLE_MATCH
             */
            final org.eclipse.ocl.pivot.Class type = idResolver.getClass(MlsdmTables.CLSSid_StoryNode, null);
            final /* @NonInvalid */ ActivityNode source = getSource();
            final /* @NonInvalid */ ActivityEdgeGuardEnum guardType = getGuardType();
            final EnumerationLiteralId enumerationLiteralId_0 = MlsdmTables.ENUMid_ActivityEdgeGuardEnum
                  .getEnumerationLiteralId(ClassUtil.nonNullState(guardType.getName()));
            final /* @NonNull */ boolean eq = enumerationLiteralId_0 == MlsdmTables.ELITid_FAILURE;
            final Boolean symbol_0;
            if (eq) {
               final boolean ocl_0 = OclAnyOclIsKindOfOperation.INSTANCE.evaluate(executor, source, type);
               symbol_0 = ocl_0;
            } else {
               symbol_0 = ValueUtil.FALSE_VALUE;
            }
            final Boolean symbol_1;
            {
               final Boolean symbol_2;
               if (symbol_0 == ValueUtil.FALSE_VALUE) {
                  symbol_2 = ValueUtil.TRUE_VALUE;
               } else {
                  Object eq_0;
                  try {
                     final StoryNode storyNode = (StoryNode) OclAnyOclAsTypeOperation.INSTANCE.evaluate(executor, source, type);
                     final StoryNodeSemanticsEnum semantics = storyNode.getSemantics();
                     final EnumerationLiteralId enumerationLiteralId_1 = MlsdmTables.ENUMid_StoryNodeSemanticsEnum
                           .getEnumerationLiteralId(ClassUtil.nonNullState(semantics.getName()));
                     // Example: a FAILURE edge from a story node with FOR_EACH_FRESH_MATCH
                     // semantics makes this false, so status becomes null and the FAILURE guard
                     // message is logged.
                     final boolean ocl_1 = enumerationLiteralId_1 == MlsdmTables.ELITid_SINGLE_MATCH;
                     eq_0 = ocl_1;
                  } catch (final Exception e) {
                     eq_0 = ValueUtil.createInvalidValue(e);
                  }
                  if (eq_0 == ValueUtil.TRUE_VALUE) {
                     symbol_2 = ValueUtil.TRUE_VALUE;
                  } else {
                     if (eq_0 instanceof InvalidValueException) {
                        throw (InvalidValueException) eq_0;
                     } else if (symbol_0 == null) {
                        symbol_2 = null;
                     } else {
                        symbol_2 = ValueUtil.FALSE_VALUE;
                     }
                  }
               }
               symbol_1 = symbol_2;
            }
            final Boolean status;
            final Boolean symbol_3 = symbol_1;
            if (symbol_3 == null) {
               throw new InvalidValueException("Null if condition");
            } else if (symbol_3) {
               status = ValueUtil.TRUE_VALUE;
            } else {
               status = null;
            }
            final /* @NonInvalid */ boolean eq_0 = status == Boolean.TRUE;
            final Object message;
            if (eq_0) {
               message = ValueUtil.TRUE_VALUE;
            } else {
               final String name = OclAnyToStringOperation.INSTANCE.evaluate(this);
               final String sum = StringConcatOperation.INSTANCE.evaluate("The FAILURE guard of activity edge ", name);
               final String sum_0 = StringConcatOperation.INSTANCE.evaluate(sum,
                     " is only valid for edges starting from a story node with SINGLE_MATCH semantics.");
               final TupleValue template = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, sum_0, status);
               message = template;
            }
            final boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE
                  .evaluate(executor, TypeId.BOOLEAN, "ActivityEdge::ActivityEdgeFailureGuard", this, null, diagnostics, context, null,
                        severity_0, message, MlsdmTables.INT_0);
            return logDiagnostic;
         }
      } catch (final Throwable e) {
         return ValueUtil.validationFailedDiagnostic("ActivityEdge::ActivityEdgeFailureGuard", this, diagnostics, context, e);
      }
   }

   /**
    * Requires a guard expression when the guard type is BOOLEAN; every other guard type passes.
    * Example: guard BOOLEAN with guardExpression null fails with the must-be-specified text, while
    * guard NONE with no expression passes.
    */
   @Override
   public boolean ActivityEdgeGuardExpression(final DiagnosticChain diagnostics, final Map<Object, Object> context) {
      try {
         final Executor executor = PivotUtil.getExecutor(this);
         final IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
               MlsdmPackage.Literals.ACTIVITY_EDGE___ACTIVITY_EDGE_GUARD_EXPRESSION__DIAGNOSTICCHAIN_MAP);
         final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0);
         if (le) {
            return true;
         }
         {
            /**
             * if (guardType = 'BOOLEAN') then guardExpression <> null else true endif
             */
            final /* @NonInvalid */ ActivityEdgeGuardEnum guardType = getGuardType();
            final EnumerationLiteralId enumerationLiteralId_0 = MlsdmTables.ENUMid_ActivityEdgeGuardEnum
                  .getEnumerationLiteralId(ClassUtil.nonNullState(guardType.getName()));
            final /* @NonNull */ boolean eq = enumerationLiteralId_0 == MlsdmTables.ELITid_BOOLEAN;
            final Boolean symbol_0;
            if (eq) {
               // The expression is read only for BOOLEAN guards, and only its presence is tested,
               // not its content.
               final MLExpression guardExpression = getGuardExpression();
               final boolean ne = guardExpression != null;
               symbol_0 = ne;
            } else {
               symbol_0 = ValueUtil.TRUE_VALUE;
            }
            final Boolean status;
            final Boolean symbol_1 = symbol_0;
            if (symbol_1 == null) {
               throw new InvalidValueException("Null if condition");
            } else if (symbol_1) {
               status = ValueUtil.TRUE_VALUE;
            } else {
               status = null;
            }
            final /* @NonInvalid */ boolean eq_0 = status == Boolean.TRUE;
            final Object message;
            if (eq_0) {
               message = ValueUtil.TRUE_VALUE;
            } else {
               final String name = OclAnyToStringOperation.INSTANCE.evaluate(this);
               final String sum = StringConcatOperation.INSTANCE.evaluate("A guard expression for the boolean guard of activity edge ", name);
               final String sum_0 = StringConcatOperation.INSTANCE.evaluate(sum, " must be specified.");
               final TupleValue template = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, sum_0, status);
               message = template;
            }
            final boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE
                  .evaluate(executor, TypeId.BOOLEAN, "ActivityEdge::ActivityEdgeGuardExpression", this, null, diagnostics, context, null,
                        severity_0, message, MlsdmTables.INT_0);
            return logDiagnostic;
         }
      } catch (final Throwable e) {
         return ValueUtil.validationFailedDiagnostic("ActivityEdge::ActivityEdgeGuardExpression", this, diagnostics, context, e);
      }
   }

   /**
    * The reverse of ActivityEdgeGuardExpression: an absent expression always passes, and a present
    * one is allowed only with guard type BOOLEAN. Together the two checks demand that an
    * expression exists exactly when the guard is BOOLEAN; for instance an edge left at the default
    * NONE that is given an expression fails here.
    */
   @Override
   public boolean ActivityEdgeNoGuardExpression(final DiagnosticChain diagnostics, final Map<Object, Object> context) {
      try {
         final Executor executor = PivotUtil.getExecutor(this);
         final IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
               MlsdmPackage.Literals.ACTIVITY_EDGE___ACTIVITY_EDGE_NO_GUARD_EXPRESSION__DIAGNOSTICCHAIN_MAP);
         final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0);
         if (le) {
            return true;
         }
         {
            /**
             * if (guardExpression = null) then true
             *     else (guardType = 'BOOLEAN')
             * endif
             */
            final /* @NonInvalid */ MLExpression guardExpression = getGuardExpression();
            final /* @NonInvalid */ boolean eq = guardExpression == null;
            final Boolean symbol_0;
            if (eq) {
               symbol_0 = ValueUtil.TRUE_VALUE;
            } else {
               // The guard type is read only when an expression exists, so an edge without one
               // never reaches the name lookup.
               final /* @NonInvalid */ ActivityEdgeGuardEnum guardType = getGuardType();
               final EnumerationLiteralId enumerationLiteralId_0 = MlsdmTables.ENUMid_ActivityEdgeGuardEnum
                     .getEnumerationLiteralId(ClassUtil.nonNullState(guardType.getName()));
               final boolean eq_0 = enumerationLiteralId_0 == MlsdmTables.ELITid_BOOLEAN;
               symbol_0 = eq_0;
            }
            final Boolean status;
            final Boolean symbol_1 = symbol_0;
            if (symbol_1 == null) {
               throw new InvalidValueException("Null if condition");
            } else if (symbol_1) {
               status = ValueUtil.TRUE_VALUE;
            } else {
               status = null;
            }
            final /* @NonInvalid */ boolean eq_1 = status == Boolean.TRUE;
            final Object message;
            if (eq_1) {
               message = ValueUtil.TRUE_VALUE;
            } else {
               final String name = OclAnyToStringOperation.INSTANCE.evaluate(this);
               final String sum = StringConcatOperation.INSTANCE.evaluate("A guard expression may only be specified for boolean guards (activity edge ", name);
               final String sum_0 = StringConcatOperation.INSTANCE.evaluate(sum, ").");
               final TupleValue template = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, sum_0, status);
               message = template;
            }
            final boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE
                  .evaluate(executor, TypeId.BOOLEAN, "ActivityEdge::ActivityEdgeNoGuardExpression", this, null, diagnostics, context, null,
                        severity_0, message, MlsdmTables.INT_0);
            return logDiagnostic;
         }
      } catch (final Throwable e) {
         return ValueUtil.validationFailedDiagnostic("ActivityEdge::ActivityEdgeNoGuardExpression", this, diagnostics, context, e);
      }
   }

   /**
    * Same shape as ActivityEdgeForEachGuard with END as the guard type: an END edge leaving a
    * story node needs FOR_EACH_FRESH_MATCH semantics there.
    */
   @Override
   public boolean ActivityEdgeEndGuard(final DiagnosticChain diagnostics, final Map<Object, Object> context) {
      try {
         final Executor executor = PivotUtil.getExecutor(this);
         final IdResolver idResolver = executor.getIdResolver();
         final IntegerValue severity_0 = CGStringGetSeverityOperation.INSTANCE.evaluate(executor,
               MlsdmPackage.Literals.ACTIVITY_EDGE___ACTIVITY_EDGE_END_GUARD__DIAGNOSTICCHAIN_MAP);
         final boolean le = OclComparableLessThanEqualOperation.INSTANCE.evaluate(executor, severity_0, MlsdmTables.INT_0);
         if (le) {
            return true;
         }
         {
            /**
             * (guardType = END and source.oclIsKindOf(StoryNode))
             *     implies source.oclAsType(StoryNode).semantics = StoryNodeSemanticsEnum::FOR_EACH_FRESH_MATCH
             */
            final org.eclipse.ocl.pivot.Class type = idResolver.getClass(MlsdmTables.CLSSid_StoryNode, null);
            final /* @NonInvalid */ ActivityNode source = getSource();
            final /* @NonInvalid */ ActivityEdgeGuardEnum guardType = getGuardType();
            final EnumerationLiteralId enumerationLiteralId_0 = MlsdmTables.ENUMid_ActivityEdgeGuardEnum
                  .getEnumerationLiteralId(ClassUtil.nonNullState(guardType.getName()));
            final /* @NonNull */ boolean eq = enumerationLiteralId_0 == MlsdmTables.ELITid_END;
            final Boolean symbol_0;
            if (eq) {
               final boolean ocl_0 = OclAnyOclIsKindOfOperation.INSTANCE.evaluate(executor, source, type);
               symbol_0 = ocl_0;
            } else {
               symbol_0 = ValueUtil.FALSE_VALUE;
            }
            final Boolean symbol_1;
            {
               final Boolean symbol_2;
               if (symbol_0 == ValueUtil.FALSE_VALUE) {
                  symbol_2 = ValueUtil.TRUE_VALUE;
               } else {
                  Object eq_0;
                  try {
                     final StoryNode storyNode = (StoryNode) OclAnyOclAsTypeOperation.INSTANCE.evaluate(executor, source, type);
                     final StoryNodeSemanticsEnum semantics = storyNode.getSemantics();
                     final EnumerationLiteralId enumerationLiteralId_1 = MlsdmTables.ENUMid_StoryNodeSemanticsEnum
                           .getEnumerationLiteralId(ClassUtil.nonNullState(semantics.getName()));
                     // Example: an END edge from a SINGLE_MATCH story node fails here with the END
                     // guard message, while an END edge from a node that is not a StoryNode passes
                     // because the left side is false.
                     final boolean ocl_1 = enumerationLiteralId_1 == MlsdmTables.ELITid_FOR_EACH_FRESH_MATCH;
                     eq_0 = ocl_1;
                  } catch (final Exception e) {
                     eq_0 = ValueUtil.createInvalidValue(e);
                  }
                  if (eq_0 == ValueUtil.TRUE_VALUE) {
                     symbol_2 = ValueUtil.TRUE_VALUE;
                  } else {
                     if (eq_0 instanceof InvalidValueException) {
                        throw (InvalidValueException) eq_0;
                     } else if (symbol_0 == null) {
                        symbol_2 = null;
                     } else {
                        symbol_2 = ValueUtil.FALSE_VALUE;
                     }
                  }
               }
               symbol_1 = symbol_2;
            }
            final Boolean status;
            final Boolean symbol_3 = symbol_1;
            if (symbol_3 == null) {
               throw new InvalidValueException("Null if condition");
            } else if (symbol_3) {
               status = ValueUtil.TRUE_VALUE;
            } else {
               status = null;
            }
            final /* @NonInvalid */ boolean eq_0 = status == Boolean.TRUE;
            final Object message;
            if (eq_0) {
               message = ValueUtil.TRUE_VALUE;
            } else {
               final String name = OclAnyToStringOperation.INSTANCE.evaluate(this);
               final String sum = StringConcatOperation.INSTANCE.evaluate("The END guard of activity edge ", name);
               final String sum_0 = StringConcatOperation.INSTANCE.evaluate(sum,
                     " is only valid for edges starting from a story node with FOR_EACH semantics.");
               final TupleValue template = ValueUtil.createTupleOfEach(MlsdmTables.TUPLid_, sum_0, status);
               message = template;
            }
            final boolean logDiagnostic = CGStringLogDiagnosticOperation.INSTANCE
                  .evaluate(executor, TypeId.BOOLEAN, "ActivityEdge::ActivityEdgeEndGuard", this, null, diagnostics, context, null,
                        severity_0, message, MlsdmTables.INT_0);
            return logDiagnostic;
         }
      } catch (final Throwable e) {
         return ValueUtil.validationFailedDiagnostic("ActivityEdge::ActivityEdgeEndGuard", this, diagnostics, context, e);
      }
   }

   /**
    * Called by the other end of a bidirectional reference after it has added this edge on its
    * side; each case updates only this side through basic methods, so the call does not bounce
    * back to the caller. Features 6 and 9 are absent because their children have no declared
    * opposite, and other IDs go to the superclass.
    */
   @SuppressWarnings("unchecked")
   @Override
   public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
      switch (featureID) {
      case 1:
         // basicAdd inserts the annotation without calling it back, since the annotation started
         // the operation.
         return ((InternalEList<InternalEObject>) (InternalEList<?>) getAnnotations()).basicAdd(otherEnd, msgs);
      case 2:
         // A single-valued reference names one node only, so the node currently stored as source
         // is told to drop this edge before the new one is kept. Example: node B adding this edge
         // while its source is A makes A remove it from A's feature 2 first.
         if (source != null)
            msgs = ((InternalEObject) source).eInverseRemove(this, 2, ActivityNode.class, msgs);
         return basicSetSource((ActivityNode) otherEnd, msgs);
      case 3:
         if (target != null)
            msgs = ((InternalEObject) target).eInverseRemove(this, 3, ActivityNode.class, msgs);
         return basicSetTarget((ActivityNode) otherEnd, msgs);
      case 4:
         // Entering a new container through feature 4 first leaves the current one, whatever
         // feature held the edge.
         if (eInternalContainer() != null)
            msgs = eBasicRemoveFromContainer(msgs);
         return basicSetActivityNodeContainer((ActivityNodeContainer) otherEnd, msgs);
      case 7:
         // basicAdd inserts without calling the acquire edge back, since that edge began the
         // operation; release edges below work the same way.
         return ((InternalEList<InternalEObject>) (InternalEList<?>) getAcquireEdges()).basicAdd(otherEnd, msgs);
      case 8:
         return ((InternalEList<InternalEObject>) (InternalEList<?>) getReleaseEdges()).basicAdd(otherEnd, msgs);
      }
      return super.eInverseAdd(otherEnd, featureID, msgs);
   }

   /**
    * Counterpart of eInverseAdd, used when the other end removes this edge or when a contained
    * child leaves. Single-valued features are cleared to null and list features drop otherEnd, all
    * without calling the other side again. Cases 6 and 9 come from contained expressions moving
    * elsewhere, which report back the feature ID they were stored under.
    */
   @Override
   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
      switch (featureID) {
      case 1:
         return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
      case 2:
         // otherEnd is not compared with the stored source: whichever node calls, the field
         // becomes null.
         return basicSetSource(null, msgs);
      case 3:
         return basicSetTarget(null, msgs);
      case 4:
         return basicSetActivityNodeContainer(null, msgs);
      case 6:
         return basicSetGuardExpression(null, msgs);
      case 7:
         return ((InternalEList<?>) getAcquireEdges()).basicRemove(otherEnd, msgs);
      case 8:
         return ((InternalEList<?>) getReleaseEdges()).basicRemove(otherEnd, msgs);
      case 9:
         return ((InternalEList<?>) getAssertionExpressions()).basicRemove(otherEnd, msgs);
      }
      return super.eInverseRemove(otherEnd, featureID, msgs);
   }

   @Override
   public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
      // When this edge leaves a container it held through feature 4, that container is told to
      // remove the edge from its feature 0; containment through any other feature is handled by
      // the superclass.
      switch (eContainerFeatureID()) {
      case 4:
         return eInternalContainer().eInverseRemove(this, 0, ActivityNodeContainer.class, msgs);
      }
      return super.eBasicRemoveFromContainerFeature(msgs);
   }

   /**
    * Maps feature IDs to the typed getters; resolve and coreType are not consulted for these
    * features. List features return the live lists, creating them when needed, so changes made
    * through the returned object change this edge.
    */
   @Override
   public Object eGet(int featureID, boolean resolve, boolean coreType) {
      switch (featureID) {
      case 1:
         return getAnnotations();
      case 2:
         return getSource();
      case 3:
         return getTarget();
      case 4:
         return getActivityNodeContainer();
      case 5:
         return getGuardType();
      case 6:
         return getGuardExpression();
      case 7:
         return getAcquireEdges();
      case 8:
         return getReleaseEdges();
      case 9:
         return getAssertionExpressions();
      }
      return super.eGet(featureID, resolve, coreType);
   }

   /**
    * List features are replaced by clearing and then adding every element of newValue, so each
    * removal and addition runs the list's inverse or containment handling. Because the list is
    * emptied before newValue is read, passing the live list itself leaves it empty. Single-valued
    * features go through their setters, which keeps both ends in step.
    */
   @SuppressWarnings("unchecked")
   @Override
   public void eSet(int featureID, Object newValue) {
      switch (featureID) {
      case 1:
         // Clearing the containment list detaches every current annotation from this edge before
         // the new ones are added.
         getAnnotations().clear();
         getAnnotations().addAll((Collection<? extends MLAnnotation>) newValue);
         return;
      case 2:
         setSource((ActivityNode) newValue);
         return;
      case 3:
         setTarget((ActivityNode) newValue);
         return;
      case 4:
         setActivityNodeContainer((ActivityNodeContainer) newValue);
         return;
      case 5:
         // A null guard type reaching this case is stored as NONE by the setter.
         setGuardType((ActivityEdgeGuardEnum) newValue);
         return;
      case 6:
         setGuardExpression((MLExpression) newValue);
         return;
      case 7:
         getAcquireEdges().clear();
         getAcquireEdges().addAll((Collection<? extends AcquireEdge>) newValue);
         return;
      case 8:
         getReleaseEdges().clear();
         getReleaseEdges().addAll((Collection<? extends ReleaseEdge>) newValue);
         return;
      case 9:
         getAssertionExpressions().clear();
         getAssertionExpressions().addAll((Collection<? extends MLExpression>) newValue);
         return;
      }
      super.eSet(featureID, newValue);
   }

   /**
    * Sets references to null through the setters, so the opposite node or container is updated
    * too, clears lists, which detaches contained children, and restores guard type NONE.
    */
   @Override
   public void eUnset(int featureID) {
      switch (featureID) {
      case 1:
         getAnnotations().clear();
         return;
      case 2:
         setSource((ActivityNode) null);
         return;
      case 3:
         setTarget((ActivityNode) null);
         return;
      case 4:
         setActivityNodeContainer((ActivityNodeContainer) null);
         return;
      case 5:
         // Same result as passing null, since setGuardType maps null to NONE; a notification is
         // still sent.
         setGuardType(GUARD_TYPE_EDEFAULT);
         return;
      case 6:
         setGuardExpression((MLExpression) null);
         return;
      case 7:
         getAcquireEdges().clear();
         return;
      case 8:
         getReleaseEdges().clear();
         return;
      case 9:
         getAssertionExpressions().clear();
         return;
      }
      super.eUnset(featureID);
   }

   /**
    * Lists count as set only when they exist and are non-empty, so a list created by a getter but
    * still empty reads as unset. Guard type counts as set only when it differs from NONE, so an
    * explicit NONE looks the same as never setting it. The container test goes through
    * getActivityNodeContainer, so containment through another feature reads as unset.
    */
   @Override
   public boolean eIsSet(int featureID) {
      switch (featureID) {
      case 1:
         return annotations != null && !annotations.isEmpty();
      case 2:
         return source != null;
      case 3:
         return target != null;
      case 4:
         return getActivityNodeContainer() != null;
      case 5:
         return guardType != GUARD_TYPE_EDEFAULT;
      case 6:
         return guardExpression != null;
      case 7:
         return acquireEdges != null && !acquireEdges.isEmpty();
      case 8:
         return releaseEdges != null && !releaseEdges.isEmpty();
      case 9:
         return assertionExpressions != null && !assertionExpressions.isEmpty();
      }
      return super.eIsSet(featureID);
   }

   /**
    * Translates this class's feature IDs into MLAnnotatedElement's numbering: annotations, feature
    * 1 here, is feature 0 there, and any other ID has no counterpart and yields -1. Other base
    * classes are left to the superclass.
    */
   @Override
   public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
      if (baseClass == MLAnnotatedElement.class) {
         switch (derivedFeatureID) {
         case 1:
            return 0;
         default:
            return -1;
         }
      }
      return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
   }

   /**
    * Inverse of eBaseStructuralFeatureID: MLAnnotatedElement's feature 0 maps to feature 1 here
    * and anything else to -1.
    */
   @Override
   public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
      if (baseClass == MLAnnotatedElement.class) {
         switch (baseFeatureID) {
         case 0:
            return 1;
         default:
            return -1;
         }
      }
      return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
   }

   /**
    * Dispatches operation IDs 1 to 11 to the validators, reading the diagnostic chain from
    * argument 0 and the context map from argument 1; the boolean result is boxed on return. The
    * IDs do not follow the order of the methods above: for example 3 is ActivityEdgeGuardType and
    * 11 is ActivityEdgeEndGuard. Unlisted IDs go to the superclass.
    */
   @SuppressWarnings("unchecked")
   @Override
   public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
      switch (operationID) {
      case 1:
         return ActivityEdgeBooleanGuard((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
      case 2:
         return ActivityEdgeSuccessGuard((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
      case 3:
         return ActivityEdgeGuardType((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
      case 4:
         return ActivityEdgeForEachGuard((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
      case 5:
         return ActivityEdgeSource((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
      case 6:
         return ActivityEdgeElseGuard((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
      case 7:
         return ActivityEdgeTarget((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
      case 8:
         return ActivityEdgeFailureGuard((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
      case 9:
         return ActivityEdgeGuardExpression((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
      case 10:
         return ActivityEdgeNoGuardExpression((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
      case 11:
         return ActivityEdgeEndGuard((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
      }
      return super.eInvoke(operationID, arguments);
   }

   /**
    * Proxies return the superclass text alone, without reading guardType. Otherwise the guard type
    * is appended in parentheses: a superclass text S and guard type G give S followed by "
    * (guardType: ", G's string form and a closing parenthesis.
    */
   @Override
   public String toString() {
      if (eIsProxy())
         return super.toString();

      StringBuilder result = new StringBuilder(super.toString());
      result.append(" (guardType: ");
      result.append(guardType);
      result.append(')');
      return result.toString();
   }

} // ActivityEdgeImpl
