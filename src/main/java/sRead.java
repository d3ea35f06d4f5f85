/*
 * Modal dialog that plays sData back one word at a time in a read-only text field. Choosing Start
 * in the option pane begins the reader thread and then shows the same panel in this dialog, whose
 * button can start a new reading once the current one has finished. SimpleThread builds up each
 * word and, on a space, comma, full stop or question mark, puts the word and that mark in the
 * field and sleeps for a pause set by the mark.
 */
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class sRead extends JDialog {
  JButton jButton2 = new JButton();
  String sData;
  JTextField keyField;
  /**
   * Pauses in milliseconds after a word, after a comma, and after a full stop or question mark.
   */
  static int wordTime=85;
  static int commTime=115;
  static int stopTime=205;
  SimpleThread sReadTHREAD;
  
  public sRead(JFrame parent_FRAME,String sDATA){  
    super(parent_FRAME,"sRead",true);

    this.sData = sDATA;
    Object[] componentArray = new Object[2];                // create array of components 
    JPanel pData = new JPanel();                             // create data panel
    pData.setLayout(new GridLayout(4,1));
    pData.setBorder(BorderFactory.createTitledBorder("Upgrade"));
       
    keyField = new JTextField("",26);
    keyField.setEditable(false);
    JPanel pField = new JPanel();
    pField.setLayout(new FlowLayout(FlowLayout.LEFT));
    pField.setBorder(BorderFactory.createTitledBorder("Validation Key"));
    pField.add(keyField);
    pData.add(pField);

    jButton2.setText("Start sRead");
    jButton2.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent e){ startRead();} } );

    pData.add(jButton2);
    
    componentArray[1] =  pData;
        
    String[] options = {"Start","Cancel"};    // build default list of options for dialog JOption Pane
        
    switch(JOptionPane.showOptionDialog(
                         this,                            // set from where called
                         componentArray,                  // set Component Array
                         "sRead",                         // set Component Heading
                         JOptionPane.DEFAULT_OPTION,      // create default flag
                         JOptionPane.INFORMATION_MESSAGE, // create set message flag 
                         null,                            // set icon
                         options,                         // set buttons to be drawn
                         options[0])){                  // set initial action  
      case 0:
        startRead();
        // A component has one parent, so adding pData here moves it from the closed option pane
        // into this dialog; setVisible blocks because the dialog is modal.
        getContentPane().add(pData);                      // the option pane has closed, so the reading shows here
        pack();
        setLocationRelativeTo(parent_FRAME);
        setVisible(true);
        break;
      default:
        break;
    }   

  }

  /**
   * A call while a reading is still running does nothing, so only one reader thread runs.
   */
  private void startRead() {
    if(sReadTHREAD == null || !sReadTHREAD.isAlive()){
      sReadTHREAD = new SimpleThread(sData);
      sReadTHREAD.start();
    }
  }
  
  class SimpleThread extends Thread {
    int index=0;
    String strData;
    public SimpleThread(String dataST) {
        // The text itself is also used as the thread's name.
        super(dataST);
        strData=dataST;
    }
    public void run() {
      String wordSel=" ";
      char letterIN;
      // Example: for "Hi, yes." the field shows " Hi," and waits 115 ms, shows " " for the space
      // and waits 85 ms, then shows " yes." and waits 205 ms.
      for(int i=0;i<strData.length();i++) { 
        try{
          letterIN = strData.charAt(i);         
          if(Character.isSpaceChar(letterIN)){
            keyField.setText(wordSel);
            wordSel=" ";
            sleep(wordTime);
          } else if (letterIN == ','){
            keyField.setText(wordSel+",");
            wordSel=" ";
            sleep(commTime);
          } else if (letterIN == '.'){
            keyField.setText(wordSel+".");
            wordSel=" ";
            sleep(stopTime);
          } else if (letterIN == '?'){
            keyField.setText(wordSel+"?");
            wordSel=" ";
            sleep(stopTime);
          } else{
            wordSel=wordSel+letterIN;
          }
        }catch(InterruptedException e) {
        }     
      }
      // Shows any word left without a closing mark; after a closing mark the field ends as a
      // single space.
      keyField.setText(wordSel);
      interrupt();
    } 
  }
  
  
 }
