/*
 * Adapts the generic expression edit dialog to activity models, so expressions can use activity
 * call actions, activity parameters and story pattern objects. A static block registers the mlsdm
 * package and ActivityCallAction as a call action subclass, and each constructor registers a view
 * that builds a return-parameter combo and an import check box. setActivity makes the activity the
 * root container, and createValues collects the ActivityParameters reachable from it; these fill
 * the combo, in the same order. A call action tree, limited to the edited expression's subtree,
 * lets constraints of a story pattern object be moved up or down through remove and add commands.
 */
package de.galvirix.mlsdm.ui.expressions;

import de.galvirix.mlcallactions.MlcallactionsPackage;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.ui.dialogs.MLExpressionEditDialog;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityCallAction;
import de.galvirix.mlsdm.ActivityParameter;
import de.galvirix.mlsdm.ActivityParameterDirectionEnum;
import de.galvirix.mlsdm.MlsdmFactory;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlstorypatterns.StoryPatternObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

public class MlsdmEditExpressionDialog extends MLExpressionEditDialog
{
	/**
	 * Read by getContextInformation; setActivity sets it together with the root container.
	 */
	protected Activity								activity;

	private Composite								activityParameterField;
	protected Combo									activityParameterCombo;
	/**
	 * Filled by createValues and null until then; combo index i stands for the i-th element of
	 * this collection.
	 */
	private Collection<EObject>						activityParameterValues;
	protected Button								activityCheckBox;

	private Label									activityParameterLabel;

	/**
	 * Runs once when the class loads and changes static collections of the base dialog, so the
	 * changes are shared by all instances.
	 */
	static
	{
		MLExpressionEditDialog.SOURCE_PACKAGES.add(MlsdmPackage.eINSTANCE);
		MLExpressionEditDialog.SUBCLASS_MAP.get(MlcallactionsPackage.Literals.CALL_ACTION.getName()).add(
				MlsdmPackage.Literals.ACTIVITY_CALL_ACTION);
	}

	public MlsdmEditExpressionDialog(Shell parent, AdapterFactory adapterFactory)
	{
		super(parent, adapterFactory);
		// Each construction puts a new view, bound to this instance as an inner class, under the
		// ActivityCallAction class name.
		MLExpressionEditDialog.VIEW_MAP.put(MlsdmPackage.Literals.ACTIVITY_CALL_ACTION.getName(),
				new ActivityCallActionView());
	}

	/**
	 * Adds the activity parameter selection and the check box for importing output parameters.
	 * 
	 * @param selection
	 *            the item to be preselected. -1 for empty combobox
	 */
	protected void addOrResetActivityParameterFieldWithCheckBox(int selection)
	{
		// Every call builds a new composite and widgets in the lower area; getControlElements
		// hands the latest composite to the base dialog.
		this.activityParameterField = new Composite(this.lower, SWT.NONE);

		this.activityParameterField.setLayout(new GridLayout(1, true));
		this.activityParameterField.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		this.activityParameterLabel = new Label(this.activityParameterField, SWT.NONE);
		this.activityParameterLabel.setText("Return Parameter:");
		this.activityParameterLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, true, false));

		this.activityParameterCombo = new Combo(this.activityParameterField, SWT.READ_ONLY);

		GridData gdTxtvarname = new GridData(SWT.FILL, SWT.FILL, true, true);
		gdTxtvarname.verticalSpan = 4;
		this.activityParameterCombo.setLayoutData(gdTxtvarname);

		// Parameters without a name get an empty entry, so combo indices match positions in
		// activityParameterValues.
		for (Object activityParameter : this.activityParameterValues)
			if (((ActivityParameter) activityParameter).getName() != null)
				this.activityParameterCombo.add(((ActivityParameter) activityParameter).getName());
			else
				this.activityParameterCombo.add("");

		// SWT ignores an index out of range, so -1, or an index equal to the item count, leaves
		// the combo with nothing selected.
		this.activityParameterCombo.select(selection);

		this.activityCheckBox = new Button(this.activityParameterField, SWT.CHECK);
		this.activityCheckBox.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		this.activityCheckBox.setText("import output parameters");

	}

	@Override
	protected Widget[] getControlElements()
	{

		// Copied into an ArrayList because the list from Arrays.asList has a fixed size and cannot
		// take the extra element.
		Collection<Widget> controlElements = new ArrayList<Widget>(Arrays.asList(super.getControlElements()));

		controlElements.add(this.activityParameterField);

		return controlElements.toArray(new Widget[controlElements.size()]);
	}

	/**
	 * View for <code>ActivityCallAction</code>.
	 * 
	 */
	class ActivityCallActionView extends CallActionView
	{
		@Override
		public void adaptInputElements()
		{
			super.adaptInputElements();

			// Finds the combo index by parameter name; for parameters a, b, c and a return
			// parameter named b, j ends at 1, and with no match j ends at 3, which selects
			// nothing.
			if (((ActivityCallAction) MlsdmEditExpressionDialog.this.currentTreeValue).getReturnValueParameter() != null)
			{
				int j;
				for (j = 0; j < MlsdmEditExpressionDialog.this.activityParameterValues.toArray().length; j++)
					if (Objects.equals(((ActivityParameter) MlsdmEditExpressionDialog.this.activityParameterValues.toArray()[j]).getName(),
							((ActivityCallAction) MlsdmEditExpressionDialog.this.currentTreeValue).getReturnValueParameter().getName()))
						break;

				MlsdmEditExpressionDialog.this.addOrResetActivityParameterFieldWithCheckBox(j);
			}
			else
			{
				MlsdmEditExpressionDialog.this.addOrResetActivityParameterFieldWithCheckBox(-1);
			}

			// The check box starts from the action's current flag, and listeners are added only
			// after the widgets exist, so changes write back to ReturnValueParameter and
			// ImportOutputParameters.
			MlsdmEditExpressionDialog.this.activityCheckBox
					.setSelection(((ActivityCallAction) MlsdmEditExpressionDialog.this.currentTreeValue).isImportOutputParameters());

			/* adapt listeners */

			MlsdmEditExpressionDialog.this.activityParameterCombo
					.addSelectionListener(MlsdmEditExpressionDialog.this.createComboSelectionListener(
							MlsdmPackage.eINSTANCE.getActivityCallAction_ReturnValueParameter(),
							MlsdmEditExpressionDialog.this.activityParameterCombo, MlsdmEditExpressionDialog.this.activityParameterValues));

			MlsdmEditExpressionDialog.this.activityCheckBox.addSelectionListener(MlsdmEditExpressionDialog.this.createButtonSelectionListener(
					MlsdmPackage.eINSTANCE.getActivityCallAction_ImportOutputParameters(),
					MlsdmEditExpressionDialog.this.activityCheckBox, (ActivityCallAction) MlsdmEditExpressionDialog.this.currentTreeValue));
		}

		public EObject create()
		{
			return MlsdmFactory.eINSTANCE.createActivityCallAction();
		}
	}

	/**
	 * Moves the selected constraint one place up (direction true) or down within its story pattern
	 * object, wrapping around at either end.
	 */
	protected void changeTreePositions(boolean direction)
	{
		// With no call action type selected there is nothing to move.
		if (MlsdmEditExpressionDialog.this.callActionTypeCombobox.getSelectionIndex() == -1)
		{
			// can't change. Empty CallAction
			return;
		}

		TreeItem ti = MlsdmEditExpressionDialog.this.currentTreeItem;
		// The parent item's data is taken to be a StoryPatternObject; createSelectionListener
		// enables the up and down buttons only in that case.
		StoryPatternObject spo = (StoryPatternObject) ti.getParentItem().getData();
		int size = spo.getConstraints().size();

		int oldPos = -1, newPos = -1;
		// Snapshot taken before any change, because removing constraints alters the live list.
		MLExpression[] expressions = new MLExpression[size];
		for (int i = 0; i < size; i++)
		{
			expressions[i] = spo.getConstraints().get(i);
			if (expressions[i].equals(ti.getData()))
			{
				if (direction) // up
				{
					// Adding size keeps the result positive: with size 3, moving up from 0 gives
					// (-1 + 3) % 3 = 2, and moving down from 2 gives 0.
					newPos = ((i - 1) + size) % size;
				}
				else
				// down
				{
					newPos = (i + 1) % size;
				}
				oldPos = i;
			}
		}

		for (int j = 0; j < size; j++)
		{
			// Each constraint is removed by its own command on the domain's command stack.
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(spo);

			domain.getCommandStack().execute(
					new RemoveCommand(domain, spo, spo.eClass().getEStructuralFeature("constraints"), expressions[j]));
		}

		// swap elements
		MLExpression ex = expressions[oldPos];

		// Only the two positions swap: with A, B, C and B moved up, the order becomes B, A, C.
		expressions[oldPos] = expressions[newPos];
		expressions[newPos] = ex;

		// Added back one by one in array order, so the list ends up in the swapped order.
		for (int j = 0; j < size; j++)
		{
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(spo);

			domain.getCommandStack().execute(
					new AddCommand(domain, spo, spo.eClass().getEStructuralFeature("constraints"), expressions[j]));
		}

		// mark changed element
		for (TreeItem treeItem : MlsdmEditExpressionDialog.this.callActionHierarchie.getTree().getItem(0).getItems())
		{
			// Only the children of the first root item are searched, and the moved expression is
			// selected again so the editor follows it.
			if (treeItem.getData().equals(expressions[newPos]))
			{
				MlsdmEditExpressionDialog.this.callActionHierarchie.getTree().select(treeItem);
				MlsdmEditExpressionDialog.this.selectionChanged(treeItem);
				break;
			}
		}
	}

	/**
	 * Builds the tree of call actions that sits above the editor fields; choosing an item there
	 * drives the input area below.
	 */
	protected void createCallActionHierarchie()
	{
		this.callActionHierarchie = new TreeViewer(MlsdmEditExpressionDialog.this.upper, SWT.NONE);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1);

		// Minimum and hint sizes of 500 by 200 keep the tree usable when the dialog opens small.
		gridData.minimumWidth = 500;
		gridData.minimumHeight = 200;
		gridData.widthHint = 500;
		gridData.heightHint = 200;

		this.callActionHierarchie.getTree().setLayoutData(gridData);
		this.callActionHierarchie.setContentProvider(new AdapterFactoryContentProvider(this.adapterFactory));
		this.callActionHierarchie.setLabelProvider(new AdapterFactoryLabelProvider.ColorProvider(this.adapterFactory,
				this.callActionHierarchie));
		if (this.expressionOwner != null)
		{
			// The input is the container of the expression's owner, so the filter below decides
			// which children are shown.
			this.callActionHierarchie.setInput(this.expressionOwner.eContainer());

			ViewerFilter[] viewerFilters = new ViewerFilter[1];
			viewerFilters[0] = new ViewerFilter()
			{
				@Override
				public boolean select(Viewer viewer, Object parentElement, Object element)
				{
					// Walks up the containment chain; an element is kept only if it is the edited
					// expression or lies inside it, and an element with no such ancestor ends at
					// null and is hidden.
					EObject container = (EObject) element;
					while (container != null && container != MlsdmEditExpressionDialog.this.expression)
					{
						container = container.eContainer();
					}

					if (container == MlsdmEditExpressionDialog.this.expression)
					{
						return true;
					}
					else
					{
						return false;
					}
				}
			};

			this.callActionHierarchie.setFilters(viewerFilters);
		}

		SelectionListener stdTreeItemlistener = createSelectionListener();

		this.callActionHierarchie.getTree().addSelectionListener(stdTreeItemlistener);
	}

	protected SelectionListener createSelectionListener()
	{
		SelectionListener stdTreeItemlistener = new SelectionListener()
		{

			public void widgetSelected(SelectionEvent event)
			{
				// Input for the item being left is handled before selectionChanged moves to the
				// new item.
				MlsdmEditExpressionDialog.this.processCurrentInput();
				MlsdmEditExpressionDialog.this.selectionChanged(event.item);
				MlsdmEditExpressionDialog.this.upButton.setEnabled(false);
				MlsdmEditExpressionDialog.this.downButton.setEnabled(false);
				// Constraint order can only be changed for items directly under a story pattern
				// object, which changeTreePositions relies on.
				if (((TreeItem) event.item).getParentItem() != null
						&& ((TreeItem) event.item).getParentItem().getData() instanceof StoryPatternObject)
				{
					MlsdmEditExpressionDialog.this.upButton.setEnabled(true);
					MlsdmEditExpressionDialog.this.downButton.setEnabled(true);
				}

			}

			public void widgetDefaultSelected(SelectionEvent event)
			{
				// Default selection, such as a double click or Enter, acts like a normal
				// selection.
				widgetSelected(event);
			}
		};
		return stdTreeItemlistener;
	}

	protected void createValues()
	{
		// With no root container the previous value, possibly null, stays in place.
		if (this.rootContainer != null)
		{
			this.activityParameterValues = ItemPropertyDescriptor.getReachableObjectsOfType(this.rootContainer,
					MlsdmPackage.eINSTANCE.getActivityParameter());
		}
	}

	/**
	 * @param activity
	 *            The activity to set.
	 */
	public void setActivity(Activity activity)
	{
		this.activity = activity;
		this.setRootContainer(activity);
	}

	/**
	 * Returns all Activity Parameters with non-IN direction and Story Pattern Objects.
	 */
	protected Map<String, EClassifier> getContextInformation()
	{
		// Keyed by name, so a later entry with the same name replaces an earlier one; a story
		// pattern object named like a parameter wins.
		Map<String, EClassifier> contextInfos = new HashMap<String, EClassifier>();

		if (this.activity == null)
		{
			return contextInfos;
		}

		if (this.activity != null)
		{
			for (ActivityParameter parameter : this.activity.getParameters())
			{
				// Keeps parameters whose direction name is not IN, and only those with a non-empty
				// name and a type.
				if (!parameter.getDirection().getName().equals("IN"))
				{

					if (parameter.getName() != null && !"".equals(parameter.getName()) && parameter.getType() != null)
					{
						contextInfos.put(parameter.getName(), parameter.getType());
					}
				}
			}
		}
		else
		{
			for (ActivityParameter parameter : this.activity.getParameters())
			{
				if (parameter.getDirection() == ActivityParameterDirectionEnum.INOUT
						|| parameter.getDirection() == ActivityParameterDirectionEnum.OUT)
				{
					if (parameter.getName() != null && !"".equals(parameter.getName()) && parameter.getType() != null)
						contextInfos.put(parameter.getName(), parameter.getType());
				}
			}
		}

		// eAllContents visits the whole containment tree below the activity, so story pattern
		// objects at any depth are included.
		for (TreeIterator<EObject> it = this.activity.eAllContents(); it.hasNext();)
		{
			EObject eObject = it.next();

			if (eObject instanceof StoryPatternObject)
			{
				StoryPatternObject spo = (StoryPatternObject) eObject;

				if (spo.getName() != null && !"".equals(spo.getName()) && spo.getType() != null)
				{
					contextInfos.put(spo.getName(), spo.getType());
				}
			}
		}

		return contextInfos;
	}
}
