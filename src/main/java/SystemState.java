/**
 * Holds the cipher mode; the two static constants, alpha-only 0 and alpha-numeric 1, are the
 * values Machine and AN_PlugBoard compare against, and setMode ignores negatives.
 */
public class SystemState{
                                                                                
  static int MODE_AlphaOnly = 0;
  static int MODE_AlphaNumeric = 1;     
  
  int modeCipher;
  
  SystemState(int mode){
    this.modeCipher = mode;
  } 
  
  void setMode(int modeCipher){                                                               // set modeCipher
     if(modeCipher>=0)
       this.modeCipher = modeCipher;
  }                                                   
  
  int getMode(){                                                                              // get modeCipher
    return modeCipher;
  }                                                 
}
