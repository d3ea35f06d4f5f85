/*
 * Shows a modal demo notice built as a JOptionPane option dialog, holding an about panel and a
 * progress bar of demo uses read from the unLOCK object. When that object reports the demo as
 * expired, the continue button is left out. The chosen button decides the outcome: continue does
 * nothing further, upgrade opens an unLockDIALOG, and quit or closing the dialog ends the process
 * with exit status 1. All of this runs inside the constructor, so creating the dialog blocks until
 * the user answers.
 */
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class demoDIALOG extends JDialog {
  String upgradeTEXT_A = "Version: 0.9.5 (Apr07)";
  String upgradeTEXT_B = "Author:   Jan Example";
  String upgradeTEXT_C = "Copyright "+'\u00A9'+" 2006-2007 Sample Works Pty. Ltd.";
  unLOCK unLockOBJ;
  static String BuStrCont = "Continue Demo";                                          
  static String BuStrUpgr = "Upgrade";                                                
  static String BuStrQuit = "Quit";                                                   
  JProgressBar progressBar;
  JButton jButtonU = new JButton();
  JButton jButtonQ = new JButton();
  JButton jButtonC = new JButton();
  private static String my_NAME = "jCipherPAD Demo";
  
  public static final String checkAction = "checkAction";
  public demoDIALOG(unLOCK unLockOBJ) {
    // The owner is a new JFrame that is never shown, and the dialog is modal.
    super(new JFrame(),my_NAME, true);
    
    this.unLockOBJ = unLockOBJ;

    Object[] componentArray = new Object[4];                // create array of components
    JPanel pAbout     = new JPanel();                       // create About panel
    pAbout.setLayout(new GridLayout(3,1));
    pAbout.setBorder(BorderFactory.createTitledBorder(my_NAME));
    pAbout.add(new JLabel(upgradeTEXT_A));
    pAbout.add(new JLabel(upgradeTEXT_B));
    pAbout.add(new JLabel(upgradeTEXT_C)); 
    componentArray[0] = pAbout;

    JPanel BpAbout    = new JPanel();                       // create demo progress panel
    BpAbout.setLayout(new GridLayout(1,1));
    BpAbout.setBorder(BorderFactory.createTitledBorder("Ciphers Remaining in Demo"));    
    
    // The range runs from 0 to getDemoMaxTick; getPreferredSize is overridden to fix the bar at
    // 280 by 30 pixels.
    progressBar = new JProgressBar(0,0,unLockOBJ.getDemoMaxTick()){
    public Dimension getPreferredSize() {            // to adjust length
        return new Dimension(280, 30);
    }
    };
    progressBar.setStringPainted(true);
    // Below the maximum, the bar shows uses left over the maximum, so 7 of 10 used reads "3/10";
    // at or over the maximum it is filled and reads "Demo EXPIRED".
    if(unLockOBJ.getDemoTick() < progressBar.getMaximum()){
      progressBar.setValue(unLockOBJ.getDemoTick());
      progressBar.setString((unLockOBJ.getDemoMaxTick()-unLockOBJ.getDemoTick())+"/"+unLockOBJ.getDemoMaxTick());
    }else{
      progressBar.setValue(progressBar.getMaximum());
      progressBar.setString("Demo EXPIRED");
    }
    progressBar.getAccessibleContext().setAccessibleName("ProgressBarDemo.accessible_text_loading_progress");
    BpAbout.add(progressBar);

    componentArray[1] = BpAbout;    
  
    String[] options = {BuStrCont,BuStrUpgr,BuStrQuit}; // build upgrade options
    
    String[] optionsB = {BuStrUpgr,BuStrQuit};        // rebuild upgrade options
    // The button set follows isDemoExpB, not the tick comparison above.
    if(unLockOBJ.isDemoExpB()){                                                                  
      options = optionsB;
    }
    
    int answerPOS = JOptionPane.showOptionDialog(         // create the Dialog Box
                         this,                            // set from where called
                         componentArray,                  // set Component Array
                         my_NAME,                           // set Component Heading
                         JOptionPane.DEFAULT_OPTION,      // create default flag
                         JOptionPane.INFORMATION_MESSAGE, // create set message flag
                         new ImageIcon(getClass().getClassLoader().getResource("resources/GameLAB.gif")),       // set icon
                         options,                         // set buttons to be drawn
                         options[0]);                  // set initial action

    // -1 is JOptionPane.CLOSED_OPTION; otherwise the returned index is looked up in options by
    // text, because options has two or three entries depending on expiry.
    if(answerPOS == -1){
      startCheckC();                                                       // dialog closed: quit
    } else if (options[answerPOS].equals(BuStrCont)){
      startCheck();
    } else if (options[answerPOS].equals(BuStrUpgr)){
      startCheckB();
    } else if (options[answerPOS].equals(BuStrQuit)){
      startCheckC();
    }
  }

    /**
     * Continue returns with no further action, so control goes back to the caller.
     */
    private void startCheck() {
    }
    
    private void startCheckB() {
      new unLockDIALOG(new JFrame(),unLockOBJ);
    }
    
    private void startCheckC() {                                                                   
      System.exit(1);
    }

 }
