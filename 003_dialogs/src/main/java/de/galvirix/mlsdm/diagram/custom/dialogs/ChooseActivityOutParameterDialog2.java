/*
 * Lists, in a JFace dialog, the output parameter values of an activity final node whose edit part
 * is an ActivityFinalNode2EditPart, with a button for each value bound to a parameter that is not
 * IN. Each button opens an expression editor for that value. createDialogArea first syncs the
 * node's outputParameterValues with the activity's parameters through EMF commands, then counts
 * the out values and builds the rows. setNode, setActivity and setEditPart must run before open,
 * and setChangeCommandReceiver must run before the add and remove helpers for single values. The
 * sync notifies the children of the edit part's parent that are ActivityFinalNodeEditPart
 * instances, and the given edit part is notified itself once the rows exist.
 */
package de.galvirix.mlsdm.diagram.custom.dialogs;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityFinalNode;
import de.galvirix.mlsdm.ActivityParameter;
import de.galvirix.mlsdm.ActivityParameterDirectionEnum;
import de.galvirix.mlsdm.MlsdmFactory;
import de.galvirix.mlsdm.MlsdmPackage;
import de.galvirix.mlsdm.OutputParameterValue;
import de.galvirix.mlsdm.diagram.edit.parts.ActivityFinalNode2EditPart;
import de.galvirix.mlsdm.diagram.edit.parts.ActivityFinalNodeEditPart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

/**
 * Same dialog as ChooseActivityOutParameterDialog for ActivityFinalNode2EditPart (a final node
 * inside a structured node).
 */
public class ChooseActivityOutParameterDialog2
    extends Dialog
{

    protected static final String DIALOG_TITLE = "Out Parameter";

    /**
     * Pixel size that createDialogArea gives to the dialog area composite. The later shell pack in
     * refreshVisually fits the shell to its content.
     */
    protected static final int DIALOG_WIDTH = 400;

    protected static final int DIALOG_HEIGHT = 400;

    protected static final int DIALOG_PADDING = 10;

    protected static final int BUTTON_HEIGHT = 35;

    protected String ITEM_CONTAINER_TEXT = "Out Parameters";

    /**
     * Button to row number, where the number is the value's index in the node's whole
     * outputParameterValues list. createDialogArea replaces the map with a new empty one.
     */
    protected Map<Button, Integer>                      buttonDictionary;

    private ActivityFinalNode                           finalNode;

    private Activity                                    activity;

    /**
     * Stack owner for removeOldParameter and addOldParameter only. The sync and the activity
     * helpers use the domain that TransactionUtil finds for the model object.
     */
    private TransactionalEditingDomain                  changeCommandReceiver;

    /**
     * Source of the editing domain handed to each command and to the expression editor. Its
     * parent's children are the edit parts notified after the sync.
     */
    private ActivityFinalNode2EditPart                   editPart;

    private MlsdmEditOutParameterExpressionDialogNew    editExpressionDialog;

    private Composite                                   composite;

    protected Group                                     itemContainer;

    /**
     * Parallel arrays of 256 slots, indexed by row number. createActivityParameterRow throws
     * ArrayIndexOutOfBoundsException for a number of 256 or higher.
     */
    private Composite[]                                 parameterRows             = new Composite[256];

    private OutputParameterValue[]                      parameters                = new OutputParameterValue[256];

    /**
     * Read by writeOldActivityParameters, which takes each entry out of the activity's parameters
     * and puts it back.
     */
    private OutputParameterValue[]                      activityParameters        = new OutputParameterValue[256];

    /**
     * Number of out values counted right after the sync in createDialogArea. addOldParameter
     * inserts at this count plus one.
     */
    private int                                         numberOfParameter         = 0;

    public ChooseActivityOutParameterDialog2(Shell parent)
    {
        super(parent);
    }

    public int open()
    {
        return super.open();
    }

    /**
     * Builds a new list, in node order, of values that have a parameter whose direction name is
     * not IN. For a node list [v0 with no parameter, v1 bound to an out parameter], it returns
     * [v1].
     */
    private List<OutputParameterValue> getOutParameters()
    {

        List<OutputParameterValue> resultParameters = new ArrayList<OutputParameterValue>();
        for (OutputParameterValue o : this.finalNode.getOutputParameterValues())
        {
            if (o.getParameter() != null)
                if (!o.getParameter().getDirection().name().equals("IN"))
                    resultParameters.add(o);
        }
        return resultParameters;
    }

    /**
     * Hands the command to the platform operation history with no progress reporting and no UI
     * info. An ExecutionException is printed and swallowed, so the method returns normally either
     * way.
     */
    protected void execute(AbstractTransactionalCommand command)
    {
        try
        {
            OperationHistoryFactory.getOperationHistory().execute(command, new NullProgressMonitor(), null);
        }
        catch (ExecutionException ee)
        {
            ee.printStackTrace();
        }
    }

    public void create()
    {
        super.create();
    }

    public boolean close()
    {
        return super.close();
    }

    /**
     * Closes with the OK code and nothing else. Commands run earlier, such as the sync, are
     * already on the stacks whichever button closes the dialog.
     */
    protected void okPressed()
    {
        setReturnCode(Window.OK);
        close();
    }

    /**
     * The sync must run before numberOfParameter is set and the rows are built, because both
     * depend on the node's list as the sync leaves it. The given edit part is notified last.
     */
    protected Control createDialogArea(Composite parent)
    {
        this.getShell().setText("Out Parameter");
        this.composite = (Composite) super.createDialogArea(parent);
        this.composite.setLayout(new RowLayout(SWT.VERTICAL | SWT.CENTER));
        this.composite.setSize(DIALOG_WIDTH, DIALOG_HEIGHT);

        this.itemContainer = new Group(this.composite, SWT.NONE);
        this.itemContainer.setText(ITEM_CONTAINER_TEXT);
        this.itemContainer.setLayout(new RowLayout(SWT.VERTICAL));

        this.buttonDictionary = new HashMap<Button, Integer>();

        // Example: activity parameters a (not IN) and b (IN), node values [vb]. vb is removed and
        // a new value for a is added, so the node ends with [va] and one row, numbered 0.
        this.addOutputParameterValueForFinalNode();

        this.numberOfParameter = this.getOutParameters().size();

        // Each row is numbered by its value's index in the node's whole outputParameterValues, the
        // index that editOutExpression and getExpression read.
        for (int i = 0; i < this.getOutParameters().size(); i++)
        {
            OutputParameterValue aParameter = this.getOutParameters().get(i);
            if (!aParameter.getParameter().getDirection().name().equals("IN"))
            {

                // indexOf returns the position in the full list. With a value lacking a parameter
                // at index 0, the first shown row gets number 1.
                this.createActivityParameterRow(aParameter, this.finalNode.getOutputParameterValues().indexOf(aParameter));
            }
        }

        // The sibling loop in the sync checks only for ActivityFinalNodeEditPart, so this call is
        // where the given ActivityFinalNode2EditPart is notified.
        this.editPart.addNotify();

        return this.composite;
    }

    /**
     * Executes the removal on the changeCommandReceiver stack, so setChangeCommandReceiver must
     * have been called. It then disposes the row and lays the dialog out again.
     */
    protected void removeOldParameter(OutputParameterValue aParameter, Composite aParameterRow)
    {
        this.changeCommandReceiver.getCommandStack().execute(
                new RemoveCommand(this.editPart.getEditingDomain(), this.finalNode, this.finalNode.eClass()
                        .getEStructuralFeature("outputParameterValues"), aParameter));
        aParameterRow.dispose();
        this.refreshVisually();
    }

    /**
     * The command goes to the stack of the domain that holds the activity and removes the entry
     * from the activity's parameters feature, which is looked up by name.
     */
    protected void removeOldActivityParameter(OutputParameterValue aParam)
    {

        EditingDomain domain = TransactionUtil.getEditingDomain(this.activity);
        domain.getCommandStack().execute(
                new RemoveCommand(this.editPart.getEditingDomain(), this.activity, this.activity.eClass()
                        .getEStructuralFeature("parameters"), aParam));
        this.refreshVisually();
    }

    /**
     * Every entry is removed first and only then are all entries added back. Since the adds
     * append, the entries end up in array order at the end of the activity's parameters. Each step
     * is its own command followed by a relayout.
     */
    protected void writeOldActivityParameters()
    {
        for (OutputParameterValue aParam : this.activityParameters)
        {
            this.removeOldActivityParameter(aParam);

        }
        for (OutputParameterValue aParam : this.activityParameters)
        {

            this.addOldActivityParameter(aParam);
        }
    }

    /**
     * The insert index is numberOfParameter + 1. For example, with 3 counted values the value goes
     * to index 4. The row is then built under the given number, which can differ from the insert
     * index.
     */
    protected void addOldParameter(OutputParameterValue aParameter, int number)
    {
        this.changeCommandReceiver.getCommandStack().execute(
                new AddCommand(this.editPart.getEditingDomain(), this.finalNode, this.finalNode.eClass()
                        .getEStructuralFeature("outputParameterValues"), aParameter, this.numberOfParameter + 1));
        this.createActivityParameterRow(aParameter, number);
        this.refreshVisually();
    }

    /**
     * Appends the entry to the activity's parameters, because no index is passed to the
     * AddCommand, then lays the dialog out again.
     */
    protected void addOldActivityParameter(OutputParameterValue aParam)
    {
        EditingDomain domain = TransactionUtil.getEditingDomain(this.activity);
        domain.getCommandStack().execute(
                new AddCommand(this.editPart.getEditingDomain(), this.activity, this.activity.eClass()
                        .getEStructuralFeature("parameters"), aParam));
        this.refreshVisually();
    }

    /**
     * Looks up the clicked button's number in buttonDictionary and uses it as an index into the
     * node's full list to read the current expression and pick the owning value. The editor gets
     * the activity, the edit part's domain and the expression feature.
     */
    protected void editOutExpression(SelectionEvent e)
    {
        int parameterIndex = this.buttonDictionary.get(e.getSource());
        // Created without a parent shell, and stored in editExpressionDialog in place of any
        // earlier editor.
        MlsdmEditOutParameterExpressionDialogNew dialog = new MlsdmEditOutParameterExpressionDialogNew(null);
        dialog.setActivity(this.activity);
        this.editExpressionDialog = dialog;
        
        this.editExpressionDialog.setExpression(this.getExpression(parameterIndex));
        this.editExpressionDialog.setContextClassifier(null);
        // As in ChooseActivityOutParameterDialog: the value and its expression feature, so that a
        // value without an expression gets one.
        this.editExpressionDialog.setExpressionOwner(this.finalNode.getOutputParameterValues().get(parameterIndex));
        this.editExpressionDialog.setEditingDomain(this.editPart.getEditingDomain());
        this.editExpressionDialog
                .setStructuralFeature(MlsdmPackage.Literals.OUTPUT_PARAMETER_VALUE__EXPRESSION);
        dialog.open();
    }

    /**
     * Only removeOldParameter and addOldParameter read this domain.
     */
    public void setChangeCommandReceiver(TransactionalEditingDomain changeCommandReceiver)
    {
        this.changeCommandReceiver = changeCommandReceiver;
    }

    /**
     * Takes the ActivityFinalNode2EditPart type. createDialogArea and every command builder
     * dereference it, so it must be set before open.
     */
    public void setEditPart(ActivityFinalNode2EditPart stopNodeEP)
    {
        this.editPart = stopNodeEP;
    }

    /**
     * Index into the node's full list, matching the button numbering. An index past the end throws
     * IndexOutOfBoundsException.
     */
    protected MLExpression getExpression(int index)
    {
        EList<OutputParameterValue> el = this.finalNode.getOutputParameterValues();
        return el.get(index).getExpression();
    }

    public void setNode(ActivityFinalNode model)
    {

        this.finalNode = model;
    }

    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * For each activity parameter, it scans a copy of the node's values for one bound to that same
     * object. A match on an IN parameter is removed. A parameter that is not IN and has no match
     * gets a new value with an OCL string expression. Values bound to parameters the activity no
     * longer lists stay. Every add and remove is a separate command on the node's domain stack.
     */
    private void addOutputParameterValueForFinalNode()
    {

        for (ActivityParameter aP : this.activity.getParameters())
        {
            boolean found = false;
            // A copy is iterated, since a RemoveCommand may modify the list.
            for (OutputParameterValue o : new ArrayList<OutputParameterValue>(this.finalNode.getOutputParameterValues()))
            {
                if (aP == o.getParameter())
                {
                    found = true;

                    if (aP.getDirection().equals(ActivityParameterDirectionEnum.IN))
                    {
                        ActivityFinalNode aFN = this.finalNode;
                        EditingDomain domain = TransactionUtil.getEditingDomain(aFN);
                        domain.getCommandStack().execute(
                                new RemoveCommand(this.editPart.getEditingDomain(), aFN, aFN.eClass()
                                        .getEStructuralFeature("outputParameterValues"), o));
                    }

                }
            }
            // A parameter gets a new value only when the scan found no value for it and it is not
            // IN.
            if (!found && !aP.getDirection().equals(ActivityParameterDirectionEnum.IN))
            {
                OutputParameterValue o = MlsdmFactory.eINSTANCE.createOutputParameterValue();
                o.setParameter(aP);
                MLStringExpression sE = MlexpressionsFactory.eINSTANCE.createMLStringExpression();
                sE.setExpressionLanguageID("OCL");
                o.setExpression(sE);
                ActivityFinalNode aFN = this.finalNode;
                EditingDomain domain = TransactionUtil.getEditingDomain(aFN);
                domain.getCommandStack().execute(
                        new AddCommand(this.editPart.getEditingDomain(), aFN, aFN.eClass().getEStructuralFeature(
                                "outputParameterValues"), o));
            }
        }
        this.addNotifyToAllActivityFinalNodes();
    }

    /**
     * Only children of the parent that are ActivityFinalNodeEditPart instances receive addNotify
     * here.
     */
    private void addNotifyToAllActivityFinalNodes()
    {
        for (Object o : this.editPart.getParent().getChildren())
        {
            if (o instanceof ActivityFinalNodeEditPart)
                ((ActivityFinalNodeEditPart) o).addNotify();
        }
    }

    /**
     * Creates a row under itemContainer and records the row and its value at the given number. For
     * a value whose parameter is not IN, it adds a push button labelled "->" plus the parameter
     * name, such as "-> total", and maps the button to the number.
     */
    protected void createActivityParameterRow(OutputParameterValue aParameter, int number)
    {

        // create new row
        Composite aParameterRow = new Composite(this.itemContainer, SWT.NONE);
        aParameterRow.setLayout(new RowLayout());
        this.parameterRows[number] = aParameterRow;

        this.parameters[number] = aParameter;

        if (aParameter != null)
        {
            if (!aParameter.getParameter().getDirection().name().equals("IN"))
            {

                String s = "->";
                if (aParameter.getParameter() != null)
                {
                    s += " " + aParameter.getParameter().getName();

                }
                Button b = new Button(aParameterRow, SWT.PUSH);
                // Each button has a fixed size of 266 pixels by BUTTON_HEIGHT pixels.
                b.setLayoutData(new RowData(266, BUTTON_HEIGHT));
                b.setText(s);
                b.addSelectionListener(new SelectionListener()
                {

                    public void widgetSelected(SelectionEvent e)
                    {
                        editOutExpression(e);
                    }

                    // Default selection is routed to the same handler as a click.
                    public void widgetDefaultSelected(SelectionEvent e)
                    {
                        widgetSelected(e);
                    }
                });
                this.buttonDictionary.put(b, number);
            }
        }
    }

    /**
     * Lays out the dialog area, packs the shell to the new content size, then lays out the group,
     * so a row that was added or disposed shows at once.
     */
    protected void refreshVisually()
    {
        ((Composite) this.getDialogArea()).layout(true);
        this.getShell().pack();
        this.itemContainer.layout();
    }

}
