import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A modal dialog that takes a validation key and hands it to unLOCK. It runs entirely inside the
 * constructor.
 */
public class unLockDIALOG extends JDialog {
  unLOCK unLockOBJ;
  JTextField keyField;

  public unLockDIALOG(JFrame parent_FRAME,unLOCK unLockOBJ){
    super(parent_FRAME,"Upgrade",true);

    this.unLockOBJ = unLockOBJ;
    Object[] componentArray = new Object[1];                // create array of components
    JPanel pData = new JPanel();                             // create data panel
    pData.setLayout(new GridLayout(1,1));
    pData.setBorder(BorderFactory.createTitledBorder("Upgrade"));

    keyField = new JTextField("",26);
    JPanel pField = new JPanel();
    pField.setLayout(new FlowLayout(FlowLayout.LEFT));
    pField.setBorder(BorderFactory.createTitledBorder("Validation Key"));
    pField.add(keyField);
    pData.add(pField);
    componentArray[0] = pData;

    String[] options = {"Unlock","Cancel"};

    // Only Unlock (index 0) hands the key on. Cancel and closing (-1) do nothing.
    switch(JOptionPane.showOptionDialog(
                         this,                            // set from where called
                         componentArray,                  // set Component Array
                         "Upgrade",                       // set Component Heading
                         JOptionPane.DEFAULT_OPTION,      // create default flag
                         JOptionPane.INFORMATION_MESSAGE, // create set message flag
                         null,                            // set icon
                         options,                         // set buttons to be drawn
                         options[0])){                    // set initial action
      case 0:
        if(unLockOBJ.setValidationKEY(keyField.getText().trim()))
          JOptionPane.showMessageDialog(this,"Key accepted: the demo is unlocked.","Upgrade",JOptionPane.INFORMATION_MESSAGE);
        else
          JOptionPane.showMessageDialog(this,"Key refused.","Upgrade",JOptionPane.ERROR_MESSAGE);
        break;
      default:
        break;
    }
  }

 }
