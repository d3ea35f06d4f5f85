/*
 * Runs text through a rotor cipher: the constructor builds the rotor, plugboard and reflector from
 * shared state objects, and run hands each non-space character to getKeyENCODE, which passes it
 * through plugboard, rotors, reflector and back. run works in blocks, keeping rotor positions in
 * RotorState between blocks and putting back the start positions at the end.
 */
import javax.swing.JProgressBar;

public class Machine {
  AN_Rotor     rotor;
  AN_PlugBoard  plugboard;
  AN_Reflector reflector;
  RotorState rotorState;
  ReflectorState reflectorState;
  PlugBoardState plugboardState;
  /**
   * Static, so the latest constructor's mode applies to every Machine; a mode other than 0 or 1
   * turns each non-space character into '*'.
   */
  static int mode=0; 
  int systemMODE=0;
  static int chunkSIZE = 1024*512;  // 524288
  /**
   * rString is moved into the StringBuffer every this many characters, which keeps the repeated
   * string concatenation on short strings.
   */
  static int answerSIZE = 1024*4;    //4096
  
  Machine(int mtype,int mode,RotorState rotorState,ReflectorState reflectorState,PlugBoardState plugboardState){
    this.systemMODE = mtype;
    this.mode=mode;
    rotor = new AN_Rotor(mtype,rotorState,false);
    // The plugboard copies its plugs from plugboardState here, so plugs set in the state later do
    // not reach this Machine.
    plugboard = new AN_PlugBoard(mtype,plugboardState,false);
    reflector = new AN_Reflector(mtype,reflectorState,false);
    this.rotorState = rotorState;
    this.reflectorState = reflectorState;
    this.plugboardState = plugboardState;
  }

  String run(boolean opMode,String input, JProgressBar feedBAR,int barStart){
    StringBuffer inputBuf = new StringBuffer(input);
    String rString="";
    StringBuffer outMesgStringBuf = new StringBuffer();
    int endPOINT = inputBuf.length();
    
    // The start positions are saved so getOriginalData can put the state's indexes back after the
    // run. The continue copy seeds the first chunk.
    rotorState.setOriginalData(rotor.rotor_Index[0],
                          rotor.rotor_Index[1],
                          rotor.rotor_Index[2],
                          rotor.rotorGamaBeta_Index);   
    rotorState.setContinueData(rotor.rotor_Index[0],
                          rotor.rotor_Index[1],
                          rotor.rotor_Index[2],
                          rotor.rotorGamaBeta_Index);
    
    for(int z=0;z<endPOINT;z+=chunkSIZE){
      rotorState.getContinueData();
      int endPOINTb;
      // Example: 600000 characters give a first block of 524288 and a second of 600000 % 524288 =
      // 75712; an exact multiple never takes this branch, because z+chunkSIZE then equals the
      // length.
      if((z+chunkSIZE) > inputBuf.length())
        endPOINTb =  inputBuf.length()%chunkSIZE;       
      else
        endPOINTb = chunkSIZE;
          
      for(int i=0;i<endPOINTb;i++){  
        if(feedBAR != null && (i%256)==0)
          feedBAR.setValue(barStart+z+i);
        
        try{                                           // test whether charcter set is valid AlphaNumeric  
          char sChar = inputBuf.charAt(z+i);
            if(!Character.isSpaceChar(sChar)){
              rotor.setRestoreRotor();             // copy currnet model rotor indexes for decoding                                                     
              rotor.incRotor(2);                   // Increment Rotors to get coded character
              if(systemMODE == SystemState.MODE_AlphaOnly){
                // In alpha-only mode an uppercase letter is lowered before encoding and the result
                // is raised again.
                if(Character.isUpperCase(sChar)) // selectively toggle AlphaCase
                  rString=rString+Character.toUpperCase(getKeyENCODE(Character.toLowerCase(sChar)));
                else
                  rString=rString+getKeyENCODE(sChar);
              }else
                rString=rString+getKeyENCODE(sChar);
            }else{
              rString=rString+' ';
            }
        }catch(Exception e){
          // If any step for this character throws, the character is copied through unchanged and
          // decRotor is called, pairing with the incRotor call above.
          rString=rString+inputBuf.charAt(z+i);
          rotor.decRotor();
        }
        
        // Fires at i = 0 and every 4096 after, so i = 0 moves one character and i = 4096 moves the
        // next 4096; leftovers carry into the next block and are added after the loop.
        if((i%answerSIZE)==0){
          outMesgStringBuf.append(rString);
          rString="";
        }
      }

      // These positions are what the next block's getContinueData loads.
      rotorState.setContinueData(rotor.rotor_Index[0],
                                 rotor.rotor_Index[1],
                                 rotor.rotor_Index[2],
                                 rotor.rotorGamaBeta_Index);
    }
    rotorState.getOriginalData();      
    rString = outMesgStringBuf.toString()+rString;
    
    return rString;
  }

  /* Pass input charcter through enitre circuitry to generate predictable code */
  /* this is the main engine for one input charcter                        */
  char getKeyENCODE(char iData){
    char letter='*';
    if(Character.isSpaceChar(iData)){
     return ' ';
    }else{
      // Both modes pass rotors 2, 1, 0 forward and 0, 1, 2 back with the same rotor types, so the
      // return path mirrors the way in.
      switch(mode){
        case 0:{                                      
          char oData1 = plugboard.Plugboard(iData);                      
          char oData1a = rotor.getRotor_FWD( 2, rotorState.getRotorOrder(2), oData1);
          char oData1b = rotor.getRotor_FWD( 1, rotorState.getRotorOrder(1), oData1a);
          char oData1c = rotor.getRotor_FWD( 0, rotorState.getRotorOrder(0), oData1b);
          char oData2 = reflector.Reflector(reflectorState.getReflector(), oData1c);
          char oData3d = rotor.getRotor_INV( 0, rotorState.getRotorOrder(0), oData2);
          char oData3c = rotor.getRotor_INV( 1, rotorState.getRotorOrder(1), oData3d);
          char oData3b = rotor.getRotor_INV( 2, rotorState.getRotorOrder(2), oData3c);
          letter = plugboard.Plugboard_INV(oData3b);
          break;
          }
        case 1:{
          char oData1 = plugboard.Plugboard(iData);                      
          char oData1a = rotor.getRotor_FWD( 2, rotorState.getRotorOrder(2), oData1);
          char oData1b = rotor.getRotor_FWD( 1, rotorState.getRotorOrder(1), oData1a);
          char oData1c = rotor.getRotor_FWD( 0, rotorState.getRotorOrder(0), oData1b);
          // Mode 1 adds the gamma/beta stage on both sides of the reflector, selected by
          // getBetaGama() plus 7.
          char oData2a = rotor.getRotorGamaBeta_FWD(rotorState.getBetaGama()+7, oData1c);
          char oData2 = reflector.Reflector(reflectorState.getReflector(), oData2a);
          char oData2b = rotor.getRotorGamaBeta_INV(rotorState.getBetaGama()+7, oData2);
          char oData3d = rotor.getRotor_INV( 0, rotorState.getRotorOrder(0), oData2b);
          char oData3c = rotor.getRotor_INV( 1, rotorState.getRotorOrder(1), oData3d);
          char oData3b = rotor.getRotor_INV( 2, rotorState.getRotorOrder(2), oData3c);
          letter = plugboard.Plugboard_INV(oData3b);   
          break;
          }
        default:
          break;
      }
                           
      return letter;
    }
  }

}
