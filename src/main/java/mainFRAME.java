import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Starts the program: the demo dialog first, then the window that joins the states, Machine and
 * sRead. The key is kept in a properties file in the user's home directory.
 */
public class mainFRAME extends JFrame {
  unLOCK unLockOBJ;
  SystemState systemState = new SystemState(SystemState.MODE_AlphaOnly);
  RotorState rotorState = new RotorState();
  ReflectorState reflectorState = new ReflectorState();
  PlugBoardState plugboardState = new PlugBoardState();
  JTextArea textArea = new JTextArea(16,60);
  JProgressBar feedBAR = new JProgressBar();
  File keyFILE = new File(System.getProperty("user.home"), ".cipherPAD.properties");
  Properties keyDATA;
  Map<String,JComponent> keyPARTS;
  static String[] rotorTYPES = {"0","1","2","3","4","5","6"};
  private boolean debug_OUTPUT = false;

  public static void main(String[] args){
    unLOCK unLockOBJ = new unLOCK();
    new demoDIALOG(unLockOBJ);
    new mainFRAME(unLockOBJ).setVisible(true);
  }

  mainFRAME(unLOCK unLockOBJ){
    super("Cipher Pad");
    this.unLockOBJ = unLockOBJ;
    readKEY();

    textArea.setLineWrap(true);
    feedBAR.setStringPainted(true);
    JPanel pButtons = new JPanel();
    pButtons.setLayout(new GridLayout(1,5));
    pButtons.add(feedBAR);
    ActionListener buttonACTION = new ActionListener(){ public void actionPerformed(ActionEvent e){ startCheck(e.getActionCommand());} };
    for(String buttonTEXT : new String[]{"Cipher","Reset","Key","sRead"}){
      JButton jButton = new JButton(buttonTEXT);
      jButton.addActionListener(buttonACTION);
      pButtons.add(jButton);
    }
    getContentPane().add(new JScrollPane(textArea), BorderLayout.CENTER);
    getContentPane().add(pButtons, BorderLayout.SOUTH);

    // The key is saved before the program ends.
    addWindowListener(new WindowAdapter(){ public void windowClosing(WindowEvent e){ saveKEY();} } );
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    pack();
  }

  void startCheck(String buttonTEXT){
    if(buttonTEXT.equals("Cipher"))
      startCipher();
    else if(buttonTEXT.equals("Reset"))
      rotorState.resetContinueData();                   // back to the key
    else if(buttonTEXT.equals("Key"))
      startKey();
    else
      new sRead(this, textArea.getText());
  }

  /* Cipher the text on a thread of its own, so that the bar moves; one run uses one demo cipher */
  void startCipher(){
    if(unLockOBJ.isDemoExpB())
      new demoDIALOG(unLockOBJ);
    if(unLockOBJ.isDemoExpB())
      return;
    unLockOBJ.incDemoTick();
    rotorState.getContinueData();                       // go on from where the last run ended
    final Machine machine = new Machine(systemState.getMode(),systemState.getMode(),rotorState,reflectorState,plugboardState);
    final String text = textArea.getText();
    feedBAR.setMaximum(text.length());
    new Thread(){ public void run(){
      String result = machine.run(true, text, feedBAR, 0);
      feedBAR.setValue(text.length());
      textArea.setText(result);
    } }.start();
  }

  void startKey(){
    keyDATA = getKEY();
    keyPARTS = new LinkedHashMap<String,JComponent>();
    Object[] componentArray = {                               // create array of components
      keyPANEL("Mode", new String[]{"Alpha Only","AlphaNumeric"}, "mode"),
      keyPANEL("Slot 0: rotor, start position", rotorTYPES, "rotor0", "index0"),
      keyPANEL("Slot 1: rotor, start position", rotorTYPES, "rotor1", "index1"),
      keyPANEL("Slot 2: rotor, start position", rotorTYPES, "rotor2", "index2"),
      keyPANEL("Gamma/Beta wheel, position", new String[]{"0","1"}, "betaGama", "betaGamaIndex"),
      keyPANEL("Reflector, position", new String[]{"0","1","2"}, "reflector", "reflectorIndex"),
      keyPANEL("Plug pairs (ab cd ef)", null, "plugs")};
    String[] options = {"OK","Cancel"};

    // Only OK (index 0) sets the key. Cancel and closing (-1) leave it as it was.
    if(JOptionPane.showOptionDialog(
                         this,                            // set from where called
                         componentArray,                  // set Component Array
                         "Key",                           // set Component Heading
                         JOptionPane.DEFAULT_OPTION,      // create default flag
                         JOptionPane.PLAIN_MESSAGE,       // create set message flag
                         null,                            // set icon
                         options,                         // set buttons to be drawn
                         options[0]) != 0)                // set initial action
      return;
    for(Map.Entry<String,JComponent> part : keyPARTS.entrySet()){
      if(part.getValue() instanceof JComboBox)
        keyDATA.setProperty(part.getKey(), "" + ((JComboBox)part.getValue()).getSelectedIndex());
      else
        keyDATA.setProperty(part.getKey(), ((JTextField)part.getValue()).getText());
    }
    setKEY(keyDATA);
    rotorState.setSaveFlag(true);
    reflectorState.setSaveFlag(true);
    plugboardState.setSaveFlag(true);
  }

  /* A panel with a titled border; the first setting named is a choice when choices are given */
  JPanel keyPANEL(String title, String[] choices, String... names){
    JPanel pField = new JPanel();
    pField.setLayout(new FlowLayout(FlowLayout.LEFT));
    pField.setBorder(BorderFactory.createTitledBorder(title));
    for(String name : names){
      JComponent part;
      if(choices != null && name.equals(names[0])){
        JComboBox<String> choiceBOX = new JComboBox<String>(choices);
        choiceBOX.setSelectedIndex(getNum(keyDATA, name));
        part = choiceBOX;
      }else
        part = new JTextField(keyDATA.getProperty(name), name.equals("plugs") ? 26 : 4);
      keyPARTS.put(name, part);
      pField.add(part);
    }
    return pField;
  }

  /* The key as settings: start positions are the ones Reset returns to */
  Properties getKEY(){
    Properties key = new Properties();
    key.setProperty("mode", "" + systemState.getMode());
    for(int i=0; i<rotorState.rotors; i++){
      key.setProperty("rotor" + i, "" + rotorState.getRotorOrder(i));
      key.setProperty("index" + i, "" + rotorState.Base_rotorIndex[i]);
      key.setProperty("cont" + i, "" + rotorState.Cont_rotorIndex[i]);
    }
    key.setProperty("betaGama", "" + rotorState.getBetaGama());
    key.setProperty("betaGamaIndex", "" + rotorState.Base_rotorBetaGamaIndex);
    key.setProperty("contBetaGama", "" + rotorState.Cont_rotorBetaGamaIndex);
    key.setProperty("reflector", "" + reflectorState.getReflector());
    key.setProperty("reflectorIndex", "" + reflectorState.getInitReflectorIndex(0));
    String plugs = "";
    for(int i=0; i<plugboardState.getClearPlugIndex(); i++)
      plugs = plugs + plugboardState.getPlug_A(i) + plugboardState.getPlug_B(i) + " ";
    key.setProperty("plugs", plugs.trim());
    return key;
  }

  /* Set the key through the states' setters, which ignore negative numbers */
  void setKEY(Properties key){
    rotorState.resetContinueData();                     // a position left out stays at the key
    systemState.setMode(getNum(key, "mode"));
    for(int i=0; i<rotorState.rotors; i++){
      rotorState.setRotor(i, getNum(key, "rotor" + i));
      rotorState.setRotorIndex(i, getNum(key, "index" + i));
    }
    rotorState.setBetaGama(getNum(key, "betaGama"));
    rotorState.setRotorBetaGamaIndex(getNum(key, "betaGamaIndex"));
    reflectorState.setReflectorRotor(getNum(key, "reflector"));
    reflectorState.setReflectorIndex(0, getNum(key, "reflectorIndex"));
    plugboardState.clearPlugSET();
    for(String pair : key.getProperty("plugs", "").trim().split("\\s+"))
      if(pair.length() == 2 && plugboardState.getClearPlugIndex() < plugboardState.plug_SET.length)
        plugboardState.setPlug(pair.charAt(0), pair.charAt(1));
    rotorState.presetContinueData();
  }

  /* A setting that is not a number reads as -1, which the setters ignore */
  int getNum(Properties key, String name){
    try{
      return Integer.parseInt(key.getProperty(name, "").trim());
    }catch(NumberFormatException e){
      return -1;
    }
  }

  /* No saved key leaves the states' defaults */
  void readKEY(){
    Properties key = new Properties();
    try{
      FileInputStream fileIN = new FileInputStream(keyFILE);
      key.load(fileIN);
      fileIN.close();
    }catch(IOException e){
      return;
    }
    setKEY(key);
    rotorState.setContinueData(getNum(key, "cont0"), getNum(key, "cont1"), getNum(key, "cont2"), getNum(key, "contBetaGama"));
  }

  void saveKEY(){
    if(!(rotorState.getSaveFlag() || reflectorState.getSaveFlag() || plugboardState.getSaveFlag()))
      return;
    try{
      FileOutputStream fileOUT = new FileOutputStream(keyFILE);
      getKEY().store(fileOUT, "Cipher Pad key");
      fileOUT.close();
      rotorState.setSaveFlag(false);
      reflectorState.setSaveFlag(false);
      plugboardState.setSaveFlag(false);
    }catch(IOException e){
      out("mainFRAME: key not saved: " + e);
    }
  }

  void out(String s1){
    if(debug_OUTPUT)
      System.out.println(s1);
  }

}
