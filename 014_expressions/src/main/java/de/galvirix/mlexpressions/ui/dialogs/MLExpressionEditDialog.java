package de.galvirix.mlexpressions.ui.dialogs;

import de.galvirix.mlcallactions.CallAction;
import de.galvirix.mlcallactions.CallActionExpression;
import de.galvirix.mlcallactions.MlcallactionsPackage;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.mlexpressions.MlexpressionsPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.ReplaceCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Edits an expression: the upper part holds the tree of the expression's elements (built by the
 * subclass), the call action type combo and the up and down buttons; the lower part edits the
 * selected element: a string expression's text and language with the context variables, or a call
 * action through the view registered for its class. Every change runs as a command on the editing
 * domain's stack; Cancel undoes all commands run while the dialog was open.
 */
public abstract class MLExpressionEditDialog extends Dialog
{
	/** Packages whose classes the type combo offers. */
	public static final Collection<EPackage>				SOURCE_PACKAGES	= new ArrayList<EPackage>();

	/** Per abstract class name, the concrete classes that can be chosen for it. */
	public static final Map<String, Collection<EClass>>		SUBCLASS_MAP	= new HashMap<String, Collection<EClass>>();

	/** Per call action class name, the view that edits and creates call actions of that class. */
	public static final Map<String, CallActionView>			VIEW_MAP		= new HashMap<String, CallActionView>();

	/**
	 * The first entry is the language a newly created expression gets, so the order matters.
	 */
	private static final String[]							LANGUAGES		= { "OCL", "ICL" };

	static
	{
		// callActionTypes reads this entry without a check, so it must exist before any dialog
		// opens; others fill it with the concrete classes.
		SUBCLASS_MAP.put(MlcallactionsPackage.Literals.CALL_ACTION.getName(), new ArrayList<EClass>());
	}

	protected AdapterFactory								adapterFactory;

	protected MLExpression									expression;

	protected EObject										expressionOwner;

	protected EObject										rootContainer;

	protected Composite										upper;

	protected Composite										lower;

	protected TreeViewer									callActionHierarchie;

	protected Combo											callActionTypeCombobox;

	protected Button										upButton;

	protected Button										downButton;

	/** The element the lower part edits, and the tree item it was selected with (null for the root). */
	protected Object										currentTreeValue;

	protected TreeItem										currentTreeItem;

	private EStructuralFeature								structuralFeature;

	private EClassifier										contextClassifier;

	private EditingDomain									editingDomain;

	// The last command on the stack when the dialog opened; Cancel undoes back to it.
	private Command											undoMark;

	private Composite										expressionField;

	private Text											expressionText;

	private Combo											languageCombo;

	protected MLExpressionEditDialog(Shell parent, AdapterFactory adapterFactory)
	{
		super(parent);
		this.adapterFactory = adapterFactory;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/** Fills the values the subclass's fields offer; runs before the widgets are made. */
	protected abstract void createValues();

	/** Makes the tree of the expression's elements in the upper part. */
	protected abstract void createCallActionHierarchie();

	/** Moves the selected element up (true) or down (false). */
	protected abstract void changeTreePositions(boolean up);

	/** The variables an expression can use, by name. */
	protected abstract Map<String, EClassifier> getContextInformation();

	@Override
	protected Control createDialogArea(Composite parent)
	{
		getShell().setText("Edit Expression");
		Composite area = (Composite) super.createDialogArea(parent);
		// Without a domain set beforehand, the owner must lie in a resource set that has a
		// transactional editing domain.
		if (this.editingDomain == null)
			this.editingDomain = TransactionUtil.getEditingDomain(this.expressionOwner);
		// Taken before the created expression's command runs, so Cancel also removes the
		// expression created below.
		this.undoMark = this.editingDomain.getCommandStack().getUndoCommand();

		// A missing expression is created as an empty OCL string expression where the feature holds one.
		MLStringExpression created = MlexpressionsFactory.eINSTANCE.createMLStringExpression();
		// Only a single-valued feature whose type accepts a string expression gets one; for a many
		// feature nothing is created.
		if (this.expression == null && this.structuralFeature != null && !this.structuralFeature.isMany()
				&& this.structuralFeature.getEType().isInstance(created))
		{
			created.setExpressionLanguageID(LANGUAGES[0]);
			execute(SetCommand.create(this.editingDomain, this.expressionOwner, this.structuralFeature, created));
			this.expression = created;
		}

		// Runs before the widgets, since the subclass's combos are filled from these values.
		createValues();

		this.upper = new Composite(area, SWT.NONE);
		this.upper.setLayout(new GridLayout(3, false));
		this.upper.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		createCallActionHierarchie();
		this.callActionHierarchie.expandAll();

		this.callActionTypeCombobox = new Combo(this.upper, SWT.READ_ONLY);
		this.callActionTypeCombobox.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// The combo items follow the order of callActionTypes(); changeCallActionType and
		// adaptInputElements map indexes through the same list, so SOURCE_PACKAGES and
		// SUBCLASS_MAP must not change while the dialog is open.
		for (EClass type : callActionTypes())
			this.callActionTypeCombobox.add(type.getName());
		this.callActionTypeCombobox.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent event)
			{
				changeCallActionType();
			}
		});
		this.upButton = createMoveButton("Up", true);
		this.downButton = createMoveButton("Down", false);

		this.lower = new Composite(area, SWT.NONE);
		this.lower.setLayout(new GridLayout(1, false));
		this.lower.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

		show(this.expression);
		return area;
	}

	private Button createMoveButton(String text, final boolean up)
	{
		Button button = new Button(this.upper, SWT.PUSH);
		button.setText(text);
		button.setEnabled(false);
		button.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent event)
			{
				changeTreePositions(up);
			}
		});
		return button;
	}

	/** The widgets of the lower part that belong to the edited element; they go when another is selected. */
	protected Widget[] getControlElements()
	{
		return new Widget[] { this.expressionField };
	}

	/** Shows the element of the tree item in the lower part. */
	protected void selectionChanged(Widget item)
	{
		this.currentTreeItem = (TreeItem) item;
		show(item.getData());
	}

	private void show(Object value)
	{
		// expressionField is null until the first string expression is shown, and disposed once
		// another element is selected.
		for (Widget widget : getControlElements())
			if (widget != null && !widget.isDisposed())
				widget.dispose();

		// A call action expression is edited through its call action, if it has one.
		if (value instanceof CallActionExpression && !((CallActionExpression) value).getCallActions().isEmpty())
			value = ((CallActionExpression) value).getCallActions().get(0);
		this.currentTreeValue = value;

		this.callActionTypeCombobox.deselectAll();
		// An empty call action expression enables the combo too, so its first call action can be
		// chosen.
		this.callActionTypeCombobox.setEnabled(value instanceof CallAction || value instanceof CallActionExpression);
		// Every call action class that can be shown needs a view in VIEW_MAP under its class name.
		if (value instanceof CallAction)
			VIEW_MAP.get(((EObject) value).eClass().getName()).adaptInputElements();
		else if (value instanceof MLStringExpression)
			createExpressionField((MLStringExpression) value);

		// Lays out the new widgets so they get their sizes before the shell is packed.
		this.lower.layout(true, true);
		// Not while the dialog area is made: a pack then would keep the window from sizing itself
		// with the button bar, which comes after the area.
		if (getButtonBar() != null)
			getShell().pack();
	}

	private void createExpressionField(MLStringExpression value)
	{
		this.expressionField = new Composite(this.lower, SWT.NONE);
		this.expressionField.setLayout(new GridLayout(2, false));
		this.expressionField.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		new Label(this.expressionField, SWT.NONE).setText("Expression:");
		this.expressionText = new Text(this.expressionField, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		GridData textData = new GridData(SWT.FILL, SWT.FILL, true, true);
		textData.heightHint = 60;
		this.expressionText.setLayoutData(textData);
		this.expressionText.setText(Objects.toString(value.getExpressionString(), ""));

		new Label(this.expressionField, SWT.NONE).setText("Language:");
		// Not read-only, so a language other than the listed ones can be typed.
		this.languageCombo = new Combo(this.expressionField, SWT.DROP_DOWN);
		this.languageCombo.setItems(LANGUAGES);
		this.languageCombo.setText(Objects.toString(value.getExpressionLanguageID(), ""));

		// The context variables, self first, then by name.
		StringBuilder context = new StringBuilder();
		if (this.contextClassifier != null)
			context.append("self : ").append(this.contextClassifier.getName()).append('\n');
		// The TreeMap sorts the variables by name: with to and elevator given, the label reads
		// "self : ...", then "elevator : ...", then "to : ...".
		for (Map.Entry<String, EClassifier> variable : new TreeMap<String, EClassifier>(getContextInformation()).entrySet())
			context.append(variable.getKey()).append(" : ").append(variable.getValue().getName()).append('\n');
		new Label(this.expressionField, SWT.NONE).setText("Context:");
		// The trim drops the last line break.
		new Label(this.expressionField, SWT.NONE).setText(context.toString().trim());
	}

	/** Writes the text and language of the edited string expression to the model. */
	protected void processCurrentInput()
	{
		// Only a string expression's text waits to be written; the call action fields are written
		// at once by their listeners.
		if (this.currentTreeValue instanceof MLStringExpression)
		{
			set((EObject) this.currentTreeValue, MlexpressionsPackage.Literals.ML_STRING_EXPRESSION__EXPRESSION_STRING,
					this.expressionText.getText());
			set((EObject) this.currentTreeValue, MlexpressionsPackage.Literals.ML_STRING_EXPRESSION__EXPRESSION_LANGUAGE_ID,
					this.languageCombo.getText());
		}
	}

	/** Sets the feature of the edited element to the value at the combo's index in values (null for none). */
	protected SelectionListener createComboSelectionListener(final EStructuralFeature feature, final Combo combo,
			final Collection<EObject> values)
	{
		return new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent event)
			{
				// The values are copied in iteration order, so the combo's items must be in that
				// same order; no selection (-1) sets null.
				int index = combo.getSelectionIndex();
				set((EObject) MLExpressionEditDialog.this.currentTreeValue, feature,
						index < 0 ? null : new ArrayList<EObject>(values).get(index));
			}
		};
	}

	/** Sets the boolean feature of owner to the button's selection. */
	protected SelectionListener createButtonSelectionListener(final EStructuralFeature feature, final Button button,
			final EObject owner)
	{
		return new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent event)
			{
				set(owner, feature, button.getSelection());
			}
		};
	}

	private List<EClass> callActionTypes()
	{
		List<EClass> types = new ArrayList<EClass>();
		for (EClass type : SUBCLASS_MAP.get(MlcallactionsPackage.Literals.CALL_ACTION.getName()))
			if (SOURCE_PACKAGES.contains(type.getEPackage()))
				types.add(type);
		return types;
	}

	// Replaces the edited call action by a new one of the chosen class, or gives an empty call
	// action expression its first call action.
	private void changeCallActionType()
	{
		EClass type = callActionTypes().get(this.callActionTypeCombobox.getSelectionIndex());
		EObject old = this.currentTreeValue instanceof CallAction ? (EObject) this.currentTreeValue : null;
		// Choosing the class the call action already has runs no command.
		if (old != null && old.eClass() == type)
			return;
		// An empty call action expression is its own owner; its first call action is added to it.
		EObject owner = old == null ? (EObject) this.currentTreeValue : old.eContainer();
		EObject created = VIEW_MAP.get(type.getName()).create();
		EStructuralFeature feature = MlcallactionsPackage.Literals.CALL_ACTION_EXPRESSION__CALL_ACTIONS;
		// The replacement takes the old call action's place in the list.
		execute(old == null ? AddCommand.create(this.editingDomain, owner, feature, created)
				: ReplaceCommand.create(this.editingDomain, owner, feature, old, Collections.singleton(created)));
		this.callActionHierarchie.refresh();
		show(created);
	}

	private void set(EObject owner, EStructuralFeature feature, Object value)
	{
		// Equal values run no command, so reselecting a value puts nothing on the stack for Cancel
		// to undo.
		if (!Objects.equals(owner.eGet(feature), value))
			execute(SetCommand.create(this.editingDomain, owner, feature, value));
	}

	private void execute(Command command)
	{
		this.editingDomain.getCommandStack().execute(command);
	}

	@Override
	protected void okPressed()
	{
		// The edited text is read before super.okPressed closes the dialog and its widgets go.
		processCurrentInput();
		super.okPressed();
	}

	@Override
	public boolean close()
	{
		// Cancel and closing the window take back every change made in the dialog.
		if (getReturnCode() == CANCEL && this.editingDomain != null)
		{
			CommandStack stack = this.editingDomain.getCommandStack();
			// Undoes by identity down to the mark; if the stack was empty on opening, the mark is
			// null and everything that can be undone is undone.
			while (stack.canUndo() && stack.getUndoCommand() != this.undoMark)
				stack.undo();
		}
		return super.close();
	}

	public void setExpression(MLExpression expression)
	{
		this.expression = expression;
	}

	public void setExpressionOwner(EObject expressionOwner)
	{
		this.expressionOwner = expressionOwner;
	}

	/** The feature of the owner that holds the expression. */
	public void setStructuralFeature(EStructuralFeature structuralFeature)
	{
		this.structuralFeature = structuralFeature;
	}

	/** The type of self in the expression; null for none. */
	public void setContextClassifier(EClassifier contextClassifier)
	{
		this.contextClassifier = contextClassifier;
	}

	/** The domain whose command stack runs the changes; by default that of the expression owner. */
	public void setEditingDomain(EditingDomain editingDomain)
	{
		this.editingDomain = editingDomain;
	}

	public void setRootContainer(EObject rootContainer)
	{
		this.rootContainer = rootContainer;
	}

	/** Edits and creates the call actions of one class. */
	public abstract class CallActionView
	{
		/** Shows the call action's class in the type combo; subclasses add their fields to the lower part. */
		public void adaptInputElements()
		{
			// A class outside the source packages gives -1, which Combo ignores, leaving the combo
			// without a selection.
			MLExpressionEditDialog.this.callActionTypeCombobox.select(callActionTypes().indexOf(
					((EObject) MLExpressionEditDialog.this.currentTreeValue).eClass()));
		}

		/** A new call action of the view's class. */
		public abstract EObject create();
	}
}
